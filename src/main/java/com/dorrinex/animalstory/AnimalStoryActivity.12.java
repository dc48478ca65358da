package com.dorrinex.animalstory;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import com.dorrinex.lib.util.NetworkState;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class AnimalStoryActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, TapjoyFeaturedAppNotifier, IWSCallback{	
	// ===========================================================
	// Fields
	// ===========================================================

	//flag chronometre
	public int timeFlag1=0;
	public int timeFlag2=0;

	public Music musicMenu;
	public Music musicMenu2;
	public Music musicGame ;
	public Music musicGame2 ;
	public Sound sonReussite1;
	public Sound sonCoeur;

	public boolean sonsMusic;
	public boolean sonsFx;

	public Sprite ciel;
	public Sprite enteteMonde;
	public Sprite fondMonde;

	public SharedPreferences.Editor editor;

	public AnimatedSprite scoutBis;

	public  Sprite cercle;
	public  Sprite medaille;
	public ChangeableText textEcranBadge1;
	public  Text textEcranBadge2;
	public  Text textEcranBadge3;
	public AnimatedSprite oiseauB1;
	public AnimatedSprite oiseauB2;
	public AnimatedSprite oiseauR1;
	public AnimatedSprite oiseauR2;

	public Sprite fileMedaille;
	public Sprite fileBisMedaille;

	//Game
	public  Sprite basecranjeuMonde;

	public Text textNivCadenas;
	public Sprite iconArcEnCiel;
	public Sprite emplacementArcEnCiel;
	public Sprite boutonSonFx;
	public Sprite boutonSonMusic;
	public Sprite boutonPause;
	public Sprite emplacementBoost1;
	public Sprite emplacementBoost2;
	public Sprite emplacementBoost3;
	public Sprite emplacementTemps;
	public ChangeableText timeTxt;
	public Sprite barTemps;
	public Sprite cadenas;
	
	public ChangeableText textScore2;

	public float posInitCascadeX;
	public float posInitCascadeY;


	public Sprite imageBoost1;
	public Sprite imageBoost2;
	public Sprite imageBoost3;
	public Sprite imageBoost4;
	public Sprite imageBoost5;
	public Sprite imageBoost6;
	public Sprite imageBoost7;
	public Sprite imageBoost8;

	public Sprite spriteBoost1;
	public Sprite spriteBoost2;
	public Sprite spriteBoost3;
	public Sprite spriteBoost4;
	public Sprite spriteBoost5;
	public Sprite spriteBoost6;
	public Sprite spriteBoost7;
	public Sprite spriteBoost8;


	public  Sprite elipsePub;
	public  Sprite cadrePlusDeVie;
	public  Sprite boutonQuit;
	public  Sprite boutonPackVie;
	public  Sprite boutonPub1;
	public  Text textPackVie;
	public  Text textPub1;
	public  Text textPub2;
	public  ChangeableText textPub3;
	public  Text textPub4;
	public  Text textPub7;

	//trait transparent
	public Sprite traitTransparent;
	//
	public AnimatedSprite cascade;
	//Game pour curseur
	public Sprite curseur;
	
	public Sprite boutonPartager;
	public Sprite boutonContinuer2;
	public ChangeableText textFinDePartie5;
	public ChangeableText textFinDePartie6;

	//tableaux de boutons de boosts
	public ImageView[] imageBoutonBoosts;
	public ImageView[] imageCheckBoosts;
	
	public int cptEscargot = 0;

	public AnimatedSprite escargot;

	public ChangeableText textEcranBestScore1;	


	public int timeInt;
	public ChangeableText textScore;
	/**
	 * Game length in milliseconds, displayed as timeInt/1000 seconds.
	 */
	public int timeInitial=90000;

	public ChangeableText textNbCredits;
	public TextureRegion medailleTR;

	public boolean animationEnCours=false;
	public boolean deplacementCase=false;

	// Chef Ecran
	public  int numEcran;

	public  Rectangle cacheArcEnCiel;

	// booleen pour bonus aide
	public boolean aide=false;
	public boolean afficherTapJoy=false;

	public int cptAide=0;

	// emplacement1-2-3 positions des boosts dans les cases
	public int emplBoost1=0;
	public int emplBoost2=0;
	public int emplBoost3=0;

	/**
	 * 50 matches none of the medal positions 1 to 3.
	 */
	public int posActuel=50;

	public int typePublication=1;

	public int noEcranPause=1;

	public int cred;

	public boolean bonusGuepe=false;
	public boolean bonusEau=false;
	public boolean bonusTremblement=false;
	public boolean bonusTornade=false;
	public boolean bonusTermite=false;
	public int nbPieceExplose=0;
	public int nbPallier=0;
	public  int nbCaseAEC;
	public  float pourcentage2=0;

	public int nbPartieBoosts;
	public int nbCoeur;
	public boolean premierePartie=false;
	
	//bonusArcEnCiel
	public boolean modeArcEnCiel=false;
	
	public int nbDeplacementMax = 0;
	public int lastX =0;
	public  int lastY =0;
	public int level;
	public int monde;


	
	public int score=0;
	public boolean ecranChallengeAffiche=false;
	public boolean ecranBadgeAffiche=false;
	//booleen vie illimite
	public boolean vieIllimite=false;
	
	public boolean animInverse2Cases=false;

	public boolean animInverse1Case=false;
	public boolean partieStart=false;
	public boolean a=false;
	
	public Double cpt3=(double) 0;

	// vrai une fois le thread d'animation de depart lance
	public boolean threadAnimDepartLance=false;



	public void afficherEcranBadge() {
		if (sonsFx) {
			sonReussite1.play();
		}
		afficherEcranGameMenu3() ;
		// mise à jour de l'ecran 
		ecranBadgeAffiche=true;
		// 17 is set after afficherEcranGameMenu3, so it wins over any screen number set there.
		// redirectionEcran maps 17 to redirectionAffichage, not back to this screen.
		numEcran=17;
		typePublication=5;
		scoutBis.setPosition(-15f, -22f);
		// Screen width is 480, so (480 - width)/2 centres horizontally. For example, a 200 px
		// sprite lands at x=140.
		cercle.setPosition((480 - cercle.getWidth())/2 , 170);
		textEcranBestScore1.setPosition((480 - textEcranBestScore1.getWidth())/2, 240);
		oiseauB2.setPosition(40, 145);
		oiseauR2.setPosition(277,145);
		fileMedaille.setPosition(87, 230);
		fileBisMedaille.setPosition(250, 230);
		textEcranBadge2.setPosition((480 - textEcranBadge2.getWidth())/2, 455);
		textEcranBadge3.setPosition((480 - textEcranBadge3.getWidth())/2, 472);
		boutonPartager.setPosition(240 - boutonPartager.getWidth()/2, 550);
		textFinDePartie5.setText(""+getString(R.string.textPartager));
		// The label is centred on the point 100.5, 34 inside the button. Its width is read after
		// setText because it changes with the text.
		textFinDePartie5.setPosition(boutonPartager.getX() + 100.5f- textFinDePartie5.getWidth()/2, boutonPartager.getY() + 34f - textFinDePartie5.getHeight()/2);
		boutonContinuer2.setPosition(240 - boutonContinuer2.getWidth()/2, 630);
		textFinDePartie6.setText(""+getString(R.string.textContinuer));
		textFinDePartie6.setPosition(boutonContinuer2.getX() + 104f - textFinDePartie6.getWidth()/2, boutonContinuer2.getY() + 30f - textFinDePartie6.getHeight()/2);
		// Only positions 1 to 3 pick a medal texture and caption. Any other value, including the
		// default 50, keeps the previous ones.
		if (posActuel==1) {
			medailleTR.setTexturePosition(740, 588);
			textEcranBadge1.setText(""+getString(R.string.textEcranBadge10));
		} else if (posActuel==2) {
			medailleTR.setTexturePosition(637, 588);
			textEcranBadge1.setText(""+getString(R.string.textEcranBadge11));
		} else if (posActuel==3) {
			medailleTR.setTexturePosition(534, 588);
			textEcranBadge1.setText(""+getString(R.string.textEcranBadge12));
		}
		medaille.setPosition((480 - medaille.getWidth())/2, 300);
		textEcranBadge1.setPosition((480 - textEcranBadge1.getWidth())/2, 425);
	}
	
	public void afficherEcranPlusDeVie() {
		viderEcran();
		ciel.setPosition(0, 0);
		cadrePlusDeVie.setPosition(-12,110);
		boutonQuit.setPosition(30, 30);
	
		// With unlimited lives the life-pack button and its label are not positioned here.
		if(vieIllimite!=true){
			boutonPackVie.setPosition((480-boutonPackVie.getWidth())/2, 645);
			textPackVie.setPosition((480-textPackVie.getWidth())/2,(645.5f + boutonPackVie.getHeight()/2 - textPackVie.getHeight()/2));
		}
		textPub1.setPosition((480-textPub1.getWidth())/2, 270);
		textPub2.setPosition((480-textPub2.getWidth())/2, 306);
		textPub3.setPosition((480-textPub3.getWidth())/2, 375);
		oiseauR1.setPosition(317, 81);
		oiseauB1.setPosition(-7, 509);
		elipsePub.setPosition((480-elipsePub.getWidth())/2, 363);
		boutonPub1.setPosition(240 - boutonPub1.getWidth()/2, 440);
		textPub4.setPosition(boutonPub1.getX() + boutonPub1.getWidth()/2 - textPub4.getWidth()/2, 467);
		textPub7.setPosition(boutonPub1.getX() + boutonPub1.getWidth()/2 -textPub7.getWidth()/2, 492);

	}
	
	//afficherEcranGame
	public void afficherEcranGame() {
		// With no hearts left the out-of-lives screen is shown only while a network is available;
		// offline the game still starts and the decrement below takes nbCoeur under zero.
		if((nbCoeur<=0) && (NetworkState.getNetworkType(this) != NetworkState.NetworkType.TYPE_NOT_CONNECTED)) {
			afficherEcranPlusDeVie();
		}
		else{
			// Rainbow progress as a percentage of 150 cases, and the cover shrinks as it grows.
			// For example, 75 cases give 50%, so the 140 px cover becomes 70 px wide and is 0 px
			// at 150 cases.
			pourcentage2 = (((float)nbCaseAEC/150)*100);
			cacheArcEnCiel.setSize(140 - (((float) 140 *pourcentage2)/100), 12);
			if (sonsMusic) {
				musicMenu.pause();
				musicMenu2.pause();
				if (monde == 1) {
					musicGame.resume();
				} else if (monde == 2) {
					musicGame2.resume();
				}
				sonCoeur.play();
			}
			// The heart is spent and committed at game start, before any play, so leaving a game
			// never refunds it.
			if(vieIllimite!=true)nbCoeur-- ;
			editor.putInt("nbCoeur", nbCoeur);
			editor.commit();
			viderEcran();
			fondMonde.setPosition(0,163);
			enteteMonde.setPosition(0, 0);
			emplacementBoost1.setPosition(9, -33);
			emplacementBoost2.setPosition(100, -33);
			emplacementBoost3.setPosition(190, -33);
			if(level>=7){
				emplacementArcEnCiel.setPosition(303,78);
			}
			else {
				iconArcEnCiel.setPosition(294,65);
				cadenas.setPosition(iconArcEnCiel.getX()+iconArcEnCiel.getWidth()/2-cadenas.getWidth()/2,iconArcEnCiel.getY()+iconArcEnCiel.getHeight()/2-cadenas.getHeight()/2);
				textNivCadenas.setPosition(cadenas.getX()+37,cadenas.getY()+7);
			}
			boutonSonFx.setSize(42, 42);
			boutonSonMusic.setSize(37, 37);
			boutonPause.setPosition(16, 729);
			boutonSonMusic.setPosition(66, 729);
			boutonSonFx.setPosition(114, 727);
			textScore.setText(score +"pts");
			textScore.setPosition(470 - textScore.getWidth(), 20);
			textScore2.setText(score +"pts");
			// Same score text as textScore, drawn 3 px lower.
			textScore2.setPosition(470 - textScore.getWidth(), 23);
			basecranjeuMonde.setPosition(0, 639);
			// Reset before the timer text and bar are drawn so they show a full 90 s.
			// initialiserParametresGame resets it again.
			timeInt = timeInitial;
			emplacementTemps.setPosition(16, 672);
			timeTxt.setText(""+timeInt/1000);
			timeTxt.setPosition(424.5f, 684);
			// Full time gives a 400 px bar: the fraction is scaled to 0 to 100, then by 4. For
			// example, 45000 of 90000 ms gives 200 px.
			barTemps.setSize((((float) timeInt/timeInitial)*100)*4, 41);
			barTemps.setPosition(emplacementTemps.getX() + 4.5f, 672.5f);
			// The cursor sits 8 px inside the bar's right end, so it follows the remaining time.
			curseur.setPosition(barTemps.getX() + barTemps.getWidth() -8, barTemps.getY()+15);


			//On Compte que les parties avec des boosts (incrementation de la variable au lancement d'une partie)
			if(emplBoost1!=0 || emplBoost2!=0 || emplBoost3!=0){ 
				nbPartieBoosts++;
				editor.putInt("nbPartieBoosts", nbPartieBoosts);
				editor.commit();

			}

			// Slot values 1 to 8 select spriteBoost1 to spriteBoost8 and 0 leaves the slot empty.
			// These reads must stay before the runnable below, which clears emplBoost1 to
			// emplBoost3.
			if(emplBoost1==1){
				spriteBoost1.setPosition(16.5f, 24);
			}else if(emplBoost1==2){
				spriteBoost2.setPosition(16.5f, 24);
			}else if(emplBoost1==3){
				spriteBoost3.setPosition(16.5f, 24);
			}else if(emplBoost1==4){
				spriteBoost4.setPosition(16.5f, 24);
			}else if(emplBoost1==5){
				spriteBoost5.setPosition(16.5f, 24);
			}else if(emplBoost1==6){
				spriteBoost6.setPosition(16.5f, 24);
			}else if(emplBoost1==7){
				spriteBoost7.setPosition(16.5f, 24);
			}else if(emplBoost1==8){
				spriteBoost8.setPosition(16.5f, 24);
			}


			if(emplBoost2==1){
				spriteBoost1.setPosition(108f, 24);
			}else if(emplBoost2==2){
				spriteBoost2.setPosition(108f, 24);
			}else if(emplBoost2==3){
				spriteBoost3.setPosition(108f, 24);
			}else if(emplBoost2==4){
				spriteBoost4.setPosition(108f, 24);
			}else if(emplBoost2==5){
				spriteBoost5.setPosition(108f, 24);
			}else if(emplBoost2==6){
				spriteBoost6.setPosition(108f, 24);
			}else if(emplBoost2==7){
				spriteBoost7.setPosition(108f, 24);
			}else if(emplBoost2==8){
				spriteBoost8.setPosition(108f, 24);
			}


			if(emplBoost3==1){
				spriteBoost1.setPosition(196.5f, 24);
			}else if(emplBoost3==2){
				spriteBoost2.setPosition(196.5f, 24);
			}else if(emplBoost3==3){
				spriteBoost3.setPosition(196.5f, 24);
			}else if(emplBoost3==4){
				spriteBoost4.setPosition(196.5f, 24);
			}else if(emplBoost3==5){
				spriteBoost5.setPosition(196.5f, 24);
			}else if(emplBoost3==6){
				spriteBoost6.setPosition(196.5f, 24);
			}else if(emplBoost3==7){
				spriteBoost7.setPosition(196.5f, 24);
			}else if(emplBoost3==8){
				spriteBoost8.setPosition(196.5f, 24);
			}


			escargot.setPosition(390, 727);
			//animation escargot
			if(monde==1){
				// World 1 loops frames 2 and 3, world 2 loops frames 0 and 1, each shown for 450
				// ms.
				escargot.animate(new long[]{450, 450}, 2, 3, true);
			}
			else if  (monde==2) {
				escargot.animate(new long[]{450, 450}, 0, 1, true);
			}
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() { 

					int i=0;
					// Indices 1 to 8 are used, so both arrays need at least nine entries. Index 0
					// is never touched.
					for (i=1;i<9;i++){
						imageBoutonBoosts[i].setVisibility(View.VISIBLE);
						imageCheckBoosts[i].setVisibility(10);
					}

					emplBoost1=0;
					emplBoost2=0;
					emplBoost3=0;

					// y=1000 is where this class parks sprites to hide them.
					imageBoost1.setPosition(0, 1000);
					imageBoost2.setPosition(0, 1000);
					imageBoost3.setPosition(0, 1000);
					imageBoost4.setPosition(0, 1000);
					imageBoost5.setPosition(0, 1000);
					imageBoost6.setPosition(0, 1000);
					imageBoost7.setPosition(0, 1000);
					imageBoost8.setPosition(0, 1000);
				}
			});
			// This is read after the boost placement above, so it is the slot position only if
			// boost 4 was chosen. Otherwise it is wherever spriteBoost4 last was.
			posInitCascadeX=spriteBoost4.getX();
			posInitCascadeY=spriteBoost4.getY();
			//init Des parametres de jeux
			initialiserParametresGame();
			
			// On a first game the pause screen opens instead of the start animation. Setting the
			// flag before start() keeps a later call from launching a second animation thread.
			if (premierePartie) {
				afficherEcranPause(noEcranPause);
			}else if (!threadAnimDepartLance) {
				threadAnimDepartLance=true;
				new Thread(threadAnimDepart).start();
			}
		}
	}
	
	public void deplacementEscargot() {
		// The snail moves 1 px left once every 36 calls: the counter runs 0 to 35 and the move
		// happens on the call that finds 35.
		if (cptEscargot == 35) {
			escargot.setPosition(escargot.getX()-1, escargot.getY());
			cptEscargot = 0;
		} else {
			cptEscargot++;
		}
	}
	
	public void initialiserParametresGame(){
		// init du bonus aide
		aide=false;
		afficherTapJoy=false;
		cptAide=0;

		nbCaseAEC=0;

		// nombre de pieces detruites
		nbPieceExplose=0;

		// nombre de pallier
		nbPallier=0;

		timeFlag1=0;
		timeFlag2=0;

		// Score
		score=0;
		textScore.setText(score +"pts");
		textScore.setPosition(470 - textScore.getWidth(), 20);
		textScore2.setText(score +"pts");
		textScore2.setPosition(470 - textScore2.getWidth(), 23);


		// init cred
		textNbCredits.setText(""+cred);
		// Credits text is updated but kept off screen during a game.
		textNbCredits.setPosition(0, 1000);
		// init time
		timeInt=timeInitial;

		// Deplacement max
		nbDeplacementMax = 0;

		//init Cpt3
		cpt3 = (double) 0;

		// variable swap
		lastX = 0;
		lastY = 0;

		ecranChallengeAffiche=false;

		animationEnCours=false;
		deplacementCase=false;

		animInverse2Cases=false;
		animInverse1Case=false;
		partieStart=false;
		a=false;

		bonusEau=false;
		bonusGuepe=false;
		bonusTermite=false;
		bonusTornade=false;
		bonusTremblement=false;
		modeArcEnCiel=false;

		cascade.setPosition(0,1000);
		traitTransparent.setPosition(0,1000);

		initialiserPlateau();
		initialiserPlateau2();
		// The starting board is reworked until no alignment is possible, so a game never opens
		// with a ready-made match. This loop ends only when AlignementInitCases leaves none.
		while (isAlignementPossible() == true) {
			AlignementInitCases();
		}

		initPallierBonus();
	}
	
	/**
	 * Screen numbers 8, 9 and values outside 1 to 17 do nothing here.
	 */
	public void redirectionEcran() {
		if (numEcran==1) {
			afficherEcranPartage();

		}else if(numEcran==2){
			afficherEcranResult();
		}else if(numEcran==3){
			afficherEcranClassement();
		}else if(numEcran==4){
			afficherEcranBestScoreSemaine();
		}else if(numEcran==5){
			afficherEcranMonde();
		}else if(numEcran==6){
			afficherEcranDefis();
		}else if(numEcran==7){
			afficherEcranCredits();
		}else if(numEcran==10){
			afficherEcranBoosts();
		}else if(numEcran==11){
			afficherEcranPlusDeVie();
		}else if(numEcran==12){
			afficherEcranGame();
		}else if(numEcran==13){
			afficherEcranBestScore();
		}else if(numEcran==14){
			afficherEcranChallengeReussi();
		}else if(numEcran==15){
			afficherEcranLevel();
		}else if(numEcran==16){
			afficherEcranBadge();
		}else if(numEcran==17){
			redirectionAffichage();
		}

	}
	
}
