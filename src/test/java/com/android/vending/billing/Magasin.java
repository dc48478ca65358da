package com.android.vending.billing;

/** Test side: the store stand-in answers paid or unpaid. */
public class Magasin {
	public static void payer(boolean paye) {
		MarketBillingService.paid = paye;
	}
}
