/*
 * Posts an error text to the server's error script on a background thread. The answer is
 * discarded. A failed report is only logged by JSONParser, so reporting can never raise a second
 * error.
 */
package com.cyvotra;

import android.os.AsyncTask;

import com.cyvotra.ladyload.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Reports an error text to the server.
 */
public class UpdateError extends AsyncTask<String, String, String> {

    String message;

    public UpdateError(String message) {
        this.message = message;
    }

    @Override
    protected String doInBackground(String... args) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The text travels as the form field "error".
        params.add(new BasicNameValuePair("error", message));
        new JSONParser().makeHttpRequest(AppConst.URL_SEVER + "/public_html/android_ads/update_error.php",
                "POST", params);
        // No onPostExecute uses the result, so null is returned.
        return null;
    }
}
