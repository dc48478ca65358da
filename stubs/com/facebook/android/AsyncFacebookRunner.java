// Stands in for the old Facebook Android SDK's AsyncFacebookRunner: only the logout, which
// forgets the session off the caller's thread (the local stand-in server keeps no login state).
package com.facebook.android;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	private Facebook fb;

	public AsyncFacebookRunner(Facebook fb) {
		this.fb = fb;
	}

	public void logout(Context context, RequestListener listener) {
		new Thread(() -> {
			fb.setAccessToken(null);
			fb.setAccessExpires(0);
			listener.onComplete("true", null);
		}).start();
	}
}
