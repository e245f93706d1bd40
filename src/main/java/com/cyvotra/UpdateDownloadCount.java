/*
 * Posts the wallpaper's link as a form field to the server's download-count script on a background
 * thread. The answer is ignored. A failed request is only logged by JSONParser and never reaches
 * the caller.
 */
package com.cyvotra;

import android.os.AsyncTask;

import com.cyvotra.ladyload.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Tells the server that the wallpaper with this link was downloaded once more.
 */
public class UpdateDownloadCount extends AsyncTask<String, String, String> {

    String link;

    public UpdateDownloadCount(String link) {
        this.link = link;
    }

    @Override
    protected String doInBackground(String... args) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The link is the only field sent; it is the same link that names the wallpaper's folder.
        params.add(new BasicNameValuePair("link", link));
        new JSONParser().makeHttpRequest(AppConst.URL_SEVER + "/public_html/android_ads/update_download_live_wallpaper.php",
                "POST", params);
        // Nothing runs after the request, so the result is always null.
        return null;
    }
}
