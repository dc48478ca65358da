/*
 * Launches the app against a local HTTP server and checks that the splash and loading views are
 * gone, the main menu is in place and the saved coins are loaded. The server address goes into a
 * system property before demarrer() so the app reads it at launch.
 */
package com.dorrinex.animalstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.LocalServer;

/** Also the README's start command: launches the app with the local stand-in server up. */
public class StartTest extends AppTest {
	/**
	 * Port 0 lets the server take any free port, which is then read back from getPort().
	 */
	private LocalServer server = new LocalServer(0);

	@After
	public void arreter() {
		server.stop();
	}

	@Test
	public void startsThroughSplashAndLoadingToTheMenu() throws Exception {
		server.start();
		System.setProperty("dorrinex.server", "http://localhost:" + server.getPort());
		// A known coin count lets the test check that the save file is read at launch.
		RuntimeEnvironment.getApplication().getSharedPreferences("fichierSaveAnimalStory", 0).edit().putInt("cred", 123).commit();
		demarrer();
		assertEquals(View.GONE, activity.viewChargement.getVisibility());
		assertEquals(View.GONE, activity.viewDorrinex.getVisibility());
		assertEquals(0f, activity.fondMenu.getY(), 0);
		assertEquals(177.5f, activity.boutonPlay.getX(), 0);
		assertEquals(657f, activity.boutonPlay.getY(), 0);
		assertTrue(activity.textJouer.getY() < 800);
		assertEquals(1000f, activity.fondGameMenu.getY(), 0);
		assertEquals(123, activity.cred);
		assertEquals(7, activity.nbCoeur);
		System.out.println("Animal Story reached the main menu (Play at " + activity.boutonPlay.getX() + "," + activity.boutonPlay.getY() + ")");
	}
}
