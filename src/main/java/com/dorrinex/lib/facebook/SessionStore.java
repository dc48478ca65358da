/*
 * Saves, restores and erases the Facebook access token and its expiry in the private
 * "facebook-session" preferences file, so a session outlives the process.
 */
package com.dorrinex.lib.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

/**
 * Keeps the Facebook session (token and expiry) in the preferences
 */
public class SessionStore
{
	private static final String KEY = "facebook-session";

	public static void save(Facebook session, Context context)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putString("access_token", session.getAccessToken());
		editor.putLong("access_expires", session.getAccessExpires());
		// commit writes synchronously before returning.
		editor.commit();
	}

	public static void restore(Facebook session, Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		// With nothing saved, the token comes back null and the expiry 0.
		session.setAccessToken(prefs.getString("access_token", null));
		session.setAccessExpires(prefs.getLong("access_expires", 0));
	}

	public static void clear(Context context)
	{
		// Drops every key of the file, token and expiry alike.
		context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
