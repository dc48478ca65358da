package com.dorrinex.lib.adserver;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dorrinex.lib.adserver.core.BannerBasic;
import com.dorrinex.lib.adserver.core.BannerListener;
import com.dorrinex.lib.adserver.core.BannerText;
import com.dorrinex.lib.adserver.core.IBanner;
import com.dorrinex.lib.util.AdServerConsts;
import com.dorrinex.lib.util.NetworkState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one ad per getBanner call with a form POST, parses the JSON reply and hands it to a
 * banner object kept per type. It can auto-refresh with a one-shot Timer that onBannerLoaded
 * re-arms.
 */
public class AdServerBannerConnector {
	
	/**
	 * Activity of the ad
	 */
	private Activity _activity;
	/**
	 * Slot id for the ad
	 */
	private String _slotId;
	/**
	 * Listener
	 */
	private BannerListener bListener;
	/**
	 * Http Client to perform http call
	 */
	private HttpClient hc;
	/**
	 * Http post call
	 */
	private HttpPost post;
	/**
	 * Http response of the call
	 */
	private HttpResponse rp;
	/**
	 * Flag to represent the connection to the ad server
	 */
	private boolean connectionBusy;
	/**
	 * Http parameters for the request
	 */
	private List<NameValuePair> params;
	/**
	 * Encoded parameters
	 */
	private UrlEncodedFormEntity encodedEntity;
	/**
	 * returned json
	 */
	private JSONObject json;
	/**
	 * Telephony manager
	 */
	private TelephonyManager tm;
	/**
	 * Timer to auto-refresh the banner
	 */
	private Timer _refreshTimer;
	/**
	 * refresh delay in milliseconds
	 */
	private int _refresh;
	/**
	 * Available banner models
	 */
	private List<IBanner> banners;
	
	/**
	 * True until getBanner runs and again after stopBanner. A reply that arrives while this is
	 * true gets no refresh delay and no banner.
	 */
	public boolean stopped;

	
	
	
	
	public AdServerBannerConnector(Activity activity, String slotId, BannerListener listener){
		this._activity = activity;
		this._slotId = slotId;
		this.bListener = listener;
		hc = new DefaultHttpClient();
		hc.getParams().setParameter(CoreProtocolPNames.USER_AGENT, NetworkState.getUserAgent(_activity));
		post = new HttpPost(AdServerConsts.baseURI());
		params = new ArrayList<NameValuePair>();
		connectionBusy = false;
		stopped = true;
		tm = (TelephonyManager)_activity.getSystemService(Context.TELEPHONY_SERVICE);
		banners = new ArrayList<IBanner>();
	}
	
	/**
	 * Perform the call to download the ad
	 */
	public void getBanner() {
		if(AdServerConsts.debug()) Log.d("DorrinexAd", "Dorrinex AdServer GetBanner START");
		stopped = false;
		// Fires on every call, even when no request goes out because one is in flight or the
		// device is offline.
		bListener.onRefresh();
		//si pas de lien reseau pas de call serveur
		if(!connectionBusy){//si aucun appel fait a l'heure actuelle
				final String deviceId = tm.getDeviceId();
				final String locale = Locale.getDefault().toString();
				NetworkState.NetworkType type = NetworkState.getNetworkType(_activity);
				// Offline means no request and no failure event; only onRefresh above has fired.
				if(type != NetworkState.NetworkType.TYPE_NOT_CONNECTED){
					String connection;
					if(type == NetworkState.NetworkType.TYPE_WIFI){
						connection = "wifi";
					}else if(type == NetworkState.NetworkType.TYPE_3G){
						connection = "3g";
					}else{
						connection = "other";
					}
					
					connectionBusy = true;
					new Thread(new Runnable(){
						
						@Override
						public void run() {
							try {
								params.clear();
								params.add(new BasicNameValuePair("slotId", _slotId));
								params.add(new BasicNameValuePair("uid", deviceId));
								params.add(new BasicNameValuePair("locale", locale));
								params.add(new BasicNameValuePair("connectionType", connection));
								params.add(new BasicNameValuePair("OS", "android"));
								encodedEntity = new UrlEncodedFormEntity(params);
								post.setEntity(encodedEntity);
								if(AdServerConsts.debug()) Log.d("DorrinexAd", "url : "+post.getURI().toString());
								if(AdServerConsts.debug()) Log.d("DorrinexAd", "user agent : "+NetworkState.getUserAgent(_activity));
								if(AdServerConsts.debug()) Log.d("DorrinexAd", "datas : slotId="+_slotId+", uid="+deviceId+", locale="+locale+", connectionType="+connection+", OS=android");
								rp = hc.execute(post);
								int status = rp.getStatusLine().getStatusCode();
								if(AdServerConsts.debug()) Log.d("DorrinexAd", "Response Status : "+status);
								
								if(status==200){
									/*Returned values read by the connector
                            		 type : banner or text
                           			 bgcolor
                           			 image
                           			 pixel
                          			 cid
                             		 url
                              		 text
                            		 clickcount
                             		 textcolor
                             		 refresh : time interval in seconds to make the ad refreshing
									 */
									String retour = EntityUtils.toString(rp.getEntity());
									if(AdServerConsts.debug()) Log.d("DorrinexAd", "Response : "+retour); 
									
									// SUCCESSFUL DOWNLOAD
									AdServerSessionEvents.onBannerRetrievingSuccess();
									
									//an empty response waits for the next retry
									if(retour.equals("{}")){
										if(AdServerConsts.debug()) Log.d("DorrinexAd", "Wait For Retry");
										connectionBusy = false;
									}else{
						                try {
						                	json = new JSONObject(retour);
						                	// Reset first so a delay from an earlier reply is not
						                	// reused.
						                	_refresh = 0;
						                	// "null" or "0" turns auto-refresh off; seconds become
						                	// milliseconds, so "30" gives 30000. A missing key
						                	// throws JSONException and a non-numeric value is
						                	// caught by the outer catch, so both count as a
						                	// retrieval failure.
						                	if(!json.getString("refresh").equals("null") && !json.getString("refresh").equals("0")){
						                		_refresh = Integer.parseInt(json.getString("refresh")) * 1000;
						                	}
						                	// stopBanner may have run while the request was in
						                	// flight; no refresh is then kept.
						                	if(stopped){
						                		_refresh = 0;
						                	}
						                    
						                } catch (JSONException e) {
						                	if(e != null && e.getMessage() != null) Log.e("DorrinexAd",e.getMessage());
						                	AdServerSessionEvents.onBannerRetrievingFailure();
						                	connectionBusy = false;
						                	return;
						                }
						                
						                generateBanner();
						                connectionBusy = false;
									}
								}else{ // FAILED DOWNLOAD
									AdServerSessionEvents.onBannerRetrievingFailure();
									connectionBusy = false;
								}
							}catch (Exception e) {
								if(e != null && e.getMessage() != null) Log.e("DorrinexAd",e.getMessage()); 
								AdServerSessionEvents.onBannerRetrievingFailure();
								connectionBusy = false;
							}
						}
					}).start();
				}
		}
	}
	
	/**
	 * A reply still in flight is discarded by the stopped check in generateBanner.
	 */
	public void stopBanner(){
		stopRefresh();
		stopped = true;
		_refresh = 0;
	}
	
	/**
	 * Cancels and re-arms the timer, so at most one refresh is pending and it uses the latest
	 * delay.
	 */
	public void onBannerLoaded(){
		if(!stopped && _refresh > 0){
			if(AdServerConsts.debug()) Log.d("DorrinexAd", "Auto-Refresh in " + _refresh + " milliseconds.");
			stopRefresh();
			startRefresh();
		}
	}
	
	public void startRefresh(){
		// start auto-refreshing process
		if(!stopped && _refresh > 0){
			// A fresh Timer each time, because a cancelled Timer cannot schedule again.
			_refreshTimer = new Timer();
			_refreshTimer.schedule( new TimerTask(){
				@Override
				public void run() {
					getBanner();
					// One-shot: after starting the request the timer is dropped; the next one
					// comes from onBannerLoaded.
					stopRefresh();
				}
			} , _refresh);
		}
	}
	
	public void stopRefresh(){
		if(_refreshTimer != null){
			_refreshTimer.cancel();
			_refreshTimer.purge();
			_refreshTimer = null;
		}
	}
	
	/**
	 * Dispose all objects
	 */
	public void dispose() {
		_activity = null;
		_slotId = null;
		tm = null;
		hc = null;
		post = null;
		rp = null;
		connectionBusy = false;
		params = null;
		encodedEntity = null;
		json = null;
		bListener = null;
		banners.clear();
		banners = null;
		
		if(_refreshTimer != null){
			_refreshTimer.cancel();
			_refreshTimer.purge();
			_refreshTimer = null;
		}
	}
	
	/**
	 * Generate the ad component
	 */
	private void generateBanner(){
		if(stopped) return;
		if(AdServerConsts.debug()) Log.d("DorrinexAd", "Generate Banner");
		
		//1 cree un banner si le type de banner n'existe pas dans la liste
		try{
			if(AdServerConsts.debug()) Log.d("DorrinexAd", "Create new Banner");
			// A missing JSON key throws and ends up as a loading failure below.
			IBanner newBanner = getBanner(json.getString("type"));
            // Positional order read by IBanner.load: image, url, pixel, cid, clickcount, bgcolor,
            // textcolor, slotId, text. Every key must be present, text included.
            String[] list = {
            		json.getString("image") ,
            		json.getString("url") ,
            		json.getString("pixel") ,
            		json.getString("cid") ,
            		json.getString("clickcount") ,
            		json.getString("bgcolor") ,
            		json.getString("textcolor") ,
            		_slotId,
            		json.getString("text")
            };
            newBanner.load(_activity, this, bListener, list);
		}catch (Exception e) {
			if(e != null && e.getMessage() != null) Log.e("DorrinexAd",e.getMessage());
			AdServerSessionEvents.onBannerLoadingFailure();
		}
	}
	
	/**
	 * Returns the cached instance whose getType matches, so each type keeps one object that is
	 * reloaded. "banner" and "text" create and cache a new one; any other type gives null, which
	 * fails the loading.
	 */
	private IBanner getBanner(String type){
		IBanner banner = null;
		for(IBanner cached : banners){
           	if(cached.getType().equals(type)){
           		return cached;
           	}
		}
		
		if(type.equals("banner")){
			banner = new BannerBasic();
		}else if(type.equals("text")){
			banner = new BannerText();
		}
		if(banner != null){
			banners.add(banner);
		}
		
		return banner;
	}
}
