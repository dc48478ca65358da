package com.dorrinex.animalstory;
import android.content.SharedPreferences;
import com.dorrinex.lib.webservice.DorrinexWebservice;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Game activity that also listens for scene touches, featured-app notifications and webservice
 * callbacks. This part holds the achievement bookkeeping.
 */
public class AnimalStoryActivity extends BaseGameActivity 
implements Scene.IOnSceneTouchListener , TapjoyFeaturedAppNotifier, IWSCallback
{
	/**
	 * Preferences editor that every award writes through and commits. It must be set before
	 * checkDefis runs.
	 */
	public SharedPreferences.Editor editor;
	/**
	 * Progress counters that checkDefis compares with the achievement thresholds. cred is the
	 * local credit balance, saved under the key "cred".
	 */
	public int level, scoreCumule, cred, nbParties, nbDefiRealiseTotal,nbDefiRealiseNew, nbBestScore, nbPartieBoosts;
	/**
	 * One flag per achievement. checkDefis reads index 35, so the array needs at least 36 entries.
	 * Index i is saved under "defiRealise" + (i + 1): index 0 becomes "defiRealise1" and index 35
	 * becomes "defiRealise36".
	 */
	public boolean []defiRealise;
	/**
	 * When true, the friend achievements at indices 33 to 35 are marked done without adding to
	 * cred. The webservice is still sent the amount.
	 */
	public boolean creditsFriends;
	/**
	 * Friend count, checked against the thresholds 3, 10, 15 and 25.
	 */
	public int nbFriends = 0;
	/**
	 * Score of the latest game, checked against single-game thresholds from 150000 to 400000.
	 */
	public int newScore;
	/**
	 * Credit button whose position and width place textNbCredits.
	 */
	public Sprite boutonCredit;
	public ChangeableText textNbCredits;
	public ChangeableText textDefis1;
	public ChangeableText textDefis2;
	/**
	 * Every award is reported here through setMoney with the tag "achievement".
	 */
	private DorrinexWebservice aWebservice;

	/**
	 * Awards each achievement whose threshold is met and whose flag is still false, then refreshes
	 * the achievement texts. Every award runs the same steps: raise both counters, set and save
	 * the flag, add the credits, report them, redraw the credit text and commit. The flag is
	 * tested first and set in the same step, so a later call never pays the same achievement
	 * again.
	 */
	public void checkDefis()
	{
		// The game-count tiers form an else-if chain, so at most one tier is paid per call, the
		// lowest unmet one first. With 60 games and no flags set, this call pays index 0 and only
		// the next call pays index 1. Rewards rise from 10 to 40 in steps of 5.
		if ((nbParties >= 20) && (defiRealise[0] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[0] = true;
			editor.putBoolean("defiRealise1", defiRealise[0]);
			cred += 10;
			editor.putInt("cred", cred);
			aWebservice.setMoney(10, "achievement");
			// The text is set before positioning because the position uses the new text width.
			textNbCredits.setText(""+cred);
			// Puts the centre of the credit number at three quarters of the button width, 9 units
			// to the left, at a fixed y of 36. For a button at x 100, width 80, and a text width
			// of 20: 100 + 60 - 10 - 9 = 141.
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			// The values put above are saved only at this commit. Every award commits on its own,
			// so awards made earlier in the same call are already saved.
			editor.commit();
		}
		else if ((nbParties >= 50) && (defiRealise[1] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[1] = true;
			editor.putBoolean("defiRealise2", defiRealise[1]);
			cred += 15;
			editor.putInt("cred", cred);
			aWebservice.setMoney(15, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((nbParties >= 100) && (defiRealise[2] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[2] = true;
			editor.putBoolean("defiRealise3", defiRealise[2]);
			cred += 20;
			editor.putInt("cred", cred);
			aWebservice.setMoney(20, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((nbParties >= 500) && (defiRealise[3] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[3] = true;
			editor.putBoolean("defiRealise4", defiRealise[3]);
			cred += 25;
			editor.putInt("cred", cred);
			aWebservice.setMoney(25, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((nbParties >= 1000) && (defiRealise[4] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[4] = true;
			editor.putBoolean("defiRealise5", defiRealise[4]);
			cred += 30;
			editor.putInt("cred", cred);
			aWebservice.setMoney(30, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((nbParties >= 2500) && (defiRealise[5] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[5] = true;
			editor.putBoolean("defiRealise6", defiRealise[5]);
			cred += 35;
			editor.putInt("cred", cred);
			aWebservice.setMoney(35, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((nbParties >= 5000) && (defiRealise[6] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[6] = true;
			editor.putBoolean("defiRealise7", defiRealise[6]);
			cred += 40;
			editor.putInt("cred", cred);
			aWebservice.setMoney(40, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		// The single-game score tiers are separate ifs, so one score can pay several tiers in one
		// call. A score of 300000 with no flags set pays indices 7 to 10: 10 + 15 + 20 + 25 = 70
		// credits.
		if ((newScore >= 150000) && (defiRealise[7] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[7] = true;
			editor.putBoolean("defiRealise8", defiRealise[7]);
			cred += 10;
			editor.putInt("cred", cred);
			aWebservice.setMoney(10, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		if ((newScore >= 200000) && (defiRealise[8] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[8] = true;
			editor.putBoolean("defiRealise9", defiRealise[8]);
			cred += 15;
			editor.putInt("cred", cred);
			aWebservice.setMoney(15, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		if ((newScore >= 250000) && (defiRealise[9] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[9] = true;
			editor.putBoolean("defiRealise10", defiRealise[9]);
			cred += 20;
			editor.putInt("cred", cred);
			aWebservice.setMoney(20, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		if ((newScore >= 300000) && (defiRealise[10] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[10] = true;
			editor.putBoolean("defiRealise11", defiRealise[10]);
			cred += 25;
			editor.putInt("cred", cred);
			aWebservice.setMoney(25, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		if ((newScore >= 400000) && (defiRealise[11] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[11] = true;
			editor.putBoolean("defiRealise12", defiRealise[11]);
			cred += 30;
			editor.putInt("cred", cred);
			aWebservice.setMoney(30, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		// The best-score tiers (3, 5, 10) form an else-if chain, so only one tier is paid per
		// call.
		if ((nbBestScore >= 3) && (defiRealise[12] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[12] = true;
			editor.putBoolean("defiRealise13", defiRealise[12]);
			cred += 10;
			editor.putInt("cred", cred);
			aWebservice.setMoney(10, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((nbBestScore >= 5) && (defiRealise[13] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[13] = true;
			editor.putBoolean("defiRealise14", defiRealise[13]);
			cred += 15;
			editor.putInt("cred", cred);
			aWebservice.setMoney(15, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((nbBestScore >= 10) && (defiRealise[14] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[14] = true;
			editor.putBoolean("defiRealise15", defiRealise[14]);
			cred += 20;
			editor.putInt("cred", cred);
			aWebservice.setMoney(20, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		// The cumulative-score tiers are separate ifs, so every met tier pays in the same call.
		// The largest threshold, 100000000, still fits in an int.
		if ((scoreCumule >= 2000000) && (defiRealise[15] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[15] = true;
			editor.putBoolean("defiRealise16", defiRealise[15]);
			cred += 10;
			editor.putInt("cred", cred);
			aWebservice.setMoney(10, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		if ((scoreCumule >= 5000000) && (defiRealise[16] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[16] = true;
			editor.putBoolean("defiRealise17", defiRealise[16]);
			cred += 15;
			editor.putInt("cred", cred);
			aWebservice.setMoney(15, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		if ((scoreCumule >= 10000000) && (defiRealise[17] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[17] = true;
			editor.putBoolean("defiRealise18", defiRealise[17]);
			cred += 20;
			editor.putInt("cred", cred);
			aWebservice.setMoney(20, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		if ((scoreCumule >= 100000000) && (defiRealise[18] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[18] = true;
			editor.putBoolean("defiRealise19", defiRealise[18]);
			cred += 25;
			editor.putInt("cred", cred);
			aWebservice.setMoney(25, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		// The level tiers (5, 10, 15, 20, 25, 30) form an else-if chain, so only one tier is paid
		// per call. Reaching level 30 at once takes six calls to pay every tier.
		if ((level >= 5) && (defiRealise[19] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[19] = true;
			editor.putBoolean("defiRealise20", defiRealise[19]);
			cred += 10;
			editor.putInt("cred", cred);
			aWebservice.setMoney(10, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((level >= 10) && (defiRealise[20] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[20] = true;
			editor.putBoolean("defiRealise21", defiRealise[20]);
			cred += 15;
			editor.putInt("cred", cred);
			aWebservice.setMoney(15, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((level >= 15) && (defiRealise[21] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[21] = true;
			editor.putBoolean("defiRealise22", defiRealise[21]);
			cred += 20;
			editor.putInt("cred", cred);
			aWebservice.setMoney(20, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((level >= 20) && (defiRealise[22] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[22] = true;
			editor.putBoolean("defiRealise23", defiRealise[22]);
			cred += 25;
			editor.putInt("cred", cred);
			aWebservice.setMoney(25, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((level >= 25) && (defiRealise[23] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[23] = true;
			editor.putBoolean("defiRealise24", defiRealise[23]);
			cred += 30;
			editor.putInt("cred", cred);
			aWebservice.setMoney(30, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((level >= 30) && (defiRealise[24] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[24] = true;
			editor.putBoolean("defiRealise25", defiRealise[24]);
			cred += 35;
			editor.putInt("cred", cred);
			aWebservice.setMoney(35, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}

		// The boost-game tiers (5 to 5000) form an else-if chain, so only one tier is paid per
		// call.
		if ((nbPartieBoosts >= 5) && (defiRealise[25] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[25] = true;
			editor.putBoolean("defiRealise26", defiRealise[25]);
			cred += 10;
			editor.putInt("cred", cred);
			aWebservice.setMoney(10, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((nbPartieBoosts >= 20) && (defiRealise[26] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[26] = true;
			editor.putBoolean("defiRealise27", defiRealise[26]);
			cred += 15;
			editor.putInt("cred", cred);
			aWebservice.setMoney(15, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((nbPartieBoosts >= 50) && (defiRealise[27] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[27] = true;
			editor.putBoolean("defiRealise28", defiRealise[27]);
			cred += 20;
			editor.putInt("cred", cred);
			aWebservice.setMoney(20, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((nbPartieBoosts >= 100) && (defiRealise[28] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[28] = true;
			editor.putBoolean("defiRealise29", defiRealise[28]);
			cred += 25;
			editor.putInt("cred", cred);
			aWebservice.setMoney(25, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((nbPartieBoosts >= 500) && (defiRealise[29] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[29] = true;
			editor.putBoolean("defiRealise30", defiRealise[29]);
			cred += 30;
			editor.putInt("cred", cred);
			aWebservice.setMoney(30, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((nbPartieBoosts >= 1000) && (defiRealise[30] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[30] = true;
			editor.putBoolean("defiRealise31", defiRealise[30]);
			cred += 35;
			editor.putInt("cred", cred);
			aWebservice.setMoney(35, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		else if ((nbPartieBoosts >= 5000) && (defiRealise[31] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[31] = true;

			editor.putBoolean("defiRealise32", defiRealise[31]);
			cred += 40;
			editor.putInt("cred", cred);
			aWebservice.setMoney(40, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		
		// The friend tiers are separate ifs, so reaching 25 friends at once pays all four tiers in
		// one call. That is 20 + 40 + 60 + 100 = 220 credits when creditsFriends is false.
		if ((nbFriends >= 3) && (defiRealise[32] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[32] = true;
			editor.putBoolean("defiRealise33", defiRealise[32]);
			cred += 20;
			editor.putInt("cred", cred);
			aWebservice.setMoney(20, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		
		if ((nbFriends >= 10) && (defiRealise[33] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[33] = true;
			editor.putBoolean("defiRealise34", defiRealise[33]);
			// With creditsFriends true, the counters and flag still advance and setMoney still
			// gets 40, but cred stays the same.
			if (creditsFriends == false)
			{
				cred += 40;
			}
			editor.putInt("cred", cred);
			aWebservice.setMoney(40, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		
		if ((nbFriends >= 15) && (defiRealise[34] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[34] = true;
			editor.putBoolean("defiRealise35", defiRealise[34]);
			// Same rule as the tier above, for 60 credits.
			if (creditsFriends == false)
			{
				cred += 60;
			}
			editor.putInt("cred", cred);
			aWebservice.setMoney(60, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		
		if ((nbFriends >= 25) && (defiRealise[35] == false))
		{
			nbDefiRealiseTotal++;
			editor.putInt("nbDefiRealiseTotal", nbDefiRealiseTotal);
			nbDefiRealiseNew++;
			editor.putInt("nbDefiRealiseNew", nbDefiRealiseNew);
			defiRealise[35] = true;
			editor.putBoolean("defiRealise36", defiRealise[35]);
			// Same rule as the tier above, for 100 credits.
			if (creditsFriends == false)
			{
				cred += 100;
			}
			editor.putInt("cred", cred);
			aWebservice.setMoney(100, "achievement");
			textNbCredits.setText(""+cred);
			textNbCredits.setPosition(boutonCredit.getX()+3*boutonCredit.getWidth()/4-textNbCredits.getWidth()/2-9, 36);
			editor.commit();
		}
		
		// Runs after every block so the label shows this call's awards, as "label n/ 36". 36 is
		// the number of flags read above.
		textDefis1.setText(getString(R.string.textDefis) + " " + nbDefiRealiseTotal + "/ 36");
		// Shows nbDefiRealiseNew as a bare number. Every award in this method adds one to it.
		textDefis2.setText("" + nbDefiRealiseNew);
	}
}
