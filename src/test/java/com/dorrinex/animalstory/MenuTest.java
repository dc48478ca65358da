/*
 * Drives each menu screen from a cold start, writing the save file before demarrer() so the
 * activity reads those values as it launches, then acting through toucher() at camera coordinates
 * or cliquer() on inflated views. Assertions read view visibility, coordinates, texts, played
 * sounds, started intents and toasts, and read the save file back to check what was persisted.
 * Several checks treat a Y of 1000 as the place where an unused view is parked.
 */
package com.dorrinex.animalstory;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Each menu screen's buttons, from the start, by touches (camera units) and clicks on the Android views. */
public class MenuTest extends AppTest {
	/**
	 * Same file name as the app's save file, so writes made before demarrer() seed the game state
	 * and reads made afterwards see what the app committed.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("fichierSaveAnimalStory", 0);
	}

	/**
	 * Idling the main looper after the click lets the work the click posted, such as toasts and
	 * view changes, run before the caller asserts.
	 */
	private void cliquer(View vue, int id) {
		vue.findViewById(id).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void menuLinksPlayAndSoundSwitches() {
		// Music starts off so that the toggle at 402 can be seen turning it on and persisting the
		// change.
		prefs().edit().putBoolean("sonsMusic", false).putInt("nbParties", 1).commit();
		demarrer();
		assertFalse(activity.musicMenu.isPlaying());
		toucher(87, 647);
		toucher(87, 738);
		toucher(396, 738);
		// getNextStartedActivity() returns intents in the order they were started, so the three
		// link touches above must map to the site, Facebook and Twitter URLs in this order.
		for (int url : new int[] {R.string.urlDorrinex, R.string.urlFacebook, R.string.urlTwitter}) {
			assertEquals(activity.getString(url), shadowOf(activity).getNextStartedActivity().getDataString());
		}
		toucher(240, 723);
		assertEquals(230f, activity.textBestScoreSemaine1.getY(), 0);
		toucher(435, 217);
		assertTrue(activity.musicMenu.isPlaying() && prefs().getBoolean("sonsMusic", false));
		toucher(240, 723);
		assertTrue(activity.musicGame.isPlaying() && !activity.musicMenu.isPlaying());
		// With effects off, the pause touch at 411 must leave the button click count unchanged,
		// and the GO sound must never play.
		toucher(135, 748);
		assertFalse(activity.sonsFx || prefs().getBoolean("sonsFx", true));
		int clics = activity.sonBouton.getPlayCount();
		attendre(() -> activity.partieStart, 8000);
		assertEquals(0, activity.sonGo.getPlayCount());
		toucher(84, 747);
		assertFalse(activity.musicGame.isPlaying());
		assertEquals(clics, activity.sonBouton.getPlayCount());
	}

	@Test
	public void hubShowsPlayerAndPlayLeadsToBoosts() {
		// Three hearts put the third heart on screen and park the fourth at 1000.
		prefs().edit().putInt("nbCoeur", 3).putInt("level", 3).putInt("xp", 204).putInt("cred", 42).commit();
		demarrer();
		toucher(240, 723);
		assertEquals(38f, activity.coeur3.getY(), 0);
		assertEquals(1000f, activity.coeur4.getY(), 0);
		assertEquals("Niveau 3", activity.textLevel.getText());
		assertEquals("42", activity.textNbCredits.getText());
		assertEquals("9%", activity.textXP.getText());
		assertEquals(113 * 35 / 353f, activity.barXp.getWidth(), 0.01);
		assertEquals(10, activity.numEcran);
		toucher(240, 723);
		assertEquals(View.VISIBLE, activity.viewBoosts.getVisibility());
		// The same Play button sits at X 177.5 on the main menu (see StartTest), so this X shows
		// that the boosts screen is up.
		assertEquals(334.5f, activity.boutonPlay.getX(), 0);
	}

	@Test
	public void worldTwoSwitchesPiecesIconsAndMusic() {
		demarrer();
		toucher(240, 723);
		toucher(400, 730);
		assertEquals(View.VISIBLE, activity.viewMonde.getVisibility());
		cliquer(activity.viewMonde, R.id.imageClassementMonde2);
		assertEquals(2, prefs().getInt("monde", 0));
		// assertSame checks that switching worlds swaps the board reference itself rather than
		// copying into it.
		assertSame(activity.plateauMonde2, activity.plateauMonde);
		assertEquals(R.drawable.monde2act, shadowOf(activity.imageClMonde2.getDrawable()).getCreatedFromResId());
		assertTrue(activity.musicMenu2.isPlaying() && !activity.musicMenu.isPlaying());
		toucher(50, 217);
		assertEquals(View.GONE, activity.viewMonde.getVisibility());
	}

	@Test
	public void boostsBoughtWithCoinsWithinLevelAndSlotsAreTheGamesBoosts() {
		// Level 6 with 120 coins: boost 6 is hidden and refused by a toast naming level 8, and
		// boost 4 costs 70, which leaves 50.
		prefs().edit().putInt("level", 6).putInt("cred", 120).putInt("nbParties", 1).commit();
		demarrer();
		toucher(240, 723);
		toucher(240, 723);
		assertEquals(View.GONE, activity.imageBoutonBoosts[6].getVisibility());
		cliquer(activity.viewBoosts, R.id.imageBoutonBoost6);
		assertEquals("Ce boost se débloque au niveau 8 !", ShadowToast.getTextOfLatestToast());
		cliquer(activity.viewBoosts, R.id.imageBoutonBoost4);
		assertEquals(50, prefs().getInt("cred", 0));
		cliquer(activity.viewBoosts, R.id.imageBoutonBoost3);
		assertEquals(132f, activity.textCredits1.getY(), 0);
		toucher(50, 157);
		// Leaving and reopening the boosts screen keeps boost 4 in its slot, which shows that
		// purchases survive re-entry.
		toucher(240, 723);
		assertEquals(48f, activity.imageBoost4.getX(), 0);
		cliquer(activity.viewBoosts, R.id.imageBoutonBoost1);
		cliquer(activity.viewBoosts, R.id.imageBoutonBoost2);
		cliquer(activity.viewBoosts, R.id.imageBoutonBoost5);
		// Boosts 1, 2 and 5 together cost 49 of the 50 left, and the coins panel is parked again.
		assertEquals(1, activity.cred);
		assertEquals(1000f, activity.textCredits1.getY(), 0);
		assertEquals(194f, activity.imageBoost2.getX(), 0);
		toucher(397, 723);
		assertEquals(16.5f, activity.spriteBoost4.getX(), 0);
		assertEquals(108f, activity.spriteBoost1.getX(), 0);
		assertEquals(196.5f, activity.spriteBoost2.getX(), 0);
		assertEquals(1, prefs().getInt("nbPartieBoosts", 0));
	}

	@Test
	public void challengesShowProgressAndDoneCount() {
		prefs().edit().putInt("nbParties", 25).putBoolean("defiRealise1", true).commit();
		demarrer();
		toucher(240, 723);
		toucher(60, 730);
		assertEquals(View.VISIBLE, activity.viewDefis.getVisibility());
		assertEquals("Défis 1/36", activity.textDefis1.getText());
		assertEquals(100, activity.defiProgressBar[0].getProgress());
		assertEquals("50 %", activity.defiPourcentage[1].getText().toString());
	}

	@Test
	public void rankingBannerFlipsAndBack() {
		// The Facebook flag shows the ranking on the hub; a banner click swaps name for level, and
		// the name comes back within 6 s.
		prefs().edit().putBoolean("connectionFacebookEffectue", true).commit();
		demarrer();
		toucher(240, 723);
		assertEquals(View.VISIBLE, activity.viewClassement.getVisibility());
		activity.claBanniere[1].performClick();
		assertEquals(View.GONE, activity.claName[1].getVisibility());
		assertEquals(View.VISIBLE, activity.claNiv[1].getVisibility());
		attendre(() -> activity.claName[1].getVisibility() == View.VISIBLE, 6000);
		assertEquals("01", activity.claPosition[1].getText().toString());
	}

	@Test
	public void shopAsksTheStoreWhichAnswersUnpaid() {
		AnimalStoryActivity.aBilling = null;
		prefs().edit().putInt("nbCoeur", 0).commit();
		demarrer();
		toucher(240, 723);
		toucher(400, 60);
		// Checks that the no-ads text is centred on its button with a 3-unit left offset, to
		// within half a unit.
		assertEquals(activity.boutonEnleverPub.getX() + activity.boutonEnleverPub.getWidth() / 2 - 3, activity.textNoPubs.getX() + activity.textNoPubs.getWidth() / 2, 0.5f);
		for (int i = 0; i < 6; i++) {
			// Touches the six shop rows, 74 units apart starting at 282.
			toucher(387, 282 + 74 * i);
		}
		toucher(240, 756);
		toucher(50, 157);
		toucher(240, 723);
		toucher(240, 700);
		// Eight purchase requests made with no billing object, each one cancelled, so no coins,
		// no-ads flag or unlimited-lives flag get saved.
		assertEquals(8, ShadowToast.shownToastCount());
		assertEquals("Demande d'achat annulée", ShadowToast.getTextOfLatestToast());
		assertEquals(0, prefs().getInt("cred", 0));
		assertFalse(prefs().getBoolean("noPub", false) || prefs().getBoolean("vieIllimite", false));
	}

	@Test
	public void outOfLivesCountsDownThenRefills() {
		prefs().edit().putInt("nbCoeur", 0).commit();
		demarrer();
		toucher(240, 723);
		toucher(240, 723);
		assertEquals(110f, activity.cadrePlusDeVie.getY(), 0);
		attendre(() -> activity.textPub3.getText().matches("4 min \\d\\d s"), 2000);
		// Five minutes pass
		activity.min = 0;
		activity.sec = 1;
		attendre(() -> activity.nbCoeur == 7, 3000);
		assertEquals(7, prefs().getInt("nbCoeur", 0));
		assertEquals(5, prefs().getInt("min", 0));
		attendre(() -> activity.viewBoosts.getVisibility() == View.VISIBLE, 1000);
	}

	@Test
	public void pauseAndTutorialPages() {
		demarrer();
		toucher(240, 723);
		toucher(240, 723);
		assertEquals("C'est parti !", activity.textReprendre.getText());
		assertEquals(1000f, activity.flecheDroite.getY(), 0);
		toucher(240, 566);
		attendre(() -> activity.partieStart, 8000);
		toucher(34, 747);
		assertFalse(activity.partieStart);
		assertEquals("1/7", activity.textPositionEcranPause.getText());
		toucher(435, 400);
		assertEquals("2/7", activity.textPositionEcranPause.getText());
		// Going left from page 2 reaches page 1 and then wraps round to 7/7.
		toucher(45, 400);
		toucher(45, 400);
		assertEquals("7/7", activity.textPositionEcranPause.getText());
		toucher(240, 566);
		assertTrue(activity.partieStart);
		assertEquals(1000f, activity.boutonReprendre.getY(), 0);
	}

	@Test
	public void backKeySavesCountdownAndStartsLifeNotification() {
		prefs().edit().putInt("nbCoeur", 0).putInt("min", 3).commit();
		demarrer();
		// A back press finishes the activity, kills the process, saves a timestamp and the
		// remaining life countdown, and starts a service whose time extra matches that countdown
		// to within a second.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing() && ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertTrue(prefs().getLong("dateTel", 0) > 0);
		// The default of 9 minutes makes a missing value fail the check against three minutes
		// below.
		long temps = (prefs().getInt("min", 9) * 60 + prefs().getInt("sec", 0)) * 1000;
		assertTrue(temps < 180000);
		assertEquals(temps, shadowOf(activity).getNextStartedService().getLongExtra("time", 0), 1000);
	}

	@Test
	public void timeAwayIsTakenOffTheLifeCountdownAtStart() {
		// Ten minutes away is longer than the 2 min 30 s left, so start-up refills hearts to 7 and
		// resets the countdown to 5 minutes.
		long dixMinutes = System.currentTimeMillis() - 600000;
		prefs().edit().putInt("nbCoeur", 0).putInt("min", 2).putInt("sec", 30).putLong("dateTel", dixMinutes).commit();
		demarrer();
		attendre(() -> prefs().getInt("nbCoeur", 0) == 7, 2000);
		assertEquals(5, prefs().getInt("min", 0));
	}
}
