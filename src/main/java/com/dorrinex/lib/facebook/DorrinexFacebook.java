/*
 * Lets callers run Graph API reads, Graph API posts and feed-dialog wall posts without handling
 * login themselves, by wrapping one FacebookConnector. Each public call registers its listener
 * with DorrinexFacebookSessionEvents, then either starts the work on a new background thread when
 * the session is valid, or adds an auth listener that starts the same work on success and asks the
 * connector to log in on the UI thread. Results reach callers only through those session events,
 * never as return values. The host activity must forward onActivityResult here so the login
 * started by the connector can complete.
 */
package com.dorrinex.lib.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dorrinex.lib.util.FacebookConsts;

public class DorrinexFacebook {

	private FacebookConnector _facebookConnector;
	private Activity _activity;
	private String _FACEBOOK_APPID;
	public static final String TAG = "DorrinexFB";
	
	/**
	 * Uses the PROD architecture by default.
	 */
	public DorrinexFacebook(Activity activity, String fbAppId, String[] perms){
		initialize(activity, fbAppId, perms, FacebookConsts.FBArchitecture.PROD);
	}
	
	public DorrinexFacebook(Activity activity, String fbAppId, String[] perms, FacebookConsts.FBArchitecture archi){
		initialize(activity, fbAppId, perms,archi);
	}
	
	/**
	 * The listener is added before the session check, so it is registered on both paths; the
	 * response later arrives through onGetComplete or onGetError.
	 */
	public void request(final String graphPath, final Bundle params, DorrinexFacebookGetCallListener listener){
		DorrinexFacebookSessionEvents.addGetCallListener(listener);
		if (_facebookConnector.getFacebook().isSessionValid()) {
			requestInThread(graphPath, params);
        } else {
        	
        	DorrinexFacebookSessionEvents.AuthListener authListener = new DorrinexFacebookSessionEvents.AuthListener(){
				@Override
				public void onAuthSucceed() {
					requestInThread(graphPath, params);
				}
				@Override
				public void onAuthFail(String error) {
					
				}
	        };
        	
	        DorrinexFacebookSessionEvents.addAuthListener(authListener);
	        // login opens the Facebook authorization UI, so it runs on the UI thread whatever
	        // thread calls request.
	        _activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_facebookConnector.login();
				}
			});
        }
	}
	
	/**
	 * Follows the same flow as request but sends a Graph POST, reported to post-call listeners
	 * through onPostComplete or onPostError.
	 */
	public void postRequest(final String graphPath, final Bundle params, DorrinexFacebookPostCallListener listener){
		DorrinexFacebookSessionEvents.addPostCallListener(listener);
		if (_facebookConnector.getFacebook().isSessionValid()) {
			postRequestInThread(graphPath, params);
        } else {
        	
        	DorrinexFacebookSessionEvents.AuthListener authListener = new DorrinexFacebookSessionEvents.AuthListener(){
				@Override
				public void onAuthSucceed() {
					postRequestInThread(graphPath, params);
				}
				@Override
				public void onAuthFail(String error) {
					
				}
	        };
        	
	        DorrinexFacebookSessionEvents.addAuthListener(authListener);
	        
	        _activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_facebookConnector.login();
				}
			});
        }
	}
	
	/**
	 * Registers the post listener, then delegates; the other overload posts without adding a
	 * listener.
	 */
	public void postOnWall(final String name, final String caption, final String descr, final String img, final String link, DorrinexFacebookPostCallListener listener){
		DorrinexFacebookSessionEvents.addPostCallListener(listener);
		postOnWall(name, caption, descr, img, link);
	}
	
	/**
	 * The connector opens the feed dialog; empty caption, description, picture or link strings
	 * leave those fields out, while name is always sent.
	 */
	public void postOnWall(final String name, final String caption, final String descr, final String img, final String link){
		if (_facebookConnector.getFacebook().isSessionValid()) {
			postMessageInThread(name, caption, descr, img, link);
        } else {
        	
        	DorrinexFacebookSessionEvents.AuthListener listener = new DorrinexFacebookSessionEvents.AuthListener(){
				@Override
				public void onAuthSucceed() {
					postMessageInThread(name, caption, descr, img, link);
				}
				@Override
				public void onAuthFail(String error) {
					
				}
	        };
        	
	        DorrinexFacebookSessionEvents.addAuthListener(listener);
	        
	        _activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_facebookConnector.login();
				}
			});
        }
	}
	
	public void logout(){
		_facebookConnector.logout();
	}
	
	/**
	 * Hands the result of the authorization activity to the SDK's authorizeCallback, which
	 * finishes the login begun by the connector.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		_facebookConnector.getFacebook().authorizeCallback(requestCode, resultCode, data);
	}
	
	private void initialize(Activity activity, String fbAppId, String[] perms, FacebookConsts.FBArchitecture archi){
		if(FacebookConsts.debug()) Log.d(TAG, "Dorrinex Facebook INITIALIZED");
		_activity = activity;
		_FACEBOOK_APPID = fbAppId;
		// ARCH is a static field, so the most recently created instance sets the architecture for
		// all of them.
		FacebookConsts.ARCH = archi;
		// The activity is passed twice: once to run the login and once as the context.
		_facebookConnector = new FacebookConnector(_FACEBOOK_APPID, activity, activity, perms);
	}

	/**
	 * postMessageOnWall itself moves the dialog to the UI thread, so this thread only builds the
	 * parameters; exceptions are logged.
	 */
	private void postMessageInThread(final String name, final String caption, final String descr, final String img, final String link){
		if(FacebookConsts.debug()) Log.d(TAG, "DorrinexFacebook POST MESSAGE");
    	new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					_facebookConnector.postMessageOnWall(name, caption, descr, img, link);
				} catch (Exception e) {
					Log.e(TAG, "Error posting message : "+e.getMessage());
				}
			}
		}).start();
	}

	/**
	 * sendRequest blocks on network I/O, so it runs on its own thread; exceptions are logged
	 * rather than thrown.
	 */
	private void requestInThread(final String graphPath, final Bundle params){
		if(FacebookConsts.debug()) Log.d(TAG, "DorrinexFacebook SEND REQUEST : "+graphPath);
    	new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					_facebookConnector.sendRequest(graphPath,params);
				} catch (Exception ex) {
					Log.e(TAG, "Error sending request : "+ex.getMessage());
				}
			}
		}).start();
	}
	
	/**
	 * Same as requestInThread, but for the blocking POST call.
	 */
	private void postRequestInThread(final String graphPath, final Bundle params){
		if(FacebookConsts.debug()) Log.d(TAG, "DorrinexFacebook SEND POST REQUEST : "+graphPath);
    	new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					_facebookConnector.sendPostRequest(graphPath,params);
				} catch (Exception ex) {
					Log.e(TAG, "Error sending Post Request : "+ex.getMessage());
				}
			}
		}).start();
	}
}
