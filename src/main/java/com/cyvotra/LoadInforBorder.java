/*
 * Fetches a list of border themes from the server and adds to a grid those not yet saved on the
 * device. doInBackground requests the URL set by the constructor and checks that success is 1. For
 * each entry whose file at get_Path_Border_Theme(link) is missing, it stores that entry's fields
 * as strings in adsList. onPostExecute then dismisses DialogLoading and toasts when adsList is
 * empty. Only when show is true does it parse each map into an InforBorder, append it to listData
 * and refresh ThemeActivity.adapter.
 */
package com.cyvotra;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.cyvotra.newupdate.InforBorder;
import com.cyvotra.ladyload.JSONParser;
import com.cyvotra.lib.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadInforBorder extends AsyncTask<String, String, String> {

	// JSON Node names
	public static final String TAG_SUCCESS = "success";
	public static final String TAG_TABLE_ADS = "table_theme_slideshow_2018";
	public static final String TAG_PID = "id";
	public static final String TAG_ICON = "icon";
	public static final String TAG_LINK = "link";
	public static final String TAG_SIZE_W = "size_w";
	public static final String TAG_SIZE_H = "size_h";
	public static final String TAG_PAD_X = "pad_x";
	public static final String TAG_PAD_Y = "pad_y";

	boolean show;
	/**
	 * Static, so each new instance overwrites the URL that every instance shares.
	 */
	private static String url_all_products;
	/**
	 * Created in doInBackground and read in onPostExecute; each map holds one entry's fields keyed
	 * by the TAG_ constants.
	 */
	public ArrayList<HashMap<String, String>> adsList;
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	// products JSONArray
	JSONArray table_ads = null;
	Activity context;
	GridView lv;
	ArrayList<InforBorder> listData;

	public LoadInforBorder(Activity context, ArrayList<InforBorder> listData,GridView lv, boolean show) {
		this.context = context;
		this.lv = lv;
		this.show = show;
		this.listData = listData;
		url_all_products = AppUtil.getURL_SEVER_THEME_PHP();

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... arg0) {
		// Building Parameters
		adsList = new ArrayList<HashMap<String, String>>();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		// getting JSON string from URL
		JSONObject json = jParser.makeHttpRequest(url_all_products, "GET",
				params);
		// With no response adsList stays empty, so the user sees "No New Item!".
		if (json == null) {
			return "";
		}

		// Check your log cat for JSON reponse
		Log.d("All Products: ", json.toString());

		try {
			// Checking for SUCCESS TAG
			int success = json.getInt(TAG_SUCCESS);

			// Any other success value also leaves adsList empty.
			if (success == 1) {
				// products found
				// Getting Array of Products
				table_ads = json.getJSONArray(TAG_TABLE_ADS);
				// looping through All Products
				for (int i = 0; i < table_ads.length(); i++) {
					JSONObject c = table_ads.getJSONObject(i);

					// Storing each json item in variable
					String id = c.getString(TAG_PID);
					String icon = c.getString(TAG_ICON);
					String link = c.getString(TAG_LINK);
					String size_w = c.getString(TAG_SIZE_W);
					String size_h = c.getString(TAG_SIZE_H);
					String pad_x = c.getString(TAG_PAD_X);
					String pad_y = c.getString(TAG_PAD_Y);

					AppUtil.createAllFolderIfNotExist();
					// Entries whose border file already exists are skipped, so only items not yet
					// on the device are listed.
					if (!Util.checkExistFile(AppUtil.get_Path_Border_Theme(link))) {
						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						map.put(TAG_PID, id);
						map.put(TAG_ICON, icon);
						map.put(TAG_LINK, link);
						map.put(TAG_SIZE_W, size_w + "");
						map.put(TAG_SIZE_H, size_h + "");
						map.put(TAG_PAD_X, pad_x + "");
						map.put(TAG_PAD_Y, pad_y + "");

						adsList.add(map);
					}

				}
			} 
		} catch (JSONException e) {
			// A missing key or a non-array table stops the loop here; maps added before the error
			// are kept.
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * After completing background task Dismiss the loading dialog
	 * **/
	@Override
	protected void onPostExecute(String file_url) {
		try {
			DialogLoading.dismissDialog();

			if (adsList.size() == 0) {

				Toast.makeText(context, "No New Item!",
						Toast.LENGTH_SHORT).show();

			}
			if (show) {
				if (adsList.size() == 0) {
					return;
				}
				lv.setVisibility(View.VISIBLE);
				for (int i = 0; i < adsList.size(); i++) {
					String link = adsList.get(i).get(TAG_LINK);
					String icon = adsList.get(i).get(TAG_ICON);
					// Sizes and paddings arrive as strings and are parsed here. A non-numeric
					// value throws, and the catch ends the loop silently. Items added before it
					// stay in listData, but no notify follows.
					float size_w =  Float.parseFloat(adsList.get(i).get(TAG_SIZE_W));
					float size_h =  Float.parseFloat(adsList.get(i).get(TAG_SIZE_H));
					float pad_x =  Float.parseFloat(adsList.get(i).get(TAG_PAD_X));
					float pad_y =  Float.parseFloat(adsList.get(i).get(TAG_PAD_Y));
					InforBorder itemline = new InforBorder(link,icon,size_w,size_h,pad_x,pad_y);
					listData.add(itemline);
				}
				// Refreshes the static ThemeActivity.adapter rather than lv's own adapter.
				ThemeActivity.adapter.notifyDataSetChanged();
				return;
			}

		} catch (Exception ex) {

		}

	}
}
