/*
 * Runs the app end to end against a local server for the web service, the ads and the Graph API.
 * Each test seeds that server and the app's preferences, starts the activity through AppTest,
 * drives it with taps in camera units and checks both the screen fields and what the server
 * recorded. Setup points the dorrinex.server property at that server before any test starts the
 * app; teardown sets the store back to unpaid, since that flag is static, and stops the server.
 */
package com.dorrinex.animalstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.Magasin;
import com.tapjoy.Offres;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import standin.LocalServer;

/** The online parts from the app's start, against the local stand-in server. */
public class EnLigneTest extends AppTest {
	private LocalServer server = new LocalServer(0);

	@Before
	public void serveur() throws Exception {
		server.start();
		// WebserviceConsts.server() reads this property on each call, so the app's web service and
		// ad URLs reach this server.
		System.setProperty("dorrinex.server", "http://localhost:" + server.getPort());
	}

	@After
	public void arreter() {
		Magasin.payer(false);
		server.stop();
	}

	/**
	 * Posts the body and fails the test unless the answer is 200; used to seed data as other
	 * players would.
	 */
	private void envoyer(String chemin, String corps) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("dorrinex.server") + chemin).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(corps.getBytes("UTF-8"));
		assertEquals(200, c.getResponseCode());
	}

	/**
	 * GETs the path with the body as query string and returns the reply text; IOException is
	 * rethrown unchecked so it can be used inside the lambdas given to attendre.
	 */
	private String lire(String chemin, String corps) {
		try {
			return new String(new URL(System.getProperty("dorrinex.server") + chemin + "?" + corps).openStream().readAllBytes(), "UTF-8");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Une session Facebook deja ouverte sur le telephone (anniversaire sans l'annee, email non partage), avec ces amis (id, nom) ; rend son jeton. */
	private String connecte(String nom, String... amis) throws Exception {
		// Spaces become + for the query string; a name carrying "&picture=..." thus also passes a
		// picture parameter.
		String jeton = new JSONObject(lire("/graph/login", "name=" + nom.replace(' ', '+') + "&birthday=05/20")).getString("access_token");
		// amis holds id, name pairs, so it steps by two: ("ami1", "Ami+Un", "ami2", "Ami+Deux")
		// adds two friends.
		for (int i = 0; i < amis.length; i += 2) envoyer("/graph/me/friends", "access_token=" + jeton + "&id=" + amis[i] + "&name=" + amis[i + 1]);
		// Same file and key that SessionStore.restore reads, so the app starts already logged in.
		RuntimeEnvironment.getApplication().getSharedPreferences("facebook-session", 0).edit().putString("access_token", jeton).commit();
		// Same preference WebserviceConnector.uid() reads, so the app posts as uid "joueur", the
		// uid the tests seed on the server.
		RuntimeEnvironment.getApplication().getSharedPreferences("dorrinexws", 0).edit().putString("uid", "joueur").commit();
		return jeton;
	}

	/** L'adresse d'une photo dont le serveur ne repond rien pendant 3 s. */
	private String photoLente() throws IOException {
		// Each accepted connection is held open 3 s with no reply, then closed; the accept loop
		// keeps running on its own thread.
		ServerSocket lent = new ServerSocket(0);
		new Thread(() -> {
			try {
				while (true) {
					Socket s = lent.accept();
					new Thread(() -> { try { Thread.sleep(3000); s.close(); } catch (Exception e) { } }).start();
				}
			} catch (IOException e) { }
		}).start();
		return "http://localhost:" + lent.getLocalPort() + "/photo";
	}

	private SharedPreferences sauvegarde() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("fichierSaveAnimalStory", 0);
	}

	/** Le tournoi de la semaine : compte a rebours, puis apres une partie le podium de la semaine passee. */
	@Test
	public void tournoiDeLaSemaine() throws Exception {
		// Scores are recorded a week back so they fall in last week's tournament.
		server.clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(-7));
		envoyer("/ws", "uid=a1&function=setFbuid&args=[\"ami1\"]");
		envoyer("/ws", "uid=a1&function=setScore&args=[90000,3]");
		envoyer("/ws", "uid=a2&function=setFbuid&args=[\"ami2\"]");
		envoyer("/ws", "uid=a2&function=setScore&args=[30000,3]");
		envoyer("/ws", "uid=joueur&function=setScore&args=[60000,2]");
		server.clock = Clock.systemUTC();
		connecte("Moi Joueur&picture=" + photoLente(), "ami1", "Ami+Un", "ami2", "Ami+Deux");
		sauvegarde().edit().putInt("nbParties", 3).putInt("level", 2).putInt("xp", 40).commit();
		demarrer();
		attendre(() -> activity.textTempsRestant.getText().startsWith("Reste : "), 5000);
		int t = activity.tempsTournoiRestant;
		// 604800 s is one week; floorMod(now - 4 days, week) is the time since the last week
		// boundary, Monday 00:00 UTC (the epoch fell on a Thursday). E.g. 2 days into the week, t
		// is about 432000; the 5 s slack covers the time since the app read its clock.
		assertTrue(Math.abs(604800 - Math.floorMod(Instant.now().getEpochSecond() - 4 * 86400, 604800) - t) < 5);
		// The bar fills as the week runs out: with t = 302400 (half a week left) the width is
		// 137.5 px.
		assertEquals(275 - 275f * t / 604800, activity.barTournoi.getWidth(), 1);
		toucher(240, 723);
		toucher(240, 580);
		attendre(() -> activity.resultatSemaine && activity.posActuel == 3, 10000);
		toucher(240, 723);
		attendre(() -> activity.partieStart, 8000);
		activity.timeInt = 40;
		// fin de partie : setScore, puis le classement rafraichi
		attendre(() -> activity.boutonContinuer.getY() == 500 && activity.posPrec == 3, 10000);
		// Two games on the server: the score posted last week and the one sent at this game's end.
		assertTrue(lire("/ws", "uid=joueur&function=getUser&args=[]").contains("\"partiesTotal\":2"));
		// les photos se chargent hors du fil de l'interface, qui ne les attend pas
		long t0 = System.currentTimeMillis();
		toucher(240, 535);
		// The photo server holds each request for 3 s, so a tap that returns in under 1 s did not
		// wait on any photo.
		assertTrue(System.currentTimeMillis() - t0 < 1000);
		assertEquals(410, activity.podium.getY(), 0);
		// 60000 sits between the friends' 90000 and 30000, so the player is second last week.
		assertEquals("Vous êtes 2e !", activity.textResult9.getText());
		assertEquals("Votre score : 60000 !", activity.textResult10.getText());
		assertEquals("Ami Un", activity.textResult6.getText());
		assertEquals("Moi Joueur", activity.textResult4.getText());
		assertEquals("30000", activity.textResult7.getText());
	}

	@Test
	public void connexionFacebook() throws Exception {
		envoyer("/ws", "uid=ami&function=setFbuid&args=[\"ami1\"]");
		envoyer("/ws", "uid=ami&function=setPlayerName&args=[\"Ami Un\"]");
		envoyer("/ws", "uid=ami&function=setScore&args=[50000,3]");
		demarrer();
		toucher(240, 723);
		toucher(240, 580);
		attendre(() -> activity.posActuel == 1, 10000);
		assertEquals(200, activity.cred);
		assertEquals(activity.myName, activity.claName[1].getText().toString());
		// Un ami de plus sur Facebook, puis Connexion de nouveau : les 200 credits une seule fois
		String jeton = activity.getSharedPreferences("facebook-session", 0).getString("access_token", null);
		envoyer("/graph/me/friends", "access_token=" + jeton + "&id=ami1&name=Ami+Un");
		toucher(240, 580);
		attendre(() -> activity.posActuel == 2, 10000);
		assertEquals(200, sauvegarde().getInt("cred", 0));
		assertEquals("Ami Un", activity.claName[1].getText().toString());
		assertEquals("50000", activity.claScore[1].getText().toString());
		assertEquals(activity.myName, activity.claName[2].getText().toString());
		assertEquals("Battez Ami Un !", activity.textClbann1.getText().toString());
		assertEquals(View.VISIBLE, activity.imageClEpee.getVisibility());
	}

	@Test
	public void partage() throws Exception {
		String jeton = connecte("Moi Joueur");
		sauvegarde().edit().putInt("nbParties", 3).commit();
		demarrer();
		toucher(240, 723);
		toucher(240, 723);
		attendre(() -> activity.partieStart, 8000);
		activity.score = 20000;
		activity.timeInt = 40;
		attendre(() -> activity.boutonContinuer.getY() == 500, 5000);
		// fin de partie, record, niveau : Partager sur chacun
		toucher(240, 454);
		for (int n = 1; n <= 3; n++) {
			final int postes = n;
			// Splitting on "caption" gives one more piece than there are posts: with 2 posts the
			// reply splits into 3.
			attendre(() -> lire("/graph/me/feed", "access_token=" + jeton).split("caption").length == postes + 1, 5000);
			if (n < 3) {
				toucher(240, 535);
				toucher(240, 464);
			}
		}
		JSONArray mur = new JSONObject(lire("/graph/me/feed", "access_token=" + jeton)).getJSONArray("data");
		assertEquals("J'ai fait 20000 points à Animal Story !", mur.getJSONObject(0).getString("caption"));
		assertEquals("Nouveau record à Animal Story : 20000 points !", mur.getJSONObject(1).getString("caption"));
		assertEquals("J'ai atteint le niveau 2 à Animal Story !", mur.getJSONObject(2).getString("caption"));
	}

	@Test
	public void profilReprisDuServeur() throws Exception {
		// Set before the start so the app's requests carry the uid the server profile below is
		// stored under.
		RuntimeEnvironment.getApplication().getSharedPreferences("dorrinexws", 0).edit().putString("uid", "joueur").commit();
		envoyer("/ws", "uid=joueur&function=setMoney&args=[500,\"gain partie\"]");
		envoyer("/ws", "uid=joueur&function=setScore&args=[120000,4]");
		envoyer("/ws", "uid=joueur&function=updateUser&args=[\"xp\",\"600\"]");
		demarrer();
		// The server counted one game, from the setScore above, and the app takes that count over.
		attendre(() -> activity.nbParties == 1, 5000);
		assertEquals(500, activity.cred);
		assertEquals(600, activity.xp);
		// The level comes from setScore's second argument, 4.
		assertEquals(4, activity.level);
		assertEquals(120000, activity.bestScore);
		assertEquals(500, sauvegarde().getInt("cred", 0));
		assertEquals(120000, sauvegarde().getInt("bestScore", 0));
		// une reponse sans une des valeurs garde celle du telephone
		activity.onSuccess(new JSONObject("{\"function\":\"getUser\",\"results\":{\"credits\":700}}"));
		assertEquals(700, sauvegarde().getInt("cred", 0));
		assertEquals(600, sauvegarde().getInt("xp", 0));
		assertEquals(120000, sauvegarde().getInt("bestScore", 0));
	}

	@Test
	public void tapjoy() {
		demarrer();
		Offres.gagner(30);
		// onRestart makes the app collect the 30 credits, then show and save them.
		activity.onRestart();
		attendre(() -> "30".equals(activity.textNbCredits.getText()) && activity.viewChargement.getVisibility() == View.GONE, 5000);
		assertEquals(30, activity.cred);
		assertEquals(30, sauvegarde().getInt("cred", 0));
	}

	@Test
	public void notificationDeVie() {
		// nbCoeur 0 with a timer of min 0, sec 20.
		sauvegarde().edit().putInt("nbCoeur", 0).putInt("min", 0).putInt("sec", 20).commit();
		demarrer();
		// Leaving the app starts the notification service with the remaining time in ms: sec 20
		// gives a time near 20000.
		activity.onBackPressed();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(activity.sec * 1000, service.getLongExtra("time", 0), 1000);
		Robolectric.buildService(AnimalStoryNotif.class, service).create().startCommand(0, 1);
		ShadowNotificationManager nm = shadowOf(activity.getSystemService(NotificationManager.class));
		// Not before the remaining time
		assertEquals(0, nm.size());
		// Waits past the 20 s for the notification, with room to spare.
		attendre(() -> nm.size() == 1, 30000);
		Notification n = nm.getAllNotifications().get(0);
		assertEquals(R.drawable.notif, n.icon);
		assertEquals(activity.getString(R.string.textNotifLife), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Touching the notification reopens the game's activity.
		assertEquals(AnimalStoryActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	/** Le bandeau de pub du slot 16, puis les achats payes : pieces, sans pub (le bandeau part), vies illimitees. */
	@Test
	public void pubEtAchatsPayes() throws Exception {
		// Single-quoted JSON for a text ad; its '#' colors take the pass-through branch of
		// BannerText.color, so it shows as a TextView.
		envoyer("/ads/admin", "{'type':'text','text':'Animal Story','url':'http://localhost/','image':'','pixel':'','cid':'1',"
				+ "'clickcount':'0','bgcolor':'#000000','textcolor':'#FFFFFF','refresh':'0','slotId':'16'}");
		sauvegarde().edit().putInt("cred", 100).putInt("nbCoeur", 0).commit();
		// The static paid flag makes each purchase succeed until arreter resets it.
		Magasin.payer(true);
		// Un nouveau processus : l'objet d'achat partage (static) est recree
		AnimalStoryActivity.aBilling = null;
		demarrer();
		attendre(() -> activity.adLayout.getChildCount() == 1, 5000);
		assertEquals("Animal Story", ((TextView) activity.adLayout.getChildAt(0)).getText().toString());
		toucher(240, 723);
		toucher(400, 60);
		toucher(387, 504);
		// Credits go from 100 to 500 once the store reports the purchase.
		attendre(() -> "500".equals(activity.textNbCredits.getText()), 5000);
		assertEquals(500, activity.cred);
		assertEquals(500, sauvegarde().getInt("cred", 0));
		toucher(240, 756);
		attendre(() -> activity.noPub && activity.adLayout.getChildCount() == 0, 5000);
		toucher(50, 157);
		toucher(240, 723);
		toucher(240, 700);
		attendre(() -> activity.vieIllimite, 5000);
		toucher(55, 55);
		toucher(240, 723);
		assertEquals(163, activity.fondMonde.getY(), 0);
		assertEquals(0, activity.nbCoeur);
	}
}
