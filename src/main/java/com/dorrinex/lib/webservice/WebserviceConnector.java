package com.dorrinex.lib.webservice;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dorrinex.lib.util.NetworkState;
import com.dorrinex.lib.util.WebserviceConsts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the requests to the web service, one after the other on its own thread. Storable requests
 * that cannot be sent are kept in WSRequestStorage and sent again once the network is back.
 */
public class WebserviceConnector
{
	private Activity _activity;
	private String _appid;
	private String _apikey;
	private WSRequestStorage _storage;
	private HttpClient _client;
	/**
	 * Single thread: keeps the requests in order and the storage file used by one thread
	 */
	private ExecutorService _worker = Executors.newSingleThreadExecutor();

	public WebserviceConnector(Activity activity, String appid, String apikey)
	{
		_activity = activity;
		_appid = appid;
		_apikey = apikey;
		_storage = new WSRequestStorage(activity, appid);
		_client = new DefaultHttpClient();
		_client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, NetworkState.getUserAgent(activity));
		// Requests stored by an earlier run go out first
		_worker.execute(new Runnable() {
			public void run()
			{
				sendStored();
			}
		});
	}

	/**
	 * Sends a request without blocking; the callback (may be null) is called on the connector's thread
	 */
	public void request(String function, JSONArray args, boolean storable, IWSCallback callback)
	{
		final WSRequest request = new WSRequest(function, args, storable, callback);
		_worker.execute(new Runnable() {
			public void run()
			{
				if (send(request))
				{
					sendStored();
				}
			}
		});
	}

	/**
	 * Sends the stored requests in order while online; stops at the first one that fails
	 */
	private void sendStored()
	{
		String[] datas;
		while (NetworkState.getNetworkType(_activity) != NetworkState.NetworkType.TYPE_NOT_CONNECTED
				&& (datas = _storage.loadRequest()) != null)
		{
			try
			{
				if (!send(new WSRequest(datas[0], new JSONArray(datas[1]), true, null)))
				{
					return;
				}
			} catch (JSONException e)
			{
				Log.e(DorrinexWebservice.TAG, "Stored request dropped : " + datas[0] + " " + datas[1]);
			}
		}
	}

	/**
	 * @return true when the server answered the request
	 */
	private boolean send(WSRequest request)
	{
		IWSCallback callback = request.getCallback();
		if (NetworkState.getNetworkType(_activity) == NetworkState.NetworkType.TYPE_NOT_CONNECTED)
		{
			_storage.saveRequest(request);
		}
		else
		{
			try
			{
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("appid", _appid));
				params.add(new BasicNameValuePair("apikey", _apikey));
				params.add(new BasicNameValuePair("uid", uid()));
				params.add(new BasicNameValuePair("function", request.getFunction()));
				params.add(new BasicNameValuePair("args", request.getArgs().toString()));
				HttpPost post = new HttpPost(WebserviceConsts.serviceURL());
				post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				HttpResponse rp = _client.execute(post);
				String reply = EntityUtils.toString(rp.getEntity(), "UTF-8");
				if (WebserviceConsts.debug())
				{
					Log.d(DorrinexWebservice.TAG, request.getFunction() + " " + request.getArgs() + " : " + reply);
				}
				if (rp.getStatusLine().getStatusCode() == 200)
				{
					JSONObject result = new JSONObject(reply);
					if (callback != null)
					{
						callback.onSuccess(result);
					}
					return true;
				}
				Log.e(DorrinexWebservice.TAG, request.getFunction() + " refused : " + reply);
			} catch (JSONException e)
			{
				Log.e(DorrinexWebservice.TAG, request.getFunction() + " : " + e.getMessage());
			} catch (IOException e)
			{
				Log.e(DorrinexWebservice.TAG, request.getFunction() + " : " + e);
				_storage.saveRequest(request);
			}
		}
		if (callback != null)
		{
			callback.onFailure();
		}
		return false;
	}

	/**
	 * Identifier of this device's user, made once and kept in the preferences
	 */
	private String uid()
	{
		SharedPreferences prefs = _activity.getSharedPreferences("dorrinexws", Context.MODE_PRIVATE);
		String uid = prefs.getString("uid", null);
		if (uid == null)
		{
			uid = UUID.randomUUID().toString();
			prefs.edit().putString("uid", uid).commit();
		}
		return uid;
	}
}
