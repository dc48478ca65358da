package com.dorrinex.lib.facebook;

/**
 * Answer of a Graph API get request
 */
public interface DorrinexFacebookGetCallListener
{
	/**
	 * @param response   Raw JSON text of the reply
	 */
	void onCallComplete(String response);

	void onCallError();
}
