/*
 * Builds one form-encoded string from params, then appends it to the URL or writes it as the
 * request body, reads the whole reply and parses it. One try covers every step, so a bad URL, an
 * HTTP error, an I/O failure or a non-object reply all end logged with null.
 */
package com.melranex.hawkscode.futebol;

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
 * Sends params form-encoded to a URL, as the body for "POST" or as the query string for "GET",
 * and parses the reply as a JSONObject. Any failure is logged and gives null.
 */
public class JSONParserr {

	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair pair : params) {
				if (query.length() > 0) {
					query.append('&');
				}
				// Example: pairs (team, "Costa Rica") and (x, "a&b") become
				// team=Costa+Rica&x=a%26b.
				query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			// Case-sensitive: anything but exactly "POST", such as "post", puts the query on the
			// URL.
			boolean post = method.equals("POST");
			if (!post && query.length() > 0) {
				url += "?" + query;
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			if (post) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			// HttpURLConnection throws here for an error status such as 404, which lands in the
			// catch.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			connection.disconnect();
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			Log.e("JSONParserr", "Request to " + url + " failed: " + e);
			return null;
		}
	}
}
