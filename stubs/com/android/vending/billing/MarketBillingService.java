// Stands in for the store app's in-app billing service (Android Market billing API v2, which an
// app binds with the action com.android.vending.billing.MarketBillingService.BIND). No payment can
// be made here: a purchase request is accepted, then answered as canceled by the user. Only test
// code may set paid; then the purchase is answered OK and its state sent at once as purchased.
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class MarketBillingService {

	/** Unpaid unless a test sets it. */
	static boolean paid;

	private Context context;
	private long requestId;

	public MarketBillingService(Context context) {
		this.context = context;
	}

	/** Answers RESULT_OK at once; a purchase's outcome follows as broadcasts to the app. */
	public Bundle sendBillingRequest(Bundle request) {
		Bundle response = new Bundle();
		response.putInt("RESPONSE_CODE", 0);
		if ("REQUEST_PURCHASE".equals(request.getString("BILLING_REQUEST"))) {
			response.putLong("REQUEST_ID", ++requestId);
			broadcast(new Intent("com.android.vending.billing.RESPONSE_CODE")
					.putExtra("request_id", requestId).putExtra("response_code", paid ? 0 : 1));
			if (paid) {
				broadcast(new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED").putExtra("inapp_signed_data",
						"{\"orders\":[{\"productId\":" + JSONObject.quote(request.getString("ITEM_ID")) + ",\"purchaseState\":0}]}"));
			}
		}
		return response;
	}

	private void broadcast(Intent intent) {
		context.sendBroadcast(intent.setPackage(context.getPackageName()));
	}
}
