package com.dorrinex.lib.adserver.core;

import android.app.Activity;

import com.dorrinex.lib.adserver.AdServerBannerConnector;

import java.io.IOException;

/**
 * One kind of ad banner
 */
public interface IBanner
{
	/**
	 * Shows the ad in the activity's ad layout; called off the UI thread
	 * @param data   image, url, pixel, cid, clickcount, bgcolor, textcolor, slotId, text
	 */
	void load(Activity activity, AdServerBannerConnector connector, BannerListener listener, String[] data) throws IOException;

	/**
	 * The "type" of the ad server's reply this banner shows
	 */
	String getType();
}
