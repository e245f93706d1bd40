/*
 * Groups small file helpers with code-built view factories used across the screens. The file
 * helpers read whole files, unpack zips, delete folder trees and create folders. The view
 * factories all go through place, which turns one gravity into FrameLayout params and decides
 * which margins get x and y. Several factories differ only in their names and build the same
 * params. createNameTime keeps shared state, so the stamps it returns keep rising within one
 * process.
 */
package com.cyvotra.lib;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers and view makers. Each maker gives its view FrameLayout params w by h with the
 * gravity that its name says, and x, y as margins from the sides that gravity names; a centred
 * view takes x, y as its offset from the centre.
 */
public class Util {
	/**
	 * The last stamp handed out, shared by every caller so that stamps never repeat within a run.
	 */
	private static long lastNameTime;

	public static boolean createDirIfNotExistsFullPaht(String path) {
		File file = new File(path);
		// Returns true when the path already exists, even if it is a file and not a folder.
		return file.exists() || file.mkdirs();
	}

	public static boolean checkExistFile(String path) {
		return new File(path).exists();
	}

	/**
	 * Deletes a file, or a folder with everything in it.
	 */
	public static boolean deleteDir(File dir) {
		// listFiles returns null for a plain file, so the recursion stops at files and deletes
		// them directly.
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDir(child);
			}
		}
		// Only the result for the top level is returned. A child that could not be deleted leaves
		// the folder non-empty, so this delete also fails and returns false.
		return dir.delete();
	}

	/**
	 * The whole text of the file, or null when it cannot be read.
	 */
	public static String readFileText(String path) {
		// The stream is closed on every path, including when decoding or copying throws.
		try (InputStream input = new FileInputStream(path)) {
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			copy(input, text);
			// The bytes are read as UTF-8, so text in another charset may come back garbled
			// instead of failing.
			return text.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Does the same as readFileText and reads the path directly.
	 */
	public static String readFromFile(Context context, String path) {
		return readFileText(path);
	}

	/**
	 * Unpacks every entry of the zip under folder, keeping the paths it holds.
	 */
	public static void unzip(String zip, String folder) throws Exception {
		try (ZipInputStream input = new ZipInputStream(new FileInputStream(zip))) {
			ZipEntry entry;
			while ((entry = input.getNextEntry()) != null) {
				// An entry's name may contain folders, for example "img/a.png", which lands in
				// folder/img/a.png.
				File out = new File(folder, entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// Parent folders are created for each file, so archives with no separate folder
				// entries still unpack.
				out.getParentFile().mkdirs();
				try (OutputStream output = new FileOutputStream(out)) {
					// copy stops at the end of the current entry, because ZipInputStream reports
					// -1 there. It leaves the stream open, so the loop can move on to the next
					// entry.
					copy(input, output);
				}
			}
		}
	}

	private static void copy(InputStream input, OutputStream output) throws Exception {
		byte[] data = new byte[8192];
		int count;
		while ((count = input.read(data)) != -1) {
			output.write(data, 0, count);
		}
	}

	/**
	 * A time stamp in milliseconds, one later than the last when two calls share a millisecond.
	 */
	public static synchronized String createNameTime() {
		// If the last stamp was 1000 and the clock reads 1000 again, the result is 1001. If the
		// clock reads 995, after moving back, the result is still 1001, so stamps only ever rise.
		lastNameTime = Math.max(lastNameTime + 1, System.currentTimeMillis());
		return String.valueOf(lastNameTime);
	}

	public static void setTextAppearance(TextView textView, Context context, int style) {
		// Below API 23 only the form that takes a context exists; from 23 on, the form without a
		// context is used.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			textView.setTextAppearance(context, style);
		} else {
			textView.setTextAppearance(style);
		}
	}

	/**
	 * Applies w, h and gravity, and then puts x and y into the margins on the sides that the
	 * gravity anchors to.
	 */
	private static <T extends View> T place(T view, int x, int y, int w, int h, int gravity) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h, gravity);
		// Only the horizontal bits are compared. BOTTOM|RIGHT puts x into rightMargin and y into
		// bottomMargin. CENTER, LEFT and NO_GRAVITY all fall to leftMargin and topMargin.
		if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
			params.rightMargin = x;
		} else {
			params.leftMargin = x;
		}
		if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
			params.bottomMargin = y;
		} else {
			params.topMargin = y;
		}
		view.setLayoutParams(params);
		return view;
	}

	public static FrameLayout createLayer(Context context, int x, int y, int w, int h) {
		// Builds the same params as createFrameCenter. With CENTER, FrameLayout shifts the child
		// by leftMargin and topMargin, so x and y move it away from the centre.
		return place(new FrameLayout(context), x, y, w, h, Gravity.CENTER);
	}

	public static FrameLayout createLayerTop(Context context, int x, int y, int w, int h) {
		// Builds the same params as createFrameTop. TOP has no horizontal part, so x is a left
		// margin.
		return place(new FrameLayout(context), x, y, w, h, Gravity.TOP);
	}

	public static FrameLayout createLayerBottom(Context context, int x, int y, int w, int h) {
		return place(new FrameLayout(context), x, y, w, h, Gravity.BOTTOM);
	}

	public static FrameLayout createLayerLeft(Context context, int x, int y, int w, int h) {
		return place(new FrameLayout(context), x, y, w, h, Gravity.LEFT);
	}

	public static FrameLayout createLayerRight(Context context, int x, int y, int w, int h) {
		return place(new FrameLayout(context), x, y, w, h, Gravity.RIGHT);
	}

	public static FrameLayout createLayerBottomLEFT(Context context, int x, int y, int w, int h) {
		return place(new FrameLayout(context), x, y, w, h, Gravity.BOTTOM | Gravity.LEFT);
	}

	public static FrameLayout createLayerBottomRIGHT(Context context, int x, int y, int w, int h) {
		return place(new FrameLayout(context), x, y, w, h, Gravity.BOTTOM | Gravity.RIGHT);
	}

	public static FrameLayout createFrameTop(Context context, int x, int y, int w, int h) {
		return place(new FrameLayout(context), x, y, w, h, Gravity.TOP);
	}

	public static FrameLayout createFrameBottom(Context context, int x, int y, int w, int h) {
		return place(new FrameLayout(context), x, y, w, h, Gravity.BOTTOM);
	}

	public static FrameLayout createFrameCenter(Context context, int x, int y, int w, int h) {
		return place(new FrameLayout(context), x, y, w, h, Gravity.CENTER);
	}

	public static FrameLayout createFrameBottomCenter(Context context, int x, int y, int w, int h) {
		return place(new FrameLayout(context), x, y, w, h, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	public static ImageView createImageView(Context context, int x, int y, int w, int h) {
		// With NO_GRAVITY the view sits at the top left, with x and y as the left and top margins.
		return place(new ImageView(context), x, y, w, h, Gravity.NO_GRAVITY);
	}

	public static ImageView createImageViewCenter(Context context, int x, int y, int w, int h) {
		return place(new ImageView(context), x, y, w, h, Gravity.CENTER);
	}

	public static ImageView createImageViewLeftCenter(Context context, int x, int y, int w, int h) {
		// x is measured from the left edge, while y shifts the view from the vertical centre.
		return place(new ImageView(context), x, y, w, h, Gravity.LEFT | Gravity.CENTER_VERTICAL);
	}

	public static ImageView createImageViewCenterTop(Context context, int x, int y, int w, int h) {
		return place(new ImageView(context), x, y, w, h, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
	}

	public static ImageView createImageViewCenterBottom(Context context, int x, int y, int w, int h) {
		return place(new ImageView(context), x, y, w, h, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
	}

	public static TextView createTextViewCenter(Context context, int x, int y, int w, int h) {
		return place(new TextView(context), x, y, w, h, Gravity.CENTER);
	}

	public static TextView createTextViewTopCenter(Context context, int x, int y, int w, int h) {
		return place(new TextView(context), x, y, w, h, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
	}

	public static TextView createTextViewBottom(Context context, int x, int y, int w, int h) {
		// BOTTOM alone puts x into leftMargin and y into bottomMargin.
		return place(new TextView(context), x, y, w, h, Gravity.BOTTOM);
	}
}
