package com.dorrinex.animalstory;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import java.util.Timer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class AnimalStoryActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, TapjoyFeaturedAppNotifier, IWSCallback {

	//Partie
	public int min = 5;
	public int sec = 0;
	public int cptEscargot = 0;
	public int timeInitial = 90000;
	public int timeInt;
	public ChangeableText timeTxt;
	public int score = 0;
	public int xpGagne;
	public boolean arretTemps = false;
	public int emplBoost1 = 0, emplBoost2 = 0, emplBoost3 = 0;
	public int timeArret = 0;
	public boolean bonus = false;
	public boolean bonusTornade = false;
	public boolean bonusGuepe = false;
	public boolean bonusEau = false;
	public boolean bonusTremblement = false;
	public boolean bonusTermite = false;
	public boolean cascadeSelectionne = false;
	public int nbCaseAEC; //case selectionné en mode arc en ciel
	public int nbPallier = 0;
	public int nbPieceExplose = 0;
	public Timer timer;
	public Timer timer2;
	public int decompteAEC = 10;
	public boolean modeArcEnCiel = false;
	public int resultPosUser = 0;
	public int resultScore1 = 0;
	public int resultScore2 = 0;
	public int resultScore3 = 0;
	public int resultScoreUser = 0;
	public String resultUrl1 = "";
	public String resultUrl2 = "";
	public String resultUrl3 = "";
	public String resultName1 = "";
	public String resultName2 = "";
	public String resultName3 = "";
	
	public int xpPlafond;
	public int xpPlafondPrec = 0;
	public int nbRefusNote = 0;
	public int nbDeplacementMax = 0;
	public int bestScoreSemaineJPrec = 0;
	public int posPrec = 0;
	public int posActuel = 50;
	public int nbFriends = 0;
	public int noBanniere = 0;
	public int bannerSlotId = 16;
	
	public int typePublication = 1;
	
	public String urlJPrec = "";
	public String prenomJPrec = "";
	
	public int vitesseChargement;
	public TextView textPourcentage;
	public ProgressBar progressBarChargement;
	public float anglePause = 8;
	public boolean animPause = false;
	public boolean animPause2 = false;

	public float angle = 8;
	public float angle2 = 0;
	public boolean firstAnim = false;
	public AnimatedSprite curseurGame, animArcEnCiel, animArcEnCielBis;
	public float pourcentage = 0, pourcentage2 = 0;
	public boolean textureCharge = false;
	public Double vitesseDeplCase = 17.0;
	
	//Affichage
	public int xPx, yPx;
	public boolean notationAccept = false; // Si le joueur a accepte de noter l'appli
	public int multiplicateur = 1;
	
	public int plateauWidth = 7;
	public int plateauHeight = 7;
	public boolean deplacementCase = false;
	
	public int monde;
	public boolean premierePartie = false;
	public int cptPause = 0;
	public int noEcranPause = 1;
	public boolean resultatSemaine = false;
	
	public Coordonnee coord1;
	public int lastX = 0;
	public int lastY = 0;
	public boolean aide = false;
	public int cptAide = 0;
	public boolean connectionFacebookActive = false;
	public boolean connectionFacebookEffectue = false;
	public boolean partieStart = false;
	public boolean animationEnCours = false;
	public boolean animInverse2Cases = false;
	public boolean animInverse1Case = false;
	public boolean ecranBadgeAffiche = false;
	public boolean ecranChallengeAffiche = false;
	public int nbAlignementSimultane = 0;
	public boolean firstAffichage = false;
	
	public boolean sonFinPartie = false;
	public boolean afficherTapJoy = false;
	
	public Double cpt3 = 0.0;
	public boolean noPub = false;
	public boolean vieIllimite = false;
	public int cpt2 = 0;
	public int xp;
	public int myProgress = 0;
	public int cpt = 0;
	
	public boolean threadAnimDepartLance = false;
	public boolean threadBoost = false;
	public int timeFlag1 = 0;
	public int timeFlag2 = 0;
	
	public boolean a = false;
	public boolean b = true;
	public boolean c = true;
	public boolean d = false;
	
	public Sprite traitTransparent;
	public TextureRegion traitTransparentTR;
	public Texture textureAt3;
	public Texture textureAt4;
	public Texture textureAt5;
	public Texture textureAt6;
	public Texture textureAt7;
	public Texture textureAt8;
	public Texture textureAt9;
	public AnimatedSpritePiece plateauMonde[][];
	public AnimatedSpritePiece plateauEffetBombe[];
	public AnimatedSprite iceberg; 
	
	public int cptExPause = 0;
	public float varCoorX1, varCoorX2, varCoorY1, varCoorY2;
	public float varCoorX1bis, varCoorX2bis, varCoorY1bis, varCoorY2bis; //sert à stocker les precedentes valeurs pour que l'animation à 2 cases se rétablisse lorsqu un mouv n est pas possible

	public View viewPhoto;
	public View viewPhotoTournoi;
	public View viewClassement;
	public View viewMonde;
	public View viewChargement;
	public View viewDorrinex;
	public View viewBoosts;
	public View viewDefis;
	
	
	/**
	 * Attend 4 secondes, lance le thread threadChargement, puis masque l'ecran Dorrinex
	 */
	private Runnable threadDorrinex =  new Runnable() {

		@Override
		public void run() {
			try {
				// The loading progress starts only after this 4 s pause on the first screen.
				Thread.sleep(4000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			new Thread(threadChargement).start();
			// The loading thread starts even when vitesseChargement is 0, but the loading screen
			// is shown only for a non-zero speed.
			if(vitesseChargement!=0){
				setChargementVisible();
			}
			setDorrinexInvisible();
		}
		
	};
	
	/**
	 * Fait avancer la progressbar de la page de chargement
	 */
	private Runnable threadChargement = new Runnable() {

		/**
		 * Augmente petit a petit myProgress pour une progressbar continue
		 */
		Handler myHandle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				myProgress++;
				// Messages already queued can push myProgress past 100 after the loop stops, so
				// the text is capped at 100 %.
				if (myProgress <= 100){
					textPourcentage.setText(myProgress + " %");
				}
				progressBarChargement.setProgress(myProgress);
			}
		};

		@Override
		public void run() {
			while (myProgress < 100) {
				try {
					// myHandle is created along with the activity, so handleMessage runs on that
					// thread and can update the views, while this loop only sleeps. For example,
					// vitesseChargement 30 gives 100 steps in about 3 s.
					myHandle.sendMessage(myHandle.obtainMessage());
						Thread.sleep(vitesseChargement);
				} catch (Throwable t) {
				}
			}
		}
	};
	
	/**
	 * Decompte chaque seconde de partie la duree du mode arc en ciel, puis l'arrete
	 */
	private Runnable threadArcEnCiel =  new Runnable() {
		public void run() {
			while(modeArcEnCiel){
				// While partieStart is false the countdown does not move, so a pause does not
				// shorten the mode.
				if(partieStart){ // le decompte ne tourne que pendant la partie
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} 

					decompteAEC--;
					// The mode ends exactly when the countdown reaches 0. With decompteAEC at 10,
					// that is about 10 seconds of play.
					if(decompteAEC == 0){
						nbCaseAEC = 0;
						modeArcEnCiel = false;
						animArcEnCiel.stopAnimation();
						animArcEnCielBis.stopAnimation();		
					}
				}
			}
		}
	};
	
	/**
	 * Met le chrono en pause pendant timeArret secondes
	 */
	private Runnable threadBoostChrono =  new Runnable() {

		@Override
		public void run() {
			arretTemps = true;
			// timeArret is counted in seconds. For example, 5 keeps arretTemps true for about 5 s,
			// and 0 turns it back to false at once.
			while(timeArret > 0){
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				timeArret--;
			}
			arretTemps = false;
		}
		
	};
	
	/**
	 * Garde le boost actif pendant 10 secondes, puis remet le multiplicateur a 1
	 */
	private Runnable threadBoostDouble =  new Runnable() {

		@Override
		public void run() {
			threadBoost = true;
			try {
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// multiplicateur goes back to 1 whatever value it held when the boost started.
			threadBoost = false;
			multiplicateur = 1;
		}
		
	};
	
	/**
	 * Fait exploser les cases autour de coord1 (rayon de 2 cases) avec une animation en deux temps
	 */
	private Runnable threadBombeEau =  new Runnable() {

		@Override
		public void run() {
			int a = 0;
			int j;
			bonusEau = false;
			
			// The centre is set to 0 first, so it passes the state test below and is always
			// marked.
			plateauMonde[coord1.getX()][coord1.getY()].setEtat(0);
			for (int i = coord1.getX() - 2; i <= coord1.getX() + 2; i++) {
				for(j = coord1.getY() - 2; j <= coord1.getY() + 2; j++) {									
					// The 5 by 5 square around coord1 is clipped to the 7 by 7 board, so a bomb at
					// (0, 0) marks at most 9 cells. Cells in state 70, 80, 100 or 110 are never
					// marked; state 90 is not excluded here.
					if(i >= 0 && i < 7 && j >= 0 && j < 7 && plateauMonde[i][j].getEtat() != 70 && plateauMonde[i][j].getEtat() != 80 && plateauMonde[i][j].getEtat() != 100 && plateauMonde[i][j].getEtat() != 110) {
						plateauMonde[i][j].setExploseNextTour(true);
					}
				}
			}
			calculerNbCaseExplosed();
			
			curseurGame.setPosition(0, 1000);
			// coord1 is reset only after the marking loop has read it; moving this earlier would
			// centre the blast on (-1, -1).
			coord1.setX(-1);
			coord1.setY(-1);
			
			for(int i = 0; i < plateauWidth; i++) {
				for(j = 0; j < plateauHeight; j++) {
					if(plateauMonde[i][j].isExploseNextTour()) { 
						if(monde == 1){
							// a counts the marked cells, at most 25 for the 5 by 5 square, which
							// matches the 25 sprites hidden at the end.
							plateauEffetBombe[a].setPosition(plateauMonde[i][j].getX(), plateauMonde[i][j].getY());
							plateauEffetBombe[a].animate(new long[] {70,70,70,70,70,70,70}, new int[] {49,50,51,52,53,54,55}, 0);
						} else if(monde == 2){
							plateauEffetBombe[a].setPosition(plateauMonde[i][j].getX(), plateauMonde[i][j].getY());
							plateauEffetBombe[a].animate(new long[] {82,82,82,82,82,82}, new int[] {7,15,23,31,39,47}, 0);
						}
						a++;
						
						// After the scan, lastX and lastY hold the last marked cell in row order,
						// which is the one with the highest i and then the highest j.
						lastX = i;
						lastY = j;
					}
				}
			}
			
			//Attends un moment
			try {
				Thread.sleep(490);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}			
			
			for(int i = 0; i < plateauWidth; i++) {
				for(j = 0; j < plateauHeight; j++) {
					if(plateauMonde[i][j].isExploseNextTour()) { 
						// States are cleared only after the first 490 ms animation, so the cells
						// stay drawn while the effect plays over them.
						plateauMonde[i][j].setEtat(0);
						plateauMonde[i][j].setEtatCharge(0);
					}
				}
			}

			// a restarts at 0 so the second pass reuses the same effect sprites, in the same order
			// as the first.
			a = 0;
			for(int i = 0; i < plateauWidth; i++) {
				for(j = 0; j < plateauHeight; j++) {
					if(plateauMonde[i][j].isExploseNextTour()) { 
						if(monde == 1){
							plateauEffetBombe[a].setPosition(plateauMonde[i][j].getX(), plateauMonde[i][j].getY());
							plateauEffetBombe[a].animate(new long[] {70,70,70,70,70,70,70}, new int[] {55,54,53,52,51,50,49}, 0);
						} else if(monde == 2){
							plateauEffetBombe[a].setPosition(plateauMonde[i][j].getX(), plateauMonde[i][j].getY());
							plateauEffetBombe[a].animate(new long[] {95,95,95}, new int[] {55,63,71}, 0);
						}
						a++;

						lastX = i;
						lastY = j;
					}
				}
			}
			
			//Attends un moment
			try {
				if(monde==1){
					Thread.sleep(490);
				} else if(monde==2){
					Thread.sleep(285);
				}
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			for(int i = 0; i < 25; i++) {
				plateauEffetBombe[i].setPosition(0, 1000);
			}
			// animationEnCours is set only after the effect sprites have been put back at (0,
			// 1000).
			animationEnCours = true;
		}
		
	};
	
	/**
	 * Thread permettant d'éffectuer l'animation d'un l'iceberg sortant de l'eau et s'éffondrant sur le plateau
	 */
	private Runnable threadIceberg =  new Runnable() {

		@Override
		public void run() {
			iceberg.animate(new long[] {100,100,100,100,100,100,100,100}, 0, 7, 0);
			iceberg.setPosition(-6, 425);
			

			//Attends un moment
			try {
				Thread.sleep(800);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			//Le fait coulé sur le plateau
			iceberg.animate(new long[] {100,100,100,100,100,100,100,116}, new int[]{7,6,5,4,3,2,1,0},0);

			int j;
			// 205 steps of 1 pixel, 4 ms apart, drop rows 4 to 6 by 205 pixels over at least 820
			// ms. Cells in state 70, 80, 90, 100 or 110 stay in place.
			for(int k = 0; k < 205; k++) {
				for(int i = 4; i < 7; i++) {
					for(j = 0; j < 7; j++) {
						if(plateauMonde[i][j].getEtat() != 70 && plateauMonde[i][j].getEtat() != 80 && plateauMonde[i][j].getEtat() != 90 && plateauMonde[i][j].getEtat() != 100 && plateauMonde[i][j].getEtat() != 110) {
							plateauMonde[i][j].setPosition(plateauMonde[i][j].getX(), plateauMonde[i][j].getY()+1);
						}
					}
				}
												
				//Attends un moment
				try {
					Thread.sleep(4);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			iceberg.setPosition(0,1000);
			animationEnCours = true;
		}
		
	};
	
	/**
	 * Thread permettant d'effectuer une animation de tremblement du terre sur les deux dernieres lignes du plateau
	 */
	private Runnable threadTremblementDeTerre =  new Runnable() {

		@Override
		public void run() {
			int b = 1;
			int j;
			int cpt = 0;
			
			// b stays +1 while cpt runs from 0 to 8 and -1 from 9 to 16, and then cpt restarts.
			// Over the 50 steps the moves are +10, -10, +9, -9, +9 and -3, so the rows end 6
			// pixels right of where they started.
			for(int k = 0; k < 50; k++) {
				for(int i = 5; i < 7; i++) {
					for(j = 0; j < 7; j++) {
						if(plateauMonde[i][j].getEtat() != 70 && plateauMonde[i][j].getEtat() != 80 && plateauMonde[i][j].getEtat() != 90 && plateauMonde[i][j].getEtat() != 100 && plateauMonde[i][j].getEtat() != 110) {
							plateauMonde[i][j].setPosition(plateauMonde[i][j].getX()+b, plateauMonde[i][j].getY());
						}
					}
				}
				
				if(cpt <= 8) {
					cpt++;
					b = 1;
				} else if(cpt > 8 && cpt <= 16) {
					cpt++;
					b = -1;
				} else {
					cpt = 0;
				}
				
				//Attends un moment
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}		
			}
			
			// 137 steps of 1 pixel, 2 ms apart, drop rows 5 and 6 by 137 pixels.
			for(int k = 0; k < 137; k++) {
				for(int i = 5; i < 7; i++) {
					for(j = 0; j < 7; j++) {
						if(plateauMonde[i][j].getEtat() != 70 && plateauMonde[i][j].getEtat() != 80 && plateauMonde[i][j].getEtat() != 90 && plateauMonde[i][j].getEtat() != 100 && plateauMonde[i][j].getEtat() != 110) {
							plateauMonde[i][j].setPosition(plateauMonde[i][j].getX(), plateauMonde[i][j].getY()+1);
						}
					}
				}
												
				//Attends un moment
				try {
					Thread.sleep(2);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}				
			}
			
			animationEnCours = true; 
		}
		
	};

}
