/*
 * Receives billing callbacks and shows a short toast for each one on the activity's UI thread.
 * When a purchase completes, a coin pack adds coins to the "cred" value, and the "noPub" and
 * "pack_lives" items set flags in the "fichierSaveAnimalStory" preferences file. Each change is
 * committed, and then AnimalStoryActivity is asked through majAchats to load what was just
 * written.
 */
package com.dorrinex.animalstory;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.dorrinex.lib.billing.DorrinexBillingListener;

public class BillingListener implements DorrinexBillingListener {

	private Activity activity;
	private SharedPreferences.Editor editor;
	private SharedPreferences prefs;
	/**
	 * Read at construction but read again before each purchase, so the value loaded here is not
	 * the one used.
	 */
	private int cred = 0;
	
	public BillingListener(Activity activity) {
		this.activity = activity;
		prefs = this.activity.getSharedPreferences("fichierSaveAnimalStory", Context.MODE_WORLD_READABLE);
		editor = prefs.edit();
		cred =  prefs.getInt("cred", 0);
	}

	@Override
	public void onBillingSupported(Boolean supported) {
		// Nothing is shown when billing is supported.
		if(!supported){
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(activity,"Achat non-supporté",Toast.LENGTH_SHORT).show();
				}
			});
        }
	}

	@Override
	public void onPurchaseResponseSuccess() {
		activity.runOnUiThread(new Runnable() {
            public void run() {
            	Toast.makeText(activity,"Demande d'achat acceptée",Toast.LENGTH_SHORT).show();
            }
        });
	}

	@Override
	public void onPurchaseResponseCanceled() {
		activity.runOnUiThread(new Runnable() {
            public void run() {
            	Toast.makeText(activity,"Demande d'achat annulée",Toast.LENGTH_SHORT).show();
            }
        });
	}

	@Override
	public void onPurchaseResponseFailed() {
		activity.runOnUiThread(new Runnable() {
            public void run() {
            	Toast.makeText(activity,"Demande d'achat échouée",Toast.LENGTH_SHORT).show();
            }
        });
	}

	@Override
	public void onPurchaseStatePurchased(final String id) {
		// The preference reads and writes and the majAchats call all run on the UI thread, in the
		// same order as the toast.
		activity.runOnUiThread(new Runnable() {
            public void run() {
            	Toast.makeText(activity,"Objet " + id + " acheté",Toast.LENGTH_SHORT).show();    
            	// Relu a chaque achat : le jeu enregistre ses credits a chaque changement
            	cred = prefs.getInt("cred", 0);
            	// Each coin pack adds the amount in its name. For example, with 500 stored,
            	// "120_coins_pack_animalstory" commits 620. An unknown id stores nothing, but
            	// majAchats is still called.
            	if(id.equals("3200_coins_pack_animalstory")) {
					cred += 3200;
					editor.putInt("cred", cred);
					editor.commit();
				}
				else if(id.equals("1150_coins_pack_animalstory")) {
					cred += 1150;
					editor.putInt("cred", cred);
					editor.commit();
				}
				else if(id.equals("400_coins_pack_animalstory")) {
					cred += 400;
					editor.putInt("cred", cred);
					editor.commit();
				}
				else if(id.equals("250_coins_pack_animalstory")) {
					cred += 250;
					editor.putInt("cred", cred);
					editor.commit();
				}
				else if(id.equals("120_coins_pack_animalstory")) {
					cred += 120;
					editor.putInt("cred", cred);
					editor.commit();
				}
				else if(id.equals("50_coins_pack_animalstory")) {
					cred += 50;
					editor.putInt("cred", cred);
					editor.commit();
				}
				else if(id.equals("pack_nopub")) {
					// The flag items only set a boolean to true and leave the credits unchanged.
					editor.putBoolean("noPub", true);
					editor.commit();
				}
				else if(id.equals("pack_lives")) {
					editor.putBoolean("vieIllimite",true);
					editor.commit();
				}
				// Le jeu en cours reprend ce qui vient d'etre enregistre
				if (activity instanceof AnimalStoryActivity) ((AnimalStoryActivity) activity).majAchats();
            }
        });
	}

	@Override
	public void onPurchaseStateCanceled(String id) {
		// A final copy so the anonymous Runnable can read it.
		final String idd = id;
        activity.runOnUiThread(new Runnable() {
            public void run() {
            	Toast.makeText(activity,"Achat de l'objet " + idd + " annulé",Toast.LENGTH_SHORT).show();
            }
        });
	}

	@Override
	public void onPurchaseStateRefunded(String id) {
		final String idd = id;
        activity.runOnUiThread(new Runnable() {
            public void run() {
            	Toast.makeText(activity,"Objet " + idd + " remboursé",Toast.LENGTH_SHORT).show();
            }
        });
	}
}
