/*
 * Runs DorrinexFacebook against the local test server. A first request logs in as the device user
 * and saves a token in the facebook-session preferences. A wall post then shows up in me/feed, and
 * logout empties those preferences. The test acts as both listeners; its volatile fields are set
 * by callbacks and polled by await.
 */
package com.dorrinex.lib.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.dorrinex.lib.ServerTest;

import org.json.JSONObject;
import org.junit.Test;

public class DorrinexFacebookTest extends ServerTest implements DorrinexFacebookGetCallListener, DorrinexFacebookPostCallListener {
	private volatile String got;
	private volatile boolean posted;

	public void onCallComplete(String response) { got = response; }
	public void onCallComplete() { posted = true; }
	public void onCallError() {}

	@Test
	public void logsInThenAsksPostsAndLogsOut() throws Exception {
		SharedPreferences session = activity.getSharedPreferences("facebook-session", 0);
		DorrinexFacebook fb = new DorrinexFacebook(activity, "app", new String[] {"email"});
		fb.request("me", null, this);
		await(() -> got != null);
		assertEquals(System.getProperty("user.name"), new JSONObject(got).getString("name"));
		assertNotNull(session.getString("access_token", null));

		fb.postOnWall("Animal Story", "Score", "12000 points", "", "http://localhost/", this);
		await(() -> posted);
		// Cleared so the next await waits for the feed answer, not the earlier me answer.
		got = null;
		fb.request("me/feed", null, this);
		await(() -> got != null);
		assertEquals("12000 points", new JSONObject(got).getJSONArray("data").getJSONObject(0).getString("description"));

		fb.logout();
		assertTrue(session.getAll().isEmpty());
	}
}
