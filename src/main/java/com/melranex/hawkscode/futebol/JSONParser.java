/*
 * Wraps JSONParserr for plain reads: GET with an empty parameter list, so the URL is requested
 * unchanged and failures still return null.
 */
package com.melranex.hawkscode.futebol;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Fetches a URL with GET and parses the body as a JSONObject; null after logging on any failure.
 */
public class JSONParser {

	public JSONObject getJSONFromUrl(String url) {
		return new JSONParserr().makeHttpRequest(url, "GET", new ArrayList<NameValuePair>());
	}
}
