package com.dorrinex.animalstory;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.dorrinex.lib.facebook.DorrinexFacebookGetCallListener;
import com.dorrinex.lib.facebook.DorrinexFacebookSessionEvents;
import com.dorrinex.lib.webservice.DorrinexWebservice;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import java.util.Date;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimalStoryActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, TapjoyFeaturedAppNotifier, IWSCallback {
	// ========== ATTRIBUTES ======================================================

	private DorrinexWebservice 		aWebservice;

	public SharedPreferences.Editor editor;

	public String myFbid;
	public String myName;
	public String myUrlPicture;
	
	public ImageView	photoBoard;
	public Sprite		photoDefaut;
	
	// Friends leaderboard rows
	public ImageView[] claArgent;
	public TextView[] claBestScore;
	public ImageView[] claBronze;
	public int[] claLevel;
	public TextView[] claName;
	public TextView[] claNbArgent;
	public TextView[] claNbBronze;
	public TextView[] claNbOr;
	public TextView[] claNiv;
	public ImageView[] claOr;
	public ImageView[] claPhoto;
	public TextView[] claPosition;
	public TextView[] claScore;
	
	public ImageView imageClEpee;
	public ImageView imageClPhoto1;
	public ImageView imageClPhoto2;
	public TextView textClaScore1;
	public TextView textClaScore2;
	public TextView textClbann1;
	public TextView textClbann2;
	public TextView textClbann3;
	
	public int bestScoreSemaine;
	public int bestScoreSemaineJPrec = 0;
	public String urlJPrec = "";
	public String prenomJPrec = "";
	
	public int posPrec = 0;
	public int posActuel = 50;
	
	public int nbFriends = 0;
	public boolean ecranBadgeAffiche = false;

	public String request;
	
	public class ThreadRetourneBann implements Runnable {
		
		private int no;

		public ThreadRetourneBann (int no) {
			this.no = no;
		}
		
		@Override
		public void run() {
			// Wait 3.5 s off the UI thread, then post the view changes back, since views may only
			// be touched on the UI thread.
			try { Thread.sleep(3500); } catch (InterruptedException e) { e.printStackTrace(); }
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 10 is masked by setVisibility to View.GONE
					claArgent[no].setVisibility(10);
					claBestScore[no].setVisibility(10);
					claBronze[no].setVisibility(10);
					claName[no].setVisibility(View.VISIBLE);
					claNbArgent[no].setVisibility(10);
					claNbBronze[no].setVisibility(10);
					claNbOr[no].setVisibility(10);
					claOr[no].setVisibility(10);
					claScore[no].setVisibility(View.VISIBLE);
					// Pad the position to two digits, so 7 shows as "07" and 12 as "12".
					if (no < 10){
						claPosition[no].setText("0" + no);
					} else {
						claPosition[no].setText("" + no);
					}
					claNiv[no].setVisibility(10);
				}
			});
		}
		
	}
	
	public class UpdateRank implements Runnable { 
        private JSONObject  _json;
        
        public UpdateRank(JSONObject json) {
            _json = json;
        }

		@Override
		public void run() {

			String  varFbuid = "";
			String  varName  = "";
			String  varXp    = "";
	        String  varScore = "";
	        String	varBestScore = "";
	        String	varNbOr = "";
	        String	varNbArgent = "";
	        String	varNbBronze = "";
	        
	        String varUrl = "";
	        
			int length = 0;
			
			try { 
				length = _json.getJSONArray("results").length(); 
				nbFriends = length - 1;
				
				// With zero or one result, nbFriends is not positive, so the saved count and
				// challenges are left as they were.
				if (nbFriends > 0){
					editor.putInt("nbFriends", nbFriends);
					editor.commit();
					checkDefis();
					initialiserDefis();
				}				
			} catch (JSONException e) {e.printStackTrace();	}
			
			// Entry i fills row i + 1, so the row arrays need at least 26 slots for the 25 entries
			// shown. If reading an entry throws, the previous entry's values stay in the variables
			// and are written to this row.
			for (int i = 0; (i < length && i < 25); i++){
				try {
					varFbuid  = 	_json.getJSONArray("results").getJSONObject(i).getString("fbuid");
					varName   = 	_json.getJSONArray("results").getJSONObject(i).getString("nom");
					varXp     = 	_json.getJSONArray("results").getJSONObject(i).getString("xp");
					varScore  = 	_json.getJSONArray("results").getJSONObject(i).getString("bestscoreWeek");
					varBestScore  = _json.getJSONArray("results").getJSONObject(i).getString("bestscore");
					varNbOr = 		_json.getJSONArray("results").getJSONObject(i).getString("or");
					varNbArgent = 	_json.getJSONArray("results").getJSONObject(i).getString("argent");
					varNbBronze = 	_json.getJSONArray("results").getJSONObject(i).getString("bronze");
					
					if (!varFbuid.equals(myFbid)) {
						varUrl = getUrlWithFbuid(varFbuid);	
					} else {
						varUrl = myUrlPicture;
					}
				} catch (JSONException e) {e.printStackTrace(); }

				// The player's own entry is found by display name, which must match myName as
				// built from first and last name in FBGetFbidListener.
				if (varName.equals(myName)){
					ecranBadgeAffiche = false;
					// Keep the rank from the last refresh; posActuel starts at 50 before any
					// ranking and is 1-based here.
					posPrec = posActuel;
					posActuel = i + 1;
					bestScoreSemaine = Integer.parseInt(varScore);
					
					// For first place nobody is above, and bestScoreSemaineJPrec keeps its earlier
					// value.
					if (i != 0) {
						
						try {
							urlJPrec = getUrlWithFbuid(_json.getJSONArray("results").getJSONObject(i - 1).getString("fbuid"));
						} catch (JSONException e) { }
						
						// Row i already holds the player ranked just above
						if (claScore[i].getText().toString().equals(getString(R.string.textPasDeScore))){
							bestScoreSemaineJPrec = 0;
						} else {
							// The row shows either textPasDeScore or the raw score, so any other
							// text reaching here is a number.
							bestScoreSemaineJPrec = Integer.parseInt(claScore[i].getText().toString());
						}
						
						prenomJPrec = claName[i].getText().toString();				
					}
						
					
					// Show plain scores when leading or when the player above has no weekly score;
					// otherwise show the challenge banner against that player.
					if (posActuel == 1 || bestScoreSemaineJPrec == 0) {
						textClaScore1.setVisibility(View.VISIBLE);
						textClaScore2.setVisibility(View.VISIBLE);
					
						imageClEpee.setVisibility(10);			
						
						imageClPhoto1.setVisibility(10);
						imageClPhoto2.setVisibility(10);
						
						textClbann1.setVisibility(10);
						textClbann2.setVisibility(10);
						textClbann3.setVisibility(10);
					} else {
						textClaScore1.setVisibility(10);
						textClaScore2.setVisibility(10);
					
						imageClEpee.setVisibility(View.VISIBLE);			
						
						imageClPhoto1.setVisibility(View.VISIBLE);
						imageClPhoto2.setVisibility(View.VISIBLE);
						
						textClbann1.setVisibility(View.VISIBLE);
						textClbann2.setVisibility(View.VISIBLE);
						textClbann3.setVisibility(View.VISIBLE);
						
						String str = getString(R.string.textDefieName);
							str = str.replace("%value%", prenomJPrec);
						
						textClbann1.setText(str);
						textClbann2.setText("" + bestScoreSemaine);
						textClbann3.setText("" + bestScoreSemaineJPrec);
						
						imageClPhoto1.setImageBitmap(downloadFile(myUrlPicture));
						if (!urlJPrec.equals("")) {
							imageClPhoto2.setImageBitmap(downloadFile(urlJPrec));
						}
					}
					
				}
				
				if ((varUrl != null) && !varUrl.equals("")) {
				  claPhoto[i+1].setImageBitmap(downloadFile(varUrl));
				}
				
				claName[i+1].setText(varName);
				
				if (Integer.parseInt(varScore) == 0){
					claScore[i+1].setText(getString(R.string.textPasDeScore));
        		} else {
        			claScore[i+1].setText(varScore);
        		}
				claBestScore[i+1].setText(getString(R.string.textRecord) + " " + varBestScore);
				claNbOr[i+1].setText(varNbOr);
				claNbArgent[i+1].setText(varNbArgent);
				claNbBronze[i+1].setText(varNbBronze);
				
				claLevel[i+1] = recupLevel(Integer.parseInt(varXp));
			}
			// Ask for medals once the ranking is filled; the reply comes back through this
			// activity's IWSCallback.
			aWebservice.request("getMedal", "[]", false, AnimalStoryActivity.this);

		}
	};
	
	
	/**
     *
     * Facebook callback gestion listener
     *
     */
    public class FBGetFbidListener implements DorrinexFacebookGetCallListener
    {
		String email;
		String genre;
		String locale;
		String birth;	
		String age;
		String birthday;
		String nom;
		String prenom;
 
		private JSONObject jsonFb;
    	
        @Override
        public void onCallComplete(String response)
		{
			// Unregister first so this listener handles one response only.
			DorrinexFacebookSessionEvents.removeGetCallListener(this);
			
			try {
				jsonFb = new JSONObject(response);
				
				genre 		= jsonFb.getString("gender");
				email 		= jsonFb.getString("email");
				locale		= jsonFb.getString("locale");
				birth 	  	= jsonFb.getString("birthday");
				nom 		= jsonFb.getString("last_name");
				prenom 		= jsonFb.getString("first_name");

				// Birthday comes as MM/DD/YYYY
				int birthD = Integer.parseInt(birth.split("/")[1].substring(0, 2));
				int birthM = Integer.parseInt(birth.split("/")[0].substring(0, 2));
				int birthY = Integer.parseInt(birth.split("/")[2]);
				
				Date toDay = new Date();
				// getYear() counts from 1900, so adding 1900 gives the calendar year. The age
				// ignores whether the birthday has passed this year.
				age = String.valueOf(toDay.getYear() - birthY + 1900);
				
				birthday = String.valueOf(birthY) + "-" + String.valueOf(birthM) + "-" + String.valueOf(birthD); 
				
				myFbid = jsonFb.getString("id");
				myName = prenom + " " + nom;
				
				myUrlPicture = jsonFb.getString("picture");

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						photoBoard.setImageBitmap(downloadFile(myUrlPicture));
					}
				});
				
				// (10, 21) is where the default photo sits. Moving it to y = 1000 takes it off
				// screen, so this branch runs only once.
				if (photoDefaut.getX() == 10 && photoDefaut.getY() == 21){
					photoDefaut.setPosition(0, 1000);
					setPhotoVisible();
				}
				
			} 
			catch (JSONException e) 
			{ e.printStackTrace(); }
			
			// This runs even if parsing failed, with whichever fields were set before the
			// exception.
			aWebservice.setFBUID(myFbid);
			aWebservice.setPlayerName(myName);
			aWebservice.setUserInfos("{\"sex\":\"" + genre + "\",\"locale\":\"" + locale + "\",\"age\":\"" + age + "\",\"lastname\":\"" + nom + "\",\"firstname\":\"" + prenom + "\",\"birthday\":\"" + birthday+ "\"}");
			aWebservice.setEmail(email);
			
			// Refresh the ranking after myName and myFbid are set, since it uses them to find the
			// player's row.
			majClassementAmis();
		}
        
        @Override
        public void onCallError()
        { }
        
    }
	
}
