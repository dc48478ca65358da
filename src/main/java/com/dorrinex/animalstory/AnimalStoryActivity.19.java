package com.dorrinex.animalstory;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrinex.lib.billing.DorrinexBilling;
import com.dorrinex.lib.billing.DorrinexBillingListener;
import com.dorrinex.lib.facebook.DorrinexFacebook;
import com.dorrinex.lib.webservice.IWSCallback;
import com.flurry.android.FlurryAgent;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import com.tapjoy.TapjoyFeaturedAppObject;
import java.util.Date;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Game activity holding the 7x7 match-three board, sounds, music, score and the billing, Facebook
 * and Tapjoy hooks.
 */
public class AnimalStoryActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, TapjoyFeaturedAppNotifier, IWSCallback {

	public boolean sonsFx;
	public boolean sonsMusic;
	private DorrinexFacebook aFacebook;
	public static DorrinexBilling aBilling;
	private DorrinexBillingListener billingL;
	private TapJoyListener tapjoyListener;
	public Music musicMenu;
	public Music musicMenu2;
	public Music musicGame;
	public Music musicGame2;
	public Sound sonPieceCharge1;
	public Sound sonPieceCharge2;
	public Sound sonLapin1;
	public Sound sonLapin2;
	public Sound sonCerf1;
	public Sound sonCerf2;
	public Sound sonAigle1;
	public Sound sonAigle2;
	public Sound sonOurs1;
	public Sound sonOurs2;
	public Sound sonRenard1;
	public Sound sonRenard2;
	public Sound sonsFxanglier1;
	public Sound sonsFxanglier2;
	public Sound sonPingouin1;
	public Sound sonPingouin2;
	public Sound sonOursBis1;
	public Sound sonOursBis2;
	public Sound sonBaleine1;
	public Sound sonBaleine2;
	public Sound sonOrque1;
	public Sound sonOrque2;
	public Sound sonMorse1;
	public Sound sonMorse2;
	public Sound sonHusky1;
	public Sound sonHusky2;
	public int monde;
	public boolean textureCharge = false;
	public TextView textChargement;
	public TextView textPourcentage;
	public ProgressBar progressBarChargement;
	public boolean partieStart = false;
	public int entierA;
	public Coordonnee coord1;
	public Coordonnee coord2;
	public Intent notif;
	public int min = 5;
	public int sec = 0;
	public SharedPreferences.Editor editor;
	public int nbCoeur;
	public AnimatedSpritePiece[][] plateauMonde;
	public int multiplicateur = 1;
	public int nbAlignementSimultane = 0;
	public int plateauWidth = 7;
	public int plateauHeight = 7;
	public int random;
	public int score=0;
	public ChangeableText textScore;


	
	
	////////////////////////////////////////////////////////////
	// On match 3
	////////////////////////////////////////////////////////////

	public boolean isAlignementPossible() {
		// The first loop looks for three equal states along the second index, the second loop
		// along the first index; it returns on the first run found.
		boolean trouve = true;
		for (int i = 0; i < plateauWidth; i++) {
			for (int j = 0; j < plateauHeight - 2; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i][j + 1]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i][j + 2]
								.getEtat()) {
					return trouve;
				}
			}
		}
		for (int i = 0; i < plateauWidth - 2; i++) {
			for (int j = 0; j < plateauHeight; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i + 1][j]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i + 2][j]
								.getEtat()) {
					return trouve;
				}
			}
		}
		return false;

	}

	public void pieceModeArcEnCiel() {

		for (int i = 0; i < plateauWidth; i++) {
			for (int j = 0; j < plateauHeight - 2; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i][j + 1]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i][j + 2]
								.getEtat()) {
					plateauMonde[i][j].modeArcEnCiel();
					plateauMonde[i][j + 1].modeArcEnCiel();
					plateauMonde[i][j + 2].modeArcEnCiel();
				}
			}
		}
		for (int i = 0; i < plateauWidth - 2; i++) {
			for (int j = 0; j < plateauHeight; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i + 1][j]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i + 2][j]
								.getEtat()) {
					plateauMonde[i][j].modeArcEnCiel();
					plateauMonde[i + 1][j].modeArcEnCiel();
					plateauMonde[i + 2][j].modeArcEnCiel();
				}
			}
		}

	}

	/**
	 * Swaps the two pieces, tests the whole board for a run of three, and swaps them back before
	 * either return, so the board is left as it was.
	 */
	public boolean isPossibleToCombinate() {
		boolean trouve = true;
		entierA = plateauMonde[coord1.getX()][coord1.getY()].getEtat();
		plateauMonde[coord1.getX()][coord1.getY()]
				.setEtat(plateauMonde[coord2.getX()][coord2.getY()].getEtat());
		plateauMonde[coord2.getX()][coord2.getY()].setEtat(entierA);
		for (int i = 0; i < plateauWidth; i++) {
			for (int j = 0; j < plateauHeight - 2; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i][j + 1]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i][j + 2]
								.getEtat()) {
					entierA = plateauMonde[coord1.getX()][coord1.getY()]
							.getEtat();
					plateauMonde[coord1.getX()][coord1.getY()]
							.setEtat(plateauMonde[coord2.getX()][coord2.getY()]
									.getEtat());
					plateauMonde[coord2.getX()][coord2.getY()].setEtat(entierA);
					return trouve;
				}
			}
		}
		for (int i = 0; i < plateauWidth - 2; i++) {
			for (int j = 0; j < plateauHeight; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i + 1][j]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i + 2][j]
								.getEtat()) {
					entierA = plateauMonde[coord1.getX()][coord1.getY()]
							.getEtat();
					plateauMonde[coord1.getX()][coord1.getY()]
							.setEtat(plateauMonde[coord2.getX()][coord2.getY()]
									.getEtat());
					plateauMonde[coord2.getX()][coord2.getY()].setEtat(entierA);
					return trouve;
				}
			}
		}
		// No run was found, so the swap is undone here as well.
		entierA = plateauMonde[coord1.getX()][coord1.getY()].getEtat();
		plateauMonde[coord1.getX()][coord1.getY()]
				.setEtat(plateauMonde[coord2.getX()][coord2.getY()].getEtat());
		plateauMonde[coord2.getX()][coord2.getY()].setEtat(entierA);
		return false;
	}

	/**
	 * A run of four gives two overlapping runs of three, so nbAlignementSimultane goes up by 2;
	 * cells already marked are not scored again by explose.
	 */
	public void alignement3case() {
		for (int i = 0; i < plateauWidth; i++) {
			for (int j = 0; j < plateauHeight - 2; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i][j + 1]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i][j + 2]
								.getEtat()) {
					explose(i, j);
					explose(i, j + 1);
					explose(i, j + 2);
					nbAlignementSimultane++;
				}
			}
		}
		for (int i = 0; i < plateauWidth - 2; i++) {
			for (int j = 0; j < plateauHeight; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i + 1][j]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i + 2][j]
								.getEtat()) {
					explose(i, j);
					explose(i + 1, j);
					explose(i + 2, j);
					nbAlignementSimultane++;
				}
			}
		}
	}

	/**
	 * Marks the cell before any chained call, so when a charged piece's blast reaches a cell
	 * already marked it returns here and the chain reaction always ends.
	 */
	public void explose(int x, int y) {
		// Si explosion déjà prévu on ne fait rien (on attend que l'animation
		// soit terminée)
		if (plateauMonde[x][y].isExploseNextTour()) {
			return;
		} else {
			// States 70, 80, 90, 100 and 110 never explode, even inside a run or a blast.
			if (plateauMonde[x][y].getEtat() == 70
					|| plateauMonde[x][y].getEtat() == 80
					|| plateauMonde[x][y].getEtat() == 90
					|| plateauMonde[x][y].getEtat() == 100
					|| plateauMonde[x][y].getEtat() == 110) {
				return;
			} else {
				plateauMonde[x][y].setExploseNextTour(true);

				if (plateauMonde[x][y].getEtatCharge() == 1) {

					if (sonsFx) {
						sonPieceCharge1.play();
					}

					score += (450 * multiplicateur);
					textScore.setText(score + "pts");
					// Right-aligns the score so its right edge stays at x = 470 as the text grows.
					textScore.setPosition(470.0F - textScore.getWidth(),
							20);
					// The charge is cleared so this bonus scores once; with multiplicateur 2 this
					// blast gives 900 points.
					plateauMonde[x][y].setEtatCharge(0);
					for (int i = x - 1; i <= x + 1; i++) {
						for (int j = y - 1; j <= y + 1; j++) {
							// The bound is the literal 7, which matches the default plateauWidth
							// and plateauHeight.
							if (i < 0 || i >= 7 || j < 0 || j >= 7) {
								continue;
							} else {
								if (plateauMonde[i][j].isExploseNextTour()) {
									continue;
								} else {
									explose(i, j);
								}
							}
						}
					}
					return;
				}
				if (plateauMonde[x][y].getEtatCharge() == 2) {

					if (sonsFx) {
						sonPieceCharge2.play();
					}
					// With multiplicateur 3 this gives 2700 points, then the piece's whole column
					// and row are marked.
					score += (900 * multiplicateur);
					textScore.setText(score + "pts");
					textScore.setPosition(470.0F - textScore.getWidth(),
							20);
					plateauMonde[x][y].setEtatCharge(0);
					for (int j = 0; j < 7; j++) {
						if (plateauMonde[x][j].isExploseNextTour()) {
							continue;
						} else {
							explose(x, j);
						}
					}
					for (int i = 0; i < 7; i++) {
						if (plateauMonde[i][y].isExploseNextTour()) {
							continue;
						} else {
							explose(i, y);
						}
					}
					return;
				}
			}
		}
	}

	public void AlignementInitCases() {
		for (int i = 0; i < plateauWidth; i++) {
			for (int j = 0; j < plateauHeight - 2; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i][j + 1]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i][j + 2]
								.getEtat()) {
					// Math.random() * 5 truncates to 0..4, so each rerolled cell gets 10, 20, 30,
					// 40 or 50; this never produces 60.
					random = (int) (Math.random() * 5) + 1;
					plateauMonde[i][j].setEtat(random * 10);
					random = (int) (Math.random() * 5) + 1;
					plateauMonde[i][j + 1].setEtat(random * 10);
					random = (int) (Math.random() * 5) + 1;
					plateauMonde[i][j + 2].setEtat(random * 10);
				}
			}
		}
		for (int i = 0; i < plateauWidth - 2; i++) {
			for (int j = 0; j < plateauHeight; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i + 1][j]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i + 2][j]
								.getEtat()) {
					random = (int) (Math.random() * 5) + 1;
					plateauMonde[i][j].setEtat(random * 10);
					random = (int) (Math.random() * 5) + 1;
					plateauMonde[i + 1][j].setEtat(random * 10);
					random = (int) (Math.random() * 5) + 1;
					plateauMonde[i + 2][j].setEtat(random * 10);
				}
			}
		}

	}

	/**
	 * Only monde 1 and 2 have sounds; any other world plays nothing. A piece with charge 1 plays
	 * the first variant, any other charge plays the second.
	 */
	public void playSonAnimaux(int x, int y) {
		if (sonsFx) {
			if (plateauMonde[x][y].getEtat() == 10) {
				if (plateauMonde[x][y].getEtatCharge() == 1) {
					if(monde==1){
						sonLapin1.play();
					}else if(monde==2){
						sonPingouin1.play();
					}
				} else {
					if(monde==1){
						sonLapin2.play();
					}else if(monde==2){
						sonPingouin2.play();
					}
				}
			}
			else if (plateauMonde[x][y].getEtat() == 20) {
				if (plateauMonde[x][y].getEtatCharge() == 1) {
					if(monde==1){
						sonCerf1.play();
					}else if(monde==2){
						sonOursBis1.play();
					}
				} else {
					if(monde==1){
						sonCerf2.play();
					}else if(monde==2){
						sonOursBis2.play();
					}
				}
			}
			else if (plateauMonde[x][y].getEtat() == 30) {
				if (plateauMonde[x][y].getEtatCharge() == 1) {
					if(monde==1){
						sonAigle1.play();
					}else if(monde==2){
						sonBaleine1.play();
					}
				} else {
					if(monde==1){
						sonAigle2.play();
					}else if(monde==2){
						sonBaleine2.play();
					}
				}
			}
			else if (plateauMonde[x][y].getEtat() == 40) {
				if (plateauMonde[x][y].getEtatCharge() == 1) {
					if(monde==1){
						sonOurs1.play();
					}else if(monde==2){
						sonOrque1.play();
					}
				} else {
					if(monde==1){
						sonOurs2.play();
					}else if(monde==2){
						sonOrque2.play();
					}
				}
			}
			else if (plateauMonde[x][y].getEtat() == 50) {
				if (plateauMonde[x][y].getEtatCharge() == 1) {
					if(monde==1){
						sonRenard1.play();
					}else if(monde==2){
						sonMorse1.play();
					}
				} else {
					if(monde==1){
						sonRenard2.play();
					}else if(monde==2){
						sonMorse2.play();
					}
				}
			}
			else if (plateauMonde[x][y].getEtat() == 60) {
				if (plateauMonde[x][y].getEtatCharge() == 1) {
					if(monde==1){
						sonsFxanglier1.play();
					}else if(monde==2){
						sonHusky1.play();
					}
				} else {
					if(monde==1){
						sonsFxanglier2.play();
					}else if(monde==2){
						sonHusky2.play();
					}
				}
			}

		}
	}

	///////////////////////////////////////////
	// Liens dorrinex/facebook/twitter
	///////////////////////////////////////////

	

	public void startDorrinex() {

		Uri uriUrl = Uri.parse(getString(R.string.urlDorrinex));
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);

	}

	public void startTwitter() {
		Uri uriUrl = Uri.parse(getString(R.string.urlTwitter));
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);

	}

	public void startFacebook() {
		Uri uriUrl = Uri.parse(getString(R.string.urlFacebook));
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);

	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {

		super.onCreate(pSavedInstanceState);

		/* Billing */
		if (aBilling == null) {
			billingL = new BillingListener(this);

			aBilling = new DorrinexBilling(
					this,
					"YOUR_BILLING_PUBLIC_KEY");
			aBilling.addListener(billingL);
		}

		notif = new Intent(this, AnimalStoryNotif.class);
		// Stops the notification service that onBackPressed may have started when hearts ran out.
		stopService(notif);

	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		aBilling.onStart();

	}

	@Override
	protected void onStop() {

		super.onStop();
		FlurryAgent.onEndSession(this);
		// Only musicMenu and musicGame are null-checked; the second track of each pair is paused
		// on the assumption it was loaded with the first.
		if (musicMenu != null) {
			musicMenu.pause();
			musicMenu2.pause();
		}
		if (musicGame != null) {
			musicGame.pause();
			musicGame2.pause();
		}

		aBilling.onStop();

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (musicMenu != null) {
			musicMenu.pause();
			musicMenu2.pause();
		}
		if (musicGame != null) {
			musicGame.pause();
			musicGame2.pause();
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The loading screen is shown again and textureCharge is reset.
		textChargement.setVisibility(0);
		textPourcentage.setVisibility(10);
		progressBarChargement.setVisibility(10);
		setChargementVisible();
		textureCharge = false;
		// Resumes the game track when a game is running, otherwise the menu track, choosing by
		// monde.
		if (sonsMusic) {
			if (partieStart) {
				if(monde==1){
					musicGame.resume();
				}else if(monde==2){
					musicGame2.resume();
				}
			} else {
				if(monde==1){
					musicMenu.resume();
				}else if(monde==2){
					musicMenu2.resume();
				}
			}
		}

		if (tapjoyListener != null) {
			// Tapjoy points
			TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tapjoyListener);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		aBilling.removeListener(billingL);
		aBilling.onDestroy();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards to Facebook only when it exists and a result Intent came back.
		if (aFacebook != null && data != null) {
			aFacebook.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

		aBilling.removeListener(billingL);
		aBilling.onDestroy();
		editor.putInt("min", min);
		editor.putInt("sec", sec);

		Date dateA = new Date();
		editor.putLong("dateTel", dateA.getTime());
		// commit writes synchronously, so the timer and timestamp are stored before the process is
		// killed below.
		editor.commit();

		// The notification service is started only when no hearts are left.
		if (nbCoeur == 0) {
			// Converts the saved timer to milliseconds, e.g. 5 min 0 s gives 300000.
			long time = (min * 60 + sec) * 1000;
			notif.putExtra("time", time);
			startService(notif);
		}
		// Ends the whole process, which also drops the static billing instance.
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	@Override
	public void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject) {
		// Shows the featured-app ad, then calls redirectionAffichage.
		TapjoyConnect.getTapjoyConnectInstance().showFeaturedAppFullScreenAd();
		redirectionAffichage();

	}

	/**
	 * A failed featured-app request is ignored.
	 */
	@Override
	public void getFeaturedAppResponseFailed(String error) {

	}

}
