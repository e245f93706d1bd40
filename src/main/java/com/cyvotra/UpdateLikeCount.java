/*
 * Posts a like update for one link to a server script in the background. A type of 1 selects the
 * theme script and any other value the sub script. doInBackground sends the link as a POST form
 * field through JSONParser and reads the success integer without using it. Any exception,
 * including one from a null response, is printed and swallowed. Execute arguments are ignored.
 */
package com.cyvotra;

import android.os.AsyncTask;

import com.cyvotra.ladyload.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class UpdateLikeCount extends AsyncTask<String, String, String> {

    JSONParser jsonParser = new JSONParser();


    private static final String TAG_SUCCESS = "success";

    /**
     * Each instance posts to the URL that its own type chose.
     */
    private String url_update_product = AppConst.URL_SEVER + "/public_html/android_ads/update_like_funny_theme.php";

    String link;
    int type;

    /**
     * The type argument only picks the script; the type field keeps its default of 0.
     */
    public UpdateLikeCount(String link,int type) {
        this.link = link;
        if(type==1)
            url_update_product = AppConst.URL_SEVER + "/public_html/android_ads/update_like_funny_theme.php";
        else
            url_update_product = AppConst.URL_SEVER + "/public_html/android_ads/update_sub_like_funny.php";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    /**
     * Sends the like update for the given link to the server.
     */
    @Override
    protected String doInBackground(String... args) {


        try {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The link is the only form field sent.
            params.add(new BasicNameValuePair("link", link));

            // sending data through http request
            JSONObject json = jsonParser.makeHttpRequest(url_update_product,
                    "POST", params);

            // check json success tag
            json.getInt(TAG_SUCCESS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Always null, and onPostExecute does nothing, so callers get no outcome.
        return null;
    }

    @Override
    protected void onPostExecute(String file_url) {
    }


}
