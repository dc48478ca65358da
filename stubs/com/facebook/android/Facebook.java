// Stands in for the old Facebook Android SDK's Facebook class (session, login and feed dialogs,
// Graph API requests). Its Graph API is the local stand-in server at the dorrinex.server setting
// + "/graph/". There is no dialog: authorize logs in through POST /graph/login with the device
// user's name, and the feed dialog posts to me/feed.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private volatile String accessToken;
	/** Expiry in ms since the epoch, 0 for never */
	private volatile long accessExpires;

	public Facebook(String appId) {
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	/** Logs in off the UI thread; the listener is called on the UI thread, as after the real dialog. */
	public void authorize(Activity activity, String[] permissions, final DialogListener listener) {
		final Bundle form = new Bundle();
		form.putString("name", System.getProperty("user.name"));
		new Thread(() -> {
			try {
				JSONObject login = new JSONObject(call("login", form, "POST"));
				long expires = login.getLong("expires");
				accessExpires = expires == 0 ? 0 : System.currentTimeMillis() + expires * 1000;
				accessToken = login.getString("access_token");
				onMain(() -> listener.onComplete(new Bundle()));
			} catch (Exception e) {
				onMain(() -> listener.onError(new DialogError(e.toString())));
			}
		}).start();
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	/** The "feed" dialog: posts the parameters to me/feed, then gives the post's id as post_id. */
	public void dialog(Context context, String action, Bundle parameters, final DialogListener listener) {
		final Bundle params = new Bundle(parameters);
		new Thread(() -> {
			try {
				String postId = new JSONObject(request("me/" + action, params, "POST")).getString("id");
				Bundle values = new Bundle();
				values.putString("post_id", postId);
				onMain(() -> listener.onComplete(values));
			} catch (Exception e) {
				onMain(() -> listener.onError(new DialogError(e.toString())));
			}
		}).start();
	}

	public String request(String graphPath) throws MalformedURLException, IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle parameters) throws MalformedURLException, IOException {
		return request(graphPath, parameters, "GET");
	}

	/** Blocking Graph API call with the session's token; an error status throws IOException. */
	public String request(String graphPath, Bundle parameters, String httpMethod)
			throws FileNotFoundException, MalformedURLException, IOException {
		Bundle params = new Bundle(parameters);
		params.putString("access_token", accessToken);
		return call(graphPath, params, httpMethod);
	}

	private static String call(String path, Bundle params, String method) throws IOException {
		StringBuilder form = new StringBuilder();
		for (String key : params.keySet()) {
			form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
		}
		String url = System.getProperty("dorrinex.server", "http://localhost:8642") + "/graph/" + path;
		boolean get = "GET".equals(method);
		HttpURLConnection c = (HttpURLConnection) new URL(get ? url + "?" + form : url).openConnection();
		if (!get) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	private static void onMain(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
