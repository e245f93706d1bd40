/*
 * Stand-in for the SpinKit library, which no registry here serves: a plain spinner. Only the
 * members that the app calls.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
