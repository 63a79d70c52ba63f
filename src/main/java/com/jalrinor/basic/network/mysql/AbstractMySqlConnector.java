/*
 * Sends a form-encoded POST to url plus scriptName and parses the response body as a JSONArray for
 * the subclass's parseResult. The call blocks the calling thread. Any I/O or JSON failure is
 * logged and swallowed, so parseResult is then not called.
 */
package com.jalrinor.basic.network.mysql;

import android.content.Context;

import com.jalrinor.basic.network.legacy.NameValuePair;
import com.jalrinor.basic.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Runs a script of a MySQL backend by an HTTP POST of form parameters and hands its JSON array
 * answer to {@link #parseResult(JSONArray)}.
 */
public abstract class AbstractMySqlConnector {

	private static final String TAG = Logger.makeLogTag(AbstractMySqlConnector.class);

	protected String url;
	protected String scriptName;
	private final Context context;

	public AbstractMySqlConnector(Context context, String scriptName) {
		this.context = context;
		this.scriptName = scriptName;
		// getHostUrl runs inside this constructor, before a subclass's own fields are assigned, so
		// it must not depend on them.
		this.url = getHostUrl();
	}

	public Context getContext() {
		return context;
	}

	protected abstract String getHostUrl();

	protected abstract void parseResult(JSONArray result);

	/**
	 * Posts the parameters to the script and parses the answer, on the calling thread.
	 */
	protected void performQuery(ArrayList<NameValuePair> nameValuePairs) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : nameValuePairs) {
				// Both sides are URL-encoded as UTF-8, and no & goes before the first pair, e.g.
				// (q, a b) and (n, 1) give q=a+b&n=1.
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(pair.getName(), "UTF-8"))
						.append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			// scriptName is appended with no separator, so the slash between host and script must
			// come from one of them.
			HttpURLConnection connection = (HttpURLConnection) new URL(url + scriptName).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// The body is written and closed before getInputStream, which sends the request and
			// waits for the answer.
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
			}
			// The whole answer must be a top-level JSON array; an object or an HTML page raises
			// JSONException, which is logged.
			parseResult(new JSONArray(body.toString("UTF-8")));
		} catch (IOException | JSONException e) {
			Logger.e(TAG, e.getMessage(), e);
		}
	}
}
