package com.dorrinex.lib.util;

/**
 * Settings of the Facebook wrapper
 */
public class FacebookConsts
{
	public enum FBArchitecture { PROD, DEV }

	/**
	 * Set by the last DorrinexFacebook built; DEV turns the debug traces on
	 */
	public static FBArchitecture ARCH = FBArchitecture.PROD;

	public static boolean debug()
	{
		return ARCH == FBArchitecture.DEV;
	}
}
