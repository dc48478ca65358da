package com.dorrinex.animalstory;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Activity that also receives scene touches, Tapjoy featured-app notifications and web-service
 * callbacks. Fields such as fondMonde, plateauMonde and exPiece1 are aliases that majMonde
 * repoints to the sprites of the current world.
 */
public class AnimalStoryActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener,
		TapjoyFeaturedAppNotifier, IWSCallback {
	public AnimatedSprite animArcEnCiel;
	public Sprite animDepart;
	public Sprite arcEnCiel;
	public Sprite bandeauPack6;
	/**
	 * Indexed 0 to 5 together with shopCredits and prixCredits when the screen is cleared.
	 */
	public Sprite[] barCredits;
	public Sprite barTemps;
	public Sprite barTournoi;
	public Sprite barXp;
	public Sprite basecranjeuMonde;
	public Sprite boardGameMenu;
	public Sprite boardTournoi;
	public Sprite boutonAccep;
	public Sprite boutonConnect;
	public Sprite boutonContinuer;
	public Sprite boutonContinuer2;
	public Sprite boutonCredit;
	public Sprite boutonDefis;
	public Sprite boutonEnleverPub;
	public Sprite boutonFacebook;
	public Sprite boutonGames;
	public Sprite boutonMondes;
	public Sprite boutonPackVie;
	public Sprite boutonPartager;
	public Sprite boutonPause;
	public Sprite boutonPlay;
	public Sprite boutonPub1;
	public Sprite boutonQuit;
	public Sprite boutonReprendre;
	public Sprite boutonSonFx;
	public Sprite boutonSonMusic;
	public Sprite boutonTwitter;
	public Rectangle cacheArcEnCiel;
	public Sprite cadenas;
	public Sprite cadrePlusDeVie;
	public AnimatedSprite caseGrignote;
	public Sprite cercle;
	public Sprite ciel;
	public Sprite coeur1;
	public Sprite coeur2;
	public Sprite coeur3;
	public Sprite coeur4;
	public Sprite coeur5;
	public Sprite coeur6;
	public Sprite coeur7;
	public Sprite curseur;
	public Sprite descriptionAEC;
	public Sprite elipsePub;
	public Sprite emplacementArcEnCiel;
	public Sprite emplacementBoost1;
	public Sprite emplacementBoost2;
	public Sprite emplacementBoost3;
	public Sprite emplacementTemps;
	public Sprite enteteMonde;
	public AnimatedSprite escargot;
	public AnimatedSpritePiece exPiece1;
	public AnimatedSpritePiece exPiece2;
	public AnimatedSpritePiece exPiece3;
	public AnimatedSpritePiece exPiece4;
	public AnimatedSpritePiece exPiece5;
	public AnimatedSpritePiece exPieceBonus1Monde;
	public AnimatedSpritePiece exPieceBonus2Monde;
	public AnimatedSpritePiece exPieceBonus3Monde;
	public AnimatedSpritePiece exPieceBonus4Monde;
	public AnimatedSpritePiece exPieceBonusMonde;
	public Sprite fileBisMedaille;
	public Sprite fileMedaille;
	public Sprite flecheDroite;
	public Sprite flecheGauche;
	public Sprite fondFinPartie;
	public Sprite fondGameMenu;
	public Sprite fondGameMenu2;
	public Sprite fondGameMenu3;
	public Sprite fondMenu;
	public Sprite fondMonde;
	public Sprite fondPartage;
	public AnimatedSprite iceberg;
	public Sprite iconArcEnCiel;
	public Sprite iconBoosts;
	public Sprite iconContrats;
	public Sprite iconMondes;
	public Sprite imageBoost1;
	public Sprite imageBoost2;
	public Sprite imageBoost3;
	public Sprite imageBoost4;
	public Sprite imageBoost5;
	public Sprite imageBoost6;
	public Sprite imageBoost7;
	public Sprite imageBoost8;
	/**
	 * Read by majMonde, which compares it with 15 and 30 when picking the world icons.
	 */
	public int level;
	public Sprite medaille;
	public AnimatedSprite oiseauB1;
	public AnimatedSprite oiseauB2;
	public AnimatedSprite oiseauR1;
	public AnimatedSprite oiseauR2;
	public Sprite packPiece1;
	public Sprite packPiece2;
	public Sprite packPiece3;
	public Sprite packPiece4;
	public Sprite packPiece5;
	public Sprite packPiece6;
	public Sprite panneauLevel;
	public Sprite photoDefaut;
	public Sprite piece;
	/**
	 * Current world's boards, replaced on each world switch. viderEcran indexes them as 7 by 7.
	 */
	public AnimatedSpritePiece[][] plateau2Monde;
	public AnimatedSpritePiece[][] plateauMonde;
	public Sprite plusAmis;
	public Sprite podium;
	public Sprite porteBoosts;
	public Text[] prixCredits;
	public Rectangle rectCredits;
	public Sprite rondDefis;
	public AnimatedSprite scout;
	public AnimatedSprite scoutBis;
	public Sprite[] shopCredits;
	public Sprite spriteBoost1;
	public Sprite spriteBoost2;
	public Sprite spriteBoost3;
	public Sprite spriteBoost4;
	public Sprite spriteBoost5;
	public Sprite spriteBoost6;
	public Sprite spriteBoost7;
	public Sprite spriteBoost8;
	public AnimatedSprite termite;
	public Text textBandeauPack6;
	public Text textBestScoreSemaine1;
	public Text textBestScoreSemaine2;
	public ChangeableText textBestScoreSemaine3;
	public Text textBonus;
	public Text textConnect1;
	public Text textConnect2;
	public Text textConnect3;
	public Text textCredits1;
	public Text textCredits2;

	// Hides every screen element by moving it below the visible area.
	public void viderEcran() {
		// The grouped hiding helpers run first, then each remaining element is parked one by one.
		// Every field used below must be non-null, or clearing stops with an exception partway
		// through.
		setClassementInvisible();
		setDefisInvisible();
		setMondeInvisible();
		setBoostsInvisible();
		setPhotoInvisible();
		setPhotoTournoiInvisible();
		// Every element is parked at y = 1000 with x reset to 0. Code that shows an element again
		// must therefore set both coordinates, not just y.
		imageBoost1.setPosition(0, 1000);
		imageBoost2.setPosition(0, 1000);
		imageBoost3.setPosition(0, 1000);
		imageBoost4.setPosition(0, 1000);
		imageBoost5.setPosition(0, 1000);
		imageBoost6.setPosition(0, 1000);
		imageBoost7.setPosition(0, 1000);
		imageBoost8.setPosition(0, 1000);
		boutonFacebook.setPosition(0, 1000);
		boutonTwitter.setPosition(0, 1000);
		boutonGames.setPosition(0, 1000);
		boutonPlay.setPosition(0, 1000);
		porteBoosts.setPosition(0, 1000);
		textJouer.setPosition(0, 1000);
		fondMenu.setPosition(0, 1000);
		boutonAccep.setPosition(0, 1000);
		fondPartage.setPosition(0, 1000);
		textPartage1.setPosition(0, 1000);
		textPartage2.setPosition(0, 1000);
		textPartage3.setPosition(0, 1000);
		textPartage4.setPosition(0, 1000);
		textPartage5.setPosition(0, 1000);
		textPartage6.setPosition(0, 1000);
		boardGameMenu.setPosition(0, 1000);
		coeur1.setPosition(0, 1000);
		coeur2.setPosition(0, 1000);
		coeur3.setPosition(0, 1000);
		coeur4.setPosition(0, 1000);
		coeur5.setPosition(0, 1000);
		coeur6.setPosition(0, 1000);
		coeur7.setPosition(0, 1000);
		barXp.setPosition(0, 1000);
		// The sound buttons are set back to 51 by 50 before parking, so they start at that size
		// when shown again, whatever size they had before.
		boutonSonFx.setSize(51, 50);
		boutonSonFx.setPosition(0, 1000);
		boutonSonMusic.setSize(51, 50);
		boutonSonMusic.setPosition(0, 1000);
		boutonMondes.setPosition(0, 1000);
		boutonDefis.setPosition(0, 1000);
		fondGameMenu.setPosition(0, 1000);
		textLevel.setPosition(0, 1000);
		textXP.setPosition(0, 1000);
		textNbCredits.setPosition(0, 1000);
		boutonConnect.setPosition(0, 1000);
		textBestScoreSemaine1.setPosition(0, 1000);
		textBestScoreSemaine2.setPosition(0, 1000);
		textBestScoreSemaine3.setPosition(0, 1000);
		textConnect1.setPosition(0, 1000);
		textConnect2.setPosition(0, 1000);
		textConnect3.setPosition(0, 1000);
		boutonQuit.setPosition(0, 1000);
		rondDefis.setPosition(0, 1000);
		textDefis1.setPosition(0, 1000);
		textDefis2.setPosition(0, 1000);
		textMonde1.setPosition(0, 1000);
		textMonde2.setPosition(0, 1000);
		podium.setPosition(0, 1000);
		textResult1.setPosition(0, 1000);
		textResult2.setPosition(0, 1000);
		textResult3.setPosition(0, 1000);
		textResult4.setPosition(0, 1000);
		textResult5.setPosition(0, 1000);
		textResult6.setPosition(0, 1000);
		textResult7.setPosition(0, 1000);
		textResult8.setPosition(0, 1000);
		textResult9.setPosition(0, 1000);
		textResult10.setPosition(0, 1000);
		rectCredits.setPosition(0, 1000);		
		fondGameMenu2.setPosition(0, 1000);
		textCredits1.setPosition(0, 1000);
		// barCredits, shopCredits and prixCredits are walked in parallel and each needs at least 6
		// entries.
		for (int i=0;i<6;i++){
			barCredits[i].setPosition(0, 1000);
			shopCredits[i].setPosition(0, 1000);
			prixCredits[i].setPosition(0, 1000);
		}	
		packPiece1.setPosition(0, 1000);
		packPiece2.setPosition(0, 1000);
		packPiece3.setPosition(0, 1000);
		packPiece4.setPosition(0, 1000);
		packPiece5.setPosition(0, 1000);
		packPiece6.setPosition(0, 1000);
		bandeauPack6.setPosition(0, 1000);
		textBandeauPack6.setPosition(0, 1000);
		boutonEnleverPub.setPosition(0, 1000);
		textNoPubs.setPosition(0, 1000);
		textCredits2.setPosition(0, 1000);
		textBonus.setPosition(0, 1000);
		fondGameMenu3.setPosition(0, 1000);
		scout.setPosition(0, 1000);
		textEcranLevel1.setPosition(0, 1000);
		textEcranLevel2.setPosition(0, 1000);
		textEcranLevel3.setPosition(0, 1000);
		textEcranLevel4.setPosition(0, 1000);
		textEcranLevel5.setPosition(0, 1000);
		textEcranLevel6.setPosition(0, 1000);
		piece.setPosition(0, 1000);
		oiseauB1.setPosition(0, 1000);
		oiseauR1.setPosition(0, 1000);
		scoutBis.setPosition(0, 1000);
		textEcranChallengeReussi1.setPosition(0, 1000);
		textEcranChallengeReussi2.setPosition(0, 1000);
		textEcranChallengeReussi3.setPosition(0, 1000);
		textEcranBestScore1.setPosition(0, 1000);
		textEcranBestScore2.setPosition(0, 1000);
		textEcranBestScore3.setPosition(0, 1000);
		cercle.setPosition(0, 1000);
		oiseauB2.setPosition(0, 1000);
		oiseauR2.setPosition(0, 1000);
		textEcranBadge1.setPosition(0, 1000);
		textEcranBadge2.setPosition(0, 1000);
		textEcranBadge3.setPosition(0, 1000);
		fileMedaille.setPosition(0, 1000);
		fileBisMedaille.setPosition(0, 1000);
		medaille.setPosition(0, 1000);
		cadrePlusDeVie.setPosition(0, 1000);
		boutonPackVie.setPosition(0, 1000);
		textPackVie.setPosition(0, 1000);
		ciel.setPosition(0, 1000);
		boutonPub1.setPosition(0, 1000);
		elipsePub.setPosition(0, 1000);
		textPub1.setPosition(0, 1000);
		textPub2.setPosition(0, 1000);
		textPub3.setPosition(0, 1000);
		textPub4.setPosition(0, 1000);
		textPub7.setPosition(0, 1000);
		emplacementArcEnCiel.setPosition(0, 1000);
		emplacementBoost1.setPosition(0, 1000);
		emplacementBoost2.setPosition(0, 1000);
		emplacementBoost3.setPosition(0, 1000);
		emplacementTemps.setPosition(0, 1000);
		boutonPause.setPosition(0, 1000);
		textScore.setPosition(0, 1000);
		textScore2.setPosition(0, 1000);
		photoDefaut.setPosition(0, 1000);
		boutonCredit.setPosition(0, 1000);
		spriteBoost1.setPosition(0, 1000);
		spriteBoost2.setPosition(0, 1000);
		spriteBoost3.setPosition(0, 1000);
		spriteBoost4.setPosition(0, 1000);
		spriteBoost5.setPosition(0, 1000);
		spriteBoost6.setPosition(0, 1000);
		spriteBoost7.setPosition(0, 1000);
		spriteBoost8.setPosition(0, 1000);
		// Only the two boards of the current world are hidden. Both must be at least 7 by 7 and
		// fully populated, or this throws.
		for (int i = 0; i <7; i++) {
			for (int j = 0; j <7; j++) {
				plateauMonde[i][j].setPosition(0, 1000);
				plateau2Monde[i][j].setPosition(0, 1000);
			}
		}
		// These world-specific fields hide the currently selected world's background, header and
		// base only.
		fondMonde.setPosition(0, 1000);
		arcEnCiel.setPosition(0, 1000);
		cacheArcEnCiel.setPosition(0, 1000);
		escargot.setPosition(0, 1000);
		cadenas.setPosition(0, 1000);
		textNivCadenas.setPosition(0, 1000);
		iconArcEnCiel.setPosition(0, 1000);
		curseur.setPosition(0, 1000);
		barTemps.setPosition(0, 1000);
		timeTxt.setPosition(0, 1000);
		enteteMonde.setPosition(0, 1000);
		basecranjeuMonde.setPosition(0, 1000);
		animDepart.setPosition(0, 1000);
		fondFinPartie.setPosition(0, 1000);
		boutonContinuer.setPosition(0, 1000);
		boutonContinuer2.setPosition(0, 1000);
		boutonPartager.setPosition(0, 1000);
		textFinDePartie1.setPosition(0, 1000);
		textFinDePartie2.setPosition(0, 1000);
		textFinDePartie3.setPosition(0, 1000);		
		textFinDePartie4.setPosition(0, 1000);
		textFinDePartie5.setPosition(0, 1000);
		textFinDePartie6.setPosition(0, 1000);
		panneauLevel.setPosition(0, 1000);
		descriptionAEC.setPosition(0, 1000);
		iconBoosts.setPosition(0, 1000);
		iconMondes.setPosition(0, 1000);
		iconContrats.setPosition(0, 1000);
		textEcranPause2.setPosition(0, 1000);
		textEcranPause3.setPosition(0, 1000);
		textEcranPause4.setPosition(0, 1000);
		textEcranPause5.setPosition(0, 1000);
		exPieceBonusMonde.setPosition(0, 1000);
		exPieceBonus1Monde.setPosition(0, 1000);
		exPieceBonus2Monde.setPosition(0, 1000);
		exPieceBonus3Monde.setPosition(0, 1000);
		exPieceBonus4Monde.setPosition(0, 1000);
		exPiece1.setPosition(0, 1000);
		exPiece2.setPosition(0, 1000);
		exPiece3.setPosition(0, 1000);
		exPiece4.setPosition(0, 1000);
		exPiece5.setPosition(0, 1000);
		flecheDroite.setPosition(0, 1000);
		flecheGauche.setPosition(0, 1000);
		boutonReprendre.setPosition(0, 1000);
		textReprendre.setPosition(0, 1000);
		textPositionEcranPause.setPosition(0, 1000);
		animArcEnCiel.setPosition(0, 1000);
		iceberg.setPosition(0, 1000);
		caseGrignote.setPosition(0, 1000);
		termite.setPosition(0, 1000);
		boardTournoi.setPosition(0, 1000);
		barTournoi.setPosition(0, 1000);
		plusAmis.setPosition(0, 1000);
		textTempsRestant.setPosition(0,1000);
		textTournoiSemaine.setPosition(0,1000);
	}

	// Switches the current world's music, sprites and boards, and updates the world icons.
	public void majMonde() {

		// Switching to world 1 brings back the menu music and points the aliases at the world 1
		// sprites.
		if (monde == 1) {
			// Music is paused or resumed only when music is enabled. With sonsMusic false, nothing
			// is paused here, so whatever is playing keeps its state.
			if (sonsMusic) {
				// Both menu tracks are null-checked, so this branch runs even if either track was
				// never created.
				if (musicMenu != null) {
					musicMenu.resume();
				}
				if (musicMenu2 != null) {
					musicMenu2.pause();
				}
			}
			// From here on these aliases name world 1's sprites. viderEcran hides only what the
			// aliases point to, so the outgoing world's sprites keep their positions unless the
			// screen was cleared before monde changed.
			fondMonde = fondMonde1;
			enteteMonde = enteteMonde1;
			basecranjeuMonde = basecranjeuMonde1;
			plateauMonde = plateauMonde1;
			plateau2Monde = plateau2Monde1;
			// The bomb-effect board is also per world, so it must be reassigned on every switch
			// along with the boards.
			plateauEffetBombe = plateauBombeEau;
			exPieceBonusMonde = exPieceBonusMonde1;
			exPieceBonus4Monde = exPieceBonus4Monde1;
			exPieceBonus1Monde = exPieceBonus1Monde1;
			exPieceBonus2Monde = exPieceBonus2Monde1;
			exPieceBonus3Monde = exPieceBonus3Monde1;
			exPiece1 = exPiece1Monde1;
			exPiece2 = exPiece2Monde1;
			exPiece3 = exPiece3Monde1;
			exPiece4 = exPiece4Monde1;
			exPiece5 = exPiece5Monde1;
			// The icon of the active world uses its "act" drawable and the other worlds use
			// "dispo" or the plain drawable. These calls reload the drawable from resources on
			// every switch.
			imageClMonde1.setImageDrawable(getResources().getDrawable(R.drawable.monde1act));
			if (level < 15) {
				imageClMonde2.setImageDrawable(getResources().getDrawable(R.drawable.monde2dispo));
				imageClMonde3.setImageDrawable(getResources().getDrawable(R.drawable.monde3));
			} else if (level < 30) {
				imageClMonde2.setImageDrawable(getResources().getDrawable(R.drawable.monde2dispo));
				imageClMonde3.setImageDrawable(getResources().getDrawable(R.drawable.monde3));
			} else {
				imageClMonde2.setImageDrawable(getResources().getDrawable(R.drawable.monde2dispo));
				imageClMonde3.setImageDrawable(getResources().getDrawable(R.drawable.monde3));
			}
		} else if (monde == 2) {
			// Unlike world 1, neither game track is null-checked here. musicGame and musicGame2
			// must exist when world 2 is selected with music on.
			if (sonsMusic) {
				musicGame2.resume();
				musicGame.pause();
			}
			fondMonde = fondMonde2;
			enteteMonde = enteteMonde2;
			basecranjeuMonde = basecranjeuMonde2;
			plateauMonde = plateauMonde2;
			plateau2Monde = plateau2Monde2;
			// In world 2 the bomb-effect board is plateauGlace rather than plateauBombeEau.
			plateauEffetBombe = plateauGlace;
			exPieceBonusMonde = exPieceBonusMonde2;
			exPieceBonus4Monde = exPieceBonus4Monde2;
			exPieceBonus1Monde = exPieceBonus1Monde2;
			exPieceBonus2Monde = exPieceBonus2Monde2;
			exPieceBonus3Monde = exPieceBonus3Monde2;
			exPiece1 = exPiece1Monde2;
			exPiece2 = exPiece2Monde2;
			exPiece3 = exPiece3Monde2;
			exPiece4 = exPiece4Monde2;
			exPiece5 = exPiece5Monde2;
			imageClMonde1.setImageDrawable(getResources().getDrawable(R.drawable.monde1dispo));
			imageClMonde2.setImageDrawable(getResources().getDrawable(R.drawable.monde2act));
			if (level < 30) {
				imageClMonde3.setImageDrawable(getResources().getDrawable(R.drawable.monde3));
			} else {
				imageClMonde3.setImageDrawable(getResources().getDrawable(R.drawable.monde3));
			}
		} else {
			imageClMonde1.setImageDrawable(getResources().getDrawable(R.drawable.monde1dispo));
			imageClMonde2.setImageDrawable(getResources().getDrawable(R.drawable.monde2dispo));
			imageClMonde3.setImageDrawable(getResources().getDrawable(R.drawable.monde3));
		}
	}
}
