/*
 * Background task that downloads an archive from a URL into the effects folder, shows a percentage
 * on a progress bar and a label, then unzips the archive and deletes it. doInBackground streams
 * the bytes to name + ".ip" and checks the stop flags on every chunk. onPostExecute reads
 * finishdownload. On success it records the download and tells the activity it has finished. On
 * failure it shows a toast, removes the item's folder and tells the activity the download was
 * cancelled. finishdownload is written on the worker thread and read on the UI thread.
 */
package com.cyvotra.newupdate;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvotra.AppUtil;
import com.cyvotra.UpdateDownloadCount;
import com.cyvotra.lib.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileDataFaceLiveWappaper extends AsyncTask<Void, String, Void> {
	ListDesignSlideshowActivity mContext;
	ProgressBar progressBar;
	TextView percentTextView;
	String name, urlString;
	boolean finishdownload;
	boolean flag_cancel = false;

	public DownloadFileDataFaceLiveWappaper(ListDesignSlideshowActivity mContext,
			ProgressBar progressBar,TextView percentTextView, String urlString, String name) {
		super();
		this.progressBar = progressBar;
		this.urlString = urlString;
		this.mContext = mContext;
		this.name = name;
		this.percentTextView = percentTextView;
		AppUtil.createAllFolderIfNotExist();
		finishdownload = false;
	}

	public boolean isFinish() {
		return finishdownload;
	}

	/**
	 * With cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so neither activity
	 * callback runs after this.
	 */
	public void cancelDow() {
		finishdownload = false;
		flag_cancel = true;
		this.cancel(true);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		finishdownload = false;
	}

	/**
	 * Accepts a path only if its canonical form lies strictly below the effects folder. For
	 * example, a name containing "../" resolves outside that folder and is rejected. The folder
	 * itself is also rejected. An IOException counts as outside.
	 */
	private static boolean isInsideBase(File file) {
		try {
			String base = new File(AppUtil.getPath_source_effect()).getCanonicalPath();
			String target = file.getCanonicalPath();
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {

			// Both the archive path and the extracted folder path are checked before any network
			// access. A bad name ends up in the catch as a failure.
			if (!isInsideBase(new File(AppUtil.getPath_source_effect() + "/" + name + ".ip"))
					|| !isInsideBase(new File(AppUtil.getPath_source_effect(name)))) {
				throw new IOException("Invalid file name: " + name);
			}
			// Only spaces are escaped. Other characters are passed to URL unchanged.
			urlString = urlString.replace(" ", "%20");
			URL url = new URL(urlString);
			URLConnection connection = url.openConnection();
			connection.connect();
			// this will be useful so that you can show a tipical 0-100% progress bar
			int lengthOfFile = connection.getContentLength();
			// download the file
			InputStream input = new BufferedInputStream(url.openStream(), 32768);
			Util.createDirIfNotExistsFullPaht(AppUtil.getPath_source_effect());

			String path = AppUtil.getPath_source_effect() + "/" + name + ".ip";
			OutputStream output = new FileOutputStream(path);
			byte data[] = new byte[1024];

			long total = 0;
			int count = 0;
			while ((count = input.read(data)) != -1) {
				// The flags are checked before the chunk is written, so a stopped download leaves
				// a partial file that is handled below.
				if(finishdownload  ||flag_cancel)break;
				total += count;
				// publishing the progress....
				if (lengthOfFile > 0)
					publishProgress("" + (int) ((total * 100) / lengthOfFile));
				
				output.write(data, 0, count);
			}
			output.flush();
			output.close();
			input.close();

			// flag_cancel is only set by cancelDow, so an uninterrupted loop marks the download
			// finished.
			if(!flag_cancel){
			finishdownload = true;}
			

			if (!finishdownload) {
				String linkFull = AppUtil.getPath_source_effect(name);
				Util.deleteDir(new File(linkFull));
				Util.deleteDir(new File(path));

			} else {

				// A marker rather than a number. onProgressUpdate skips parsing it, and the label
				// shows "unzip..99%".
				publishProgress("unzip..99");
				path = AppUtil.getPath_source_effect() + "/" + name + ".ip";
				String fileSource = AppUtil.getPath_source_effect();
				Util.unzip(path, fileSource);
				Util.deleteDir(new File(path));
			}
		} catch (Exception e) {

			// Any exception, including one from unzip, marks the download as failed for
			// onPostExecute.
			finishdownload = false;

		}
		return null;
	}

	// update the progress bar
	@Override
	protected void onProgressUpdate(String... progress) {
		try {

			// Numeric strings set the bar directly. A string that cannot be parsed sets the bar to
			// 100.
			if (!progress[0].equals("unzip..99")) {
				progressBar.setProgress(Integer.parseInt(progress[0]));				
			}
		} catch (NumberFormatException e) {
			progressBar.setProgress(100);
		} catch (Exception e) {
			progressBar.setProgress(100);
		}
          percentTextView.setText(progress[0]+"%");
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(Void unused) {
		try {


			if (finishdownload) {
				new UpdateDownloadCount(name).execute();

				mContext.finishDownloadVideo();

			} else {

				Toast.makeText(mContext, "Can't connect, Check your connect internet", Toast.LENGTH_SHORT).show();

				String linkFull = AppUtil.getPath_source_effect(name);
				// The item folder is deleted only after passing the same containment check used
				// before the download.
				if (isInsideBase(new File(linkFull))) {
					Util.deleteDir(new File(linkFull));

					Thread mThread = new Thread() {
						@Override
						public void run() {

							Util.deleteDir(new File(linkFull));
						}
					};
					mThread.start();
				}
				mContext.cancelDownloadVideo();

			}

		} catch (Exception e) {
			Log.e("xx", String.valueOf(e.getMessage()));
		}
	}

}
