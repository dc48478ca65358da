package com.dorrinex.animalstory;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

// Challenge (defi) panels: refreshes each challenge's icons, progress bar, percentage and
// texts from the player's current stats, then updates the total count of completed challenges.
public class AnimalStoryActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, TapjoyFeaturedAppNotifier, IWSCallback {


	// Defis
	public ProgressBar[] defiProgressBar;
	/**
	 * Like defiProgressBar, every defi* view array is indexed 0 to 35 by initialiserDefis. Each
	 * needs at least 36 elements, all set, before that method runs.
	 */
	public TextView[] defiPourcentage;
	public TextView[] defiTextA;
	public TextView[] defiTextB;
	public TextView[] defiGain;
	public ImageView[] defiElement;
	public ImageView[] defiEcusson;
	public ImageView[] defiEcussonBis;
	public ImageView[] defiPiece;

	// Defis realises
	public boolean[] defiRealise;
	/**
	 * Written by checkNbDefisTotal with the number of true entries among the first 36 of
	 * defiRealise.
	 */
	public int nbDefiRealiseTotal;

	// Score du joueur
	public int newScore;
	/**
	 * Either newScore or bestScore reaching a threshold completes challenges 7 to 11, with
	 * thresholds 150000, 200000, 250000, 300000 and 400000.
	 */
	public int bestScore;

	// Nombre de parties jouees
	public int nbParties;
	/**
	 * Drives challenges 25 to 31.
	 */
	public int nbPartieBoosts;

	// Nombre de best score
	public int nbBestScore;

	// Score cumule
	public int scoreCumule;

	// Nombre d'amis du joueur
	public int nbFriends = 0;

	/**
	 * Drives challenges 19 to 24.
	 */
	public int level;

	/**
	 * May be null; checkNbDefisTotal then updates only nbDefiRealiseTotal.
	 */
	public ChangeableText textDefis1;

	/**
	 * Rebuilds all 36 challenge panels from nbParties, newScore, bestScore, nbBestScore,
	 * scoreCumule, level, nbPartieBoosts and nbFriends. Every view array is indexed 0 to 35 here.
	 */
	public void initialiserDefis()
	{
		// Views may only be changed on the UI thread, so the whole refresh is posted there. The
		// caller returns before any panel has changed, and the fields are read when the Runnable
		// runs, not when initialiserDefis is called. checkNbDefisTotal at the end runs on the UI
		// thread as well.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String texte; 
				// Challenges 0 to 6 use nbParties with thresholds 20, 50, 100, 500, 1000, 2500 and
				// 5000. In every block both branches set the same five views, the bar, the
				// percentage and both texts, so each call fully overwrites the previous state. A
				// new block must keep that symmetry or views from an earlier call remain.
				if (nbParties >= 20) {
					// Reached: defiElement and defiEcusson become visible while defiEcussonBis,
					// defiGain and defiPiece get 10. The else branch swaps the two groups.
					defiElement[0].setVisibility(View.VISIBLE);
					defiEcusson[0].setVisibility(View.VISIBLE);
					defiEcussonBis[0].setVisibility(10);
					defiGain[0].setVisibility(10);
					defiPiece[0].setVisibility(10);

					defiProgressBar[0].setProgress(100);
					// This gives "100 %", the same format as the pending branch.
					defiPourcentage[0].setText("" + 100 + " %");

					// The threshold goes into the text through "%value%", and replace changes
					// every occurrence. A resource without the placeholder is shown unchanged, so
					// the 1a and 1c strings must both carry it.
					texte = getString(R.string.textTypeDefi1c)
							.replace("%value%", "" + 20);
					defiTextA[0].setText("" + texte);
					defiTextB[0].setText("" + getString(R.string.textTypeDefi1d));
				} else {
					defiElement[0].setVisibility(10);
					defiEcusson[0].setVisibility(10);
					defiEcussonBis[0].setVisibility(View.VISIBLE);
					defiGain[0].setVisibility(View.VISIBLE);
					defiPiece[0].setVisibility(View.VISIBLE);

					// Dividing by a float keeps the fraction, so 7 games of 20 gives 0.35, shown
					// as 35. Integer division 7/20 would give 0 for every count below the
					// threshold. The cast truncates, so the bar reaches 100 only through the
					// completed branch. A negative count gives a negative value, which ProgressBar
					// clamps to 0.
					defiProgressBar[0].setProgress((int) ((nbParties / 20f) * 100));
					// The percentage is read back from the bar rather than recomputed, so the text
					// always matches what the bar stored after its own clamping.
					defiPourcentage[0].setText(defiProgressBar[0].getProgress() + " %");

					texte = getString(R.string.textTypeDefi1a)
							.replace("%value%", "" + 20);
					defiTextA[0].setText("" + texte);
					defiTextB[0].setText("" + getString(R.string.textTypeDefi1b));
				}

				if (nbParties >= 50) {
					defiElement[1].setVisibility(View.VISIBLE);
					defiEcusson[1].setVisibility(View.VISIBLE);
					defiEcussonBis[1].setVisibility(10);
					defiGain[1].setVisibility(10);
					defiPiece[1].setVisibility(10);

					defiProgressBar[1].setProgress(100);
					defiPourcentage[1].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi1c)
							.replace("%value%", "" + 50);
					defiTextA[1].setText("" + texte);
					defiTextB[1].setText("" + getString(R.string.textTypeDefi1d));
				} else {
					defiElement[1].setVisibility(10);
					defiEcusson[1].setVisibility(10);
					defiEcussonBis[1].setVisibility(View.VISIBLE);
					defiGain[1].setVisibility(View.VISIBLE);
					defiPiece[1].setVisibility(View.VISIBLE);

					defiProgressBar[1].setProgress((int) ((nbParties / 50f) * 100));
					defiPourcentage[1].setText(defiProgressBar[1].getProgress() + " %");

					texte = getString(R.string.textTypeDefi1a)
							.replace("%value%", "" + 50);
					defiTextA[1].setText("" + texte);
					defiTextB[1].setText("" + getString(R.string.textTypeDefi1b));
				}

				if (nbParties >= 100) {
					defiElement[2].setVisibility(View.VISIBLE);
					defiEcusson[2].setVisibility(View.VISIBLE);
					defiEcussonBis[2].setVisibility(10);
					defiGain[2].setVisibility(10);
					defiPiece[2].setVisibility(10);

					defiProgressBar[2].setProgress(100);
					defiPourcentage[2].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi1c)
							.replace("%value%", "" + 100);
					defiTextA[2].setText("" + texte);
					defiTextB[2].setText("" + getString(R.string.textTypeDefi1d));
				} else {
					defiElement[2].setVisibility(10);
					defiEcusson[2].setVisibility(10);
					defiEcussonBis[2].setVisibility(View.VISIBLE);
					defiGain[2].setVisibility(View.VISIBLE);
					defiPiece[2].setVisibility(View.VISIBLE);

					defiProgressBar[2].setProgress((int) ((nbParties / 100f) * 100));
					defiPourcentage[2].setText(defiProgressBar[2].getProgress() + " %");

					texte = getString(R.string.textTypeDefi1a)
							.replace("%value%", "" + 100);
					defiTextA[2].setText("" + texte);
					defiTextB[2].setText("" + getString(R.string.textTypeDefi1b));
				}

				if (nbParties >= 500) {
					defiElement[3].setVisibility(View.VISIBLE);
					defiEcusson[3].setVisibility(View.VISIBLE);
					defiEcussonBis[3].setVisibility(10);
					defiGain[3].setVisibility(10);
					defiPiece[3].setVisibility(10);

					defiProgressBar[3].setProgress(100);
					defiPourcentage[3].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi1c)
							.replace("%value%", "" + 500);
					defiTextA[3].setText("" + texte);
					defiTextB[3].setText("" + getString(R.string.textTypeDefi1d));
				} else {
					defiElement[3].setVisibility(10);
					defiEcusson[3].setVisibility(10);
					defiEcussonBis[3].setVisibility(View.VISIBLE);
					defiGain[3].setVisibility(View.VISIBLE);
					defiPiece[3].setVisibility(View.VISIBLE);

					defiProgressBar[3].setProgress((int) ((nbParties / 500f) * 100));
					defiPourcentage[3].setText(defiProgressBar[3].getProgress() + " %");

					texte = getString(R.string.textTypeDefi1a)
							.replace("%value%", "" + 500);
					defiTextA[3].setText("" + texte);
					defiTextB[3].setText("" + getString(R.string.textTypeDefi1b));
				}

				if (nbParties >= 1000) {
					defiElement[4].setVisibility(View.VISIBLE);
					defiEcusson[4].setVisibility(View.VISIBLE);
					defiEcussonBis[4].setVisibility(10);
					defiGain[4].setVisibility(10);
					defiPiece[4].setVisibility(10);

					defiProgressBar[4].setProgress(100);
					defiPourcentage[4].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi1c)
							.replace("%value%", "" + 1000);
					defiTextA[4].setText("" + texte);
					defiTextB[4].setText("" + getString(R.string.textTypeDefi1d));
				} else {
					defiElement[4].setVisibility(10);
					defiEcusson[4].setVisibility(10);
					defiEcussonBis[4].setVisibility(View.VISIBLE);
					defiGain[4].setVisibility(View.VISIBLE);
					defiPiece[4].setVisibility(View.VISIBLE);

					defiProgressBar[4].setProgress((int) ((nbParties / 1000f) * 100));
					defiPourcentage[4].setText(defiProgressBar[4].getProgress() + " %");

					texte = getString(R.string.textTypeDefi1a)
							.replace("%value%", "" + 1000);
					defiTextA[4].setText("" + texte);
					defiTextB[4].setText("" + getString(R.string.textTypeDefi1b));
				}

				if (nbParties >= 2500) {
					defiElement[5].setVisibility(View.VISIBLE);
					defiEcusson[5].setVisibility(View.VISIBLE);
					defiEcussonBis[5].setVisibility(10);
					defiGain[5].setVisibility(10);
					defiPiece[5].setVisibility(10);

					defiProgressBar[5].setProgress(100);
					defiPourcentage[5].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi1c)
							.replace("%value%", "" + 2500);
					defiTextA[5].setText("" + texte);
					defiTextB[5].setText("" + getString(R.string.textTypeDefi1d));
				} else {
					defiElement[5].setVisibility(10);
					defiEcusson[5].setVisibility(10);
					defiEcussonBis[5].setVisibility(View.VISIBLE);
					defiGain[5].setVisibility(View.VISIBLE);
					defiPiece[5].setVisibility(View.VISIBLE);

					defiProgressBar[5].setProgress((int) ((nbParties / 2500f) * 100));
					defiPourcentage[5].setText(defiProgressBar[5].getProgress() + " %");

					texte = getString(R.string.textTypeDefi1a)
							.replace("%value%", "" + 2500);
					defiTextA[5].setText("" + texte);
					defiTextB[5].setText("" + getString(R.string.textTypeDefi1b));
				}

				if (nbParties >= 5000) {
					defiElement[6].setVisibility(View.VISIBLE);
					defiEcusson[6].setVisibility(View.VISIBLE);
					defiEcussonBis[6].setVisibility(10);
					defiGain[6].setVisibility(10);
					defiPiece[6].setVisibility(10);

					defiProgressBar[6].setProgress(100);
					defiPourcentage[6].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi1c)
							.replace("%value%", "" + 5000);
					defiTextA[6].setText("" + texte);
					defiTextB[6].setText("" + getString(R.string.textTypeDefi1d));
				} else {
					defiElement[6].setVisibility(10);
					defiEcusson[6].setVisibility(10);
					defiEcussonBis[6].setVisibility(View.VISIBLE);
					defiGain[6].setVisibility(View.VISIBLE);
					defiPiece[6].setVisibility(View.VISIBLE);

					defiProgressBar[6].setProgress((int) ((nbParties / 5000f) * 100));
					defiPourcentage[6].setText(defiProgressBar[6].getProgress() + " %");

					texte = getString(R.string.textTypeDefi1a)
							.replace("%value%", "" + 5000);
					defiTextA[6].setText("" + texte);
					defiTextB[6].setText("" + getString(R.string.textTypeDefi1b));
				}

				// Either the last game's score or the best score completes challenges 7 to 11. The
				// bar in the else branch is computed from newScore alone, so a pending challenge
				// shows only the last game's share: bestScore 140000 with newScore 30000 gives 20
				// %.
				if (newScore >= 150000 || bestScore >= 150000) {
					defiElement[7].setVisibility(View.VISIBLE);
					defiEcusson[7].setVisibility(View.VISIBLE);
					defiEcussonBis[7].setVisibility(10);
					defiGain[7].setVisibility(10);
					defiPiece[7].setVisibility(10);

					defiProgressBar[7].setProgress(100);
					defiPourcentage[7].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi2c)
							.replace("%value%", "" + 150000);
					defiTextA[7].setText("" + texte);
					defiTextB[7].setText("" + getString(R.string.textTypeDefi2d));
				} else {
					defiElement[7].setVisibility(10);
					defiEcusson[7].setVisibility(10);
					defiEcussonBis[7].setVisibility(View.VISIBLE);
					defiGain[7].setVisibility(View.VISIBLE);
					defiPiece[7].setVisibility(View.VISIBLE);

					// Only newScore feeds the bar, even though bestScore also counts toward
					// completion in the test above.
					defiProgressBar[7]
							.setProgress((int) ((newScore / 150000f) * 100));
					defiPourcentage[7].setText(defiProgressBar[7].getProgress() + " %");

					texte = getString(R.string.textTypeDefi2a)
							.replace("%value%", "" + 150000);
					defiTextA[7].setText("" + texte);
					defiTextB[7].setText("" + getString(R.string.textTypeDefi2b));
				}

				if (newScore >= 200000 || bestScore >= 200000) {
					defiElement[8].setVisibility(View.VISIBLE);
					defiEcusson[8].setVisibility(View.VISIBLE);
					defiEcussonBis[8].setVisibility(10);
					defiGain[8].setVisibility(10);
					defiPiece[8].setVisibility(10);

					defiProgressBar[8].setProgress(100);
					defiPourcentage[8].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi2c)
							.replace("%value%", "" + 200000);
					defiTextA[8].setText("" + texte);
					defiTextB[8].setText("" + getString(R.string.textTypeDefi2d));
				} else {
					defiElement[8].setVisibility(10);
					defiEcusson[8].setVisibility(10);
					defiEcussonBis[8].setVisibility(View.VISIBLE);
					defiGain[8].setVisibility(View.VISIBLE);
					defiPiece[8].setVisibility(View.VISIBLE);

					defiProgressBar[8]
							.setProgress((int) ((newScore / 200000f) * 100));
					defiPourcentage[8].setText(defiProgressBar[8].getProgress() + " %");

					texte = getString(R.string.textTypeDefi2a)
							.replace("%value%", "" + 200000);
					defiTextA[8].setText("" + texte);
					defiTextB[8].setText("" + getString(R.string.textTypeDefi2b));
				}

				if (newScore >= 250000 || bestScore >= 250000) {
					defiElement[9].setVisibility(View.VISIBLE);
					defiEcusson[9].setVisibility(View.VISIBLE);
					defiEcussonBis[9].setVisibility(10);
					defiGain[9].setVisibility(10);
					defiPiece[9].setVisibility(10);

					defiProgressBar[9].setProgress(100);
					defiPourcentage[9].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi2c)
							.replace("%value%", "" + 250000);
					defiTextA[9].setText("" + texte);
					defiTextB[9].setText("" + getString(R.string.textTypeDefi2d));
				} else {
					defiElement[9].setVisibility(10);
					defiEcusson[9].setVisibility(10);
					defiEcussonBis[9].setVisibility(View.VISIBLE);
					defiGain[9].setVisibility(View.VISIBLE);
					defiPiece[9].setVisibility(View.VISIBLE);

					defiProgressBar[9]
							.setProgress((int) ((newScore / 250000f) * 100));
					defiPourcentage[9].setText(defiProgressBar[9].getProgress() + " %");

					texte = getString(R.string.textTypeDefi2a)
							.replace("%value%", "" + 250000);
					defiTextA[9].setText("" + texte);
					defiTextB[9].setText("" + getString(R.string.textTypeDefi2b));
				}

				if (newScore >= 300000 || bestScore >= 300000) {
					defiElement[10].setVisibility(View.VISIBLE);
					defiEcusson[10].setVisibility(View.VISIBLE);
					defiEcussonBis[10].setVisibility(10);
					defiGain[10].setVisibility(10);
					defiPiece[10].setVisibility(10);

					defiProgressBar[10].setProgress(100);
					defiPourcentage[10].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi2c)
							.replace("%value%", "" + 300000);
					defiTextA[10].setText("" + texte);
					defiTextB[10].setText("" + getString(R.string.textTypeDefi2d));
				} else {
					defiElement[10].setVisibility(10);
					defiEcusson[10].setVisibility(10);
					defiEcussonBis[10].setVisibility(View.VISIBLE);
					defiGain[10].setVisibility(View.VISIBLE);
					defiPiece[10].setVisibility(View.VISIBLE);

					defiProgressBar[10]
							.setProgress((int) ((newScore / 300000f) * 100));
					defiPourcentage[10].setText(defiProgressBar[10].getProgress() + " %");

					texte = getString(R.string.textTypeDefi2a)
							.replace("%value%", "" + 300000);
					defiTextA[10].setText("" + texte);
					defiTextB[10].setText("" + getString(R.string.textTypeDefi2b));
				}

				if (newScore >= 400000 || bestScore >= 400000) {
					defiElement[11].setVisibility(View.VISIBLE);
					defiEcusson[11].setVisibility(View.VISIBLE);
					defiEcussonBis[11].setVisibility(10);
					defiGain[11].setVisibility(10);
					defiPiece[11].setVisibility(10);

					defiProgressBar[11].setProgress(100);
					defiPourcentage[11].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi2c)
							.replace("%value%", "" + 400000);
					defiTextA[11].setText("" + texte);
					defiTextB[11].setText("" + getString(R.string.textTypeDefi2d));
				} else {
					defiElement[11].setVisibility(10);
					defiEcusson[11].setVisibility(10);
					defiEcussonBis[11].setVisibility(View.VISIBLE);
					defiGain[11].setVisibility(View.VISIBLE);
					defiPiece[11].setVisibility(View.VISIBLE);

					defiProgressBar[11]
							.setProgress((int) ((newScore / 400000f) * 100));
					defiPourcentage[11].setText(defiProgressBar[11].getProgress() + " %");

					texte = getString(R.string.textTypeDefi2a)
							.replace("%value%", "" + 400000);
					defiTextA[11].setText("" + texte);
					defiTextB[11].setText("" + getString(R.string.textTypeDefi2b));
				}

				// Challenges 12 to 14 use nbBestScore with thresholds 5, 10 and 15. For example, 3
				// best scores of 5 gives 60 %.
				if (nbBestScore >= 5) {
					defiElement[12].setVisibility(View.VISIBLE);
					defiEcusson[12].setVisibility(View.VISIBLE);
					defiEcussonBis[12].setVisibility(10);
					defiGain[12].setVisibility(10);
					defiPiece[12].setVisibility(10);

					defiProgressBar[12].setProgress(100);
					defiPourcentage[12].setText("" + 100 + " %");

					// In challenges 12 to 14 the threshold goes into defiTextB through 3b or 3d,
					// and defiTextA gets a plain string. The placeholder must stay in the B
					// strings for this group.
					defiTextA[12].setText("" + getString(R.string.textTypeDefi3c));

					texte = getString(R.string.textTypeDefi3d)
							.replace("%value%", "" + 5);
					defiTextB[12].setText("" + texte);
				} else {
					defiElement[12].setVisibility(10);
					defiEcusson[12].setVisibility(10);
					defiEcussonBis[12].setVisibility(View.VISIBLE);
					defiGain[12].setVisibility(View.VISIBLE);
					defiPiece[12].setVisibility(View.VISIBLE);

					defiProgressBar[12].setProgress((int) ((nbBestScore / 5f) * 100));
					defiPourcentage[12].setText(defiProgressBar[12].getProgress() + " %");

					defiTextA[12].setText("" + getString(R.string.textTypeDefi3a));

					texte = getString(R.string.textTypeDefi3b)
							.replace("%value%", "" + 5);
					defiTextB[12].setText("" + texte);
				}

				if (nbBestScore >= 10) {
					defiElement[13].setVisibility(View.VISIBLE);
					defiEcusson[13].setVisibility(View.VISIBLE);
					defiEcussonBis[13].setVisibility(10);
					defiGain[13].setVisibility(10);
					defiPiece[13].setVisibility(10);

					defiProgressBar[13].setProgress(100);
					defiPourcentage[13].setText("" + 100 + " %");

					defiTextA[13].setText("" + getString(R.string.textTypeDefi3c));

					texte = getString(R.string.textTypeDefi3d)
							.replace("%value%", "" + 10);
					defiTextB[13].setText("" + texte);
				} else {
					defiElement[13].setVisibility(10);
					defiEcusson[13].setVisibility(10);
					defiEcussonBis[13].setVisibility(View.VISIBLE);
					defiGain[13].setVisibility(View.VISIBLE);
					defiPiece[13].setVisibility(View.VISIBLE);

					defiProgressBar[13].setProgress((int) ((nbBestScore / 10f) * 100));
					defiPourcentage[13].setText(defiProgressBar[13].getProgress() + " %");

					defiTextA[13].setText("" + getString(R.string.textTypeDefi3a));

					texte = getString(R.string.textTypeDefi3b)
							.replace("%value%", "" + 10);
					defiTextB[13].setText("" + texte);
				}

				if (nbBestScore >= 15) {
					defiElement[14].setVisibility(View.VISIBLE);
					defiEcusson[14].setVisibility(View.VISIBLE);
					defiEcussonBis[14].setVisibility(10);
					defiGain[14].setVisibility(10);
					defiPiece[14].setVisibility(10);

					defiProgressBar[14].setProgress(100);
					defiPourcentage[14].setText("" + 100 + " %");

					defiTextA[14].setText("" + getString(R.string.textTypeDefi3c));

					texte = getString(R.string.textTypeDefi3d)
							.replace("%value%", "" + 15);
					defiTextB[14].setText("" + texte);
				} else {
					defiElement[14].setVisibility(10);
					defiEcusson[14].setVisibility(10);
					defiEcussonBis[14].setVisibility(View.VISIBLE);
					defiGain[14].setVisibility(View.VISIBLE);
					defiPiece[14].setVisibility(View.VISIBLE);

					defiProgressBar[14].setProgress((int) ((nbBestScore / 15f) * 100));
					defiPourcentage[14].setText(defiProgressBar[14].getProgress() + " %");

					defiTextA[14].setText("" + getString(R.string.textTypeDefi3a));

					texte = getString(R.string.textTypeDefi3b)
							.replace("%value%", "" + 15);
					defiTextB[14].setText("" + texte);
				}

				// Challenges 15 to 18 use scoreCumule with thresholds 2,000,000, 5,000,000,
				// 10,000,000 and 100,000,000.
				if (scoreCumule >= 2000000) {
					defiElement[15].setVisibility(View.VISIBLE);
					defiEcusson[15].setVisibility(View.VISIBLE);
					defiEcussonBis[15].setVisibility(10);
					defiGain[15].setVisibility(10);
					defiPiece[15].setVisibility(10);

					defiProgressBar[15].setProgress(100);
					defiPourcentage[15].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi4c)
							.replace("%value%", "" + 2000000);
					defiTextA[15].setText("" + texte);
					defiTextB[15].setText("" + getString(R.string.textTypeDefi4d));
				} else {
					defiElement[15].setVisibility(10);
					defiEcusson[15].setVisibility(10);
					defiEcussonBis[15].setVisibility(View.VISIBLE);
					defiGain[15].setVisibility(View.VISIBLE);
					defiPiece[15].setVisibility(View.VISIBLE);

					// scoreCumule is converted to float, which cannot hold every int above
					// 16,777,216. The error stays far below one percent: 37,000,000 of 100,000,000
					// still shows 37.
					defiProgressBar[15].setProgress((int) ((scoreCumule / 2000000f) * 100));
					defiPourcentage[15].setText(defiProgressBar[15].getProgress() + " %");

					texte = getString(R.string.textTypeDefi4a)
							.replace("%value%", "" + 2000000);
					defiTextA[15].setText("" + texte);
					defiTextB[15].setText("" + getString(R.string.textTypeDefi4b));
				}

				if (scoreCumule >= 5000000) {
					defiElement[16].setVisibility(View.VISIBLE);
					defiEcusson[16].setVisibility(View.VISIBLE);
					defiEcussonBis[16].setVisibility(10);
					defiGain[16].setVisibility(10);
					defiPiece[16].setVisibility(10);

					defiProgressBar[16].setProgress(100);
					defiPourcentage[16].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi4c)
							.replace("%value%", "" + 5000000);
					defiTextA[16].setText("" + texte);
					defiTextB[16].setText("" + getString(R.string.textTypeDefi4d));
				} else {
					defiElement[16].setVisibility(10);
					defiEcusson[16].setVisibility(10);
					defiEcussonBis[16].setVisibility(View.VISIBLE);
					defiGain[16].setVisibility(View.VISIBLE);
					defiPiece[16].setVisibility(View.VISIBLE);

					defiProgressBar[16].setProgress((int) ((scoreCumule / 5000000f) * 100));
					defiPourcentage[16].setText(defiProgressBar[16].getProgress() + " %");

					texte = getString(R.string.textTypeDefi4a)
							.replace("%value%", "" + 5000000);
					defiTextA[16].setText("" + texte);
					defiTextB[16].setText("" + getString(R.string.textTypeDefi4b));
				}

				if (scoreCumule >= 10000000) {
					defiElement[17].setVisibility(View.VISIBLE);
					defiEcusson[17].setVisibility(View.VISIBLE);
					defiEcussonBis[17].setVisibility(10);
					defiGain[17].setVisibility(10);
					defiPiece[17].setVisibility(10);

					defiProgressBar[17].setProgress(100);
					defiPourcentage[17].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi4c)
							.replace("%value%", "" + 10000000);
					defiTextA[17].setText("" + texte);
					defiTextB[17].setText("" + getString(R.string.textTypeDefi4d));
				} else {
					defiElement[17].setVisibility(10);
					defiEcusson[17].setVisibility(10);
					defiEcussonBis[17].setVisibility(View.VISIBLE);
					defiGain[17].setVisibility(View.VISIBLE);
					defiPiece[17].setVisibility(View.VISIBLE);

					defiProgressBar[17].setProgress((int) ((scoreCumule / 10000000f) * 100));
					defiPourcentage[17].setText(defiProgressBar[17].getProgress() + " %");

					texte = getString(R.string.textTypeDefi4a)
							.replace("%value%", "" + 10000000);
					defiTextA[17].setText("" + texte);
					defiTextB[17].setText("" + getString(R.string.textTypeDefi4b));
				}

				if (scoreCumule >= 100000000) {
					defiElement[18].setVisibility(View.VISIBLE);
					defiEcusson[18].setVisibility(View.VISIBLE);
					defiEcussonBis[18].setVisibility(10);
					defiGain[18].setVisibility(10);
					defiPiece[18].setVisibility(10);

					defiProgressBar[18].setProgress(100);
					defiPourcentage[18].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi4c)
							.replace("%value%", "" + 100000000);
					defiTextA[18].setText("" + texte);
					defiTextB[18].setText("" + getString(R.string.textTypeDefi4d));
				} else {
					defiElement[18].setVisibility(10);
					defiEcusson[18].setVisibility(10);
					defiEcussonBis[18].setVisibility(View.VISIBLE);
					defiGain[18].setVisibility(View.VISIBLE);
					defiPiece[18].setVisibility(View.VISIBLE);

					defiProgressBar[18].setProgress((int) ((scoreCumule / 100000000f) * 100));
					defiPourcentage[18].setText(defiProgressBar[18].getProgress() + " %");

					texte = getString(R.string.textTypeDefi4a)
							.replace("%value%", "" + 100000000);
					defiTextA[18].setText("" + texte);
					defiTextB[18].setText("" + getString(R.string.textTypeDefi4b));
				}

				// Challenges 19 to 24 use level with thresholds 5, 10, 15, 20, 25 and 30. For
				// example, level 3 of 5 gives 60 %.
				if (level >= 5) {
					defiElement[19].setVisibility(View.VISIBLE);
					defiEcusson[19].setVisibility(View.VISIBLE);
					defiEcussonBis[19].setVisibility(10);
					defiGain[19].setVisibility(10);
					defiPiece[19].setVisibility(10);

					defiProgressBar[19].setProgress(100);
					defiPourcentage[19].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi5c)
							.replace("%value%", "" + 5);
					defiTextA[19].setText("" + texte);
					defiTextB[19].setText("" + getString(R.string.textTypeDefi5d));
				} else {
					defiElement[19].setVisibility(10);
					defiEcusson[19].setVisibility(10);
					defiEcussonBis[19].setVisibility(View.VISIBLE);
					defiGain[19].setVisibility(View.VISIBLE);
					defiPiece[19].setVisibility(View.VISIBLE);

					defiProgressBar[19].setProgress((int) ((level / 5f) * 100));
					defiPourcentage[19].setText(defiProgressBar[19].getProgress() + " %");

					// When pending, challenges 19 to 24 put the threshold in defiTextB through 5b
					// and leave defiTextA plain. When reached, the threshold is in defiTextA
					// through 5c.
					defiTextA[19].setText("" + getString(R.string.textTypeDefi5a));

					texte = getString(R.string.textTypeDefi5b)
							.replace("%value%", "" + 5);
					defiTextB[19].setText("" + texte);
				}

				if (level >= 10) {
					defiElement[20].setVisibility(View.VISIBLE);
					defiEcusson[20].setVisibility(View.VISIBLE);
					defiEcussonBis[20].setVisibility(10);
					defiGain[20].setVisibility(10);
					defiPiece[20].setVisibility(10);

					defiProgressBar[20].setProgress(100);
					defiPourcentage[20].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi5c)
							.replace("%value%", "" + 10);
					defiTextA[20].setText("" + texte);
					defiTextB[20].setText("" + getString(R.string.textTypeDefi5d));
				} else {
					defiElement[20].setVisibility(10);
					defiEcusson[20].setVisibility(10);
					defiEcussonBis[20].setVisibility(View.VISIBLE);
					defiGain[20].setVisibility(View.VISIBLE);
					defiPiece[20].setVisibility(View.VISIBLE);

					defiProgressBar[20].setProgress((int) ((level / 10f) * 100));
					defiPourcentage[20].setText(defiProgressBar[20].getProgress() + " %");

					defiTextA[20].setText("" + getString(R.string.textTypeDefi5a));

					texte = getString(R.string.textTypeDefi5b)
							.replace("%value%", "" + 10);
					defiTextB[20].setText("" + texte);
				}

				if (level >= 15) {
					defiElement[21].setVisibility(View.VISIBLE);
					defiEcusson[21].setVisibility(View.VISIBLE);
					defiEcussonBis[21].setVisibility(10);
					defiGain[21].setVisibility(10);
					defiPiece[21].setVisibility(10);

					defiProgressBar[21].setProgress(100);
					defiPourcentage[21].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi5c)
							.replace("%value%", "" + 15);
					defiTextA[21].setText("" + texte);
					defiTextB[21].setText("" + getString(R.string.textTypeDefi5d));
				} else {
					defiElement[21].setVisibility(10);
					defiEcusson[21].setVisibility(10);
					defiEcussonBis[21].setVisibility(View.VISIBLE);
					defiGain[21].setVisibility(View.VISIBLE);
					defiPiece[21].setVisibility(View.VISIBLE);

					defiProgressBar[21].setProgress((int) ((level / 15f) * 100));
					defiPourcentage[21].setText(defiProgressBar[21].getProgress() + " %");

					defiTextA[21].setText("" + getString(R.string.textTypeDefi5a));

					texte = getString(R.string.textTypeDefi5b)
							.replace("%value%", "" + 15);
					defiTextB[21].setText("" + texte);
				}

				if (level >= 20) {
					defiElement[22].setVisibility(View.VISIBLE);
					defiEcusson[22].setVisibility(View.VISIBLE);
					defiEcussonBis[22].setVisibility(10);
					defiGain[22].setVisibility(10);
					defiPiece[22].setVisibility(10);

					defiProgressBar[22].setProgress(100);
					defiPourcentage[22].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi5c)
							.replace("%value%", "" + 20);
					defiTextA[22].setText("" + texte);
					defiTextB[22].setText("" + getString(R.string.textTypeDefi5d));
				} else {
					defiElement[22].setVisibility(10);
					defiEcusson[22].setVisibility(10);
					defiEcussonBis[22].setVisibility(View.VISIBLE);
					defiGain[22].setVisibility(View.VISIBLE);
					defiPiece[22].setVisibility(View.VISIBLE);

					defiProgressBar[22].setProgress((int) ((level / 20f) * 100));
					defiPourcentage[22].setText(defiProgressBar[22].getProgress() + " %");

					defiTextA[22].setText("" + getString(R.string.textTypeDefi5a));

					texte = getString(R.string.textTypeDefi5b)
							.replace("%value%", "" + 20);
					defiTextB[22].setText("" + texte);
				}

				if (level >= 25) {
					defiElement[23].setVisibility(View.VISIBLE);
					defiEcusson[23].setVisibility(View.VISIBLE);
					defiEcussonBis[23].setVisibility(10);
					defiGain[23].setVisibility(10);
					defiPiece[23].setVisibility(10);

					defiProgressBar[23].setProgress(100);
					defiPourcentage[23].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi5c)
							.replace("%value%", "" + 25);
					defiTextA[23].setText("" + texte);
					defiTextB[23].setText("" + getString(R.string.textTypeDefi5d));
				} else {
					defiElement[23].setVisibility(10);
					defiEcusson[23].setVisibility(10);
					defiEcussonBis[23].setVisibility(View.VISIBLE);
					defiGain[23].setVisibility(View.VISIBLE);
					defiPiece[23].setVisibility(View.VISIBLE);

					defiProgressBar[23].setProgress((int) ((level / 25f) * 100));
					defiPourcentage[23].setText(defiProgressBar[23].getProgress() + " %");

					defiTextA[23].setText("" + getString(R.string.textTypeDefi5a));

					texte = getString(R.string.textTypeDefi5b)
							.replace("%value%", "" + 25);
					defiTextB[23].setText("" + texte);
				}

				if (level >= 30) {
					defiElement[24].setVisibility(View.VISIBLE);
					defiEcusson[24].setVisibility(View.VISIBLE);
					defiEcussonBis[24].setVisibility(10);
					defiGain[24].setVisibility(10);
					defiPiece[24].setVisibility(10);

					defiProgressBar[24].setProgress(100);
					defiPourcentage[24].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi5c)
							.replace("%value%", "" + 30);
					defiTextA[24].setText("" + texte);
					defiTextB[24].setText("" + getString(R.string.textTypeDefi5d));
				} else {
					defiElement[24].setVisibility(10);
					defiEcusson[24].setVisibility(10);
					defiEcussonBis[24].setVisibility(View.VISIBLE);
					defiGain[24].setVisibility(View.VISIBLE);
					defiPiece[24].setVisibility(View.VISIBLE);

					defiProgressBar[24].setProgress((int) ((level / 30f) * 100));
					defiPourcentage[24].setText(defiProgressBar[24].getProgress() + " %");

					defiTextA[24].setText("" + getString(R.string.textTypeDefi5a));

					texte = getString(R.string.textTypeDefi5b)
							.replace("%value%", "" + 30);
					defiTextB[24].setText("" + texte);
				}

				// Challenges 25 to 31 use nbPartieBoosts with thresholds 5, 20, 50, 100, 500, 1000
				// and 5000.
				if (nbPartieBoosts >= 5) {
					defiElement[25].setVisibility(View.VISIBLE);
					defiEcusson[25].setVisibility(View.VISIBLE);
					defiEcussonBis[25].setVisibility(10);
					defiGain[25].setVisibility(10);
					defiPiece[25].setVisibility(10);

					defiProgressBar[25].setProgress(100);
					defiPourcentage[25].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi6c)
							.replace("%value%", "" + 5);
					defiTextA[25].setText("" + texte);
					defiTextB[25].setText("" + getString(R.string.textTypeDefi6d));
				} else {
					defiElement[25].setVisibility(10);
					defiEcusson[25].setVisibility(10);
					defiEcussonBis[25].setVisibility(View.VISIBLE);
					defiGain[25].setVisibility(View.VISIBLE);
					defiPiece[25].setVisibility(View.VISIBLE);

					defiProgressBar[25].setProgress((int) ((nbPartieBoosts / 5f) * 100));
					defiPourcentage[25].setText(defiProgressBar[25].getProgress() + " %");

					texte = getString(R.string.textTypeDefi6a)
							.replace("%value%", "" + 5);
					defiTextA[25].setText("" + texte);
					defiTextB[25].setText("" + getString(R.string.textTypeDefi6b));
				}

				if (nbPartieBoosts >= 20) {
					defiElement[26].setVisibility(View.VISIBLE);
					defiEcusson[26].setVisibility(View.VISIBLE);
					defiEcussonBis[26].setVisibility(10);
					defiGain[26].setVisibility(10);
					defiPiece[26].setVisibility(10);

					defiProgressBar[26].setProgress(100);
					defiPourcentage[26].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi6c)
							.replace("%value%", "" + 20);
					defiTextA[26].setText("" + texte);
					defiTextB[26].setText("" + getString(R.string.textTypeDefi6d));
				} else {
					defiElement[26].setVisibility(10);
					defiEcusson[26].setVisibility(10);
					defiEcussonBis[26].setVisibility(View.VISIBLE);
					defiGain[26].setVisibility(View.VISIBLE);
					defiPiece[26].setVisibility(View.VISIBLE);

					defiProgressBar[26].setProgress((int) ((nbPartieBoosts / 20f) * 100));
					defiPourcentage[26].setText(defiProgressBar[26].getProgress() + " %");

					texte = getString(R.string.textTypeDefi6a)
							.replace("%value%", "" + 20);
					defiTextA[26].setText("" + texte);
					defiTextB[26].setText("" + getString(R.string.textTypeDefi6b));
				}

				if (nbPartieBoosts >= 50) {
					defiElement[27].setVisibility(View.VISIBLE);
					defiEcusson[27].setVisibility(View.VISIBLE);
					defiEcussonBis[27].setVisibility(10);
					defiGain[27].setVisibility(10);
					defiPiece[27].setVisibility(10);

					defiProgressBar[27].setProgress(100);
					defiPourcentage[27].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi6c)
							.replace("%value%", "" + 50);
					defiTextA[27].setText("" + texte);
					defiTextB[27].setText("" + getString(R.string.textTypeDefi6d));
				} else {
					defiElement[27].setVisibility(10);
					defiEcusson[27].setVisibility(10);
					defiEcussonBis[27].setVisibility(View.VISIBLE);
					defiGain[27].setVisibility(View.VISIBLE);
					defiPiece[27].setVisibility(View.VISIBLE);

					defiProgressBar[27].setProgress((int) ((nbPartieBoosts / 50f) * 100));
					defiPourcentage[27].setText(defiProgressBar[27].getProgress() + " %");

					texte = getString(R.string.textTypeDefi6a)
							.replace("%value%", "" + 50);
					defiTextA[27].setText("" + texte);
					defiTextB[27].setText("" + getString(R.string.textTypeDefi6b));
				}

				if (nbPartieBoosts >= 100) {
					defiElement[28].setVisibility(View.VISIBLE);
					defiEcusson[28].setVisibility(View.VISIBLE);
					defiEcussonBis[28].setVisibility(10);
					defiGain[28].setVisibility(10);
					defiPiece[28].setVisibility(10);

					defiProgressBar[28].setProgress(100);
					defiPourcentage[28].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi6c)
							.replace("%value%", "" + 100);
					defiTextA[28].setText("" + texte);
					defiTextB[28].setText("" + getString(R.string.textTypeDefi6d));
				} else {
					defiElement[28].setVisibility(10);
					defiEcusson[28].setVisibility(10);
					defiEcussonBis[28].setVisibility(View.VISIBLE);
					defiGain[28].setVisibility(View.VISIBLE);
					defiPiece[28].setVisibility(View.VISIBLE);

					defiProgressBar[28].setProgress((int) ((nbPartieBoosts / 100f) * 100));
					defiPourcentage[28].setText(defiProgressBar[28].getProgress() + " %");

					texte = getString(R.string.textTypeDefi6a)
							.replace("%value%", "" + 100);
					defiTextA[28].setText("" + texte);
					defiTextB[28].setText("" + getString(R.string.textTypeDefi6b));
				}

				if (nbPartieBoosts >= 500) {
					defiElement[29].setVisibility(View.VISIBLE);
					defiEcusson[29].setVisibility(View.VISIBLE);
					defiEcussonBis[29].setVisibility(10);
					defiGain[29].setVisibility(10);
					defiPiece[29].setVisibility(10);

					defiProgressBar[29].setProgress(100);
					defiPourcentage[29].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi6c)
							.replace("%value%", "" + 500);
					defiTextA[29].setText("" + texte);
					defiTextB[29].setText("" + getString(R.string.textTypeDefi6d));
				} else {
					defiElement[29].setVisibility(10);
					defiEcusson[29].setVisibility(10);
					defiEcussonBis[29].setVisibility(View.VISIBLE);
					defiGain[29].setVisibility(View.VISIBLE);
					defiPiece[29].setVisibility(View.VISIBLE);

					defiProgressBar[29].setProgress((int) ((nbPartieBoosts / 500f) * 100));
					defiPourcentage[29].setText(defiProgressBar[29].getProgress() + " %");

					texte = getString(R.string.textTypeDefi6a)
							.replace("%value%", "" + 500);
					defiTextA[29].setText("" + texte);
					defiTextB[29].setText("" + getString(R.string.textTypeDefi6b));
				}

				if (nbPartieBoosts >= 1000) {
					defiElement[30].setVisibility(View.VISIBLE);
					defiEcusson[30].setVisibility(View.VISIBLE);
					defiEcussonBis[30].setVisibility(10);
					defiGain[30].setVisibility(10);
					defiPiece[30].setVisibility(10);

					defiProgressBar[30].setProgress(100);
					defiPourcentage[30].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi6c)
							.replace("%value%", "" + 1000);
					defiTextA[30].setText("" + texte);
					defiTextB[30].setText("" + getString(R.string.textTypeDefi6d));
				} else {
					defiElement[30].setVisibility(10);
					defiEcusson[30].setVisibility(10);
					defiEcussonBis[30].setVisibility(View.VISIBLE);
					defiGain[30].setVisibility(View.VISIBLE);
					defiPiece[30].setVisibility(View.VISIBLE);

					defiProgressBar[30].setProgress((int) ((nbPartieBoosts / 1000f) * 100));
					defiPourcentage[30].setText(defiProgressBar[30].getProgress() + " %");

					texte = getString(R.string.textTypeDefi6a)
							.replace("%value%", "" + 1000);
					defiTextA[30].setText("" + texte);
					defiTextB[30].setText("" + getString(R.string.textTypeDefi6b));
				}

				if (nbPartieBoosts >= 5000) {
					defiElement[31].setVisibility(View.VISIBLE);
					defiEcusson[31].setVisibility(View.VISIBLE);
					defiEcussonBis[31].setVisibility(10);
					defiGain[31].setVisibility(10);
					defiPiece[31].setVisibility(10);

					defiProgressBar[31].setProgress(100);
					defiPourcentage[31].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi6c)
							.replace("%value%", "" + 5000);
					defiTextA[31].setText("" + texte);
					defiTextB[31].setText("" + getString(R.string.textTypeDefi6d));
				} else {
					defiElement[31].setVisibility(10);
					defiEcusson[31].setVisibility(10);
					defiEcussonBis[31].setVisibility(View.VISIBLE);
					defiGain[31].setVisibility(View.VISIBLE);
					defiPiece[31].setVisibility(View.VISIBLE);

					defiProgressBar[31].setProgress((int) ((nbPartieBoosts / 5000f) * 100));
					defiPourcentage[31].setText(defiProgressBar[31].getProgress() + " %");

					texte = getString(R.string.textTypeDefi6a)
							.replace("%value%", "" + 5000);
					defiTextA[31].setText("" + texte);
					defiTextB[31].setText("" + getString(R.string.textTypeDefi6b));
				}

				// Challenges 32 to 35 use nbFriends with thresholds 3, 10, 15 and 25. nbFriends
				// starts at 0, so these bars show 0 % until it is set.
				if (nbFriends >= 3) {
					defiElement[32].setVisibility(View.VISIBLE);
					defiEcusson[32].setVisibility(View.VISIBLE);
					defiEcussonBis[32].setVisibility(10);
					defiGain[32].setVisibility(10);
					defiPiece[32].setVisibility(10);

					defiProgressBar[32].setProgress(100);
					defiPourcentage[32].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi7c)
							.replace("%value%", "" + 3);
					defiTextA[32].setText("" + texte);
					defiTextB[32].setText("" + getString(R.string.textTypeDefi7d));
				} else {
					defiElement[32].setVisibility(10);
					defiEcusson[32].setVisibility(10);
					defiEcussonBis[32].setVisibility(View.VISIBLE);
					defiGain[32].setVisibility(View.VISIBLE);
					defiPiece[32].setVisibility(View.VISIBLE);

					// Truncation shows here: 1 friend of 3 gives 33 and 2 of 3 gives 66, not 67.
					defiProgressBar[32].setProgress((int) ((nbFriends / 3f) * 100));
					defiPourcentage[32].setText(defiProgressBar[32].getProgress() + " %");

					texte = getString(R.string.textTypeDefi7a)
							.replace("%value%", "" + 3);
					defiTextA[32].setText("" + texte);
					defiTextB[32].setText("" + getString(R.string.textTypeDefi7b));
				}

				if (nbFriends >= 10) {
					defiElement[33].setVisibility(View.VISIBLE);
					defiEcusson[33].setVisibility(View.VISIBLE);
					defiEcussonBis[33].setVisibility(10);
					defiGain[33].setVisibility(10);
					defiPiece[33].setVisibility(10);

					defiProgressBar[33].setProgress(100);
					defiPourcentage[33].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi7c)
							.replace("%value%", "" + 10);
					defiTextA[33].setText("" + texte);
					defiTextB[33].setText("" + getString(R.string.textTypeDefi7d));
				} else {
					defiElement[33].setVisibility(10);
					defiEcusson[33].setVisibility(10);
					defiEcussonBis[33].setVisibility(View.VISIBLE);
					defiGain[33].setVisibility(View.VISIBLE);
					defiPiece[33].setVisibility(View.VISIBLE);

					defiProgressBar[33].setProgress((int) ((nbFriends / 10f) * 100));
					defiPourcentage[33].setText(defiProgressBar[33].getProgress() + " %");

					texte = getString(R.string.textTypeDefi7a)
							.replace("%value%", "" + 10);
					defiTextA[33].setText("" + texte);
					defiTextB[33].setText("" + getString(R.string.textTypeDefi7b));
				}

				if (nbFriends >= 15) {
					defiElement[34].setVisibility(View.VISIBLE);
					defiEcusson[34].setVisibility(View.VISIBLE);
					defiEcussonBis[34].setVisibility(10);
					defiGain[34].setVisibility(10);
					defiPiece[34].setVisibility(10);

					defiProgressBar[34].setProgress(100);
					defiPourcentage[34].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi7c)
							.replace("%value%", "" + 15);
					defiTextA[34].setText("" + texte);
					defiTextB[34].setText("" + getString(R.string.textTypeDefi7d));
				} else {
					defiElement[34].setVisibility(10);
					defiEcusson[34].setVisibility(10);
					defiEcussonBis[34].setVisibility(View.VISIBLE);
					defiGain[34].setVisibility(View.VISIBLE);
					defiPiece[34].setVisibility(View.VISIBLE);

					defiProgressBar[34].setProgress((int) ((nbFriends / 15f) * 100));
					defiPourcentage[34].setText(defiProgressBar[34].getProgress() + " %");

					texte = getString(R.string.textTypeDefi7a)
							.replace("%value%", "" + 15);
					defiTextA[34].setText("" + texte);
					defiTextB[34].setText("" + getString(R.string.textTypeDefi7b));
				}

				if (nbFriends >= 25) {
					defiElement[35].setVisibility(View.VISIBLE);
					defiEcusson[35].setVisibility(View.VISIBLE);
					defiEcussonBis[35].setVisibility(10);
					defiGain[35].setVisibility(10);
					defiPiece[35].setVisibility(10);

					defiProgressBar[35].setProgress(100);
					defiPourcentage[35].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi7c)
							.replace("%value%", "" + 25);
					defiTextA[35].setText("" + texte);
					defiTextB[35].setText("" + getString(R.string.textTypeDefi7d));
				} else {
					defiElement[35].setVisibility(10);
					defiEcusson[35].setVisibility(10);
					defiEcussonBis[35].setVisibility(View.VISIBLE);
					defiGain[35].setVisibility(View.VISIBLE);
					defiPiece[35].setVisibility(View.VISIBLE);

					defiProgressBar[35].setProgress((int) ((nbFriends / 25f) * 100));
					defiPourcentage[35].setText(defiProgressBar[35].getProgress() + " %");

					texte = getString(R.string.textTypeDefi7a)
							.replace("%value%", "" + 25);
					defiTextA[35].setText("" + texte);
					defiTextB[35].setText("" + getString(R.string.textTypeDefi7b));
				}

				// The total is refreshed after all 36 panels, within the same UI-thread pass.
				checkNbDefisTotal();
			}
		});
	}

	/**
	 * Verifier le nombre de defis realise par le joueur
	 */
	public void checkNbDefisTotal()
	{
		int i;
		// The total is counted from defiRealise, not from the thresholds tested in
		// initialiserDefis, and this class never writes defiRealise. The panels and this count
		// agree only while defiRealise is kept in step with those thresholds. The fixed bound 36
		// requires defiRealise to hold at least 36 entries.
		int nbDefis = 0;

		// Compter le nombre de defis réalisés
		for (i=0; i < 36; i++)
			if (defiRealise[i])
				nbDefis++;
		// Stored before the null check, so the total is kept even when no text exists to show it.
		nbDefiRealiseTotal = nbDefis;

		// textDefis1 may still be null if this runs before the scene text is created. The text
		// then reads like "<textDefis> 12/ 36".
		if (textDefis1 != null)
		{
			// Afficher le texte
			textDefis1.setText(getString(R.string.textDefis) + " " + nbDefis + "/ 36");
		}

	}
	
}
