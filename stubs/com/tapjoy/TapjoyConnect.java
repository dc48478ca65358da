// Stands in for the Tapjoy SDK's TapjoyConnect (offer wall, featured app ad, virtual currency):
// no Tapjoy server here; the user's points are kept in memory and answers come off the caller's
// thread, as from the SDK.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {

	private static TapjoyConnect instance;
	/** Points of the user (earned on offers: only test code adds them) and those already told. */
	int points;
	private int told;
	private TapjoyEarnedPointsNotifier earnedNotifier;

	/** A new connection for the app, with the user's points at 0. */
	public static synchronized void requestTapjoyConnect(Context context, String appID, String secretKey) {
		instance = new TapjoyConnect();
	}

	public static synchronized TapjoyConnect getTapjoyConnectInstance() {
		if (instance == null) {
			instance = new TapjoyConnect();
		}
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedNotifier = notifier;
	}

	/** Answers with a featured app (it has no content here). */
	public void getFeaturedApp(TapjoyFeaturedAppNotifier notifier) {
		new Thread(() -> notifier.getFeaturedAppResponse(new TapjoyFeaturedAppObject())).start();
	}

	/** The full-screen ad has nothing to show here. */
	public void showFeaturedAppFullScreenAd() {
	}

	/** Tells the points earned since the last check to the earned-points notifier, then the total. */
	public void getTapPoints(TapjoyNotifier notifier) {
		new Thread(() -> {
			int total, earned;
			synchronized (this) {
				total = points;
				earned = total - told;
				told = total;
			}
			if (earned > 0 && earnedNotifier != null) {
				earnedNotifier.earnedTapPoints(earned);
			}
			notifier.getUpdatePoints("points", total);
		}).start();
	}
}
