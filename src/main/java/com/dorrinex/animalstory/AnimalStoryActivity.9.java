package com.dorrinex.animalstory;

import com.dorrinex.lib.util.NetworkState;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import java.util.Timer;
import java.util.TimerTask;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Main game activity. Each screen is built by moving sprites into the 480-wide layout; hidden
 * items are parked at y = 1000, below the view centred at (240, 400).
 */
public class AnimalStoryActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, TapjoyFeaturedAppNotifier, IWSCallback{

	public Text textJouer;
	
	public Camera camera;
	public Text textPartage1;
	public Text textPartage2;
	public Text textPartage3;
	public Text textPartage4;
	public Text textPartage5;
	public Text textPartage6;
	public int cpt2 = 0;
	
	public Sprite barXp;
	public Sprite fondMenu;
	public Sprite boutonPlay;
	public Sprite fondPartage;
	public Sprite boutonAccep;
	public Sprite boutonQuit;	
	public Sprite boutonGames;
	public Sprite boutonTwitter;
	public Sprite boutonFacebook;
	public Sprite photoDefaut;
	public Sprite boutonCredit;
	public Sprite fondGameMenu;
	
	public Sprite coeur1;
	public Sprite coeur2;
	
	public Sprite boardGameMenu;
	public Sprite flecheGauche;
	public Sprite flecheDroite;
	public Sprite fondFinPartie;
	public Sprite iconArcEnCiel;
	public Sprite iconArcEnCiel2;
	public Sprite boutonReprendre;
	
	public Sprite boutonMondes;
	public Sprite boutonDefis;
	
	public int nbCoeur;
	public int level;
	
	public int cred;
	
	public float pourcentage = 0;
	public ChangeableText textXP;
	public ChangeableText textLevel;

	public int nbDefiRealiseNew;
	public Sprite rondDefis;
	public ChangeableText textDefis2;
	public ChangeableText textNbCredits;
	
	public int monde;
	
	public int nbParties;
	public Sprite coeur7;
	public Sprite coeur6;
	public Sprite coeur5;
	public Sprite coeur4;
	public Sprite coeur3;

	public boolean firstAffichage = false;
	
	public Timer timer2;

	public boolean connectionFacebookEffectue = false;
	
	public AnimatedSpritePiece exPieceBonusMonde;
	public AnimatedSpritePiece exPieceBonus1Monde;
	public AnimatedSpritePiece exPieceBonus2Monde;
	public AnimatedSpritePiece exPieceBonus3Monde;
	public AnimatedSpritePiece exPieceBonus4Monde;
	public ChangeableText textEcranPause2;
	public ChangeableText textEcranPause3;
	public ChangeableText textEcranPause4;
	public ChangeableText textEcranPause5;
	public ChangeableText textReprendre;
	public ChangeableText textPositionEcranPause;
	public int noEcranPause = 1;
	
	public AnimatedSpritePiece exPiece1; 
	public AnimatedSpritePiece exPiece2; 
	public AnimatedSpritePiece exPiece3; 
	public AnimatedSpritePiece exPiece4; 
	public AnimatedSpritePiece exPiece5;
		
	public boolean animPause = false;
	public int cptPause = 0;
	
	public boolean animPause2 = false;

	public boolean connectionFacebookActive = false;
	
	/**
	 * Shows pause screen choixEcran: 1 and 2 start an animation thread, and 3 to 7 show a bonus
	 * piece with text for world 1 or 2. Any other value, or any other world for 3 to 7, keeps the
	 * texts already set.
	 */
	public void afficherEcranPause(int choixEcran) {
		// Both flags are cleared first, so at most the one for this screen is set below.
		animPause = false;
		animPause2 = false;
		cptPause = 68;
		// All pieces are hidden and given their starting state before the chosen screen sets its
		// own.
		exPieceBonusMonde.setEtat(0); exPieceBonusMonde.setPosition(0f, 1000f);
		exPieceBonus1Monde.setEtat(30); exPieceBonus2Monde.setEtat(20); exPieceBonus3Monde.setEtat(30); exPieceBonus4Monde.setEtat(30);
		exPieceBonus1Monde.setPosition(0f, 1000f);exPieceBonus2Monde.setPosition(0f, 1000f);exPieceBonus3Monde.setPosition(0f, 1000f);exPieceBonus4Monde.setPosition(0f, 1000f);
		exPiece1.setEtat(30); exPiece2.setEtat(20);	exPiece3.setEtat(30); exPiece4.setEtat(30);	exPiece5.setEtat(30);
		exPiece1.setPosition(0f, 1000f); exPiece2.setPosition(0f, 1000f); exPiece3.setPosition(0f, 1000f); exPiece4.setPosition(0f, 1000f); exPiece5.setPosition(0f, 1000f);
		if(choixEcran == 1){
			textEcranPause2.setText(""+getString(R.string.textEcranPause3));
			textEcranPause3.setText(""+getString(R.string.textEcranPause91));
			textEcranPause4.setText(""+getString(R.string.textEcranPause92));
			textEcranPause5.setText(""+getString(R.string.textEcranPause93));
			animPause = true;
			new Thread(threadAnimationPause).start();
		}else if(choixEcran == 2){
			textEcranPause2.setText(""+getString(R.string.textEcranPause3));
			textEcranPause3.setText(""+getString(R.string.textEcranPause101));
			textEcranPause4.setText(""+getString(R.string.textEcranPause102));
			textEcranPause5.setText(""+getString(R.string.textEcranPause103));
			animPause2 = true;
			new Thread(threadAnimationPause2).start();
		}else if(choixEcran == 3){
			textEcranPause2.setText(""+getString(R.string.textEcranPause2));
			exPieceBonusMonde.setEtat(90);
			if(monde==1){
				textEcranPause3.setText(""+getString(R.string.textEcranPause51));
				textEcranPause4.setText(""+getString(R.string.textEcranPause52));
				textEcranPause5.setText(""+getString(R.string.textEcranPause53));
			}else if(monde==2){
				textEcranPause3.setText(""+getString(R.string.textEcranPause51bis));
				textEcranPause4.setText(""+getString(R.string.textEcranPause52bis));
				textEcranPause5.setText(""+getString(R.string.textEcranPause53bis));
			}
		}else if(choixEcran == 4){
			textEcranPause2.setText(""+getString(R.string.textEcranPause2));
			exPieceBonusMonde.setEtat(100);
			if(monde==1){
				textEcranPause3.setText(""+getString(R.string.textEcranPause61));
				textEcranPause4.setText(""+getString(R.string.textEcranPause62));
				textEcranPause5.setText(""+getString(R.string.textEcranPause63));
			}else if(monde==2){
				textEcranPause3.setText(""+getString(R.string.textEcranPause61bis));
				textEcranPause4.setText(""+getString(R.string.textEcranPause62bis));
				textEcranPause5.setText(""+getString(R.string.textEcranPause63bis));
			}
		}else if(choixEcran == 5){
			textEcranPause2.setText(""+getString(R.string.textEcranPause2));
			exPieceBonusMonde.setEtat(80);
			if(monde==1){
				textEcranPause3.setText(""+getString(R.string.textEcranPause71));
				textEcranPause4.setText(""+getString(R.string.textEcranPause72));
				textEcranPause5.setText(""+getString(R.string.textEcranPause73));
			}else if(monde==2){
				textEcranPause3.setText(""+getString(R.string.textEcranPause71bis));
				textEcranPause4.setText(""+getString(R.string.textEcranPause72bis));
				textEcranPause5.setText(""+getString(R.string.textEcranPause73bis));
			}
		}else if(choixEcran == 6){
			textEcranPause2.setText(""+getString(R.string.textEcranPause2));
			exPieceBonusMonde.setEtat(70);
			if(monde==1){
				textEcranPause3.setText(""+getString(R.string.textEcranPause81));
				textEcranPause4.setText(""+getString(R.string.textEcranPause82));
				textEcranPause5.setText(""+getString(R.string.textEcranPause83));
			}else if(monde==2){
				textEcranPause3.setText(""+getString(R.string.textEcranPause81bis));
				textEcranPause4.setText(""+getString(R.string.textEcranPause82bis));
				textEcranPause5.setText(""+getString(R.string.textEcranPause83bis));
			}	
		}else if(choixEcran == 7){
			textEcranPause2.setText(""+getString(R.string.textEcranPause2));
			exPieceBonusMonde.setEtat(110);
			if(monde==1){
				textEcranPause3.setText(""+getString(R.string.textEcranPause41));
				textEcranPause4.setText(""+getString(R.string.textEcranPause42));
				textEcranPause5.setText(""+getString(R.string.textEcranPause43));
			}else if(monde==2){
				textEcranPause3.setText(""+getString(R.string.textEcranPause41bis));
				textEcranPause4.setText(""+getString(R.string.textEcranPause42bis));
				textEcranPause5.setText(""+getString(R.string.textEcranPause43bis));
			}
		}

		fondFinPartie.setSize(514,514);
		fondFinPartie.setPosition(-15f, 145f);
		
		// Centred horizontally and placed 80 units above the vertical middle of the screen.
		exPieceBonusMonde.setPosition(240f - exPieceBonusMonde.getWidth()/2, 400f - exPieceBonusMonde.getHeight()/2 - 80);
		
		textEcranPause2.setPosition(240 - textEcranPause2.getWidth()/2, 200);
		textEcranPause3.setPosition(240 - textEcranPause3.getWidth()/2, 440);
		textEcranPause4.setPosition(240 - textEcranPause4.getWidth()/2, 475);
		textEcranPause5.setPosition(240 - textEcranPause5.getWidth()/2, 510);
		boutonReprendre.setPosition(240f - boutonReprendre.getWidth()/2, 540);
		// The first time with no games played, the alternate button label is shown without the
		// arrows or the n/7 counter. firstAffichage keeps that from happening again.
		if(nbParties == 0 && !firstAffichage){
			firstAffichage = true;
			textReprendre.setText(getString(R.string.textReprendreBis));
		}else{
			textReprendre.setText(getString(R.string.textReprendre));
			flecheGauche.setPosition(15, 400 - flecheGauche.getHeight()/2);
			flecheDroite.setPosition(406, 400 - flecheDroite.getHeight()/2);
			// noEcranPause is shown against a fixed total of 7 pause screens.
			textPositionEcranPause.setText(noEcranPause+"/7");
			textPositionEcranPause.setPosition(240 - textPositionEcranPause.getWidth()/2, 604);
		}
		// Centred on the resume button, 2 units right of centre, and 5.5 units lower because the
		// button top is at 540.
		textReprendre.setPosition(242 - textReprendre.getWidth()/2, 545.5f+boutonReprendre.getHeight()/2 - textReprendre.getHeight()/2);
	}
	
	/**
	 * Hides everything the pause and rainbow screens show, and clears both animation flags.
	 */
	public void enleverEcranPause() {		
		animPause = false;
		animPause2 = false;
		cptPause = 68;
		fondFinPartie.setSize(514,514);
		iconArcEnCiel2.setPosition(0f, 1000f);
		fondFinPartie.setPosition(0f, 1000f);
		exPieceBonusMonde.setPosition(0f, 1000f);
		textEcranPause2.setPosition(0f, 1000f);
		textEcranPause3.setPosition(0f, 1000f);
		textEcranPause4.setPosition(0f, 1000f);
		textEcranPause5.setPosition(0f, 1000f);
		flecheDroite.setPosition(0f, 1000f);
		flecheGauche.setPosition(0f, 1000f);
		boutonReprendre.setPosition(0f, 1000f);
		textReprendre.setPosition(0f, 1000f);
		textPositionEcranPause.setPosition(0f, 1000f);
		
		exPieceBonus1Monde.setPosition(0f, 1000f);exPieceBonus2Monde.setPosition(0f, 1000f);exPieceBonus3Monde.setPosition(0f, 1000f);exPieceBonus4Monde.setPosition(0f, 1000f);
		exPiece1.setPosition(0f, 1000f); exPiece2.setPosition(0f, 1000f); exPiece3.setPosition(0f, 1000f); exPiece4.setPosition(0f, 1000f); exPiece5.setPosition(0f, 1000f);
	}
	
	/**
	 * Reuses the pause panel but sets only texts 3 and 4. Texts 2 and 5 keep their content and
	 * position.
	 */
	public void afficherEcranArcEnCiel(){
		cptPause = 68;
		iconArcEnCiel2.setPosition(240f - iconArcEnCiel.getWidth()/2, 277);
		textEcranPause3.setText(getString(R.string.textAideArcEnCiel1));
		textEcranPause4.setText(getString(R.string.textAideArcEnCiel2));
		fondFinPartie.setSize(514,514);
		fondFinPartie.setPosition(-15f, 145f);
		
		textEcranPause3.setPosition(240 - textEcranPause3.getWidth()/2, 425);
		textEcranPause4.setPosition(240 - textEcranPause4.getWidth()/2, 460);
		
		boutonReprendre.setPosition(240f - boutonReprendre.getWidth()/2, 540);
		textReprendre.setText(getString(R.string.textReprendre));
		textReprendre.setPosition(242 - textReprendre.getWidth()/2, 545.5f+boutonReprendre.getHeight()/2 - textReprendre.getHeight()/2);	
	}
	
	public void afficherEcranMenu(){
		// The screen is cleared before the menu items are placed.
		viderEcran();
		fondMenu.setPosition(0f, 0f);
		
		boutonTwitter.setPosition(49.5f, 609f);
		boutonFacebook.setPosition(49.5f, 699f);
		boutonGames.setPosition(358.5f, 698f);

		boutonPlay.setPosition(177.5f, 657);
		// The label is centred inside the play button.
		textJouer.setPosition(boutonPlay.getX()+boutonPlay.getWidth()/2 - textJouer.getWidth()/2, 
						  boutonPlay.getY() + (boutonPlay.getHeight() - textJouer.getHeight())/2);
	}

	public void afficherEcranPartage(){
		fondPartage.setPosition(0f, -800f);
		boutonAccep.setPosition((480f - boutonAccep.getWidth())/2, -194.5f);
		boutonQuit.setPosition(40, -540);
		textPartage1.setPosition((480f - textPartage1.getWidth())/2 - 4, -460);
		textPartage2.setPosition((480f - textPartage2.getWidth())/2 - 4, -390);
		textPartage3.setPosition((480f - textPartage3.getWidth())/2 - 4, -360);
		textPartage4.setPosition((480f - textPartage4.getWidth())/2 - 4, -265);
		textPartage5.setPosition((480f - textPartage5.getWidth())/2 - 4, -230);
		// The share screen is first laid out one screen higher, 800 units above its final place,
		// so the camera scroll below brings it into view.
		textPartage6.setPosition((480f - textPartage6.getWidth())/2 - 34, boutonAccep.getY() + boutonAccep.getHeight()/2 - textPartage6.getBaseHeight()/2 - 800f);

		// With timer2 null the share screen stays above the view and is never scrolled in.
		if(timer2 != null)
		{
			// Scrolls the camera up one pixel per tick until the share screen is reached, then lays it out at the origin
			timer2.scheduleAtFixedRate(new TimerTask() {
				
				@Override
				public void run() {
					// cpt2 is not reset in this class, so once it passes 800 a later call skips
					// the scroll and lays the screen out on the first tick.
					if (cpt2 <= 800) {
						camera.setCenter(240, 400-cpt2);
						cpt2++;
					} else {
						camera.setCenter(240, 400);
						viderEcran();
						
						fondPartage.setPosition(0f, 0f);
						boutonAccep.setPosition((480f - boutonAccep.getWidth())/2, 605);
						
						textPartage6.setPosition((480f - textPartage6.getWidth())/2 - 34, boutonAccep.getY() + boutonAccep.getHeight()/2 - textPartage6.getHeight()/2);
						boutonQuit.setPosition(40, 260);
						
						textPartage1.setPosition((480f - textPartage1.getWidth())/2 - 4, 340);
						textPartage2.setPosition((480f - textPartage2.getWidth())/2 - 4, 410);
						textPartage3.setPosition((480f - textPartage3.getWidth())/2 - 4, 440);
						textPartage4.setPosition((480f - textPartage4.getWidth())/2 - 4, 535);
						textPartage5.setPosition((480f - textPartage5.getWidth())/2 - 4, 570);
						
						// The timer ends itself here; a cancelled java.util.Timer rejects new
						// tasks, so each call needs a new timer2.
						timer2.cancel();
						timer2.purge();
					}
				}
			}, 0, 1);		
		}
	}

	/**
	 * Draws the top board shared by the game menu: photo, hearts, level, credits and XP bar.
	 */
	public void elementsBoard(){
		viderEcran();
		// The profile photo is shown only when a Facebook flag is set and the device has a
		// network. Otherwise the default picture is used.
		if((connectionFacebookActive || connectionFacebookEffectue) && NetworkState.getNetworkType(this) != NetworkState.NetworkType.TYPE_NOT_CONNECTED){
			setPhotoVisible();
		}else{
			photoDefaut.setPosition(10, 21);
		}
		

		boardGameMenu.setPosition(0f, 0f);
		// Hearts fill a 2-3-2 grid in order. A count outside 1 to 7 places none, and hearts past
		// nbCoeur are not moved here.
		if(nbCoeur == 7){
			coeur1.setPosition(236,7);
			coeur2.setPosition(278,7);
			coeur3.setPosition(215,38);
			coeur4.setPosition(257,38);
			coeur5.setPosition(299,38);
			coeur6.setPosition(236,68);
			coeur7.setPosition(278,68);
		}else if(nbCoeur == 6){
			coeur1.setPosition(236,7);
			coeur2.setPosition(278,7);
			coeur3.setPosition(215,38);
			coeur4.setPosition(257,38);
			coeur5.setPosition(299,38);
			coeur6.setPosition(236,68);
		}else if(nbCoeur == 5){
			coeur1.setPosition(236,7);
			coeur2.setPosition(278,7);
			coeur3.setPosition(215,38);
			coeur4.setPosition(257,38);
			coeur5.setPosition(299,38);
		}else if(nbCoeur == 4){
			coeur1.setPosition(236,7);
			coeur2.setPosition(278,7);
			coeur3.setPosition(215,38);
			coeur4.setPosition(257,38);
		}else if(nbCoeur == 3){
			coeur1.setPosition(236,7);
			coeur2.setPosition(278,7);
			coeur3.setPosition(215,38);	
		}else if(nbCoeur == 2){
			coeur1.setPosition(236,7);
			coeur2.setPosition(278,7);
		}else if(nbCoeur == 1){
			coeur1.setPosition(236,7);
		}

		textLevel.setText(getString(R.string.textLevel)+" "+level);
		// The level label sits at x = 81.
		textLevel.setPosition(237-156, 24);

		boutonCredit.setPosition(337, 3);
		textNbCredits.setText(""+cred);
		// Centred on the point three quarters across the credit button, then shifted 9 left.
		textNbCredits.setPosition(boutonCredit.getX() + boutonCredit.getWidth()*3/4 - textNbCredits.getWidth()/2 - 9, 36);

		// pourcentage must be computed before it is shown below.
		calculerPourcentageXp();
		barXp.setPosition(85, 56);
		// The cast drops the fraction, so 67.9 is shown as "67%".
		textXP.setText((int)pourcentage+"%");
		// Centred in the 113-wide span that starts at x = 87.
		textXP.setPosition(87+(113-textXP.getWidth())/2, 60);
	}
	
	public void afficherEcranGameMenu(){
		// elementsBoard clears the screen, so the game menu background and buttons must be placed
		// after it.
		elementsBoard();
		fondGameMenu.setPosition(0f, 0f);

		// Right edge area, x = 304.5. boutonDefis starts at -90, partly off the left side.
		boutonMondes.setPosition(240+64.5f, 677.5f);
		boutonDefis.setPosition(-90, 682.5f);
		
		boutonPlay.setPosition(177.5f, 657);
		textJouer.setPosition(boutonPlay.getX()+boutonPlay.getWidth()/2 - textJouer.getWidth()/2, 
				  boutonPlay.getY() + (boutonPlay.getHeight() - textJouer.getHeight())/2);
		
		textDefis2.setText(nbDefiRealiseNew+"");
		// The challenge count is centred in a 49-wide span starting at x = 104, over the circle at
		// x = 102.
		textDefis2.setPosition(104+(49-textDefis2.getWidth())/2, 680);
		rondDefis.setPosition(102, 663);
	}
}
