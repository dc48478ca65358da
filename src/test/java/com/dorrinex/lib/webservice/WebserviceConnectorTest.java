/*
 * Tests WebserviceConnector and WSRequestStorage directly under Robolectric. Offline, only the
 * requests flagged true are stored, in call order, while all three fail. Repeated saves do not
 * pile up open files, and accented text loads back unchanged.
 */
package com.dorrinex.lib.webservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebserviceConnectorTest {
	@Test
	public void offlineSettersAreStoredInOrder() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		// All three requests fail offline, the getter included, so three countdowns are awaited.
		final CountDownLatch failures = new CountDownLatch(3);
		IWSCallback callback = new IWSCallback() {
			public void onSuccess(JSONObject result) {}
			public void onFailure() { failures.countDown(); }
		};
		WebserviceConnector connector = new WebserviceConnector(activity, "test", "key");
		connector.request("setScore", new JSONArray("[1200,3]"), true, callback);
		connector.request("getUser", new JSONArray("[true]"), false, callback);
		connector.request("setLang", new JSONArray("[\"fr\"]"), true, callback);
		assertTrue(failures.await(5, TimeUnit.SECONDS));

		WSRequestStorage storage = new WSRequestStorage(activity, "test");
		// Each loadRequest gives the name and arguments of the oldest stored request, and null
		// once none is left. getUser, flagged false, was never stored.
		assertArrayEquals(new String[] {"setScore", "[1200,3]"}, storage.loadRequest());
		assertArrayEquals(new String[] {"setLang", "[\"fr\"]"}, storage.loadRequest());
		assertNull(storage.loadRequest());
	}

	@Test
	public void savingLeavesNoFileOpen() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WSRequestStorage storage = new WSRequestStorage(activity, "test");
		WSRequest request = new WSRequest("setScore", new JSONArray("[1200,3]"), true, null);
		storage.saveRequest(request);
		storage.saveRequest(request);
		// Counts this process's open descriptors through Linux /proc after two warm-up saves.
		// Thirty more saves must add fewer than ten.
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 30; i++) storage.saveRequest(request);
		assertTrue(new File("/proc/self/fd").list().length < open + 10);
	}

	@Test
	public void accentsComeBackAsSaved() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WSRequestStorage storage = new WSRequestStorage(activity, "test");
		// Non-ASCII letters check that saving and loading agree on the character encoding.
		storage.saveRequest(new WSRequest("setPlayerName", new JSONArray("[\"Zoé Müller\"]"), true, null));
		assertArrayEquals(new String[] {"setPlayerName", "[\"Zoé Müller\"]"}, storage.loadRequest());
	}
}
