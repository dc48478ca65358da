/*
 * Handles the ad library's banner callbacks without changing anything on screen. The two success
 * callbacks do nothing, while the failure, appear and disappear callbacks each post an empty task
 * to the held activity's UI thread.
 */
package com.dorrinex.animalstory;

import android.app.Activity;

import com.dorrinex.lib.adserver.AdServerBannerListener;

public class AdBannerListener implements AdServerBannerListener {
	
	/**
	 * Used only to reach the activity's UI thread from the callbacks.
	 */
	private Activity _activity;

	public AdBannerListener(Activity activity) {
		_activity = activity;
	}

	public void onBannerRetrievingSuccess() {
	}

	public void onBannerRetrievingFailure() {
		_activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
	}

	public void onBannerLoadingSuccess() {
	}

	public void onBannerLoadingFailure() {
		_activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
	}

	public void onBannerAppear() {
		_activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
	}

	public void onBannerDisappear() {
		_activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
	}
}
