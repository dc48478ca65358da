package com.dorrinex.animalstory;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starts the game as a player does, then drives it by touches in camera units (480x800). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public abstract class AppTest {
	protected AnimalStoryActivity activity;

	/** Launch through the splash and the loading bar, up to the main menu. */
	protected void demarrer() {
		activity = Robolectric.buildActivity(AnimalStoryActivity.class).setup().get();
		// The splash (4 s) and the loading bar run on threads that sleep in real time.
		attendre(() -> activity.myProgress >= 100 && activity.viewChargement.getVisibility() == View.GONE, 20000);
	}

	/** Lets the looper (engine ticks) and the game's threads run until the condition holds. */
	protected void attendre(BooleanSupplier condition, long maxMs) {
		long end = System.currentTimeMillis() + maxMs;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** A tap (down, then up) on the engine's view at camera coordinates. */
	protected void toucher(float x, float y) {
		View vue = activity.frameLayout.getChildAt(0);
		float fx = vue.getWidth() > 0 ? vue.getWidth() / 480f : 1, fy = vue.getHeight() > 0 ? vue.getHeight() / 800f : 1;
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent e = MotionEvent.obtain(t, t, action, x * fx, y * fy, 0);
			vue.dispatchTouchEvent(e);
			e.recycle();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}
}
