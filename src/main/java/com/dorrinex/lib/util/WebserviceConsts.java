package com.dorrinex.lib.util;

/**
 * Settings of the Dorrinex web service
 */
public class WebserviceConsts
{
	public enum WSArchitecture { PROD, DEV }

	/**
	 * Set by the last DorrinexWebservice built; DEV turns the debug traces on
	 */
	public static WSArchitecture ARCH = WSArchitecture.PROD;

	public static boolean debug()
	{
		return ARCH == WSArchitecture.DEV;
	}

	/**
	 * Base URL of the Dorrinex servers: system property dorrinex.server, this machine by default
	 */
	public static String server()
	{
		return System.getProperty("dorrinex.server", "http://localhost:8642");
	}

	/**
	 * URL the web service requests are posted to
	 */
	public static String serviceURL()
	{
		return server() + "/ws";
	}
}
