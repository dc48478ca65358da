package com.dorrinex.animalstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.LocalServer;

/** Games played by touches from the app's start; the board is set to a known state through the pieces' états. */
public class GameTest extends AppTest {
	/** Boosts bought on the boosts screen before its Play. */
	private int[] achats = {};

	/** Starts the app with these saved (int) values, then menu Play and hub Play. */
	private void ouvrir(Object... prefs) {
		SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("fichierSaveAnimalStory", 0).edit().putInt("nbParties", 3);
		for (int k = 0; k < prefs.length; k += 2) e.putInt((String) prefs[k], (Integer) prefs[k + 1]);
		e.commit();
		demarrer();
		toucher(240, 720);
		toucher(240, 720);
	}

	/** Up to GO, through the boosts screen's Play from level 3. */
	private void jouer(Object... prefs) {
		ouvrir(prefs);
		if (activity.level >= 3) {
			for (int k : achats) activity.imageBoutonBoosts[k].performClick();
			toucher(397, 720);
		}
		attendre(() -> activity.partieStart, 8000);
	}

	/** A board with no line: kind (row + 2 col) % 5, the refill board going on above it; then (row, col, état) triples. */
	private void plateau(int... cases) {
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 7; j++) {
				activity.plateauMonde[i][j].setEtat(10 * (1 + (i + 2 * j) % 5));
				activity.plateauMonde[i][j].setEtatCharge(0);
				activity.plateau2Monde[i][j].setEtat(10 * (1 + (i + 3 + 2 * j) % 5));
			}
		}
		for (int k = 0; k < cases.length; k += 3) activity.plateauMonde[cases[k]][cases[k + 1]].setEtat(cases[k + 2]);
		assertFalse(activity.isAlignementPossible());
	}

	private int etat(int r, int c) {
		return activity.plateauMonde[r][c].getEtat();
	}

	private void taper(int r, int c) {
		toucher(c * 68 + 34, 195 + r * 68);
	}

	/** Taps two cells, then waits for the board to settle. */
	private void echanger(int r1, int c1, int r2, int c2) {
		taper(r1, c1);
		taper(r2, c2);
		attendreCalme();
	}

	private void attendreCalme() {
		attendre(() -> !activity.animInverse1Case && !activity.animInverse2Cases && !activity.animationEnCours && !activity.deplacementCase, 8000);
	}

	/** Waits for an explosion (some bonuses run a thread first), then for the falls. */
	private void attendreFin() {
		attendre(() -> activity.animationEnCours || activity.deplacementCase, 3000);
		attendreCalme();
	}

	/** Taps two cells and waits for their swap to mark what explodes. */
	private void permuter(int r1, int c1, int r2, int c2) {
		taper(r1, c1);
		taper(r2, c2);
		attendre(() -> activity.animationEnCours, 2000);
	}

	private boolean marquee(int r, int c) {
		return activity.plateauMonde[r][c].isExploseNextTour();
	}

	private int marquees() {
		int n = 0;
		for (int i = 0; i < 49; i++) if (marquee(i / 7, i % 7)) n++;
		return n;
	}

	/** Down, move, up, in camera units. */
	private void glisser(float x1, float y1, float x2, float y2) {
		View vue = activity.frameLayout.getChildAt(0);
		float fx = vue.getWidth() / 480f, fy = vue.getHeight() / 800f;
		long t = SystemClock.uptimeMillis();
		float[][] pts = {{MotionEvent.ACTION_DOWN, x1, y1}, {MotionEvent.ACTION_MOVE, x2, y2}, {MotionEvent.ACTION_UP, x2, y2}};
		for (float[] p : pts) {
			MotionEvent e = MotionEvent.obtain(t, t, (int) p[0], p[1] * fx, p[2] * fy, 0);
			vue.dispatchTouchEvent(e);
			e.recycle();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	@Test
	public void aGameStartsWithAHeartSpentANewBoardTheCountdownAnd90Seconds() {
		ouvrir();
		assertEquals(6, activity.nbCoeur);
		assertEquals(6, activity.prefs.getInt("nbCoeur", 0));
		assertFalse(activity.isAlignementPossible());
		assertEquals(90000, activity.timeInt);
		assertEquals("90", activity.timeTxt.getText());
		assertFalse(activity.partieStart);
		attendre(() -> activity.animDepart.getY() < 800, 2000);
		attendre(() -> activity.partieStart, 6000);
		assertEquals(1000, activity.animDepart.getY(), 0);
		attendre(() -> activity.timeInt < 89000, 3000);
		assertTrue(activity.timeTxt.getText().startsWith("8"));
	}

	@Test
	public void aSwapThatMakesALineExplodesItAndTheColumnFallsElseItGoesBack() {
		jouer();
		// Row 3: 40 40 30, (4,2)=40: swapping (3,2) and (4,2) makes 40 40 40
		plateau(3, 0, 40, 3, 1, 40, 4, 2, 40);
		int[] dessus = {etat(2, 0), etat(2, 1), etat(2, 2)};
		echanger(3, 2, 4, 2);
		assertEquals(500, activity.score);
		assertEquals("500pts", activity.textScore.getText());
		for (int c = 0; c < 3; c++) assertEquals(dessus[c], etat(3, c));
		assertEquals(30, etat(4, 2));
		// a drag onto a neighbour that makes no line goes back
		int a = etat(0, 0), b = etat(0, 1);
		glisser(34, 195, 102, 195);
		assertTrue(activity.animInverse2Cases);
		attendreCalme();
		assertEquals(a, etat(0, 0));
		assertEquals(b, etat(0, 1));
		assertEquals(500, activity.score);
		assertEquals(0, activity.nbCaseAEC);
	}

	@Test
	public void linesOf4And5AndCrossingsLeaveChargedPiecesThatBlastWhenMatched() {
		jouer();
		// 30 30 _ 30 on row 6, a 30 above the gap: the piece swapped in stays, charged 1
		plateau(6, 0, 30, 6, 1, 30, 5, 2, 30);
		permuter(5, 2, 6, 2);
		assertEquals(1, activity.plateauMonde[6][2].getEtatCharge());
		assertFalse(marquee(6, 2));
		assertEquals(3, marquees());
		attendreCalme();
		// 30 30 _ 30 30: charged 2
		plateau(6, 0, 30, 6, 1, 30, 6, 4, 30, 5, 2, 30);
		permuter(5, 2, 6, 2);
		assertEquals(2, activity.plateauMonde[6][2].getEtatCharge());
		assertEquals(4, marquees());
		attendreCalme();
		// 40 40 _ 40 across and 40 40 above the gap: the crossing stays, charged 2
		plateau(6, 0, 40, 5, 2, 40, 6, 3, 40);
		permuter(6, 3, 6, 2);
		assertEquals(2, activity.plateauMonde[6][2].getEtatCharge());
		assertEquals(4, marquees());
		attendreCalme();
		// a line holding a charge 1 (its 3x3) and a charge 2 (its row and column): 15 cells
		plateau(3, 0, 40, 3, 1, 40, 4, 2, 40);
		activity.plateauMonde[3][0].setEtatCharge(1);
		activity.plateauMonde[3][1].setEtatCharge(2);
		int avant = activity.score;
		permuter(3, 2, 4, 2);
		assertEquals(15, marquees());
		assertTrue(marquee(2, 0) && marquee(4, 0) && marquee(0, 1) && marquee(3, 6) && !marquee(2, 2));
		assertEquals(avant + 450 + 900 + 12 * 500 + 500, activity.score);
		attendreCalme();
	}

	@Test
	public void bonusPiecesComeAtScoreTiersAndATouchFiresEach() {
		jouer();
		activity.score = 24900;
		plateau(3, 0, 40, 3, 1, 40, 4, 2, 40);
		echanger(3, 2, 4, 2);
		assertTrue(activity.pallierBonus[0] && !activity.pallierBonus[1]);
		int bonus = 0;
		for (int i = 0; i < 49; i++) if (etat(i / 7, i % 7) >= 70) bonus++;
		assertEquals(1, bonus);
		// wasp: it and the charged pieces' blasts
		plateau(0, 0, 80);
		activity.plateauMonde[3][3].setEtatCharge(1);
		taper(0, 0);
		assertEquals(10, marquees());
		assertTrue(marquee(0, 0) && marquee(2, 2) && marquee(4, 4));
		attendreFin();
		// water bomb: the 5x5 square around it
		plateau(3, 3, 90);
		taper(3, 3);
		attendre(() -> etat(5, 5) == 0, 2000);
		for (int i = 0; i < 49; i++) assertEquals(Math.abs(i / 7 - 3) <= 2 && Math.abs(i % 7 - 3) <= 2, etat(i / 7, i % 7) == 0);
		attendreFin();
		// earthquake (world 1): the two bottom rows
		plateau(0, 3, 100);
		taper(0, 3);
		assertEquals(14, marquees());
		assertTrue(marquee(5, 0) && marquee(6, 6));
		attendreFin();
		// tornado, then any piece: every piece of that kind
		plateau(0, 0, 70);
		int sorte = etat(3, 3), n = 0;
		for (int i = 0; i < 49; i++) if (etat(i / 7, i % 7) == sorte) n++;
		taper(0, 0);
		taper(3, 3);
		assertEquals(n, marquees());
		attendreFin();
		// flame (world 2): the four diagonals, bonus pieces spared
		activity.monde = 2;
		plateau(3, 3, 110, 5, 5, 80, 5, 1, 80, 1, 1, 80, 1, 5, 80);
		taper(3, 3);
		assertTrue(marquee(4, 4) && marquee(6, 6) && marquee(6, 0) && marquee(0, 0) && marquee(0, 6));
		assertFalse(marquee(5, 5) || marquee(5, 1) || marquee(1, 1) || marquee(1, 5));
		assertEquals(8, marquees());
		attendreFin();
		// termite (world 1): eats five pieces in a walk, the game held meanwhile
		activity.monde = 1;
		plateau(3, 3, 110);
		taper(3, 3);
		attendre(() -> !activity.partieStart && activity.termite.getY() < 800, 1000);
		attendre(() -> activity.partieStart, 12000);
		n = 0;
		for (int i = 0; i < 49; i++) if (etat(i / 7, i % 7) == 0) n++;
		assertEquals(6, n);
		attendreFin();
		// a termite with nothing to eat around it stops at once
		plateau(0, 0, 110, 0, 1, 90, 1, 0, 100);
		taper(0, 0);
		attendre(() -> activity.coord1.getX() == -1 && activity.partieStart, 2000);
		attendreFin();
	}

	@Test
	public void theHintComesAfterIdleTimeAndRainbowModeAfter150ExplodedCells() {
		jouer("level", 7);
		plateau(3, 0, 40, 3, 1, 40, 4, 2, 40);
		activity.cptAide = 499;
		attendre(() -> activity.aide, 1000);
		assertEquals(2, activity.coordCaseAide.getX());
		assertEquals(4, activity.coordCaseAide.getY());
		float w = activity.plateauMonde[4][2].getWidth();
		attendre(() -> activity.plateauMonde[4][2].getWidth() != w, 1000);
		activity.nbCaseAEC = 150;
		echanger(3, 2, 4, 2);
		assertFalse(activity.aide);
		assertTrue(activity.modeArcEnCiel);
		assertEquals(-36, activity.animArcEnCiel.getX(), 0);
		// the pieces of a line are charged: rows 2 to 4, columns 0 to 3 blast
		plateau(3, 0, 40, 3, 1, 40, 4, 2, 40);
		permuter(3, 2, 4, 2);
		assertEquals(12, marquees());
		attendreFin();
		activity.score = activity.scoreAvantAEC + 50000;
		attendre(() -> !activity.modeArcEnCiel, 1000);
		assertFalse(activity.animArcEnCiel.isAnimationRunning());
	}

	@Test
	public void boostsBoughtBeforeTheGameStopTheClockMultiplyTheScoreAndClearAColumn() {
		achats = new int[] {2, 3, 4};
		jouer("cred", 200, "level", 3);
		assertEquals(39, activity.cred);
		toucher(30, 40);
		attendre(() -> activity.arretTemps, 1000);
		assertEquals(1000, activity.spriteBoost2.getY(), 0);
		int t = activity.timeInt;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(t, activity.timeInt);
		toucher(120, 40);
		assertEquals(2, activity.multiplicateur);
		plateau(3, 0, 40, 3, 1, 40, 4, 2, 40);
		echanger(3, 2, 4, 2);
		assertEquals(1000, activity.score);
		// the cascade dropped on row 2 of column 3 clears it down to the bottom
		plateau();
		glisser(210, 40, 238, 331);
		assertEquals(5, marquees());
		assertTrue(marquee(2, 3) && marquee(6, 3) && !marquee(1, 3));
		assertEquals(3000, activity.score);
		attendreFin();
	}

	@Test
	public void pauseStopsTheTimerAndResumeRestartsIt() {
		jouer();
		toucher(34, 747);
		assertFalse(activity.partieStart);
		assertEquals(540, activity.boutonReprendre.getY(), 0);
		int t = activity.timeInt;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(t, activity.timeInt);
		toucher(240, 560);
		assertTrue(activity.partieStart);
		attendre(() -> activity.timeInt < t - 500, 2000);
	}

	@Test
	public void theEndOfTheGameSavesAndSendsTheResultsThenThePostGameScreensLeadToTheHub() throws Exception {
		LocalServer server = new LocalServer(0);
		server.start();
		System.setProperty("dorrinex.server", "http://localhost:" + server.getPort());
		try {
			jouer("nbParties", 19);
			activity.score = 20000;
			activity.timeInt = 40;
			attendre(() -> activity.boutonContinuer.getY() == 500, 3000);
			// XP (105 - 45) * 20000 / 25000 + 45 = 93 over the 34 of level 1; coins 3 + 8 (level) + 10 (20 games)
			SharedPreferences p = activity.prefs;
			assertEquals(93, p.getInt("xp", 0));
			assertEquals(2, p.getInt("level", 0));
			assertEquals(21, p.getInt("cred", 0));
			assertEquals(20, p.getInt("nbParties", 0));
			assertEquals(20000, p.getInt("scoreCumule", 0));
			assertTrue(p.getBoolean("defiRealise1", false));
			assertEquals("20000", activity.textFinDePartie1.getText());
			toucher(240, 535);
			assertEquals("20000", activity.textEcranBestScore3.getText());
			assertEquals(20000, p.getInt("bestScore", 0));
			toucher(240, 535);
			assertTrue(activity.textEcranLevel2.getText().endsWith(" 2"));
			// then Tapjoy's featured app, and the rating dialog after 20 games
			toucher(240, 535);
			attendre(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 3000);
			AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
			note.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			attendre(() -> p.getInt("nbRefusNote", 0) == 1, 1000);
			assertEquals(0, activity.fondGameMenu.getY(), 0);
			assertEquals("20000", activity.textBestScoreSemaine3.getText());
			// the chain goes on when the featured app fails
			activity.getFeaturedAppResponseFailed("no ad");
			attendre(() -> ShadowAlertDialog.getLatestAlertDialog() != note, 2000);
			String uid = RuntimeEnvironment.getApplication().getSharedPreferences("dorrinexws", 0).getString("uid", "");
			HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("dorrinex.server") + "/ws").openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(("uid=" + uid + "&function=getUser&args=[]").getBytes());
			assertTrue(new String(c.getInputStream().readAllBytes()).contains("\"bestscore\":20000"));
		} finally {
			server.stop();
		}
	}
}
