package com.dorrinex.lib.adserver;

/**
 * Events of the ad banner; may be called on any thread
 */
public interface AdServerBannerListener
{
	void onBannerRetrievingSuccess();

	void onBannerRetrievingFailure();

	void onBannerLoadingSuccess();

	void onBannerLoadingFailure();

	void onBannerAppear();

	void onBannerDisappear();
}
