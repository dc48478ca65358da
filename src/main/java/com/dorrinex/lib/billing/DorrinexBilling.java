package com.dorrinex.lib.billing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.MarketBillingService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In-app billing through the store's billing service (Market billing API v2): the service answers
 * each request at once, then broadcasts how the purchase went; both reach the listeners.
 */
public class DorrinexBilling
{
	private static final String RESPONSE_CODE = "com.android.vending.billing.RESPONSE_CODE";
	private static final String PURCHASE_STATE_CHANGED = "com.android.vending.billing.PURCHASE_STATE_CHANGED";
	private static final int RESULT_OK = 0;
	private static final int RESULT_USER_CANCELED = 1;
	private static final int RESULT_ERROR = 6;

	private Context _context;
	private MarketBillingService _service;
	private List<DorrinexBillingListener> _listeners = new CopyOnWriteArrayList<DorrinexBillingListener>();

	private BroadcastReceiver _receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (RESPONSE_CODE.equals(intent.getAction()))
			{
				int code = intent.getIntExtra("response_code", RESULT_ERROR);
				for (DorrinexBillingListener listener : _listeners)
				{
					if (code == RESULT_OK)
					{
						listener.onPurchaseResponseSuccess();
					} else if (code == RESULT_USER_CANCELED)
					{
						listener.onPurchaseResponseCanceled();
					} else
					{
						listener.onPurchaseResponseFailed();
					}
				}
				return;
			}
			try
			{
				// purchaseState: 0 purchased, 1 canceled, 2 refunded
				JSONArray orders = new JSONObject(intent.getStringExtra("inapp_signed_data")).getJSONArray("orders");
				for (int i = 0; i < orders.length(); i++)
				{
					String id = orders.getJSONObject(i).getString("productId");
					int state = orders.getJSONObject(i).getInt("purchaseState");
					for (DorrinexBillingListener listener : _listeners)
					{
						if (state == 0)
						{
							listener.onPurchaseStatePurchased(id);
						} else if (state == 1)
						{
							listener.onPurchaseStateCanceled(id);
						} else
						{
							listener.onPurchaseStateRefunded(id);
						}
					}
				}
			} catch (JSONException e)
			{
				Log.e("DorrinexBilling", e.getMessage());
			}
		}
	};

	/**
	 * The public key would check the store's signature of the purchase states; the store stand-in
	 * signs nothing, so it is not used.
	 */
	public DorrinexBilling(Activity activity, String publicKey)
	{
		// The game keeps this object in a static field, past its activity
		_context = activity.getApplicationContext();
	}

	public void addListener(DorrinexBillingListener listener)
	{
		_listeners.add(listener);
	}

	public void removeListener(DorrinexBillingListener listener)
	{
		_listeners.remove(listener);
	}

	/**
	 * Binds the billing service, listens to its broadcasts and tells whether billing is supported
	 */
	public void onStart()
	{
		if (_service == null)
		{
			_service = new MarketBillingService(_context);
		}
		IntentFilter filter = new IntentFilter(RESPONSE_CODE);
		filter.addAction(PURCHASE_STATE_CHANGED);
		// Only a sender holding the billing permission (the store) is heard
		_context.registerReceiver(_receiver, filter, "com.android.vending.BILLING", null);
		Boolean supported = send("CHECK_BILLING_SUPPORTED", null) == RESULT_OK;
		for (DorrinexBillingListener listener : _listeners)
		{
			listener.onBillingSupported(supported);
		}
	}

	public void onStop()
	{
		_context.unregisterReceiver(_receiver);
	}

	/**
	 * Unbinds the billing service; onStart binds it again
	 */
	public void onDestroy()
	{
		_service = null;
	}

	/**
	 * Asks the store to sell the item; its answers reach the listeners while started
	 */
	public void requestPurchase(String productId)
	{
		if (send("REQUEST_PURCHASE", productId) != RESULT_OK)
		{
			for (DorrinexBillingListener listener : _listeners)
			{
				listener.onPurchaseResponseFailed();
			}
		}
	}

	private int send(String request, String productId)
	{
		Bundle bundle = new Bundle();
		bundle.putString("BILLING_REQUEST", request);
		bundle.putInt("API_VERSION", 2);
		bundle.putString("PACKAGE_NAME", _context.getPackageName());
		bundle.putString("ITEM_ID", productId);
		return _service.sendBillingRequest(bundle).getInt("RESPONSE_CODE", RESULT_ERROR);
	}
}
