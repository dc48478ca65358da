/*
 * Checks under Robolectric that NotificationService, started twice 250 ms apart with a time extra
 * of 1000, still posts a notification for the second start after the first start stops the
 * service. The stop is honoured only where the platform would honour it. The await helper polls
 * its condition every 10 ms for up to 5 s, then asserts it.
 */
package com.dorrinex.lib.notif;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
	/** The service with a text to show, waking a plain activity. */
	public static class Notif extends NotificationService {
		@Override
		public void onCreate() {
			super.onCreate();
			_icon = android.R.drawable.ic_dialog_info;
			_contentText = "A new life";
			_classToWakeUp = Activity.class;
		}
	}

	private static void await(BooleanSupplier done) throws Exception {
		for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10));
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void secondStartStillPostsWhenTheFirstEnds() throws Exception {
		ServiceController<Notif> controller = Robolectric.buildService(Notif.class, new Intent().putExtra("time", 1000L)).create().startCommand(0, 1);
		Thread.sleep(250);
		controller.startCommand(0, 2);
		NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		ShadowNotificationManager nm = shadowOf(manager);
		ShadowService service = shadowOf(controller.get());
		await(() -> nm.size() == 1 && service.isStoppedBySelf());
		Thread.sleep(50);
		// As the system does: stopSelf() (id 0) ends the service, stopSelf(id) only for the last start
		if (service.getStopSelfId() == 0 || service.getStopSelfId() == 2) controller.destroy();
		manager.cancelAll();
		// The first notification was cancelled, so a size of 1 here needs a second post, coming
		// from the second start after the first start stopped itself.
		await(() -> nm.size() == 1);
	}
}
