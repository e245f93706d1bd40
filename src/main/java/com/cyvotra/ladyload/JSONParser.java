/*
 * Sends one blocking HTTP request and parses the whole answer as a JSON object, so callers must
 * run it off the main thread, as the app's AsyncTasks do. The parameters are form-encoded once by
 * encode and then used either as the URL query or as the POST body. Any failure, from connecting
 * to parsing, is logged and turned into null. Callers must therefore check the result for null.
 */
package com.cyvotra.ladyload;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Sends a request to the app's server and reads its answer as JSON.
 */
public class JSONParser {

	/**
	 * GET sends the pairs as the query, POST as a form body. Returns the answer, or null when the
	 * request or the parse fails.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		HttpURLConnection connection = null;
		try {
			String query = encode(params);
			boolean post = method.equals("POST");
			// A GET with no parameters leaves the URL unchanged, so no bare "?" is added.
			if (!post && !query.isEmpty()) {
				url += "?" + query;
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			if (post) {
				connection.setRequestMethod("POST");
				// Required before getOutputStream, which otherwise throws; the body written next
				// is the same query string.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream output = connection.getOutputStream()) {
					output.write(query.getBytes("UTF-8"));
				}
			}
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			// On an error status such as 404, HttpURLConnection throws here, so the method returns
			// null instead of parsing an error page.
			try (InputStream input = connection.getInputStream()) {
				byte[] data = new byte[8192];
				int count;
				while ((count = input.read(data)) != -1) {
					answer.write(data, 0, count);
				}
			}
			// The body must be a JSON object. An array, an empty body or HTML throws, and the
			// method returns null.
			return new JSONObject(answer.toString("UTF-8"));
		} catch (Exception e) {
			// For a GET the logged URL already includes the query.
			Log.e("JSONParser", "request failed: " + url, e);
			return null;
		} finally {
			if (connection != null) {
				// Runs on success and on failure alike, so the connection is closed even when the
				// method returns null.
				connection.disconnect();
			}
		}
	}

	private static String encode(List<NameValuePair> params) throws Exception {
		StringBuilder query = new StringBuilder();
		// For example, the pairs link=a b and x=1 become "link=a+b&x=1". Each name and value is
		// encoded, so '&' or '=' inside a value cannot split it.
		for (NameValuePair pair : params) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		return query.toString();
	}
}
