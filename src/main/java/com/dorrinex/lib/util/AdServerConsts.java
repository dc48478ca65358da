package com.dorrinex.lib.util;

import android.util.Log;

/**
 * Settings of the ad server connector
 */
public class AdServerConsts
{
	/**
	 * Debug traces follow the log level of the "DorrinexAd" tag
	 */
	public static boolean debug()
	{
		return Log.isLoggable("DorrinexAd", Log.DEBUG);
	}

	/**
	 * URL the ad requests are posted to
	 */
	public static String baseURI()
	{
		return WebserviceConsts.server() + "/ads";
	}
}
