package com.tapjoy;

/** Test side: points the user earns on Tapjoy offers. */
public class Offres {
	public static void gagner(int n) {
		TapjoyConnect.getTapjoyConnectInstance().points += n;
	}
}
