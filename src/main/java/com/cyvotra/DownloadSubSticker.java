package com.cyvotra;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyvotra.lib.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one sub-sticker file into the folder for typesub, shows progress in the given dialog,
 * and hides markdownload when the download ends without an error or a cancel.
 */
public class DownloadSubSticker extends AsyncTask<Void, String, Void> {

	ProgressDialog dialog;
	String urlString;
	Activity mContext;
	String name;
	boolean cancelDownload;
	Handler hand;
	boolean downloadOk = true;
	boolean finishdownload;
	View markdownload;
	String typesub;
	
	public DownloadSubSticker(final Activity activity,View markdownload,
			ProgressDialog dialog, String urlString,String typesub,String name) {
		this.dialog = dialog;
		this.urlString = urlString;
		mContext = activity;
		this.name=name;
		this.typesub=typesub;
		this.markdownload=markdownload;
		// The folders are created here, on the caller's thread, so the output path exists before
		// doInBackground opens it.
		AppUtil.createAllFolderIfNotExist();
		Util.createDirIfNotExistsFullPaht(AppUtil.getPath_Sub_Sticker(typesub));
	}

	/**
	 * This is true once the background step ends without a cancel, whether the file was saved or
	 * an exception was caught.
	 */
	public boolean isFinish() {
		return finishdownload;
	}

	/**
	 * This only sets a flag. The copy loop checks it before each write, so the chunk already read
	 * is dropped.
	 */
	public void cancelDow() {
		cancelDownload = true;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog.show();
		// downloadOk is reset here so that a failure in an earlier run does not pick the toast.
		downloadOk = true;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			URL url = new URL(urlString);

			URLConnection connection = url.openConnection();
			connection.connect();
			// the content length is used for the 0-100% progress bar
			int lengthOfFile = connection.getContentLength();
			// download the file
			InputStream input = new BufferedInputStream(url.openStream(), 8192);
			String outputFile = AppUtil
					.getPath_Sub_Sticker(typesub) + "/" + name;

			OutputStream output = new FileOutputStream(outputFile);

			byte data[] = new byte[1024];

			long total = 0;

			int count;
			while ((count = input.read(data)) != -1) {
				if (cancelDownload) {
					break;
				}
				total += count;
				// publishing the progress....
				if (lengthOfFile > 0)
					publishProgress("" + (int) ((total * 100) / lengthOfFile));
				output.write(data, 0, count);
			}

			output.flush();

			output.close();
			input.close();
			if (!cancelDownload) {
				finishdownload = true;
			}

			// A cancelled copy leaves a partial file, so that file is removed.
			if (cancelDownload) {
				File videofile = new File(outputFile);

				Util.deleteDir(videofile);

			}

		} catch (Exception e) {
			Log.e("Error: ", String.valueOf(e.getMessage()));
			// When downloadOk is false, onPostExecute shows the failure toast and deletes whatever
			// was written.
			downloadOk = false;
			if (!cancelDownload) {
				finishdownload = true;
			}
		}

		return null;
	}

	@Override
	protected void onProgressUpdate(String... values) {

		// Progress arrives as a string, so it is parsed back to an int here.
		dialog.setProgress(Integer.parseInt(values[0]));

	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		} catch (Exception e) {
		} finally {
			dialog = null;
		}

		if (!downloadOk) {
			Toast.makeText(mContext,
					"Can't download", Toast.LENGTH_SHORT)
					.show();
			File videofile = new File(
					AppUtil
					.getPath_Sub_Sticker(typesub) + "/" + name);

			Util.deleteDir(videofile);

		} else if (!cancelDownload) {
			// A cancelled download was deleted in the background, so it keeps the mark.
			markdownload.setVisibility(View.INVISIBLE);
			markdownload.invalidate();

			Toast.makeText(mContext,
					"Download complete", Toast.LENGTH_SHORT)
					.show();
		}

	}

}
