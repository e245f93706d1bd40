package com.cyvotra;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.cyvotra.newupdate.InforBorder;
import com.cyvotra.ladyload.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the animator list. Unlike LoadInforBorder, it keeps every entry without checking for a
 * local file, and it carries a lock value.
 */
public class LoadInforBorderAni extends AsyncTask<String, String, String> {

	// JSON Node names
	public static final String TAG_SUCCESS = "success";
	public static final String TAG_TABLE_ADS = "table_lib_animator_slideshow2018";
	public static final String TAG_PID = "id";
	public static final String TAG_ICON = "icon";
	public static final String TAG_LINK = "link";
	public static final String TAG_LOCK = "lock";

	boolean show;
	private static String url_all_products;
	public ArrayList<HashMap<String, String>> adsList;
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	// products JSONArray
	JSONArray table_ads = null;
	Activity context;
	GridView lv;
	ArrayList<InforBorder> listData;

	public LoadInforBorderAni(Activity context, ArrayList<InforBorder> listData,GridView lv, boolean show) {
		this.context = context;
		this.lv = lv;
		this.show = show;
		this.listData = listData;
		url_all_products = AppUtil.getURL_SEVER_THEME_LIB_ANI_PHP();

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
		// A null response returns early with adsList empty, so onPostExecute shows "No New Item!".
		if (json == null) {
			return "";
		}

		// Check your log cat for JSON reponse
		Log.d("All Products: ", json.toString());

		try {
			// Checking for SUCCESS TAG
			int success = json.getInt(TAG_SUCCESS);

			// Any success value other than 1 leaves adsList empty.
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
					String lock = c.getString(TAG_LOCK);

					// Folders are created for each entry. Nothing here checks whether the file
					// already exists.
					AppUtil.createAllFolderIfNotExist();
					// creating new HashMap
					HashMap<String, String> map = new HashMap<String, String>();

					// adding each child node to HashMap key => value
					map.put(TAG_PID, id);
					map.put(TAG_ICON, icon);
					map.put(TAG_LINK, link);
					map.put(TAG_LOCK, lock);

					adsList.add(map);

				}
			} 
		} catch (JSONException e) {
			// Entries added before the bad one stay in adsList.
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
					String lock = adsList.get(i).get(TAG_LOCK);
					// Size and padding are passed as zeros, so only link, icon and lock come from
					// the server.
					InforBorder itemline = new InforBorder(link,icon,0,0,0,0,lock);
					listData.add(itemline);
				}
				// listData is only shown after the grid's adapter is notified.
				((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
				return;
			}

		} catch (Exception ex) {

		}

	}
}
