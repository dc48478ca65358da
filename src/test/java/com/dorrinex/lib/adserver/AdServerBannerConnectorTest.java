/*
 * Checks the ad-server banner flow against the local test server that ServerTest provides. With no
 * ad configured, a fetch reports a retrieval but adds no view to the layout. After an ad is posted
 * to /ads/admin, the connector shows it, refreshes it, and reports each fetch, retrieval,
 * appearance and disappearance in order.
 */
package com.dorrinex.lib.adserver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrinex.animalstory.AdBannerListener;
import com.dorrinex.lib.R;
import com.dorrinex.lib.ServerTest;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class AdServerBannerConnectorTest extends ServerTest {
	/**
	 * Callbacks may append here off the test thread while await polls the list, hence a concurrent
	 * list.
	 */
	private final List<String> events = new CopyOnWriteArrayList<String>();

	@Test
	public void fetchesShowsAndRefreshesTheBanner() throws Exception {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		activity.setContentView(R.layout.banner_adserver);
		ViewGroup layout = activity.findViewById(R.id.linearLayoutAdServer);
		AdBannerListener listener = new AdBannerListener(activity) {
			public void onBannerRetrievingSuccess() { events.add("got"); }
			public void onBannerAppear() { super.onBannerAppear(); events.add("shown"); }
			public void onBannerDisappear() { super.onBannerDisappear(); events.add("gone"); }
		};
		AdServerSessionEvents.addListener(listener);
		AdServerBannerConnector ads = new AdServerBannerConnector(activity, "16", () -> events.add("fetch"));
		ads.getBanner();
		// Two events, fetch then got. Nothing has been posted to the admin endpoint yet, so
		// nothing is shown and the layout stays empty.
		await(() -> events.size() == 2);
		assertEquals(0, layout.getChildCount());

		post("/ads/admin", "{'type':'text','text':'Play now','url':'http://localhost/','image':'','pixel':'','cid':'7',"
				+ "'clickcount':'0','bgcolor':'#000000','textcolor':'#FFFFFF','refresh':'1'}");
		ads.getBanner();
		// Nine events in all. After the first two come fetch, got and shown, then, with refresh
		// set to 1, a second cycle of fetch, got, gone and shown.
		await(() -> events.size() == 9);
		// Stopped before the assertions so no further refresh adds to the list being compared.
		ads.stopBanner();
		AdServerSessionEvents.removeListener(listener);
		assertEquals(Arrays.asList("fetch", "got", "fetch", "got", "shown", "fetch", "got", "gone", "shown"), events);
		assertEquals("Play now", ((TextView) layout.getChildAt(0)).getText().toString());
	}
}
