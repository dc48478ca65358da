package com.dorrinex.lib.webservice;

import org.json.JSONObject;

/**
 * Answer of a web service request
 */
public interface IWSCallback
{
	/**
	 * @param result   Server reply {"function": ..., "results": ...}
	 */
	void onSuccess(JSONObject result);

	/**
	 * The request could not be sent, or the server refused it
	 */
	void onFailure();
}
