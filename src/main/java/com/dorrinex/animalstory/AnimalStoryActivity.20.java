package com.dorrinex.animalstory;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.dorrinex.lib.facebook.DorrinexFacebook;
import com.dorrinex.lib.facebook.DorrinexFacebookGetCallListener;
import com.dorrinex.lib.facebook.DorrinexFacebookSessionEvents;
import com.dorrinex.lib.webservice.DorrinexWebservice;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimalStoryActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, TapjoyFeaturedAppNotifier, IWSCallback {

	private DorrinexWebservice aWebservice;
	private DorrinexFacebook aFacebook;
	
	private Bundle params;
	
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
	public String myName;
	public String myFbid;
	public String myUrlPicture;
	public String request;
	

	public int nbFriends = 0;
	public boolean connectionFacebookActive = false;
	public boolean connectionFacebookEffectue = false;

	public int cred;
	public int xp;
	public int level;
	public int bestScore;
	public int nbParties;
	public int nbDefiRealiseTotal;
	public boolean creditsFacebookRecu;
	public boolean creditsFriends;
	public boolean[] defiRealise;
	public SharedPreferences.Editor editor;
	public FBGetFbidListener listener2;
			
	public int tempsTournoiRestant;
	public boolean resultatSemaine = false;
	public boolean premierePartie = false;
	
	public TableRow[] tableRowClassement;
	public TableLayout tableLayoutClassement;
	
	public TextView textClaScore2;
	public Sprite barTournoi;

	public ChangeableText textTempsRestant;
	public ChangeableText textDefis1;
	
	// Classes
	public class FBGetCallListener implements DorrinexFacebookGetCallListener {

		@Override
		public void onCallComplete(String response) {
			// The listener unregisters itself first, so a second Facebook response does not rerun
			// the credit grant or the profile request.
			DorrinexFacebookSessionEvents.removeGetCallListener(this);
			
			// The raw response is kept and parsed again later by getNameWithFbuid, getUrlWithFbuid
			// and majClassementAmis, which expect a "data" array of objects with "id", "name" and
			// "picture".
			request = response;
			
			// The 200 credits are granted once. The flag is persisted together with the new
			// balance, and the same amount is reported to the web service.
			if (creditsFacebookRecu == false) {
				creditsFacebookRecu = true;
				cred = cred + 200;
				editor.putInt("cred", cred);
				aWebservice.setMoney(200, "gain facebook");
				editor.putBoolean("creditsFacebookRecu", creditsFacebookRecu);
				editor.commit();
			}
			
			connectionFacebookActive = true;
			connectionFacebookEffectue = true;
			editor.putBoolean("connectionFacebookEffectue", true);
			editor.commit();
			
			listener2 = new FBGetFbidListener();
			// The shared params bundle is reused, so these fields stay in it for any later request
			// that uses params.
			params.putString("fields", "first_name,last_name,email,birthday,locale,gender,picture");
			aFacebook.request("me", params, listener2);
		}

		@Override
		public void onCallError() {}
	}

	@Override
	public void onSuccess(JSONObject result) {
		
		// If "function" cannot be read, the empty string matches no branch, and the response is
		// ignored.
		String function = "";
		
		try {
			function = result.getString("function"); 
		} catch (JSONException e) {	e.printStackTrace(); }
		
		if (function.equals("getMedal")) {
			boolean getMedal = false;
			try { getMedal = result.getJSONObject("results").getBoolean("getMedal"); } catch (JSONException e) { e.printStackTrace(); }
			if (getMedal ==  true) {
				int pos = 0;
				String fbuid1 = "";
				String fbuid2 = "";
				String fbuid3 = "";
			
				try {
					pos = result.getJSONObject("results").getInt("userPos");
					// Requires at least three entries in ranks. If an entry is missing, the fields
					// already set keep their new values, and the later ones keep whatever they
					// held before.
					resultScore1 = result.getJSONObject("results").getJSONArray("ranks").getJSONObject(0).getInt("bestscoreLW");
					fbuid1 = result.getJSONObject("results").getJSONArray("ranks").getJSONObject(0).getString("fbuid");
					resultScore2 = result.getJSONObject("results").getJSONArray("ranks").getJSONObject(1).getInt("bestscoreLW");
					fbuid2 = result.getJSONObject("results").getJSONArray("ranks").getJSONObject(1).getString("fbuid");
					resultScore3 = result.getJSONObject("results").getJSONArray("ranks").getJSONObject(2).getInt("bestscoreLW");
					fbuid3 = result.getJSONObject("results").getJSONArray("ranks").getJSONObject(2).getString("fbuid");
					// pos is 0-based into ranks, and the user's own score is read from that same
					// array. resultPosUser converts it to a 1-based rank: pos 0 gives 1.
					resultScoreUser = result.getJSONObject("results").getJSONArray("ranks").getJSONObject(pos).getInt("bestscoreLW");	
					resultPosUser = pos + 1;
				} catch (JSONException e) { e.printStackTrace(); }
				
				// Names and pictures are looked up in the friends list stored in request. The
				// user's own entry is not in that list, so myName and myUrlPicture are used when a
				// top-three fbuid equals myFbid.
				if (fbuid1.equals(myFbid) == false) {
					resultName1 = getNameWithFbuid("" + fbuid1);
					resultUrl1 = getUrlWithFbuid("" + fbuid1);
					
				} else {
					resultName1 = myName;
					resultUrl1 = myUrlPicture;
				}
					
				if (fbuid2.equals(myFbid) == false) {
					resultName2 = getNameWithFbuid("" + fbuid2);
					resultUrl2 = getUrlWithFbuid("" + fbuid2);
				} else {
					resultName2 = myName;
					resultUrl2 = myUrlPicture;
				}
				
				if (fbuid3.equals(myFbid) == false) {
					resultName3 = getNameWithFbuid("" + fbuid3);
					resultUrl3 = getUrlWithFbuid("" + fbuid3);
				} else {
					resultName3 = myName;
					resultUrl3 = myUrlPicture;
				}
					
				resultatSemaine = true;
			}
		} else if (function.equals("getFacebookFriendsRank")) {
			
			int length = 0;
			
			try { length = result.getJSONArray("results").length(); } catch (JSONException e) { e.printStackTrace(); }

			final int l = length;
			
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Every row is added back before the extra ones are removed. AdapterTableau
					// only removes rows, so calling it alone after a longer ranking would leave
					// rows missing.
					initialiserTableLayout();
					AdapterTableau(l);
				}
			});
			
			// Posted after the table rebuild, so UpdateRank sees the table already trimmed to the
			// friend count.
			runOnUiThread(new UpdateRank(result));
		} else if (function.equals("getTimeToWeekEnd")) {
			
			try { tempsTournoiRestant = result.getInt("results"); } catch (NumberFormatException e) { e.printStackTrace(); } catch (JSONException e) { e.printStackTrace(); }
			// Each getTimeToWeekEnd response starts a new countdown thread.
			new Thread(threadTempsTournoi).start();
		} else if (function.equals("getUser")) {
			int credRecup = 0;
			int xpRecup = 0;
			int bestScoreRecup = 0;
			int partiesTotal = 0;
			
			try {				
				credRecup = result.getJSONObject("results").getInt("credits");
				xpRecup = result.getJSONObject("results").getInt("xp");
				bestScoreRecup = result.getJSONObject("results").getInt("bestscore");
				partiesTotal = result.getJSONObject("results").getInt("partiesTotal");
			} catch (JSONException e) { e.printStackTrace(); }
			
			// Server values overwrite the local ones. If a key is missing, its variable keeps the
			// 0 set above, and that 0 is stored.
			cred = credRecup;
			editor.putInt("cred", cred);
			
			xp = xpRecup;
			editor.putInt("xp", xp);
			
			// level must be derived from xp before checkDefisGetUser, which compares level against
			// its thresholds.
			level = recupLevel(xp);
			editor.putInt("level", level);
			
			//Bestscore maj
			this.bestScore = bestScoreRecup;
			editor.putInt("bestScore", this.bestScore);
			
			// PartiesTotal maj
			nbParties = partiesTotal;
			editor.putInt("nbParties", nbParties);
			
			// Both bonus flags are set on a server load, so onCallComplete will not grant the
			// 200-credit Facebook gain again for a returning user.
			creditsFacebookRecu = true;
			editor.putBoolean("creditsFacebookRecu", creditsFacebookRecu);
			
			creditsFriends = true;
			editor.putBoolean("creditsFriends", creditsFriends);
			
			editor.commit();
			
			premierePartie = false;
			
			determinerXpPlafond();

			checkDefisGetUser();
			
			initialiserDefis();
			
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					textClaScore2.setText("" + bestScore);
				}
			});
			
		}
		
	}
	
	/**
	 * Each achievement is counted only once, guarded by its defiRealise slot. The preference key
	 * uses index + 1, so index 0 is stored as "defiRealise1". defiRealise must hold at least 36
	 * entries, and the total is shown out of 36.
	 */
	public void checkDefisGetUser() {
		if ((nbParties>=20)&&(defiRealise[0] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[0] = true; editor.putBoolean("defiRealise1", defiRealise[0]); editor.commit(); }
		if ((nbParties>=50)&&(defiRealise[1] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[1] = true; editor.putBoolean("defiRealise2", defiRealise[1]); editor.commit(); }
		if ((nbParties>=100)&&(defiRealise[2] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[2] = true; editor.putBoolean("defiRealise3", defiRealise[2]);	editor.commit();}
		if ((nbParties>=500)&&(defiRealise[3] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[3] = true; editor.putBoolean("defiRealise4", defiRealise[3]); editor.commit(); }
		if ((nbParties>=1000)&&(defiRealise[4] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[4] = true; editor.putBoolean("defiRealise5", defiRealise[4]); editor.commit(); }
		if ((nbParties>=2500)&&(defiRealise[5] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[5] = true; editor.putBoolean("defiRealise6", defiRealise[5]);	editor.commit(); }
		if ((nbParties>=5000)&&(defiRealise[6] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[6] = true; editor.putBoolean("defiRealise7", defiRealise[6]);	editor.commit();	}
		
		if ((bestScore>=150000)&&(defiRealise[7] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[7] = true; editor.putBoolean("defiRealise8", defiRealise[7]);	editor.commit(); }
		if ((bestScore>=200000)&&(defiRealise[8] == false)){ nbDefiRealiseTotal++;	editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);	defiRealise[8] = true; editor.putBoolean("defiRealise9", defiRealise[8]); editor.commit(); }
		if ((bestScore>=250000)&&(defiRealise[9] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[9] = true; editor.putBoolean("defiRealise10", defiRealise[9]); editor.commit(); }
		if ((bestScore>=300000)&&(defiRealise[10] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[10] = true; editor.putBoolean("defiRealise11", defiRealise[10]); editor.commit();	}
		if ((bestScore>=400000)&&(defiRealise[11] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[11] = true; editor.putBoolean("defiRealise12", defiRealise[11]); editor.commit(); }
		
		if ((level>=5)&&(defiRealise[19] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[19] = true; editor.putBoolean("defiRealise20", defiRealise[19]); editor.commit(); }
		if ((level>=10)&&(defiRealise[20] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[20] = true; editor.putBoolean("defiRealise21", defiRealise[20]); editor.commit(); }
		if ((level>=15)&&(defiRealise[21] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[21] = true; editor.putBoolean("defiRealise22", defiRealise[21]); editor.commit();	}
		if ((level>=20)&&(defiRealise[22] == false)){ nbDefiRealiseTotal++;	editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);	defiRealise[22] = true;	editor.putBoolean("defiRealise23", defiRealise[22]);	editor.commit();	}
		if ((level>=25)&&(defiRealise[23] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[23] = true; editor.putBoolean("defiRealise24", defiRealise[23]);	editor.commit();	}
		if ((level>=30)&&(defiRealise[24] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[24] = true; editor.putBoolean("defiRealise25", defiRealise[24]);	editor.commit(); }
		
		if ((nbFriends>=3)&&(defiRealise[32] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[32] = true; editor.putBoolean("defiRealise33", defiRealise[32]); editor.commit();	}
		if ((nbFriends>=10)&&(defiRealise[33] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[33] = true; editor.putBoolean("defiRealise34", defiRealise[33]); editor.commit();	}
		if ((nbFriends>=15)&&(defiRealise[34] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal); defiRealise[34] = true; editor.putBoolean("defiRealise35", defiRealise[34]); editor.commit();	}
		if ((nbFriends>=25)&&(defiRealise[35] == false)){ nbDefiRealiseTotal++; editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);	defiRealise[35] = true; editor.putBoolean("defiRealise36", defiRealise[35]);	editor.commit();	}
		
		textDefis1.setText(getString(R.string.textDefis) + " " + nbDefiRealiseTotal + "/ 36");
	}
	
	/**
	 * Maps total XP to a level from 1 to 46. From level 12 upward each level spans 8740 XP (45103
	 * - 36363). For example, XP 40000 gives 12, and 333523 or more gives the cap of 46.
	 */
	public int recupLevel(int XP) {
		int levelRecup = 1;
		if (XP < 34) { levelRecup = 1; }
		else if (XP < 169) { levelRecup = 2; }
		else if (XP < 522) { levelRecup = 3; }
		else if (XP < 1261) { levelRecup = 4; }
		else if (XP < 2604) { levelRecup = 5; }
		else if (XP < 4820) { levelRecup = 6; }
		else if (XP < 8228) { levelRecup = 7; }
		else if (XP < 13197) { levelRecup = 8; }
		else if (XP < 20147) { levelRecup = 9; }
		else if (XP < 27869) { levelRecup = 10; }
		else if (XP < 36363) { levelRecup = 11; }
		else if (XP < 45103) { levelRecup = 12; }
		else if (XP < 53843) { levelRecup = 13; }
		else if (XP < 62583) { levelRecup = 14; }
		else if (XP < 71323) { levelRecup = 15; }
		else if (XP < 80063) { levelRecup = 16; }
		else if (XP < 88803) { levelRecup = 17; }
		else if (XP < 97543) { levelRecup = 18; }
		else if (XP < 106283) { levelRecup = 19; }
		else if (XP < 115023) { levelRecup = 20; }
		else if (XP < 123763) { levelRecup = 21; }
		else if (XP < 132503) { levelRecup = 22; }
		else if (XP < 141243) { levelRecup = 23; }
		else if (XP < 149983) { levelRecup = 24; }
		else if (XP < 158723) { levelRecup = 25; }
		else if (XP < 167463) { levelRecup = 26; }
		else if (XP < 176203) { levelRecup = 27; }
		else if (XP < 184943) { levelRecup = 28; }
		else if (XP < 193683) { levelRecup = 29; }
		else if (XP < 202423) { levelRecup = 30; }
		else if (XP < 211163) { levelRecup = 31; }
		else if (XP < 219903) { levelRecup = 32; }
		else if (XP < 228643) { levelRecup = 33; }
		else if (XP < 237383) { levelRecup = 34; }
		else if (XP < 246123) { levelRecup = 35; }
		else if (XP < 254863) { levelRecup = 36; }
		else if (XP < 263603) { levelRecup = 37; }
		else if (XP < 272343) { levelRecup = 38; }
		else if (XP < 281083) { levelRecup = 39; }
		else if (XP < 289823) { levelRecup = 40; }
		else if (XP < 298563) { levelRecup = 41; }
		else if (XP < 307303) { levelRecup = 42; }
		else if (XP < 316043) { levelRecup = 43; }
		else if (XP < 324783) { levelRecup = 44; }
		else if (XP < 333523) { levelRecup = 45; }
		else { levelRecup = 46; }
		
		return levelRecup;
	}
	
	public void majTempsTournoi(int temps) {
		
		// share of the week (604800 s) already elapsed
		float pourcent = (temps / 604800F) * 100F;
		
		int temps2 = temps;
		int tj = 0;
		int th = 0;
		int tm = 0;
		int ts = 0;

		// Splits seconds into days, hours, minutes and seconds. For example, 90061 gives "1J 1h 1m
		// 1sec".
		tj = temps2 / 86400;
		temps2 = temps2 % 86400;

		th = temps2 / 3600;
		temps2 = temps2 % 3600;

		tm = temps2 / 60;
		temps2 = temps2 % 60;
		ts = temps2;
		
		// Bar width is 275 * (1 - temps / 604800). For example, temps 302400 is 50 % and gives
		// width 137.5, and temps 0 gives the full 275.
		if (barTournoi != null) {barTournoi.setSize(275- ((pourcent*275)/100),18);}
		if (textTempsRestant != null) { textTempsRestant.setText("Reste : " + tj + "J " + th + "h " + tm + "m " + ts + "sec"); }
	}
	
	public String getNameWithFbuid(String fbuid) {
		JSONArray array = new JSONArray();
		
		String id = "";
		String name = "";
		int i = 0;
		
		try {
			JSONObject jObject = new JSONObject(request);
			array = jObject.getJSONArray("data");
			int length = array.length();
			
			name = array.getJSONObject(i).getString("name");
			// The loop tests the id read on the previous pass, so when it stops on a match, name
			// still holds the matching entry's name. If no id matches, the last friend's name is
			// returned. An empty "data" array throws at the read above and leaves name as "".
			while ((fbuid.equals(id) == false)&&(i < length))  {
				id = array.getJSONObject(i).getString("id");
				name = array.getJSONObject(i).getString("name");
				i++;				
			}
						
		} catch (JSONException e) { e.printStackTrace();	}
		
		return name;
	}
	
	public String getUrlWithFbuid(String fbuid) {
		JSONArray array = new JSONArray();
		
		String id = "";
		String pic = "";
		int i = 0;
		
		try {
			JSONObject jObject = new JSONObject(request);
			array = jObject.getJSONArray("data");
			int length = array.length();
			
			pic = array.getJSONObject(i).getString("picture");
			// Same scan as in getNameWithFbuid. A match returns that friend's "picture", and a
			// miss returns the last friend's picture.
			while ((fbuid.equals(id) == false)&&(i < length))  {
				id = array.getJSONObject(i).getString("id");
				pic = array.getJSONObject(i).getString("picture");
				i++;				
			}			
			
		} catch (JSONException e) { e.printStackTrace();	}

		return pic;
	}

	@Override
	public void onFailure() {}

	/**
	 * Returns null for a null or malformed URL, an I/O error, or data BitmapFactory cannot decode.
	 * It blocks on the network, so it must not run on the UI thread.
	 */
	public Bitmap downloadFile(String fileUrl){
	    URL myFileUrl = null;   
	    Bitmap bmImg = null;
	 
	    if (fileUrl != null){
		    try {
			      myFileUrl= new URL(fileUrl);
		    } catch (MalformedURLException e) {
		      e.printStackTrace();
		    }
		    
		    if (myFileUrl != null) {
			    try {
			    	HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
			    	conn.setDoInput(true);
		            conn.connect();
			    	InputStream is = conn.getInputStream();
		            bmImg = BitmapFactory.decodeStream(is);
			    	
			    } catch (IOException e) {
			      e.printStackTrace();
			    }
		    }
	    }
	    
	    return bmImg;      
	}

	//******************************//
	//*****TableLayout Methods******//
	//******************************//
	public void AdapterTableau(int nbFriends) {

		if (tableLayoutClassement != null) {
			for (int i = nbFriends+1; i < 26; i++) {
				tableLayoutClassement.removeView(tableRowClassement[i]);
			}
		}
	}

	public void initialiserTableLayout() {
		
		if (tableLayoutClassement != null) {
			tableLayoutClassement.removeAllViews();
			tableLayoutClassement.addView(tableRowClassement[0]);
			for (int i = 1; i < 26; i++) {
				tableLayoutClassement.addView(tableRowClassement[i]);
			}
		}
	}
	
	public void majClassementAmis() {
		if (request != null) {
			JSONArray array = new JSONArray();
			List<String> listeAmis = new ArrayList<String>();
			
			try {
				JSONObject jObject = new JSONObject(request);
				array = jObject.getJSONArray("data");
				
				for (int i = 0; i < array.length(); i++) {
					listeAmis.add(array.getJSONObject(i).getString("id"));
				}

				// The user's own fbid is appended, so the user is ranked alongside friends. If
				// parsing fails midway, the ids gathered so far are still sent without it.
				listeAmis.add(myFbid);
			} catch (JSONException e1) { e1.printStackTrace(); }

			aWebservice.getFriendsRank(listeAmis, this);
		}
	}
}
