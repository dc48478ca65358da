package com.dorrinex.animalstory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.dorrinex.lib.util.NetworkState;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Game activity that also receives scene touches, featured-app notices and web-service callbacks.
 * The methods here lay out each screen by moving shared sprites into place.
 */
public class AnimalStoryActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, TapjoyFeaturedAppNotifier, IWSCallback {

	/* MENU 1 */
	public Rectangle rectCredits;

	/* GAME 2 (ecran debut de connexion) */
	//fond menu2
	public Text textJouer, textBonus;
	public Sprite boutonPlay;
	//boosts
	public Sprite porteBoosts;
	public Sprite imageBoost1, imageBoost2, imageBoost3, imageBoost4, imageBoost5, imageBoost6, imageBoost7, imageBoost8;
	/**
	 * Each slot holds the number (1 to 8) of the boost shown in it. 0 leaves the slot empty.
	 */
	public int emplBoost1 = 0;
	public int emplBoost2 = 0;
	public int emplBoost3 = 0;
	public TextView[] textNivBoost;
	public ImageView[] imageCadenaBoost;
	public ImageView[] imageBoutonBoosts;

	// Infos relatifs au défi réalisé
	public int posActuel = 50;

	/* GAME 3 (ecran de fin de partie) */
	public Sprite fondGameMenu3, piece;
	public Sprite panneauLevel;
	public Text textEcranBestScore1;
	public Text textEcranBestScore2;
	public ChangeableText textEcranBestScore3;
	public Text textEcranLevel1;
	public Text textEcranLevel5;
	public ChangeableText textEcranLevel2, textEcranLevel3, textEcranLevel4, textEcranLevel6;
	public Text textEcranChallengeReussi1, textEcranChallengeReussi2;
	public ChangeableText textEcranChallengeReussi3;
	public AnimatedSprite oiseauR1, oiseauB1;
	public AnimatedSprite scout, scoutBis;
	public ChangeableText textFinDePartie5, textFinDePartie6;
	public Sprite boutonPartager, boutonContinuer2;
	public Sprite iconContrats, iconMondes, iconBoosts, descriptionAEC;
	/**
	 * Tells which end screen is shown: 1 by default, 2 best score, 3 challenge won, 4 new level.
	 */
	public int typePublication = 1;

	/* OTHER */
	public TextView[] claName;
	/**
	 * Screen id: 12 is the boost screen, 17 is any end-of-game screen.
	 */
	public int numEcran;
	public int nbCoeur;
	/* SONS */
	public Sound sonReussite1;
	public boolean sonsFx;
	public int bestScore, level, creditsGainLevel;
	public boolean ecranChallengeAffiche = false;

	public void afficherEcranBoosts() {
		// The out-of-lives screen is shown only when online. Offline, the boost screen opens even
		// with zero hearts.
		if ((nbCoeur <= 0 && NetworkState.getNetworkType(this) != NetworkState.NetworkType.TYPE_NOT_CONNECTED)) {
			afficherEcranPlusDeVie();
		} else {
			afficherEcranGameMenu2();
			// Set after afficherEcranGameMenu2 so that any screen id it assigns is replaced.
			numEcran = 12;
			rectCredits.setPosition(39f, 243f);
			boutonPlay.setPosition(334.5f, 657f);
			// Centres the label inside the button. For example, a 120 wide button and a 60 wide
			// label give x = 334.5 + 60 - 30 = 364.5.
			textJouer.setPosition(boutonPlay.getX() + (boutonPlay.getWidth() / 2)- (textJouer.getWidth() /2), boutonPlay.getY() + ((boutonPlay.getHeight() - textJouer.getHeight())/2));
			// Centres on the 480 wide screen, so a 200 wide text sits at x = 140.
			textBonus.setPosition((480 - textBonus.getWidth()) / 2, 165f);
			porteBoosts.setPosition(27, 677);
			// The three slots are at x 48, 123 and 194, all at y 688. Any value outside 1 to 8
			// places nothing. If two slots hold the same boost, the later slot's position wins.
			if (emplBoost1 == 1) {			imageBoost1.setPosition(48, 688);
			} else if (emplBoost1 == 2) {	imageBoost2.setPosition(48, 688);
			} else if (emplBoost1 == 3) {	imageBoost3.setPosition(48, 688);
			} else if (emplBoost1 == 4) {	imageBoost4.setPosition(48, 688);
			} else if (emplBoost1 == 5) {	imageBoost5.setPosition(48, 688);
			} else if (emplBoost1 == 6) {	imageBoost6.setPosition(48, 688);
			} else if (emplBoost1 == 7) {	imageBoost7.setPosition(48, 688);
			} else if (emplBoost1 == 8) {	imageBoost8.setPosition(48, 688);
			}
			if (emplBoost2 == 1) {			imageBoost1.setPosition(123, 688);
			} else if (emplBoost2 == 2) {	imageBoost2.setPosition(123, 688);
			} else if (emplBoost2 == 3) {	imageBoost3.setPosition(123, 688);
			} else if (emplBoost2 == 4) {	imageBoost4.setPosition(123, 688);
			} else if (emplBoost2 == 5) {	imageBoost5.setPosition(123, 688);
			} else if (emplBoost2 == 6) {	imageBoost6.setPosition(123, 688);
			} else if (emplBoost2 == 7) {	imageBoost7.setPosition(123, 688);
			} else if (emplBoost2 == 8) {	imageBoost8.setPosition(123, 688);
			}
			if (emplBoost3 == 1) {			imageBoost1.setPosition(194, 688);
			} else if (emplBoost3 == 2) {	imageBoost2.setPosition(194, 688);
			} else if (emplBoost3 == 3) {	imageBoost3.setPosition(194, 688);
			} else if (emplBoost3 == 4) {	imageBoost4.setPosition(194, 688);
			} else if (emplBoost3 == 5) {	imageBoost5.setPosition(194, 688);
			} else if (emplBoost3 == 6) {	imageBoost6.setPosition(194, 688);
			} else if (emplBoost3 == 7) {	imageBoost7.setPosition(194, 688);
			} else if (emplBoost3 == 8) {	imageBoost8.setPosition(194, 688);
			}
		
			
			// Android views may only be changed on the UI thread. When this is called from another
			// thread, the runnable runs later, so it may finish after setBoostsVisible.
			runOnUiThread(new Runnable() {
			    public void run() {
			    	// Boosts 5 to 8 unlock at levels 6, 8, 9 and 12. A locked boost shows its
			    	// level text and padlock and hides its button; an unlocked one does the
			    	// reverse. Entries 0 to 4 are not touched here, but each array needs at least
			    	// 9 entries.
			    	if (level < 6) {
						textNivBoost[5].setVisibility(View.VISIBLE);
						textNivBoost[6].setVisibility(View.VISIBLE);
						textNivBoost[7].setVisibility(View.VISIBLE);
						textNivBoost[8].setVisibility(View.VISIBLE);
						
						imageCadenaBoost[5].setVisibility(View.VISIBLE);
						imageCadenaBoost[6].setVisibility(View.VISIBLE);
						imageCadenaBoost[7].setVisibility(View.VISIBLE);
						imageCadenaBoost[8].setVisibility(View.VISIBLE);
						
						imageBoutonBoosts[5].setVisibility(View.GONE);
						imageBoutonBoosts[6].setVisibility(View.GONE);
						imageBoutonBoosts[7].setVisibility(View.GONE);
						imageBoutonBoosts[8].setVisibility(View.GONE);
						
					} else if (level < 8) {
						textNivBoost[5].setVisibility(View.GONE);
						textNivBoost[6].setVisibility(View.VISIBLE);
						textNivBoost[7].setVisibility(View.VISIBLE);
						textNivBoost[8].setVisibility(View.VISIBLE);
						
						imageCadenaBoost[5].setVisibility(View.GONE);
						imageCadenaBoost[6].setVisibility(View.VISIBLE);
						imageCadenaBoost[7].setVisibility(View.VISIBLE);
						imageCadenaBoost[8].setVisibility(View.VISIBLE);
						
						imageBoutonBoosts[5].setVisibility(View.VISIBLE);
						imageBoutonBoosts[6].setVisibility(View.GONE);
						imageBoutonBoosts[7].setVisibility(View.GONE);
						imageBoutonBoosts[8].setVisibility(View.GONE);
					} else if (level < 9) {
						textNivBoost[5].setVisibility(View.GONE);
						textNivBoost[6].setVisibility(View.GONE);
						textNivBoost[7].setVisibility(View.VISIBLE);
						textNivBoost[8].setVisibility(View.VISIBLE);
						
						imageCadenaBoost[5].setVisibility(View.GONE);
						imageCadenaBoost[6].setVisibility(View.GONE);
						imageCadenaBoost[7].setVisibility(View.VISIBLE);
						imageCadenaBoost[8].setVisibility(View.VISIBLE);
						
						imageBoutonBoosts[5].setVisibility(View.VISIBLE);
						imageBoutonBoosts[6].setVisibility(View.VISIBLE);
						imageBoutonBoosts[7].setVisibility(View.GONE);
						imageBoutonBoosts[8].setVisibility(View.GONE);
					} else if (level < 12) {
						textNivBoost[5].setVisibility(View.GONE);
						textNivBoost[6].setVisibility(View.GONE);
						textNivBoost[7].setVisibility(View.GONE);
						textNivBoost[8].setVisibility(View.VISIBLE);
						
						imageCadenaBoost[5].setVisibility(View.GONE);
						imageCadenaBoost[6].setVisibility(View.GONE);
						imageCadenaBoost[7].setVisibility(View.GONE);
						imageCadenaBoost[8].setVisibility(View.VISIBLE);
						
						imageBoutonBoosts[5].setVisibility(View.VISIBLE);
						imageBoutonBoosts[6].setVisibility(View.VISIBLE);
						imageBoutonBoosts[7].setVisibility(View.VISIBLE);
						imageBoutonBoosts[8].setVisibility(View.GONE);
					} else {
						textNivBoost[5].setVisibility(View.GONE);
						textNivBoost[6].setVisibility(View.GONE);
						textNivBoost[7].setVisibility(View.GONE);
						textNivBoost[8].setVisibility(View.GONE);
						
						imageCadenaBoost[5].setVisibility(View.GONE);
						imageCadenaBoost[6].setVisibility(View.GONE);
						imageCadenaBoost[7].setVisibility(View.GONE);
						imageCadenaBoost[8].setVisibility(View.GONE);
						imageBoutonBoosts[5].setVisibility(View.VISIBLE);
						imageBoutonBoosts[6].setVisibility(View.VISIBLE);
						imageBoutonBoosts[7].setVisibility(View.VISIBLE);
						imageBoutonBoosts[8].setVisibility(View.VISIBLE);
					}
			    }
			});
			setBoostsVisible();	
		}
	}

	/**
	 * Common base for every end screen: clears the screen, then puts the background back at the
	 * origin.
	 */
	public void afficherEcranGameMenu3() {
		viderEcran();
		fondGameMenu3.setPosition(0, 0);
	}

	public void afficherEcranLevel() {
		if (sonsFx) sonReussite1.play();
		afficherEcranGameMenu3();
		typePublication = 4;
		numEcran = 17;
		scout.setPosition(-15, -22);
		textEcranLevel1.setPosition((480 - textEcranLevel1.getWidth()) / 2, 230);
		textEcranLevel2.setText(this.getString(R.string.textLevel) + " " + level);
		textEcranLevel2.setPosition((480 - textEcranLevel2.getWidth()) / 2, 262);
		// The bonus is level - 1 percent, so level 5 shows "BONUS SCORE + 4 %".
		textEcranLevel3.setText("BONUS SCORE + " + (level-1) + " %");
		textEcranLevel3.setPosition((480 - textEcranLevel3.getWidth()) / 2, 314);
		piece.setPosition(310, 360);
		textEcranLevel4.setText("+" + creditsGainLevel);
		textEcranLevel4.setRotation(7f);
		textEcranLevel4.setPosition(364, 380);
		oiseauB1.setPosition(3, 327);
		oiseauR1.setPosition(346, 242);
		// Frame 5 is held for 200 ms, giving a 1200 ms cycle. The loop count is so large that it
		// plays for the whole time the screen is up.
		scout.animate(new long[] { 100, 100, 100, 100, 100, 200, 100, 100, 100, 100, 100}, new int[] {0,1,2,3,4,5,4,3,2,1,0}, 999999999);
		// A 240 ms flap cycle. The red bird below uses the same timing.
		oiseauB1.animate(new long[] { 40, 40, 80, 40, 40}, new int[] {0,1,2,1,0}, 999999999);
		oiseauR1.animate(new long[] { 40, 40, 80, 40, 40}, new int[] {0,1,2,1,0}, 999999999);
		boutonPartager.setPosition(240 - boutonPartager.getWidth() / 2, 430);
		textFinDePartie5.setText("" + this.getString(R.string.textPartager));
		// The label is centred on fixed offsets (100.5, 34) rather than on the button size, so
		// these must change if the button artwork changes.
		textFinDePartie5.setPosition(boutonPartager.getX() + 100.5f - textFinDePartie5.getWidth()/2, boutonPartager.getY() + 34 - textFinDePartie5.getHeight()/2);
		boutonContinuer2.setPosition(240 - boutonContinuer2.getWidth() / 2, 510);
		textFinDePartie6.setText("" + this.getString(R.string.textContinuer));
		textFinDePartie6.setPosition(boutonContinuer2.getX() + 104f - textFinDePartie6.getWidth()/2, boutonContinuer2.getY() + 30 - textFinDePartie6.getHeight()/2);

		//Level 3
		if (level == 3) {
			// Only levels 3, 5, 7 and 10 show an unlock panel. Each uses the same layout and
			// differs only in its icon and text.
			panneauLevel.setPosition(240 - panneauLevel.getWidth() / 2, 615);
			iconBoosts.setPosition(240 - iconBoosts.getWidth() / 2, 675);
			textEcranLevel5.setPosition(240 - textEcranLevel5.getWidth() / 2, 646);
			textEcranLevel6.setText("" + this.getString(R.string.textEcranLevel7));
			textEcranLevel6.setPosition(240 - textEcranLevel6.getWidth() / 2, 751);
		}
		// level 5
		else if (level == 5) {
			panneauLevel.setPosition(240 - panneauLevel.getWidth() / 2, 615);
			iconContrats.setPosition(240 - iconContrats.getWidth() / 2, 675);
			textEcranLevel5.setPosition(240 - textEcranLevel5.getWidth() / 2, 646);
			textEcranLevel6.setText("" + this.getString(R.string.textEcranLevel8));
			textEcranLevel6.setPosition(240 - textEcranLevel6.getWidth() / 2, 751);
		}
		// Level 7
		else if (level == 7) {
			panneauLevel.setPosition(240 - panneauLevel.getWidth() / 2, 615);
			descriptionAEC.setPosition(240 - descriptionAEC.getWidth() / 2, 675);
			textEcranLevel5.setPosition(240 - textEcranLevel5.getWidth() / 2, 646);
			textEcranLevel6.setText("" + this.getString(R.string.textEcranLevel6));
			textEcranLevel6.setPosition(240 - textEcranLevel6.getWidth() / 2, 751);
		}
		//level 10
		else if (level == 10) {
			panneauLevel.setPosition(240 - panneauLevel.getWidth() / 2, 615);
			iconMondes.setPosition(240 - iconMondes.getWidth() / 2, 675);
			textEcranLevel5.setPosition(240 - textEcranLevel5.getWidth() / 2, 646);
			textEcranLevel6.setText("" + this.getString(R.string.textEcranLevel9));
			textEcranLevel6.setPosition(240 - textEcranLevel6.getWidth() / 2, 751);
		}
		// Runs last, for every level, after the screen has been laid out.
		determinerXpPlafond();
	}

	public void afficherEcranChallengeReussi() {
		if (sonsFx) sonReussite1.play();
		afficherEcranGameMenu3();
		// Nothing in these methods sets this back to false.
		ecranChallengeAffiche = true;
		numEcran = 17;
		typePublication = 3;
		scout.setPosition(-15, -22);
		oiseauB1.setPosition(8, 383);
		oiseauR1.setPosition(346, 282);
		textEcranChallengeReussi1.setPosition((480 - textEcranChallengeReussi1.getWidth()) / 2, 230);
		textEcranChallengeReussi2.setPosition((480 - textEcranChallengeReussi2.getWidth()) / 2, 262);
		// posActuel counts from 1, so claName needs at least posActuel entries. The default of 50
		// needs 50, and 0 would throw.
		textEcranChallengeReussi3.setText(this.getString(R.string.textDefi) + " " + claName[posActuel-1].getText().toString());
		textEcranChallengeReussi3.setPosition((480 - textEcranChallengeReussi3.getWidth()) / 2, 304);
		boutonPartager.setPosition(240 - boutonPartager.getWidth() / 2, 550);	
		textFinDePartie5.setText("" + this.getString(R.string.textPartager));
		textFinDePartie5.setPosition(boutonPartager.getX() + 100.5f - textFinDePartie5.getWidth()/2, boutonPartager.getY() + 34 - textFinDePartie5.getHeight()/2);
		boutonContinuer2.setPosition(240 - boutonContinuer2.getWidth() / 2, 630);
		textFinDePartie6.setText("" + this.getString(R.string.textContinuer));
		textFinDePartie6.setPosition(boutonContinuer2.getX() + 104f - textFinDePartie6.getWidth()/2, boutonContinuer2.getY() + 30 - textFinDePartie6.getHeight()/2);
	}
	
	public void afficherEcranBestScore() {
		if (sonsFx) sonReussite1.play();
		afficherEcranGameMenu3();
		typePublication = 2;
		numEcran = 17;
		textEcranBestScore1.setPosition((480 - textEcranBestScore1.getWidth()) / 2, 240);
		textEcranBestScore2.setPosition((480 - textEcranBestScore2.getWidth()) / 2, 294); 
		textEcranBestScore3.setText("" + bestScore);
		textEcranBestScore3.setPosition((480 - textEcranBestScore3.getWidth()) / 2, 342);

		// This screen uses scoutBis. The level and challenge screens use scout.
		scoutBis.setPosition(-15, -22);
		oiseauB1.setPosition(0, 353);
		oiseauR1.setPosition(346, 282);

		boutonPartager.setPosition(240 - boutonPartager.getWidth() / 2, 430);
		textFinDePartie5.setText("" + this.getString(R.string.textPartager));
		textFinDePartie5.setPosition(boutonPartager.getX() + 100.5f - textFinDePartie5.getWidth()/2, boutonPartager.getY() + 34 - textFinDePartie5.getHeight()/2);
		boutonContinuer2.setPosition(240 - boutonContinuer2.getWidth() / 2, 510);
		textFinDePartie6.setText("" + this.getString(R.string.textContinuer));
		textFinDePartie6.setPosition(boutonContinuer2.getX() + 104f - textFinDePartie6.getWidth()/2, boutonContinuer2.getY() + 30 - textFinDePartie6.getHeight()/2);
	}

}
