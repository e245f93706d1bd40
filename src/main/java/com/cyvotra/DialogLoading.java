/*
 * Keeps a single static progress dialog. The screen that shows it and the loader that closes it
 * therefore need no shared reference. Creating a new dialog replaces the one held, so only the
 * newest can be dismissed from here.
 */
package com.cyvotra;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The loading dialog that a screen shows while a loader runs; the loader dismisses it when done.
 */
public class DialogLoading {
	private static ProgressDialog dialog;

	/**
	 * Makes a new dialog and keeps it, so that dismissDialog() closes this one.
	 */
	public static ProgressDialog getNewInstance(Activity activity, String message, boolean cancelable) {
		dialog = new ProgressDialog(activity);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		return dialog;
	}

	public static void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// The field is cleared even when the dialog was not showing, so a second call does
		// nothing.
		dialog = null;
	}
}
