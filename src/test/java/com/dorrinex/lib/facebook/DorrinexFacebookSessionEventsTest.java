/*
 * Checks that DorrinexFacebookSessionEvents reaches every get-call listener registered when an
 * event fires, even when each one removes itself during the call. A listener added during dispatch
 * is first called on the next event.
 */
package com.dorrinex.lib.facebook;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DorrinexFacebookSessionEventsTest {
	private final List<String> got = new ArrayList<String>();

	/** Removes itself when called, like the game's listeners, then registers the next one. */
	private class Once implements DorrinexFacebookGetCallListener {
		private final String name;
		private final Once next;

		Once(String name, Once next) {
			this.name = name;
			this.next = next;
		}

		public void onCallComplete(String response) {
			DorrinexFacebookSessionEvents.removeGetCallListener(this);
			got.add(name + ":" + response);
			if (next != null) DorrinexFacebookSessionEvents.addGetCallListener(next);
		}

		public void onCallError() {}
	}

	@Test
	public void listenersRemovingThemselvesAreAllReached() {
		DorrinexFacebookSessionEvents.addGetCallListener(new Once("a", new Once("c", null)));
		DorrinexFacebookSessionEvents.addGetCallListener(new Once("b", null));
		// a and b both answer me; c, added by a during this dispatch, must hear only friends.
		DorrinexFacebookSessionEvents.onGetComplete("me");
		DorrinexFacebookSessionEvents.onGetComplete("friends");
		assertEquals(Arrays.asList("a:me", "b:me", "c:friends"), got);
	}
}
