package com.dorrinex.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * State of the device's network connection
 */
public class NetworkState
{
	/**
	 * TYPE_OTHER covers 2G links and any other kind of network
	 */
	public enum NetworkType { TYPE_NOT_CONNECTED, TYPE_WIFI, TYPE_3G, TYPE_OTHER }

	/**
	 * Kind of the active connection (needs ACCESS_NETWORK_STATE)
	 */
	public static NetworkType getNetworkType(Context context)
	{
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected())
		{
			return NetworkType.TYPE_NOT_CONNECTED;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI)
		{
			return NetworkType.TYPE_WIFI;
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE)
		{
			switch (info.getSubtype())
			{
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
			case TelephonyManager.NETWORK_TYPE_GSM:
				break;
			default:
				return NetworkType.TYPE_3G;
			}
		}
		return NetworkType.TYPE_OTHER;
	}

	/**
	 * The system's HTTP user agent; built the way the runtime builds it when the property is unset.
	 * Needs no UI thread.
	 */
	public static String getUserAgent(Context context)
	{
		return System.getProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")");
	}
}
