package com.dorrinex.animalstory;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;
import com.dorrinex.lib.util.NetworkState;
import com.dorrinex.lib.webservice.DorrinexWebservice;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimalStoryActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, TapjoyFeaturedAppNotifier, IWSCallback {

	public int				min = 5;
	public int				sec = 0;
	public int				timeInitial = 90000;
	public int 				cptAide = 0;
	public int				nbRefusNote = 0;
	public int 				posPrec = 0;
	public int 				posActuel = 50;
	public int     			nbPallier = 0;

	public Coordonnee coord1;
	public Coordonnee coord2;
	public Coordonnee coordCaseAide;

	private DorrinexWebservice aWebservice;
	public String request;
	public String myFbid;

	public SharedPreferences.Editor editor;

	public TextView textClaScore2;
	public ChangeableText textNbCredits; 
	public Timer timer;


	public AnimatedSprite cascade;
	public AnimatedSprite animArcEnCiel;
	public AnimatedSprite animArcEnCielBis;
	public AnimatedSprite curseurGame;
	public ChangeableText timeTxt;

	public Music 	   musicGame;
	public Music 	   musicGame2;
	public Music 	   musicMenu;
	public Music 	   musicMenu2;
	public Music	   sonBoostx2;
	

	public Sprite spriteBoost4;
	public Sprite barTemps, emplacementTemps, curseur, traitTransparent;


	public int 	plateauWidth = 7, plateauHeight = 7;
	public AnimatedSpritePiece[][] plateauMonde;

	public int 			lastX = 0, lastY = 0;
	public int 			score = 0, scoreCumule;
	public int 			newScore;
	public int 			bestScore, nbBestScore, nbParties;
	public int 			level;
	public int 			monde;
	public int 			nbCoeur;
	public int 			xp, xpPlafond, xpGagne;
	public int 			cred, creditsGagne, creditsGainLevel;
	public int 			XPlevelInf, XPlevelSup, MaxScore;

	public int 			xPx, yPx;
	public int 			timeInt;
	public boolean 		afficherTapJoy = false, aide = false, notationAccept = false, ecranBadgeAffiche = false, partage;
	public boolean 		resultatSemaine = false;
	public boolean 		noPub = false, bonusTermite = false, bonus = false, animationEnCours=false, deplacementCase=false;
	public boolean 		animInverse2Cases = false, animInverse1Case = false, partieStart = false;
	public boolean 		sonFinPartie = false;
	public boolean 		sonsMusic, sonsFx;

	public boolean[] boosts;
	public boolean[] pallierBonus;




	/**
	 * Marks cells on the four diagonals out from coord1 for explosion, each guarded by a test
	 * against states 70, 80, 90, 100 and 110. coord1 must still hold the selected cell here; it is
	 * reset to -1 only after the count.
	 */
	public void startBonusFlamme() {
		bonusTermite = false;

		plateauMonde[coord1.getX()][coord1.getY()].setEtat(0);

		int i=1;
		for (; i<7; i++){
			if (coord1.getX()+i <7 && coord1.getY()+i <7){
				if(plateauMonde[coord1.getX()+i][coord1.getY()+1].getEtat()!=70 
						&& plateauMonde[coord1.getX()+i][coord1.getY()+1].getEtat()!=80 
						&& plateauMonde[coord1.getX()+i][coord1.getY()+1].getEtat()!=90
						&& plateauMonde[coord1.getX()+i][coord1.getY()+1].getEtat()!=100
						&& plateauMonde[coord1.getX()+i][coord1.getY()+1].getEtat()!=110){		  
					plateauMonde[coord1.getX()+i][coord1.getY()+i].setExploseNextTour(true);
				}
			}


			if (coord1.getX()+i <7 && coord1.getY()-i >=0 ){
				if(plateauMonde[coord1.getX()+i][coord1.getY()-1].getEtat()!=70 
						&& plateauMonde[coord1.getX()+i][coord1.getY()-1].getEtat()!=80
						&& plateauMonde[coord1.getX()+i][coord1.getY()-1].getEtat()!=90
						&& plateauMonde[coord1.getX()+i][coord1.getY()-1].getEtat()!=100
						&& plateauMonde[coord1.getX()+i][coord1.getY()-1].getEtat()!=110){
					plateauMonde[coord1.getX()+i][coord1.getY()-i].setExploseNextTour(true);
				}
			}

			if (coord1.getX()-i >=0&& coord1.getY()-i >=0){
				if(plateauMonde[coord1.getX()-i][coord1.getY()-1].getEtat()!=70 
						&& plateauMonde[coord1.getX()-i][coord1.getY()-1].getEtat()!=80
						&& plateauMonde[coord1.getX()-i][coord1.getY()-i].getEtat()!=90
						&& plateauMonde[coord1.getX()-i][coord1.getY()-1].getEtat()!=100
						&& plateauMonde[coord1.getX()-i][coord1.getY()-1].getEtat()!=110) {
					plateauMonde[coord1.getX()-i][coord1.getY()-i].setExploseNextTour(true);
				}
			}

			if (coord1.getX()-i >=0 && coord1.getY()+i <7){
				if( plateauMonde[coord1.getX()-i][coord1.getY()+1].getEtat()!=70 
						&& plateauMonde[coord1.getX()-i][coord1.getY()+1].getEtat()!=80
						&& plateauMonde[coord1.getX()-i][coord1.getY()+1].getEtat()!=90
						&& plateauMonde[coord1.getX()-i][coord1.getY()+1].getEtat()!=100
						&& plateauMonde[coord1.getX()-i][coord1.getY()+1].getEtat()!=110) {
					plateauMonde[coord1.getX()-i][coord1.getY()+i].setExploseNextTour(true);
				}
			}			
		}

		// The count reads the exploseNextTour flags, so it must run after all four diagonals are
		// marked and before the animations start.
		calculerNbCaseExplosed();

		curseurGame.setPosition(0, 1000);
		coord1.setX(-1);coord1.setY(-1); 

		// Row-major scan, so lastX/lastY end as the last flagged cell in that order. Each flagged
		// cell plays frames 69 down to 64 at 80 ms each.
		for(i=0;i<plateauWidth;i++){
			for (int j=0;j<plateauHeight;j++){
				if(plateauMonde[i][j].isExploseNextTour()) {
					plateauMonde[i][j].animate(new long[]{80,80,80,80, 80, 80},
							new int[]{69,68,67,66, 65, 64}, 0);
					lastX=i;
					lastY=j;
				}
			}
		}
		animationEnCours = true;	
	}

	
	

	/**
	 * Clears column coord.getY() from the touched row coord.getX() down to row 6, skipping cells
	 * in states 70 to 110.
	 */
	public void starBoostCascade(){

		Coordonnee coord = new Coordonnee(-1, -1);
		spriteBoost4.setPosition(0, 1000);

		coord.convertPositionPxToPositionTab(xPx, yPx);

		// Lower rows play fewer frames, so row x gets 8 - x frames. Row 0 plays 8 and row 6 plays
		// only frame 7.
		if (coord.getX()==0){
			cascade.animate(new long[]{100,100,100,100, 100, 100, 100,100},
					new int[]{7,6,5,4, 3, 2, 1, 0}, 0);}
		else if (coord.getX()==1){
			cascade.animate(new long[]{100,100,100,100, 100, 100, 100},
					new int[]{7,6,5,4, 3, 2, 1}, 0);}
		else if (coord.getX()==2){
			cascade.animate(new long[]{100,100,100,100, 100, 100},
					new int[]{7,6,5,4, 3, 2}, 0);}
		else if (coord.getX()==3){
			cascade.animate(new long[]{100,100,100,100, 100},
					new int[]{7,6,5,4, 3}, 0);}
		else if (coord.getX()==4){
			cascade.animate(new long[]{100,100,100,100},
					new int[]{7,6,5,4}, 0);}
		else if (coord.getX()==5){
			cascade.animate(new long[]{100,100,100},
					new int[]{7,6,5}, 0);}
		else if (coord.getX()==6){
			cascade.animate(new long[]{100},
					new int[]{7}, 0);}

		// Cells are 68 px apart and the board starts at y = 144. Column 2, row 3 places the sprite
		// at (114, 348).
		cascade.setPosition(coord.getY()*68-30+8, coord.getX()*68+144);

		for (int i=coord.getX();i<7;i++){
			if (plateauMonde[i][coord.getY()].getEtat()!=70 
					&& plateauMonde[i][coord.getY()].getEtat()!=80 
					&& plateauMonde[i][coord.getY()].getEtat()!=90
					&& plateauMonde[i][coord.getY()].getEtat()!=100
					&& plateauMonde[i][coord.getY()].getEtat()!=110)
				plateauMonde[i][coord.getY()].setExploseNextTour(true);		
		}

		calculerNbCaseExplosed();

		animationEnCours = true;
	}



	/**
	 * Each call takes 20 ms off timeInt. The bar is 400 px at full time, so 45000 of 90000 ms
	 * gives 200 px.
	 */
	public void timer(){
		if (timeInt>0){	
			timeInt = timeInt-20;

			barTemps.setSize(((float)timeInt/(float)timeInitial)*100*4, 41);
			barTemps.setPosition(emplacementTemps.getX()+4.5f, 672.5f);

			curseur.setPosition((barTemps.getX()+barTemps.getWidth()-8), barTemps.getY()+15);

			// Below 10 s the text is zero-padded, e.g. "07". sonFinPartie makes the warning sound
			// and the music pause happen only once per game.
			if (timeInt/1000<10){
				timeTxt.setText("0"+timeInt/1000);

				if(sonsMusic && !sonFinPartie){
					musicGame.pause();
					musicGame2.pause();
				}
				if(sonsFx && !sonFinPartie){
					sonBoostx2.play();
					sonFinPartie = true;
				}
			}
			else
				timeTxt.setText(""+timeInt/1000);
		}

		else if (!animInverse2Cases && !animInverse1Case && !deplacementCase && !animationEnCours) {
			curseur.setPosition(0, 1000);
			finDePartie();
			sonFinPartie = false;
		}
	}	

	/**
	 * The else-if chain grants at most one tier per call. A score that passes several thresholds
	 * at once collects them over successive calls. pallierBonus needs at least 10 entries.
	 */
	public void verificationGainBonus(){

		if (score>=25000 && !pallierBonus[0]){
			pallierBonus[0]=true;
			nbPallier++;
			bonus = true;
		}
		else if(score>=50000 && !pallierBonus[1]){
			pallierBonus[1]=true;
			nbPallier++;
			bonus = true;
		}
		else if(score>=75000 && !pallierBonus[2]){
			pallierBonus[2]=true;
			nbPallier++;
			bonus = true;}
		else if(score>=100000 && !pallierBonus[3]){
			pallierBonus[3]=true;
			nbPallier++;
			bonus = true;}
		else if(score>=150000 && !pallierBonus[4]){
			pallierBonus[4]=true;
			nbPallier++;
			bonus = true;}
		else if(score>=200000 && !pallierBonus[5]){
			pallierBonus[5]=true;
			nbPallier++;
			bonus = true;}
		else if(score>=250000 && !pallierBonus[6]){
			pallierBonus[6]=true;
			nbPallier++;
			bonus = true;}
		else if(score>=300000 && !pallierBonus[7]){
			pallierBonus[7]=true;
			nbPallier++;
			bonus = true;}
		else if(score>=350000 && !pallierBonus[8]){
			pallierBonus[8]=true;
			nbPallier++;
			bonus = true;}
		else if(score>=400000 && !pallierBonus[9]){
			pallierBonus[9]=true;
			nbPallier++;
			bonus = true;}
	}


	public void initPallierBonus(){
		for (int i=0; i<10;i++){
			pallierBonus[i]=false;
		}
	}	

	public void finDePartie() {

		// The level bonus is a percentage, and the multiply happens before the divide. Score 20000
		// at level 3 gives 20000 + 40000/100 = 20400.
		newScore = score + (score * ((level-1))/ 100) ;

		// With no hearts left, the wait resets to 5:00 and is persisted before the timePub thread
		// starts.
		if (nbCoeur<=0){
			min=5;sec=0;
			editor.putInt("min", min);
			editor.putInt("sec", sec);
			editor.commit();	
			new Thread(timePub).start();
		}

		animArcEnCiel.setPosition(0, 1000);
		animArcEnCielBis.setPosition(0, 1000);
		cascade.setPosition(0, 1000);

		traitTransparent.setPosition(0, 1000);

		for (int i=0;i<9;i++){
			boosts [i] = false;
		}

		partieStart = false;
		aide = false;
		cptAide = 0;

		// This help cell is indexed [y][x], the reverse of coord1 elsewhere. It goes back to 107
		// px at its grid position.
		plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].setSize(96+11, 96+11);
		plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].setPosition((-16)+coordCaseAide.getX()*68, 144+coordCaseAide.getY()*68);

		coord1.setX(-1);coord1.setY(-1);
		coord2.setX(-1);coord2.setY(-1);
		curseurGame.setPosition(0, 1000);

		xpGagne = gainXp();
		xp = xp + xpGagne;
		editor.putInt("xp", xp);

		// xpPlafond is not changed here, so redirectionAffichage still sees xp >= xpPlafond and
		// shows the level screen.
		if (xp>=xpPlafond) {
			level++;

			cred = cred+creditsGainLevel;
			editor.putInt("cred", cred);

			aWebservice.setMoney(creditsGainLevel, "gain level");
			

			editor.putInt("level", level);
			editor.commit();
		}


		nbParties++;
		editor.putInt("nbParties", nbParties);
		if (newScore>bestScore) {
			nbBestScore++;
			editor.putInt("nbBestScore", nbBestScore);
		}

		scoreCumule= scoreCumule+newScore;
		editor.putInt("scoreCumule", scoreCumule);
		editor.commit();

		checkDefis();
		initialiserDefis();

		if(sonsMusic) {
			if (monde==1)
				musicMenu.resume();
			else if (monde==2)
				musicMenu2.resume();
								
			musicGame.pause();
			musicGame2.pause();
		}

		aWebservice.setScore(newScore+","+level);

		// request is expected to hold a "data" array of objects with an "id". The player's own id
		// is added so they appear in the ranking. If parsing fails, whatever ids were read so far
		// are still sent.
		if (this.request != null)
		{
			List<String> list = new ArrayList<String>();

			try {
				JSONObject object = new JSONObject(this.request);
				JSONArray array = object.getJSONArray("data");
				for(int i = 0; i < array.length(); i++)
				{	
					list.add(array.getJSONObject(i).getString("id"));
				}

				list.add(myFbid);

			} catch (JSONException e) {
				e.printStackTrace();
			}


			aWebservice.getFriendsRank(list, this);
		}

		aWebservice.updateUser("xp", xp+"");

		new Thread(threadEcranFinDePartie).start();
	}


	/**
	 * Only one end-of-game screen is shown per call, in the order of the branches below. The badge
	 * shows only when online and the rank improved into places 1 to 3.
	 */
	public void redirectionAffichage() {
		if (newScore>bestScore){
			bestScore = newScore;
			editor.putInt("bestScore", bestScore);
			editor.commit();
			runOnUiThread(new Runnable() {
				public void run() {textClaScore2.setText(""+bestScore);}});
				afficherEcranBestScore();
		}

		else if(xp>=xpPlafond){ afficherEcranLevel(); }
		else if((!ecranBadgeAffiche)&&(NetworkState.getNetworkType(AnimalStoryActivity.this) != NetworkState.NetworkType.TYPE_NOT_CONNECTED)&&(posActuel<posPrec)
				&&((posActuel==1) ||(posActuel==2) ||(posActuel==3))) {afficherEcranBadge();}
		else if (resultatSemaine) { afficherEcranResult(); }
		else if(!afficherTapJoy && (!noPub) && (NetworkState.getNetworkType(AnimalStoryActivity.this) != NetworkState.NetworkType.TYPE_NOT_CONNECTED )) {
			TapjoyConnect.getTapjoyConnectInstance().getFeaturedApp(AnimalStoryActivity.this);
			afficherTapJoy = true;
		}
		else if(!notationAccept && nbRefusNote<3 && ((nbParties%5==0)||nbParties==1) ) {afficherDialog();}

		else if(partage && NetworkState.getNetworkType(AnimalStoryActivity.this) != NetworkState.NetworkType.TYPE_NOT_CONNECTED ) afficherEcranClassement();
		else if(nbParties==1) afficherEcranPartage();
		else afficherEcranBestScoreSemaine();
	}



	/**
	 * Both buttons continue with the same fallback as the last three branches of
	 * redirectionAffichage, so the end-of-game flow still goes on.
	 */
	public void afficherDialog(){
		runOnUiThread(new Runnable() {
			public void run() {
				String message = getString(R.string.textNoteLeJeu1);
				message = message.replace("%value%","AnimalStory");
				message = message.replace("%value1%","Google Play");

				final AlertDialog.Builder builder = new AlertDialog.Builder(AnimalStoryActivity.this);
				builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.textNoteLeJeu3), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						notationAccept = true;
						editor.putBoolean("notationAccept", notationAccept);
						editor.commit();

						if(partage && NetworkState.getNetworkType(AnimalStoryActivity.this) != NetworkState.NetworkType.TYPE_NOT_CONNECTED ) afficherEcranClassement();
						else if(nbParties==1) afficherEcranPartage();
						else afficherEcranBestScoreSemaine();

						Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.dorrinex.animalstory&feature=search_result#?t=W251bGwsMSwxLDEsImNvbS5hZGljdGl6LmFuaW1hbHN0b3J5Il0.");
						Intent viewIntent = new Intent("android.intent.action.VIEW", uri);

						startActivity(viewIntent);
					}
				})
				.setNegativeButton(getString(R.string.textNoteLeJeu2), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {

						nbRefusNote++;
						editor.putInt("nbRefusNote", nbRefusNote);
						editor.commit();

						if(partage && NetworkState.getNetworkType(AnimalStoryActivity.this) != NetworkState.NetworkType.TYPE_NOT_CONNECTED ) afficherEcranClassement();
						else if(nbParties==1) { afficherEcranPartage(); }
						else { afficherEcranBestScoreSemaine(); }
					}
				});

				final AlertDialog alert = builder.create();
				alert.show();}
		});
	}


	/**
	 * Above 500000 the XP is fixed at 285 with 10 credits. Otherwise the bracket table applies,
	 * and it also awards and persists credits.
	 */
	public int gainXp(){

		int gainXp = 0;

		if (newScore<=500000){
			gainXp=CalculeParametresXp();
		}
		else {
			gainXp=285;
			creditsGagne=10;
			cred = cred+creditsGagne;
			editor.putInt("cred", cred);
			editor.commit();
			aWebservice.setMoney(creditsGagne, "gain partie");
			
			textNbCredits.setText(""+cred);
		}
		return gainXp;

	}

	/**
	 * Each bracket sets the XP bounds and the credits for the score. Credits are added locally,
	 * persisted and reported to the webservice.
	 */
	public int CalculeParametresXp(){
		int gainXp;
		if (newScore>=0 && newScore<=25000){ 	XPlevelInf=45; 	XPlevelSup=105; MaxScore=25000;  creditsGagne=3; cred = cred+creditsGagne; }
		else if (newScore>25000 && newScore<=50000){	XPlevelInf=105;	XPlevelSup=135; MaxScore=50000;  creditsGagne=4; cred = cred+creditsGagne; }
		else if (newScore>50000 && newScore<=100000){ XPlevelInf=135; XPlevelSup=165; MaxScore=100000; creditsGagne=5; cred = cred+creditsGagne; }
		else if (newScore>100000 && newScore<=200000){ XPlevelInf=165; XPlevelSup=205; MaxScore=200000; creditsGagne=6; cred = cred+creditsGagne; }
		else if (newScore>200000 && newScore<=300000){ XPlevelInf=205; XPlevelSup=225; MaxScore=400000; creditsGagne=7; cred = cred+creditsGagne; }
		else if (newScore>300000 && newScore<=400000){ XPlevelInf=225; XPlevelSup=255; MaxScore=400000; creditsGagne=8; cred = cred+creditsGagne; }
		else 		{ 	XPlevelInf=255;	XPlevelSup=285; MaxScore=500000; creditsGagne=9; cred = cred+creditsGagne; }

		aWebservice.setMoney(creditsGagne, "gain partie");
		editor.putInt("cred", cred);
		editor.commit();

		textNbCredits.setText(""+cred);
		// linear interpolation of the XP between the bounds of the score bracket
		gainXp=(XPlevelSup-XPlevelInf)*newScore/MaxScore+XPlevelInf;

		return gainXp;
	}





}
