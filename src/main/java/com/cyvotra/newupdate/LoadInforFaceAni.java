/*
 * Fetches the items for the current style from the server and merges them into the activity's
 * shared item list. doInBackground posts the style, parses the JSON table into one string map per
 * row and keeps the maps in adsList. onPostExecute runs on the UI thread and dismisses the loading
 * dialog. It then places each row, either by overwriting the first "color" placeholder or by
 * appending, and inserts ad marker rows at set positions. stopLoad sets a flag that makes
 * onPostExecute drop the results.
 */
package com.cyvotra.newupdate;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvotra.AppConst;
import com.cyvotra.AppUtil;
import com.cyvotra.DialogLoading;
import com.cyvotra.ladyload.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadInforFaceAni extends AsyncTask<String, String, String> {
	JSONParser jParser = new JSONParser();
	/**
	 * Static, so it is shared by all instances and reset by each constructor.
	 */
	private static String url_all_products;
	public static final String TAG_SUCCESS = "success";
	public static final String TAG_TABLE_ADS = "table_live_wallpaper";
	public static final String TAG_PID = "id";
	public static final String TAG_ICON = "icon";
	public static final String TAG_LINK = "link";
	public static final String TAG_STYLE = "style";
	public static final String TAG_LOCK = "lock1";
	public static final String TAG_DOWNLOAD = "download_count";
	public static final String TAG_TYPE_ART = "type_art";
	public static final String TAG_HOT_NEW = "hot_or_new";
	ArrayList<InforBorder> listData;
	JSONArray table_ads = null;
	ListDesignSlideshowActivity context;
	public ArrayList<HashMap<String, String>> adsList;
	FrameLayout layoutLost;
	boolean show;
	boolean stopped;

	public LoadInforFaceAni(ListDesignSlideshowActivity context, ArrayList<InforBorder> listData,
			FrameLayout layoutLost, boolean show) {
		super();
		this.context = context;
		this.layoutLost = layoutLost;
		this.show = show;
		this.listData = listData;
		url_all_products = AppUtil.getURL_SEVER_THEME_LIB_ANI_PHP();		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected String doInBackground(String... args) {
		// building Parameters
		adsList = new ArrayList<HashMap<String, String>>();
		try {
			List<NameValuePair> postParam = new ArrayList<NameValuePair>();
			postParam.add(new BasicNameValuePair(TAG_STYLE, AppConst.CURRENT_STYLE+""));

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_products, "POST", postParam);
			if (json == null) {
				return "";
			}
			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			// A missing key throws JSONException here, and no rows are read.
			int success = json.getInt(TAG_SUCCESS);
			if (success == 1) {

				table_ads = json.getJSONArray(TAG_TABLE_ADS);

				// loop through All Products
				for (int i = 0; i < table_ads.length(); i++) {
					JSONObject c = table_ads.getJSONObject(i);

					// Storing each json item in variable
					String id = c.getString(TAG_PID);
					String icon = c.getString(TAG_ICON);
					String link = c.getString(TAG_LINK);
					String style = c.getString(TAG_STYLE);
					String lock = c.getString(TAG_LOCK);
					String download = c.getString(TAG_DOWNLOAD);
					String type_art = c.getString(TAG_TYPE_ART);
					String hot_new = c.getString(TAG_HOT_NEW);
					AppUtil.createAllFolderIfNotExist();
					// creat new HashMap
					HashMap<String, String> map = new HashMap<String, String>();
					// adding each child node to HashMap key
					map.put(TAG_PID, id);
					map.put(TAG_ICON, icon);
					map.put(TAG_LINK, link);
					map.put(TAG_STYLE, style);
					map.put(TAG_LOCK, lock);
					map.put(TAG_DOWNLOAD, download);
					map.put(TAG_TYPE_ART, type_art);
					map.put(TAG_HOT_NEW, hot_new);

					adsList.add(map);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void stopLoad() {
		stopped = true;
	}

	@Override
	protected void onPostExecute(String file_url) {
		try {
			DialogLoading.dismissDialog();
			// After stopLoad, the results are dropped without touching the list or the layout.
			if (stopped) {
				return;
			}
			// The empty check comes after the stop check, so a stopped load shows nothing either
			// way.
			if (adsList.size() == 0) {
				layoutLost.setVisibility(View.VISIBLE);
				return;
			}
			// When show is false, only the dialog is dismissed and the list is left as it was.
			if (show) {

				layoutLost.setVisibility(View.INVISIBLE);
				for (int i = 0; i < adsList.size(); i++) {
					String iconLink = adsList.get(i).get(TAG_ICON);
					String sourceLink = adsList.get(i).get(TAG_LINK);
					String style = adsList.get(i).get(TAG_STYLE);
					String lock = adsList.get(i).get(TAG_LOCK);
					String download = adsList.get(i).get(TAG_DOWNLOAD);
					String type_art = adsList.get(i).get(TAG_TYPE_ART);
					String new_hot = adsList.get(i).get(TAG_HOT_NEW);

					boolean replaced = false;
					// Scans from the start for the first placeholder, so each fetched row fills at
					// most one slot.
					for (int j = 0; j < listData.size(); j++) {
						if (listData.get(j).source_link.equals("color")) {
							InforBorder tempData = new InforBorder(iconLink, sourceLink, style, lock, download, type_art, new_hot);
							listData.set(j, tempData);
							replaced = true;
							
							// The ad is inserted at j, which shifts the new item to j+1. This
							// happens for j = 4, 7, 14, 21 and so on, but not for j = 0.
							if(j==4 ||(j%7==0&&j>3))
								listData.add(j, new InforBorder("ad", "ad"));
							context.refreshList();
							
							break;
						}
					}
					if (!replaced) {
						InforBorder tempData = new InforBorder(iconLink, sourceLink, style, lock, download, type_art, new_hot);
						listData.add(tempData);
						// Checks the size after appending. For example, when the size reaches 14,
						// an ad is appended at index 14, making the size 15.
						if (listData.size() == 7 || (listData.size() % 7 == 0&&listData.size()>7)) {
							listData.add(new InforBorder("ad", "ad"));
						}
						// i indexes the fetched rows, not listData. For i = 0, 11, 22 a marker is
						// inserted at that position in listData, so i = 0 puts one at the very
						// front.
						if(i%11==0){
							listData.add(i, new InforBorder("my_ad", "my_ad"));
						}
					}
					// The list is refreshed after every row and once more after the loop.
					context.refreshList();
				}
				context.refreshList();
			}
		} catch (Exception e) {

		}
	}
}
