package com.bratadex.Home.Utilities;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Makes one blocking HTTP call and returns the reply body; call it off the main thread.
 */
public class ServiceHandler {

	/**
	 * Callers pass these values as plain numbers: 1 for GET, 2 for POST.
	 */
	private final static int GET = 1;
	private final static int POST = 2;

	/**
	 * method 1 sends a GET with params as the query, 2 a form POST, and any other value a GET of
	 * url as it is (it already holds its query). Returns the reply body, or null when the call
	 * fails.
	 */
	public String makeServiceCall(String url, int method, List<NameValuePair> params) {
		String response = null;
		try {
			// A new client on every call, so no cookies or connections carry over from one call to
			// the next.
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse;

			if (method == POST) {
				HttpPost httpPost = new HttpPost(url);
				if (params != null) {
					// A null params list sends the POST with no body.
					httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
				}
				httpResponse = httpClient.execute(httpPost);
			} else {
				// Any method value other than 1 or 2 skips this, so the url goes out unchanged.
				if (method == GET && params != null) {
					url += "?" + URLEncodedUtils.format(params, "utf-8");
				}
				httpResponse = httpClient.execute(new HttpGet(url));
			}
			// The body is read whatever the status code, so an error page comes back like any
			// other reply.
			response = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
		} catch (Exception e) {
			// Any failure, network or encoding, ends here and leaves response null.
			e.printStackTrace();
		}
		return response;
	}
}
