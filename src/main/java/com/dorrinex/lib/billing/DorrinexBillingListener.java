package com.dorrinex.lib.billing;

/**
 * Answers of the store's billing service; may be called on any thread
 */
public interface DorrinexBillingListener
{
	void onBillingSupported(Boolean supported);

	/**
	 * The store accepted the purchase request (not yet a payment)
	 */
	void onPurchaseResponseSuccess();

	void onPurchaseResponseCanceled();

	void onPurchaseResponseFailed();

	/**
	 * The item is paid for
	 */
	void onPurchaseStatePurchased(String productId);

	void onPurchaseStateCanceled(String productId);

	void onPurchaseStateRefunded(String productId);
}
