package com.dorrinex.lib.adserver.core;

/**
 * Told by the connector each time a banner is asked for
 */
public interface BannerListener
{
	void onRefresh();
}
