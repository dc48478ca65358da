package com.dorrinex.lib.notif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.dorrinex.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
	/** Set up like AnimalStoryNotif. */
	public static class LifeNotif extends NotificationService {
		@Override
		public void onCreate() {
			super.onCreate();
			_icon = R.drawable.notif;
			_tickerText = getString(R.string.app_name);
			_contentTitle = getString(R.string.app_name);
			_contentText = getString(R.string.textNotifLife);
			_classToWakeUp = Activity.class;
		}
	}

	@Test
	public void postsTheNotificationAfterTheTimeGiven() throws Exception {
		ShadowNotificationManager nm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
		long start = System.currentTimeMillis();
		Robolectric.buildService(LifeNotif.class, new Intent().putExtra("time", 600L)).create().startCommand(0, 1);
		assertEquals(0, nm.size());
		while (nm.size() == 0 && System.currentTimeMillis() - start < 5000) Thread.sleep(20);
		assertTrue(System.currentTimeMillis() - start >= 600);
		Notification n = nm.getAllNotifications().get(0);
		assertEquals("Une nouvelle vie vous attend !", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
