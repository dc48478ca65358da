/*
 * Owns the Facebook SDK object and its stored session, runs login, logout, blocking Graph requests
 * and the feed dialog, and turns each outcome into a DorrinexFacebookSessionEvents notification.
 * Construction restores any saved session through SessionStore and registers an inner
 * SessionListener, so a successful login saves the session and a finished logout clears it. Each
 * request method checks isSessionValid first and, when it is false, starts login instead of
 * sending; the dropped work is not retried here. sendRequest and sendPostRequest block the calling
 * thread, while dialog results come back through the SDK listener classes.
 */
package com.dorrinex.lib.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.dorrinex.lib.util.FacebookConsts;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

public class FacebookConnector {

	private Facebook facebook = null;
	/**
	 * The same instance is registered for both auth and logout events in the constructor.
	 */
	private SessionListener mSessionListener = new SessionListener();
    private Context context;
    private String[] permissions;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that built the
     * connector; logout completion is posted through it.
     */
    private Handler mHandler;
    private Activity activity;
	
	
	public FacebookConnector(String appid, Activity activity, Context context, String[] permissions){
		facebook  = new Facebook(appid);
        // Allows isSessionValid to be true right after construction when a token was saved
        // earlier.
        SessionStore.restore(facebook, context);
        DorrinexFacebookSessionEvents.addAuthListener(mSessionListener);
        DorrinexFacebookSessionEvents.addLogoutListener(mSessionListener);
        this.context = context;
        this.permissions = permissions;
        mHandler = new Handler();
        this.activity = activity;
        if(FacebookConsts.debug()) Log.d(DorrinexFacebook.TAG, "Facebook Connector CREATED");
	}
	
	public void login(){
		// Skips authorization when the session is already valid.
		if(!facebook.isSessionValid()){
			if(FacebookConsts.debug()) Log.d(DorrinexFacebook.TAG, "Facebook Connector LOGIN");
			facebook.authorize(activity, permissions, new LoginDialogListener());
		}
	}
	
	public void logout(){
		// Logout listeners hear the start before storage is cleared and the asynchronous server
		// logout begins; the finish comes later through LogoutRequestListener.
		DorrinexFacebookSessionEvents.onLogoutBegin();
        SessionStore.clear(activity);
        AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(facebook);
        asyncRunner.logout(context, new LogoutRequestListener());
    }
	
	public void postMessageOnWall(String name, String caption, String descr, String img, String link){
		if (facebook.isSessionValid()) {
            final Bundle parameters = new Bundle();
            parameters.putString("name", name);
            // Empty strings drop the optional fields; caption, descr, img and link must not be
            // null, since equals is called on each.
            if(!caption.equals("")) parameters.putString("caption", caption);
            if(!descr.equals("")) parameters.putString("description", descr);
            if(!img.equals("")) parameters.putString("picture", img);
            if(!link.equals("")) parameters.putString("link", link);
            try{
            	// The feed dialog is UI, so it opens on the UI thread; this method returns before
            	// the dialog ends, and PostDialogListener reports the result.
            	activity.runOnUiThread(new Runnable(){
	            	@Override
					public void run() {
	            		facebook.dialog(context, "feed", parameters, new PostDialogListener());
	            	}
            	});
            }catch(Exception e){
            	// Only failures raised while scheduling the runnable reach here; dialog errors go
            	// through PostDialogListener.
            	DorrinexFacebookSessionEvents.onPostError();
            }
        }else{
        	// Without a session the post is not sent; only a login starts.
        	login();
        }
	}
	
	public void sendRequest(String graphPath, Bundle params){
		if(facebook.isSessionValid()){
			try{
				String response;
				// With null params the one-argument request overload is used.
				if(params != null){
					response = facebook.request(graphPath, params);
				}else{
					response = facebook.request(graphPath);
				}
				DorrinexFacebookSessionEvents.onGetComplete(response);
			}catch(NullPointerException npe){
				Log.e(DorrinexFacebook.TAG, npe.getMessage());
			}catch(Exception e){
				Log.e(DorrinexFacebook.TAG, e.getMessage());
				DorrinexFacebookSessionEvents.onGetError();
			}
		}else{
        	login();
        }
	}
	
	public void sendPostRequest(String graphPath, Bundle params){
		if(facebook.isSessionValid()){
			try{
				if(params != null){
					facebook.request(graphPath, params, "POST");
				}else{
					// A POST always carries a Bundle; null params become an empty one.
					facebook.request(graphPath, new Bundle(), "POST");
				}
				// Fires once request returns without throwing; the response string is discarded.
				DorrinexFacebookSessionEvents.onPostComplete();
			}catch(NullPointerException npe){
				Log.e(DorrinexFacebook.TAG, npe.getMessage());
			}catch(Exception e){
				Log.e(DorrinexFacebook.TAG, e.getMessage());
				DorrinexFacebookSessionEvents.onPostError();
			}
		}else{
        	login();
        }
	}
	
	public Facebook getFacebook(){
		return facebook;
	}
	
	
	/**
	 * Maps each login dialog outcome onto a session event: completion becomes onLoginSuccess, and
	 * errors and cancellation become onLoginError, with "Action Canceled" as the cancel message.
	 */
	private final class LoginDialogListener implements Facebook.DialogListener {
        public void onComplete(Bundle values) {
        	DorrinexFacebookSessionEvents.onLoginSuccess();
        }

        public void onFacebookError(FacebookError error) {
        	DorrinexFacebookSessionEvents.onLoginError(error.getMessage());
        }
        
        public void onError(DialogError error) {
        	DorrinexFacebookSessionEvents.onLoginError(error.getMessage());
        }

        public void onCancel() {
        	DorrinexFacebookSessionEvents.onLoginError("Action Canceled");
        }
    }

    public class LogoutRequestListener extends BaseRequestListener {
        public void onComplete(String response, final Object state) {
            // Posted through mHandler so onLogoutFinish runs on the thread that created the
            // connector, not on the runner's callback thread.
            mHandler.post(new Runnable() {
                @Override
				public void run() {
                    DorrinexFacebookSessionEvents.onLogoutFinish();
                }
            });
        }
    }

	private class PostDialogListener implements Facebook.DialogListener {
        @Override
        public void onComplete(Bundle values) {
            final String post_id = values.getString("post_id");
            if(FacebookConsts.debug()) Log.d(DorrinexFacebook.TAG, "Post complete, post_id: " + post_id);
            // A post counts as complete only when the dialog returns a post_id; without one,
            // nothing is reported.
            if (post_id != null) {
            	DorrinexFacebookSessionEvents.onPostComplete();
            }
        }

        @Override
        public void onFacebookError(FacebookError e) {
        	DorrinexFacebookSessionEvents.onPostError();
        	Log.e(DorrinexFacebook.TAG,e.getMessage());
        }

        @Override
        public void onError(DialogError e) {
        	DorrinexFacebookSessionEvents.onPostError();
        	Log.e(DorrinexFacebook.TAG,e.getMessage());
        }

        /**
         * Cancelling the feed dialog reports neither completion nor error.
         */
        @Override
        public void onCancel() {
        }
    } 
	
	private class SessionListener implements DorrinexFacebookSessionEvents.AuthListener, DorrinexFacebookSessionEvents.LogoutListener {

        @Override
        public void onAuthSucceed() {
        	if(FacebookConsts.debug()) Log.d(DorrinexFacebook.TAG, "Facebook authSuccess");
        	// Saves the new token so the next construction's SessionStore.restore finds it.
        	SessionStore.save(facebook, context);
        }

		@Override
		public void onAuthFail(String error) {
			Log.e(DorrinexFacebook.TAG, error);
		}

        @Override
        public void onLogoutBegin() {
        	
        }
        
        @Override
        public void onLogoutFinish() {
            // Clears storage again after the server logout, in addition to the clear done in
            // logout.
            SessionStore.clear(context);
        }
    	
    }
}
