// Stands in for the Tapjoy SDK's TapjoyConnect (offer wall, featured app ad, virtual currency):
// no Tapjoy server here; the user's points are kept in memory and answers come off the caller's
// thread, as from the SDK.
package com.tapjoy;

public class TapjoyConnect {

	private static TapjoyConnect instance;
	private int points;

	public static synchronized TapjoyConnect getTapjoyConnectInstance() {
		if (instance == null) {
			instance = new TapjoyConnect();
		}
		return instance;
	}

	/** Answers with a featured app (it has no content here). */
	public void getFeaturedApp(TapjoyFeaturedAppNotifier notifier) {
		new Thread(() -> notifier.getFeaturedAppResponse(new TapjoyFeaturedAppObject())).start();
	}

	/** The full-screen ad has nothing to show here. */
	public void showFeaturedAppFullScreenAd() {
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		new Thread(() -> notifier.getUpdatePoints("points", points)).start();
	}
}
