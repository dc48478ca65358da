package com.dorrinex.animalstory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dorrinex.lib.billing.DorrinexBilling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingListenerTest {
	@Test
	public void unpaidPurchaseAddsNoCoins() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DorrinexBilling billing = new DorrinexBilling(activity, "key");
		billing.addListener(new BillingListener(activity));
		billing.onStart();
		billing.requestPurchase("400_coins_pack_animalstory");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Demande d'achat annulée", ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.getSharedPreferences("fichierSaveAnimalStory", 0).getInt("cred", 0));
	}
}
