/*
 * Shows a text ad: reads the colors from data[5] and data[6] and the text from data[8], then
 * builds a colored TextView on the UI thread and passes it to BannerBasic.show.
 */
package com.dorrinex.lib.adserver.core;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.dorrinex.lib.adserver.AdServerBannerConnector;

/**
 * Text banner: the ad's text in its colors, opening its link when touched
 */
public class BannerText implements IBanner
{
	public String getType()
	{
		return "text";
	}

	public void load(final Activity activity, final AdServerBannerConnector connector, BannerListener listener, final String[] data)
	{
		// Parsed before posting, so a color that Color.parseColor rejects throws out of load and
		// nothing is shown.
		final int bgcolor = color(data[5]);
		final int textcolor = color(data[6]);
		activity.runOnUiThread(new Runnable() {
			public void run()
			{
				TextView view = new TextView(activity);
				view.setText(data[8]);
				view.setBackgroundColor(bgcolor);
				view.setTextColor(textcolor);
				BannerBasic.show(activity, connector, view, data);
			}
		});
	}

	/**
	 * "#RRGGBB" or "RRGGBB"
	 */
	private static int color(String value)
	{
		// E.g. "FFFFFF" becomes "#FFFFFF"; "#000000" passes unchanged.
		return Color.parseColor(value.startsWith("#") ? value : "#" + value);
	}
}
