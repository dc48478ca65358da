/*
 * Fans ad banner events out to every listener in one static, process-wide list. Each on... method
 * runs the listeners in registration order, synchronously on the calling thread, and an exception
 * from one listener skips those after it.
 */
package com.dorrinex.lib.adserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static hub of the ad banner events: each event reaches every registered listener
 */
public class AdServerSessionEvents
{
	/**
	 * Iteration walks a snapshot, so a listener added or removed during an event is only seen from
	 * the next event; a listener added twice is called twice, and remove drops one occurrence.
	 */
	private static List<AdServerBannerListener> _listeners = new CopyOnWriteArrayList<AdServerBannerListener>();

	public static void addListener(AdServerBannerListener listener)
	{
		_listeners.add(listener);
	}

	public static void removeListener(AdServerBannerListener listener)
	{
		_listeners.remove(listener);
	}

	public static void onBannerRetrievingSuccess()
	{
		for (AdServerBannerListener listener : _listeners)
		{
			listener.onBannerRetrievingSuccess();
		}
	}

	public static void onBannerRetrievingFailure()
	{
		for (AdServerBannerListener listener : _listeners)
		{
			listener.onBannerRetrievingFailure();
		}
	}

	public static void onBannerLoadingSuccess()
	{
		for (AdServerBannerListener listener : _listeners)
		{
			listener.onBannerLoadingSuccess();
		}
	}

	public static void onBannerLoadingFailure()
	{
		for (AdServerBannerListener listener : _listeners)
		{
			listener.onBannerLoadingFailure();
		}
	}

	public static void onBannerAppear()
	{
		for (AdServerBannerListener listener : _listeners)
		{
			listener.onBannerAppear();
		}
	}

	public static void onBannerDisappear()
	{
		for (AdServerBannerListener listener : _listeners)
		{
			listener.onBannerDisappear();
		}
	}
}
