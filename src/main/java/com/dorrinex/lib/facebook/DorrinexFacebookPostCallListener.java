package com.dorrinex.lib.facebook;

/**
 * Outcome of a Graph API post request or of a wall post
 */
public interface DorrinexFacebookPostCallListener
{
	void onCallComplete();

	void onCallError();
}
