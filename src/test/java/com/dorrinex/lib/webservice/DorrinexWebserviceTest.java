/*
 * Runs DorrinexWebservice against the local test server's /ws endpoint; the test is the callback
 * whose volatile fields await polls. It checks that setters add up on the server, with 120 and 30
 * coins giving 150 credits. It checks that a setter made offline is kept in the app's storage file
 * and sent once the network returns. It checks that a friends ranking over 150 ids comes back as
 * one list.
 */
package com.dorrinex.lib.webservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorrinex.lib.ServerTest;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;

public class DorrinexWebserviceTest extends ServerTest implements IWSCallback {
	private volatile JSONObject got;
	private volatile boolean failed;

	public void onSuccess(JSONObject result) { got = result; }
	public void onFailure() { failed = true; }

	@Test
	public void getterAnswersFromWhatWasSet() throws Exception {
		DorrinexWebservice ws = new DorrinexWebservice(activity, "app", "key");
		ws.setMoney(120, "coins");
		ws.setMoney(30, "coins");
		ws.getUser(true, this);
		await(() -> got != null);
		assertEquals("getUser", got.getString("function"));
		assertEquals(150, got.getJSONObject("results").getInt("credits"));
	}

	@Test
	public void offlineSetterIsKeptThenReplayed() throws Exception {
		ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
		NetworkInfo online = cm.getActiveNetworkInfo();
		ShadowConnectivityManager shadow = shadowOf(cm);
		// With no active network the service acts offline, so the setter is stored and the getter
		// fails.
		shadow.setActiveNetworkInfo(null);
		DorrinexWebservice ws = new DorrinexWebservice(activity, "app", "key");
		ws.setMoney(50, "coins");
		ws.getUser(true, this);
		await(() -> failed);
		// The stored line holds the function name, a bar, then the JSON arguments.
		assertEquals("setMoney|[50,\"coins\"]\n", new String(Files.readAllBytes(activity.getFileStreamPath("ws_storageapp").toPath())));
		shadow.setActiveNetworkInfo(online);
		// Once back online, the next requests replay the stored setter, so credits read 50 and the
		// file ends up empty.
		ws.setLang("fr");
		ws.getUser(true, this);
		await(() -> got != null);
		assertEquals(50, got.getJSONObject("results").getInt("credits"));
		assertEquals(0, activity.getFileStreamPath("ws_storageapp").length());
	}

	@Test
	public void friendsRankGoesByHundredsAndIsMerged() throws Exception {
		// Each pair is an index and a score, giving f0 50, f99 100, f100 300 and f149 75. Ids f99
		// and f100 fall on either side of the hundred boundary, yet the answer is one list by
		// falling score: f100, f99, f149, f0.
		int[][] users = {{0, 50}, {99, 100}, {100, 300}, {149, 75}};
		for (int[] u : users) {
			post("/ws", "uid=u" + u[0] + "&function=setFbuid&args=[\"f" + u[0] + "\"]");
			post("/ws", "uid=u" + u[0] + "&function=setScore&args=[" + u[1] + ",1]");
		}
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < 150; i++) ids.add("f" + i);
		new DorrinexWebservice(activity, "app", "key").getFriendsRank(ids, this);
		await(() -> got != null);
		assertEquals("getFacebookFriendsRank", got.getString("function"));
		JSONArray rank = got.getJSONArray("results");
		String order = "";
		for (int i = 0; i < rank.length(); i++) order += rank.getJSONObject(i).getString("fbuid") + " ";
		assertEquals("f100 f99 f149 f0 ", order);
	}
}
