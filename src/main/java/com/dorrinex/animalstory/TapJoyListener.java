/*
 * Listens for Tapjoy point events. Both update callbacks ignore their values. Each earned-points
 * callback adds the points to the activity's in-memory credits, commits the new total under "cred"
 * in the given preferences, and writes it into the activity's credits text.
 */
package com.dorrinex.animalstory;

import android.content.SharedPreferences;

import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;

public class TapJoyListener implements TapjoyEarnedPointsNotifier,TapjoyNotifier {
	private AnimalStoryActivity activity;
	private SharedPreferences prefs;
	
	public TapJoyListener(AnimalStoryActivity activity,SharedPreferences prefs) {
		this.activity = activity;
		this.prefs = prefs;
	}

	@Override
	public void getUpdatePoints(String currencyName,int pointTotal) {
	}

	@Override
	public void getUpdatePointsFailed(String error){
	}

	@Override
	public void earnedTapPoints(int pointsEarned) {
		SharedPreferences.Editor editor = prefs.edit();
		// Les credits du jeu, ceux qu'il affiche et enregistre ensuite
		int cred = activity.cred;
		cred+=pointsEarned;
		activity.cred = cred;
		editor.putInt("cred", cred);
		editor.commit();
		activity.textNbCredits.setText(""+cred);
	}
}
