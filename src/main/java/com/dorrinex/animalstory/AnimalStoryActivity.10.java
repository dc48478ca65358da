package com.dorrinex.animalstory;

import android.widget.ImageView;

import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Game activity. The methods here lay out each menu screen on a 480-wide scene and compute the xp
 * bounds and bar for the current level.
 */
public class AnimalStoryActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, TapjoyFeaturedAppNotifier, IWSCallback {

	/**
	 * Current screen code. This file sets 10 or 12 (depending on level) for the ranking screens
	 * and 17 for the result screen.
	 */
	public int numEcran;

	public Sprite boutonQuit;
	public Sprite boutonSonMusic;

	public int bestScore;

	//----------------------ECRAN BEST SCORE SEMAINE----------------------------------------------------
	public Sprite boardGameMenu;
	public Sprite boardTournoi;
	public ChangeableText textTempsRestant;
	public Sprite barTournoi;

	public Text textMonde1;
	public Text textMonde2;

	public Text textBestScoreSemaine1;
	public Text textBestScoreSemaine2;
	public ChangeableText textBestScoreSemaine3;
	public Text textTournoiSemaine;
	public Text textPartage6;
	public Sprite boutonAccep;
	public Text textConnect1;
	public Text textConnect2;
	public Text textConnect3;

	public Sprite boutonEnleverPub;
	public Text textNoPubs;
	public boolean noPub = false;

	// ----------------------------ECRAN DEFIS-----------------------------------
	public ChangeableText textDefis1;
	public int nbDefiRealiseTotal;

	// ----------------------------ECRAN RESULT----------------------------------
	public Sprite podium;
	public Text textResult1;
	public Text textResult2;
	public ChangeableText textResult3;
	public ChangeableText textResult4;
	public ChangeableText textResult5;
	public ChangeableText textResult6;
	public ChangeableText textResult7;
	public ChangeableText textResult8;
	public ChangeableText textResult9;
	public ChangeableText textResult10;
	public ImageView photoUser1;
	public ImageView photoUser2;
	public ImageView photoUser3;
	/**
	 * Player's rank in the weekly result. Only 1, 2 and 3 get a podium message; any other value
	 * gets the generic pair of texts.
	 */
	public int resultPosUser = 0;
	public int resultScore1 = 0;
	public int resultScore2 = 0;
	public int resultScore3 = 0;
	public int resultScoreUser = 0;
	public String resultName1 = "";
	public String resultName2 = "";
	public String resultName3 = "";
	public String resultUrl1 = "";
	public String resultUrl2 = "";
	public String resultUrl3 = "";
	public boolean resultatSemaine = false;

	// ----------------------------ECRAN GAME MENU 2-----------------------------
	public Sprite fondGameMenu2;

	// ----------------------------ECRAN CREDITS---------------------------------
	public Text textCredits1;
	public Text textCredits2;
	public Rectangle rectCredits;
	public Sprite[] barCredits;
	public Text[] prixCredits;
	public Sprite bandeauPack6;
	public Text textBandeauPack6;
	public Sprite[] shopCredits;
	public Sprite packPiece1;
	public Sprite packPiece2;
	public Sprite packPiece3;
	public Sprite packPiece4;
	public Sprite packPiece5;
	public Sprite packPiece6;

	// ----------------------------XP--------------------------------------------
	public int level;
	public int xp;
	public Sprite barXp;
	/**
	 * Share of the current level's xp band. It lies in 0..100 while xp is between xpPlafondPrec
	 * and xpPlafond.
	 */
	public float pourcentage = 0;
	public int xpPlafond;
	public int xpPlafondPrec = 0;
	public int creditsGainLevel;

	/**
	 * Elements to display in 'Classement' window
	 */
	public void afficherEcranClassement() {

		afficherEcranGameMenu();

		// Players below level 3 get screen code 12 instead of 10, so the same board is tracked as
		// a different screen.
		if (level >= 3) {
			numEcran = 10;
		} else {
			numEcran = 12;
		}

		boardTournoi.setPosition(15, 191);
		barTournoi.setPosition(34, 219);
		boutonSonMusic.setPosition(404, 204);

		textTournoiSemaine.setPosition(38, 199);
		textTempsRestant.setPosition(50, 240);
		setClassementVisible();

	}

	/**
	 * Elements to display in 'Best Score Semaine' window
	 */
	public void afficherEcranBestScoreSemaine() {

		afficherEcranGameMenu();

		if (level >= 3) {
			numEcran = 10;
		} else {
			numEcran = 12;
		}

		boutonSonMusic.setPosition(409.5f, 192);

		// The centring pattern used throughout is (480 - width) / 2. For example, a 200-wide text
		// gets x = 140.
		textBestScoreSemaine1.setPosition((480 - textBestScoreSemaine1.getWidth()) / 2, 230);
		textBestScoreSemaine2.setPosition((480 - textBestScoreSemaine2.getWidth()) / 2, 262);

		textBestScoreSemaine3.setText(bestScore+"");
		textBestScoreSemaine3.setPosition((480 - textBestScoreSemaine3.getWidth()) / 2, 315);

		textConnect1.setPosition((480 - textConnect1.getWidth()) / 2, 435);
		textConnect2.setPosition((480 - textConnect2.getWidth()) / 2, 465);
		textConnect3.setPosition((480 - textConnect3.getWidth()) / 2, 495);

		boutonAccep.setPosition((480 - boutonAccep.getWidth()) / 2, 535);
		// Centred horizontally then moved 34 left, and centred vertically on boutonAccep so the
		// label sits on the button.
		textPartage6.setPosition((480 - textPartage6.getWidth()) / 2 - 34, boutonAccep.getY() + boutonAccep.getHeight() / 2 - textPartage6.getHeight() / 2);

	}

	/**
	 * Elements to display in 'Defis' window
	 */
	public void afficherEcranDefis() {

		afficherEcranGameMenu();

		boutonQuit.setPosition(25, 192);

		// The challenge total is fixed at 36 in the displayed count.
		textDefis1.setText(getString(R.string.textDefis) + " " + nbDefiRealiseTotal + "/36");
		textDefis1.setPosition((480 - textDefis1.getWidth()) / 2, 210);
		setDefisVisible();

	}

	/**
	 * Elements to display in 'Result' window
	 */
	public void afficherEcranResult() {

		afficherEcranGameMenu();
		setPhotoTournoiVisible();

		numEcran = 17;
		// Cleared when the result screen is shown, so the weekly result is displayed once per flag
		// set.
		resultatSemaine = false;

		// The photos are set from the UI thread because ImageView may only be touched there. An
		// empty URL skips the download, so that slot keeps whatever image it had.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (!resultUrl1.equals("")) {
					photoUser1.setImageBitmap(downloadFile(resultUrl1));
				}

				if (!resultUrl2.equals("")) {
					photoUser2.setImageBitmap(downloadFile(resultUrl2));
				}

				if (!resultUrl3.equals("")) {
					photoUser3.setImageBitmap(downloadFile(resultUrl3));
				}

			}
		});

		// Podium order: 2nd place goes on the left, 1st in the middle and 3rd on the right. The
		// slot layout below follows this order.
		textResult3.setText(resultScore2 + "");
		textResult4.setText(resultName2 + "");

		textResult5.setText(resultScore1 + "");
		textResult6.setText(resultName1 + "");

		textResult7.setText(resultScore3 + "");
		textResult8.setText(resultName3 + "");

		if (resultPosUser == 1) {
			textResult9.setText(getString(R.string.textResult3) + " " + getString(R.string.textResult3_1));
			textResult10.setText(getString(R.string.textResult4) + " " + resultScoreUser + " !");
		} else if (resultPosUser == 2) {
			textResult9.setText(getString(R.string.textResult3) + " " + getString(R.string.textResult3_2));
			textResult10.setText(getString(R.string.textResult4) + " " + resultScoreUser + " !");
		} else if (resultPosUser == 3) {
			textResult9.setText(getString(R.string.textResult3) + " " + getString(R.string.textResult3_3));
			textResult10.setText(getString(R.string.textResult4) + " " + resultScoreUser + " !");
		} else {
			textResult9.setText(getString(R.string.textResult5) + "");
			textResult10.setText(getString(R.string.textResult6) + "");
		}

		boutonQuit.setPosition(25, 192);
		podium.setPosition((480 - podium.getWidth()) / 2, 410);

		textResult1.setPosition((480 - textResult1.getWidth()) / 2, 215);
		textResult2.setPosition((480 - textResult2.getWidth()) / 2, 248);

		// Left podium slot, centred in the left half (0..240).
		textResult3.setPosition((240 - textResult3.getWidth()) / 2, 432);
		textResult4.setPosition((240 - textResult4.getWidth()) / 2, 452);

		// Centre slot, higher than the side slots (y 367 versus 432 and 447).
		textResult5.setPosition((480 - textResult5.getWidth()) / 2, 367);
		textResult6.setPosition((480 - textResult6.getWidth()) / 2, 387);

		// Right podium slot, centred in the right half (240..480).
		textResult7.setPosition((240 - textResult7.getWidth()) / 2 + 240, 447);
		textResult8.setPosition((240 - textResult8.getWidth()) / 2 + 240, 467);

		textResult9.setPosition((480 - textResult9.getWidth()) / 2, 560);
		textResult10.setPosition((480 - textResult10.getWidth()) / 2, 590);

	}

	/**
	 * Elements to display in 'Monde' window
	 */
	public void afficherEcranMonde() {

		afficherEcranGameMenu();

		boutonQuit.setPosition(25, 192);

		textMonde1.setPosition((480 - textMonde1.getWidth()) / 2, 242);
		textMonde2.setPosition((480 - textMonde2.getWidth()) / 2, 285);

		setMondeVisible();

	}

	/**
	 * Board used by the 'Credits' window
	 */
	public void afficherEcranGameMenu2() {

		elementsBoard();

		// Location ecran 2
		boardGameMenu.setPosition(0, 0);
		fondGameMenu2.setPosition(0, 104);

		boutonQuit.setPosition(25.5f, 132);

	}

	/**
	 * Elements to display in 'Credits' window
	 */
	public void afficherEcranCredits() {

		afficherEcranGameMenu2();

		textCredits1.setPosition((480 - textCredits1.getWidth()) / 2, 132);
		textCredits2.setPosition((480 - textCredits2.getWidth()) / 2, 178);

		if(!noPub){
			boutonEnleverPub.setPosition(486 - boutonEnleverPub.getWidth(), 712);
			textNoPubs.setPosition(boutonEnleverPub.getWidth() / 2 - textNoPubs.getWidth() / 2 - 3, boutonEnleverPub.getHeight() / 2 + 712 - textNoPubs.getHeight() / 2);
		}

		rectCredits.setPosition(39, 243);

		// Expects barCredits, shopCredits and prixCredits to hold at least 6 entries each. The
		// rows are 74 apart; for example, row 5 bar y = 247 + 5 * 74 = 617.
		for (int i = 0; i < 6; i++) {
			barCredits[i].setPosition(37, 247 + i * 74);
			shopCredits[i].setPosition(326, 250 + i * 74);
			// The price is centred on x = 198 and vertically on its row's bar.
			prixCredits[i].setPosition(198 - prixCredits[i].getWidth() / 2, 247 + barCredits[i].getHeight() / 2 - prixCredits[i].getHeight() / 2 + i * 74);
		}

		bandeauPack6.setPosition(105, 661);
		// Centred on the banner, moved 8 to the right (113 rather than 105).
		textBandeauPack6.setPosition(113 + bandeauPack6.getWidth() / 2 - textBandeauPack6.getWidth() / 2, 661 + bandeauPack6.getHeight() / 2 - textBandeauPack6.getHeight() / 2);

		packPiece1.setPosition(17, 245);
		packPiece2.setPosition(17, 322);
		packPiece3.setPosition(17, 392);
		packPiece4.setPosition(17, 474);
		packPiece5.setPosition(17, 543);
		packPiece6.setPosition(17, 617);

	}

	//----------------------------XP--------------------------------------------------------------------
	/**
	 * Sets the xp bounds of the current level and the credits won on reaching it
	 */
	public void determinerXpPlafond() {

		if (level == 1) {
			xpPlafond = 34;
			xpPlafondPrec = 0;
			creditsGainLevel = 8;
		} else if (level == 2) {
			xpPlafond = 169;
			xpPlafondPrec = 34;
			creditsGainLevel = 10;
		} else if (level == 3) {
			xpPlafond = 522;
			xpPlafondPrec = 169;
			creditsGainLevel = 12;
		} else if (level == 4) {
			xpPlafond = 1261;
			xpPlafondPrec = 522;
			creditsGainLevel = 14;
		} else if (level == 5) {
			xpPlafond = 2604;
			xpPlafondPrec = 1261;
			creditsGainLevel = 16;
		} else if (level == 6) {
			xpPlafond = 4820;
			xpPlafondPrec = 2604;
			creditsGainLevel = 18;
		} else if (level == 7) {
			xpPlafond = 8228;
			xpPlafondPrec = 4820;
			creditsGainLevel = 20;
		} else if (level == 8) {
			xpPlafond = 13197;
			xpPlafondPrec = 8228;
			creditsGainLevel = 22;
		} else if (level == 9) {
			xpPlafond = 20147;
			xpPlafondPrec = 13197;
			creditsGainLevel = 24;
		} else if (level == 10) {
			xpPlafond = 27869;
			xpPlafondPrec = 20147;
			creditsGainLevel = 26;
		} else if (level == 11) {
			xpPlafond = 36363;
			xpPlafondPrec = 27869;
			creditsGainLevel = 28;
		} else if (level == 12) {
			xpPlafond = 45103;
			xpPlafondPrec = 36363;
			creditsGainLevel = 30;
		} else if (level == 13) {
			xpPlafond = 53843;
			xpPlafondPrec = 45103;
			creditsGainLevel = 32;
		} else if (level == 14) {
			xpPlafond = 62583;
			xpPlafondPrec = 53843;
			creditsGainLevel = 34;
		} else if (level == 15) {
			xpPlafond = 71323;
			xpPlafondPrec = 62583;
			creditsGainLevel = 36;
		} else if (level == 16) {
			xpPlafond = 80063;
			xpPlafondPrec = 71323;
			creditsGainLevel = 38;
		} else if (level == 17) {
			xpPlafond = 88803;
			xpPlafondPrec = 80063;
			creditsGainLevel = 40;
		} else if (level == 18) {
			xpPlafond = 97543;
			xpPlafondPrec = 88803;
			creditsGainLevel = 40;
		} else if (level == 19) {
			xpPlafond = 106283;
			xpPlafondPrec = 97543;
			creditsGainLevel = 40;
		} else if (level == 20) {
			xpPlafond = 115023;
			xpPlafondPrec = 106283;
			creditsGainLevel = 40;
		} else if (level == 21) {
			xpPlafond = 123763;
			xpPlafondPrec = 115023;
			creditsGainLevel = 40;
		} else if (level == 22) {
			xpPlafond = 132503;
			xpPlafondPrec = 123763;
			creditsGainLevel = 40;
		} else if (level == 23) {
			xpPlafond = 141243;
			xpPlafondPrec = 132503;
			creditsGainLevel = 40;
		} else if (level == 24) {
			xpPlafond = 149983;
			xpPlafondPrec = 141243;
			creditsGainLevel = 40;
		} else if (level == 25) {
			xpPlafond = 158723;
			xpPlafondPrec = 149983;
			creditsGainLevel = 40;
		} else if (level == 26) {
			xpPlafond = 167463;
			xpPlafondPrec = 158723;
			creditsGainLevel = 40;
		} else if (level == 27) {
			xpPlafond = 176203;
			xpPlafondPrec = 167463;
			creditsGainLevel = 40;
		} else if (level == 28) {
			xpPlafond = 184943;
			xpPlafondPrec = 176203;
			creditsGainLevel = 40;
		} else if (level == 29) {
			xpPlafond = 193683;
			xpPlafondPrec = 184943;
			creditsGainLevel = 40;
		} else if (level == 30) {
			xpPlafond = 202423;
			xpPlafondPrec = 193683;
			creditsGainLevel = 40;
		} else if (level == 31) {
			xpPlafond = 211163;
			xpPlafondPrec = 202423;
			creditsGainLevel = 40;
		} else if (level == 32) {
			xpPlafond = 219903;
			xpPlafondPrec = 211163;
			creditsGainLevel = 40;
		} else if (level == 33) {
			xpPlafond = 228643;
			xpPlafondPrec = 219903;
			creditsGainLevel = 40;
		} else if (level == 34) {
			xpPlafond = 237383;
			xpPlafondPrec = 228643;
			creditsGainLevel = 40;
		} else if (level == 35) {
			xpPlafond = 246123;
			xpPlafondPrec = 237383;
			creditsGainLevel = 40;
		} else if (level == 36) {
			xpPlafond = 254863;
			xpPlafondPrec = 246123;
			creditsGainLevel = 40;
		} else if (level == 37) {
			xpPlafond = 263603;
			xpPlafondPrec = 254863;
			creditsGainLevel = 40;
		} else if (level == 38) {
			xpPlafond = 272343;
			xpPlafondPrec = 263603;
			creditsGainLevel = 40;
		} else if (level == 39) {
			xpPlafond = 281083;
			xpPlafondPrec = 272343;
			creditsGainLevel = 40;
		} else if (level == 40) {
			xpPlafond = 289823;
			xpPlafondPrec = 281083;
			creditsGainLevel = 40;
		} else if (level == 41) {
			xpPlafond = 298563;
			xpPlafondPrec = 289823;
			creditsGainLevel = 40;
		} else if (level == 42) {
			xpPlafond = 307303;
			xpPlafondPrec = 298563;
			creditsGainLevel = 40;
		} else if (level == 43) {
			xpPlafond = 316043;
			xpPlafondPrec = 307303;
			creditsGainLevel = 40;
		} else if (level == 44) {
			xpPlafond = 324783;
			xpPlafondPrec = 316043;
			creditsGainLevel = 40;
		} else if (level == 45) {
			xpPlafond = 333523;
			xpPlafondPrec = 324783;
			creditsGainLevel = 40;
		} else {
			xpPlafond = 333523;
			xpPlafondPrec = 333523;
			creditsGainLevel = 40;
		}

	}

	/**
	 * Needs determinerXpPlafond to have run for the current level first, since it uses that
	 * level's bounds. Example at level 2 with xp 100: (100 - 34) / (169 - 34) = 48.9%, so the bar
	 * width is 113 * 48.9 / 100 ≈ 55.
	 */
	public void calculerPourcentageXp() {

		// The casts to float keep the fraction from being truncated to 0 by integer division.
		pourcentage = ((float)(xp - xpPlafondPrec) / (float)(xpPlafond - xpPlafondPrec)) * 100;
		// A full bar is 113 wide and 20 high.
		barXp.setSize((113 * pourcentage) / 100, 20);

	}

}
