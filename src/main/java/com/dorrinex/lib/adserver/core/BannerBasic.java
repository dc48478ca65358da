/*
 * Downloads the image named by data[0] on the calling thread, then hands an ImageView of it to
 * show on the UI thread. show, which BannerText also uses, swaps the view into the ad layout,
 * makes a touch open data[1], fires the banner events and tells the connector the banner is
 * loaded.
 */
package com.dorrinex.lib.adserver.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrinex.lib.R;
import com.dorrinex.lib.adserver.AdServerBannerConnector;
import com.dorrinex.lib.adserver.AdServerSessionEvents;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Image banner: the ad's image, opening its link when touched
 */
public class BannerBasic implements IBanner
{
	public String getType()
	{
		return "banner";
	}

	public void load(final Activity activity, final AdServerBannerConnector connector, BannerListener listener, final String[] data) throws IOException
	{
		// Blocking network read; an unreachable URL throws IOException to the caller before
		// anything is shown.
		InputStream in = new URL(data[0]).openStream();
		final Bitmap image = BitmapFactory.decodeStream(in);
		in.close();
		// decodeStream gives null for bytes that are no image.
		if (image == null)
		{
			throw new IOException("Not an image : " + data[0]);
		}
		activity.runOnUiThread(new Runnable() {
			public void run()
			{
				ImageView view = new ImageView(activity);
				view.setImageBitmap(image);
				show(activity, connector, view, data);
			}
		});
	}

	/**
	 * Puts the banner's view in place of the previous one in the ad layout (UI thread)
	 */
	static void show(final Activity activity, AdServerBannerConnector connector, View view, final String[] data)
	{
		ViewGroup layout = (ViewGroup) activity.findViewById(R.id.linearLayoutAdServer);
		// Without the ad layout the connector's onBannerLoaded is not called, so the refresh is
		// not re-armed from here.
		if (layout == null)
		{
			AdServerSessionEvents.onBannerLoadingFailure();
			return;
		}
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data[1])));
			}
		});
		if (layout.getChildCount() > 0)
		{
			layout.removeAllViews();
			AdServerSessionEvents.onBannerDisappear();
		}
		layout.addView(view);
		AdServerSessionEvents.onBannerLoadingSuccess();
		AdServerSessionEvents.onBannerAppear();
		// re-arms the refresh
		connector.onBannerLoaded();
	}
}
