/*
 * Gives AsyncFacebookRunner request listeners default handling for the four failure callbacks,
 * each writing the exception message to the log only when FacebookConsts.debug() is true;
 * subclasses supply just onComplete.
 */
package com.dorrinex.lib.facebook;

import android.util.Log;

import com.dorrinex.lib.util.FacebookConsts;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener{

    @Override
    public void onFacebookError(FacebookError e, final Object state) {
        // Failures stop here: nothing is rethrown or passed to session events, so a failed request
        // ends silently.
        if(FacebookConsts.debug()) Log.e(DorrinexFacebook.TAG, e.getMessage());
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e,final Object state) {
		if(FacebookConsts.debug()) Log.e(DorrinexFacebook.TAG, e.getMessage());
	}

	@Override
	public void onIOException(IOException e, final Object state) {
		if(FacebookConsts.debug()) Log.e(DorrinexFacebook.TAG, e.getMessage());
	}

	@Override
	public void onMalformedURLException(MalformedURLException e, final Object state) {
		if(FacebookConsts.debug()) Log.e(DorrinexFacebook.TAG, e.getMessage());
	}
	
}
