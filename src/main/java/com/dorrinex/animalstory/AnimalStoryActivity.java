package com.dorrinex.animalstory;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorrinex.lib.billing.DorrinexBilling;
import com.dorrinex.lib.billing.DorrinexBillingListener;
import com.dorrinex.lib.facebook.DorrinexFacebook;
import com.dorrinex.lib.webservice.DorrinexWebservice;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import java.util.Timer;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import android.content.pm.ActivityInfo;
import android.view.Display;
import android.view.Surface;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import java.io.IOException;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.input.touch.TouchEvent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import com.dorrinex.lib.util.NetworkState;
import com.tapjoy.TapjoyConnect;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.TimerTask;
import android.widget.Toast;
import com.flurry.android.FlurryAgent;
import com.tapjoy.TapjoyFeaturedAppObject;
import java.util.Date;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.dorrinex.lib.facebook.DorrinexFacebookGetCallListener;
import com.dorrinex.lib.facebook.DorrinexFacebookSessionEvents;
import com.dorrinex.lib.adserver.AdServerBannerConnector;
import com.dorrinex.lib.adserver.AdServerSessionEvents;
import com.dorrinex.lib.adserver.core.BannerListener;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Main game activity: the 7x7 match-three board, sounds, music, score and the billing, Facebook
 * and Tapjoy hooks. It is also the scene touch listener, the Tapjoy featured-app notifier and the
 * web service callback. Almost all of its state is kept in public fields.
 *
 * It hosts the AndEngine render surface with Android overlay views stacked above it in one
 * FrameLayout. Textures, regions, fonts and music are public fields that the screens read once
 * onLoadResources has filled them. Each screen is built by moving shared sprites into the
 * 480-wide layout; hidden items are parked at y = 1000, below the view centred at (240, 400).
 * Fields such as fondMonde, plateauMonde and exPiece1 are aliases that majMonde repoints to the
 * sprites of the current world. initialiserView fills the view fields from inflated layouts; the
 * click handlers set up there read and change the credit, boost and level fields while the game
 * runs. It also keeps the achievement bookkeeping and computes the xp bounds and bar for the
 * current level.
 */
public class AnimalStoryActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, TapjoyFeaturedAppNotifier, IWSCallback {

	/**
	 * Fixed logical size for the engine camera. It is taller than wide, so the layout is portrait
	 * at a 3:5 ratio (480 / 800 = 0.6). Scene positions use these units, not device pixels.
	 */
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;
	/**
	 * These stay null until the base activity's load steps create them, so any use before that
	 * throws a NullPointerException.
	 */
	public Scene scene;
	public Camera camera;
	public EngineOptions engineOptions;
	// other	
	public Engine engine;

	// Taille écran
	public int hauteur;
	/**
	 * Device size, kept apart from the fixed 480 by 800 camera units. Both are 0 until assigned.
	 */
	public int largeur;
	/**
	 * Defaults to false, so any check made before it is set treats the device as not a tablet.
	 */
	public boolean isTablet;
	public DisplayMetrics metrics;
	public FrameLayout frameLayout;
	
	// World Sprites
	public Sprite fondMenu;
	/**
	 * Each TextureRegion marks an image inside a loaded texture, and each Sprite is a placed
	 * instance of one. The region has to exist before a sprite can be built from it.
	 */
	public TextureRegion fondMenuTR;
	public Sprite fondMonde;
	public TextureRegion fondPartageTR;
	public Sprite fondPartage;
	public TextureRegion fondMonde1TR;
	public Sprite fondMonde1;
	public TextureRegion fondMonde2TR;
	public Sprite fondMonde2;
	public TextureRegion enteteMonde1TR;
	public Sprite enteteMonde1;
	public TextureRegion enteteMonde2TR;
	public Sprite enteteMonde2;
	public TextureRegion fondGameMenuTR;
	public Sprite fondGameMenu;
	public TextureRegion fondFinPartieTR;
	public Sprite fondFinPartie;
	public TextureRegion petiteMedailleTR;
	public Sprite medaille;
	public TextureRegion medailleTR;
	public Sprite fileMedaille;
	public TextureRegion fileMedailleTR;
	public Sprite fileBisMedaille;
	public TextureRegion fileBisMedailleTR;
	public TextureRegion cadrePlusDeVieTR;
	public Sprite cadrePlusDeVie;

	public TextureRegion podiumTR;
	// ----------------------------ECRAN RESULT----------------------------------
	public Sprite podium;
	public TextureRegion cercleTR;
	public Sprite cercle;
	public TextureRegion plusAmisTR;
	public Sprite plusAmis;
	public TextureRegion iconDefiTR;
	public Sprite rondDefis;
	public TextureRegion rondDefisTR;
	public TextureRegion cadenasTR;
	public Sprite cadenas;
	public TextureRegion boutonPartagerTR;
	public Sprite boutonPartager;
	public TextureRegion boutonContinuerTR;
	public Sprite boutonContinuer;
	public Sprite boutonContinuer2;
	public TextureRegion boutonPauseTR;
	public Sprite boutonPause;

	public TextureRegion curseurTR;
	//Game pour curseur
	public Sprite curseur;

	public TextureRegion boutonMondesTR;
	public Sprite boutonMondes;
	public TextureRegion boutonGamesTR;
	public Sprite boutonGames;
	public TextureRegion iconMondesTR;
	public Sprite iconMondes;
	public TextureRegion boutonPlayTR;
	public Sprite boutonPlay;
	public TextureRegion boardGameMenuTR;
	//----------------------ECRAN BEST SCORE SEMAINE----------------------------------------------------
	public Sprite boardGameMenu;
	public TextureRegion iconBoostsTR;
	public Sprite iconBoosts;
	public TextureRegion porteBoostsTR;
	//boosts
	public Sprite porteBoosts;

	public TextureRegion boutonQuitTR;
	public Sprite boutonQuit;
	public TextureRegion boutonReprendreTR;
	public Sprite boutonReprendre;
	public TextureRegion boutonFacebookTR;
	public Sprite boutonFacebook;
	public TextureRegion boutonTwitterTR;
	public Sprite boutonTwitter;
	public TextureRegion boutonConnectTR;
	public Sprite boutonConnect;

	public TextureRegion boutonEnleverPubTR;
	public Sprite boutonEnleverPub;
	public TextureRegion boutonPackVieTR;
	public Sprite boutonPackVie;
	public TextureRegion croixCreditsTR;
	public TextureRegion boutonAccepTR;
	public Sprite boutonAccep;
	/**
	 * One region is shared by the seven heart sprites. Changing coeurTR changes all of them.
	 */
	public TextureRegion coeurTR;
	public Sprite coeur1;
	public Sprite coeur2;
	public Sprite coeur3;
	public Sprite coeur4;
	public Sprite coeur5;
	public Sprite coeur6;
	public Sprite coeur7;
	public TextureRegion pieceTR;
	public Sprite piece;
	public TextureRegion pieceCreditsTR;
	public TextureRegion spriteBoost5TR;
	public Sprite spriteBoost5;
	public TextureRegion spriteBoost4TR;
	public Sprite spriteBoost4;
	public TextureRegion spriteBoost3TR;
	public Sprite spriteBoost3;
	public TextureRegion spriteBoost2TR;
	public Sprite spriteBoost2;
	public TextureRegion spriteBoost1TR;
	public Sprite spriteBoost1;
	public TextureRegion spriteBoost8TR;
	public Sprite spriteBoost8;
	public TextureRegion spriteBoost7TR;
	public Sprite spriteBoost7;
	public TextureRegion spriteBoost6TR;
	public Sprite spriteBoost6;

	/**
	 * One region backs all three boost slot sprites.
	 */
	public TextureRegion emplacementBoostTR;
	public Sprite emplacementBoost1;
	public Sprite emplacementBoost2;
	public Sprite emplacementBoost3;
	public TextureRegion emplacementTempsTR;
	public Sprite emplacementTemps;
	
	public TextureRegion barXpTR;
	public Sprite barXp;
	public TextureRegion barTempsTR;
	public Sprite barTemps;
	public TextureRegion barCreditsTR;
	/**
	 * Arrays stay null until allocated. Reading an element before that throws a
	 * NullPointerException.
	 *
	 * Indexed 0 to 5 together with shopCredits and prixCredits when the screen is cleared.
	 */
	public Sprite[] barCredits;
	/* MENU 1 */
	public Rectangle rectCredits;
	public Text[] prixCredits;
	public TextureRegion shopCreditsTR;
	public Sprite[] shopCredits;
	public TextureRegion boostTR;
	public TextureRegion boutonDefisTR;
	public Sprite boutonDefis;
	public TextureRegion flecheDroiteTR;
	public Sprite flecheDroite;
	public TextureRegion flecheGaucheTR;
	public Sprite flecheGauche;

	/**
	 * Each boost sprite is moved into one of three slots when bought: x 48, 123 or 194, all at y
	 * 688. The slot is chosen by the nbBoostsAct() value read after purchase.
	 */
	public Sprite imageBoost1;
	public Sprite imageBoost2;
	public Sprite imageBoost3;
	public Sprite imageBoost4;
	public Sprite imageBoost5;
	public Sprite imageBoost6;
	public Sprite imageBoost7;
	public Sprite imageBoost8;
	
	public TextureRegion panneauLevelTR;
	public Sprite panneauLevel;

	public TextureRegion atlas1;
	/**
	 * The atlasN regions cover the whole image at 0,0. The named regions after each one are
	 * sub-rectangles of the same texture, so their coordinates only hold while the image layout
	 * stays unchanged.
	 */
	public TextureRegion atlas2;
	public TextureRegion atlas3;
	public TextureRegion atlas4;
	public TextureRegion atlas5;
	public TextureRegion atlas6;
	public TextureRegion atlas7;
	public TextureRegion atlas8;

	public Sprite bandeauPack6;
	public TextureRegion bandeauPack6TR;
	
	public TextureRegion boutonSonFxTR;
	public Sprite boutonSonFx;
	public TextureRegion boutonSonFxPlayTR;
	public TextureRegion boutonSonMusicTR;
	public Sprite boutonSonMusic;
	public TextureRegion barTournoiTR;
	public Sprite barTournoi;
	public TextureRegion boardTournoiTR;
	public Sprite boardTournoi;
	public TextureRegion iconContratsTR;
	public Sprite iconContrats;

	/**
	 * Animated sprites draw their frames from the tiles of one TiledTextureRegion. The tile grid
	 * is fixed when the region is created, so frame indexes must stay inside it.
	 */
	public AnimatedSprite iceberg;
	public TiledTextureRegion icebergTR;
	public AnimatedSprite escargot;
	/**
	 * Tiled regions split their area into equal frames, columns by rows.
	 */
	public TiledTextureRegion escargotTR;
	public TiledTextureRegion cascadeTR;
	//
	public AnimatedSprite cascade;
	// animation de depart
	public Sprite animDepart;
	public TextureRegion animDepartTR;

	public TextureRegion descriptionAECTR;
	public Sprite descriptionAEC;
	/**
	 * Credit button whose position and width place textNbCredits.
	 */
	public Sprite boutonCredit;
	public TextureRegion boutonCreditTR;

	public TiledTextureRegion atlasCaseTR;
	public TiledTextureRegion atlasCase2TR;
	public TiledTextureRegion curseurGameTR;
	public AnimatedSprite curseurGame;

	public TiledTextureRegion oiseauR1TR;
	public AnimatedSprite oiseauR1;
	public TiledTextureRegion oiseauR2TR;
	public AnimatedSprite oiseauR2;
	public TiledTextureRegion oiseauB1TR;
	public AnimatedSprite oiseauB1;
	public TiledTextureRegion oiseauB2TR;
	public AnimatedSprite oiseauB2;
	
	public Sprite elipsePub;
	public TextureRegion elipsePubTR;
	public TextureRegion boutonPub2TR;
	public Sprite boutonPub1;
	public TextureRegion boutonPub1TR;
	public Sprite enteteMonde;
	//Game
	public Sprite basecranjeuMonde;
	public Sprite basecranjeuMonde1;
	public TextureRegion basecranjeuMonde1TR;
	public Sprite basecranjeuMonde2;
	public TextureRegion basecranjeuMonde2TR;
	// ----------------------------ECRAN GAME MENU 2-----------------------------
	public Sprite fondGameMenu2;
	public TextureRegion fondGameMenu2TR;
	/* GAME 3 (ecran de fin de partie) */
	public Sprite fondGameMenu3;
	public TextureRegion fondGameMenu3TR;
	
	public AnimatedSprite caseGrignote;
	public AnimatedSprite scout;
	public AnimatedSprite scoutBis;
	public TiledTextureRegion scoutTR;
	public TiledTextureRegion scoutBisTR;
	
	public AnimatedSprite termite;

	public AnimatedSprite animArcEnCiel;
	public TiledTextureRegion animArcEnCielTR;
	public TiledTextureRegion animArcEnCielBisTR;
	public AnimatedSprite animArcEnCielBis;
	public TextureRegion emplacementArcEnCielTR;
	public Sprite emplacementArcEnCiel;
	public Rectangle cacheArcEnCiel;
	public TextureRegion arcEnCielTR;
	public Sprite arcEnCiel; 
	public Sprite iconArcEnCiel;
	public Sprite iconArcEnCiel2;
	public TextureRegion iconArcEnCielTR;
	public TextureRegion banniereTapjoyTR;
	public TextureRegion cielTR;
	public Sprite ciel;

	/**
	 * When true, the friend achievements at indices 33 to 35 are marked done without adding to
	 * cred. The webservice is still sent the amount.
	 */
	public boolean creditsFriends;
	
	//font
	/**
	 * Each font has a texture of its own. In AndEngine the texture and the font must both be
	 * loaded with the engine before any text using that font is drawn.
	 */
	public Font font1; //28
	public Font font2; //26
	public Font font2bis; //26
	public Font font3; //15
	public Font font4; //72
	public Font font5; //20
	public Font font6; //14
	public Font font7; //38
	public Font font7bis; // 38
	public Font font8; //48
	// Texture pour les Font
	public Texture fontTexture1;
	/**
	 * Each font below has its own 256x256 texture, so glyphs of one size never share space with
	 * another size.
	 */
	public Texture fontTexture2;
	public Texture fontTexture2bis;
	public Texture fontTexture3;
	public Texture fontTexture4;
	public Texture fontTexture5;
	public Texture fontTexture6;
	public Texture fontTexture7;
	public Texture fontTexture7bis;
	public Texture fontTexture8;

	public Text textPub1;
	public Text textConnect1;
	public Text textConnect2;
	public Text textConnect3;
	public ChangeableText textEcranBestScore1;
	public Text textEcranBestScore2;
	/**
	 * ChangeableText can have its string replaced at run time, unlike Text. Its character capacity
	 * is fixed when it is built.
	 */
	public ChangeableText textEcranBestScore3;
	public Text textEcranChallengeReussi1;
	public Text textEcranChallengeReussi2;
	public ChangeableText textEcranChallengeReussi3;
	public ChangeableText textEcranChallengeReussi4;
	public ChangeableText textEcranChallengeReussi5;
	public ChangeableText textEcranBadge1;
	public Text textEcranBadge2;
	public Text textEcranBadge3;
	public Text textEcranLevel1;
	public ChangeableText textEcranLevel2;
	public ChangeableText textEcranLevel3;
	public ChangeableText textEcranLevel4;
	public Text textEcranLevel5;
	public ChangeableText textEcranLevel6;
	public ChangeableText textFinDePartie1;
	public ChangeableText textFinDePartie2;
	public ChangeableText textFinDePartie3;
	public ChangeableText textFinDePartie4;
	public ChangeableText textFinDePartie5;
	public ChangeableText textFinDePartie6;
	public Text textPub2;
	public ChangeableText textPub3;
	public Text textPub4;
	public Text textResult1;
	public Text textResult2;
	public ChangeableText textResult3;
	public ChangeableText textResult4;
	public ChangeableText textResult5;
	public ChangeableText textResult6;
	public ChangeableText textResult7;
	public ChangeableText textResult8;
	public ChangeableText textResult9;
	public ChangeableText textResult10;
	public ChangeableText textScore;
	public ChangeableText textScore2;
	public ChangeableText textTempsRestant;
	public ChangeableText textXP;

	public Text textMonde1;
	public Text textMonde2;
	public ChangeableText textLevel;

	public ChangeableText textReprendre;
	public ChangeableText textPositionEcranPause;
	public ChangeableText textEcranPause2;
	public ChangeableText textEcranPause3;
	public ChangeableText textEcranPause4;
	public ChangeableText textEcranPause5;

	/* GAME 2 (ecran debut de connexion) */
	//fond menu2
	public Text textJouer;
	public Text textNoPubs;
	public Text textPub7;
	public Text textBonus;

	public Text textBestScoreSemaine1;
	public Text textBestScoreSemaine2;
	public Text textTournoiSemaine;
	
	public Text textBandeauPack6;
	// ----------------------------ECRAN CREDITS---------------------------------
	public Text textCredits1;
	public Text textCredits2;
	public Text textNivCadenas;
	public Text textPackVie;

	public Text textPartage1;
	public Text textPartage2;
	public Text textPartage3;
	public Text textPartage4;
	public Text textPartage5;
	public Text textPartage6;
	public ChangeableText textBestScoreSemaine3;
	/**
	 * After every credit change the text is rewritten and then recentred on the credit button. The
	 * x position depends on the new text width, so a wider number moves it left.
	 */
	public ChangeableText textNbCredits;
	// ----------------------------ECRAN DEFIS-----------------------------------
	/**
	 * May be null; checkNbDefisTotal then updates only nbDefiRealiseTotal.
	 */
	public ChangeableText textDefis1;
	public ChangeableText textDefis2;
	
	public Texture textureAt1;
	public Texture textureAt2;
	public Texture textureAt10;
	public Texture textureAt11;
	public Texture textureAt12;
	public Texture textureAt13;
	public Texture textureAt14;

	public Sprite photoDefaut;
	public TextureRegion photoDefautTR;

	/* OTHER */
	/**
	 * Arrays of Android views and their values. They stay null until allocated, and indexes used
	 * across them must stay inside the shortest one.
	 */
	public TextView[] claName;
	public TextView[] claPosition;
	public TextView[] claScore;
	public TextView[] claNiv;
	public TextView[] claBestScore;
	public TextView[] claNbArgent;
	public TextView[] claNbOr;
	public TextView[] claNbBronze;
	public ImageView[] claPhoto;
	// Friends leaderboard rows
	public ImageView[] claArgent;
	public ImageView[] claOr;
	public ImageView[] claBronze;
	public ImageView[] claBanniere;
	/**
	 * Read by retourneBanniere at the clicked row index, so it must hold at least no + 1 entries.
	 * It is not filled in this method.
	 */
	public int[] claLevel;
	/**
	 * The classement arrays below (except claLevel) are filled at indices 1 to 25, one per ranking
	 * row, so each needs at least 26 entries. Index 0 is left alone. tableRowClassement is the one
	 * exception: it is also filled at index 0, from tableRow0.
	 */
	public TableLayout tableLayoutClassement;
	public TableRow[] tableRowClassement;
	public TextView textClaScore1;
	public TextView textClaScore2;
	public TextView textClbann1;
	public TextView textClbann2;
	public TextView textClbann3;
	
	public Sprite packPiece1;
	public TextureRegion packPieceTR1;
	public Sprite packPiece2;
	public TextureRegion packPieceTR2;
	public Sprite packPiece3;
	public TextureRegion packPieceTR3;
	public Sprite packPiece4;
	public TextureRegion packPieceTR4;
	public Sprite packPiece5;
	public TextureRegion packPieceTR5;
	public Sprite packPiece6;
	public TextureRegion packPieceTR6;

	public int tempsTournoiRestant;

	public Sound sonGuepe;
	public Sound sonSanglier1;
	public Sound sonSanglier2;
	public Sound sonAigle1;
	public Sound sonAigle2;
	public Sound sonBadmove;
	public Sound sonBaleine1;
	public Sound sonBaleine2;
	public Sound sonBombeEau;
	public Sound sonCascade;
	public Sound sonCerf1;
	public Sound sonCerf2;
	public Sound sonCoeur;
	public Sound sonDispanimals1;
	public Sound sonEnd;
	public Sound sonGo;
	public Sound sonHusky1;
	public Sound sonHusky2;
	public Sound sonLancement123;
	public Sound sonLapin1;
	public Sound sonLapin2;
	public Sound sonMorse1;
	public Sound sonMorse2;
	public Sound sonOrque1;
	public Sound sonOrque2;
	public Sound sonOurs1;
	public Sound sonOurs2;
	public Sound sonOursBis1;
	public Sound sonOursBis2;
	public Sound sonPieceCharge1;
	public Sound sonPieceCharge2;
	public Sound sonPingouin1;
	public Sound sonPingouin2;
	public Sound sonRenard1;
	public Sound sonRenard2;
	/* SONS */
	public Sound sonReussite1;
	public Sound sonTermite;
	public Sound sonTornade;
	public Sound sonBouton;
	public Sound sonTictac;
	public Sound sonUnSlotBonus;
	/**
	 * Played once on each successful boost purchase, and only when sonsFx is true. Failed or
	 * refused purchases make no sound.
	 */
	public Sound sonSlotBonus;
	//sons
	/**
	 * Both flags default to false until they are assigned.
	 */
	public boolean sonsFx;
	public boolean sonsMusic;

	/**
	 * Background tracks. All four loop once created.
	 */
	public Music musicMenu;
	public Music musicMenu2;
	public Music musicGame;
	public Music musicGame2;
	public Music sonBoostx2;
	public boolean partage;
	public float posInitCascadeX;
	public float posInitCascadeY;
	//Variables pour inverser des entiers
	public int etatEchange;
	public int etatChargeEchange;
	public int random;
	//Boosts
	/**
	 * Indexed 1 to 8 like the boost views. A purchase sets an entry to true and nothing here sets
	 * it back to false. It must be allocated before any boost button is clicked.
	 */
	public boolean boosts[];

	/**
	 * Changes made through editor reach prefs only after commit() or apply(). Until then, reads
	 * from prefs return the old values.
	 */
	public SharedPreferences prefs;
	/**
	 * Must be non-null before the first world click or boost purchase, because every handler
	 * writes through it. Each write is followed by commit(), so the new value is stored before the
	 * handler goes on. The boolean result of commit() is never checked.
	 *
	 * Preferences editor that every award writes through and commits. It must be set before
	 * checkDefis runs.
	 */
	public SharedPreferences.Editor editor;
	public Intent notif;
	// Score du joueur
	/**
	 * Score of the latest game, checked against single-game thresholds from 150000 to 400000.
	 */
	public int newScore;
	// GAME
	//case selectionné en mode arc en ciel
	// nb de cases explosées consecutivement
	public int nbCaseAEC;
	public int nbCoeur;
	public boolean ani;

	//Determine si il faut afficher une piece de monde 1 ou de monde 2
	/**
	 * Set to 1 or 2 by the first two world images and saved under the "monde" key. No handler here
	 * writes any other value.
	 */
	public int monde;
	// ----------------------------XP--------------------------------------------
	// NIVEAU_DU_JOUEUR
	/**
	 * Read by majMonde, which compares it with 15 and 30 when picking the world icons.
	 *
	 * Drives challenges 19 to 24.
	 *
	 * Progress counters that checkDefis compares with the achievement thresholds. cred is the
	 * local credit balance, saved under the key "cred".
	 */
	public int level;
	public int XPlevelSup;
	public int XPlevelInf;
	/**
	 * Credit balance, saved under the "cred" key on each purchase. Each handler subtracts only
	 * after checking cred against the same price, so these handlers never take it below zero.
	 */
	public int cred;
	// Nombre de best score
	public int nbBestScore;
	public int MaxScore;
	// Chef Ecran
	/**
	 * Current screen code. It is set to 10 or 12 (depending on level) for the ranking screens
	 * and 17 for the result screen.
	 *
	 * Screen id: 12 is the boost screen, 17 is any end-of-game screen.
	 */
	public int numEcran;
	/**
	 * Copied into textClaScore2 once, when initialiserView runs. Later changes are not shown until
	 * that text is set again.
	 *
	 * Either newScore or bestScore reaching a threshold completes challenges 7 to 11, with
	 * thresholds 150000, 200000, 250000, 300000 and 400000.
	 */
	public int bestScore;
	// Boost
	public int scoreAvantAEC;
	// Score cumule
	public int scoreCumule;
	// Nombre de parties jouees
	public int nbParties;

	public String myFbid;
	/**
	 * Static, so one billing object is shared by every instance of this activity. It outlives the
	 * activity being recreated for as long as the process runs, and anything it references stays
	 * reachable.
	 */
	public static DorrinexBilling aBilling;
	private DorrinexBillingListener billingL;
	
	public String myName;
	public String myUrlPicture;
	public String reponseAmis;
	private Bundle params;

	/**
	 * Facebook callback listeners. They stay null until assigned.
	 */
	public FBGetCallListener listenerAmis;
	public FBGetFbidListener listenerFbid;

	public boolean creditsFacebookRecu;

	public Coordonnee coordCaseAide;
	//Gestion des coordonnees des pieces a permuter
	//couples de coordonnées utilisées
	public Coordonnee coord1;
	public Coordonnee coord2;

	//Tournoi
	public int bestScoreSemaine;

	//Plateau
	/**
	 * Current world's boards, replaced on each world switch. viderEcran indexes them as 7 by 7.
	 */
	public AnimatedSpritePiece plateau2Monde[][];
	public AnimatedSpritePiece plateau2Monde1[][];
	public AnimatedSpritePiece plateau2Monde2[][];

	//Plateaux de jeu
	public AnimatedSpritePiece plateauMonde[][];
	public AnimatedSpritePiece plateauMonde1[][];
	public AnimatedSpritePiece plateauMonde2[][];

	public AnimatedSpritePiece plateauGlace[];
	public AnimatedSpritePiece plateauBombeEau[];
	public AnimatedSpritePiece plateauEffetBombe[];

	// pieces d'exemple affichees pendant la pause
	public AnimatedSpritePiece exPiece1;
	public AnimatedSpritePiece exPiece2;
	public AnimatedSpritePiece exPiece3;
	public AnimatedSpritePiece exPiece4;
	public AnimatedSpritePiece exPiece5;
	public AnimatedSpritePiece exPieceBonus1Monde;
	public AnimatedSpritePiece exPieceBonus2Monde;
	public AnimatedSpritePiece exPieceBonus3Monde;
	public AnimatedSpritePiece exPieceBonus4Monde;
	public AnimatedSpritePiece exPieceBonusMonde;

	public AnimatedSpritePiece exPiece1Monde1;
	public AnimatedSpritePiece exPiece2Monde1;
	public AnimatedSpritePiece exPiece3Monde1;
	public AnimatedSpritePiece exPiece4Monde1;
	public AnimatedSpritePiece exPiece5Monde1;
	public AnimatedSpritePiece exPieceBonus1Monde1;
	public AnimatedSpritePiece exPieceBonus2Monde1;
	public AnimatedSpritePiece exPieceBonus3Monde1;
	public AnimatedSpritePiece exPieceBonus4Monde1;
	public AnimatedSpritePiece exPieceBonusMonde1;

	public AnimatedSpritePiece exPiece1Monde2;
	public AnimatedSpritePiece exPiece2Monde2;
	public AnimatedSpritePiece exPiece3Monde2;
	public AnimatedSpritePiece exPiece4Monde2;
	public AnimatedSpritePiece exPiece5Monde2;
	public AnimatedSpritePiece exPieceBonus1Monde2;
	public AnimatedSpritePiece exPieceBonus2Monde2;
	public AnimatedSpritePiece exPieceBonus3Monde2;
	public AnimatedSpritePiece exPieceBonus4Monde2;
	public AnimatedSpritePiece exPieceBonusMonde2;

	//Tableau de boolean scrutant les pallier bonus
	public boolean pallierBonus[];

	//activites tournoi
	/**
	 * Used by every boost purchase to report the spend as a negative amount tagged "boost". It
	 * must be set before the first purchase click.
	 *
	 * Every award is reported here through setMoney with the tag "achievement".
	 */
	private DorrinexWebservice aWebservice;

	public int creditsGagne;
	public int creditsGainLevel;

	/**
	 * Drives challenges 25 to 31.
	 */
	public int nbPartieBoosts;
	/**
	 * Long rather than int, so it can hold values beyond the int range.
	 */
	public long dateTel;

	/**
	 * A check mark starts with visibility 10 in initialiserView and becomes VISIBLE in the same
	 * step that sets the matching boosts entry to true. While the check shows, the boost's buy
	 * button has visibility 10.
	 */
	public ImageView imageCheckBoosts[];
	public ImageView imageCadenaBoost[];
	//tableaux de boutons de boosts
	/**
	 * The boost arrays are allocated with 9 entries in initialiserView. Only indices 1 to 8 are
	 * filled, one per boost, and index 0 stays null. imageCadenaBoost and textNivBoost are filled
	 * only at 5 to 8, the four boosts that have a level requirement, so indices 1 to 4 there are
	 * null too.
	 */
	public ImageView imageBoutonBoosts[];
	public TextView textBoosts[];
	public TextView textBoostsPrix[];
	public TextView textNivBoost[];
	
	public LinearLayout adLayout;
	private AdServerBannerConnector adServer;
	/**
	 * Written by checkNbDefisTotal with the number of true entries among the first 36 of
	 * defiRealise.
	 */
	public int nbDefiRealiseTotal;
	public int nbDefiRealiseNew;
	// Defis realises
	/**
	 * One flag per achievement. checkDefis reads index 35, so the array needs at least 36 entries.
	 * Index i is saved under "defiRealise" + (i + 1): index 0 becomes "defiRealise1" and index 35
	 * becomes "defiRealise36".
	 */
	public boolean[] defiRealise;
	// DEFIS
	public ImageView[] defiEcusson;
	/**
	 * None of the defi arrays is allocated in this class. Each must already exist with at least 36
	 * entries when initialiserView runs, or the first assignment throws.
	 */
	public ImageView[] defiEcussonBis;
	public ImageView[] defiElement;
	public ImageView[] defiPiece;
	public TextView[] defiGain;
	/**
	 * Like defiProgressBar, every defi* view array is indexed 0 to 35 by initialiserDefis. Each
	 * needs at least 36 elements, all set, before that method runs.
	 */
	public TextView[] defiPourcentage;
	public TextView[] defiTextA;
	public TextView[] defiTextB;
	// Defis
	public ProgressBar[] defiProgressBar;
	
	//Interface globale
	public ImageView photoUser1;
	public ImageView photoUser2;
	public ImageView photoUser3;

	public ImageView imageClPhoto1;
	public ImageView imageClPhoto2;
	public ImageView imageClMonde1;
	public ImageView imageClMonde2;
	public ImageView imageClMonde3;
	public ImageView imageClEpee;
	
	public TextView textClMonde1;
	public TextView textClMonde2;
	public TextView textClMonde3;
	
	public TextView textChargement;
	public TextView textPourcentage;
	public ProgressBar progressBarChargement;

	// DorrinexFacebook
	private DorrinexFacebook aFacebook;
	
	// ******************************** TAPJOY ***********************
	private TapJoyListener tapjoyListener;

	public ImageView photoBoard;

	//Partie
	public int min = 5;
	public int sec = 0;
	public int cptEscargot = 0;
	/**
	 * Game length in milliseconds, displayed as timeInt/1000 seconds.
	 */
	public int timeInitial = 90000;
	public int timeInt;
	public ChangeableText timeTxt;
	//Score
	public int score = 0;
	public int xpGagne;
	public boolean arretTemps = false;
	// emplacement1-2-3 positions des boosts dans les cases
	/**
	 * Each slot holds the number (1 to 8) of the boost shown in it. 0 leaves the slot empty.
	 *
	 * emplBoost1, emplBoost2 and emplBoost3 record which boost number (1 to 8) went into slot 1, 2
	 * or 3. 0 means no purchase has filled that slot yet. A slot is written only when
	 * nbBoostsAct() returns exactly 1, 2 or 3 after the purchase.
	 */
	public int emplBoost1 = 0, emplBoost2 = 0, emplBoost3 = 0;
	public int timeArret = 0;
	public boolean bonus = false;
	public boolean bonusTornade = false;
	public boolean bonusGuepe = false;
	public boolean bonusEau = false;
	public boolean bonusTremblement = false;
	public boolean bonusTermite = false;
	public boolean cascadeSelectionne = false;
	public int nbPallier = 0;
	public int nbPieceExplose = 0;
	public Timer timer;
	public Timer timer2;
	public int decompteAEC = 10;
	//bonusArcEnCiel
	//Boolean qui hold le mode arc en ciel
	public boolean modeArcEnCiel = false;
	/**
	 * Player's rank in the weekly result. Only 1, 2 and 3 get a podium message; any other value
	 * gets the generic pair of texts.
	 */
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
	// Infos relatifs au défi réalisé
	/**
	 * 50 matches none of the medal positions 1 to 3.
	 */
	public int posActuel = 50;
	// Nombre d'amis du joueur
	/**
	 * Friend count, checked against the thresholds 3, 10, 15 and 25.
	 */
	public int nbFriends = 0;
	public int noBanniere = 0;
	public int bannerSlotId = 16;
	
	/**
	 * Tells which end screen is shown: 1 by default, 2 best score, 3 challenge won, 4 new level.
	 */
	public int typePublication = 1;
	
	public String urlJPrec = "";
	public String prenomJPrec = "";
	
	public int vitesseChargement;
	public float anglePause = 8;
	public boolean animPause = false;
	public boolean animPause2 = false;

	public float angle = 8;
	public float angle2 = 0;
	public boolean firstAnim = false;
	/**
	 * Share of the current level's xp band. It lies in 0..100 while xp is between xpPlafondPrec
	 * and xpPlafond.
	 */
	public float pourcentage = 0, pourcentageArcEnCiel = 0;
	public boolean textureCharge = false;
	/** deplacer le plateau de haut en bas **/
	public Double vitesseDeplCase = 17.0;
	
	//Affichage
	public int xPx, yPx;
	public boolean notationAccept = false; // Si le joueur a accepte de noter l'appli
	//Score
	public int multiplicateur = 1;
	
	//Plateau de jeu
	/**
	 * Several loops hardcode 7, so changing these values alone does not resize the board.
	 */
	public int plateauWidth = 7;
	public int plateauHeight = 7;
	public boolean deplacementCase = false;
	
	public boolean premierePartie = false;
	public int cptPause = 0;
	public int noEcranPause = 1;
	public boolean resultatSemaine = false;
	
	public int lastX = 0; //derniere case animée
	public int lastY = 0; //derniere case animée
	// booleen pour bonus aide
	public boolean aide = false;
	public int cptAide = 0;
	public boolean connectionFacebookActive = false;
	public boolean connectionFacebookEffectue = false;
	public boolean partieStart = false;
	//Boolean qui hold l'animation de modification du plateau
	public boolean animationEnCours = false;
	public boolean animInverse2Cases = false;
	public boolean animInverse1Case = false;
	public boolean ecranBadgeAffiche = false;
	public boolean ecranChallengeAffiche = false;
	// Nb d'alignements simultanes
	public int nbAlignementSimultane = 0;
	public boolean firstAffichage = false;
	
	public boolean sonFinPartie = false;
	public boolean afficherTapJoy = false;
	
	/**
	 * Pixels moved so far in the current fall. It is reset to 0 when the fall ends.
	 */
	public Double distanceParcourue = 0.0;
	public boolean noPub = false;
	//booleen vie illimite
	public boolean vieIllimite = false;
	public int defilementCamera = 0;
	public int xp;
	public int myProgress = 0;
	public int cpt = 0;
	
	// vrai une fois le thread d'animation de depart lance
	public boolean threadAnimDepartLance = false;
	public boolean threadBoost = false;
	//flag chronometre
	public int timeFlag1 = 0;
	public int timeFlag2 = 0;
	
	//Sens de l'animation d'inversion (true = retour vers la position initiale)
	public boolean retourInversion = false;
	public boolean angleCroissant = true;
	public boolean tailleCroissante = true;
	// sens de l'oscillation de la piece en pause
	public boolean anglePauseCroissant = false;
	
	//trait transparent
	public Sprite traitTransparent;
	public TextureRegion traitTransparentTR;
	public Texture textureAt3;
	public Texture textureAt4;
	public Texture textureAt5;
	public Texture textureAt6;
	public Texture textureAt7;
	public Texture textureAt8;
	public Texture textureAt9;
	
	public int cptExPause = 0;
	// VAR DIVERSE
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
			// Chargement fini : l'ecran de chargement laisse voir le menu
			setChargementInvisible();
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
			int noEffet = 0;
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
							// noEffet counts the marked cells, at most 25 for the 5 by 5 square, which
							// matches the 25 sprites hidden at the end.
							plateauEffetBombe[noEffet].setPosition(plateauMonde[i][j].getX(), plateauMonde[i][j].getY());
							plateauEffetBombe[noEffet].animate(new long[] {70,70,70,70,70,70,70}, new int[] {49,50,51,52,53,54,55}, 0);
						} else if(monde == 2){
							plateauEffetBombe[noEffet].setPosition(plateauMonde[i][j].getX(), plateauMonde[i][j].getY());
							plateauEffetBombe[noEffet].animate(new long[] {82,82,82,82,82,82}, new int[] {7,15,23,31,39,47}, 0);
						}
						noEffet++;
						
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

			// noEffet restarts at 0 so the second pass reuses the same effect sprites, in the same order
			// as the first.
			noEffet = 0;
			for(int i = 0; i < plateauWidth; i++) {
				for(j = 0; j < plateauHeight; j++) {
					if(plateauMonde[i][j].isExploseNextTour()) { 
						if(monde == 1){
							plateauEffetBombe[noEffet].setPosition(plateauMonde[i][j].getX(), plateauMonde[i][j].getY());
							plateauEffetBombe[noEffet].animate(new long[] {70,70,70,70,70,70,70}, new int[] {55,54,53,52,51,50,49}, 0);
						} else if(monde == 2){
							plateauEffetBombe[noEffet].setPosition(plateauMonde[i][j].getX(), plateauMonde[i][j].getY());
							plateauEffetBombe[noEffet].animate(new long[] {95,95,95}, new int[] {55,63,71}, 0);
						}
						noEffet++;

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
			int sens = 1;
			int j;
			int cpt = 0;
			
			// sens stays +1 while cpt runs from 0 to 8 and -1 from 9 to 16, and then cpt restarts.
			// Over the 50 steps the moves are +10, -10, +9, -9, +9 and -3, so the rows end 6
			// pixels right of where they started.
			for(int k = 0; k < 50; k++) {
				for(int i = 5; i < 7; i++) {
					for(j = 0; j < 7; j++) {
						if(plateauMonde[i][j].getEtat() != 70 && plateauMonde[i][j].getEtat() != 80 && plateauMonde[i][j].getEtat() != 90 && plateauMonde[i][j].getEtat() != 100 && plateauMonde[i][j].getEtat() != 110) {
							plateauMonde[i][j].setPosition(plateauMonde[i][j].getX()+sens, plateauMonde[i][j].getY());
						}
					}
				}
				
				if(cpt <= 8) {
					cpt++;
					sens = 1;
				} else if(cpt > 8 && cpt <= 16) {
					cpt++;
					sens = -1;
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

	// Termite bonus: the termite eats up to five neighbouring cells in a row, starting from coord1
	private Runnable startBonusTermite = new Runnable() {
		// Blocks its thread with sleeps, about 1.6 s per eaten cell (828 ms walk + 800 ms nibble),
		// roughly 8 s for five cells.
		public void run() {
			int random = 0;
			bonusTermite = false;

			curseurGame.setPosition(0, 1000);
			plateauMonde[coord1.getX()][coord1.getY()].setEtat(0);
			partieStart = false;
			termite.setRotation(0);
			termite.animate(new long[] { 100, 100, 100, 100 }, 59, 62, true);
			termite.setPosition(plateauMonde[coord1.getX()][coord1.getY()].getX(),
					plateauMonde[coord1.getX()][coord1.getY()].getY());

			for (int i = 0; i < 5; i++) {
				boolean direction = false;
				// Bit d is set once direction d was tried; 30 means all four were
				int essais = 0;
				// pick a random direction until it leads to an edible cell on the board
				while (direction == false && essais != 30) {
					// Math.random() is in [0,1), so this yields 1 to 4 with equal odds. 1 and 3
					// step the first index and move the sprite vertically; 2 and 4 step the second
					// index and move it horizontally.
					random = (int) ((Math.random() * 4) + 1);
					essais |= 1 << random;
					if (random == 1) {
						if (coord1.getX() - 1 >= 0
								&& plateauMonde[coord1.getX() - 1][coord1.getY()].getEtat() != 0
								&& plateauMonde[coord1.getX() - 1][coord1.getY()].getEtat() != 70
								&& plateauMonde[coord1.getX() - 1][coord1.getY()].getEtat() != 90
								&& plateauMonde[coord1.getX() - 1][coord1.getY()].getEtat() != 100
								&& plateauMonde[coord1.getX() - 1][coord1.getY()].getEtat() != 110) {
							direction = true;
							coord1.setX(coord1.getX() - 1);
							termite.setRotation(0);
						}
					} else if (random == 2) {
						if (coord1.getY() + 1 < 7
								&& plateauMonde[coord1.getX()][coord1.getY() + 1].getEtat() != 0
								&& plateauMonde[coord1.getX()][coord1.getY() + 1].getEtat() != 70
								&& plateauMonde[coord1.getX()][coord1.getY() + 1].getEtat() != 90
								&& plateauMonde[coord1.getX()][coord1.getY() + 1].getEtat() != 100
								&& plateauMonde[coord1.getX()][coord1.getY() + 1].getEtat() != 110) {
							direction = true;
							coord1.setY(coord1.getY() + 1);
							termite.setRotation(90);
						}
					} else if (random == 3) {
						if (coord1.getX() + 1 < 7
								&& plateauMonde[coord1.getX() + 1][coord1.getY()].getEtat() != 0
								&& plateauMonde[coord1.getX() + 1][coord1.getY()].getEtat() != 70
								&& plateauMonde[coord1.getX() + 1][coord1.getY()].getEtat() != 90
								&& plateauMonde[coord1.getX() + 1][coord1.getY()].getEtat() != 100
								&& plateauMonde[coord1.getX() + 1][coord1.getY()].getEtat() != 110) {
							direction = true;
							coord1.setX(coord1.getX() + 1);
							termite.setRotation(180);
						}
					} else if (random == 4) {
						if (coord1.getY() - 1 >= 0
								&& plateauMonde[coord1.getX()][coord1.getY() - 1].getEtat() != 0
								&& plateauMonde[coord1.getX()][coord1.getY() - 1].getEtat() != 70
								&& plateauMonde[coord1.getX()][coord1.getY() - 1].getEtat() != 90
								&& plateauMonde[coord1.getX()][coord1.getY() - 1].getEtat() != 100
								&& plateauMonde[coord1.getX()][coord1.getY() - 1].getEtat() != 110) {
							direction = true;
							coord1.setY(coord1.getY() - 1);
							termite.setRotation(270);
						}
					}
				}
				// No neighbour is left to eat: the walk ends here
				if (direction == false) {
					break;
				}

				// Flags the target cell before the walk, while coord1 still points at it.
				plateauMonde[coord1.getX()][coord1.getY()].setExploseNextTour(true);
				// 69 one-pixel steps (j = 0..68) every 12 ms, about 828 ms per cell, so
				// neighbouring cells sit 69 px apart.
				for (int j = 0; j <= 68; j++) {
					if (random == 1) {
						termite.setPosition(termite.getX(), termite.getY() - 1);
					} else if (random == 2) {
						termite.setPosition(termite.getX() + 1, termite.getY());
					} else if (random == 3) {
						termite.setPosition(termite.getX(), termite.getY() + 1);
					} else if (random == 4) {
						termite.setPosition(termite.getX() - 1, termite.getY());
					}
					try {
						Thread.sleep(12);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				caseGrignote.setPosition(termite.getX(), termite.getY());
				caseGrignote.animate(new long[] { 200, 200, 200, 200 }, 42, 45, false);

				try {
					// Matches the four 200 ms frames started just above, so the cell is cleared
					// after its nibble animation ends.
					Thread.sleep(800);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				caseGrignote.setPosition(0, 1000);
				plateauMonde[coord1.getX()][coord1.getY()].setEtatCharge(0);
				plateauMonde[coord1.getX()][coord1.getY()].setEtat(0);
				direction = false;
			}

			termite.setPosition(0, 1000);
			caseGrignote.setPosition(0, 1000);
			animationEnCours = true;

			partieStart = true;
			// -1 on both axes leaves coord1 off the board after the bonus.
			coord1.setX(-1);
			coord1.setY(-1);

		}
	};

	// Countdown until the lives are refilled
	private Runnable timePub = new Runnable() {
		public void run() {

			// One tick per second, 300 ticks from 5:00. If both are already 0, the lives are
			// refilled at once.
			while (min != 0 || sec != 0) {

				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (sec != 0) {
					sec--;
				} else if (min != 0) {
					min--;
					sec = 59;
				}

				String str = getString(R.string.textPub3);
				str = str.replace("%value1%", min + " ");
				// Pads seconds to two digits, so 4 shows as "04 ".
				if (sec < 10) {
					str = str.replace("%value2%", "0" + sec + " ");
				} else {
					str = str.replace("%value2%", sec + " ");
				}

				if (textPub3 != null) {
					textPub3.setText(str);
				}

				if (cadrePlusDeVie != null) {
					// (-12, 110) is where the boosts frame sits while shown. Only then is the
					// countdown text recentred on the 480-wide layout.
					if (cadrePlusDeVie.getX() == -12 && cadrePlusDeVie.getY() == 110) {
						if (textPub3 != null) {
							textPub3.setPosition((480 - textPub3.getWidth()) / 2, 375);
						}
					}
				}

			}

			// Stores a fresh 5:00 countdown and full lives (7) in one commit once the timer has
			// run out.
			editor.putInt("min", 5);
			editor.putInt("sec", 0);

			nbCoeur=7;
			editor.putInt("nbCoeur", nbCoeur);
		
			editor.commit();
			
			if (cadrePlusDeVie != null) {
				if (cadrePlusDeVie.getX() == -12 && cadrePlusDeVie.getY() == 110) {
					afficherEcranBoosts();
				}
			}
			
			if (fondMenu != null) {
				if (fondMenu.getY() != 0) {
			coeur1.setPosition(236, 7);
					coeur2.setPosition(278, 7);
					coeur3.setPosition(215, 38);
					coeur4.setPosition(257, 38);
					coeur5.setPosition(299, 38);
					coeur6.setPosition(236, 68);
					coeur7.setPosition(278, 68);
				}
			}

		}
	};

	// End-of-game screen: score count-up, bonus, XP and credits
	private Runnable threadEcranFinDePartie = new Runnable() {
		public void run() {
			if (sonsFx) {
				sonEnd.play();
			}

			fondFinPartie.setSize(372, 375);
			// 240 and 400 are the layout centre. This centres the 372×375 panel on it.
			fondFinPartie.setPosition(240 - fondFinPartie.getWidth() / 2, 400 - fondFinPartie.getHeight() / 2);

			textFinDePartie1.setText(score + "");
			textFinDePartie1.setPosition(240 - textFinDePartie1.getWidth() / 2, 400 - fondFinPartie.getHeight() / 2
					+ 41.5f);

			textFinDePartie2.setText("BONUS SCORE " + (level - 1) + " %");
			// The bonus line is only moved into view when level exceeds 1, after an 850 ms pause.
			if (level - 1 > 0) {
				try {
					Thread.sleep(850);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				textFinDePartie2.setPosition(240 - textFinDePartie2.getWidth() / 2,
						400 - fondFinPartie.getHeight() / 2 + 110.5f);
			}

			// The step of 111 can stop short of newScore. With score 0 and newScore 500 it shows
			// 0, 111, 222, 333, 444. The exact value is written afterwards. If newScore is below
			// score, nothing is counted.
			for (int i = score; i <= newScore; i = i + 111) {

				textFinDePartie1.setText("" + i);
				textFinDePartie1.setPosition(240 - textFinDePartie1.getWidth() / 2, 400 - fondFinPartie.getHeight()
						/ 2 + 40);
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}

			typePublication = 1;
			boutonContinuer.setPosition(240 - boutonContinuer.getWidth() / 2, 500);
			boutonPartager.setPosition(240 - boutonPartager.getWidth() / 2, 420);

			textFinDePartie5.setText("" + getString(R.string.textPartager));
			textFinDePartie5.setPosition(boutonPartager.getX() + 100.5f - textFinDePartie5.getWidth() / 2,
					boutonPartager.getY() + 34 - textFinDePartie5.getHeight() / 2);

			textFinDePartie6.setText("" + getString(R.string.textContinuer));
			textFinDePartie6.setPosition(boutonContinuer.getX() + 104f - textFinDePartie6.getWidth() / 2,
					boutonContinuer.getY() + 33 - textFinDePartie6.getHeight() / 2);

			// Overwrites the last counted value so the screen ends on the exact newScore.
			textFinDePartie1.setText("" + newScore);
			textFinDePartie1.setPosition(240 - textFinDePartie1.getWidth() / 2, 400 - fondFinPartie.getHeight() / 2
					+ 40);

			textFinDePartie3.setText("XP + " + xpGagne);
			textFinDePartie3.setPosition(240 - textFinDePartie2.getWidth() / 2, 400 - fondFinPartie.getHeight() / 2
					+ 160.5f);

			piece.setPosition(textFinDePartie3.getX() + 168, 400 - fondFinPartie.getHeight() / 2 + 143);

			textFinDePartie4.setText("+ " + creditsGagne);
			textFinDePartie4.setPosition(piece.getX() + 50, 400 - fondFinPartie.getHeight() / 2 + 158);

		}
	};

	/**
	 * Each setter posts to the UI thread because the animation Runnables run on worker threads,
	 * and views may only be changed on the UI thread.
	 */
	public void setPhotoTournoiInvisible(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewPhotoTournoi.setVisibility(10);
			}
		});
	}

	public void setPhotoTournoiVisible(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewPhotoTournoi.setVisibility(View.VISIBLE);
			}
		});
	}

	public void setPhotoInvisible(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewPhoto.setVisibility(10);
			}
		});
	}

	public void setPhotoVisible(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewPhoto.setVisibility(View.VISIBLE);
			}
		});
	}

	public void setBoostsInvisible(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewBoosts.setVisibility(10);
			}
		});
	}

	public void setBoostsVisible(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewBoosts.setVisibility(View.VISIBLE);
			}
		});
	}

	public void setMondeInvisible(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewMonde.setVisibility(10);
			}
		});
	}

	public void setMondeVisible(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewMonde.setVisibility(View.VISIBLE);
			}
		});
	}

	public void setDefisInvisible(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewDefis.setVisibility(10);
			}
		});
	}

	public void setDefisVisible(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewDefis.setVisibility(View.VISIBLE);
			}
		});
	}

	public void setClassementInvisible(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewClassement.setVisibility(10);
			}
		});
	}

	public void setClassementVisible(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewClassement.setVisibility(View.VISIBLE);
			}
		});
	}

	public void setChargementInvisible(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewChargement.setVisibility(10);
			}
		});
	}

	public void setChargementVisible(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewChargement.setVisibility(View.VISIBLE);
			}
		});
	}

	public void setDorrinexInvisible(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewDorrinex.setVisibility(10);
			}
		});
	}

	@Override
	protected void onSetContentView() {
		// Must run first: largeur and hauteur are read just below for the root layout params.
		definirDimensionLayout();

		this.frameLayout = new FrameLayout(this);

		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(largeur, hauteur, Gravity.CENTER);

		// RenderView
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// false asks for an EGL config without a depth buffer.
		mRenderSurfaceView.setEGLConfigChooser(false);
		mRenderSurfaceView.setRenderer(engine);
		// Added first so it sits at the bottom of the FrameLayout's z-order. Every later view
		// draws over the game.
		frameLayout.addView(mRenderSurfaceView, new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams()));

		// Logo Dorrinex
		frameLayout.addView(viewDorrinex);
		new Thread(threadDorrinex).start();

		// classement
		frameLayout.addView(viewClassement);
		setClassementInvisible();

		// defis
		frameLayout.addView(viewDefis);
		setDefisInvisible();

		// monde
		frameLayout.addView(viewMonde);
		setMondeInvisible();

		// boosts
		frameLayout.addView(viewBoosts);
		setBoostsInvisible();

		//photo
		frameLayout.addView(viewPhoto);
		setPhotoInvisible();

		//photoTournoi
		frameLayout.addView(viewPhotoTournoi);
		setPhotoTournoiInvisible();

		// bandeau de pub en bas, rempli par AdServerBannerConnector (onLoadComplete)
		adLayout = (LinearLayout) getLayoutInflater().inflate(isTablet ? R.layout.banner_adserver_tablet : R.layout.banner_adserver, null);
		frameLayout.addView(adLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

		// Facebook : connexion au premier appel (bouton Connexion), params partage par les requetes
		aFacebook = new DorrinexFacebook(this, "YOUR_FACEBOOK_APP_ID", new String[] {"email", "user_birthday", "publish_stream"});
		params = new Bundle();

		// recuperer le temps restant jusqu'a la fin de semaine
		aWebservice = new DorrinexWebservice(this, "YOUR_APP_ID", "YOUR_SECRET_KEY");
		// The result comes back through this activity's IWSCallback methods. "[]" sends no
		// parameters.
		aWebservice.request("getTimeToWeekEnd", "[]", false, this);

		// chargement
		frameLayout.addView(viewChargement);
		this.textPourcentage = (TextView)viewChargement.findViewById(R.id.textChargement1);
		textPourcentage.setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		this.textChargement = (TextView)viewChargement.findViewById(R.id.textChargement2);
		textChargement.setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		// The second loading text starts hidden even when the loading container is shown.
		textChargement.setVisibility(10);
		setChargementInvisible();
		this.progressBarChargement = (ProgressBar)viewChargement.findViewById(R.id.progressBarChargement);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	private Runnable threadAnimationPause2 = new Runnable() {
		@Override
		public void run() {
			while (animPause2) {
				exPiece1.setEtat(30);
				exPiece2.setEtat(20);
				exPiece3.setEtat(30);
				exPiece4.setEtat(30);
				exPiece5.setEtat(30);
				// The four columns are 68 px apart (114, 182, 250, 318), and piece 4 starts one
				// row lower at 313 = 245 + 68.
				exPiece1.setPosition(114, 245);
				exPiece2.setPosition(182, 245);
				exPiece3.setPosition(250, 245);
				exPiece4.setPosition(182, 313);
				exPiece5.setPosition(318, 245);
				try {
					Thread.sleep(700);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if(animPause2){
					cptPause = 0;
					// Both pieces move 68 px in opposite directions, so piece 2 ends at y=313 and
					// piece 4 at y=245: they swap places. The animPause2 check on each step lets a
					// cleared flag stop the slide early.
					while(cptPause != 68){
						if(animPause2){
							exPiece2.setPosition(182, 245 + cptPause);
							exPiece4.setPosition(182, 313 - cptPause);
							cptPause++;
							try {
								Thread.sleep(5);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						} else {
							break;
						}
					}
					if(monde == 1) {
						exPiece1.animate(new long[] { 50, 50, 50, 50, 50, 50, 50, 50 },
								new int[] { 28, 29, 30, 31, 32, 33, 34, 26 }, 0);
						exPiece4.setEtatCharge(1);
						exPiece3.animate(new long[] { 50, 50, 50, 50, 50, 50, 50, 50 },
								new int[] { 28, 29, 30, 31, 32, 33, 34, 26 }, 0);
						exPiece5.animate(new long[] { 50, 50, 50, 50, 50, 50, 50, 50 },
								new int[] { 28, 29, 30, 31, 32, 33, 34, 26 }, 0);
					} else if(monde == 2) {
						exPiece1.animate(new long[] { 50, 50, 50, 50, 50, 50, 50, 50 },
								new int[] { 32, 33, 34, 35, 36, 37, 38, 29 }, 0);
						exPiece4.setEtatCharge(1);
						exPiece3.animate(new long[] { 50, 50, 50, 50, 50, 50, 50, 50 },
								new int[] { 32, 33, 34, 35, 36, 37, 38, 29 }, 0);
						exPiece5.animate(new long[] { 50, 50, 50, 50, 50, 50, 50, 50 },
								new int[] { 32, 33, 34, 35, 36, 37, 38, 29 }, 0);
					}
				}
				try {
					// Matches the eight 50 ms frames just started: 8 × 50 = 400 ms.
					Thread.sleep(400);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// This wobble does not check animPause2, so it always runs its full 100 × 20 ms =
				// 2 s. cptExPause is reset only after the loop.
				while(cptExPause != 100){
					if(anglePauseCroissant)
						anglePause +=1;
					else
						anglePause -=1;

					// anglePause bounces between 0 and 16, so the rotation below stays within
					// -8..+8 degrees. anglePause and anglePauseCroissant are not reset between cycles, so each
					// wobble starts where the previous one stopped.
					if(anglePause == 16)
						anglePauseCroissant = false;
					else if(anglePause == 0){
						anglePauseCroissant = true;
					}
					exPiece4.setRotation(anglePause - 8);
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					++cptExPause;
				}
				// y=1000 puts pieces below the 800-unit-high area implied by centering the start
				// animation at y=400.
				exPiece2.setPosition(0, 1000);
				exPiece4.setPosition(0, 1000);
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				cptExPause = 0;
				exPiece1.setPosition(0, 1000);
				exPiece2.setPosition(0, 1000);
				exPiece3.setPosition(0, 1000);
				exPiece4.setPosition(0, 1000);
				exPiece4.setEtat(0);
				exPiece4.setRotation(0);
				exPiece5.setPosition(0, 1000);
			}
		}
	};

	private Runnable threadAnimationPause = new Runnable() {
		@Override
		public void run() {
			while (animPause) {
				exPieceBonus1Monde.setEtat(30);
				exPieceBonus2Monde.setEtat(20);
				exPieceBonus3Monde.setEtat(30);
				exPieceBonus4Monde.setEtat(30);
				exPieceBonus1Monde.setPosition(114, 245);
				exPieceBonus2Monde.setPosition(182, 245);
				exPieceBonus3Monde.setPosition(250, 245);
				exPieceBonus4Monde.setPosition(182, 313);
				try {
					Thread.sleep(700);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if(animPause){
					cptPause = 0;
					// cptPause is shared with threadAnimationPause2, so the two pause animations
					// must not run at the same time.
					while(cptPause != 68){
						if(animPause){
							exPieceBonus2Monde.setPosition(182, 245 + cptPause);
							exPieceBonus4Monde.setPosition(182, 313 - cptPause);
							cptPause++;
							try {
								Thread.sleep(5);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						} else {
							break;
						}
					}
					if(monde == 1) {
						exPieceBonus1Monde.animate(new long[] { 50, 50, 50, 50, 50, 50, 50, 50 },
								new int[] { 28, 29, 30, 31, 32, 33, 34, 26 }, 0);
						exPieceBonus4Monde.animate(new long[] { 50, 50, 50, 50, 50, 50, 50, 50 },
								new int[] { 28, 29, 30, 31, 32, 33, 34, 26 }, 0);
						exPieceBonus3Monde.animate(new long[] { 50, 50, 50, 50, 50, 50, 50, 50 },
								new int[] { 28, 29, 30, 31, 32, 33, 34, 26 }, 0);
					} else if(monde == 2) {
						exPieceBonus1Monde.animate(new long[] { 50, 50, 50, 50, 50, 50, 50, 50 },
								new int[] { 32, 33, 34, 35, 36, 37, 38, 29 }, 0);
						exPieceBonus4Monde.animate(new long[] { 50, 50, 50, 50, 50, 50, 50, 50 },
								new int[] { 32, 33, 34, 35, 36, 37, 38, 29 }, 0);
						exPieceBonus3Monde.animate(new long[] { 50, 50, 50, 50, 50, 50, 50, 50 },
								new int[] { 32, 33, 34, 35, 36, 37, 38, 29 }, 0);
					}
				}
				try {
					Thread.sleep(400);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				exPieceBonus2Monde.setPosition(0, 1000);
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				exPieceBonus1Monde.setPosition(0, 1000);
				exPieceBonus2Monde.setPosition(0, 1000);
				exPieceBonus3Monde.setPosition(0, 1000);
				exPieceBonus4Monde.setPosition(0, 1000);
			}
		}
	};

	private Runnable threadAnimDepart = new Runnable() {
		@Override
		public void run() {
			// Four rounds, each 40 steps × 25 ms = 1 s. Rounds 0–2 share sonLancement123 and round
			// 3 plays sonGo. Each round shows a different region of the texture.
			for(int i=0;i<4;i++){
				animDepart.setScale(0.0f, 0.0f);
				if(i == 0){
					animDepartTR.setTexturePosition(310, 2);
					if(sonsFx)
						sonLancement123.play();
				}
				else if(i == 1){
					animDepartTR.setTexturePosition(618, 2);
					if(sonsFx)
						sonLancement123.play();
				}
				else if(i == 2){
					animDepartTR.setTexturePosition(2, 188);
					if(sonsFx)
						sonLancement123.play();
				}
				else if(i == 3){
					animDepartTR.setTexturePosition(2, 2);
					if(sonsFx)
						sonGo.play();
				}
				for(int j=0;j<40;j++){
					// Scale grows from 0 to 39 × 0.025 = 0.975 and never quite reaches 1.
					animDepart.setScale(j*0.025f, j*0.025f);
					// Recentered on (240, 400) at every step.
					animDepart.setPosition(240.0f - animDepart.getWidth() / 2, 400.0f - animDepart.getHeight() / 2);
					try {
						Thread.sleep(25);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			// partieStart is set only after the sprite is moved away and threadAnimDepartLance is
			// cleared, so the game starts after the countdown has ended.
			animDepart.setPosition(0, 1000);
			threadAnimDepartLance = false;
			partieStart = true;
		}
	};

	/**
	 * Boucle de la partie, a chaque pas du moteur (20 ms, le pas de timer) tant que partieStart :
	 * une etape du plateau a la fois (echange, fin d'explosion, chute), l'aide quand rien ne bouge,
	 * puis le temps et l'escargot, que le boost chrono fige.
	 */
	private IUpdateHandler boucleJeu = new IUpdateHandler() {
		public void onUpdate(float pSecondsElapsed) {
			// Le moteur tourne de nouveau apres onRestart : l'ecran de chargement se retire
			if (!textureCharge) {
				textureCharge = true;
				setChargementInvisible();
			}
			if (!partieStart) return;
			rotate();
			// L'arc-en-ciel s'ouvre au niveau 7 (le cadenas de afficherEcranGame)
			if (level >= 7) checkArcEnciel();
			verificationGainBonus();
			if (animInverse1Case || animInverse2Cases || animationEnCours || deplacementCase) {
				// Un coup retire l'aide et relance son decompte
				if (aide) {
					aide = false;
					plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].setSize(96+11, 96+11);
					plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].setPosition((-16)+coordCaseAide.getX()*68, 144+coordCaseAide.getY()*68);
				}
				cptAide = 0;
				if (animInverse1Case) AnimationInversion1Case();
				else if (animInverse2Cases) AnimationInversion2Cases();
				else if (deplacementCase) deplacerElements();
				// Explosion finie (derniere case marquee et cascade immobiles) : les cases marquees se
				// vident, puis ce qui est au-dessus tombe
				else if (!cascade.isAnimationRunning() && !(plateauMonde[lastX][lastY].isExploseNextTour() && plateauMonde[lastX][lastY].isAnimationRunning())) {
					for (int i = 0; i < 7; i++) {
						for (int j = 0; j < 7; j++) {
							if (plateauMonde[i][j].isExploseNextTour()) {
								plateauMonde[i][j].setEtat(0);
								plateauMonde[i][j].setEtatCharge(0);
							}
						}
					}
					initExplosion();
					nbDeplacementMax = 0;
					definirNbCasesDeplacement();
					animationEnCours = false;
					deplacementCase = true;
				}
			} else {
				aide();
			}
			if (!arretTemps) {
				deplacementEscargot();
				timer();
			}
		}

		public void reset() {
		}
	};

	private Runnable threadTempsTournoi = new Runnable() {
		@Override
		public void run() {
			while (true) {
				// Decrements before displaying, so the first value shown is one less than the
				// value received. The loop never ends, and nothing stops the count at zero.
				tempsTournoiRestant--;
				majTempsTournoi(tempsTournoiRestant);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

    //=============================================================
    // Methods
    //=============================================================

    /**
     * Définit les dimensions du layout selon la taille de l'écran (illustrations) et choisit le layout (menus)
     */
    public void definirDimensionLayout() {
        //Récupératon de la resolution de l'écran
        metrics = new DisplayMetrics();
        // Metrics reflect the current orientation, so this should run after the portrait request;
        // a landscape reading matches only the final fallback branch.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        //Si cela match, on affecte le bon layout.

        if (metrics.widthPixels == 540 && metrics.heightPixels == 960) {
            largeur = 540;
            // Hauteur is not always the screen height: 960 gives 900 here, and 854 in the next
            // branch gives 800.
            hauteur = 900;
            vitesseChargement = 20;
            viewClassement = getLayoutInflater().inflate(R.layout.menu_cl_540_900, null);
            viewDefis = getLayoutInflater().inflate(R.layout.menu_def_540_960, null);
            viewMonde = getLayoutInflater().inflate(R.layout.menu_monde_540_900, null);
            viewBoosts = getLayoutInflater().inflate(R.layout.menu_boosts_540_900, null);
            viewPhoto = getLayoutInflater().inflate(R.layout.photo_fb_540_900, null);
            viewPhotoTournoi = getLayoutInflater().inflate(R.layout.photo_tournoi_540_900, null);
        } else if (metrics.widthPixels == 480
                && (metrics.heightPixels == 800 || metrics.heightPixels == 854)) {
            largeur = 480;
            hauteur = 800;
            vitesseChargement = 30;
            viewClassement = getLayoutInflater().inflate(R.layout.menu_cl, null);
            viewDefis = getLayoutInflater().inflate(R.layout.menu_def, null);
            viewMonde = getLayoutInflater().inflate(R.layout.menu_monde, null);
            viewBoosts = getLayoutInflater().inflate(R.layout.menu_boosts, null);
            viewPhoto = getLayoutInflater().inflate(R.layout.photo_fb, null);
            viewPhotoTournoi = getLayoutInflater().inflate(R.layout.photo_tournoi, null);
        } else if ((metrics.widthPixels == 800 || metrics.widthPixels == 768)
                && (metrics.heightPixels == 1280 || metrics.heightPixels == 1232)) {

            // isTablet is false until setDefaultOrientation has run, so calling this first always
            // picks the "_note" layouts below.
            if (isTablet) {
                largeur = 739;
                hauteur = 1232;
                vitesseChargement = 20;
                viewClassement = getLayoutInflater().inflate(R.layout.menu_cl_xhd, null);
                viewDefis = getLayoutInflater().inflate(R.layout.menu_def_xhd, null);
                viewMonde = getLayoutInflater().inflate(R.layout.menu_monde_xhd, null);
                viewBoosts = getLayoutInflater().inflate(R.layout.menu_boosts_xhd, null);
                viewPhoto = getLayoutInflater().inflate(R.layout.photo_fb_xhd, null);
                viewPhotoTournoi = getLayoutInflater().inflate(R.layout.photo_tournoi_xhd, null);
            } else{
                largeur = 739;
                hauteur = 1232;
                vitesseChargement = 20;
                viewClassement = getLayoutInflater().inflate(R.layout.menu_cl_xhd_note, null);
                viewDefis = getLayoutInflater().inflate(R.layout.menu_def_xhd_note, null);
                // Both tablet and non-tablet use the same world layout; only the other menus
                // differ.
                viewMonde = getLayoutInflater().inflate(R.layout.menu_monde_xhd, null);
                viewBoosts = getLayoutInflater().inflate(R.layout.menu_boosts_xhd_note, null);
                viewPhoto = getLayoutInflater().inflate(R.layout.photo_fb_xhd, null);
                viewPhotoTournoi = getLayoutInflater().inflate(R.layout.photo_tournoi_xhd, null);
            }

        } else if ((metrics.widthPixels == 720 && metrics.heightPixels == 1184)) {
            //nexus
            largeur = 710;
            hauteur = 1184;
            vitesseChargement = 20;
            viewClassement = getLayoutInflater().inflate(R.layout.menu_cl_xhd, null);
            viewDefis = getLayoutInflater().inflate(R.layout.menu_def_xhd_note, null);
            viewMonde = getLayoutInflater().inflate(R.layout.menu_monde_xhd_nexus, null);
            viewBoosts = getLayoutInflater().inflate(R.layout.menu_boosts_xhd_nexus, null);
            viewPhoto = getLayoutInflater().inflate(R.layout.photo_fb_xhd, null);
            viewPhotoTournoi = getLayoutInflater().inflate(R.layout.photo_tournoi_xhd, null);
        } else if (metrics.widthPixels == 320 && metrics.heightPixels == 480) {
            //md
            largeur = 288;
            hauteur = 480;
            vitesseChargement = 120;
            viewClassement = getLayoutInflater().inflate(R.layout.menu_cl_md, null);
            viewDefis = getLayoutInflater().inflate(R.layout.menu_def_md, null);
            viewMonde = getLayoutInflater().inflate(R.layout.menu_monde_md, null);
            viewBoosts = getLayoutInflater().inflate(R.layout.menu_boosts_md, null);
            viewPhoto = getLayoutInflater().inflate(R.layout.photo_fb_md, null);
            viewPhotoTournoi = getLayoutInflater().inflate(R.layout.photo_tournoi_md, null);
        } else if (metrics.widthPixels == 240
                && (metrics.heightPixels == 400 || metrics.heightPixels == 432)) {
            //ld
            largeur = 240;
            hauteur = 400;
            vitesseChargement = 120;
            viewClassement = getLayoutInflater().inflate(R.layout.menu_cl_ld, null);
            viewDefis = getLayoutInflater().inflate(R.layout.menu_def_ld, null);
            viewMonde = getLayoutInflater().inflate(R.layout.menu_monde_ld, null);
            viewBoosts = getLayoutInflater().inflate(R.layout.menu_boosts_ld, null);
            viewPhoto = getLayoutInflater().inflate(R.layout.photo_fb_ld, null);
            viewPhotoTournoi = getLayoutInflater().inflate(R.layout.photo_tournoi_ld, null);
        } else if (metrics.widthPixels == 240 && metrics.heightPixels == 320) {
            largeur = 192;
            hauteur = 320;
            vitesseChargement = 120;
            viewClassement = getLayoutInflater().inflate(R.layout.menu_cl_ld, null);
            viewDefis = getLayoutInflater().inflate(R.layout.menu_def_ld, null);
            viewMonde = getLayoutInflater().inflate(R.layout.menu_monde_ld, null);
            viewBoosts = getLayoutInflater().inflate(R.layout.menu_boosts_ld, null);
            viewPhoto = getLayoutInflater().inflate(R.layout.photo_fb_ld, null);
            viewPhotoTournoi = getLayoutInflater().inflate(R.layout.photo_tournoi_ld, null);
        } else {
            // Fallback takes the raw screen size, so largeur and hauteur can be any value, with a
            // medium loading speed of 40.
            largeur = metrics.widthPixels;
            hauteur = metrics.heightPixels;
            vitesseChargement = 40;
            viewClassement = getLayoutInflater().inflate(R.layout.menu_cl, null);
            viewDefis = getLayoutInflater().inflate(R.layout.menu_def, null);
            viewMonde = getLayoutInflater().inflate(R.layout.menu_monde, null);
            viewBoosts = getLayoutInflater().inflate(R.layout.menu_boosts, null);
            viewPhoto = getLayoutInflater().inflate(R.layout.photo_fb, null);
            viewPhotoTournoi = getLayoutInflater().inflate(R.layout.photo_tournoi, null);
        }

        //Attribution des layout qui ne dépendent pas de la taille de l'écran
        viewDorrinex = getLayoutInflater().inflate(R.layout.dorrinex, null);
        viewChargement = getLayoutInflater().inflate(R.layout.loading, null);
    }

    /**
     * Détecte une tablette (orientation naturelle en paysage) puis force le portrait.
     */
    private void setDefaultOrientation(){
        int rotation = 0;
        // Unlocks orientation first so the rotation read below reflects the device rather than an
        // earlier lock.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        final Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        int displayWidth = 0;
        int displayHeight = 0;


        rotation = display.getOrientation();

        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                // portrait
                displayWidth = display.getWidth();
                displayHeight = display.getHeight();
                break;
            // At 90 or 270 degrees the sizes are swapped back, so the comparison below always uses
            // the natural orientation. For example, a 1280x800 reading at ROTATION_90 becomes 800
            // wide by 1280 high.
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                // landscape
                displayWidth = display.getHeight();
                displayHeight = display.getWidth();
                break;
            // An unknown rotation leaves both sizes at 0, which gives isTablet false.
            default:
                break;
        }

        // A device whose natural orientation is wider than tall is treated as a tablet.
        if (displayWidth > displayHeight){
            isTablet = true;
        } else {
            isTablet = false;
        }

        // Portrait is forced only after detection, since the lock would change the reading.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public Engine onLoadEngine() {
        //Détecte une tablette et force le portrait
        setDefaultOrientation();

        // The camera stays 480x800 whatever the screen is. RatioResolutionPolicy keeps that 3:5
        // ratio, so other screens get borders rather than stretching.
        camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

        engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
                new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);

        engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
        // Scene touch events are handled on the engine update thread. Listeners can change
        // entities without racing updates, but must post any Android view changes to the UI
        // thread.
        engineOptions.getTouchOptions().setRunOnUpdateThread(true);

        // Without these flags the engine does not provide its music and sound managers.
        engineOptions.setNeedsMusic(true);
        engineOptions.setNeedsSound(true);

        // Kept in a field so the rest of the activity can reach the engine that BaseGameActivity
        // receives.
        engine = new Engine(engineOptions);

        return engine;
    }

	/**
	 * Loads every asset up front. All regions must be defined before loadTextures at the end, and
	 * every font must be built before loadFonts.
	 */
	@Override
	public void onLoadResources() {
		
		// Base paths must be set before any createFromAsset call, since the file names below are
		// resolved under them. Music and sound effects share "mfx/".
		TextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("mfx/");
		SoundFactory.setAssetBasePath("mfx/");
		
		//Creation des textures
		this.textureAt1 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureAt2 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureAt3 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureAt4 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureAt5 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureAt6 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureAt7 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureAt8 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureAt9 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureAt10 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureAt11 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureAt12 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// This atlas is only 512 high, so atlas13.png must fit within 1024x512.
		this.textureAt13 = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureAt14 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// A 256x256 texture also holds the 72-size font, so glyph count at that size is limited by
		// this area.
		this.fontTexture1 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.fontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.fontTexture2bis = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.fontTexture3 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.fontTexture4 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.fontTexture5 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.fontTexture6 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.fontTexture7 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.fontTexture7bis = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.fontTexture8 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// 1024x1024
		this.curseurGameTR 	= TextureRegionFactory.createTiledFromAsset(textureAt1, this, "atlas1.png", 0, 0, 2, 1);
		this.oiseauB1TR = TextureRegionFactory.createTiledFromAsset(textureAt1, this, "atlas1.png", 0, 0, 3, 1);
		this.oiseauB2TR = TextureRegionFactory.createTiledFromAsset(textureAt1, this, "atlas1.png", 0, 0, 3, 1);
		this.oiseauR1TR = TextureRegionFactory.createTiledFromAsset(textureAt1, this, "atlas1.png", 0, 0, 3, 1);
		this.oiseauR2TR = TextureRegionFactory.createTiledFromAsset(textureAt1, this, "atlas1.png", 0, 0, 3, 1);
		this.scoutBisTR = TextureRegionFactory.createTiledFromAsset(textureAt1, this, "atlas1.png", 0, 0, 3, 2);
		
		// Places atlas2.png at 0,0 so that the pixel rectangles (x, y, width, height) below line
		// up with it.
		this.atlas2 	= TextureRegionFactory.createFromAsset(this.textureAt2, this, "atlas2.png", 0, 0); // 1024x1024
		
		this.porteBoostsTR 			= TextureRegionFactory.extractFromTexture(textureAt2, 156,306, 420,82);
		this.boutonContinuerTR 		= TextureRegionFactory.extractFromTexture(textureAt2, 221,93, 208,61);
		this.boutonPartagerTR 		= TextureRegionFactory.extractFromTexture(textureAt2, 767,157, 249,68);
		this.medailleTR 			= TextureRegionFactory.extractFromTexture(textureAt2, 637,588, 101,101);
		this.boutonMondesTR 		= TextureRegionFactory.extractFromTexture(textureAt2, 2,691, 264,105);
		this.boutonDefisTR 			= TextureRegionFactory.extractFromTexture(textureAt2, 2,588, 264,100);
		this.fileMedailleTR 		= TextureRegionFactory.extractFromTexture(textureAt2, 468,800,140,128);
		// Clone first, then flip only the clone. The flag is per region, so fileMedailleTR keeps
		// its original orientation.
		this.fileBisMedailleTR 		= this.fileMedailleTR.clone();
		this.fileBisMedailleTR.setFlippedHorizontal(true);
		this.podiumTR 				= TextureRegionFactory.extractFromTexture(textureAt2, 610,800,260,143);
		this.boutonSonMusicTR 		= TextureRegionFactory.extractFromTexture(textureAt2, 2,93, 51,50);
		this.emplacementBoostTR 	= TextureRegionFactory.extractFromTexture(textureAt2, 872,800, 86,152);
		this.boutonQuitTR 			= TextureRegionFactory.extractFromTexture(textureAt2, 55,93, 49, 50);
		this.petiteMedailleTR 		= TextureRegionFactory.extractFromTexture(textureAt2, 841,2, 36,37);
		this.rondDefisTR 			= TextureRegionFactory.extractFromTexture(textureAt2, 166,93, 53,56);
		this.emplacementArcEnCielTR = TextureRegionFactory.extractFromTexture(textureAt2, 606,2, 158, 31);
		this.arcEnCielTR 			= TextureRegionFactory.extractFromTexture(textureAt2, 2, 2, 140,  12);
		this.barXpTR 				= TextureRegionFactory.extractFromTexture(textureAt2, 421,2, 113,20);
		this.coeurTR 				= TextureRegionFactory.extractFromTexture(textureAt2, 567,2, 37,30);	
		this.pieceTR 				= TextureRegionFactory.extractFromTexture(textureAt2, 845,41, 50, 46);
		this.boutonGamesTR			= TextureRegionFactory.extractFromTexture(textureAt2, 79,306, 75,79);
		this.boutonPauseTR			= TextureRegionFactory.extractFromTexture(textureAt2, 879,2, 37, 37);
		this.photoDefautTR			= TextureRegionFactory.extractFromTexture(textureAt2, 2,227, 68,68);
		this.barTournoiTR			= TextureRegionFactory.extractFromTexture(textureAt2, 144,2, 275, 18);
		this.banniereTapjoyTR		= TextureRegionFactory.extractFromTexture(textureAt2, 376,394, 286, 91);
		this.barCreditsTR			= TextureRegionFactory.extractFromTexture(textureAt2, 72,227, 415,  69);
		this.barTempsTR				= TextureRegionFactory.extractFromTexture(textureAt2, 2,41, 396, 41);
		// boostTR, iconBoostsTR and spriteBoost2TR all use the same 62x62 rectangle at 769,93.
		this.boostTR				= TextureRegionFactory.extractFromTexture(textureAt2, 769,93, 62, 62);
		this.plusAmisTR				= TextureRegionFactory.extractFromTexture(textureAt2, 194,157, 96, 63);
		this.boutonAccepTR			= TextureRegionFactory.extractFromTexture(textureAt2, 330,488, 326, 92);
		this.boutonPackVieTR		= TextureRegionFactory.extractFromTexture(textureAt2, 534,691, 464, 107);
		this.croixCreditsTR			= TextureRegionFactory.extractFromTexture(textureAt2, 536,2, 29, 27);
		this.descriptionAECTR		= TextureRegionFactory.extractFromTexture(textureAt2, 562, 227, 177, 71 );
		this.boutonFacebookTR		= TextureRegionFactory.extractFromTexture(textureAt2, 2,306, 75,78);
		
		this.flecheGaucheTR			= TextureRegionFactory.extractFromTexture(textureAt2, 719,488, 59,98);
		// flecheDroiteTR is the left arrow mirrored, so both arrows use one atlas area.
		this.flecheDroiteTR			= this.flecheGaucheTR.clone();
		this.flecheDroiteTR.setFlippedHorizontal(true);
		
		this.iconContratsTR			= TextureRegionFactory.extractFromTexture(textureAt2, 741,227, 71,73);
		this.iconMondesTR			= TextureRegionFactory.extractFromTexture(textureAt2, 489,227, 71,71);
		this.pieceCreditsTR			= TextureRegionFactory.extractFromTexture(textureAt2, 814,227, 66,75);
		this.shopCreditsTR			= TextureRegionFactory.extractFromTexture(textureAt2, 391,157, 123,64);
		
		this.emplacementTempsTR			= TextureRegionFactory.extractFromTexture(textureAt2, 400,41, 443, 41);
		this.boutonTwitterTR			= TextureRegionFactory.extractFromTexture(textureAt2, 882,227, 75, 77);
		this.iconBoostsTR				= TextureRegionFactory.extractFromTexture(textureAt2, 769,93, 62, 62);
		this.curseurTR					= TextureRegionFactory.extractFromTexture(textureAt2, 202, 914, 13,11);
		this.boutonReprendreTR			= TextureRegionFactory.extractFromTexture(textureAt2, 18, 905, 179,53);
		
		// Boost icons are 62x62 on a 64 px pitch. Row 93 holds x 641, 705, 769, 833, 897, and row
		// 157 holds x 2, 66, 130. The sprite index does not follow the x order.
		this.spriteBoost1TR	= TextureRegionFactory.extractFromTexture(textureAt2, 897,93, 62, 62);
		this.spriteBoost2TR	= TextureRegionFactory.extractFromTexture(textureAt2, 769,93, 62, 62);
		this.spriteBoost3TR	= TextureRegionFactory.extractFromTexture(textureAt2, 641,93, 62, 62);
		this.spriteBoost4TR	= TextureRegionFactory.extractFromTexture(textureAt2, 705,93, 62, 62);
		this.spriteBoost5TR	= TextureRegionFactory.extractFromTexture(textureAt2, 2,157, 62, 62);
		this.spriteBoost6TR	= TextureRegionFactory.extractFromTexture(textureAt2, 833,93, 62, 62);
		this.spriteBoost7TR	= TextureRegionFactory.extractFromTexture(textureAt2, 66,157, 62, 62);
		this.spriteBoost8TR	= TextureRegionFactory.extractFromTexture(textureAt2, 130,157, 62, 62);
		
		// Same layout rule as atlas2. The rectangles below are pixel areas of atlas3.png at 0,0.
		this.atlas3 					= TextureRegionFactory.createFromAsset(this.textureAt3, this, "atlas3.png", 0, 0); // 1024x1024	
		this.animDepartTR 				= TextureRegionFactory.extractFromTexture(this.textureAt3,2,2,306,184);
		this.boutonConnectTR 			= TextureRegionFactory.extractFromTexture(this.textureAt3,310,188,428,162);
		this.boutonPub2TR 		 		= TextureRegionFactory.extractFromTexture(this.textureAt3,765,374,165,109);
		this.boardGameMenuTR 		 	= TextureRegionFactory.extractFromTexture(this.textureAt3,168, 538, 507,108);
		this.boutonCreditTR	 		 	= TextureRegionFactory.extractFromTexture(this.textureAt3,677, 538, 143,119);
		this.boardTournoiTR	 		  	= TextureRegionFactory.extractFromTexture(this.textureAt3,2, 659, 451,77);
		this.panneauLevelTR	 		  	= TextureRegionFactory.extractFromTexture(this.textureAt3,455,659, 387,183);
		this.boutonPlayTR	 		  	= TextureRegionFactory.extractFromTexture(this.textureAt3,2,844, 125,132);
		
		this.atlas4 					= TextureRegionFactory.createFromAsset(this.textureAt4, this, "atlas4.png", 0, 0); // 1024x1024	
		this.fondGameMenu2TR						= TextureRegionFactory.extractFromTexture(this.textureAt4,2, 2, 480,696);
		this.cercleTR								= TextureRegionFactory.extractFromTexture(this.textureAt4,484, 460, 381,375);
		this.cadrePlusDeVieTR							= TextureRegionFactory.extractFromTexture(this.textureAt4,484, 2, 509,456);
		
		this.atlas5 					= TextureRegionFactory.createFromAsset(this.textureAt5, this, "atlas5.png", 0, 0); // 1024x1024
		this.fondFinPartieTR						= TextureRegionFactory.extractFromTexture(this.textureAt5,484, 493, 372,375);
		// 480x800 matches the other full-screen backgrounds such as fondGameMenuTR and fondMenuTR.
		this.cielTR					= TextureRegionFactory.extractFromTexture(this.textureAt5,2,2, 480, 800);
		this.traitTransparentTR		= TextureRegionFactory.extractFromTexture(this.textureAt5, 911, 242, 108,749);
		this.boutonSonFxTR			= TextureRegionFactory.extractFromTexture(this.textureAt5, 947, 45, 58,58);
		this.iconArcEnCielTR		= TextureRegionFactory.extractFromTexture(this.textureAt5, 419, 877, 170,65);
		this.cadenasTR				= TextureRegionFactory.extractFromTexture(this.textureAt5, 947, 2, 62, 41);
		this.packPieceTR1			= TextureRegionFactory.extractFromTexture(this.textureAt5, 362, 877, 55,69);
		this.packPieceTR2			= TextureRegionFactory.extractFromTexture(this.textureAt5, 400, 948, 83,66);
		this.packPieceTR3			= TextureRegionFactory.extractFromTexture(this.textureAt5, 378, 804, 97,71);
		this.packPieceTR4			= TextureRegionFactory.extractFromTexture(this.textureAt5, 2, 804, 123,62);
		this.packPieceTR5			= TextureRegionFactory.extractFromTexture(this.textureAt5, 276, 954, 122,68);
		this.packPieceTR6			= TextureRegionFactory.extractFromTexture(this.textureAt5, 2, 868, 129,69);
		this.bandeauPack6TR			= TextureRegionFactory.extractFromTexture(this.textureAt5, 2, 993, 143,24);
		this.boutonPub1TR			= TextureRegionFactory.extractFromTexture(this.textureAt5, 484, 390, 392,101);
		this.elipsePubTR			= TextureRegionFactory.extractFromTexture(this.textureAt5, 127, 804, 249, 60);
		
		this.atlas6 					= TextureRegionFactory.createFromAsset(this.textureAt6, this, "atlas6.png", 0, 0); // 1024x1024	
		this.fondGameMenuTR				= TextureRegionFactory.extractFromTexture(textureAt6,2, 2, 480,800);
		this.fondGameMenu3TR			= TextureRegionFactory.extractFromTexture(textureAt6,484, 2, 480,800);

		this.boutonEnleverPubTR		= TextureRegionFactory.extractFromTexture(textureAt6, 2, 804, 491,92);
		
		this.atlas7 					= TextureRegionFactory.createFromAsset(this.textureAt7, this, "atlas7.png", 0, 0); // 1024x1024	
		this.fondMenuTR				= TextureRegionFactory.extractFromTexture(textureAt7,2, 2, 480,800);
		this.fondPartageTR			= TextureRegionFactory.extractFromTexture(textureAt7,484, 2, 480,800);

		// Created over the whole atlas7.png, then narrowed to the strip at 2,820. Position and
		// size must be set after creation, because the factory sizes the region to the full image.
		// With 4 columns the frame width is 513/4, about 128 px, and the height is 54.
		this.escargotTR				= TextureRegionFactory.createTiledFromAsset(this.textureAt7, this, "atlas7.png", 0, 0,4,1);
		this.escargotTR.setTexturePosition(2, 820);
		this.escargotTR.setWidth(513);
		this.escargotTR.setHeight(54);		
		
		this.atlas8 					= TextureRegionFactory.createFromAsset(this.textureAt8, this, "atlas8.png", 0, 0); // 1024x1024	
		this.basecranjeuMonde2TR	= TextureRegionFactory.extractFromTexture(textureAt8,2,2,480,161);
		this.basecranjeuMonde1TR	= TextureRegionFactory.extractFromTexture(textureAt8,484,2,480,161);
		this.enteteMonde1TR			= TextureRegionFactory.extractFromTexture(textureAt8,2,165,480,164);
		this.enteteMonde2TR			= TextureRegionFactory.extractFromTexture(textureAt8,484,165,480,164);
		this.fondMonde1TR			= TextureRegionFactory.extractFromTexture(textureAt8,2,331,480,478);
		this.fondMonde2TR			= TextureRegionFactory.extractFromTexture(textureAt8,484,331,480,478);
		
		// One column by 12 rows, so the frames stack vertically across the image height.
		this.animArcEnCielTR 		= TextureRegionFactory.createTiledFromAsset(this.textureAt9, this, "atlas9.png", 0, 0,1,12);
		// Mirrored copy of the animation. Only the clone is flipped.
		this.animArcEnCielBisTR 	= this.animArcEnCielTR.clone();
		this.animArcEnCielBisTR.setFlippedHorizontal(true);
		
		// A 7x9 grid gives 63 tiles. atlasCase2TR below has 8x9 = 72.
		this.atlasCaseTR 			= TextureRegionFactory.createTiledFromAsset(this.textureAt10, this, "atlas10.png", 0, 0, 7,9); // 1024x1024	
		this.atlasCase2TR 			= TextureRegionFactory.createTiledFromAsset(this.textureAt11, this, "atlas11.png", 0, 0, 8,9); 
			
		// Same 3x2 grid as scoutBisTR, but on its own image and texture.
		this.scoutTR 				= TextureRegionFactory.createTiledFromAsset(this.textureAt12, this, "atlas12.png", 0, 0, 3, 2);
		
		// Eight frames side by side within the 1024x512 texture.
		this.cascadeTR 				= TextureRegionFactory.createTiledFromAsset(this.textureAt13, this, "atlas13.png", 0, 0, 8, 1); // 1024x512	
		
		// A 2x4 grid gives 8 frames.
		this.icebergTR 				= TextureRegionFactory.createTiledFromAsset(this.textureAt14, this, "atlas14.png", 0, 0, 2, 4); // 1024x1024
	
		// Same TTF at different sizes, matching the size notes on the fields. true turns on
		// antialiasing, and -1 is the ARGB int for opaque white.
		this.font1 = FontFactory.createFromAsset(fontTexture1, this, "animalstory.ttf", 28, true, -1);
		this.font2 = FontFactory.createFromAsset(fontTexture2, this, "animalstory.ttf", 26, true, -1);
		this.font3 = FontFactory.createFromAsset(fontTexture3, this, "animalstory.ttf", 15, true, -1);
		this.font4 = FontFactory.createFromAsset(fontTexture4, this, "animalstory.ttf", 72, true, -1);
		this.font5 = FontFactory.createFromAsset(fontTexture5, this, "animalstory.ttf", 20, true, -1);
		this.font7 = FontFactory.createFromAsset(fontTexture7, this, "animalstory.ttf", 38, true, -1);
		this.font8 = FontFactory.createFromAsset(fontTexture8, this, "animalstory.ttf", 48, true, -1);

		// These three use the platform default typeface in bold rather than animalstory.ttf, at
		// the sizes noted on their fields.
		this.font2bis = new Font(this.fontTexture2bis, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 26f, true, -1);
		this.font6 = new Font(this.fontTexture6, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 14f, true, -1);
		this.font7bis = new Font(this.fontTexture7bis, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38f, true, -1);

		// Every music and sound load sits in one try block. The first missing or unreadable file
		// logs the error and skips all later loads in the block, leaving those fields null.
		try {       	
        	// Menu and game tracks loop, so they keep playing until stopped.
        	this.musicMenu=	MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "musiquemenu.ogg"); 
        	this.musicMenu.setLooping(true);
        	this.musicGame=	MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "musiquequest.ogg"); 
        	this.musicGame.setLooping(true);
        	
			// Short effects go through the sound manager.
			this.sonBadmove 	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "badmove.ogg");
			this.sonBombeEau 	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "bombeeau.ogg");
			// This effect is created as Music on the music manager, not as a Sound, so it is
			// controlled through the Music API like the background tracks.
			this.sonBoostx2		= MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "boostx2.ogg");
			this.sonBouton 		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "bouton.ogg");
			this.sonCascade 	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "cascade.ogg");
			this.sonDispanimals1= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "dispanimals1.ogg");
			this.sonGo			= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "go.ogg");
			this.sonGuepe 		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "guepetonator.ogg");
			this.sonLancement123= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "lancement123.ogg");
			this.sonPieceCharge1= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "charge1.ogg");
			this.sonPieceCharge2= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "charge2.ogg");
			this.sonCoeur		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "pointdevie.ogg");	
			this.sonReussite1	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "reussite.ogg");
			this.sonSlotBonus = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "slotbonus.ogg");
			this.sonTermite		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "termite.ogg");
			this.sonTictac		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "tictac.ogg");
			this.sonTornade		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "tornade.ogg");
			
			this.sonUnSlotBonus	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "unslotbonus.ogg");
			
			this.sonLapin1= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "lapin1.ogg");
			this.sonLapin2= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "lapin2.ogg");
			this.sonCerf1= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "elan1.ogg");
			this.sonCerf2= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "elan2.ogg");
			this.sonAigle1= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "aigle1.ogg");
			this.sonAigle2= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "aigle2.ogg");
			this.sonOurs1= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ours1.ogg");
			this.sonOurs2= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ours2.ogg");
			this.sonRenard1= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "renard1.ogg");
			this.sonRenard2= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "renard2.ogg");
			
			this.sonSanglier1= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sanglier1.ogg");
			this.sonSanglier2= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sanglier2.ogg");
			
			// Second set of background tracks, also looping.
			this.musicMenu2 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "musiquemenu2.ogg"); 
			this.musicMenu2.setLooping(true);
			this.musicGame2 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "musiquequest2.ogg"); 
			this.musicGame2.setLooping(true);

			
			sonBaleine1		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "baleine1.ogg");
			sonBaleine2		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "baleine2.ogg");
			sonHusky1		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "husky1.ogg");
			sonHusky2		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "husky2.ogg");
			sonMorse1		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "morse1.ogg");
			sonMorse2		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "morse2.ogg");
			sonOrque1		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "orque1.ogg");
			sonOrque2		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "orque2.ogg");
			sonOursBis1		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "oursbis1.ogg");
			sonOursBis2		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "oursbis2.ogg");			
			sonPingouin1	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "pingouin1.ogg");
			sonPingouin2	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "pingouin2.ogg");

			// Last load in the block, so any earlier failure also leaves sonEnd null.
			sonEnd			= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "end.ogg");
			
			} catch (final IOException e) {
				Debug.e(e);
			}
		
		// Uploads every texture declared above. Regions only show pixels after this call, and a
		// texture left out of this list stays blank. It uses the engine field, which must be set
		// before this method runs; the audio loads above use mEngine.
		this.engine.getTextureManager().loadTextures(fontTexture1, fontTexture2, fontTexture2bis, fontTexture3, fontTexture4, fontTexture5, fontTexture6, fontTexture7, fontTexture7bis, fontTexture8, textureAt1, textureAt2,textureAt3,textureAt4,textureAt5,textureAt6,textureAt7,textureAt8,textureAt9,textureAt10,textureAt11,textureAt12, textureAt13,textureAt14);
		// Fonts come after loadTextures because each font draws its glyphs into its own font
		// texture from the list above.
		this.engine.getFontManager().loadFonts(font1, font2, font2bis, font3, font4, font5, font6, font7, font7bis, font8);
		
	}

    // GLOBALE
	
	public void aide(){
		if(!aide)
			cptAide++;
		// cptAide counts calls without a hint showing. At 150 the combo counter resets, and at 500
		// a hint is picked once and then pulsed on every later call.
		if(cptAide==150) nbCaseAEC = 0;
		if(cptAide==500||aide){
			cptAide=0;
			if(!aide){
				aide=true;coordCaseAide = caseAide();
			}
			resize();
		}
}

// Looks for a piece that can be moved to complete a line of three; returns (column, row)
public Coordonnee caseAide(){
	int i,j;
	
	// Scans rows from the bottom (6) upward and columns left to right, and returns the first
	// movable piece found as (column, row).
	for (i=6;i>=0;i--){
		
		for (j=0;j<7;j++){
			// A horizontal pair at j, j+1 can become three if a matching piece can move into j-1
			// (from j-2 or the rows above and below) or into j+2 (from j+3 or the rows above and
			// below).
			if (j+1<7){
			if (plateauMonde[i][j].getEtat()==plateauMonde[i][j+1].getEtat()){
				
				if (j-2>=0){
					if (plateauMonde[i][j].getEtat()==plateauMonde[i][j-2].getEtat()){
						return new Coordonnee (j-2,i);
				}}
				
				if (j-1>=0&&i-1>=0){
					if (plateauMonde[i][j].getEtat()==plateauMonde[i-1][j-1].getEtat()){
						return new Coordonnee (j-1,i-1);
					}}
				
				if (j-1>=0&&i+1<7){
					if (plateauMonde[i][j].getEtat()==plateauMonde[i+1][j-1].getEtat()){
						return new Coordonnee (j-1,i+1);
					}}
				
				if (j+3<7){
					if (plateauMonde[i][j].getEtat()==plateauMonde[i][j+3].getEtat()){
						return new Coordonnee (j+3,i);
					}}
				
				if (j+2<7&&i-1>=0){
					if (plateauMonde[i][j].getEtat()==plateauMonde[i-1][j+2].getEtat()){
						return new Coordonnee (j+2,i-1);
					}}
				
				if (j+2<7&&i+1<7){
					if (plateauMonde[i][j].getEtat()==plateauMonde[i+1][j+2].getEtat()){
						return new Coordonnee (j+2,i+1);
					}}
				
			}}

			// The gap pattern j, j+2 is completed by a matching piece just above or below j+1.
			if (j+2<7){
				if (plateauMonde[i][j].getEtat()==plateauMonde[i][j+2].getEtat()){
					
					if (i-1>=0&&j+1<7){
					if (plateauMonde[i][j].getEtat()==plateauMonde[i-1][j+1].getEtat()){
						return new Coordonnee (j+1,i-1);
					}}
					
					if (i+1<7&&j+1<7){
						if (plateauMonde[i][j].getEtat()==plateauMonde[i+1][j+1].getEtat()){
							return new Coordonnee (j+1,i+1);
						}}
				}}

		if (i+1<7){
			if (plateauMonde[i][j].getEtat()==plateauMonde[i+1][j].getEtat()){
				
				if (i-2>=0){
					if (plateauMonde[i][j].getEtat()==plateauMonde[i-2][j].getEtat()){
						return new Coordonnee (j,i-2);
					}}
			
				if (j-1>=0&&i-1>=0){
					if (plateauMonde[i][j].getEtat()==plateauMonde[i-1][j-1].getEtat()){
						return new Coordonnee (j-1,i-1);
					}}
			
				if (j+1<7&&i-1>=0){
					if (plateauMonde[i][j].getEtat()==plateauMonde[i-1][j+1].getEtat()){
						return new Coordonnee (j+1,i-1);
					}}
				
				if (i+3<7){
					if (plateauMonde[i][j].getEtat()==plateauMonde[i+3][j].getEtat()){
						return new Coordonnee (j,i+3);
					}}
				
				if (j-1>=0&&i+2<7){
					if (plateauMonde[i][j].getEtat()==plateauMonde[i+2][j-1].getEtat()){
						return new Coordonnee (j-1,i+2);
					}}
				
				if (j+1<7&&i+2<7){
					if (plateauMonde[i][j].getEtat()==plateauMonde[i+2][j+1].getEtat()){
						return new Coordonnee (j+1,i+2);
					}}
				
			}
	}
	
		if (i+2<7){
			if (plateauMonde[i][j].getEtat()==plateauMonde[i+2][j].getEtat()){
				
				if (i+1<7&&j-1>=0){
				if (plateauMonde[i][j].getEtat()==plateauMonde[i+1][j-1].getEtat()){
					return new Coordonnee (j-1,i+1);
				}}
				
				if (i+1<7&&j+1<7){
					if (plateauMonde[i][j].getEtat()==plateauMonde[i+1][j+1].getEtat()){
						return new Coordonnee (j+1,i+1);
					}}
				
			}}
		}
	
	}

	// With no move found, the top-left piece is the one that pulses.
	return new Coordonnee (0,0);
}

public void rotate(){
	
	int i,j;
	if(angleCroissant)
		angle++;
	else
		angle--;
	
	// angle bounces between 0 and 16, and charged pieces tilt by angle - 8, which gives -8 to 8
	// degrees.
	if(angle==16)
		angleCroissant=false;
	else if(angle==0)
		angleCroissant=true;
	
	for(i=0;i<7;i++){
		for(j=0;j<7;j++){
			if(plateauMonde[i][j].getEtatCharge()==1||plateauMonde[i][j].getEtatCharge()==2)
				plateauMonde[i][j].setRotation(angle-8);
			else
				plateauMonde[i][j].setRotation(0);
		}
	}		
}

public void resize(){
	
	if(tailleCroissante)
		angle2++;
	else
		angle2--;
	
	// angle2 swings between -8 and 8, so the piece grows and shrinks by one pixel per call.
	if(angle2==8){
		tailleCroissante=false;}
	else if(angle2==-8)
		tailleCroissante=true;
	
	if(tailleCroissante){
		plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].setSize(
				plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].getWidth()+1,
				plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].getHeight()+1);
		plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].setPosition(
				coordCaseAide.getX()*68-16-(plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].getWidth()-68)/2+19,144+coordCaseAide.getY()*68-
				(plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].getHeight()-68)/2+19);
	}else{
				plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].setSize(
						plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].getWidth()-1,
						plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].getHeight()-1);
				plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].setPosition(
				coordCaseAide.getX()*68-16-(plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].getWidth()-68)/2+19,144+coordCaseAide.getY()*68 -
				(plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].getHeight()-68)/2+19);}
	
	
	
}

public void checkArcEnciel(){
	
	if(!modeArcEnCiel){
		
		if(nbCaseAEC<=150){
			// The bar fills as nbCaseAEC goes from 0 to 150. At 75 it is 50%, so the cover is 70
			// px wide and is placed at 452 - 70 = 382, hiding the right half of the 140 px bar
			// that starts at 312.
			pourcentageArcEnCiel=(((float)nbCaseAEC/150)*100);
		    cacheArcEnCiel.setSize(140-pourcentageArcEnCiel*140/100, 12);
		    animArcEnCiel.setPosition(0, 1000);
		    animArcEnCielBis.setPosition(0, 1000);
		}else if(nbCaseAEC>150){
			scoreAvantAEC=score;
			nbCaseAEC=0;
			decompteAEC=10;
		    modeArcEnCiel=true;
		    firstAnim=false;
		    new Thread(threadArcEnCiel).start();		
			}
	}else{
		// Rainbow mode lasts until 50000 points have been scored since it started.
		if(score>=scoreAvantAEC+50000){
			nbCaseAEC=0;
			modeArcEnCiel=false;
			animArcEnCiel.stopAnimation();
			animArcEnCielBis.stopAnimation();
		}else{
			cacheArcEnCiel.setSize(0, 12);
		    animArcEnCiel.setPosition(-36, 123);
		    animArcEnCielBis.setPosition(-36, 624);
		    
		    if(!animArcEnCiel.isAnimationRunning()&&!animArcEnCielBis.isAnimationRunning()){
				if(!firstAnim){
				    // The intro frames 0-5 play once, then frames 6-11 loop for as long as the
				    // mode lasts.
				    animArcEnCiel.animate(new long[]{85,85,85,85,85,85}, 0, 5, 0);
				    animArcEnCielBis.animate(new long[]{85,85,85,85,85,85}, 0, 5, 0);
					firstAnim=true;
				}else{
					animArcEnCiel.animate(new long[]{120,120,120,120,120,120}, 6, 11, 999999999);
					animArcEnCielBis.animate(new long[]{120,120,120,120,120,120}, 6, 11, 999999999);
				}
			}
		}
		
	}
	 
	
	arcEnCiel.setPosition(312, 88);
	cacheArcEnCiel.setPosition(452 - cacheArcEnCiel.getWidth(), 88);
    
	
}

@Override
public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
			// Touches are ignored until the game starts and while any swap or explosion animation
			// is running.
			if(partieStart&&!animInverse2Cases&&!animInverse1Case&&!deplacementCase&&!animationEnCours){
		xPx=(int)pSceneTouchEvent.getX();
		yPx=(int)pSceneTouchEvent.getY();
		if (pSceneTouchEvent.isActionDown()){
			
			// The board accepts touches only within this pixel area.
			if(xPx>=5 && xPx<=478 && yPx>=165 && yPx<=638){
				// -1,-1 means nothing is selected. The first tap selects a piece, and bonus pieces
				// (80, 90, 100, 110) fire at once.
				if(coord1.getX()==-1&&coord1.getY()==-1){
					coord1.convertPositionPxToPositionTab(xPx, yPx);
					// Grid X is used as the row here: getY() gives the pixel column and getX() the
					// row, both on a 68 px pitch, with the board starting 161 px down.
					curseurGame.setPosition(coord1.getY()*68,coord1.getX()*68+161);
					if(coord1.getX()>=0 && coord1.getX()<7 && coord1.getY()>=0 && coord1.getY()<7){
						if(plateauMonde[coord1.getX()][coord1.getY()].getEtat()==80)
						{
							if(sonsFx) sonGuepe.play();
							startBonusGuepe();
						} else if(plateauMonde[coord1.getX()][coord1.getY()].getEtat()==90){
							if(sonsFx) sonBombeEau.play();
							startBonusBombeEau();
						} else if(plateauMonde[coord1.getX()][coord1.getY()].getEtat()==100){
							startBonusEarthQuake(monde);
						} else if(plateauMonde[coord1.getX()][coord1.getY()].getEtat()==110){
							if(sonsFx) sonTermite.play();
							if(monde==1){
								new Thread(startBonusTermite).start();
							}
							else if(monde==2)startBonusFlamme();
						}
					}
				}else{
					coord2.convertPositionPxToPositionTab(xPx, yPx);
					curseurGame.setPosition(0,1000);
				}
			}
			
			if(cascadeSelectionne){
		        spriteBoost4.setPosition(pSceneTouchEvent.getX()-spriteBoost4.getWidth()/2 ,pSceneTouchEvent.getY()-spriteBoost4.getHeight()/2);
			}
	            
		}
		
		if (pSceneTouchEvent.isActionMove()){
			if(coord1.getX()!=-1 && coord1.getY()!=-1){//this is a swap
				coord2.convertPositionPxToPositionTab(xPx, yPx);
				curseurGame.setPosition(0,1000);
			}
			
			if(cascadeSelectionne){
				if(xPx>=5 && xPx<=478 && yPx>=165 && yPx<=638){
					Coordonnee cCoup = new Coordonnee(-1,-1);
					cCoup.convertPositionPxToPositionTab(xPx, yPx);
					spriteBoost4.setPosition(cCoup.getY()*68-22+spriteBoost4.getWidth()/2-6, cCoup.getX()*68+144+spriteBoost4.getHeight()/2-10);
					traitTransparent.setPosition(cCoup.getY()*68-43+spriteBoost4.getWidth()/2-6, cCoup.getX()*68+144+spriteBoost4.getHeight()/2-10);
				}else{
					spriteBoost4.setPosition(pSceneTouchEvent.getX()-spriteBoost4.getWidth()/2 ,pSceneTouchEvent.getY()-spriteBoost4.getHeight()/2);
					traitTransparent.setPosition(0, 1000);
				}
			}
	            
		}

		// La cascade lachee sur le plateau vide sa colonne, ailleurs elle revient a son emplacement
		if (pSceneTouchEvent.isActionUp() && cascadeSelectionne) {
			cascadeSelectionne = false;
			traitTransparent.setPosition(0, 1000);
			if (xPx>=5 && xPx<=478 && yPx>=165 && yPx<=638) startBoostCascade();
			else spriteBoost4.setPosition(posInitCascadeX, posInitCascadeY);
		}
		
		if(coord1.getX()!=-1 && coord1.getY()!=-1 && coord2.getX()!=-1 && coord2.getY()!=-1){

			// && binds tighter than ||, so this reads as "same cell, or neither cell is a tornado
			// (70)". A re-tap of one tornado cell therefore takes the swap path, not the bonus.
			if((coord2.getX() == coord1.getX() && coord2.getY() == coord1.getY())
				||plateauMonde[coord1.getX()][coord1.getY()].getEtat()!=70 
				&&plateauMonde[coord2.getX()][coord2.getY()].getEtat()!=70){
				if(isPossibleToPermute()){
	            	varCoorX1=plateauMonde[coord1.getX()][coord1.getY()].getX();
	            	varCoorY1=plateauMonde[coord1.getX()][coord1.getY()].getY();
	            	varCoorX2=plateauMonde[coord2.getX()][coord2.getY()].getX();
	            	varCoorY2=plateauMonde[coord2.getX()][coord2.getY()].getY();
	            	varCoorX1bis=coord1.getX();varCoorY1bis=coord1.getY();
	            	varCoorX2bis=coord2.getX();varCoorY2bis=coord2.getY();
	            	if(isPossibleToCombinate()){
		            	animInverse1Case=true;}
	            	else{
	            		// A swap that makes no combination breaks the combo and sets the flag for
	            		// the two-piece return animation.
	            		nbCaseAEC = 0;
	            		if(sonsFx)sonBadmove.play();
	            		animInverse2Cases=true;}
				}else{
					// When isPossibleToPermute refuses the pair, the second tap becomes the new
					// selection.
					coord1.setX(coord2.getX());
	            	coord1.setY(coord2.getY());
	            	coord2.setX(-1);
	            	coord2.setY(-1);
	            	curseurGame.setPosition(coord1.getY()*68,coord1.getX()*68+161);
				}
			}else{//bonus
		        	if(sonsFx)sonTornade.play();
		        	startBonusTornade();
			}
		}
	}
	// Returns false, so the event is not consumed.
	return false;
}

public void startBonusTornade(){
	    bonusTornade = false;
	    Coordonnee coord = new Coordonnee(-1,-1);
	    // Ensures coord1 holds the tornado piece and coord2 holds the partner, whose state is the
	    // one that gets cleared.
	    if(plateauMonde[coord1.getX()][coord1.getY()].getEtat()!=70 )//swap so that coord1 holds the tornado piece
	    {
		    coord.setX(coord1.getX());coord.setY(coord1.getY());
		    coord1.setX(coord2.getX()); coord1.setY(coord2.getY());
		    coord2.setX(coord.getX()); coord2.setY(coord.getY());
	    }
	    
	    // The tornado cell is set to 0 before the scan, so it stops matching as 70.
	    plateauMonde[coord1.getX()][coord1.getY()].setEtat(0);
        for(int i = 0;i<7;i++)
            for(int j = 0;j<7;j++) {
            	if(plateauMonde[i][j].getEtat() == plateauMonde[coord2.getX()][coord2.getY()].getEtat())
                    plateauMonde[i][j].setExploseNextTour(true);
            }
        // Called before the coordinates are reset, because the score uses the marks that were just
        // set.
        calculerNbCaseExplosed();
	    curseurGame.setPosition(0,1000);
	    coord1.setX(-1);coord1.setY(-1);coord2.setX(-1);coord2.setY(-1);
        for(int i=0; i < plateauWidth; i++){
		    for(int j=0; j < plateauHeight; j++){
		    	if(plateauMonde[i][j].isExploseNextTour()){
		    		if(monde==1)plateauMonde[i][j].animate(new long[]{90,90,90,90}, new int[]{6,13,20,27}, 0);
		    		else if(monde==2)plateauMonde[i][j].animate(new long[]{90,90,90,90}, new int[]{6,14,22,30}, 0);
				    // Ends up holding the last marked cell in scan order.
				    lastX = i; lastY = j;
		    	}
		    }
	    }
		animationEnCours=true;
	    
}

public void calculerNbCaseExplosed(){
	for(int i=0; i < plateauWidth; i++)
        for(int j=0; j < plateauHeight; j++)
            if(plateauMonde[i][j].isExploseNextTour()){nbPieceExplose++;nbCaseAEC++;}
	// Each explosion scores (count - 3) * 500 times multiplicateur. For example, 5 pieces at
	// multiplier 1 give 1000, 3 give 0, and fewer than 3 subtract points.
	score+=multiplicateur*(nbPieceExplose-3)*500;
    nbPieceExplose=0;
    
	textScore.setText(score+"pts");
    // Right-aligns the score at x = 470. The second text sits 3 px lower.
    textScore.setPosition((470 - textScore.getWidth()),20);
	textScore2.setText(score+"pts");
    textScore2.setPosition((470 - textScore2.getWidth()),23);
}

public void startBonusGuepe(){
      bonusGuepe = false;
      plateauMonde[coord1.getX()][coord1.getY()].setExploseNextTour(true);
      plateauMonde[coord1.getX()][coord1.getY()].setEtat(0);
      curseurGame.setPosition(0,1000);
	  coord1.setX(-1);coord1.setY(-1);
      for(int i=0;i < 7; i++){
              for(int j=0;j < 7; j++){
                  // Every charged piece (etatCharge 1 or 2) is passed to explose.
                  if(plateauMonde[i][j].getEtatCharge()== 1 || plateauMonde[i][j].getEtatCharge()== 2){
                      explose(i,j);
                  }
              }
          }
      calculerNbCaseExplosed();
      for(int i=0;i < plateauWidth; i++){
              for(int j=0;j < plateauHeight; j++){
            	  if(plateauMonde[i][j].isExploseNextTour()){
            		  if(monde ==1)
            		  plateauMonde[i][j].animate(new long[]{50,50,50,50,50,50,50,50}, new int[]{28,29,30,31,32,33,34,26}, 0);
            		  else if(monde ==2)plateauMonde[i][j].animate(new long[]{50,50,50,50,50,50,50,50}, new int[]{32,33,34,35,36,37,38,38}, 0);
            	      lastX = i; lastY = j;
            	  }
                }
          }
      animationEnCours=true;
}

public void startBonusBombeEau(){
	
	// The thread starts only when coord1 is inside the 7x7 grid.
	if(coord1.getX()>=0 && coord1.getX()<7 && coord1.getY()>=0 && coord1.getY()<7){
		new Thread(threadBombeEau).start();
	}
}

/**
 * This parameter shadows the field of the same name.
 */
public void startBonusEarthQuake(int monde){
	bonusTremblement = false;
	int dep=0;
	
	plateauMonde[coord1.getX()][coord1.getY()].setEtat(0);

	// World 1 clears rows 5-6 and world 2 clears rows 4-6. Any other world leaves dep at 0, which
	// means every row.
	if(monde==1)dep=5;
	else if(monde==2)dep=4;
	
    for(int i=dep; i < 7; i++){
        for(int j=0; j < 7; j++){
    		// Bonus pieces (70, 80, 90, 110) survive. The triggering 100 was already set to 0.
    		if(plateauMonde[i][j].getEtat() != 70 && plateauMonde[i][j].getEtat() != 80 && plateauMonde[i][j].getEtat() != 90 && plateauMonde[i][j].getEtat() != 110)
    			plateauMonde[i][j].setExploseNextTour(true);
        }
    }
    calculerNbCaseExplosed();
    
    curseurGame.setPosition(0,1000);
        coord1.setX(-1);coord1.setY(-1);
		if(monde==1){
			new Thread(threadTremblementDeTerre).start();
		}
		else if(monde==2){
			new Thread(threadIceberg).start();
		}
}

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
				if(plateauMonde[coord1.getX()+i][coord1.getY()+i].getEtat()!=70 
						&& plateauMonde[coord1.getX()+i][coord1.getY()+i].getEtat()!=80 
						&& plateauMonde[coord1.getX()+i][coord1.getY()+i].getEtat()!=90
						&& plateauMonde[coord1.getX()+i][coord1.getY()+i].getEtat()!=100
						&& plateauMonde[coord1.getX()+i][coord1.getY()+i].getEtat()!=110){		  
					plateauMonde[coord1.getX()+i][coord1.getY()+i].setExploseNextTour(true);
				}
			}


			if (coord1.getX()+i <7 && coord1.getY()-i >=0 ){
				if(plateauMonde[coord1.getX()+i][coord1.getY()-i].getEtat()!=70 
						&& plateauMonde[coord1.getX()+i][coord1.getY()-i].getEtat()!=80
						&& plateauMonde[coord1.getX()+i][coord1.getY()-i].getEtat()!=90
						&& plateauMonde[coord1.getX()+i][coord1.getY()-i].getEtat()!=100
						&& plateauMonde[coord1.getX()+i][coord1.getY()-i].getEtat()!=110){
					plateauMonde[coord1.getX()+i][coord1.getY()-i].setExploseNextTour(true);
				}
			}

			if (coord1.getX()-i >=0&& coord1.getY()-i >=0){
				if(plateauMonde[coord1.getX()-i][coord1.getY()-i].getEtat()!=70 
						&& plateauMonde[coord1.getX()-i][coord1.getY()-i].getEtat()!=80
						&& plateauMonde[coord1.getX()-i][coord1.getY()-i].getEtat()!=90
						&& plateauMonde[coord1.getX()-i][coord1.getY()-i].getEtat()!=100
						&& plateauMonde[coord1.getX()-i][coord1.getY()-i].getEtat()!=110) {
					plateauMonde[coord1.getX()-i][coord1.getY()-i].setExploseNextTour(true);
				}
			}

			if (coord1.getX()-i >=0 && coord1.getY()+i <7){
				if( plateauMonde[coord1.getX()-i][coord1.getY()+i].getEtat()!=70 
						&& plateauMonde[coord1.getX()-i][coord1.getY()+i].getEtat()!=80
						&& plateauMonde[coord1.getX()-i][coord1.getY()+i].getEtat()!=90
						&& plateauMonde[coord1.getX()-i][coord1.getY()+i].getEtat()!=100
						&& plateauMonde[coord1.getX()-i][coord1.getY()+i].getEtat()!=110) {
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
	public void startBoostCascade(){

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

			barTemps.setSize(((float)timeInt/timeInitial)*100*4, 41);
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
		// Le panneau de fin est un ecran de l'apres-partie : Continuer y mene a redirectionAffichage
		numEcran = 17;
		aide = false;
		cptAide = 0;

		// This help cell is indexed [y][x], the reverse of coord1 elsewhere. It goes back to 107
		// px at its grid position; there is none until a first hint was shown.
		if (coordCaseAide != null) {
			plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].setSize(96+11, 96+11);
			plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].setPosition((-16)+coordCaseAide.getX()*68, 144+coordCaseAide.getY()*68);
		}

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

		// reponseAmis is expected to hold a "data" array of objects with an "id". The player's own id
		// is added so they appear in the ranking. If parsing fails, whatever ids were read so far
		// are still sent.
		if (this.reponseAmis != null)
		{
			List<String> list = new ArrayList<String>();

			try {
				JSONObject object = new JSONObject(this.reponseAmis);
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
		if (newScore>=0 && newScore<=25000){ 	XPlevelInf=45; 	XPlevelSup=105; MaxScore=25000;  creditsGagne=3; cred = cred+creditsGagne; }
		else if (newScore>25000 && newScore<=50000){	XPlevelInf=105;	XPlevelSup=135; MaxScore=50000;  creditsGagne=4; cred = cred+creditsGagne; }
		else if (newScore>50000 && newScore<=100000){ XPlevelInf=135; XPlevelSup=165; MaxScore=100000; creditsGagne=5; cred = cred+creditsGagne; }
		else if (newScore>100000 && newScore<=200000){ XPlevelInf=165; XPlevelSup=205; MaxScore=200000; creditsGagne=6; cred = cred+creditsGagne; }
		else if (newScore>200000 && newScore<=300000){ XPlevelInf=205; XPlevelSup=225; MaxScore=300000; creditsGagne=7; cred = cred+creditsGagne; }
		else if (newScore>300000 && newScore<=400000){ XPlevelInf=225; XPlevelSup=255; MaxScore=400000; creditsGagne=8; cred = cred+creditsGagne; }
		else 		{ 	XPlevelInf=255;	XPlevelSup=285; MaxScore=500000; creditsGagne=9; cred = cred+creditsGagne; }

		aWebservice.setMoney(creditsGagne, "gain partie");
		editor.putInt("cred", cred);
		editor.commit();

		textNbCredits.setText(""+cred);
		// linear interpolation of the XP between the bounds of the score bracket
		return (XPlevelSup-XPlevelInf)*newScore/MaxScore+XPlevelInf;
	}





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
					// defilementCamera is not reset in this class, so once it passes 800 a later call skips
					// the scroll and lays the screen out on the first tick.
					if (defilementCamera <= 800) {
						camera.setCenter(240, 400-defilementCamera);
						defilementCamera++;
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

	/**
	 * Elements to display in 'Classement' window
	 */
	public void afficherEcranClassement() {

		afficherEcranGameMenu();

		// Players below level 3 get screen code 12 instead of 10, so the same board is tracked as
		// a different screen.
		if (level >= 3) {
			numEcran = 10;
		} else {
			numEcran = 12;
		}

		boardTournoi.setPosition(15, 191);
		barTournoi.setPosition(34, 219);
		boutonSonMusic.setPosition(404, 204);

		textTournoiSemaine.setPosition(38, 199);
		textTempsRestant.setPosition(50, 240);
		setClassementVisible();

	}

	/**
	 * Elements to display in 'Best Score Semaine' window
	 */
	public void afficherEcranBestScoreSemaine() {

		afficherEcranGameMenu();

		if (level >= 3) {
			numEcran = 10;
		} else {
			numEcran = 12;
		}

		boutonSonMusic.setPosition(409.5f, 192);

		// The centring pattern used throughout is (480 - width) / 2. For example, a 200-wide text
		// gets x = 140.
		textBestScoreSemaine1.setPosition((480 - textBestScoreSemaine1.getWidth()) / 2, 230);
		textBestScoreSemaine2.setPosition((480 - textBestScoreSemaine2.getWidth()) / 2, 262);

		textBestScoreSemaine3.setText(bestScore+"");
		textBestScoreSemaine3.setPosition((480 - textBestScoreSemaine3.getWidth()) / 2, 315);

		textConnect1.setPosition((480 - textConnect1.getWidth()) / 2, 435);
		textConnect2.setPosition((480 - textConnect2.getWidth()) / 2, 465);
		textConnect3.setPosition((480 - textConnect3.getWidth()) / 2, 495);

		boutonAccep.setPosition((480 - boutonAccep.getWidth()) / 2, 535);
		// Centred horizontally then moved 34 left, and centred vertically on boutonAccep so the
		// label sits on the button.
		textPartage6.setPosition((480 - textPartage6.getWidth()) / 2 - 34, boutonAccep.getY() + boutonAccep.getHeight() / 2 - textPartage6.getHeight() / 2);

	}

	/**
	 * Elements to display in 'Defis' window
	 */
	public void afficherEcranDefis() {

		afficherEcranGameMenu();

		boutonQuit.setPosition(25, 192);

		// The challenge total is fixed at 36 in the displayed count.
		textDefis1.setText(getString(R.string.textDefis) + " " + nbDefiRealiseTotal + "/36");
		textDefis1.setPosition((480 - textDefis1.getWidth()) / 2, 210);
		setDefisVisible();

	}

	/**
	 * Elements to display in 'Result' window
	 */
	public void afficherEcranResult() {

		afficherEcranGameMenu();
		setPhotoTournoiVisible();

		numEcran = 17;
		// Cleared when the result screen is shown, so the weekly result is displayed once per flag
		// set.
		resultatSemaine = false;

		// Each photo is downloaded off the UI thread by afficherPhoto. An empty URL skips the
		// download, so that slot keeps whatever image it had.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (!resultUrl1.equals("")) {
					afficherPhoto(photoUser1, resultUrl1);
				}

				if (!resultUrl2.equals("")) {
					afficherPhoto(photoUser2, resultUrl2);
				}

				if (!resultUrl3.equals("")) {
					afficherPhoto(photoUser3, resultUrl3);
				}

			}
		});

		// Podium order: 2nd place goes on the left, 1st in the middle and 3rd on the right. The
		// slot layout below follows this order.
		textResult3.setText(resultScore2 + "");
		textResult4.setText(resultName2 + "");

		textResult5.setText(resultScore1 + "");
		textResult6.setText(resultName1 + "");

		textResult7.setText(resultScore3 + "");
		textResult8.setText(resultName3 + "");

		if (resultPosUser == 1) {
			textResult9.setText(getString(R.string.textResult3) + " " + getString(R.string.textResult3_1));
			textResult10.setText(getString(R.string.textResult4) + " " + resultScoreUser + " !");
		} else if (resultPosUser == 2) {
			textResult9.setText(getString(R.string.textResult3) + " " + getString(R.string.textResult3_2));
			textResult10.setText(getString(R.string.textResult4) + " " + resultScoreUser + " !");
		} else if (resultPosUser == 3) {
			textResult9.setText(getString(R.string.textResult3) + " " + getString(R.string.textResult3_3));
			textResult10.setText(getString(R.string.textResult4) + " " + resultScoreUser + " !");
		} else {
			textResult9.setText(getString(R.string.textResult5) + "");
			textResult10.setText(getString(R.string.textResult6) + "");
		}

		boutonQuit.setPosition(25, 192);
		podium.setPosition((480 - podium.getWidth()) / 2, 410);

		textResult1.setPosition((480 - textResult1.getWidth()) / 2, 215);
		textResult2.setPosition((480 - textResult2.getWidth()) / 2, 248);

		// Left podium slot, centred in the left half (0..240).
		textResult3.setPosition((240 - textResult3.getWidth()) / 2, 432);
		textResult4.setPosition((240 - textResult4.getWidth()) / 2, 452);

		// Centre slot, higher than the side slots (y 367 versus 432 and 447).
		textResult5.setPosition((480 - textResult5.getWidth()) / 2, 367);
		textResult6.setPosition((480 - textResult6.getWidth()) / 2, 387);

		// Right podium slot, centred in the right half (240..480).
		textResult7.setPosition((240 - textResult7.getWidth()) / 2 + 240, 447);
		textResult8.setPosition((240 - textResult8.getWidth()) / 2 + 240, 467);

		textResult9.setPosition((480 - textResult9.getWidth()) / 2, 560);
		textResult10.setPosition((480 - textResult10.getWidth()) / 2, 590);

	}

	/**
	 * Elements to display in 'Monde' window
	 */
	public void afficherEcranMonde() {

		afficherEcranGameMenu();

		boutonQuit.setPosition(25, 192);

		textMonde1.setPosition((480 - textMonde1.getWidth()) / 2, 242);
		textMonde2.setPosition((480 - textMonde2.getWidth()) / 2, 285);

		setMondeVisible();

	}

	/**
	 * Board used by the 'Credits' window
	 */
	public void afficherEcranGameMenu2() {

		elementsBoard();

		// Location ecran 2
		boardGameMenu.setPosition(0, 0);
		fondGameMenu2.setPosition(0, 104);

		boutonQuit.setPosition(25.5f, 132);

	}

	/**
	 * Elements to display in 'Credits' window
	 */
	public void afficherEcranCredits() {

		afficherEcranGameMenu2();

		textCredits1.setPosition((480 - textCredits1.getWidth()) / 2, 132);
		textCredits2.setPosition((480 - textCredits2.getWidth()) / 2, 178);

		if(!noPub){
			boutonEnleverPub.setPosition(486 - boutonEnleverPub.getWidth(), 712);
			textNoPubs.setPosition(boutonEnleverPub.getX() + boutonEnleverPub.getWidth() / 2 - textNoPubs.getWidth() / 2 - 3, boutonEnleverPub.getHeight() / 2 + 712 - textNoPubs.getHeight() / 2);
		}

		rectCredits.setPosition(39, 243);

		// Expects barCredits, shopCredits and prixCredits to hold at least 6 entries each. The
		// rows are 74 apart; for example, row 5 bar y = 247 + 5 * 74 = 617.
		for (int i = 0; i < 6; i++) {
			barCredits[i].setPosition(37, 247 + i * 74);
			shopCredits[i].setPosition(326, 250 + i * 74);
			// The price is centred on x = 198 and vertically on its row's bar.
			prixCredits[i].setPosition(198 - prixCredits[i].getWidth() / 2, 247 + barCredits[i].getHeight() / 2 - prixCredits[i].getHeight() / 2 + i * 74);
		}

		bandeauPack6.setPosition(105, 661);
		// Centred on the banner, moved 8 to the right (113 rather than 105).
		textBandeauPack6.setPosition(113 + bandeauPack6.getWidth() / 2 - textBandeauPack6.getWidth() / 2, 661 + bandeauPack6.getHeight() / 2 - textBandeauPack6.getHeight() / 2);

		packPiece1.setPosition(17, 245);
		packPiece2.setPosition(17, 322);
		packPiece3.setPosition(17, 392);
		packPiece4.setPosition(17, 474);
		packPiece5.setPosition(17, 543);
		packPiece6.setPosition(17, 617);

	}

	//----------------------------XP--------------------------------------------------------------------
	/**
	 * Sets the xp bounds of the current level and the credits won on reaching it
	 */
	public void determinerXpPlafond() {

		if (level == 1) {
			xpPlafond = 34;
			xpPlafondPrec = 0;
			creditsGainLevel = 8;
		} else if (level == 2) {
			xpPlafond = 169;
			xpPlafondPrec = 34;
			creditsGainLevel = 10;
		} else if (level == 3) {
			xpPlafond = 522;
			xpPlafondPrec = 169;
			creditsGainLevel = 12;
		} else if (level == 4) {
			xpPlafond = 1261;
			xpPlafondPrec = 522;
			creditsGainLevel = 14;
		} else if (level == 5) {
			xpPlafond = 2604;
			xpPlafondPrec = 1261;
			creditsGainLevel = 16;
		} else if (level == 6) {
			xpPlafond = 4820;
			xpPlafondPrec = 2604;
			creditsGainLevel = 18;
		} else if (level == 7) {
			xpPlafond = 8228;
			xpPlafondPrec = 4820;
			creditsGainLevel = 20;
		} else if (level == 8) {
			xpPlafond = 13197;
			xpPlafondPrec = 8228;
			creditsGainLevel = 22;
		} else if (level == 9) {
			xpPlafond = 20147;
			xpPlafondPrec = 13197;
			creditsGainLevel = 24;
		} else if (level == 10) {
			xpPlafond = 27869;
			xpPlafondPrec = 20147;
			creditsGainLevel = 26;
		} else if (level == 11) {
			xpPlafond = 36363;
			xpPlafondPrec = 27869;
			creditsGainLevel = 28;
		} else if (level == 12) {
			xpPlafond = 45103;
			xpPlafondPrec = 36363;
			creditsGainLevel = 30;
		} else if (level == 13) {
			xpPlafond = 53843;
			xpPlafondPrec = 45103;
			creditsGainLevel = 32;
		} else if (level == 14) {
			xpPlafond = 62583;
			xpPlafondPrec = 53843;
			creditsGainLevel = 34;
		} else if (level == 15) {
			xpPlafond = 71323;
			xpPlafondPrec = 62583;
			creditsGainLevel = 36;
		} else if (level == 16) {
			xpPlafond = 80063;
			xpPlafondPrec = 71323;
			creditsGainLevel = 38;
		} else if (level == 17) {
			xpPlafond = 88803;
			xpPlafondPrec = 80063;
			creditsGainLevel = 40;
		} else if (level == 18) {
			xpPlafond = 97543;
			xpPlafondPrec = 88803;
			creditsGainLevel = 40;
		} else if (level == 19) {
			xpPlafond = 106283;
			xpPlafondPrec = 97543;
			creditsGainLevel = 40;
		} else if (level == 20) {
			xpPlafond = 115023;
			xpPlafondPrec = 106283;
			creditsGainLevel = 40;
		} else if (level == 21) {
			xpPlafond = 123763;
			xpPlafondPrec = 115023;
			creditsGainLevel = 40;
		} else if (level == 22) {
			xpPlafond = 132503;
			xpPlafondPrec = 123763;
			creditsGainLevel = 40;
		} else if (level == 23) {
			xpPlafond = 141243;
			xpPlafondPrec = 132503;
			creditsGainLevel = 40;
		} else if (level == 24) {
			xpPlafond = 149983;
			xpPlafondPrec = 141243;
			creditsGainLevel = 40;
		} else if (level == 25) {
			xpPlafond = 158723;
			xpPlafondPrec = 149983;
			creditsGainLevel = 40;
		} else if (level == 26) {
			xpPlafond = 167463;
			xpPlafondPrec = 158723;
			creditsGainLevel = 40;
		} else if (level == 27) {
			xpPlafond = 176203;
			xpPlafondPrec = 167463;
			creditsGainLevel = 40;
		} else if (level == 28) {
			xpPlafond = 184943;
			xpPlafondPrec = 176203;
			creditsGainLevel = 40;
		} else if (level == 29) {
			xpPlafond = 193683;
			xpPlafondPrec = 184943;
			creditsGainLevel = 40;
		} else if (level == 30) {
			xpPlafond = 202423;
			xpPlafondPrec = 193683;
			creditsGainLevel = 40;
		} else if (level == 31) {
			xpPlafond = 211163;
			xpPlafondPrec = 202423;
			creditsGainLevel = 40;
		} else if (level == 32) {
			xpPlafond = 219903;
			xpPlafondPrec = 211163;
			creditsGainLevel = 40;
		} else if (level == 33) {
			xpPlafond = 228643;
			xpPlafondPrec = 219903;
			creditsGainLevel = 40;
		} else if (level == 34) {
			xpPlafond = 237383;
			xpPlafondPrec = 228643;
			creditsGainLevel = 40;
		} else if (level == 35) {
			xpPlafond = 246123;
			xpPlafondPrec = 237383;
			creditsGainLevel = 40;
		} else if (level == 36) {
			xpPlafond = 254863;
			xpPlafondPrec = 246123;
			creditsGainLevel = 40;
		} else if (level == 37) {
			xpPlafond = 263603;
			xpPlafondPrec = 254863;
			creditsGainLevel = 40;
		} else if (level == 38) {
			xpPlafond = 272343;
			xpPlafondPrec = 263603;
			creditsGainLevel = 40;
		} else if (level == 39) {
			xpPlafond = 281083;
			xpPlafondPrec = 272343;
			creditsGainLevel = 40;
		} else if (level == 40) {
			xpPlafond = 289823;
			xpPlafondPrec = 281083;
			creditsGainLevel = 40;
		} else if (level == 41) {
			xpPlafond = 298563;
			xpPlafondPrec = 289823;
			creditsGainLevel = 40;
		} else if (level == 42) {
			xpPlafond = 307303;
			xpPlafondPrec = 298563;
			creditsGainLevel = 40;
		} else if (level == 43) {
			xpPlafond = 316043;
			xpPlafondPrec = 307303;
			creditsGainLevel = 40;
		} else if (level == 44) {
			xpPlafond = 324783;
			xpPlafondPrec = 316043;
			creditsGainLevel = 40;
		} else if (level == 45) {
			xpPlafond = 333523;
			xpPlafondPrec = 324783;
			creditsGainLevel = 40;
		} else {
			xpPlafond = 333523;
			xpPlafondPrec = 333523;
			creditsGainLevel = 40;
		}

	}

	/**
	 * Needs determinerXpPlafond to have run for the current level first, since it uses that
	 * level's bounds. Example at level 2 with xp 100: (100 - 34) / (169 - 34) = 48.9%, so the bar
	 * width is 113 * 48.9 / 100 ≈ 55.
	 */
	public void calculerPourcentageXp() {

		// The casts to float keep the fraction from being truncated to 0 by integer division.
		// Past the last level both bounds are equal, and the bar stays full.
		pourcentage = xpPlafond == xpPlafondPrec ? 100 : ((float)(xp - xpPlafondPrec) / (float)(xpPlafond - xpPlafondPrec)) * 100;
		// A full bar is 113 wide and 20 high.
		barXp.setSize((113 * pourcentage) / 100, 20);

	}

	public void afficherEcranBoosts() {
		// The out-of-lives screen is shown only when online, and not with unlimited lives (bought
		// with no heart left). Offline, the boost screen opens even with zero hearts.
		if ((nbCoeur <= 0 && !vieIllimite && NetworkState.getNetworkType(this) != NetworkState.NetworkType.TYPE_NOT_CONNECTED)) {
			afficherEcranPlusDeVie();
		} else {
			afficherEcranGameMenu2();
			// Set after afficherEcranGameMenu2 so that any screen id it assigns is replaced.
			numEcran = 12;
			rectCredits.setPosition(39f, 243f);
			boutonPlay.setPosition(334.5f, 657f);
			// Centres the label inside the button. For example, a 120 wide button and a 60 wide
			// label give x = 334.5 + 60 - 30 = 364.5.
			textJouer.setPosition(boutonPlay.getX() + (boutonPlay.getWidth() / 2)- (textJouer.getWidth() /2), boutonPlay.getY() + ((boutonPlay.getHeight() - textJouer.getHeight())/2));
			// Centres on the 480 wide screen, so a 200 wide text sits at x = 140.
			textBonus.setPosition((480 - textBonus.getWidth()) / 2, 165f);
			porteBoosts.setPosition(27, 677);
			// The three slots are at x 48, 123 and 194, all at y 688. Any value outside 1 to 8
			// places nothing. If two slots hold the same boost, the later slot's position wins.
			if (emplBoost1 == 1) {			imageBoost1.setPosition(48, 688);
			} else if (emplBoost1 == 2) {	imageBoost2.setPosition(48, 688);
			} else if (emplBoost1 == 3) {	imageBoost3.setPosition(48, 688);
			} else if (emplBoost1 == 4) {	imageBoost4.setPosition(48, 688);
			} else if (emplBoost1 == 5) {	imageBoost5.setPosition(48, 688);
			} else if (emplBoost1 == 6) {	imageBoost6.setPosition(48, 688);
			} else if (emplBoost1 == 7) {	imageBoost7.setPosition(48, 688);
			} else if (emplBoost1 == 8) {	imageBoost8.setPosition(48, 688);
			}
			if (emplBoost2 == 1) {			imageBoost1.setPosition(123, 688);
			} else if (emplBoost2 == 2) {	imageBoost2.setPosition(123, 688);
			} else if (emplBoost2 == 3) {	imageBoost3.setPosition(123, 688);
			} else if (emplBoost2 == 4) {	imageBoost4.setPosition(123, 688);
			} else if (emplBoost2 == 5) {	imageBoost5.setPosition(123, 688);
			} else if (emplBoost2 == 6) {	imageBoost6.setPosition(123, 688);
			} else if (emplBoost2 == 7) {	imageBoost7.setPosition(123, 688);
			} else if (emplBoost2 == 8) {	imageBoost8.setPosition(123, 688);
			}
			if (emplBoost3 == 1) {			imageBoost1.setPosition(194, 688);
			} else if (emplBoost3 == 2) {	imageBoost2.setPosition(194, 688);
			} else if (emplBoost3 == 3) {	imageBoost3.setPosition(194, 688);
			} else if (emplBoost3 == 4) {	imageBoost4.setPosition(194, 688);
			} else if (emplBoost3 == 5) {	imageBoost5.setPosition(194, 688);
			} else if (emplBoost3 == 6) {	imageBoost6.setPosition(194, 688);
			} else if (emplBoost3 == 7) {	imageBoost7.setPosition(194, 688);
			} else if (emplBoost3 == 8) {	imageBoost8.setPosition(194, 688);
			}
		
			
			// Android views may only be changed on the UI thread. When this is called from another
			// thread, the runnable runs later, so it may finish after setBoostsVisible.
			runOnUiThread(new Runnable() {
			    public void run() {
			    	// Boosts 5 to 8 unlock at levels 6, 8, 9 and 12. A locked boost shows its
			    	// level text and padlock and hides its button; an unlocked one does the
			    	// reverse. Entries 0 to 4 are not touched here, but each array needs at least
			    	// 9 entries.
			    	if (level < 6) {
						textNivBoost[5].setVisibility(View.VISIBLE);
						textNivBoost[6].setVisibility(View.VISIBLE);
						textNivBoost[7].setVisibility(View.VISIBLE);
						textNivBoost[8].setVisibility(View.VISIBLE);
						
						imageCadenaBoost[5].setVisibility(View.VISIBLE);
						imageCadenaBoost[6].setVisibility(View.VISIBLE);
						imageCadenaBoost[7].setVisibility(View.VISIBLE);
						imageCadenaBoost[8].setVisibility(View.VISIBLE);
						
						imageBoutonBoosts[5].setVisibility(View.GONE);
						imageBoutonBoosts[6].setVisibility(View.GONE);
						imageBoutonBoosts[7].setVisibility(View.GONE);
						imageBoutonBoosts[8].setVisibility(View.GONE);
						
					} else if (level < 8) {
						textNivBoost[5].setVisibility(View.GONE);
						textNivBoost[6].setVisibility(View.VISIBLE);
						textNivBoost[7].setVisibility(View.VISIBLE);
						textNivBoost[8].setVisibility(View.VISIBLE);
						
						imageCadenaBoost[5].setVisibility(View.GONE);
						imageCadenaBoost[6].setVisibility(View.VISIBLE);
						imageCadenaBoost[7].setVisibility(View.VISIBLE);
						imageCadenaBoost[8].setVisibility(View.VISIBLE);
						
						imageBoutonBoosts[5].setVisibility(View.VISIBLE);
						imageBoutonBoosts[6].setVisibility(View.GONE);
						imageBoutonBoosts[7].setVisibility(View.GONE);
						imageBoutonBoosts[8].setVisibility(View.GONE);
					} else if (level < 9) {
						textNivBoost[5].setVisibility(View.GONE);
						textNivBoost[6].setVisibility(View.GONE);
						textNivBoost[7].setVisibility(View.VISIBLE);
						textNivBoost[8].setVisibility(View.VISIBLE);
						
						imageCadenaBoost[5].setVisibility(View.GONE);
						imageCadenaBoost[6].setVisibility(View.GONE);
						imageCadenaBoost[7].setVisibility(View.VISIBLE);
						imageCadenaBoost[8].setVisibility(View.VISIBLE);
						
						imageBoutonBoosts[5].setVisibility(View.VISIBLE);
						imageBoutonBoosts[6].setVisibility(View.VISIBLE);
						imageBoutonBoosts[7].setVisibility(View.GONE);
						imageBoutonBoosts[8].setVisibility(View.GONE);
					} else if (level < 12) {
						textNivBoost[5].setVisibility(View.GONE);
						textNivBoost[6].setVisibility(View.GONE);
						textNivBoost[7].setVisibility(View.GONE);
						textNivBoost[8].setVisibility(View.VISIBLE);
						
						imageCadenaBoost[5].setVisibility(View.GONE);
						imageCadenaBoost[6].setVisibility(View.GONE);
						imageCadenaBoost[7].setVisibility(View.GONE);
						imageCadenaBoost[8].setVisibility(View.VISIBLE);
						
						imageBoutonBoosts[5].setVisibility(View.VISIBLE);
						imageBoutonBoosts[6].setVisibility(View.VISIBLE);
						imageBoutonBoosts[7].setVisibility(View.VISIBLE);
						imageBoutonBoosts[8].setVisibility(View.GONE);
					} else {
						textNivBoost[5].setVisibility(View.GONE);
						textNivBoost[6].setVisibility(View.GONE);
						textNivBoost[7].setVisibility(View.GONE);
						textNivBoost[8].setVisibility(View.GONE);
						
						imageCadenaBoost[5].setVisibility(View.GONE);
						imageCadenaBoost[6].setVisibility(View.GONE);
						imageCadenaBoost[7].setVisibility(View.GONE);
						imageCadenaBoost[8].setVisibility(View.GONE);
						imageBoutonBoosts[5].setVisibility(View.VISIBLE);
						imageBoutonBoosts[6].setVisibility(View.VISIBLE);
						imageBoutonBoosts[7].setVisibility(View.VISIBLE);
						imageBoutonBoosts[8].setVisibility(View.VISIBLE);
					}
			    }
			});
			setBoostsVisible();	
		}
	}

	/**
	 * Common base for every end screen: clears the screen, then puts the background back at the
	 * origin.
	 */
	public void afficherEcranGameMenu3() {
		viderEcran();
		fondGameMenu3.setPosition(0, 0);
	}

	public void afficherEcranLevel() {
		if (sonsFx) sonReussite1.play();
		afficherEcranGameMenu3();
		typePublication = 4;
		numEcran = 17;
		scout.setPosition(-15, -22);
		textEcranLevel1.setPosition((480 - textEcranLevel1.getWidth()) / 2, 230);
		textEcranLevel2.setText(this.getString(R.string.textLevel) + " " + level);
		textEcranLevel2.setPosition((480 - textEcranLevel2.getWidth()) / 2, 262);
		// The bonus is level - 1 percent, so level 5 shows "BONUS SCORE + 4 %".
		textEcranLevel3.setText("BONUS SCORE + " + (level-1) + " %");
		textEcranLevel3.setPosition((480 - textEcranLevel3.getWidth()) / 2, 314);
		piece.setPosition(310, 360);
		textEcranLevel4.setText("+" + creditsGainLevel);
		textEcranLevel4.setRotation(7f);
		textEcranLevel4.setPosition(364, 380);
		oiseauB1.setPosition(3, 327);
		oiseauR1.setPosition(346, 242);
		// Frame 5 is held for 200 ms, giving a 1200 ms cycle. The loop count is so large that it
		// plays for the whole time the screen is up.
		scout.animate(new long[] { 100, 100, 100, 100, 100, 200, 100, 100, 100, 100, 100}, new int[] {0,1,2,3,4,5,4,3,2,1,0}, 999999999);
		// A 240 ms flap cycle. The red bird below uses the same timing.
		oiseauB1.animate(new long[] { 40, 40, 80, 40, 40}, new int[] {0,1,2,1,0}, 999999999);
		oiseauR1.animate(new long[] { 40, 40, 80, 40, 40}, new int[] {0,1,2,1,0}, 999999999);
		boutonPartager.setPosition(240 - boutonPartager.getWidth() / 2, 430);
		textFinDePartie5.setText("" + this.getString(R.string.textPartager));
		// The label is centred on fixed offsets (100.5, 34) rather than on the button size, so
		// these must change if the button artwork changes.
		textFinDePartie5.setPosition(boutonPartager.getX() + 100.5f - textFinDePartie5.getWidth()/2, boutonPartager.getY() + 34 - textFinDePartie5.getHeight()/2);
		boutonContinuer2.setPosition(240 - boutonContinuer2.getWidth() / 2, 510);
		textFinDePartie6.setText("" + this.getString(R.string.textContinuer));
		textFinDePartie6.setPosition(boutonContinuer2.getX() + 104f - textFinDePartie6.getWidth()/2, boutonContinuer2.getY() + 30 - textFinDePartie6.getHeight()/2);

		//Level 3
		if (level == 3) {
			// Only levels 3, 5, 7 and 10 show an unlock panel. Each uses the same layout and
			// differs only in its icon and text.
			panneauLevel.setPosition(240 - panneauLevel.getWidth() / 2, 615);
			iconBoosts.setPosition(240 - iconBoosts.getWidth() / 2, 675);
			textEcranLevel5.setPosition(240 - textEcranLevel5.getWidth() / 2, 646);
			textEcranLevel6.setText("" + this.getString(R.string.textEcranLevel7));
			textEcranLevel6.setPosition(240 - textEcranLevel6.getWidth() / 2, 751);
		}
		// level 5
		else if (level == 5) {
			panneauLevel.setPosition(240 - panneauLevel.getWidth() / 2, 615);
			iconContrats.setPosition(240 - iconContrats.getWidth() / 2, 675);
			textEcranLevel5.setPosition(240 - textEcranLevel5.getWidth() / 2, 646);
			textEcranLevel6.setText("" + this.getString(R.string.textEcranLevel8));
			textEcranLevel6.setPosition(240 - textEcranLevel6.getWidth() / 2, 751);
		}
		// Level 7
		else if (level == 7) {
			panneauLevel.setPosition(240 - panneauLevel.getWidth() / 2, 615);
			descriptionAEC.setPosition(240 - descriptionAEC.getWidth() / 2, 675);
			textEcranLevel5.setPosition(240 - textEcranLevel5.getWidth() / 2, 646);
			textEcranLevel6.setText("" + this.getString(R.string.textEcranLevel6));
			textEcranLevel6.setPosition(240 - textEcranLevel6.getWidth() / 2, 751);
		}
		//level 10
		else if (level == 10) {
			panneauLevel.setPosition(240 - panneauLevel.getWidth() / 2, 615);
			iconMondes.setPosition(240 - iconMondes.getWidth() / 2, 675);
			textEcranLevel5.setPosition(240 - textEcranLevel5.getWidth() / 2, 646);
			textEcranLevel6.setText("" + this.getString(R.string.textEcranLevel9));
			textEcranLevel6.setPosition(240 - textEcranLevel6.getWidth() / 2, 751);
		}
		// Runs last, for every level, after the screen has been laid out.
		determinerXpPlafond();
	}

	public void afficherEcranChallengeReussi() {
		if (sonsFx) sonReussite1.play();
		afficherEcranGameMenu3();
		// Nothing in these methods sets this back to false.
		ecranChallengeAffiche = true;
		numEcran = 17;
		typePublication = 3;
		scout.setPosition(-15, -22);
		oiseauB1.setPosition(8, 383);
		oiseauR1.setPosition(346, 282);
		textEcranChallengeReussi1.setPosition((480 - textEcranChallengeReussi1.getWidth()) / 2, 230);
		textEcranChallengeReussi2.setPosition((480 - textEcranChallengeReussi2.getWidth()) / 2, 262);
		// posActuel counts from 1, so claName needs at least posActuel entries. The default of 50
		// needs 50, and 0 would throw.
		textEcranChallengeReussi3.setText(this.getString(R.string.textDefi) + " " + claName[posActuel-1].getText().toString());
		textEcranChallengeReussi3.setPosition((480 - textEcranChallengeReussi3.getWidth()) / 2, 304);
		boutonPartager.setPosition(240 - boutonPartager.getWidth() / 2, 550);	
		textFinDePartie5.setText("" + this.getString(R.string.textPartager));
		textFinDePartie5.setPosition(boutonPartager.getX() + 100.5f - textFinDePartie5.getWidth()/2, boutonPartager.getY() + 34 - textFinDePartie5.getHeight()/2);
		boutonContinuer2.setPosition(240 - boutonContinuer2.getWidth() / 2, 630);
		textFinDePartie6.setText("" + this.getString(R.string.textContinuer));
		textFinDePartie6.setPosition(boutonContinuer2.getX() + 104f - textFinDePartie6.getWidth()/2, boutonContinuer2.getY() + 30 - textFinDePartie6.getHeight()/2);
	}
	
	public void afficherEcranBestScore() {
		if (sonsFx) sonReussite1.play();
		afficherEcranGameMenu3();
		typePublication = 2;
		numEcran = 17;
		textEcranBestScore1.setPosition((480 - textEcranBestScore1.getWidth()) / 2, 240);
		textEcranBestScore2.setPosition((480 - textEcranBestScore2.getWidth()) / 2, 294); 
		textEcranBestScore3.setText("" + bestScore);
		textEcranBestScore3.setPosition((480 - textEcranBestScore3.getWidth()) / 2, 342);

		// This screen uses scoutBis. The level and challenge screens use scout.
		scoutBis.setPosition(-15, -22);
		oiseauB1.setPosition(0, 353);
		oiseauR1.setPosition(346, 282);

		boutonPartager.setPosition(240 - boutonPartager.getWidth() / 2, 430);
		textFinDePartie5.setText("" + this.getString(R.string.textPartager));
		textFinDePartie5.setPosition(boutonPartager.getX() + 100.5f - textFinDePartie5.getWidth()/2, boutonPartager.getY() + 34 - textFinDePartie5.getHeight()/2);
		boutonContinuer2.setPosition(240 - boutonContinuer2.getWidth() / 2, 510);
		textFinDePartie6.setText("" + this.getString(R.string.textContinuer));
		textFinDePartie6.setPosition(boutonContinuer2.getX() + 104f - textFinDePartie6.getWidth()/2, boutonContinuer2.getY() + 30 - textFinDePartie6.getHeight()/2);
	}

	public void afficherEcranBadge() {
		if (sonsFx) {
			sonReussite1.play();
		}
		afficherEcranGameMenu3() ;
		// mise à jour de l'ecran 
		ecranBadgeAffiche=true;
		// 17 is set after afficherEcranGameMenu3, so it wins over any screen number set there.
		// redirectionEcran maps 17 to redirectionAffichage, not back to this screen.
		numEcran=17;
		typePublication=5;
		scoutBis.setPosition(-15f, -22f);
		// Screen width is 480, so (480 - width)/2 centres horizontally. For example, a 200 px
		// sprite lands at x=140.
		cercle.setPosition((480 - cercle.getWidth())/2 , 170);
		textEcranBestScore1.setPosition((480 - textEcranBestScore1.getWidth())/2, 240);
		oiseauB2.setPosition(40, 145);
		oiseauR2.setPosition(277,145);
		fileMedaille.setPosition(87, 230);
		fileBisMedaille.setPosition(250, 230);
		textEcranBadge2.setPosition((480 - textEcranBadge2.getWidth())/2, 455);
		textEcranBadge3.setPosition((480 - textEcranBadge3.getWidth())/2, 472);
		boutonPartager.setPosition(240 - boutonPartager.getWidth()/2, 550);
		textFinDePartie5.setText(""+getString(R.string.textPartager));
		// The label is centred on the point 100.5, 34 inside the button. Its width is read after
		// setText because it changes with the text.
		textFinDePartie5.setPosition(boutonPartager.getX() + 100.5f- textFinDePartie5.getWidth()/2, boutonPartager.getY() + 34f - textFinDePartie5.getHeight()/2);
		boutonContinuer2.setPosition(240 - boutonContinuer2.getWidth()/2, 630);
		textFinDePartie6.setText(""+getString(R.string.textContinuer));
		textFinDePartie6.setPosition(boutonContinuer2.getX() + 104f - textFinDePartie6.getWidth()/2, boutonContinuer2.getY() + 30f - textFinDePartie6.getHeight()/2);
		// Only positions 1 to 3 pick a medal texture and caption. Any other value, including the
		// default 50, keeps the previous ones.
		if (posActuel==1) {
			medailleTR.setTexturePosition(740, 588);
			textEcranBadge1.setText(""+getString(R.string.textEcranBadge10));
		} else if (posActuel==2) {
			medailleTR.setTexturePosition(637, 588);
			textEcranBadge1.setText(""+getString(R.string.textEcranBadge11));
		} else if (posActuel==3) {
			medailleTR.setTexturePosition(534, 588);
			textEcranBadge1.setText(""+getString(R.string.textEcranBadge12));
		}
		medaille.setPosition((480 - medaille.getWidth())/2, 300);
		textEcranBadge1.setPosition((480 - textEcranBadge1.getWidth())/2, 425);
	}
	
	public void afficherEcranPlusDeVie() {
		viderEcran();
		ciel.setPosition(0, 0);
		cadrePlusDeVie.setPosition(-12,110);
		boutonQuit.setPosition(30, 30);
	
		// With unlimited lives the life-pack button and its label are not positioned here.
		if(vieIllimite!=true){
			boutonPackVie.setPosition((480-boutonPackVie.getWidth())/2, 645);
			textPackVie.setPosition((480-textPackVie.getWidth())/2,(645.5f + boutonPackVie.getHeight()/2 - textPackVie.getHeight()/2));
		}
		textPub1.setPosition((480-textPub1.getWidth())/2, 270);
		textPub2.setPosition((480-textPub2.getWidth())/2, 306);
		textPub3.setPosition((480-textPub3.getWidth())/2, 375);
		oiseauR1.setPosition(317, 81);
		oiseauB1.setPosition(-7, 509);
		elipsePub.setPosition((480-elipsePub.getWidth())/2, 363);
		boutonPub1.setPosition(240 - boutonPub1.getWidth()/2, 440);
		textPub4.setPosition(boutonPub1.getX() + boutonPub1.getWidth()/2 - textPub4.getWidth()/2, 467);
		textPub7.setPosition(boutonPub1.getX() + boutonPub1.getWidth()/2 -textPub7.getWidth()/2, 492);

	}
	
	//afficherEcranGame
	public void afficherEcranGame() {
		// With no hearts left the out-of-lives screen is shown only while a network is available
		// and lives are not unlimited; offline the game still starts and the decrement below takes
		// nbCoeur under zero.
		if((nbCoeur<=0) && !vieIllimite && (NetworkState.getNetworkType(this) != NetworkState.NetworkType.TYPE_NOT_CONNECTED)) {
			afficherEcranPlusDeVie();
		}
		else{
			// Rainbow progress as a percentage of 150 cases, and the cover shrinks as it grows.
			// For example, 75 cases give 50%, so the 140 px cover becomes 70 px wide and is 0 px
			// at 150 cases.
			pourcentageArcEnCiel = (((float)nbCaseAEC/150)*100);
			cacheArcEnCiel.setSize(140 - ((140 *pourcentageArcEnCiel)/100), 12);
			if (sonsMusic) {
				musicMenu.pause();
				musicMenu2.pause();
				if (monde == 1) {
					musicGame.resume();
				} else if (monde == 2) {
					musicGame2.resume();
				}
			}
			// A sound, so under the sound switch
			if (sonsFx) sonCoeur.play();
			// The heart is spent and committed at game start, before any play, so leaving a game
			// never refunds it.
			if(vieIllimite!=true)nbCoeur-- ;
			editor.putInt("nbCoeur", nbCoeur);
			editor.commit();
			viderEcran();
			fondMonde.setPosition(0,163);
			enteteMonde.setPosition(0, 0);
			emplacementBoost1.setPosition(9, -33);
			emplacementBoost2.setPosition(100, -33);
			emplacementBoost3.setPosition(190, -33);
			if(level>=7){
				emplacementArcEnCiel.setPosition(303,78);
			}
			else {
				iconArcEnCiel.setPosition(294,65);
				cadenas.setPosition(iconArcEnCiel.getX()+iconArcEnCiel.getWidth()/2-cadenas.getWidth()/2,iconArcEnCiel.getY()+iconArcEnCiel.getHeight()/2-cadenas.getHeight()/2);
				textNivCadenas.setPosition(cadenas.getX()+37,cadenas.getY()+7);
			}
			boutonSonFx.setSize(42, 42);
			boutonSonMusic.setSize(37, 37);
			boutonPause.setPosition(16, 729);
			boutonSonMusic.setPosition(66, 729);
			boutonSonFx.setPosition(114, 727);
			textScore.setText(score +"pts");
			textScore.setPosition(470 - textScore.getWidth(), 20);
			textScore2.setText(score +"pts");
			// Same score text as textScore, drawn 3 px lower.
			textScore2.setPosition(470 - textScore.getWidth(), 23);
			basecranjeuMonde.setPosition(0, 639);
			// Reset before the timer text and bar are drawn so they show a full 90 s.
			// initialiserParametresGame resets it again.
			timeInt = timeInitial;
			emplacementTemps.setPosition(16, 672);
			timeTxt.setText(""+timeInt/1000);
			timeTxt.setPosition(424.5f, 684);
			// Full time gives a 400 px bar: the fraction is scaled to 0 to 100, then by 4. For
			// example, 45000 of 90000 ms gives 200 px.
			barTemps.setSize((((float) timeInt/timeInitial)*100)*4, 41);
			barTemps.setPosition(emplacementTemps.getX() + 4.5f, 672.5f);
			// The cursor sits 8 px inside the bar's right end, so it follows the remaining time.
			curseur.setPosition(barTemps.getX() + barTemps.getWidth() -8, barTemps.getY()+15);


			//On Compte que les parties avec des boosts (incrementation de la variable au lancement d'une partie)
			if(emplBoost1!=0 || emplBoost2!=0 || emplBoost3!=0){ 
				nbPartieBoosts++;
				editor.putInt("nbPartieBoosts", nbPartieBoosts);
				editor.commit();

			}

			// Slot values 1 to 8 select spriteBoost1 to spriteBoost8 and 0 leaves the slot empty.
			// These reads must stay before the runnable below, which clears emplBoost1 to
			// emplBoost3.
			if(emplBoost1==1){
				spriteBoost1.setPosition(16.5f, 24);
			}else if(emplBoost1==2){
				spriteBoost2.setPosition(16.5f, 24);
			}else if(emplBoost1==3){
				spriteBoost3.setPosition(16.5f, 24);
			}else if(emplBoost1==4){
				spriteBoost4.setPosition(16.5f, 24);
			}else if(emplBoost1==5){
				spriteBoost5.setPosition(16.5f, 24);
			}else if(emplBoost1==6){
				spriteBoost6.setPosition(16.5f, 24);
			}else if(emplBoost1==7){
				spriteBoost7.setPosition(16.5f, 24);
			}else if(emplBoost1==8){
				spriteBoost8.setPosition(16.5f, 24);
			}


			if(emplBoost2==1){
				spriteBoost1.setPosition(108f, 24);
			}else if(emplBoost2==2){
				spriteBoost2.setPosition(108f, 24);
			}else if(emplBoost2==3){
				spriteBoost3.setPosition(108f, 24);
			}else if(emplBoost2==4){
				spriteBoost4.setPosition(108f, 24);
			}else if(emplBoost2==5){
				spriteBoost5.setPosition(108f, 24);
			}else if(emplBoost2==6){
				spriteBoost6.setPosition(108f, 24);
			}else if(emplBoost2==7){
				spriteBoost7.setPosition(108f, 24);
			}else if(emplBoost2==8){
				spriteBoost8.setPosition(108f, 24);
			}


			if(emplBoost3==1){
				spriteBoost1.setPosition(196.5f, 24);
			}else if(emplBoost3==2){
				spriteBoost2.setPosition(196.5f, 24);
			}else if(emplBoost3==3){
				spriteBoost3.setPosition(196.5f, 24);
			}else if(emplBoost3==4){
				spriteBoost4.setPosition(196.5f, 24);
			}else if(emplBoost3==5){
				spriteBoost5.setPosition(196.5f, 24);
			}else if(emplBoost3==6){
				spriteBoost6.setPosition(196.5f, 24);
			}else if(emplBoost3==7){
				spriteBoost7.setPosition(196.5f, 24);
			}else if(emplBoost3==8){
				spriteBoost8.setPosition(196.5f, 24);
			}


			escargot.setPosition(390, 727);
			//animation escargot
			if(monde==1){
				// World 1 loops frames 2 and 3, world 2 loops frames 0 and 1, each shown for 450
				// ms.
				escargot.animate(new long[]{450, 450}, 2, 3, true);
			}
			else if  (monde==2) {
				escargot.animate(new long[]{450, 450}, 0, 1, true);
			}
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() { 

					// Indices 1 to 8 are used, so both arrays need at least nine entries. Index 0
					// is never touched.
					for (int i=1;i<9;i++){
						imageBoutonBoosts[i].setVisibility(View.VISIBLE);
						imageCheckBoosts[i].setVisibility(10);
					}

					emplBoost1=0;
					emplBoost2=0;
					emplBoost3=0;

					// y=1000 is where this class parks sprites to hide them.
					imageBoost1.setPosition(0, 1000);
					imageBoost2.setPosition(0, 1000);
					imageBoost3.setPosition(0, 1000);
					imageBoost4.setPosition(0, 1000);
					imageBoost5.setPosition(0, 1000);
					imageBoost6.setPosition(0, 1000);
					imageBoost7.setPosition(0, 1000);
					imageBoost8.setPosition(0, 1000);
				}
			});
			// This is read after the boost placement above, so it is the slot position only if
			// boost 4 was chosen. Otherwise it is wherever spriteBoost4 last was.
			posInitCascadeX=spriteBoost4.getX();
			posInitCascadeY=spriteBoost4.getY();
			//init Des parametres de jeux
			initialiserParametresGame();
			
			// On a first game the pause screen opens instead of the start animation. Setting the
			// flag before start() keeps a later call from launching a second animation thread.
			if (premierePartie) {
				afficherEcranPause(noEcranPause);
			}else if (!threadAnimDepartLance) {
				threadAnimDepartLance=true;
				new Thread(threadAnimDepart).start();
			}
		}
	}
	
	public void deplacementEscargot() {
		// The snail moves 1 px left once every 36 calls: the counter runs 0 to 35 and the move
		// happens on the call that finds 35.
		if (cptEscargot == 35) {
			escargot.setPosition(escargot.getX()-1, escargot.getY());
			cptEscargot = 0;
		} else {
			cptEscargot++;
		}
	}
	
	public void initialiserParametresGame(){
		// init du bonus aide
		aide=false;
		afficherTapJoy=false;
		cptAide=0;

		nbCaseAEC=0;

		// nombre de pieces detruites
		nbPieceExplose=0;

		// nombre de pallier
		nbPallier=0;

		timeFlag1=0;
		timeFlag2=0;

		// Score
		score=0;
		textScore.setText(score +"pts");
		textScore.setPosition(470 - textScore.getWidth(), 20);
		textScore2.setText(score +"pts");
		textScore2.setPosition(470 - textScore2.getWidth(), 23);


		// init cred
		textNbCredits.setText(""+cred);
		// Credits text is updated but kept off screen during a game.
		textNbCredits.setPosition(0, 1000);
		// init time
		timeInt=timeInitial;

		// Deplacement max
		nbDeplacementMax = 0;

		//init distanceParcourue
		distanceParcourue = 0.0;

		// variable swap
		lastX = 0;
		lastY = 0;

		ecranChallengeAffiche=false;

		animationEnCours=false;
		deplacementCase=false;

		animInverse2Cases=false;
		animInverse1Case=false;
		partieStart=false;
		retourInversion=false;

		bonusEau=false;
		bonusGuepe=false;
		bonusTermite=false;
		bonusTornade=false;
		bonusTremblement=false;
		modeArcEnCiel=false;

		cascade.setPosition(0,1000);
		traitTransparent.setPosition(0,1000);

		initialiserPlateau();
		initialiserPlateau2();
		// The starting board is reworked until no alignment is possible, so a game never opens
		// with a ready-made match. This loop ends only when AlignementInitCases leaves none.
		while (isAlignementPossible() == true) {
			AlignementInitCases();
		}

		initPallierBonus();
	}
	
	/**
	 * Screen numbers 8, 9 and values outside 1 to 17 do nothing here.
	 */
	public void redirectionEcran() {
		if (numEcran==1) {
			afficherEcranPartage();

		}else if(numEcran==2){
			afficherEcranResult();
		}else if(numEcran==3){
			afficherEcranClassement();
		}else if(numEcran==4){
			afficherEcranBestScoreSemaine();
		}else if(numEcran==5){
			afficherEcranMonde();
		}else if(numEcran==6){
			afficherEcranDefis();
		}else if(numEcran==7){
			afficherEcranCredits();
		}else if(numEcran==10){
			afficherEcranBoosts();
		}else if(numEcran==11){
			afficherEcranPlusDeVie();
		}else if(numEcran==12){
			afficherEcranGame();
		}else if(numEcran==13){
			afficherEcranBestScore();
		}else if(numEcran==14){
			afficherEcranChallengeReussi();
		}else if(numEcran==15){
			afficherEcranLevel();
		}else if(numEcran==16){
			afficherEcranBadge();
		}else if(numEcran==17){
			redirectionAffichage();
		}

	}
	
	// Hides every screen element by moving it below the visible area.
	public void viderEcran() {
		// The grouped hiding helpers run first, then each remaining element is parked one by one.
		// Every field used below must be non-null, or clearing stops with an exception partway
		// through.
		setClassementInvisible();
		setDefisInvisible();
		setMondeInvisible();
		setBoostsInvisible();
		setPhotoInvisible();
		setPhotoTournoiInvisible();
		// Every element is parked at y = 1000 with x reset to 0. Code that shows an element again
		// must therefore set both coordinates, not just y.
		imageBoost1.setPosition(0, 1000);
		imageBoost2.setPosition(0, 1000);
		imageBoost3.setPosition(0, 1000);
		imageBoost4.setPosition(0, 1000);
		imageBoost5.setPosition(0, 1000);
		imageBoost6.setPosition(0, 1000);
		imageBoost7.setPosition(0, 1000);
		imageBoost8.setPosition(0, 1000);
		boutonFacebook.setPosition(0, 1000);
		boutonTwitter.setPosition(0, 1000);
		boutonGames.setPosition(0, 1000);
		boutonPlay.setPosition(0, 1000);
		porteBoosts.setPosition(0, 1000);
		textJouer.setPosition(0, 1000);
		fondMenu.setPosition(0, 1000);
		boutonAccep.setPosition(0, 1000);
		fondPartage.setPosition(0, 1000);
		textPartage1.setPosition(0, 1000);
		textPartage2.setPosition(0, 1000);
		textPartage3.setPosition(0, 1000);
		textPartage4.setPosition(0, 1000);
		textPartage5.setPosition(0, 1000);
		textPartage6.setPosition(0, 1000);
		boardGameMenu.setPosition(0, 1000);
		coeur1.setPosition(0, 1000);
		coeur2.setPosition(0, 1000);
		coeur3.setPosition(0, 1000);
		coeur4.setPosition(0, 1000);
		coeur5.setPosition(0, 1000);
		coeur6.setPosition(0, 1000);
		coeur7.setPosition(0, 1000);
		barXp.setPosition(0, 1000);
		// The sound buttons are set back to 51 by 50 before parking, so they start at that size
		// when shown again, whatever size they had before.
		boutonSonFx.setSize(51, 50);
		boutonSonFx.setPosition(0, 1000);
		boutonSonMusic.setSize(51, 50);
		boutonSonMusic.setPosition(0, 1000);
		boutonMondes.setPosition(0, 1000);
		boutonDefis.setPosition(0, 1000);
		fondGameMenu.setPosition(0, 1000);
		textLevel.setPosition(0, 1000);
		textXP.setPosition(0, 1000);
		textNbCredits.setPosition(0, 1000);
		boutonConnect.setPosition(0, 1000);
		textBestScoreSemaine1.setPosition(0, 1000);
		textBestScoreSemaine2.setPosition(0, 1000);
		textBestScoreSemaine3.setPosition(0, 1000);
		textConnect1.setPosition(0, 1000);
		textConnect2.setPosition(0, 1000);
		textConnect3.setPosition(0, 1000);
		boutonQuit.setPosition(0, 1000);
		rondDefis.setPosition(0, 1000);
		textDefis1.setPosition(0, 1000);
		textDefis2.setPosition(0, 1000);
		textMonde1.setPosition(0, 1000);
		textMonde2.setPosition(0, 1000);
		podium.setPosition(0, 1000);
		textResult1.setPosition(0, 1000);
		textResult2.setPosition(0, 1000);
		textResult3.setPosition(0, 1000);
		textResult4.setPosition(0, 1000);
		textResult5.setPosition(0, 1000);
		textResult6.setPosition(0, 1000);
		textResult7.setPosition(0, 1000);
		textResult8.setPosition(0, 1000);
		textResult9.setPosition(0, 1000);
		textResult10.setPosition(0, 1000);
		rectCredits.setPosition(0, 1000);		
		fondGameMenu2.setPosition(0, 1000);
		textCredits1.setPosition(0, 1000);
		// barCredits, shopCredits and prixCredits are walked in parallel and each needs at least 6
		// entries.
		for (int i=0;i<6;i++){
			barCredits[i].setPosition(0, 1000);
			shopCredits[i].setPosition(0, 1000);
			prixCredits[i].setPosition(0, 1000);
		}	
		packPiece1.setPosition(0, 1000);
		packPiece2.setPosition(0, 1000);
		packPiece3.setPosition(0, 1000);
		packPiece4.setPosition(0, 1000);
		packPiece5.setPosition(0, 1000);
		packPiece6.setPosition(0, 1000);
		bandeauPack6.setPosition(0, 1000);
		textBandeauPack6.setPosition(0, 1000);
		boutonEnleverPub.setPosition(0, 1000);
		textNoPubs.setPosition(0, 1000);
		textCredits2.setPosition(0, 1000);
		textBonus.setPosition(0, 1000);
		fondGameMenu3.setPosition(0, 1000);
		scout.setPosition(0, 1000);
		textEcranLevel1.setPosition(0, 1000);
		textEcranLevel2.setPosition(0, 1000);
		textEcranLevel3.setPosition(0, 1000);
		textEcranLevel4.setPosition(0, 1000);
		textEcranLevel5.setPosition(0, 1000);
		textEcranLevel6.setPosition(0, 1000);
		piece.setPosition(0, 1000);
		oiseauB1.setPosition(0, 1000);
		oiseauR1.setPosition(0, 1000);
		scoutBis.setPosition(0, 1000);
		textEcranChallengeReussi1.setPosition(0, 1000);
		textEcranChallengeReussi2.setPosition(0, 1000);
		textEcranChallengeReussi3.setPosition(0, 1000);
		textEcranBestScore1.setPosition(0, 1000);
		textEcranBestScore2.setPosition(0, 1000);
		textEcranBestScore3.setPosition(0, 1000);
		cercle.setPosition(0, 1000);
		oiseauB2.setPosition(0, 1000);
		oiseauR2.setPosition(0, 1000);
		textEcranBadge1.setPosition(0, 1000);
		textEcranBadge2.setPosition(0, 1000);
		textEcranBadge3.setPosition(0, 1000);
		fileMedaille.setPosition(0, 1000);
		fileBisMedaille.setPosition(0, 1000);
		medaille.setPosition(0, 1000);
		cadrePlusDeVie.setPosition(0, 1000);
		boutonPackVie.setPosition(0, 1000);
		textPackVie.setPosition(0, 1000);
		ciel.setPosition(0, 1000);
		boutonPub1.setPosition(0, 1000);
		elipsePub.setPosition(0, 1000);
		textPub1.setPosition(0, 1000);
		textPub2.setPosition(0, 1000);
		textPub3.setPosition(0, 1000);
		textPub4.setPosition(0, 1000);
		textPub7.setPosition(0, 1000);
		emplacementArcEnCiel.setPosition(0, 1000);
		emplacementBoost1.setPosition(0, 1000);
		emplacementBoost2.setPosition(0, 1000);
		emplacementBoost3.setPosition(0, 1000);
		emplacementTemps.setPosition(0, 1000);
		boutonPause.setPosition(0, 1000);
		textScore.setPosition(0, 1000);
		textScore2.setPosition(0, 1000);
		photoDefaut.setPosition(0, 1000);
		boutonCredit.setPosition(0, 1000);
		spriteBoost1.setPosition(0, 1000);
		spriteBoost2.setPosition(0, 1000);
		spriteBoost3.setPosition(0, 1000);
		spriteBoost4.setPosition(0, 1000);
		spriteBoost5.setPosition(0, 1000);
		spriteBoost6.setPosition(0, 1000);
		spriteBoost7.setPosition(0, 1000);
		spriteBoost8.setPosition(0, 1000);
		// Only the two boards of the current world are hidden. Both must be at least 7 by 7 and
		// fully populated, or this throws.
		for (int i = 0; i <7; i++) {
			for (int j = 0; j <7; j++) {
				plateauMonde[i][j].setPosition(0, 1000);
				plateau2Monde[i][j].setPosition(0, 1000);
			}
		}
		// These world-specific fields hide the currently selected world's background, header and
		// base only.
		fondMonde.setPosition(0, 1000);
		arcEnCiel.setPosition(0, 1000);
		cacheArcEnCiel.setPosition(0, 1000);
		escargot.setPosition(0, 1000);
		cadenas.setPosition(0, 1000);
		textNivCadenas.setPosition(0, 1000);
		iconArcEnCiel.setPosition(0, 1000);
		curseur.setPosition(0, 1000);
		barTemps.setPosition(0, 1000);
		timeTxt.setPosition(0, 1000);
		enteteMonde.setPosition(0, 1000);
		basecranjeuMonde.setPosition(0, 1000);
		animDepart.setPosition(0, 1000);
		fondFinPartie.setPosition(0, 1000);
		boutonContinuer.setPosition(0, 1000);
		boutonContinuer2.setPosition(0, 1000);
		boutonPartager.setPosition(0, 1000);
		textFinDePartie1.setPosition(0, 1000);
		textFinDePartie2.setPosition(0, 1000);
		textFinDePartie3.setPosition(0, 1000);		
		textFinDePartie4.setPosition(0, 1000);
		textFinDePartie5.setPosition(0, 1000);
		textFinDePartie6.setPosition(0, 1000);
		panneauLevel.setPosition(0, 1000);
		descriptionAEC.setPosition(0, 1000);
		iconBoosts.setPosition(0, 1000);
		iconMondes.setPosition(0, 1000);
		iconContrats.setPosition(0, 1000);
		textEcranPause2.setPosition(0, 1000);
		textEcranPause3.setPosition(0, 1000);
		textEcranPause4.setPosition(0, 1000);
		textEcranPause5.setPosition(0, 1000);
		exPieceBonusMonde.setPosition(0, 1000);
		exPieceBonus1Monde.setPosition(0, 1000);
		exPieceBonus2Monde.setPosition(0, 1000);
		exPieceBonus3Monde.setPosition(0, 1000);
		exPieceBonus4Monde.setPosition(0, 1000);
		exPiece1.setPosition(0, 1000);
		exPiece2.setPosition(0, 1000);
		exPiece3.setPosition(0, 1000);
		exPiece4.setPosition(0, 1000);
		exPiece5.setPosition(0, 1000);
		flecheDroite.setPosition(0, 1000);
		flecheGauche.setPosition(0, 1000);
		boutonReprendre.setPosition(0, 1000);
		textReprendre.setPosition(0, 1000);
		textPositionEcranPause.setPosition(0, 1000);
		animArcEnCiel.setPosition(0, 1000);
		iceberg.setPosition(0, 1000);
		caseGrignote.setPosition(0, 1000);
		termite.setPosition(0, 1000);
		boardTournoi.setPosition(0, 1000);
		barTournoi.setPosition(0, 1000);
		plusAmis.setPosition(0, 1000);
		textTempsRestant.setPosition(0,1000);
		textTournoiSemaine.setPosition(0,1000);
	}

	// Switches the current world's music, sprites and boards, and updates the world icons.
	public void majMonde() {

		// Switching to world 1 brings back the menu music and points the aliases at the world 1
		// sprites.
		if (monde == 1) {
			// Music is paused or resumed only when music is enabled. With sonsMusic false, nothing
			// is paused here, so whatever is playing keeps its state.
			if (sonsMusic) {
				// Both menu tracks are null-checked, so this branch runs even if either track was
				// never created.
				if (musicMenu != null) {
					musicMenu.resume();
				}
				if (musicMenu2 != null) {
					musicMenu2.pause();
				}
			}
			// From here on these aliases name world 1's sprites. viderEcran hides only what the
			// aliases point to, so the outgoing world's sprites keep their positions unless the
			// screen was cleared before monde changed.
			fondMonde = fondMonde1;
			enteteMonde = enteteMonde1;
			basecranjeuMonde = basecranjeuMonde1;
			plateauMonde = plateauMonde1;
			plateau2Monde = plateau2Monde1;
			// The bomb-effect board is also per world, so it must be reassigned on every switch
			// along with the boards.
			plateauEffetBombe = plateauBombeEau;
			exPieceBonusMonde = exPieceBonusMonde1;
			exPieceBonus4Monde = exPieceBonus4Monde1;
			exPieceBonus1Monde = exPieceBonus1Monde1;
			exPieceBonus2Monde = exPieceBonus2Monde1;
			exPieceBonus3Monde = exPieceBonus3Monde1;
			exPiece1 = exPiece1Monde1;
			exPiece2 = exPiece2Monde1;
			exPiece3 = exPiece3Monde1;
			exPiece4 = exPiece4Monde1;
			exPiece5 = exPiece5Monde1;
			// The icon of the active world uses its "act" drawable and the other worlds use
			// "dispo" or the plain drawable. These calls reload the drawable from resources on
			// every switch.
			imageClMonde1.setImageDrawable(getResources().getDrawable(R.drawable.monde1act));
			if (level < 15) {
				imageClMonde2.setImageDrawable(getResources().getDrawable(R.drawable.monde2dispo));
				imageClMonde3.setImageDrawable(getResources().getDrawable(R.drawable.monde3));
			} else if (level < 30) {
				imageClMonde2.setImageDrawable(getResources().getDrawable(R.drawable.monde2dispo));
				imageClMonde3.setImageDrawable(getResources().getDrawable(R.drawable.monde3));
			} else {
				imageClMonde2.setImageDrawable(getResources().getDrawable(R.drawable.monde2dispo));
				imageClMonde3.setImageDrawable(getResources().getDrawable(R.drawable.monde3));
			}
		} else if (monde == 2) {
			// World 2's menu track, as for world 1. Unlike world 1, neither menu track is
			// null-checked here.
			if (sonsMusic) {
				musicMenu2.resume();
				musicMenu.pause();
			}
			fondMonde = fondMonde2;
			enteteMonde = enteteMonde2;
			basecranjeuMonde = basecranjeuMonde2;
			plateauMonde = plateauMonde2;
			plateau2Monde = plateau2Monde2;
			// In world 2 the bomb-effect board is plateauGlace rather than plateauBombeEau.
			plateauEffetBombe = plateauGlace;
			exPieceBonusMonde = exPieceBonusMonde2;
			exPieceBonus4Monde = exPieceBonus4Monde2;
			exPieceBonus1Monde = exPieceBonus1Monde2;
			exPieceBonus2Monde = exPieceBonus2Monde2;
			exPieceBonus3Monde = exPieceBonus3Monde2;
			exPiece1 = exPiece1Monde2;
			exPiece2 = exPiece2Monde2;
			exPiece3 = exPiece3Monde2;
			exPiece4 = exPiece4Monde2;
			exPiece5 = exPiece5Monde2;
			imageClMonde1.setImageDrawable(getResources().getDrawable(R.drawable.monde1dispo));
			imageClMonde2.setImageDrawable(getResources().getDrawable(R.drawable.monde2act));
			if (level < 30) {
				imageClMonde3.setImageDrawable(getResources().getDrawable(R.drawable.monde3));
			} else {
				imageClMonde3.setImageDrawable(getResources().getDrawable(R.drawable.monde3));
			}
		} else {
			imageClMonde1.setImageDrawable(getResources().getDrawable(R.drawable.monde1dispo));
			imageClMonde2.setImageDrawable(getResources().getDrawable(R.drawable.monde2dispo));
			imageClMonde3.setImageDrawable(getResources().getDrawable(R.drawable.monde3));
		}
	}

	/**
	 * Looks up and configures every view of the world, boost, photo, defi and classement screens,
	 * and attaches their click listeners. Before calling it: viewMonde, viewBoosts, viewPhoto,
	 * viewPhotoTournoi, viewDefis and viewClassement must be inflated, and the defi and cla arrays
	 * must be allocated. The boost arrays are created here, so calling it again replaces them and
	 * drops earlier references. The listeners read fields such as cred, level and boosts when
	 * clicked, not when attached.
	 */
	public void initialiserView() {
		// MONDES DE CLASSEMENT
		
		textClMonde1 = (TextView) viewMonde.findViewById(R.id.textClassementMonde1);
		// createFromAsset is called again for every text view that uses this font, so each call
		// loads "animalstory.ttf" from the assets anew.
		textClMonde1.setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textClMonde2 = (TextView) viewMonde.findViewById(R.id.textClassementMonde2);
		textClMonde2.setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textClMonde3 = (TextView) viewMonde.findViewById(R.id.textClassementMonde3);
		textClMonde3.setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		
		imageClMonde1 = (ImageView) viewMonde.findViewById(R.id.imageClassementMonde1);
		// The world is stored and committed before majMonde runs, so the saved choice already
		// matches the field when the screen is refreshed.
		imageClMonde1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				monde = 1;
				editor.putInt("monde", monde);
				editor.commit();
				
				majMonde();
			}
		});
		imageClMonde2 = (ImageView) viewMonde.findViewById(R.id.imageClassementMonde2);
		imageClMonde2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				monde = 2; 
				editor.putInt("monde", monde);
				editor.commit();
				
				majMonde();
			}
		});		
		imageClMonde3 = (ImageView) viewMonde.findViewById(R.id.imageClassementMonde3);		
		
		// BOOSTS
		imageBoutonBoosts = new ImageView[9];
		imageCheckBoosts = new ImageView[9];
		textBoosts = new TextView[9];
		textBoostsPrix  = new TextView[9];
		imageCadenaBoost  = new ImageView[9];
		textNivBoost  = new TextView[9];
		
		// PHOTOS TOURNOI
		photoBoard = (ImageView) viewPhoto.findViewById(R.id.photoBoard);
		photoUser1 = (ImageView) viewPhotoTournoi.findViewById(R.id.imagePlayer1);
		photoUser2 = (ImageView) viewPhotoTournoi.findViewById(R.id.imagePlayer2);
		photoUser3 = (ImageView) viewPhotoTournoi.findViewById(R.id.imagePlayer3);
		
		// LEVEL DES BOOSTS
		imageCadenaBoost[5] = (ImageView) viewBoosts.findViewById(R.id.imageBoostCadena5);
		imageCadenaBoost[6] = (ImageView) viewBoosts.findViewById(R.id.imageBoostCadena6);
		imageCadenaBoost[7] = (ImageView) viewBoosts.findViewById(R.id.imageBoostCadena7);
		imageCadenaBoost[8] = (ImageView) viewBoosts.findViewById(R.id.imageBoostCadena8);
		
		textNivBoost[5] = (TextView) viewBoosts.findViewById(R.id.textBoostNiv5);
		textNivBoost[6] = (TextView) viewBoosts.findViewById(R.id.textBoostNiv6);
		textNivBoost[7] = (TextView) viewBoosts.findViewById(R.id.textBoostNiv7);
		textNivBoost[8] = (TextView) viewBoosts.findViewById(R.id.textBoostNiv8);
		textNivBoost[5].setTypeface(Typeface.createFromAsset(this.getAssets(), "animalstory.ttf"));
		textNivBoost[6].setTypeface(Typeface.createFromAsset(this.getAssets(), "animalstory.ttf"));
		textNivBoost[7].setTypeface(Typeface.createFromAsset(this.getAssets(), "animalstory.ttf"));
		textNivBoost[8].setTypeface(Typeface.createFromAsset(this.getAssets(), "animalstory.ttf"));
		// The numbers put in place of %value% are the levels these texts announce: 6, 8, 9 and 12
		// for boosts 5, 6, 7 and 8. The level checks in the boost 5 to 8 handlers use the same
		// numbers. Change both places together, or the shown level will disagree with the real
		// gate.
		String texteNiveau = getString(R.string.textBoostLocked).replace("%value%", "6");
		textNivBoost[5].setText(texteNiveau);
		texteNiveau = getString(R.string.textBoostLocked).replace("%value%", "8");
		textNivBoost[6].setText(texteNiveau);
		texteNiveau = getString(R.string.textBoostLocked).replace("%value%", "9");
		textNivBoost[7].setText(texteNiveau);
		texteNiveau = getString(R.string.textBoostLocked).replace("%value%", "12");
		textNivBoost[8].setText(texteNiveau);
		
		// BOUTON DES BOOSTS
		imageBoutonBoosts[1] = (ImageView) viewBoosts.findViewById(R.id.imageBoutonBoost1);
		imageBoutonBoosts[2] = (ImageView) viewBoosts.findViewById(R.id.imageBoutonBoost2);
		imageBoutonBoosts[3] = (ImageView) viewBoosts.findViewById(R.id.imageBoutonBoost3);
		imageBoutonBoosts[4] = (ImageView) viewBoosts.findViewById(R.id.imageBoutonBoost4);
		imageBoutonBoosts[5] = (ImageView) viewBoosts.findViewById(R.id.imageBoutonBoost5);
		imageBoutonBoosts[6] = (ImageView) viewBoosts.findViewById(R.id.imageBoutonBoost6);
		imageBoutonBoosts[7] = (ImageView) viewBoosts.findViewById(R.id.imageBoutonBoost7);
		imageBoutonBoosts[8] = (ImageView) viewBoosts.findViewById(R.id.imageBoutonBoost8);
		
		imageCheckBoosts[1] = (ImageView) viewBoosts.findViewById(R.id.imageCheckBoost1);
		imageCheckBoosts[2] = (ImageView) viewBoosts.findViewById(R.id.imageCheckBoost2);
		imageCheckBoosts[3] = (ImageView) viewBoosts.findViewById(R.id.imageCheckBoost3);
		imageCheckBoosts[4] = (ImageView) viewBoosts.findViewById(R.id.imageCheckBoost4);
		imageCheckBoosts[5] = (ImageView) viewBoosts.findViewById(R.id.imageCheckBoost5);
		imageCheckBoosts[6] = (ImageView) viewBoosts.findViewById(R.id.imageCheckBoost6);
		imageCheckBoosts[7] = (ImageView) viewBoosts.findViewById(R.id.imageCheckBoost7);
		imageCheckBoosts[8] = (ImageView) viewBoosts.findViewById(R.id.imageCheckBoost8);

		// Every check mark starts with visibility 10. A purchase sets it to VISIBLE.
		imageCheckBoosts[1].setVisibility(10);
		imageCheckBoosts[2].setVisibility(10);
		imageCheckBoosts[3].setVisibility(10);
		imageCheckBoosts[4].setVisibility(10);
		imageCheckBoosts[5].setVisibility(10);
		imageCheckBoosts[6].setVisibility(10);
		imageCheckBoosts[7].setVisibility(10);
		imageCheckBoosts[8].setVisibility(10);

		// TEXTE DES BOOSTS
		textBoosts[1] = (TextView) viewBoosts.findViewById(R.id.textBoost1a);
		textBoosts[2] = (TextView) viewBoosts.findViewById(R.id.textBoost2a);
		textBoosts[3] = (TextView) viewBoosts.findViewById(R.id.textBoost3a);
		textBoosts[4] = (TextView) viewBoosts.findViewById(R.id.textBoost4a);
		textBoosts[5] = (TextView) viewBoosts.findViewById(R.id.textBoost5a);
		textBoosts[6] = (TextView) viewBoosts.findViewById(R.id.textBoost6a);
		textBoosts[7] = (TextView) viewBoosts.findViewById(R.id.textBoost7a);
		textBoosts[8] = (TextView) viewBoosts.findViewById(R.id.textBoost8a);
		
		// TEXTE PRIX DES BOOSTS
		textBoostsPrix[1] = (TextView) viewBoosts.findViewById(R.id.textPrixBoost1);
		textBoostsPrix[2] = (TextView) viewBoosts.findViewById(R.id.textPrixBoost2);
		textBoostsPrix[3] = (TextView) viewBoosts.findViewById(R.id.textPrixBoost3);
		textBoostsPrix[4] = (TextView) viewBoosts.findViewById(R.id.textPrixBoost4);
		textBoostsPrix[5] = (TextView) viewBoosts.findViewById(R.id.textPrixBoost5);
		textBoostsPrix[6] = (TextView) viewBoosts.findViewById(R.id.textPrixBoost6);
		textBoostsPrix[7] = (TextView) viewBoosts.findViewById(R.id.textPrixBoost7);
		textBoostsPrix[8] = (TextView) viewBoosts.findViewById(R.id.textPrixBoost8);
		
		textBoosts[1].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textBoosts[2].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textBoosts[3].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textBoosts[4].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textBoosts[5].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textBoosts[6].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textBoosts[7].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textBoosts[8].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));

		textBoostsPrix[1].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textBoostsPrix[2].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textBoostsPrix[3].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textBoostsPrix[4].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textBoostsPrix[5].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textBoostsPrix[6].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textBoostsPrix[7].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textBoostsPrix[8].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		// These labels must match the amounts the handlers test and subtract: 14, 35, 56, 70, 70,
		// 80, 100 and 120 for boosts 1 to 8. The labels are plain text, so editing a price in one
		// place does not change the other.
		textBoostsPrix[1].setText("14c");
		textBoostsPrix[2].setText("35c");
		textBoostsPrix[3].setText("56c");
		textBoostsPrix[4].setText("70c");
		textBoostsPrix[5].setText("70c");
		textBoostsPrix[6].setText("80c");
		textBoostsPrix[7].setText("100c");
		textBoostsPrix[8].setText("120c");
		
		// The resource names do not follow the slot numbers. Slot 1 uses textBoost3a and slot 4
		// uses textBoost4a, both without a value. Slots 2, 5 and 7 use textBoost1a with 10, 15 and
		// 20. Slots 3, 6 and 8 use textBoost2a with 2, 3 and 4.
		textBoosts[1].setText("" + getString(R.string.textBoost3a));
		String texteBoost = getString(R.string.textBoost1a).replace("%value%", "10");
		textBoosts[2].setText(texteBoost);
		texteBoost = getString(R.string.textBoost2a).replace("%value%", "2");
		textBoosts[3].setText(texteBoost);
		textBoosts[4].setText("" + getString(R.string.textBoost4a));
		texteBoost = getString(R.string.textBoost1a).replace("%value%", "15");
		textBoosts[5].setText(texteBoost);
		texteBoost = getString(R.string.textBoost2a).replace("%value%", "3");
		textBoosts[6].setText(texteBoost);
		texteBoost = getString(R.string.textBoost1a).replace("%value%", "20");
		textBoosts[7].setText(texteBoost);
		texteBoost = getString(R.string.textBoost2a).replace("%value%", "4");
		textBoosts[8].setText(texteBoost);
		
		// The level texts and lock images for boosts 5 to 8 get their text above but then receive
		// visibility 10. Code that later sets them VISIBLE shows the text prepared here.
		textNivBoost[5].setVisibility(10);
		textNivBoost[6].setVisibility(10);
		textNivBoost[7].setVisibility(10);
		textNivBoost[8].setVisibility(10);

		imageCadenaBoost[5].setVisibility(10);
		imageCadenaBoost[6].setVisibility(10);
		imageCadenaBoost[7].setVisibility(10);
		imageCadenaBoost[8].setVisibility(10);

		// BOOST 1
		imageBoutonBoosts[1].setOnClickListener(new View.OnClickListener() {
			
			// Boost 1 costs 14 credits and has no level requirement. A purchase needs both enough
			// credits and fewer than three boosts active. Success runs these steps in order:
			// deduct and save the credits, report the spend, refresh the credit label, swap the
			// button for the check mark, mark the boost, place its sprite, play the sound.
			public void onClick(View v) {
				if (cred >= 14 && nbBoostsAct() < 3) {
					cred = cred - 14;
					// The new balance is committed before the web service call. A failed report
					// therefore does not give the credits back on this device.
					editor.putInt("cred", cred);
					editor.commit();
					
					aWebservice.setMoney(-14, "boost");
					textNbCredits.setText("" + cred);
					// The text is set before it is positioned, because the x offset uses the new
					// text width. The label is centred on the point three quarters across the
					// button, then moved 9 more to the left, at y 36. Example: a button at x 400
					// with width 160, and text 30 wide, gives 400 + 3*40 - 15 - 9 = 496.
					textNbCredits.setPosition(boutonCredit.getX()+3*(boutonCredit.getWidth()/4)-textNbCredits.getWidth()/2-9, 36);
					
					// Hiding the buy button is the only guard against a second purchase of the
					// same boost from this screen. Nothing here makes it VISIBLE again.
					imageBoutonBoosts[1].setVisibility(10);
					imageCheckBoosts[1].setVisibility(View.VISIBLE);
					// boosts[1] is set before nbBoostsAct() is read below. The slot is therefore
					// chosen with this boost already marked. Moving this line after the slot
					// checks would shift which slot the sprite and the emplBoost field get.
					boosts[1] = true;
					// nbBoostsAct() is called again in each branch. Slot 1 is at x 48, slot 2 at x
					// 123 and slot 3 at x 194, all at y 688. If none of the branches matches,
					// neither the sprite nor any emplBoost field is changed.
					if (nbBoostsAct() == 1) {
						emplBoost1 = 1;
						imageBoost1.setPosition(48, 688);
					} else if (nbBoostsAct() == 2) {
						emplBoost2 = 1;
						imageBoost1.setPosition(123, 688);
					} else if (nbBoostsAct() == 3) {
						emplBoost3 = 1;
						imageBoost1.setPosition(194, 688);
					}
					if (sonsFx) {
						sonSlotBonus.play();
					}
				} else if (nbBoostsAct() < 3) {
					afficherEcranCredits();
				}
			}
		});
		// BOOST 2
		imageBoutonBoosts[2].setOnClickListener(new View.OnClickListener() {
			
			// Boost 2 costs 35 credits and has no level requirement. The steps are the same as for
			// boost 1. On success emplBoost1, emplBoost2 or emplBoost3 gets the value 2.
			public void onClick(View v) {
				if (cred >= 35 && nbBoostsAct() < 3) {
					cred = cred - 35;
					editor.putInt("cred", cred);
					editor.commit();
					
					// The amount reported must be the negative of the amount subtracted just above
					// (35), or the server and the local balance will disagree.
					aWebservice.setMoney(-35, "boost");
					textNbCredits.setText("" + cred);
					textNbCredits.setPosition(boutonCredit.getX()+3*(boutonCredit.getWidth()/4)-textNbCredits.getWidth()/2-9, 36);

					imageBoutonBoosts[2].setVisibility(10);
					imageCheckBoosts[2].setVisibility(View.VISIBLE);
					// Set before nbBoostsAct() is read, for the same slot-choice reason as boost
					// 1.
					boosts[2] = true;
					if (nbBoostsAct() == 1) {
						emplBoost1 = 2;
						imageBoost2.setPosition(48, 688);
					} else if (nbBoostsAct() == 2) {
						emplBoost2 = 2; 
						imageBoost2.setPosition(123, 688);
					} else if (nbBoostsAct() == 3) {
						emplBoost3 = 2;
						imageBoost2.setPosition(194, 688);
					}
					if (sonsFx) {
						sonSlotBonus.play();
					}
				} else if (nbBoostsAct() < 3) {
					afficherEcranCredits();
				}
			}
		});
		// BOOST 3
		imageBoutonBoosts[3].setOnClickListener(new View.OnClickListener() {
			
			// Boost 3 costs 56 credits and has no level requirement. The steps are the same as for
			// boost 1, and the emplBoost value is 3.
			public void onClick(View v) {
				if (cred >= 56 && nbBoostsAct() < 3) {
					cred = cred - 56;
					editor.putInt("cred", cred);
					editor.commit();
					
					// Reports -56, matching the 56 subtracted above.
					aWebservice.setMoney(-56, "boost");
					textNbCredits.setText("" + cred);
					textNbCredits.setPosition(boutonCredit.getX()+3*(boutonCredit.getWidth()/4)-textNbCredits.getWidth()/2-9, 36);

					imageBoutonBoosts[3].setVisibility(10);
					imageCheckBoosts[3].setVisibility(View.VISIBLE);
					// Marked before nbBoostsAct() picks the slot.
					boosts[3] = true;
					if (nbBoostsAct() == 1) {
						emplBoost1 = 3;
						imageBoost3.setPosition(48, 688);
					} else if (nbBoostsAct() == 2) {
						emplBoost2 = 3; 
						imageBoost3.setPosition(123, 688);
					} else if (nbBoostsAct() == 3) {
						emplBoost3 = 3;
						imageBoost3.setPosition(194, 688);
					}
					if (sonsFx) {
						sonSlotBonus.play();
					}
				} else if (nbBoostsAct() < 3) {
					afficherEcranCredits();
				}
			}
		});
		// BOOST 4
		imageBoutonBoosts[4].setOnClickListener(new View.OnClickListener() {
			
			// Boost 4 costs 70 credits and has no level requirement. The steps are the same as for
			// boost 1, and the emplBoost value is 4.
			public void onClick(View v) {
				if (cred >= 70 && nbBoostsAct() < 3) {
					cred = cred - 70;
					editor.putInt("cred", cred);
					editor.commit();
					
					// Reports -70, matching the 70 subtracted above.
					aWebservice.setMoney(-70, "boost");
					textNbCredits.setText("" + cred);
					textNbCredits.setPosition(boutonCredit.getX()+3*(boutonCredit.getWidth()/4)-textNbCredits.getWidth()/2-9, 36);

					imageBoutonBoosts[4].setVisibility(10);
					imageCheckBoosts[4].setVisibility(View.VISIBLE);
					// Marked before nbBoostsAct() picks the slot.
					boosts[4] = true;
					if (nbBoostsAct() == 1) {
						emplBoost1 = 4;
						imageBoost4.setPosition(48, 688);
					} else if (nbBoostsAct() == 2) {
						emplBoost2 = 4; 
						imageBoost4.setPosition(123, 688);
					} else if (nbBoostsAct() == 3) {
						emplBoost3 = 4;
						imageBoost4.setPosition(194, 688);
					}
					if (sonsFx) {
						sonSlotBonus.play();
					}
				} else if (nbBoostsAct() < 3) {
					afficherEcranCredits();
				}
			}
		});
		// BOOST 5
		imageBoutonBoosts[5].setOnClickListener(new View.OnClickListener() {
			
			// Boost 5 costs 70 credits and needs level 6 or more. The level, the credit check and
			// the free-slot check must all pass before anything changes.
			public void onClick(View v) {
				// The 6 here must stay equal to the level written into textNivBoost[5] in the
				// locked text.
				if (cred >= 70 && nbBoostsAct() < 3 && level >= 6) {
					cred = cred - 70;
					editor.putInt("cred", cred);
					editor.commit();
					
					// Reports -70, matching the 70 subtracted above.
					aWebservice.setMoney(-70, "boost");
					textNbCredits.setText("" + cred);
					textNbCredits.setPosition(boutonCredit.getX()+3*(boutonCredit.getWidth()/4)-textNbCredits.getWidth()/2-9, 36);

					imageBoutonBoosts[5].setVisibility(10);
					imageCheckBoosts[5].setVisibility(View.VISIBLE);
					// Marked before nbBoostsAct() picks the slot.
					boosts[5] = true;
					if (nbBoostsAct() == 1) {
						emplBoost1 = 5;
						imageBoost5.setPosition(48, 688);
					} else if (nbBoostsAct() == 2) {
						emplBoost2 = 5; 
						imageBoost5.setPosition(123, 688);
					} else if (nbBoostsAct() == 3) {
						emplBoost3 = 5;
						imageBoost5.setPosition(194, 688);
					}
					if (sonsFx) {
						sonSlotBonus.play();
					}
				} else if (level < 6) {
					// %value% becomes the required level, and %value1% becomes the name of the
					// boost screen from textEcranBoost.
					String str = getString(R.string.textLockedFeatures).replace("%value%", "6");
					str = str.replace("%value1%", getString(R.string.textEcranBoost));
					Toast toast = Toast.makeText(AnimalStoryActivity.this, str, Toast.LENGTH_SHORT);
					// The toast is centred, with half of its default x and y offsets.
					toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
					toast.show();
				} else if (nbBoostsAct() < 3) {
					afficherEcranCredits();
				}
			}
		});
		// BOOST 6
		imageBoutonBoosts[6].setOnClickListener(new View.OnClickListener() {
			
			// Boost 6 costs 80 credits and needs level 8 or more. The checks and steps are the
			// same as for boost 5.
			public void onClick(View v) {
				// The 8 here must stay equal to the level in textNivBoost[6].
				if (cred >= 80 && nbBoostsAct() < 3 && level >= 8) {
					cred = cred - 80;
					editor.putInt("cred", cred);
					editor.commit();
					
					// Reports -80, matching the 80 subtracted above.
					aWebservice.setMoney(-80, "boost");
					textNbCredits.setText("" + cred);
					textNbCredits.setPosition(boutonCredit.getX()+3*(boutonCredit.getWidth()/4)-textNbCredits.getWidth()/2-9, 36);

					imageBoutonBoosts[6].setVisibility(10);
					imageCheckBoosts[6].setVisibility(View.VISIBLE);
					// Marked before nbBoostsAct() picks the slot.
					boosts[6] = true;
					if (nbBoostsAct() == 1) {
						emplBoost1 = 6;
						imageBoost6.setPosition(48, 688);
					} else if (nbBoostsAct() == 2) {
						emplBoost2 = 6; 
						imageBoost6.setPosition(123, 688);
					} else if (nbBoostsAct() == 3) {
						emplBoost3 = 6;
						imageBoost6.setPosition(194, 688);
					}
					if (sonsFx) {
						sonSlotBonus.play();
					}
				} else if (level < 8) {
					// The required level shown here is 8.
					String str = getString(R.string.textLockedFeatures).replace("%value%", "8");
					str = str.replace("%value1%", getString(R.string.textEcranBoost));
					Toast toast = Toast.makeText(AnimalStoryActivity.this, str, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
					toast.show();
				} else if (nbBoostsAct() < 3) {
					afficherEcranCredits();
				}
			}
		});
		// BOOST 7
		imageBoutonBoosts[7].setOnClickListener(new View.OnClickListener() {
			
			// Boost 7 costs 100 credits and needs level 9 or more. The checks and steps are the
			// same as for boost 5.
			public void onClick(View v) {
				// The 9 here must stay equal to the level in textNivBoost[7].
				if (cred >= 100 && nbBoostsAct() < 3 && level >= 9) {
					cred = cred - 100;
					editor.putInt("cred", cred);
					editor.commit();
					
					// Reports -100, matching the 100 subtracted above.
					aWebservice.setMoney(-100, "boost");
					textNbCredits.setText("" + cred);
					textNbCredits.setPosition(boutonCredit.getX()+3*(boutonCredit.getWidth()/4)-textNbCredits.getWidth()/2-9, 36);

					imageBoutonBoosts[7].setVisibility(10);
					imageCheckBoosts[7].setVisibility(View.VISIBLE);
					// Marked before nbBoostsAct() picks the slot.
					boosts[7] = true;
					if (nbBoostsAct() == 1) {
						emplBoost1 = 7;
						imageBoost7.setPosition(48, 688);
					} else if (nbBoostsAct() == 2) {
						emplBoost2 = 7; 
						imageBoost7.setPosition(123, 688);
					} else if (nbBoostsAct() == 3) {
						emplBoost3 = 7;
						imageBoost7.setPosition(194, 688);
					}
					if (sonsFx) {
						sonSlotBonus.play();
					}
				} else if (level < 9) {
					// The required level shown here is 9.
					String str = getString(R.string.textLockedFeatures).replace("%value%", "9");
					str = str.replace("%value1%", getString(R.string.textEcranBoost));
					Toast toast = Toast.makeText(AnimalStoryActivity.this, str, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
					toast.show();
				} else if (nbBoostsAct() < 3) {
					afficherEcranCredits();
				}
			}
		});
		// BOOST 8
		imageBoutonBoosts[8].setOnClickListener(new View.OnClickListener() {
			
			// Boost 8 costs 120 credits and needs level 12 or more. It is the most expensive
			// boost. The checks and steps are the same as for boost 5.
			public void onClick(View v) {
				// The 12 here must stay equal to the level in textNivBoost[8].
				if (cred >= 120 && nbBoostsAct() < 3 && level >= 12) {
					cred = cred - 120;
					editor.putInt("cred", cred);
					editor.commit();
					
					// Reports -120, matching the 120 subtracted above.
					aWebservice.setMoney(-120, "boost");
					textNbCredits.setText("" + cred);
					textNbCredits.setPosition(boutonCredit.getX()+3*(boutonCredit.getWidth()/4)-textNbCredits.getWidth()/2-9, 36);

					imageBoutonBoosts[8].setVisibility(10);
					imageCheckBoosts[8].setVisibility(View.VISIBLE);
					// Marked before nbBoostsAct() picks the slot.
					boosts[8] = true;
					if (nbBoostsAct() == 1) {
						emplBoost1 = 8;
						imageBoost8.setPosition(48, 688);
					} else if (nbBoostsAct() == 2) {
						emplBoost2 = 8; 
						imageBoost8.setPosition(123, 688);
					} else if (nbBoostsAct() == 3) {
						emplBoost3 = 8;
						imageBoost8.setPosition(194, 688);
					}
					if (sonsFx) {
						sonSlotBonus.play();
					}
				} else if (level < 12) {
					// The required level shown here is 12.
					String str = getString(R.string.textLockedFeatures).replace("%value%", "12");
					str = str.replace("%value1%", getString(R.string.textEcranBoost));
					Toast toast = Toast.makeText(AnimalStoryActivity.this, str, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
					toast.show();
				} else if (nbBoostsAct() < 3) {
					afficherEcranCredits();
				}
			}
		});

		// DEFIS
		defiEcusson[0] = (ImageView) viewDefis.findViewById(R.id.imageDefi1a);
		// The defi arrays are 0-based, unlike the boost and classement arrays. The layout id with
		// number n goes to index n - 1, so ids 1 to 36 fill indices 0 to 35.
		defiEcusson[1] = (ImageView) viewDefis.findViewById(R.id.imageDefi2a);
		defiEcusson[2] = (ImageView) viewDefis.findViewById(R.id.imageDefi3a);
		defiEcusson[3] = (ImageView) viewDefis.findViewById(R.id.imageDefi4a);
		defiEcusson[4] = (ImageView) viewDefis.findViewById(R.id.imageDefi5a);
		defiEcusson[5] = (ImageView) viewDefis.findViewById(R.id.imageDefi6a);
		defiEcusson[6] = (ImageView) viewDefis.findViewById(R.id.imageDefi7a);
		defiEcusson[7] = (ImageView) viewDefis.findViewById(R.id.imageDefi8a);
		defiEcusson[8] = (ImageView) viewDefis.findViewById(R.id.imageDefi9a);
		defiEcusson[9] = (ImageView) viewDefis.findViewById(R.id.imageDefi10a);
		defiEcusson[10] = (ImageView) viewDefis.findViewById(R.id.imageDefi11a);
		defiEcusson[11] = (ImageView) viewDefis.findViewById(R.id.imageDefi12a);
		defiEcusson[12] = (ImageView) viewDefis.findViewById(R.id.imageDefi13a);
		defiEcusson[13] = (ImageView) viewDefis.findViewById(R.id.imageDefi14a);
		defiEcusson[14] = (ImageView) viewDefis.findViewById(R.id.imageDefi15a);
		defiEcusson[15] = (ImageView) viewDefis.findViewById(R.id.imageDefi16a);
		defiEcusson[16] = (ImageView) viewDefis.findViewById(R.id.imageDefi17a);
		defiEcusson[17] = (ImageView) viewDefis.findViewById(R.id.imageDefi18a);
		defiEcusson[18] = (ImageView) viewDefis.findViewById(R.id.imageDefi19a);
		defiEcusson[19] = (ImageView) viewDefis.findViewById(R.id.imageDefi20a);
		defiEcusson[20] = (ImageView) viewDefis.findViewById(R.id.imageDefi21a);
		defiEcusson[21] = (ImageView) viewDefis.findViewById(R.id.imageDefi22a);
		defiEcusson[22] = (ImageView) viewDefis.findViewById(R.id.imageDefi23a);
		defiEcusson[23] = (ImageView) viewDefis.findViewById(R.id.imageDefi24a);
		defiEcusson[24] = (ImageView) viewDefis.findViewById(R.id.imageDefi25a);
		defiEcusson[25] = (ImageView) viewDefis.findViewById(R.id.imageDefi26a);
		defiEcusson[26] = (ImageView) viewDefis.findViewById(R.id.imageDefi27a);
		defiEcusson[27] = (ImageView) viewDefis.findViewById(R.id.imageDefi28a);
		defiEcusson[28] = (ImageView) viewDefis.findViewById(R.id.imageDefi29a);
		defiEcusson[29] = (ImageView) viewDefis.findViewById(R.id.imageDefi30a);
		defiEcusson[30] = (ImageView) viewDefis.findViewById(R.id.imageDefi31a);
		defiEcusson[31] = (ImageView) viewDefis.findViewById(R.id.imageDefi32a);
		defiEcusson[32] = (ImageView) viewDefis.findViewById(R.id.imageDefi33a);
		defiEcusson[33] = (ImageView) viewDefis.findViewById(R.id.imageDefi34a);
		defiEcusson[34] = (ImageView) viewDefis.findViewById(R.id.imageDefi35a);
		defiEcusson[35] = (ImageView) viewDefis.findViewById(R.id.imageDefi36a);

		// Each defi row is spread over nine arrays, told apart by the id suffix. a goes to
		// defiEcusson, e to defiPiece, i to defiElement, j to defiEcussonBis, f to defiGain, g to
		// defiTextA, h to defiTextB, c to defiPourcentage and b to defiProgressBar. All use the
		// same n - 1 index.
		defiPiece[0] = (ImageView) viewDefis.findViewById(R.id.imageDefi1e);
		defiPiece[1] = (ImageView) viewDefis.findViewById(R.id.imageDefi2e);
		defiPiece[2] = (ImageView) viewDefis.findViewById(R.id.imageDefi3e);
		defiPiece[3] = (ImageView) viewDefis.findViewById(R.id.imageDefi4e);
		defiPiece[4] = (ImageView) viewDefis.findViewById(R.id.imageDefi5e);
		defiPiece[5] = (ImageView) viewDefis.findViewById(R.id.imageDefi6e);
		defiPiece[6] = (ImageView) viewDefis.findViewById(R.id.imageDefi7e);
		defiPiece[7] = (ImageView) viewDefis.findViewById(R.id.imageDefi8e);
		defiPiece[8] = (ImageView) viewDefis.findViewById(R.id.imageDefi9e);
		defiPiece[9] = (ImageView) viewDefis.findViewById(R.id.imageDefi10e);
		defiPiece[10] = (ImageView) viewDefis.findViewById(R.id.imageDefi11e);
		defiPiece[11] = (ImageView) viewDefis.findViewById(R.id.imageDefi12e);
		defiPiece[12] = (ImageView) viewDefis.findViewById(R.id.imageDefi13e);
		defiPiece[13] = (ImageView) viewDefis.findViewById(R.id.imageDefi14e);
		defiPiece[14] = (ImageView) viewDefis.findViewById(R.id.imageDefi15e);
		defiPiece[15] = (ImageView) viewDefis.findViewById(R.id.imageDefi16e);
		defiPiece[16] = (ImageView) viewDefis.findViewById(R.id.imageDefi17e);
		defiPiece[17] = (ImageView) viewDefis.findViewById(R.id.imageDefi18e);
		defiPiece[18] = (ImageView) viewDefis.findViewById(R.id.imageDefi19e);
		defiPiece[19] = (ImageView) viewDefis.findViewById(R.id.imageDefi20e);
		defiPiece[20] = (ImageView) viewDefis.findViewById(R.id.imageDefi21e);
		defiPiece[21] = (ImageView) viewDefis.findViewById(R.id.imageDefi22e);
		defiPiece[22] = (ImageView) viewDefis.findViewById(R.id.imageDefi23e);
		defiPiece[23] = (ImageView) viewDefis.findViewById(R.id.imageDefi24e);
		defiPiece[24] = (ImageView) viewDefis.findViewById(R.id.imageDefi25e);
		defiPiece[25] = (ImageView) viewDefis.findViewById(R.id.imageDefi26e);
		defiPiece[26] = (ImageView) viewDefis.findViewById(R.id.imageDefi27e);
		defiPiece[27] = (ImageView) viewDefis.findViewById(R.id.imageDefi28e);
		defiPiece[28] = (ImageView) viewDefis.findViewById(R.id.imageDefi29e);
		defiPiece[29] = (ImageView) viewDefis.findViewById(R.id.imageDefi30e);
		defiPiece[30] = (ImageView) viewDefis.findViewById(R.id.imageDefi31e);
		defiPiece[31] = (ImageView) viewDefis.findViewById(R.id.imageDefi32e);
		defiPiece[32] = (ImageView) viewDefis.findViewById(R.id.imageDefi33e);
		defiPiece[33] = (ImageView) viewDefis.findViewById(R.id.imageDefi34e);
		defiPiece[34] = (ImageView) viewDefis.findViewById(R.id.imageDefi35e);
		defiPiece[35] = (ImageView) viewDefis.findViewById(R.id.imageDefi36e);

		defiElement[0] = (ImageView) viewDefis.findViewById(R.id.imageDefi1i);
		defiElement[1] = (ImageView) viewDefis.findViewById(R.id.imageDefi2i);
		defiElement[2] = (ImageView) viewDefis.findViewById(R.id.imageDefi3i);
		defiElement[3] = (ImageView) viewDefis.findViewById(R.id.imageDefi4i);
		defiElement[4] = (ImageView) viewDefis.findViewById(R.id.imageDefi5i);
		defiElement[5] = (ImageView) viewDefis.findViewById(R.id.imageDefi6i);
		defiElement[6] = (ImageView) viewDefis.findViewById(R.id.imageDefi7i);
		defiElement[7] = (ImageView) viewDefis.findViewById(R.id.imageDefi8i);
		defiElement[8] = (ImageView) viewDefis.findViewById(R.id.imageDefi9i);
		defiElement[9] = (ImageView) viewDefis.findViewById(R.id.imageDefi10i);
		defiElement[10] = (ImageView) viewDefis.findViewById(R.id.imageDefi11i);
		defiElement[11] = (ImageView) viewDefis.findViewById(R.id.imageDefi12i);
		defiElement[12] = (ImageView) viewDefis.findViewById(R.id.imageDefi13i);
		defiElement[13] = (ImageView) viewDefis.findViewById(R.id.imageDefi14i);
		defiElement[14] = (ImageView) viewDefis.findViewById(R.id.imageDefi15i);
		defiElement[15] = (ImageView) viewDefis.findViewById(R.id.imageDefi16i);
		defiElement[16] = (ImageView) viewDefis.findViewById(R.id.imageDefi17i);
		defiElement[17] = (ImageView) viewDefis.findViewById(R.id.imageDefi18i);
		defiElement[18] = (ImageView) viewDefis.findViewById(R.id.imageDefi19i);
		defiElement[19] = (ImageView) viewDefis.findViewById(R.id.imageDefi20i);
		defiElement[20] = (ImageView) viewDefis.findViewById(R.id.imageDefi21i);
		defiElement[21] = (ImageView) viewDefis.findViewById(R.id.imageDefi22i);
		defiElement[22] = (ImageView) viewDefis.findViewById(R.id.imageDefi23i);
		defiElement[23] = (ImageView) viewDefis.findViewById(R.id.imageDefi24i);
		defiElement[24] = (ImageView) viewDefis.findViewById(R.id.imageDefi25i);
		defiElement[25] = (ImageView) viewDefis.findViewById(R.id.imageDefi26i);
		defiElement[26] = (ImageView) viewDefis.findViewById(R.id.imageDefi27i);
		defiElement[27] = (ImageView) viewDefis.findViewById(R.id.imageDefi28i);
		defiElement[28] = (ImageView) viewDefis.findViewById(R.id.imageDefi29i);
		defiElement[29] = (ImageView) viewDefis.findViewById(R.id.imageDefi30i);
		defiElement[30] = (ImageView) viewDefis.findViewById(R.id.imageDefi31i);
		defiElement[31] = (ImageView) viewDefis.findViewById(R.id.imageDefi32i);
		defiElement[32] = (ImageView) viewDefis.findViewById(R.id.imageDefi33i);
		defiElement[33] = (ImageView) viewDefis.findViewById(R.id.imageDefi34i);
		defiElement[34] = (ImageView) viewDefis.findViewById(R.id.imageDefi35i);
		defiElement[35] = (ImageView) viewDefis.findViewById(R.id.imageDefi36i);
		defiEcussonBis[0] = (ImageView) viewDefis.findViewById(R.id.imageDefi1j);
		defiEcussonBis[1] = (ImageView) viewDefis.findViewById(R.id.imageDefi2j);
		defiEcussonBis[2] = (ImageView) viewDefis.findViewById(R.id.imageDefi3j);
		defiEcussonBis[3] = (ImageView) viewDefis.findViewById(R.id.imageDefi4j);
		defiEcussonBis[4] = (ImageView) viewDefis.findViewById(R.id.imageDefi5j);
		defiEcussonBis[5] = (ImageView) viewDefis.findViewById(R.id.imageDefi6j);
		defiEcussonBis[6] = (ImageView) viewDefis.findViewById(R.id.imageDefi7j);
		defiEcussonBis[7] = (ImageView) viewDefis.findViewById(R.id.imageDefi8j);
		defiEcussonBis[8] = (ImageView) viewDefis.findViewById(R.id.imageDefi9j);
		defiEcussonBis[9] = (ImageView) viewDefis.findViewById(R.id.imageDefi10j);
		defiEcussonBis[10] = (ImageView) viewDefis.findViewById(R.id.imageDefi11j);
		defiEcussonBis[11] = (ImageView) viewDefis.findViewById(R.id.imageDefi12j);
		defiEcussonBis[12] = (ImageView) viewDefis.findViewById(R.id.imageDefi13j);
		defiEcussonBis[13] = (ImageView) viewDefis.findViewById(R.id.imageDefi14j);
		defiEcussonBis[14] = (ImageView) viewDefis.findViewById(R.id.imageDefi15j);
		defiEcussonBis[15] = (ImageView) viewDefis.findViewById(R.id.imageDefi16j);
		defiEcussonBis[16] = (ImageView) viewDefis.findViewById(R.id.imageDefi17j);
		defiEcussonBis[17] = (ImageView) viewDefis.findViewById(R.id.imageDefi18j);
		defiEcussonBis[18] = (ImageView) viewDefis.findViewById(R.id.imageDefi19j);
		defiEcussonBis[19] = (ImageView) viewDefis.findViewById(R.id.imageDefi20j);
		defiEcussonBis[20] = (ImageView) viewDefis.findViewById(R.id.imageDefi21j);
		defiEcussonBis[21] = (ImageView) viewDefis.findViewById(R.id.imageDefi22j);
		defiEcussonBis[22] = (ImageView) viewDefis.findViewById(R.id.imageDefi23j);
		defiEcussonBis[23] = (ImageView) viewDefis.findViewById(R.id.imageDefi24j);
		defiEcussonBis[24] = (ImageView) viewDefis.findViewById(R.id.imageDefi25j);
		defiEcussonBis[25] = (ImageView) viewDefis.findViewById(R.id.imageDefi26j);
		defiEcussonBis[26] = (ImageView) viewDefis.findViewById(R.id.imageDefi27j);
		defiEcussonBis[27] = (ImageView) viewDefis.findViewById(R.id.imageDefi28j);
		defiEcussonBis[28] = (ImageView) viewDefis.findViewById(R.id.imageDefi29j);
		defiEcussonBis[29] = (ImageView) viewDefis.findViewById(R.id.imageDefi30j);
		defiEcussonBis[30] = (ImageView) viewDefis.findViewById(R.id.imageDefi31j);
		defiEcussonBis[31] = (ImageView) viewDefis.findViewById(R.id.imageDefi32j);
		defiEcussonBis[32] = (ImageView) viewDefis.findViewById(R.id.imageDefi33j);
		defiEcussonBis[33] = (ImageView) viewDefis.findViewById(R.id.imageDefi34j);
		defiEcussonBis[34] = (ImageView) viewDefis.findViewById(R.id.imageDefi35j);
		defiEcussonBis[35] = (ImageView) viewDefis.findViewById(R.id.imageDefi36j);
		defiGain[0] = (TextView) viewDefis.findViewById(R.id.textDefi1f);
		defiGain[1] = (TextView) viewDefis.findViewById(R.id.textDefi2f);
		defiGain[2] = (TextView) viewDefis.findViewById(R.id.textDefi3f);
		defiGain[3] = (TextView) viewDefis.findViewById(R.id.textDefi4f);
		defiGain[4] = (TextView) viewDefis.findViewById(R.id.textDefi5f);
		defiGain[5] = (TextView) viewDefis.findViewById(R.id.textDefi6f);
		defiGain[6] = (TextView) viewDefis.findViewById(R.id.textDefi7f);
		defiGain[7] = (TextView) viewDefis.findViewById(R.id.textDefi8f);
		defiGain[8] = (TextView) viewDefis.findViewById(R.id.textDefi9f);
		defiGain[9] = (TextView) viewDefis.findViewById(R.id.textDefi10f);
		defiGain[10] = (TextView) viewDefis.findViewById(R.id.textDefi11f);
		defiGain[11] = (TextView) viewDefis.findViewById(R.id.textDefi12f);
		defiGain[12] = (TextView) viewDefis.findViewById(R.id.textDefi13f);
		defiGain[13] = (TextView) viewDefis.findViewById(R.id.textDefi14f);
		defiGain[14] = (TextView) viewDefis.findViewById(R.id.textDefi15f);
		defiGain[15] = (TextView) viewDefis.findViewById(R.id.textDefi16f);
		defiGain[16] = (TextView) viewDefis.findViewById(R.id.textDefi17f);
		defiGain[17] = (TextView) viewDefis.findViewById(R.id.textDefi18f);
		defiGain[18] = (TextView) viewDefis.findViewById(R.id.textDefi19f);
		defiGain[19] = (TextView) viewDefis.findViewById(R.id.textDefi20f);
		defiGain[20] = (TextView) viewDefis.findViewById(R.id.textDefi21f);
		defiGain[21] = (TextView) viewDefis.findViewById(R.id.textDefi22f);
		defiGain[22] = (TextView) viewDefis.findViewById(R.id.textDefi23f);
		defiGain[23] = (TextView) viewDefis.findViewById(R.id.textDefi24f);
		defiGain[24] = (TextView) viewDefis.findViewById(R.id.textDefi25f);
		defiGain[25] = (TextView) viewDefis.findViewById(R.id.textDefi26f);
		defiGain[26] = (TextView) viewDefis.findViewById(R.id.textDefi27f);
		defiGain[27] = (TextView) viewDefis.findViewById(R.id.textDefi28f);
		defiGain[28] = (TextView) viewDefis.findViewById(R.id.textDefi29f);
		defiGain[29] = (TextView) viewDefis.findViewById(R.id.textDefi30f);
		defiGain[30] = (TextView) viewDefis.findViewById(R.id.textDefi31f);
		defiGain[31] = (TextView) viewDefis.findViewById(R.id.textDefi32f);
		defiGain[32] = (TextView) viewDefis.findViewById(R.id.textDefi33f);
		defiGain[33] = (TextView) viewDefis.findViewById(R.id.textDefi34f);
		defiGain[34] = (TextView) viewDefis.findViewById(R.id.textDefi35f);
		defiGain[35] = (TextView) viewDefis.findViewById(R.id.textDefi36f);
		// Only defiGain gets the game font among the defi texts. defiTextA, defiTextB and
		// defiPourcentage keep the typeface set in the layout.
		defiGain[0].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[1].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[2].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[3].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[4].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[5].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[6].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[7].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[8].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[9].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[10].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[11].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[12].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[13].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[14].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[15].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[16].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[17].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[18].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[19].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[20].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[21].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[22].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[23].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[24].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[25].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[26].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[27].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[28].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[29].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[30].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[31].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[32].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[33].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[34].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		defiGain[35].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));

		defiTextA[0] = (TextView) viewDefis.findViewById(R.id.textDefi1g);
		defiTextA[1] = (TextView) viewDefis.findViewById(R.id.textDefi2g);
		defiTextA[2] = (TextView) viewDefis.findViewById(R.id.textDefi3g);
		defiTextA[3] = (TextView) viewDefis.findViewById(R.id.textDefi4g);
		defiTextA[4] = (TextView) viewDefis.findViewById(R.id.textDefi5g);
		defiTextA[5] = (TextView) viewDefis.findViewById(R.id.textDefi6g);
		defiTextA[6] = (TextView) viewDefis.findViewById(R.id.textDefi7g);
		defiTextA[7] = (TextView) viewDefis.findViewById(R.id.textDefi8g);
		defiTextA[8] = (TextView) viewDefis.findViewById(R.id.textDefi9g);
		defiTextA[9] = (TextView) viewDefis.findViewById(R.id.textDefi10g);
		defiTextA[10] = (TextView) viewDefis.findViewById(R.id.textDefi11g);
		defiTextA[11] = (TextView) viewDefis.findViewById(R.id.textDefi12g);
		defiTextA[12] = (TextView) viewDefis.findViewById(R.id.textDefi13g);
		defiTextA[13] = (TextView) viewDefis.findViewById(R.id.textDefi14g);
		defiTextA[14] = (TextView) viewDefis.findViewById(R.id.textDefi15g);
		defiTextA[15] = (TextView) viewDefis.findViewById(R.id.textDefi16g);
		defiTextA[16] = (TextView) viewDefis.findViewById(R.id.textDefi17g);
		defiTextA[17] = (TextView) viewDefis.findViewById(R.id.textDefi18g);
		defiTextA[18] = (TextView) viewDefis.findViewById(R.id.textDefi19g);
		defiTextA[19] = (TextView) viewDefis.findViewById(R.id.textDefi20g);
		defiTextA[20] = (TextView) viewDefis.findViewById(R.id.textDefi21g);
		defiTextA[21] = (TextView) viewDefis.findViewById(R.id.textDefi22g);
		defiTextA[22] = (TextView) viewDefis.findViewById(R.id.textDefi23g);
		defiTextA[23] = (TextView) viewDefis.findViewById(R.id.textDefi24g);
		defiTextA[24] = (TextView) viewDefis.findViewById(R.id.textDefi25g);
		defiTextA[25] = (TextView) viewDefis.findViewById(R.id.textDefi26g);
		defiTextA[26] = (TextView) viewDefis.findViewById(R.id.textDefi27g);
		defiTextA[27] = (TextView) viewDefis.findViewById(R.id.textDefi28g);
		defiTextA[28] = (TextView) viewDefis.findViewById(R.id.textDefi29g);
		defiTextA[29] = (TextView) viewDefis.findViewById(R.id.textDefi30g);
		defiTextA[30] = (TextView) viewDefis.findViewById(R.id.textDefi31g);
		defiTextA[31] = (TextView) viewDefis.findViewById(R.id.textDefi32g);
		defiTextA[32] = (TextView) viewDefis.findViewById(R.id.textDefi33g);
		defiTextA[33] = (TextView) viewDefis.findViewById(R.id.textDefi34g);
		defiTextA[34] = (TextView) viewDefis.findViewById(R.id.textDefi35g);
		defiTextA[35] = (TextView) viewDefis.findViewById(R.id.textDefi36g);

		defiTextB[0] = (TextView) viewDefis.findViewById(R.id.textDefi1h);
		defiTextB[1] = (TextView) viewDefis.findViewById(R.id.textDefi2h);
		defiTextB[2] = (TextView) viewDefis.findViewById(R.id.textDefi3h);
		defiTextB[3] = (TextView) viewDefis.findViewById(R.id.textDefi4h);
		defiTextB[4] = (TextView) viewDefis.findViewById(R.id.textDefi5h);
		defiTextB[5] = (TextView) viewDefis.findViewById(R.id.textDefi6h);
		defiTextB[6] = (TextView) viewDefis.findViewById(R.id.textDefi7h);
		defiTextB[7] = (TextView) viewDefis.findViewById(R.id.textDefi8h);
		defiTextB[8] = (TextView) viewDefis.findViewById(R.id.textDefi9h);
		defiTextB[9] = (TextView) viewDefis.findViewById(R.id.textDefi10h);
		defiTextB[10] = (TextView) viewDefis.findViewById(R.id.textDefi11h);
		defiTextB[11] = (TextView) viewDefis.findViewById(R.id.textDefi12h);
		defiTextB[12] = (TextView) viewDefis.findViewById(R.id.textDefi13h);
		defiTextB[13] = (TextView) viewDefis.findViewById(R.id.textDefi14h);
		defiTextB[14] = (TextView) viewDefis.findViewById(R.id.textDefi15h);
		defiTextB[15] = (TextView) viewDefis.findViewById(R.id.textDefi16h);
		defiTextB[16] = (TextView) viewDefis.findViewById(R.id.textDefi17h);
		defiTextB[17] = (TextView) viewDefis.findViewById(R.id.textDefi18h);
		defiTextB[18] = (TextView) viewDefis.findViewById(R.id.textDefi19h);
		defiTextB[19] = (TextView) viewDefis.findViewById(R.id.textDefi20h);
		defiTextB[20] = (TextView) viewDefis.findViewById(R.id.textDefi21h);
		defiTextB[21] = (TextView) viewDefis.findViewById(R.id.textDefi22h);
		defiTextB[22] = (TextView) viewDefis.findViewById(R.id.textDefi23h);
		defiTextB[23] = (TextView) viewDefis.findViewById(R.id.textDefi24h);
		defiTextB[24] = (TextView) viewDefis.findViewById(R.id.textDefi25h);
		defiTextB[25] = (TextView) viewDefis.findViewById(R.id.textDefi26h);
		defiTextB[26] = (TextView) viewDefis.findViewById(R.id.textDefi27h);
		defiTextB[27] = (TextView) viewDefis.findViewById(R.id.textDefi28h);
		defiTextB[28] = (TextView) viewDefis.findViewById(R.id.textDefi29h);
		defiTextB[29] = (TextView) viewDefis.findViewById(R.id.textDefi30h);
		defiTextB[30] = (TextView) viewDefis.findViewById(R.id.textDefi31h);
		defiTextB[31] = (TextView) viewDefis.findViewById(R.id.textDefi32h);
		defiTextB[32] = (TextView) viewDefis.findViewById(R.id.textDefi33h);
		defiTextB[33] = (TextView) viewDefis.findViewById(R.id.textDefi34h);
		defiTextB[34] = (TextView) viewDefis.findViewById(R.id.textDefi35h);
		defiTextB[35] = (TextView) viewDefis.findViewById(R.id.textDefi36h);

		defiPourcentage[0] = (TextView) viewDefis.findViewById(R.id.textDefi1c);
		defiPourcentage[1] = (TextView) viewDefis.findViewById(R.id.textDefi2c);
		defiPourcentage[2] = (TextView) viewDefis.findViewById(R.id.textDefi3c);
		defiPourcentage[3] = (TextView) viewDefis.findViewById(R.id.textDefi4c);
		defiPourcentage[4] = (TextView) viewDefis.findViewById(R.id.textDefi5c);
		defiPourcentage[5] = (TextView) viewDefis.findViewById(R.id.textDefi6c);
		defiPourcentage[6] = (TextView) viewDefis.findViewById(R.id.textDefi7c);
		defiPourcentage[7] = (TextView) viewDefis.findViewById(R.id.textDefi8c);
		defiPourcentage[8] = (TextView) viewDefis.findViewById(R.id.textDefi9c);
		defiPourcentage[9] = (TextView) viewDefis.findViewById(R.id.textDefi10c);
		defiPourcentage[10] = (TextView) viewDefis.findViewById(R.id.textDefi11c);
		defiPourcentage[11] = (TextView) viewDefis.findViewById(R.id.textDefi12c);
		defiPourcentage[12] = (TextView) viewDefis.findViewById(R.id.textDefi13c);
		defiPourcentage[13] = (TextView) viewDefis.findViewById(R.id.textDefi14c);
		defiPourcentage[14] = (TextView) viewDefis.findViewById(R.id.textDefi15c);
		defiPourcentage[15] = (TextView) viewDefis.findViewById(R.id.textDefi16c);
		defiPourcentage[16] = (TextView) viewDefis.findViewById(R.id.textDefi17c);
		defiPourcentage[17] = (TextView) viewDefis.findViewById(R.id.textDefi18c);
		defiPourcentage[18] = (TextView) viewDefis.findViewById(R.id.textDefi19c);
		defiPourcentage[19] = (TextView) viewDefis.findViewById(R.id.textDefi20c);
		defiPourcentage[20] = (TextView) viewDefis.findViewById(R.id.textDefi21c);
		defiPourcentage[21] = (TextView) viewDefis.findViewById(R.id.textDefi22c);
		defiPourcentage[22] = (TextView) viewDefis.findViewById(R.id.textDefi23c);
		defiPourcentage[23] = (TextView) viewDefis.findViewById(R.id.textDefi24c);
		defiPourcentage[24] = (TextView) viewDefis.findViewById(R.id.textDefi25c);
		defiPourcentage[25] = (TextView) viewDefis.findViewById(R.id.textDefi26c);
		defiPourcentage[26] = (TextView) viewDefis.findViewById(R.id.textDefi27c);
		defiPourcentage[27] = (TextView) viewDefis.findViewById(R.id.textDefi28c);
		defiPourcentage[28] = (TextView) viewDefis.findViewById(R.id.textDefi29c);
		defiPourcentage[29] = (TextView) viewDefis.findViewById(R.id.textDefi30c);
		defiPourcentage[30] = (TextView) viewDefis.findViewById(R.id.textDefi31c);
		defiPourcentage[31] = (TextView) viewDefis.findViewById(R.id.textDefi32c);
		defiPourcentage[32] = (TextView) viewDefis.findViewById(R.id.textDefi33c);
		defiPourcentage[33] = (TextView) viewDefis.findViewById(R.id.textDefi34c);
		defiPourcentage[34] = (TextView) viewDefis.findViewById(R.id.textDefi35c);
		defiPourcentage[35] = (TextView) viewDefis.findViewById(R.id.textDefi36c);

		defiProgressBar[0] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi1b);
		defiProgressBar[1] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi2b);
		defiProgressBar[2] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi3b);
		defiProgressBar[3] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi4b);
		defiProgressBar[4] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi5b);
		defiProgressBar[5] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi6b);
		defiProgressBar[6] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi7b);
		defiProgressBar[7] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi8b);
		defiProgressBar[8] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi9b);
		defiProgressBar[9] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi10b);
		defiProgressBar[10] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi11b);
		defiProgressBar[11] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi12b);
		defiProgressBar[12] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi13b);
		defiProgressBar[13] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi14b);
		defiProgressBar[14] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi15b);
		defiProgressBar[15] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi16b);
		defiProgressBar[16] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi17b);
		defiProgressBar[17] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi18b);
		defiProgressBar[18] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi19b);
		defiProgressBar[19] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi20b);
		defiProgressBar[20] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi21b);
		defiProgressBar[21] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi22b);
		defiProgressBar[22] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi23b);
		defiProgressBar[23] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi24b);
		defiProgressBar[24] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi25b);
		defiProgressBar[25] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi26b);
		defiProgressBar[26] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi27b);
		defiProgressBar[27] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi28b);
		defiProgressBar[28] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi29b);
		defiProgressBar[29] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi30b);
		defiProgressBar[30] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi31b);
		defiProgressBar[31] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi32b);
		defiProgressBar[32] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi33b);
		defiProgressBar[33] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi34b);
		defiProgressBar[34] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi35b);
		defiProgressBar[35] = (ProgressBar) viewDefis.findViewById(R.id.progressBarDefi36b);
		// *****************
		// CLASSEMENT
		// *****************
		claArgent[1] = (ImageView) viewClassement.findViewById(R.id.imageCLargent1);
		claArgent[2] = (ImageView) viewClassement.findViewById(R.id.imageCLargent2);
		claArgent[3] = (ImageView) viewClassement.findViewById(R.id.imageCLargent3);  
		claArgent[4] = (ImageView) viewClassement.findViewById(R.id.imageCLargent4); 
		claArgent[5] = (ImageView) viewClassement.findViewById(R.id.imageCLargent5);  
		claArgent[6] = (ImageView) viewClassement.findViewById(R.id.imageCLargent6);  
		claArgent[7] = (ImageView) viewClassement.findViewById(R.id.imageCLargent7); 
		claArgent[8] = (ImageView) viewClassement.findViewById(R.id.imageCLargent8); 
		claArgent[9] = (ImageView) viewClassement.findViewById(R.id.imageCLargent9); 
		claArgent[10] = (ImageView) viewClassement.findViewById(R.id.imageCLargent10);
		claArgent[11] = (ImageView) viewClassement.findViewById(R.id.imageCLargent11);
		claArgent[12] = (ImageView) viewClassement.findViewById(R.id.imageCLargent12);
		claArgent[13] = (ImageView) viewClassement.findViewById(R.id.imageCLargent13);
		claArgent[14] = (ImageView) viewClassement.findViewById(R.id.imageCLargent14); 
		claArgent[15] = (ImageView) viewClassement.findViewById(R.id.imageCLargent15);
		claArgent[16] = (ImageView) viewClassement.findViewById(R.id.imageCLargent16);
		claArgent[17] = (ImageView) viewClassement.findViewById(R.id.imageCLargent17); 
		claArgent[18] = (ImageView) viewClassement.findViewById(R.id.imageCLargent18);
		claArgent[19] = (ImageView) viewClassement.findViewById(R.id.imageCLargent19);
		claArgent[20] = (ImageView) viewClassement.findViewById(R.id.imageCLargent20);
		claArgent[21] = (ImageView) viewClassement.findViewById(R.id.imageCLargent21);
		claArgent[22] = (ImageView) viewClassement.findViewById(R.id.imageCLargent22); 
		claArgent[23] = (ImageView) viewClassement.findViewById(R.id.imageCLargent23);
		claArgent[24] = (ImageView) viewClassement.findViewById(R.id.imageCLargent24);
		claArgent[25] = (ImageView) viewClassement.findViewById(R.id.imageCLargent25);

		// The classement arrays are 1-based: the id with number n goes to index n, from 1 to 25.
		// This lets the row number passed to retourneBanniere be used directly as the index.
		claBanniere[1] = (ImageView) viewClassement.findViewById(R.id.imageCLbann1);
		claBanniere[2] = (ImageView) viewClassement.findViewById(R.id.imageCLbann2);
		claBanniere[3] = (ImageView) viewClassement.findViewById(R.id.imageCLbann3);  
		claBanniere[4] = (ImageView) viewClassement.findViewById(R.id.imageCLbann4); 
		claBanniere[5] = (ImageView) viewClassement.findViewById(R.id.imageCLbann5);  
		claBanniere[6] = (ImageView) viewClassement.findViewById(R.id.imageCLbann6);  
		claBanniere[7] = (ImageView) viewClassement.findViewById(R.id.imageCLbann7); 
		claBanniere[8] = (ImageView) viewClassement.findViewById(R.id.imageCLbann8); 
		claBanniere[9] = (ImageView) viewClassement.findViewById(R.id.imageCLbann9); 
		claBanniere[10] = (ImageView) viewClassement.findViewById(R.id.imageCLbann10);
		claBanniere[11] = (ImageView) viewClassement.findViewById(R.id.imageCLbann11);
		claBanniere[12] = (ImageView) viewClassement.findViewById(R.id.imageCLbann12);
		claBanniere[13] = (ImageView) viewClassement.findViewById(R.id.imageCLbann13);
		claBanniere[14] = (ImageView) viewClassement.findViewById(R.id.imageCLbann14); 
		claBanniere[15] = (ImageView) viewClassement.findViewById(R.id.imageCLbann15);
		claBanniere[16] = (ImageView) viewClassement.findViewById(R.id.imageCLbann16);
		claBanniere[17] = (ImageView) viewClassement.findViewById(R.id.imageCLbann17); 
		claBanniere[18] = (ImageView) viewClassement.findViewById(R.id.imageCLbann18);
		claBanniere[19] = (ImageView) viewClassement.findViewById(R.id.imageCLbann19);
		claBanniere[20] = (ImageView) viewClassement.findViewById(R.id.imageCLbann20);
		claBanniere[21] = (ImageView) viewClassement.findViewById(R.id.imageCLbann21);
		claBanniere[22] = (ImageView) viewClassement.findViewById(R.id.imageCLbann22); 
		claBanniere[23] = (ImageView) viewClassement.findViewById(R.id.imageCLbann23);
		claBanniere[24] = (ImageView) viewClassement.findViewById(R.id.imageCLbann24);
		claBanniere[25] = (ImageView) viewClassement.findViewById(R.id.imageCLbann25);

		// CLIC SUR LES BANNIERES DU CLASSEMENT
		claBanniere[1].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// onClick already runs on the UI thread, where runOnUiThread runs the Runnable at
				// once. Each banner listener passes its own row number, 1 to 25, to
				// retourneBanniere.
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(1);}
				});
			}
		});
		claBanniere[2].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(2);}
				});
			}
		});
		claBanniere[3].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(3);}
				});
			}
		});
		claBanniere[4].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(4);}
				});
			}
		});
		claBanniere[5].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(5);}
				});
			}
		});
		claBanniere[6].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(6);}
				});
			}
		});
		claBanniere[7].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(7);}
				});
			}
		});
		claBanniere[8].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(8);}
				});
			}
		});
		claBanniere[9].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(9);}
				});
			}
		});
		claBanniere[10].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(10);}
				});
			}
		});
		claBanniere[11].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(11);}
				});
			}
		});
		claBanniere[12].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(12);}
				});
			}
		});
		claBanniere[13].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(13);}
				});
			}
		});
		claBanniere[14].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(14);}
				});
			}
		});
		claBanniere[15].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(15);}
				});
			}
		});		
		claBanniere[16].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(16);}
				});
			}
		});
		claBanniere[17].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(17);}
				});
			}
		});
		claBanniere[18].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(18);}
				});
			}
		});
		claBanniere[19].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(19);}
				});
			}
		});
		claBanniere[20].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(20);}
				});
			}
		});
		claBanniere[21].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(21);}
				});
			}
		});
		claBanniere[22].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(22);}
				});
			}
		});
		claBanniere[23].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(23);}
				});
			}
		});
		claBanniere[24].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(24);}
				});
			}
		});
		claBanniere[25].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
					public void run() { retourneBanniere(25);}
				});
			}
		});
		
		claBestScore[1] = (TextView) viewClassement.findViewById(R.id.textCLrecord1);
		claBestScore[2] = (TextView) viewClassement.findViewById(R.id.textCLrecord2);
		claBestScore[3] = (TextView) viewClassement.findViewById(R.id.textCLrecord3);
		claBestScore[4] = (TextView) viewClassement.findViewById(R.id.textCLrecord4);
		claBestScore[5] = (TextView) viewClassement.findViewById(R.id.textCLrecord5);
		claBestScore[6] = (TextView) viewClassement.findViewById(R.id.textCLrecord6);
		claBestScore[7] = (TextView) viewClassement.findViewById(R.id.textCLrecord7);
		claBestScore[8] = (TextView) viewClassement.findViewById(R.id.textCLrecord8);
		claBestScore[9] = (TextView) viewClassement.findViewById(R.id.textCLrecord9);
		claBestScore[10] = (TextView) viewClassement.findViewById(R.id.textCLrecord10);
		claBestScore[11] = (TextView) viewClassement.findViewById(R.id.textCLrecord11);
		claBestScore[12] = (TextView) viewClassement.findViewById(R.id.textCLrecord12);
		claBestScore[13] = (TextView) viewClassement.findViewById(R.id.textCLrecord13);
		claBestScore[14] = (TextView) viewClassement.findViewById(R.id.textCLrecord14);
		claBestScore[15] = (TextView) viewClassement.findViewById(R.id.textCLrecord15);
		claBestScore[16] = (TextView) viewClassement.findViewById(R.id.textCLrecord16);
		claBestScore[17] = (TextView) viewClassement.findViewById(R.id.textCLrecord17);
		claBestScore[18] = (TextView) viewClassement.findViewById(R.id.textCLrecord18);
		claBestScore[19] = (TextView) viewClassement.findViewById(R.id.textCLrecord19);
		claBestScore[20] = (TextView) viewClassement.findViewById(R.id.textCLrecord20);
		claBestScore[21] = (TextView) viewClassement.findViewById(R.id.textCLrecord21);
		claBestScore[22] = (TextView) viewClassement.findViewById(R.id.textCLrecord22);
		claBestScore[23] = (TextView) viewClassement.findViewById(R.id.textCLrecord23);
		claBestScore[24] = (TextView) viewClassement.findViewById(R.id.textCLrecord24);
		claBestScore[25] = (TextView) viewClassement.findViewById(R.id.textCLrecord25);
			
		// Record, position, score and level texts get the game font. Names and medal counts keep
		// the typeface set in the layout.
		claBestScore[1].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[2].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[3].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[4].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[5].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[6].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[7].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[8].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[9].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[10].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[11].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[12].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[13].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[14].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[15].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[16].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[17].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[18].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[19].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[20].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[21].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[22].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[23].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[24].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claBestScore[25].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		
		claBronze[1] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze1);
		claBronze[2] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze2);
		claBronze[3] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze3);
		claBronze[4] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze4);
		claBronze[5] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze5);
		claBronze[6] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze6);
		claBronze[7] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze7);
		claBronze[8] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze8);
		claBronze[9] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze9);
		claBronze[10] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze10);
		claBronze[11] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze11);
		claBronze[12] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze12);
		claBronze[13] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze13);
		claBronze[14] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze14);
		claBronze[15] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze15);
		claBronze[16] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze16);
		claBronze[17] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze17);
		claBronze[18] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze18);
		claBronze[19] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze19);
		claBronze[20] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze20);
		claBronze[21] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze21);
		claBronze[22] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze22);
		claBronze[23] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze23);
		claBronze[24] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze24);
		claBronze[25] = (ImageView) viewClassement.findViewById(R.id.imageCLbronze25);
		
		claName[1] = (TextView) viewClassement.findViewById(R.id.textCLname1);
		claName[2] = (TextView) viewClassement.findViewById(R.id.textCLname2);
		claName[3] = (TextView) viewClassement.findViewById(R.id.textCLname3);
		claName[4] = (TextView) viewClassement.findViewById(R.id.textCLname4);
		claName[5] = (TextView) viewClassement.findViewById(R.id.textCLname5);
		claName[6] = (TextView) viewClassement.findViewById(R.id.textCLname6);
		claName[7] = (TextView) viewClassement.findViewById(R.id.textCLname7);
		claName[8] = (TextView) viewClassement.findViewById(R.id.textCLname8);
		claName[9] = (TextView) viewClassement.findViewById(R.id.textCLname9);
		claName[10] = (TextView) viewClassement.findViewById(R.id.textCLname10);
		claName[11] = (TextView) viewClassement.findViewById(R.id.textCLname11);
		claName[12] = (TextView) viewClassement.findViewById(R.id.textCLname12);
		claName[13] = (TextView) viewClassement.findViewById(R.id.textCLname13);
		claName[14] = (TextView) viewClassement.findViewById(R.id.textCLname14);
		claName[15] = (TextView) viewClassement.findViewById(R.id.textCLname15);
		claName[16] = (TextView) viewClassement.findViewById(R.id.textCLname16);
		claName[17] = (TextView) viewClassement.findViewById(R.id.textCLname17);
		claName[18] = (TextView) viewClassement.findViewById(R.id.textCLname18);
		claName[19] = (TextView) viewClassement.findViewById(R.id.textCLname19);
		claName[20] = (TextView) viewClassement.findViewById(R.id.textCLname20);
		claName[21] = (TextView) viewClassement.findViewById(R.id.textCLname21);
		claName[22] = (TextView) viewClassement.findViewById(R.id.textCLname22);
		claName[23] = (TextView) viewClassement.findViewById(R.id.textCLname23);
		claName[24] = (TextView) viewClassement.findViewById(R.id.textCLname24);
		claName[25] = (TextView) viewClassement.findViewById(R.id.textCLname25);
	
		claNbArgent[1] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent1);
		claNbArgent[2] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent2);
		claNbArgent[3] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent3);
		claNbArgent[4] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent4);
		claNbArgent[5] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent5);
		claNbArgent[6] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent6);
		claNbArgent[7] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent7);
		claNbArgent[8] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent8);
		claNbArgent[9] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent9);
		claNbArgent[10] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent10);
		claNbArgent[11] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent11);
		claNbArgent[12] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent12);
		claNbArgent[13] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent13);
		claNbArgent[14] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent14);
		claNbArgent[15] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent15);
		claNbArgent[16] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent16);
		claNbArgent[17] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent17);
		claNbArgent[18] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent18);
		claNbArgent[19] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent19);
		claNbArgent[20] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent20);
		claNbArgent[21] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent21);
		claNbArgent[22] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent22);
		claNbArgent[23] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent23);
		claNbArgent[24] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent24);
		claNbArgent[25] = (TextView) viewClassement.findViewById(R.id.textCLnbArgent25);
		
		claNbBronze[1] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze1);
		claNbBronze[2] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze2);
		claNbBronze[3] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze3);
		claNbBronze[4] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze4);
		claNbBronze[5] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze5);
		claNbBronze[6] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze6);
		claNbBronze[7] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze7);
		claNbBronze[8] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze8);
		claNbBronze[9] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze9);
		claNbBronze[10] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze10);
		claNbBronze[11] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze11);
		claNbBronze[12] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze12);
		claNbBronze[13] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze13);
		claNbBronze[14] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze14);
		claNbBronze[15] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze15);
		claNbBronze[16] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze16);
		claNbBronze[17] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze17);
		claNbBronze[18] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze18);
		claNbBronze[19] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze19);
		claNbBronze[20] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze20);
		claNbBronze[21] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze21);
		claNbBronze[22] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze22);
		claNbBronze[23] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze23);
		claNbBronze[24] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze24);
		claNbBronze[25] = (TextView) viewClassement.findViewById(R.id.textCLnbBronze25);

		claNbOr[1] = (TextView) viewClassement.findViewById(R.id.textCLnbOr1);
		claNbOr[2] = (TextView) viewClassement.findViewById(R.id.textCLnbOr2);
		claNbOr[3] = (TextView) viewClassement.findViewById(R.id.textCLnbOr3);
		claNbOr[4] = (TextView) viewClassement.findViewById(R.id.textCLnbOr4);
		claNbOr[5] = (TextView) viewClassement.findViewById(R.id.textCLnbOr5);
		claNbOr[6] = (TextView) viewClassement.findViewById(R.id.textCLnbOr6);
		claNbOr[7] = (TextView) viewClassement.findViewById(R.id.textCLnbOr7);
		claNbOr[8] = (TextView) viewClassement.findViewById(R.id.textCLnbOr8);
		claNbOr[9] = (TextView) viewClassement.findViewById(R.id.textCLnbOr9);
		claNbOr[10] = (TextView) viewClassement.findViewById(R.id.textCLnbOr10);
		claNbOr[11] = (TextView) viewClassement.findViewById(R.id.textCLnbOr11);
		claNbOr[12] = (TextView) viewClassement.findViewById(R.id.textCLnbOr12);
		claNbOr[13] = (TextView) viewClassement.findViewById(R.id.textCLnbOr13);
		claNbOr[14] = (TextView) viewClassement.findViewById(R.id.textCLnbOr14);
		claNbOr[15] = (TextView) viewClassement.findViewById(R.id.textCLnbOr15);
		claNbOr[16] = (TextView) viewClassement.findViewById(R.id.textCLnbOr16);
		claNbOr[17] = (TextView) viewClassement.findViewById(R.id.textCLnbOr17);
		claNbOr[18] = (TextView) viewClassement.findViewById(R.id.textCLnbOr18);
		claNbOr[19] = (TextView) viewClassement.findViewById(R.id.textCLnbOr19);
		claNbOr[20] = (TextView) viewClassement.findViewById(R.id.textCLnbOr20);
		claNbOr[21] = (TextView) viewClassement.findViewById(R.id.textCLnbOr21);
		claNbOr[22] = (TextView) viewClassement.findViewById(R.id.textCLnbOr22);
		claNbOr[23] = (TextView) viewClassement.findViewById(R.id.textCLnbOr23);
		claNbOr[24] = (TextView) viewClassement.findViewById(R.id.textCLnbOr24);
		claNbOr[25] = (TextView) viewClassement.findViewById(R.id.textCLnbOr25);

		claOr[1] = (ImageView) viewClassement.findViewById(R.id.imageCLor1);
		claOr[2] = (ImageView) viewClassement.findViewById(R.id.imageCLor2);
		claOr[3] = (ImageView) viewClassement.findViewById(R.id.imageCLor3);
		claOr[4] = (ImageView) viewClassement.findViewById(R.id.imageCLor4);
		claOr[5] = (ImageView) viewClassement.findViewById(R.id.imageCLor5);
		claOr[6] = (ImageView) viewClassement.findViewById(R.id.imageCLor6); 
		claOr[7] = (ImageView) viewClassement.findViewById(R.id.imageCLor7); 
		claOr[8] = (ImageView) viewClassement.findViewById(R.id.imageCLor8); 
		claOr[9] = (ImageView) viewClassement.findViewById(R.id.imageCLor9); 
		claOr[10] = (ImageView) viewClassement.findViewById(R.id.imageCLor10);
		claOr[11] = (ImageView) viewClassement.findViewById(R.id.imageCLor11);
		claOr[12] = (ImageView) viewClassement.findViewById(R.id.imageCLor12);
		claOr[13] = (ImageView) viewClassement.findViewById(R.id.imageCLor13);
		claOr[14] = (ImageView) viewClassement.findViewById(R.id.imageCLor14);
		claOr[15] = (ImageView) viewClassement.findViewById(R.id.imageCLor15);
		claOr[16] = (ImageView) viewClassement.findViewById(R.id.imageCLor16);
		claOr[17] = (ImageView) viewClassement.findViewById(R.id.imageCLor17);
		claOr[18] = (ImageView) viewClassement.findViewById(R.id.imageCLor18);
		claOr[19] = (ImageView) viewClassement.findViewById(R.id.imageCLor19);
		claOr[20] = (ImageView) viewClassement.findViewById(R.id.imageCLor20);
		claOr[21] = (ImageView) viewClassement.findViewById(R.id.imageCLor21);
		claOr[22] = (ImageView) viewClassement.findViewById(R.id.imageCLor22);
		claOr[23] = (ImageView) viewClassement.findViewById(R.id.imageCLor23);
		claOr[24] = (ImageView) viewClassement.findViewById(R.id.imageCLor24);
		claOr[25] = (ImageView) viewClassement.findViewById(R.id.imageCLor25);

		claPhoto[1] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto1);
		claPhoto[2] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto2);
		claPhoto[3] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto3);
		claPhoto[4] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto4);
		claPhoto[5] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto5);
		claPhoto[6] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto6);
		claPhoto[7] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto7);
		claPhoto[8] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto8);
		claPhoto[9] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto9);
		claPhoto[10] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto10);
		claPhoto[11] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto11);
		claPhoto[12] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto12);
		claPhoto[13] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto13);
		claPhoto[14] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto14);
		claPhoto[15] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto15);
		claPhoto[16] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto16);
		claPhoto[17] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto17);
		claPhoto[18] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto18);
		claPhoto[19] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto19);
		claPhoto[20] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto20);
		claPhoto[21] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto21);
		claPhoto[22] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto22);
		claPhoto[23] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto23);
		claPhoto[24] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto24);
		claPhoto[25] = (ImageView) viewClassement.findViewById(R.id.imageCLphoto25);

		claPosition[1] = (TextView) viewClassement.findViewById(R.id.textCLnb1);	 
		claPosition[2] = (TextView) viewClassement.findViewById(R.id.textCLnb2);
		claPosition[3] = (TextView) viewClassement.findViewById(R.id.textCLnb3);
		claPosition[4] = (TextView) viewClassement.findViewById(R.id.textCLnb4);
		claPosition[5] = (TextView) viewClassement.findViewById(R.id.textCLnb5);
		claPosition[6] = (TextView) viewClassement.findViewById(R.id.textCLnb6);
		claPosition[7] = (TextView) viewClassement.findViewById(R.id.textCLnb7);
		claPosition[8] = (TextView) viewClassement.findViewById(R.id.textCLnb8);
		claPosition[9] = (TextView) viewClassement.findViewById(R.id.textCLnb9);
		claPosition[10] = (TextView) viewClassement.findViewById(R.id.textCLnb10);
		claPosition[11] = (TextView) viewClassement.findViewById(R.id.textCLnb11);
		claPosition[12] = (TextView) viewClassement.findViewById(R.id.textCLnb12);
		claPosition[13] = (TextView) viewClassement.findViewById(R.id.textCLnb13);
		claPosition[14] = (TextView) viewClassement.findViewById(R.id.textCLnb14);
		claPosition[15] = (TextView) viewClassement.findViewById(R.id.textCLnb15);
		claPosition[16] = (TextView) viewClassement.findViewById(R.id.textCLnb16);
		claPosition[17] = (TextView) viewClassement.findViewById(R.id.textCLnb17);
		claPosition[18] = (TextView) viewClassement.findViewById(R.id.textCLnb18);
		claPosition[19] = (TextView) viewClassement.findViewById(R.id.textCLnb19);
		claPosition[20] = (TextView) viewClassement.findViewById(R.id.textCLnb20);
		claPosition[21] = (TextView) viewClassement.findViewById(R.id.textCLnb21);
		claPosition[22] = (TextView) viewClassement.findViewById(R.id.textCLnb22);
		claPosition[23] = (TextView) viewClassement.findViewById(R.id.textCLnb23);
		claPosition[24] = (TextView) viewClassement.findViewById(R.id.textCLnb24);
		claPosition[25] = (TextView) viewClassement.findViewById(R.id.textCLnb25);

		claPosition[1].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[2].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[3].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[4].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[5].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[6].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[7].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[8].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[9].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[10].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[11].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[12].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[13].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[14].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[15].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[16].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[17].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[18].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[19].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[20].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[21].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[22].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[23].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[24].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claPosition[25].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		
		claScore[1] = (TextView) viewClassement.findViewById(R.id.textCLscore1);
		claScore[2] = (TextView) viewClassement.findViewById(R.id.textCLscore2);
		claScore[3] = (TextView) viewClassement.findViewById(R.id.textCLscore3);
		claScore[4] = (TextView) viewClassement.findViewById(R.id.textCLscore4);
		claScore[5] = (TextView) viewClassement.findViewById(R.id.textCLscore5);
		claScore[6] = (TextView) viewClassement.findViewById(R.id.textCLscore6);
		claScore[7] = (TextView) viewClassement.findViewById(R.id.textCLscore7);
		claScore[8] = (TextView) viewClassement.findViewById(R.id.textCLscore8);
		claScore[9] = (TextView) viewClassement.findViewById(R.id.textCLscore9);
		claScore[10] = (TextView) viewClassement.findViewById(R.id.textCLscore10);
		claScore[11] = (TextView) viewClassement.findViewById(R.id.textCLscore11);
		claScore[12] = (TextView) viewClassement.findViewById(R.id.textCLscore12);
		claScore[13] = (TextView) viewClassement.findViewById(R.id.textCLscore13);
		claScore[14] = (TextView) viewClassement.findViewById(R.id.textCLscore14);
		claScore[15] = (TextView) viewClassement.findViewById(R.id.textCLscore15);
		claScore[16] = (TextView) viewClassement.findViewById(R.id.textCLscore16);
		claScore[17] = (TextView) viewClassement.findViewById(R.id.textCLscore17);
		claScore[18] = (TextView) viewClassement.findViewById(R.id.textCLscore18);
		claScore[19] = (TextView) viewClassement.findViewById(R.id.textCLscore19);
		claScore[20] = (TextView) viewClassement.findViewById(R.id.textCLscore20);
		claScore[21] = (TextView) viewClassement.findViewById(R.id.textCLscore21);
		claScore[22] = (TextView) viewClassement.findViewById(R.id.textCLscore22);
		claScore[23] = (TextView) viewClassement.findViewById(R.id.textCLscore23);
		claScore[24] = (TextView) viewClassement.findViewById(R.id.textCLscore24);
		claScore[25] = (TextView) viewClassement.findViewById(R.id.textCLscore25);
		
		claScore[1].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[2].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[3].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[4].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[5].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[6].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[7].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[8].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[9].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[10].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[11].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[12].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[13].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[14].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[15].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[16].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[17].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[18].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[19].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[20].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[21].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[22].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[23].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[24].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claScore[25].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		
		claNiv[1] = (TextView) viewClassement.findViewById(R.id.textClNiv1);
		claNiv[2] = (TextView) viewClassement.findViewById(R.id.textClNiv2);
		claNiv[3] = (TextView) viewClassement.findViewById(R.id.textClNiv3);
		claNiv[4] = (TextView) viewClassement.findViewById(R.id.textClNiv4);
		claNiv[5] = (TextView) viewClassement.findViewById(R.id.textClNiv5);
		claNiv[6] = (TextView) viewClassement.findViewById(R.id.textClNiv6);
		claNiv[7] = (TextView) viewClassement.findViewById(R.id.textClNiv7);
		claNiv[8] = (TextView) viewClassement.findViewById(R.id.textClNiv8);
		claNiv[9] = (TextView) viewClassement.findViewById(R.id.textClNiv9);
		claNiv[10] = (TextView) viewClassement.findViewById(R.id.textClNiv10); 
		claNiv[11] = (TextView) viewClassement.findViewById(R.id.textClNiv11);
		claNiv[12] = (TextView) viewClassement.findViewById(R.id.textClNiv12);
		claNiv[13] = (TextView) viewClassement.findViewById(R.id.textClNiv13);
		claNiv[14] = (TextView) viewClassement.findViewById(R.id.textClNiv14);
		claNiv[15] = (TextView) viewClassement.findViewById(R.id.textClNiv15);
		claNiv[16] = (TextView) viewClassement.findViewById(R.id.textClNiv16);
		claNiv[17] = (TextView) viewClassement.findViewById(R.id.textClNiv17);
		claNiv[18] = (TextView) viewClassement.findViewById(R.id.textClNiv18);
		claNiv[19] = (TextView) viewClassement.findViewById(R.id.textClNiv19);
		claNiv[20] = (TextView) viewClassement.findViewById(R.id.textClNiv20);
		claNiv[21] = (TextView) viewClassement.findViewById(R.id.textClNiv21);
		claNiv[22] = (TextView) viewClassement.findViewById(R.id.textClNiv22);
		claNiv[23] = (TextView) viewClassement.findViewById(R.id.textClNiv23);
		claNiv[24] = (TextView) viewClassement.findViewById(R.id.textClNiv24);
		claNiv[25] = (TextView) viewClassement.findViewById(R.id.textClNiv25);
		
		claNiv[1].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[2].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[3].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[4].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[5].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[6].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[7].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[8].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[9].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[10].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[11].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[12].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[13].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[14].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[15].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[16].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[17].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[18].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[19].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[20].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[21].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[22].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[23].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[24].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		claNiv[25].setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));

		// Every level text starts with visibility 10. retourneBanniere makes the clicked row's
		// level VISIBLE when it flips that banner.
		claNiv[1].setVisibility(10); 
		claNiv[2].setVisibility(10);
		claNiv[3].setVisibility(10);
		claNiv[4].setVisibility(10); 
		claNiv[5].setVisibility(10);
		claNiv[6].setVisibility(10);
		claNiv[7].setVisibility(10);  
		claNiv[8].setVisibility(10);
		claNiv[9].setVisibility(10);
		claNiv[10].setVisibility(10); 

		claNiv[11].setVisibility(10);
		claNiv[12].setVisibility(10);
		claNiv[13].setVisibility(10);
		claNiv[14].setVisibility(10);
		claNiv[15].setVisibility(10);
		claNiv[16].setVisibility(10);
		claNiv[17].setVisibility(10);
		claNiv[18].setVisibility(10);  
		claNiv[19].setVisibility(10);
		claNiv[20].setVisibility(10);  

		claNiv[21].setVisibility(10); 
		claNiv[22].setVisibility(10);  
		claNiv[23].setVisibility(10);   
		claNiv[24].setVisibility(10); 
		claNiv[25].setVisibility(10);    

		// textClaScore1 gets the label and textClaScore2 gets the number. bestScore is read at
		// this moment only, so a later best score needs a new setText.
		textClaScore1 = (TextView) viewClassement.findViewById(R.id.textClscoreBan1);
		textClaScore2 = (TextView) viewClassement.findViewById(R.id.textClscoreBan2);
		textClaScore1.setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textClaScore1.setText(getString(R.string.textBatsBestScore));
		textClaScore2.setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textClaScore2.setText(""+bestScore);

		textClbann1 = (TextView) viewClassement.findViewById(R.id.textClscoreBan3);
		textClbann2 = (TextView) viewClassement.findViewById(R.id.textClscoreBan4);
		textClbann3 = (TextView) viewClassement.findViewById(R.id.textClscoreBan5);
		textClbann1.setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textClbann2.setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		textClbann3.setTypeface(Typeface.createFromAsset(getAssets(), "animalstory.ttf"));
		imageClPhoto1 = (ImageView) viewClassement.findViewById(R.id.imageCLbann02);
		imageClPhoto2 = (ImageView) viewClassement.findViewById(R.id.imageCLbann03);
		imageClEpee = (ImageView) viewClassement.findViewById(R.id.imageCLbann04);

		// These banner texts and images start with visibility 10. UpdateRank makes them VISIBLE
		// when a friend ranks above the player.
		textClbann1.setVisibility(10);
		textClbann2.setVisibility(10);
		textClbann3.setVisibility(10);
		imageClPhoto1.setVisibility(10);
		imageClPhoto2.setVisibility(10);
		imageClEpee.setVisibility(10);

		tableLayoutClassement = (TableLayout) viewClassement.findViewById(R.id.tableLayout1);
		// Unlike the other classement arrays, tableRowClassement also uses index 0, from
		// tableRow0. It therefore needs 26 entries, from 0 to 25.
		tableRowClassement[0] = (TableRow) viewClassement.findViewById(R.id.tableRow0);
		tableRowClassement[1] = (TableRow) viewClassement.findViewById(R.id.tableRow1);
		tableRowClassement[2] = (TableRow) viewClassement.findViewById(R.id.tableRow2);
		tableRowClassement[3] = (TableRow) viewClassement.findViewById(R.id.tableRow3);
		tableRowClassement[4] = (TableRow) viewClassement.findViewById(R.id.tableRow4);
		tableRowClassement[5] = (TableRow) viewClassement.findViewById(R.id.tableRow5);
		tableRowClassement[6] = (TableRow) viewClassement.findViewById(R.id.tableRow6);
		tableRowClassement[7] = (TableRow) viewClassement.findViewById(R.id.tableRow7);
		tableRowClassement[8] = (TableRow) viewClassement.findViewById(R.id.tableRow8);
		tableRowClassement[9] = (TableRow) viewClassement.findViewById(R.id.tableRow9);
		tableRowClassement[10] = (TableRow) viewClassement.findViewById(R.id.tableRow10);
		tableRowClassement[11] = (TableRow) viewClassement.findViewById(R.id.tableRow11);
		tableRowClassement[12] = (TableRow) viewClassement.findViewById(R.id.tableRow12);
		tableRowClassement[13] = (TableRow) viewClassement.findViewById(R.id.tableRow13);
		tableRowClassement[14] = (TableRow) viewClassement.findViewById(R.id.tableRow14);
		tableRowClassement[15] = (TableRow) viewClassement.findViewById(R.id.tableRow15);
		tableRowClassement[16] = (TableRow) viewClassement.findViewById(R.id.tableRow16);
		tableRowClassement[17] = (TableRow) viewClassement.findViewById(R.id.tableRow17);
		tableRowClassement[18] = (TableRow) viewClassement.findViewById(R.id.tableRow18);
		tableRowClassement[19] = (TableRow) viewClassement.findViewById(R.id.tableRow19);
		tableRowClassement[20] = (TableRow) viewClassement.findViewById(R.id.tableRow20);
		tableRowClassement[21] = (TableRow) viewClassement.findViewById(R.id.tableRow21);
		tableRowClassement[22] = (TableRow) viewClassement.findViewById(R.id.tableRow22);
		tableRowClassement[23] = (TableRow) viewClassement.findViewById(R.id.tableRow23);
		tableRowClassement[24] = (TableRow) viewClassement.findViewById(R.id.tableRow24);
		tableRowClassement[25] = (TableRow) viewClassement.findViewById(R.id.tableRow25);
	}

	/**
	 * Flips one ranking banner to its back side. The medals, the medal counts, the record and the
	 * level become VISIBLE, and the name and score get visibility 10. no must be between 1 and 25,
	 * because those are the only filled indices. The caller must be on the UI thread, since the
	 * method changes views directly.
	 */
	public void retourneBanniere(int no) {
		claArgent[no].setVisibility(View.VISIBLE);
		claBestScore[no].setVisibility(View.VISIBLE);
		claBronze[no].setVisibility(View.VISIBLE);
		// The name and score get the same value 10 that initialiserClassement gives to the medal
		// views. The front and back sides of the banner therefore swap.
		claName[no].setVisibility(10);
		claNbArgent[no].setVisibility(View.VISIBLE);
		claNbBronze[no].setVisibility(View.VISIBLE);
		claNbOr[no].setVisibility(View.VISIBLE);
		claOr[no].setVisibility(View.VISIBLE);
		claScore[no].setVisibility(10);
		// claPosition is given the row's claLevel value, with a leading 0 below 10. For example, 7
		// becomes "07" and 12 stays "12". The text of claPosition shown before the click is
		// replaced.
		if (claLevel[no] < 10) {
			claPosition[no].setText("0" + claLevel[no]);
		} else {
			claPosition[no].setText(""+claLevel[no]);
		}
		claNiv[no].setVisibility(View.VISIBLE);
		
		// A new thread is started on every click, after the views have been switched. Clicking the
		// same banner twice starts two ThreadRetourneBann instances for the same row.
		new Thread(new ThreadRetourneBann(no)).start();
	}

	/**
	 * Resets the medal, medal-count and record views of all 25 rows to visibility 10, the reverse
	 * of part of retourneBanniere. It does not touch claName, claScore, claNiv or claPosition. A
	 * flipped row therefore keeps its level showing and its name and score in the 10 state after
	 * this call.
	 */
	public void initialiserClassement() {
		// i runs from 1 to 25 inclusive, matching the filled indices. Index 0 is skipped because
		// it was never assigned.
		for (int i = 1; i < 26; i++) {
			claBestScore[i].setVisibility(10);
			claOr[i].setVisibility(10);
			claArgent[i].setVisibility(10);
			claBronze[i].setVisibility(10);
			claNbOr[i].setVisibility(10);
			claNbArgent[i].setVisibility(10);
			claNbBronze[i].setVisibility(10);
		}
	}
	// Challenge (defi) panels: refreshes each challenge's icons, progress bar, percentage and
	// texts from the player's current stats, then updates the total count of completed challenges.


	/**
	 * Rebuilds all 36 challenge panels from nbParties, newScore, bestScore, nbBestScore,
	 * scoreCumule, level, nbPartieBoosts and nbFriends. Every view array is indexed 0 to 35 here.
	 */
	public void initialiserDefis()
	{
		// Views may only be changed on the UI thread, so the whole refresh is posted there. The
		// caller returns before any panel has changed, and the fields are read when the Runnable
		// runs, not when initialiserDefis is called. checkNbDefisTotal at the end runs on the UI
		// thread as well.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String texte; 
				// Challenges 0 to 6 use nbParties with thresholds 20, 50, 100, 500, 1000, 2500 and
				// 5000. In every block both branches set the same five views, the bar, the
				// percentage and both texts, so each call fully overwrites the previous state. A
				// new block must keep that symmetry or views from an earlier call remain.
				if (nbParties >= 20) {
					// Reached: defiElement and defiEcusson become visible while defiEcussonBis,
					// defiGain and defiPiece get 10. The else branch swaps the two groups.
					defiElement[0].setVisibility(View.VISIBLE);
					defiEcusson[0].setVisibility(View.VISIBLE);
					defiEcussonBis[0].setVisibility(10);
					defiGain[0].setVisibility(10);
					defiPiece[0].setVisibility(10);

					defiProgressBar[0].setProgress(100);
					// This gives "100 %", the same format as the pending branch.
					defiPourcentage[0].setText("" + 100 + " %");

					// The threshold goes into the text through "%value%", and replace changes
					// every occurrence. A resource without the placeholder is shown unchanged, so
					// the 1a and 1c strings must both carry it.
					texte = getString(R.string.textTypeDefi1c)
							.replace("%value%", "" + 20);
					defiTextA[0].setText("" + texte);
					defiTextB[0].setText("" + getString(R.string.textTypeDefi1d));
				} else {
					defiElement[0].setVisibility(10);
					defiEcusson[0].setVisibility(10);
					defiEcussonBis[0].setVisibility(View.VISIBLE);
					defiGain[0].setVisibility(View.VISIBLE);
					defiPiece[0].setVisibility(View.VISIBLE);

					// Dividing by a float keeps the fraction, so 7 games of 20 gives 0.35, shown
					// as 35. Integer division 7/20 would give 0 for every count below the
					// threshold. The cast truncates, so the bar reaches 100 only through the
					// completed branch. A negative count gives a negative value, which ProgressBar
					// clamps to 0.
					defiProgressBar[0].setProgress((int) ((nbParties / 20f) * 100));
					// The percentage is read back from the bar rather than recomputed, so the text
					// always matches what the bar stored after its own clamping.
					defiPourcentage[0].setText(defiProgressBar[0].getProgress() + " %");

					texte = getString(R.string.textTypeDefi1a)
							.replace("%value%", "" + 20);
					defiTextA[0].setText("" + texte);
					defiTextB[0].setText("" + getString(R.string.textTypeDefi1b));
				}

				if (nbParties >= 50) {
					defiElement[1].setVisibility(View.VISIBLE);
					defiEcusson[1].setVisibility(View.VISIBLE);
					defiEcussonBis[1].setVisibility(10);
					defiGain[1].setVisibility(10);
					defiPiece[1].setVisibility(10);

					defiProgressBar[1].setProgress(100);
					defiPourcentage[1].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi1c)
							.replace("%value%", "" + 50);
					defiTextA[1].setText("" + texte);
					defiTextB[1].setText("" + getString(R.string.textTypeDefi1d));
				} else {
					defiElement[1].setVisibility(10);
					defiEcusson[1].setVisibility(10);
					defiEcussonBis[1].setVisibility(View.VISIBLE);
					defiGain[1].setVisibility(View.VISIBLE);
					defiPiece[1].setVisibility(View.VISIBLE);

					defiProgressBar[1].setProgress((int) ((nbParties / 50f) * 100));
					defiPourcentage[1].setText(defiProgressBar[1].getProgress() + " %");

					texte = getString(R.string.textTypeDefi1a)
							.replace("%value%", "" + 50);
					defiTextA[1].setText("" + texte);
					defiTextB[1].setText("" + getString(R.string.textTypeDefi1b));
				}

				if (nbParties >= 100) {
					defiElement[2].setVisibility(View.VISIBLE);
					defiEcusson[2].setVisibility(View.VISIBLE);
					defiEcussonBis[2].setVisibility(10);
					defiGain[2].setVisibility(10);
					defiPiece[2].setVisibility(10);

					defiProgressBar[2].setProgress(100);
					defiPourcentage[2].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi1c)
							.replace("%value%", "" + 100);
					defiTextA[2].setText("" + texte);
					defiTextB[2].setText("" + getString(R.string.textTypeDefi1d));
				} else {
					defiElement[2].setVisibility(10);
					defiEcusson[2].setVisibility(10);
					defiEcussonBis[2].setVisibility(View.VISIBLE);
					defiGain[2].setVisibility(View.VISIBLE);
					defiPiece[2].setVisibility(View.VISIBLE);

					defiProgressBar[2].setProgress((int) ((nbParties / 100f) * 100));
					defiPourcentage[2].setText(defiProgressBar[2].getProgress() + " %");

					texte = getString(R.string.textTypeDefi1a)
							.replace("%value%", "" + 100);
					defiTextA[2].setText("" + texte);
					defiTextB[2].setText("" + getString(R.string.textTypeDefi1b));
				}

				if (nbParties >= 500) {
					defiElement[3].setVisibility(View.VISIBLE);
					defiEcusson[3].setVisibility(View.VISIBLE);
					defiEcussonBis[3].setVisibility(10);
					defiGain[3].setVisibility(10);
					defiPiece[3].setVisibility(10);

					defiProgressBar[3].setProgress(100);
					defiPourcentage[3].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi1c)
							.replace("%value%", "" + 500);
					defiTextA[3].setText("" + texte);
					defiTextB[3].setText("" + getString(R.string.textTypeDefi1d));
				} else {
					defiElement[3].setVisibility(10);
					defiEcusson[3].setVisibility(10);
					defiEcussonBis[3].setVisibility(View.VISIBLE);
					defiGain[3].setVisibility(View.VISIBLE);
					defiPiece[3].setVisibility(View.VISIBLE);

					defiProgressBar[3].setProgress((int) ((nbParties / 500f) * 100));
					defiPourcentage[3].setText(defiProgressBar[3].getProgress() + " %");

					texte = getString(R.string.textTypeDefi1a)
							.replace("%value%", "" + 500);
					defiTextA[3].setText("" + texte);
					defiTextB[3].setText("" + getString(R.string.textTypeDefi1b));
				}

				if (nbParties >= 1000) {
					defiElement[4].setVisibility(View.VISIBLE);
					defiEcusson[4].setVisibility(View.VISIBLE);
					defiEcussonBis[4].setVisibility(10);
					defiGain[4].setVisibility(10);
					defiPiece[4].setVisibility(10);

					defiProgressBar[4].setProgress(100);
					defiPourcentage[4].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi1c)
							.replace("%value%", "" + 1000);
					defiTextA[4].setText("" + texte);
					defiTextB[4].setText("" + getString(R.string.textTypeDefi1d));
				} else {
					defiElement[4].setVisibility(10);
					defiEcusson[4].setVisibility(10);
					defiEcussonBis[4].setVisibility(View.VISIBLE);
					defiGain[4].setVisibility(View.VISIBLE);
					defiPiece[4].setVisibility(View.VISIBLE);

					defiProgressBar[4].setProgress((int) ((nbParties / 1000f) * 100));
					defiPourcentage[4].setText(defiProgressBar[4].getProgress() + " %");

					texte = getString(R.string.textTypeDefi1a)
							.replace("%value%", "" + 1000);
					defiTextA[4].setText("" + texte);
					defiTextB[4].setText("" + getString(R.string.textTypeDefi1b));
				}

				if (nbParties >= 2500) {
					defiElement[5].setVisibility(View.VISIBLE);
					defiEcusson[5].setVisibility(View.VISIBLE);
					defiEcussonBis[5].setVisibility(10);
					defiGain[5].setVisibility(10);
					defiPiece[5].setVisibility(10);

					defiProgressBar[5].setProgress(100);
					defiPourcentage[5].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi1c)
							.replace("%value%", "" + 2500);
					defiTextA[5].setText("" + texte);
					defiTextB[5].setText("" + getString(R.string.textTypeDefi1d));
				} else {
					defiElement[5].setVisibility(10);
					defiEcusson[5].setVisibility(10);
					defiEcussonBis[5].setVisibility(View.VISIBLE);
					defiGain[5].setVisibility(View.VISIBLE);
					defiPiece[5].setVisibility(View.VISIBLE);

					defiProgressBar[5].setProgress((int) ((nbParties / 2500f) * 100));
					defiPourcentage[5].setText(defiProgressBar[5].getProgress() + " %");

					texte = getString(R.string.textTypeDefi1a)
							.replace("%value%", "" + 2500);
					defiTextA[5].setText("" + texte);
					defiTextB[5].setText("" + getString(R.string.textTypeDefi1b));
				}

				if (nbParties >= 5000) {
					defiElement[6].setVisibility(View.VISIBLE);
					defiEcusson[6].setVisibility(View.VISIBLE);
					defiEcussonBis[6].setVisibility(10);
					defiGain[6].setVisibility(10);
					defiPiece[6].setVisibility(10);

					defiProgressBar[6].setProgress(100);
					defiPourcentage[6].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi1c)
							.replace("%value%", "" + 5000);
					defiTextA[6].setText("" + texte);
					defiTextB[6].setText("" + getString(R.string.textTypeDefi1d));
				} else {
					defiElement[6].setVisibility(10);
					defiEcusson[6].setVisibility(10);
					defiEcussonBis[6].setVisibility(View.VISIBLE);
					defiGain[6].setVisibility(View.VISIBLE);
					defiPiece[6].setVisibility(View.VISIBLE);

					defiProgressBar[6].setProgress((int) ((nbParties / 5000f) * 100));
					defiPourcentage[6].setText(defiProgressBar[6].getProgress() + " %");

					texte = getString(R.string.textTypeDefi1a)
							.replace("%value%", "" + 5000);
					defiTextA[6].setText("" + texte);
					defiTextB[6].setText("" + getString(R.string.textTypeDefi1b));
				}

				// Either the last game's score or the best score completes challenges 7 to 11. The
				// bar in the else branch is computed from newScore alone, so a pending challenge
				// shows only the last game's share: bestScore 140000 with newScore 30000 gives 20
				// %.
				if (newScore >= 150000 || bestScore >= 150000) {
					defiElement[7].setVisibility(View.VISIBLE);
					defiEcusson[7].setVisibility(View.VISIBLE);
					defiEcussonBis[7].setVisibility(10);
					defiGain[7].setVisibility(10);
					defiPiece[7].setVisibility(10);

					defiProgressBar[7].setProgress(100);
					defiPourcentage[7].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi2c)
							.replace("%value%", "" + 150000);
					defiTextA[7].setText("" + texte);
					defiTextB[7].setText("" + getString(R.string.textTypeDefi2d));
				} else {
					defiElement[7].setVisibility(10);
					defiEcusson[7].setVisibility(10);
					defiEcussonBis[7].setVisibility(View.VISIBLE);
					defiGain[7].setVisibility(View.VISIBLE);
					defiPiece[7].setVisibility(View.VISIBLE);

					// Only newScore feeds the bar, even though bestScore also counts toward
					// completion in the test above.
					defiProgressBar[7]
							.setProgress((int) ((newScore / 150000f) * 100));
					defiPourcentage[7].setText(defiProgressBar[7].getProgress() + " %");

					texte = getString(R.string.textTypeDefi2a)
							.replace("%value%", "" + 150000);
					defiTextA[7].setText("" + texte);
					defiTextB[7].setText("" + getString(R.string.textTypeDefi2b));
				}

				if (newScore >= 200000 || bestScore >= 200000) {
					defiElement[8].setVisibility(View.VISIBLE);
					defiEcusson[8].setVisibility(View.VISIBLE);
					defiEcussonBis[8].setVisibility(10);
					defiGain[8].setVisibility(10);
					defiPiece[8].setVisibility(10);

					defiProgressBar[8].setProgress(100);
					defiPourcentage[8].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi2c)
							.replace("%value%", "" + 200000);
					defiTextA[8].setText("" + texte);
					defiTextB[8].setText("" + getString(R.string.textTypeDefi2d));
				} else {
					defiElement[8].setVisibility(10);
					defiEcusson[8].setVisibility(10);
					defiEcussonBis[8].setVisibility(View.VISIBLE);
					defiGain[8].setVisibility(View.VISIBLE);
					defiPiece[8].setVisibility(View.VISIBLE);

					defiProgressBar[8]
							.setProgress((int) ((newScore / 200000f) * 100));
					defiPourcentage[8].setText(defiProgressBar[8].getProgress() + " %");

					texte = getString(R.string.textTypeDefi2a)
							.replace("%value%", "" + 200000);
					defiTextA[8].setText("" + texte);
					defiTextB[8].setText("" + getString(R.string.textTypeDefi2b));
				}

				if (newScore >= 250000 || bestScore >= 250000) {
					defiElement[9].setVisibility(View.VISIBLE);
					defiEcusson[9].setVisibility(View.VISIBLE);
					defiEcussonBis[9].setVisibility(10);
					defiGain[9].setVisibility(10);
					defiPiece[9].setVisibility(10);

					defiProgressBar[9].setProgress(100);
					defiPourcentage[9].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi2c)
							.replace("%value%", "" + 250000);
					defiTextA[9].setText("" + texte);
					defiTextB[9].setText("" + getString(R.string.textTypeDefi2d));
				} else {
					defiElement[9].setVisibility(10);
					defiEcusson[9].setVisibility(10);
					defiEcussonBis[9].setVisibility(View.VISIBLE);
					defiGain[9].setVisibility(View.VISIBLE);
					defiPiece[9].setVisibility(View.VISIBLE);

					defiProgressBar[9]
							.setProgress((int) ((newScore / 250000f) * 100));
					defiPourcentage[9].setText(defiProgressBar[9].getProgress() + " %");

					texte = getString(R.string.textTypeDefi2a)
							.replace("%value%", "" + 250000);
					defiTextA[9].setText("" + texte);
					defiTextB[9].setText("" + getString(R.string.textTypeDefi2b));
				}

				if (newScore >= 300000 || bestScore >= 300000) {
					defiElement[10].setVisibility(View.VISIBLE);
					defiEcusson[10].setVisibility(View.VISIBLE);
					defiEcussonBis[10].setVisibility(10);
					defiGain[10].setVisibility(10);
					defiPiece[10].setVisibility(10);

					defiProgressBar[10].setProgress(100);
					defiPourcentage[10].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi2c)
							.replace("%value%", "" + 300000);
					defiTextA[10].setText("" + texte);
					defiTextB[10].setText("" + getString(R.string.textTypeDefi2d));
				} else {
					defiElement[10].setVisibility(10);
					defiEcusson[10].setVisibility(10);
					defiEcussonBis[10].setVisibility(View.VISIBLE);
					defiGain[10].setVisibility(View.VISIBLE);
					defiPiece[10].setVisibility(View.VISIBLE);

					defiProgressBar[10]
							.setProgress((int) ((newScore / 300000f) * 100));
					defiPourcentage[10].setText(defiProgressBar[10].getProgress() + " %");

					texte = getString(R.string.textTypeDefi2a)
							.replace("%value%", "" + 300000);
					defiTextA[10].setText("" + texte);
					defiTextB[10].setText("" + getString(R.string.textTypeDefi2b));
				}

				if (newScore >= 400000 || bestScore >= 400000) {
					defiElement[11].setVisibility(View.VISIBLE);
					defiEcusson[11].setVisibility(View.VISIBLE);
					defiEcussonBis[11].setVisibility(10);
					defiGain[11].setVisibility(10);
					defiPiece[11].setVisibility(10);

					defiProgressBar[11].setProgress(100);
					defiPourcentage[11].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi2c)
							.replace("%value%", "" + 400000);
					defiTextA[11].setText("" + texte);
					defiTextB[11].setText("" + getString(R.string.textTypeDefi2d));
				} else {
					defiElement[11].setVisibility(10);
					defiEcusson[11].setVisibility(10);
					defiEcussonBis[11].setVisibility(View.VISIBLE);
					defiGain[11].setVisibility(View.VISIBLE);
					defiPiece[11].setVisibility(View.VISIBLE);

					defiProgressBar[11]
							.setProgress((int) ((newScore / 400000f) * 100));
					defiPourcentage[11].setText(defiProgressBar[11].getProgress() + " %");

					texte = getString(R.string.textTypeDefi2a)
							.replace("%value%", "" + 400000);
					defiTextA[11].setText("" + texte);
					defiTextB[11].setText("" + getString(R.string.textTypeDefi2b));
				}

				// Challenges 12 to 14 use nbBestScore with thresholds 5, 10 and 15. For example, 3
				// best scores of 5 gives 60 %.
				if (nbBestScore >= 5) {
					defiElement[12].setVisibility(View.VISIBLE);
					defiEcusson[12].setVisibility(View.VISIBLE);
					defiEcussonBis[12].setVisibility(10);
					defiGain[12].setVisibility(10);
					defiPiece[12].setVisibility(10);

					defiProgressBar[12].setProgress(100);
					defiPourcentage[12].setText("" + 100 + " %");

					// In challenges 12 to 14 the threshold goes into defiTextB through 3b or 3d,
					// and defiTextA gets a plain string. The placeholder must stay in the B
					// strings for this group.
					defiTextA[12].setText("" + getString(R.string.textTypeDefi3c));

					texte = getString(R.string.textTypeDefi3d)
							.replace("%value%", "" + 5);
					defiTextB[12].setText("" + texte);
				} else {
					defiElement[12].setVisibility(10);
					defiEcusson[12].setVisibility(10);
					defiEcussonBis[12].setVisibility(View.VISIBLE);
					defiGain[12].setVisibility(View.VISIBLE);
					defiPiece[12].setVisibility(View.VISIBLE);

					defiProgressBar[12].setProgress((int) ((nbBestScore / 5f) * 100));
					defiPourcentage[12].setText(defiProgressBar[12].getProgress() + " %");

					defiTextA[12].setText("" + getString(R.string.textTypeDefi3a));

					texte = getString(R.string.textTypeDefi3b)
							.replace("%value%", "" + 5);
					defiTextB[12].setText("" + texte);
				}

				if (nbBestScore >= 10) {
					defiElement[13].setVisibility(View.VISIBLE);
					defiEcusson[13].setVisibility(View.VISIBLE);
					defiEcussonBis[13].setVisibility(10);
					defiGain[13].setVisibility(10);
					defiPiece[13].setVisibility(10);

					defiProgressBar[13].setProgress(100);
					defiPourcentage[13].setText("" + 100 + " %");

					defiTextA[13].setText("" + getString(R.string.textTypeDefi3c));

					texte = getString(R.string.textTypeDefi3d)
							.replace("%value%", "" + 10);
					defiTextB[13].setText("" + texte);
				} else {
					defiElement[13].setVisibility(10);
					defiEcusson[13].setVisibility(10);
					defiEcussonBis[13].setVisibility(View.VISIBLE);
					defiGain[13].setVisibility(View.VISIBLE);
					defiPiece[13].setVisibility(View.VISIBLE);

					defiProgressBar[13].setProgress((int) ((nbBestScore / 10f) * 100));
					defiPourcentage[13].setText(defiProgressBar[13].getProgress() + " %");

					defiTextA[13].setText("" + getString(R.string.textTypeDefi3a));

					texte = getString(R.string.textTypeDefi3b)
							.replace("%value%", "" + 10);
					defiTextB[13].setText("" + texte);
				}

				if (nbBestScore >= 15) {
					defiElement[14].setVisibility(View.VISIBLE);
					defiEcusson[14].setVisibility(View.VISIBLE);
					defiEcussonBis[14].setVisibility(10);
					defiGain[14].setVisibility(10);
					defiPiece[14].setVisibility(10);

					defiProgressBar[14].setProgress(100);
					defiPourcentage[14].setText("" + 100 + " %");

					defiTextA[14].setText("" + getString(R.string.textTypeDefi3c));

					texte = getString(R.string.textTypeDefi3d)
							.replace("%value%", "" + 15);
					defiTextB[14].setText("" + texte);
				} else {
					defiElement[14].setVisibility(10);
					defiEcusson[14].setVisibility(10);
					defiEcussonBis[14].setVisibility(View.VISIBLE);
					defiGain[14].setVisibility(View.VISIBLE);
					defiPiece[14].setVisibility(View.VISIBLE);

					defiProgressBar[14].setProgress((int) ((nbBestScore / 15f) * 100));
					defiPourcentage[14].setText(defiProgressBar[14].getProgress() + " %");

					defiTextA[14].setText("" + getString(R.string.textTypeDefi3a));

					texte = getString(R.string.textTypeDefi3b)
							.replace("%value%", "" + 15);
					defiTextB[14].setText("" + texte);
				}

				// Challenges 15 to 18 use scoreCumule with thresholds 2,000,000, 5,000,000,
				// 10,000,000 and 100,000,000.
				if (scoreCumule >= 2000000) {
					defiElement[15].setVisibility(View.VISIBLE);
					defiEcusson[15].setVisibility(View.VISIBLE);
					defiEcussonBis[15].setVisibility(10);
					defiGain[15].setVisibility(10);
					defiPiece[15].setVisibility(10);

					defiProgressBar[15].setProgress(100);
					defiPourcentage[15].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi4c)
							.replace("%value%", "" + 2000000);
					defiTextA[15].setText("" + texte);
					defiTextB[15].setText("" + getString(R.string.textTypeDefi4d));
				} else {
					defiElement[15].setVisibility(10);
					defiEcusson[15].setVisibility(10);
					defiEcussonBis[15].setVisibility(View.VISIBLE);
					defiGain[15].setVisibility(View.VISIBLE);
					defiPiece[15].setVisibility(View.VISIBLE);

					// scoreCumule is converted to float, which cannot hold every int above
					// 16,777,216. The error stays far below one percent: 37,000,000 of 100,000,000
					// still shows 37.
					defiProgressBar[15].setProgress((int) ((scoreCumule / 2000000f) * 100));
					defiPourcentage[15].setText(defiProgressBar[15].getProgress() + " %");

					texte = getString(R.string.textTypeDefi4a)
							.replace("%value%", "" + 2000000);
					defiTextA[15].setText("" + texte);
					defiTextB[15].setText("" + getString(R.string.textTypeDefi4b));
				}

				if (scoreCumule >= 5000000) {
					defiElement[16].setVisibility(View.VISIBLE);
					defiEcusson[16].setVisibility(View.VISIBLE);
					defiEcussonBis[16].setVisibility(10);
					defiGain[16].setVisibility(10);
					defiPiece[16].setVisibility(10);

					defiProgressBar[16].setProgress(100);
					defiPourcentage[16].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi4c)
							.replace("%value%", "" + 5000000);
					defiTextA[16].setText("" + texte);
					defiTextB[16].setText("" + getString(R.string.textTypeDefi4d));
				} else {
					defiElement[16].setVisibility(10);
					defiEcusson[16].setVisibility(10);
					defiEcussonBis[16].setVisibility(View.VISIBLE);
					defiGain[16].setVisibility(View.VISIBLE);
					defiPiece[16].setVisibility(View.VISIBLE);

					defiProgressBar[16].setProgress((int) ((scoreCumule / 5000000f) * 100));
					defiPourcentage[16].setText(defiProgressBar[16].getProgress() + " %");

					texte = getString(R.string.textTypeDefi4a)
							.replace("%value%", "" + 5000000);
					defiTextA[16].setText("" + texte);
					defiTextB[16].setText("" + getString(R.string.textTypeDefi4b));
				}

				if (scoreCumule >= 10000000) {
					defiElement[17].setVisibility(View.VISIBLE);
					defiEcusson[17].setVisibility(View.VISIBLE);
					defiEcussonBis[17].setVisibility(10);
					defiGain[17].setVisibility(10);
					defiPiece[17].setVisibility(10);

					defiProgressBar[17].setProgress(100);
					defiPourcentage[17].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi4c)
							.replace("%value%", "" + 10000000);
					defiTextA[17].setText("" + texte);
					defiTextB[17].setText("" + getString(R.string.textTypeDefi4d));
				} else {
					defiElement[17].setVisibility(10);
					defiEcusson[17].setVisibility(10);
					defiEcussonBis[17].setVisibility(View.VISIBLE);
					defiGain[17].setVisibility(View.VISIBLE);
					defiPiece[17].setVisibility(View.VISIBLE);

					defiProgressBar[17].setProgress((int) ((scoreCumule / 10000000f) * 100));
					defiPourcentage[17].setText(defiProgressBar[17].getProgress() + " %");

					texte = getString(R.string.textTypeDefi4a)
							.replace("%value%", "" + 10000000);
					defiTextA[17].setText("" + texte);
					defiTextB[17].setText("" + getString(R.string.textTypeDefi4b));
				}

				if (scoreCumule >= 100000000) {
					defiElement[18].setVisibility(View.VISIBLE);
					defiEcusson[18].setVisibility(View.VISIBLE);
					defiEcussonBis[18].setVisibility(10);
					defiGain[18].setVisibility(10);
					defiPiece[18].setVisibility(10);

					defiProgressBar[18].setProgress(100);
					defiPourcentage[18].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi4c)
							.replace("%value%", "" + 100000000);
					defiTextA[18].setText("" + texte);
					defiTextB[18].setText("" + getString(R.string.textTypeDefi4d));
				} else {
					defiElement[18].setVisibility(10);
					defiEcusson[18].setVisibility(10);
					defiEcussonBis[18].setVisibility(View.VISIBLE);
					defiGain[18].setVisibility(View.VISIBLE);
					defiPiece[18].setVisibility(View.VISIBLE);

					defiProgressBar[18].setProgress((int) ((scoreCumule / 100000000f) * 100));
					defiPourcentage[18].setText(defiProgressBar[18].getProgress() + " %");

					texte = getString(R.string.textTypeDefi4a)
							.replace("%value%", "" + 100000000);
					defiTextA[18].setText("" + texte);
					defiTextB[18].setText("" + getString(R.string.textTypeDefi4b));
				}

				// Challenges 19 to 24 use level with thresholds 5, 10, 15, 20, 25 and 30. For
				// example, level 3 of 5 gives 60 %.
				if (level >= 5) {
					defiElement[19].setVisibility(View.VISIBLE);
					defiEcusson[19].setVisibility(View.VISIBLE);
					defiEcussonBis[19].setVisibility(10);
					defiGain[19].setVisibility(10);
					defiPiece[19].setVisibility(10);

					defiProgressBar[19].setProgress(100);
					defiPourcentage[19].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi5c)
							.replace("%value%", "" + 5);
					defiTextA[19].setText("" + texte);
					defiTextB[19].setText("" + getString(R.string.textTypeDefi5d));
				} else {
					defiElement[19].setVisibility(10);
					defiEcusson[19].setVisibility(10);
					defiEcussonBis[19].setVisibility(View.VISIBLE);
					defiGain[19].setVisibility(View.VISIBLE);
					defiPiece[19].setVisibility(View.VISIBLE);

					defiProgressBar[19].setProgress((int) ((level / 5f) * 100));
					defiPourcentage[19].setText(defiProgressBar[19].getProgress() + " %");

					// When pending, challenges 19 to 24 put the threshold in defiTextB through 5b
					// and leave defiTextA plain. When reached, the threshold is in defiTextA
					// through 5c.
					defiTextA[19].setText("" + getString(R.string.textTypeDefi5a));

					texte = getString(R.string.textTypeDefi5b)
							.replace("%value%", "" + 5);
					defiTextB[19].setText("" + texte);
				}

				if (level >= 10) {
					defiElement[20].setVisibility(View.VISIBLE);
					defiEcusson[20].setVisibility(View.VISIBLE);
					defiEcussonBis[20].setVisibility(10);
					defiGain[20].setVisibility(10);
					defiPiece[20].setVisibility(10);

					defiProgressBar[20].setProgress(100);
					defiPourcentage[20].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi5c)
							.replace("%value%", "" + 10);
					defiTextA[20].setText("" + texte);
					defiTextB[20].setText("" + getString(R.string.textTypeDefi5d));
				} else {
					defiElement[20].setVisibility(10);
					defiEcusson[20].setVisibility(10);
					defiEcussonBis[20].setVisibility(View.VISIBLE);
					defiGain[20].setVisibility(View.VISIBLE);
					defiPiece[20].setVisibility(View.VISIBLE);

					defiProgressBar[20].setProgress((int) ((level / 10f) * 100));
					defiPourcentage[20].setText(defiProgressBar[20].getProgress() + " %");

					defiTextA[20].setText("" + getString(R.string.textTypeDefi5a));

					texte = getString(R.string.textTypeDefi5b)
							.replace("%value%", "" + 10);
					defiTextB[20].setText("" + texte);
				}

				if (level >= 15) {
					defiElement[21].setVisibility(View.VISIBLE);
					defiEcusson[21].setVisibility(View.VISIBLE);
					defiEcussonBis[21].setVisibility(10);
					defiGain[21].setVisibility(10);
					defiPiece[21].setVisibility(10);

					defiProgressBar[21].setProgress(100);
					defiPourcentage[21].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi5c)
							.replace("%value%", "" + 15);
					defiTextA[21].setText("" + texte);
					defiTextB[21].setText("" + getString(R.string.textTypeDefi5d));
				} else {
					defiElement[21].setVisibility(10);
					defiEcusson[21].setVisibility(10);
					defiEcussonBis[21].setVisibility(View.VISIBLE);
					defiGain[21].setVisibility(View.VISIBLE);
					defiPiece[21].setVisibility(View.VISIBLE);

					defiProgressBar[21].setProgress((int) ((level / 15f) * 100));
					defiPourcentage[21].setText(defiProgressBar[21].getProgress() + " %");

					defiTextA[21].setText("" + getString(R.string.textTypeDefi5a));

					texte = getString(R.string.textTypeDefi5b)
							.replace("%value%", "" + 15);
					defiTextB[21].setText("" + texte);
				}

				if (level >= 20) {
					defiElement[22].setVisibility(View.VISIBLE);
					defiEcusson[22].setVisibility(View.VISIBLE);
					defiEcussonBis[22].setVisibility(10);
					defiGain[22].setVisibility(10);
					defiPiece[22].setVisibility(10);

					defiProgressBar[22].setProgress(100);
					defiPourcentage[22].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi5c)
							.replace("%value%", "" + 20);
					defiTextA[22].setText("" + texte);
					defiTextB[22].setText("" + getString(R.string.textTypeDefi5d));
				} else {
					defiElement[22].setVisibility(10);
					defiEcusson[22].setVisibility(10);
					defiEcussonBis[22].setVisibility(View.VISIBLE);
					defiGain[22].setVisibility(View.VISIBLE);
					defiPiece[22].setVisibility(View.VISIBLE);

					defiProgressBar[22].setProgress((int) ((level / 20f) * 100));
					defiPourcentage[22].setText(defiProgressBar[22].getProgress() + " %");

					defiTextA[22].setText("" + getString(R.string.textTypeDefi5a));

					texte = getString(R.string.textTypeDefi5b)
							.replace("%value%", "" + 20);
					defiTextB[22].setText("" + texte);
				}

				if (level >= 25) {
					defiElement[23].setVisibility(View.VISIBLE);
					defiEcusson[23].setVisibility(View.VISIBLE);
					defiEcussonBis[23].setVisibility(10);
					defiGain[23].setVisibility(10);
					defiPiece[23].setVisibility(10);

					defiProgressBar[23].setProgress(100);
					defiPourcentage[23].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi5c)
							.replace("%value%", "" + 25);
					defiTextA[23].setText("" + texte);
					defiTextB[23].setText("" + getString(R.string.textTypeDefi5d));
				} else {
					defiElement[23].setVisibility(10);
					defiEcusson[23].setVisibility(10);
					defiEcussonBis[23].setVisibility(View.VISIBLE);
					defiGain[23].setVisibility(View.VISIBLE);
					defiPiece[23].setVisibility(View.VISIBLE);

					defiProgressBar[23].setProgress((int) ((level / 25f) * 100));
					defiPourcentage[23].setText(defiProgressBar[23].getProgress() + " %");

					defiTextA[23].setText("" + getString(R.string.textTypeDefi5a));

					texte = getString(R.string.textTypeDefi5b)
							.replace("%value%", "" + 25);
					defiTextB[23].setText("" + texte);
				}

				if (level >= 30) {
					defiElement[24].setVisibility(View.VISIBLE);
					defiEcusson[24].setVisibility(View.VISIBLE);
					defiEcussonBis[24].setVisibility(10);
					defiGain[24].setVisibility(10);
					defiPiece[24].setVisibility(10);

					defiProgressBar[24].setProgress(100);
					defiPourcentage[24].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi5c)
							.replace("%value%", "" + 30);
					defiTextA[24].setText("" + texte);
					defiTextB[24].setText("" + getString(R.string.textTypeDefi5d));
				} else {
					defiElement[24].setVisibility(10);
					defiEcusson[24].setVisibility(10);
					defiEcussonBis[24].setVisibility(View.VISIBLE);
					defiGain[24].setVisibility(View.VISIBLE);
					defiPiece[24].setVisibility(View.VISIBLE);

					defiProgressBar[24].setProgress((int) ((level / 30f) * 100));
					defiPourcentage[24].setText(defiProgressBar[24].getProgress() + " %");

					defiTextA[24].setText("" + getString(R.string.textTypeDefi5a));

					texte = getString(R.string.textTypeDefi5b)
							.replace("%value%", "" + 30);
					defiTextB[24].setText("" + texte);
				}

				// Challenges 25 to 31 use nbPartieBoosts with thresholds 5, 20, 50, 100, 500, 1000
				// and 5000.
				if (nbPartieBoosts >= 5) {
					defiElement[25].setVisibility(View.VISIBLE);
					defiEcusson[25].setVisibility(View.VISIBLE);
					defiEcussonBis[25].setVisibility(10);
					defiGain[25].setVisibility(10);
					defiPiece[25].setVisibility(10);

					defiProgressBar[25].setProgress(100);
					defiPourcentage[25].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi6c)
							.replace("%value%", "" + 5);
					defiTextA[25].setText("" + texte);
					defiTextB[25].setText("" + getString(R.string.textTypeDefi6d));
				} else {
					defiElement[25].setVisibility(10);
					defiEcusson[25].setVisibility(10);
					defiEcussonBis[25].setVisibility(View.VISIBLE);
					defiGain[25].setVisibility(View.VISIBLE);
					defiPiece[25].setVisibility(View.VISIBLE);

					defiProgressBar[25].setProgress((int) ((nbPartieBoosts / 5f) * 100));
					defiPourcentage[25].setText(defiProgressBar[25].getProgress() + " %");

					texte = getString(R.string.textTypeDefi6a)
							.replace("%value%", "" + 5);
					defiTextA[25].setText("" + texte);
					defiTextB[25].setText("" + getString(R.string.textTypeDefi6b));
				}

				if (nbPartieBoosts >= 20) {
					defiElement[26].setVisibility(View.VISIBLE);
					defiEcusson[26].setVisibility(View.VISIBLE);
					defiEcussonBis[26].setVisibility(10);
					defiGain[26].setVisibility(10);
					defiPiece[26].setVisibility(10);

					defiProgressBar[26].setProgress(100);
					defiPourcentage[26].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi6c)
							.replace("%value%", "" + 20);
					defiTextA[26].setText("" + texte);
					defiTextB[26].setText("" + getString(R.string.textTypeDefi6d));
				} else {
					defiElement[26].setVisibility(10);
					defiEcusson[26].setVisibility(10);
					defiEcussonBis[26].setVisibility(View.VISIBLE);
					defiGain[26].setVisibility(View.VISIBLE);
					defiPiece[26].setVisibility(View.VISIBLE);

					defiProgressBar[26].setProgress((int) ((nbPartieBoosts / 20f) * 100));
					defiPourcentage[26].setText(defiProgressBar[26].getProgress() + " %");

					texte = getString(R.string.textTypeDefi6a)
							.replace("%value%", "" + 20);
					defiTextA[26].setText("" + texte);
					defiTextB[26].setText("" + getString(R.string.textTypeDefi6b));
				}

				if (nbPartieBoosts >= 50) {
					defiElement[27].setVisibility(View.VISIBLE);
					defiEcusson[27].setVisibility(View.VISIBLE);
					defiEcussonBis[27].setVisibility(10);
					defiGain[27].setVisibility(10);
					defiPiece[27].setVisibility(10);

					defiProgressBar[27].setProgress(100);
					defiPourcentage[27].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi6c)
							.replace("%value%", "" + 50);
					defiTextA[27].setText("" + texte);
					defiTextB[27].setText("" + getString(R.string.textTypeDefi6d));
				} else {
					defiElement[27].setVisibility(10);
					defiEcusson[27].setVisibility(10);
					defiEcussonBis[27].setVisibility(View.VISIBLE);
					defiGain[27].setVisibility(View.VISIBLE);
					defiPiece[27].setVisibility(View.VISIBLE);

					defiProgressBar[27].setProgress((int) ((nbPartieBoosts / 50f) * 100));
					defiPourcentage[27].setText(defiProgressBar[27].getProgress() + " %");

					texte = getString(R.string.textTypeDefi6a)
							.replace("%value%", "" + 50);
					defiTextA[27].setText("" + texte);
					defiTextB[27].setText("" + getString(R.string.textTypeDefi6b));
				}

				if (nbPartieBoosts >= 100) {
					defiElement[28].setVisibility(View.VISIBLE);
					defiEcusson[28].setVisibility(View.VISIBLE);
					defiEcussonBis[28].setVisibility(10);
					defiGain[28].setVisibility(10);
					defiPiece[28].setVisibility(10);

					defiProgressBar[28].setProgress(100);
					defiPourcentage[28].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi6c)
							.replace("%value%", "" + 100);
					defiTextA[28].setText("" + texte);
					defiTextB[28].setText("" + getString(R.string.textTypeDefi6d));
				} else {
					defiElement[28].setVisibility(10);
					defiEcusson[28].setVisibility(10);
					defiEcussonBis[28].setVisibility(View.VISIBLE);
					defiGain[28].setVisibility(View.VISIBLE);
					defiPiece[28].setVisibility(View.VISIBLE);

					defiProgressBar[28].setProgress((int) ((nbPartieBoosts / 100f) * 100));
					defiPourcentage[28].setText(defiProgressBar[28].getProgress() + " %");

					texte = getString(R.string.textTypeDefi6a)
							.replace("%value%", "" + 100);
					defiTextA[28].setText("" + texte);
					defiTextB[28].setText("" + getString(R.string.textTypeDefi6b));
				}

				if (nbPartieBoosts >= 500) {
					defiElement[29].setVisibility(View.VISIBLE);
					defiEcusson[29].setVisibility(View.VISIBLE);
					defiEcussonBis[29].setVisibility(10);
					defiGain[29].setVisibility(10);
					defiPiece[29].setVisibility(10);

					defiProgressBar[29].setProgress(100);
					defiPourcentage[29].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi6c)
							.replace("%value%", "" + 500);
					defiTextA[29].setText("" + texte);
					defiTextB[29].setText("" + getString(R.string.textTypeDefi6d));
				} else {
					defiElement[29].setVisibility(10);
					defiEcusson[29].setVisibility(10);
					defiEcussonBis[29].setVisibility(View.VISIBLE);
					defiGain[29].setVisibility(View.VISIBLE);
					defiPiece[29].setVisibility(View.VISIBLE);

					defiProgressBar[29].setProgress((int) ((nbPartieBoosts / 500f) * 100));
					defiPourcentage[29].setText(defiProgressBar[29].getProgress() + " %");

					texte = getString(R.string.textTypeDefi6a)
							.replace("%value%", "" + 500);
					defiTextA[29].setText("" + texte);
					defiTextB[29].setText("" + getString(R.string.textTypeDefi6b));
				}

				if (nbPartieBoosts >= 1000) {
					defiElement[30].setVisibility(View.VISIBLE);
					defiEcusson[30].setVisibility(View.VISIBLE);
					defiEcussonBis[30].setVisibility(10);
					defiGain[30].setVisibility(10);
					defiPiece[30].setVisibility(10);

					defiProgressBar[30].setProgress(100);
					defiPourcentage[30].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi6c)
							.replace("%value%", "" + 1000);
					defiTextA[30].setText("" + texte);
					defiTextB[30].setText("" + getString(R.string.textTypeDefi6d));
				} else {
					defiElement[30].setVisibility(10);
					defiEcusson[30].setVisibility(10);
					defiEcussonBis[30].setVisibility(View.VISIBLE);
					defiGain[30].setVisibility(View.VISIBLE);
					defiPiece[30].setVisibility(View.VISIBLE);

					defiProgressBar[30].setProgress((int) ((nbPartieBoosts / 1000f) * 100));
					defiPourcentage[30].setText(defiProgressBar[30].getProgress() + " %");

					texte = getString(R.string.textTypeDefi6a)
							.replace("%value%", "" + 1000);
					defiTextA[30].setText("" + texte);
					defiTextB[30].setText("" + getString(R.string.textTypeDefi6b));
				}

				if (nbPartieBoosts >= 5000) {
					defiElement[31].setVisibility(View.VISIBLE);
					defiEcusson[31].setVisibility(View.VISIBLE);
					defiEcussonBis[31].setVisibility(10);
					defiGain[31].setVisibility(10);
					defiPiece[31].setVisibility(10);

					defiProgressBar[31].setProgress(100);
					defiPourcentage[31].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi6c)
							.replace("%value%", "" + 5000);
					defiTextA[31].setText("" + texte);
					defiTextB[31].setText("" + getString(R.string.textTypeDefi6d));
				} else {
					defiElement[31].setVisibility(10);
					defiEcusson[31].setVisibility(10);
					defiEcussonBis[31].setVisibility(View.VISIBLE);
					defiGain[31].setVisibility(View.VISIBLE);
					defiPiece[31].setVisibility(View.VISIBLE);

					defiProgressBar[31].setProgress((int) ((nbPartieBoosts / 5000f) * 100));
					defiPourcentage[31].setText(defiProgressBar[31].getProgress() + " %");

					texte = getString(R.string.textTypeDefi6a)
							.replace("%value%", "" + 5000);
					defiTextA[31].setText("" + texte);
					defiTextB[31].setText("" + getString(R.string.textTypeDefi6b));
				}

				// Challenges 32 to 35 use nbFriends with thresholds 3, 10, 15 and 25. nbFriends
				// starts at 0, so these bars show 0 % until it is set.
				if (nbFriends >= 3) {
					defiElement[32].setVisibility(View.VISIBLE);
					defiEcusson[32].setVisibility(View.VISIBLE);
					defiEcussonBis[32].setVisibility(10);
					defiGain[32].setVisibility(10);
					defiPiece[32].setVisibility(10);

					defiProgressBar[32].setProgress(100);
					defiPourcentage[32].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi7c)
							.replace("%value%", "" + 3);
					defiTextA[32].setText("" + texte);
					defiTextB[32].setText("" + getString(R.string.textTypeDefi7d));
				} else {
					defiElement[32].setVisibility(10);
					defiEcusson[32].setVisibility(10);
					defiEcussonBis[32].setVisibility(View.VISIBLE);
					defiGain[32].setVisibility(View.VISIBLE);
					defiPiece[32].setVisibility(View.VISIBLE);

					// Truncation shows here: 1 friend of 3 gives 33 and 2 of 3 gives 66, not 67.
					defiProgressBar[32].setProgress((int) ((nbFriends / 3f) * 100));
					defiPourcentage[32].setText(defiProgressBar[32].getProgress() + " %");

					texte = getString(R.string.textTypeDefi7a)
							.replace("%value%", "" + 3);
					defiTextA[32].setText("" + texte);
					defiTextB[32].setText("" + getString(R.string.textTypeDefi7b));
				}

				if (nbFriends >= 10) {
					defiElement[33].setVisibility(View.VISIBLE);
					defiEcusson[33].setVisibility(View.VISIBLE);
					defiEcussonBis[33].setVisibility(10);
					defiGain[33].setVisibility(10);
					defiPiece[33].setVisibility(10);

					defiProgressBar[33].setProgress(100);
					defiPourcentage[33].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi7c)
							.replace("%value%", "" + 10);
					defiTextA[33].setText("" + texte);
					defiTextB[33].setText("" + getString(R.string.textTypeDefi7d));
				} else {
					defiElement[33].setVisibility(10);
					defiEcusson[33].setVisibility(10);
					defiEcussonBis[33].setVisibility(View.VISIBLE);
					defiGain[33].setVisibility(View.VISIBLE);
					defiPiece[33].setVisibility(View.VISIBLE);

					defiProgressBar[33].setProgress((int) ((nbFriends / 10f) * 100));
					defiPourcentage[33].setText(defiProgressBar[33].getProgress() + " %");

					texte = getString(R.string.textTypeDefi7a)
							.replace("%value%", "" + 10);
					defiTextA[33].setText("" + texte);
					defiTextB[33].setText("" + getString(R.string.textTypeDefi7b));
				}

				if (nbFriends >= 15) {
					defiElement[34].setVisibility(View.VISIBLE);
					defiEcusson[34].setVisibility(View.VISIBLE);
					defiEcussonBis[34].setVisibility(10);
					defiGain[34].setVisibility(10);
					defiPiece[34].setVisibility(10);

					defiProgressBar[34].setProgress(100);
					defiPourcentage[34].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi7c)
							.replace("%value%", "" + 15);
					defiTextA[34].setText("" + texte);
					defiTextB[34].setText("" + getString(R.string.textTypeDefi7d));
				} else {
					defiElement[34].setVisibility(10);
					defiEcusson[34].setVisibility(10);
					defiEcussonBis[34].setVisibility(View.VISIBLE);
					defiGain[34].setVisibility(View.VISIBLE);
					defiPiece[34].setVisibility(View.VISIBLE);

					defiProgressBar[34].setProgress((int) ((nbFriends / 15f) * 100));
					defiPourcentage[34].setText(defiProgressBar[34].getProgress() + " %");

					texte = getString(R.string.textTypeDefi7a)
							.replace("%value%", "" + 15);
					defiTextA[34].setText("" + texte);
					defiTextB[34].setText("" + getString(R.string.textTypeDefi7b));
				}

				if (nbFriends >= 25) {
					defiElement[35].setVisibility(View.VISIBLE);
					defiEcusson[35].setVisibility(View.VISIBLE);
					defiEcussonBis[35].setVisibility(10);
					defiGain[35].setVisibility(10);
					defiPiece[35].setVisibility(10);

					defiProgressBar[35].setProgress(100);
					defiPourcentage[35].setText("" + 100 + " %");

					texte = getString(R.string.textTypeDefi7c)
							.replace("%value%", "" + 25);
					defiTextA[35].setText("" + texte);
					defiTextB[35].setText("" + getString(R.string.textTypeDefi7d));
				} else {
					defiElement[35].setVisibility(10);
					defiEcusson[35].setVisibility(10);
					defiEcussonBis[35].setVisibility(View.VISIBLE);
					defiGain[35].setVisibility(View.VISIBLE);
					defiPiece[35].setVisibility(View.VISIBLE);

					defiProgressBar[35].setProgress((int) ((nbFriends / 25f) * 100));
					defiPourcentage[35].setText(defiProgressBar[35].getProgress() + " %");

					texte = getString(R.string.textTypeDefi7a)
							.replace("%value%", "" + 25);
					defiTextA[35].setText("" + texte);
					defiTextB[35].setText("" + getString(R.string.textTypeDefi7b));
				}

				// The total is refreshed after all 36 panels, within the same UI-thread pass.
				checkNbDefisTotal();
			}
		});
	}

	/**
	 * Verifier le nombre de defis realise par le joueur
	 */
	public void checkNbDefisTotal()
	{
		int i;
		// The total is counted from defiRealise, which checkDefis sets, not from the thresholds
		// tested in initialiserDefis. The panels and this count
		// agree only while defiRealise is kept in step with those thresholds. The fixed bound 36
		// requires defiRealise to hold at least 36 entries.
		int nbDefis = 0;

		// Compter le nombre de defis réalisés
		for (i=0; i < 36; i++)
			if (defiRealise[i])
				nbDefis++;
		// Stored before the null check, so the total is kept even when no text exists to show it.
		nbDefiRealiseTotal = nbDefis;

		// textDefis1 may still be null if this runs before the scene text is created. The text
		// then reads like "<textDefis> 12/ 36".
		if (textDefis1 != null)
		{
			// Afficher le texte
			textDefis1.setText(getString(R.string.textDefis) + " " + nbDefis + "/ 36");
		}

	}
	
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
	
	/**
	 * Only slots 1 to 8 are counted and slot 0 never is, so boosts must hold at least 9 entries.
	 */
	public int nbBoostsAct ()
	{
		int nb = 0;
		for (int i=1;i<9;i++)
		{
			if (this.boosts[i])
				nb++;
		}
		return nb;
	}
	
	
	/**
	 * Always fills a 7x7 grid whatever plateauWidth and plateauHeight say. Math.random() is in
	 * [0,1), so (int)(x*5+1) gives 1 to 5 and etat is one of 10, 20, 30, 40, 50.
	 */
	public void initialiserPlateau()
	{
		for (int i=0;i<7;i++) 
		{
			for (int j=0;j<7;j++)
			{
				//Ecriture des caracteristiques du tableau
				random = (int) ((Math.random() * 5) + 1); //random = nombre [1;5]
				plateauMonde[i][j].setEtat(random * 10);
				// Row i maps to y and column j to x: cell (0,0) sits at (-16, 144) and cell (6,6)
				// at (392, 552).
				plateauMonde[i][j].setPosition(j * 68 - 16, (i * 68) + 144);
				plateauMonde[i][j].setEtatCharge(0);
				plateauMonde[i][j].setExploseNextTour(false); //Aucune piece ne doit exploser au chargement de la partie
				plateauMonde[i][j].setDeplacementNbCases(0); //Aucune piece n'est en deplacement
			}
		}
	}
	
	/**
	 * Only etat and position are set here; charge, explosion and movement state are left as they
	 * were. From a score of 100000 a sixth kind (etat 60) can appear.
	 */
	public void initialiserPlateau2()
	{
		for (int i=0;i<7;i++) 
		{
			for (int j=0;j<7;j++)
			{
				if (this.score >= 100000)
				{
					//Ecriture des caracteristiques du tableau
					random = (int) ((Math.random() * 6) + 1); //random = nombre [1;6]
					plateau2Monde[i][j].setEtat(random * 10);
				}
				else
				{
					//Ecriture des caracteristiques du tableau
					random = (int) ((Math.random() * 5) + 1); //random = nombre [1;5]
					plateau2Monde[i][j].setEtat(random * 10);
				}
				// Same grid as the first board, moved up by 476 px (7 x 68): row 0 is at y = -332
				// instead of 144, so this board sits exactly one board height above it.
				plateau2Monde[i][j].setPosition(j * 68 - 16, (i * 68) - 332);
			}
		}
	}


	/**
	 * Moves both pieces 69 px toward each other and back again without touching their values.
	 * 8.625 is 69/8 and is exact in binary, so 8 calls reach exactly 69.0 and 8 more reach exactly
	 * 0.0. A step that is not exact would miss both == tests and the animation would never stop.
	 * distanceParcourue must be 0 and retourInversion false at the start.
	 */
	public void AnimationInversion2Cases() {
		// Lorsque l'animation pour inverser deux cases est en cours
		if (retourInversion)
			distanceParcourue -= 8.625;
		else
			distanceParcourue += 8.625;
		
		// En fonction de la position de P1 et P2, on inverse les cases
		// Si P2 est en dessous de P1
		if ((coord1.getX() == coord2.getX() - 1) && (coord1.getY() == coord2.getY()))
		{
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(plateauMonde[coord1.getX()][coord1.getY()].getX(), varCoorY1 + distanceParcourue.floatValue());
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(plateauMonde[coord2.getX()][coord2.getY()].getX(), varCoorY2 - distanceParcourue.floatValue());
		}
		// Si P2 est au dessus de P1
		else if ((coord1.getX() == coord2.getX() + 1) && (coord1.getY() == coord2.getY()))
		{
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(plateauMonde[coord1.getX()][coord1.getY()].getX(), varCoorY1 - distanceParcourue.floatValue());
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(plateauMonde[coord2.getX()][coord2.getY()].getX(), varCoorY2 + distanceParcourue.floatValue());
		}
		// Si P2 est a droite de P1
		else if ((coord1.getX() == coord2.getX()) && (coord1.getY() == coord2.getY() - 1))
		{
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(varCoorX1 + distanceParcourue.floatValue(), plateauMonde[coord1.getX()][coord1.getY()].getY());
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(varCoorX2 - distanceParcourue.floatValue(), plateauMonde[coord2.getX()][coord2.getY()].getY());
		}
		// Si P2 est a gauche de P1
		else if ((coord1.getX() == coord2.getX()) && (coord1.getY() == coord2.getY() + 1))
		{
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(varCoorX1 - distanceParcourue.floatValue(), plateauMonde[coord1.getX()][coord1.getY()].getY());
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(varCoorX2 + distanceParcourue.floatValue(), plateauMonde[coord2.getX()][coord2.getY()].getY());
		}
		
		// Si on a echange les positions, on repart dans l'autre sens
		if (distanceParcourue == 69.0)
			retourInversion = true;
		// Si on est revenu a la position initiale
		else if (distanceParcourue == 0.0) {
			retourInversion = false;
			animInverse2Cases = false;
			
			// Forcage de la position en fin d'animation, histoire de niquer les decalages de 0.1 px
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(varCoorX1, varCoorY1);
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(varCoorX2, varCoorY2);

			// Reprise de l'etat si jamais illumine ou charge
			if (plateauMonde[coord1.getX()][coord1.getY()].getEtatCharge() == 1) 
				plateauMonde[coord1.getX()][coord1.getY()].setEtatCharge(1);
			else if (plateauMonde[coord1.getX()][coord1.getY()].getEtatCharge() == 2)
				plateauMonde[coord1.getX()][coord1.getY()].setEtatCharge(2);

			if (plateauMonde[coord2.getX()][coord2.getY()].getEtatCharge() == 1)
				plateauMonde[coord2.getX()][coord2.getY()].setEtatCharge(1);
			else if (plateauMonde[coord2.getX()][coord2.getY()].getEtatCharge() == 2)
				plateauMonde[coord2.getX()][coord2.getY()].setEtatCharge(2);

			// REINITIALISATION DES COORDONNEES DE P1 et P2
			coord1.setX(-1);
			coord1.setY(-1);
			coord2.setX(-1);
			coord2.setY(-1);
		}
	}
	
	/**
	 * One-way version: after 8 calls the sprites are snapped back to their start positions, and
	 * then etat and etatCharge are swapped instead. Each sprite object stays in its own cell and
	 * only its values move.
	 */
	public void AnimationInversion1Case() {
		// Lorsque l'on a rappele l'animation
		distanceParcourue += 8.625;

		// En fonction de la position de P1 et P2, on inverse les cases
		// Si P2 est en dessous de P1
		if ((coord1.getX() == coord2.getX() - 1) && (coord1.getY() == coord2.getY()))
		{
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(plateauMonde[coord1.getX()][coord1.getY()].getX(), varCoorY1 + distanceParcourue.floatValue());
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(plateauMonde[coord2.getX()][coord2.getY()].getX(), varCoorY2 - distanceParcourue.floatValue());
		}
		// Si P2 est au dessus de P1
		else if ((coord1.getX() == coord2.getX() + 1) && (coord1.getY() == coord2.getY()))
		{
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(plateauMonde[coord1.getX()][coord1.getY()].getX(), varCoorY1 - distanceParcourue.floatValue());
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(plateauMonde[coord2.getX()][coord2.getY()].getX(), varCoorY2 + distanceParcourue.floatValue());
		}
		// Si P2 est a droite de P1
		else if ((coord1.getX() == coord2.getX()) && (coord1.getY() == coord2.getY() - 1))
		{
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(varCoorX1 + distanceParcourue.floatValue(), plateauMonde[coord1.getX()][coord1.getY()].getY());
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(varCoorX2 - distanceParcourue.floatValue(), plateauMonde[coord2.getX()][coord2.getY()].getY());
		}
		// Si P2 est a gauche de P1
		else if ((coord1.getX() == coord2.getX()) && (coord1.getY() == coord2.getY() + 1))
		{
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(varCoorX1 - distanceParcourue.floatValue(), plateauMonde[coord1.getX()][coord1.getY()].getY());
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(varCoorX2 + distanceParcourue.floatValue(), plateauMonde[coord2.getX()][coord2.getY()].getY());
		}

		// Si on a echange les positions
		if (distanceParcourue == 69.0)
		{
			// Resets the counter shared with AnimationInversion2Cases, so the next animation of
			// either kind starts from 0.
			distanceParcourue = 0.0;
			animInverse1Case = false;

			// Forcage de la position en fin d'animation, histoire de niquer les decalages de 0.1 px
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(varCoorX1, varCoorY1);
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(varCoorX2, varCoorY2);

			// On intervertit les valeurs des cases
			etatEchange = plateauMonde[coord1.getX()][coord1.getY()].getEtat();
			etatChargeEchange = plateauMonde[coord1.getX()][coord1.getY()].getEtatCharge();
			plateauMonde[coord1.getX()][coord1.getY()].setEtat(plateauMonde[coord2.getX()][coord2.getY()].getEtat());
			plateauMonde[coord1.getX()][coord1.getY()].setEtatCharge(plateauMonde[coord2.getX()][coord2.getY()].getEtatCharge());
			plateauMonde[coord2.getX()][coord2.getY()].setEtat(etatEchange);
			plateauMonde[coord2.getX()][coord2.getY()].setEtatCharge(etatChargeEchange);

			// REINITIALISATION DES COORDONNEES DE P1 et P2
			coord1.setX(-1);
			coord1.setY(-1);
			coord2.setX(-1);
			coord2.setY(-1);

			// Ajout du mode arc en ciel ou non
			if (modeArcEnCiel)
				pieceModeArcEnCiel();

			// Verification eventuelle des alignements
			nbAlignementSimultane = 0;

			// Only one family of detection runs. alignement5caseSpe runs after alignement3case so
			// that it can clear the explosion flag on intersection cells that alignement3case has
			// marked.
			if (alignement5casePossible())
				alignement5case();
			else if (alignement4casePossible())
				alignement4case();
			else
			{
				alignement3case();
				alignement5caseSpe();
			}
			
			// Comptage des alignements simultanes, avant le calcul qui affiche le score
			score += (multiplicateur * (nbAlignementSimultane) * (nbAlignementSimultane + 3) * 125);
			nbAlignementSimultane = 0;

			// Calcul du nombre de cases qui vont exploser
			calculerNbCaseExplosed();

			// Une fois qu'on a marque les cases, on les fait exploser pour de beaux effets.
			// Si une case est marquee, on la fait s'enflammer
			for (int i=0;i<plateauWidth;i++) 
			{
				// Each animation has 8 frames of 50 ms, 400 ms in all, with loop count 0 so it
				// plays once. If monde is neither 1 nor 2, no animation starts. lastX and lastY
				// end on the last marked cell in row-major order, and are unchanged if no cell is
				// marked.
				for (int j=0;j<plateauHeight;j++)
				{
					// Si la case est marquee comme devant exploser au tour suivant
					if (plateauMonde[i][j].isExploseNextTour())
					{
						// On joue l'animation, en fonction du monde dans lequel on se trouve
						if (monde == 1)
							plateauMonde[i][j].animate(new long[]{50,50,50,50,50,50,50,50}, new int[]{28,29,30,31,32,33,34,26}, 0);
						else if (monde == 2)
							plateauMonde[i][j].animate(new long[]{50,50,50,50,50,50,50,50}, new int[]{32,33,34,35,36,37,38,38}, 0);
						// On garde la derniere case de façon globale
						lastX = i;
						lastY = j;
					}
				}
			}

			// On anime les animations
			animationEnCours = true; 


		}

	}
	
	// Verification des cases a l'intersection de deux alignements de trois cases
	public void alignement5caseSpe()
	{
		// tab counts how many three-in-a-row windows cover each cell, horizontal and vertical
		// together.
		int tab[][] = new int[plateauWidth][plateauHeight];
		
		// Initialisation a 0
		for (int i=0;i<plateauWidth;i++)
		{
			for (int j=0;j<plateauHeight;j++)
			{
				tab[i][j] = 0;
			}
		}
		
		// Marquage des alignements horizontaux
		for (int i=0;i<plateauWidth;i++)
		{
			// The bound keeps j+2 inside the row.
			for (int j=0;j<plateauHeight-2;j++)
			{
				if (plateauMonde[i][j].getEtat() == plateauMonde[i][j+1].getEtat() && plateauMonde[i][j].getEtat() == plateauMonde[i][j+2].getEtat())
				{
					tab[i][j]++;
					tab[i][j+1]++;
					tab[i][j+2]++;
				}
			}
		}
		
		// Marquage des alignements verticaux
		for (int i=0;i<plateauWidth-2;i++)
		{
			for (int j=0;j<plateauHeight;j++)
			{
				if (plateauMonde[i][j].getEtat() == plateauMonde[i+1][j].getEtat() && plateauMonde[i][j].getEtat() == plateauMonde[i+2][j].getEtat())
				{
					tab[i][j]++;
					tab[i+1][j]++;
					tab[i+2][j]++;
				}
			}
		}
		
		// Marquage de l'alignement sur les marqueurs
		for (int i=0;i<plateauWidth;i++)
		{
			for (int j=0;j<plateauHeight;j++)
			{
				// Si la case est a l'intersection de deux alignements
				if (tab[i][j] == 2)
				{
					// La case ne doit pas exploser
					plateauMonde[i][j].setExploseNextTour(false);
					// On charge la case
					plateauMonde[i][j].setEtatCharge(2);
					// On joue un son
					playSonAnimaux(i, j);
				}
			}
		}
	}
	
	// Verification de l'alignement de cinq cases
	public void alignement5case()
	{
		// PARTIE HORIZONTALE
		for (int i=0;i<plateauWidth;i++)
		{
			// On verifie qu'on a assez de place
			for (int j=0;j<plateauHeight-4;j++)
			{
				// Comparaison des blocs par ligne
				// Si les blocs sont identiques // ON ANIME
				if (plateauMonde[i][j].getEtat()==plateauMonde[i][j+1].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i][j+2].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i][j+3].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i][j+4].getEtat())
				{
					// On fait s'enflammer les 5 blocs
					nbAlignementSimultane++;
					
					// Si P1 ou P2 est au debut
					if (i == varCoorX1bis && j == varCoorY1bis || i == varCoorX2bis && j == varCoorY2bis) {
						explose(i, j + 1);
						explose(i, j + 2);
						explose(i, j + 3);
						explose(i, j + 4);
						// Si la case n'est pas chargee
						if (plateauMonde[i][j].getEtatCharge() == 0) {
							plateauMonde[i][j].setEtatCharge(2);
							playSonAnimaux(i, j);

						} else
							explose(i, j);
					}
					// Si P1 ou P2 est au 2eme
					else if (i == varCoorX1bis && j + 1 == varCoorY1bis || i == varCoorX2bis && j + 1 == varCoorY2bis) {
						explose(i, j);
						explose(i, j + 2);
						explose(i, j + 3);
						explose(i, j + 4);
						// Si la case n'est pas chargee
						if (plateauMonde[i][j + 1].getEtatCharge() == 0) {
							plateauMonde[i][j + 1].setEtatCharge(2);
							playSonAnimaux(i, j + 1);

						} else
							explose(i, j + 1);
					}
					// Si P1 ou P2 est au 3eme
					else if (i == varCoorX1bis && j + 2 == varCoorY1bis || i == varCoorX2bis && j + 2 == varCoorY2bis) {
						explose(i, j);
						explose(i, j + 1);
						explose(i, j + 3);
						explose(i, j + 4);
						// Si la case n'est pas chargee
						if (plateauMonde[i][j + 2].getEtatCharge() == 0) {
							plateauMonde[i][j + 2].setEtatCharge(2);
							playSonAnimaux(i, j + 2);

						} else
							explose(i, j + 2);
					}
					// Si P1 ou P2 est au 4eme
					else if (i == varCoorX1bis && j + 3 == varCoorY1bis || i == varCoorX2bis && j + 3 == varCoorY2bis) {
						explose(i, j);
						explose(i, j + 1);
						explose(i, j + 2);
						explose(i, j + 4);
						// Si la case n'est pas chargee
						if (plateauMonde[i][j + 3].getEtatCharge() == 0) {
							plateauMonde[i][j + 3].setEtatCharge(2);
							playSonAnimaux(i, j + 3);

						} else
							explose(i, j + 3);
					}
					// Si P1 ou P2 est a la fin
					else if (i == varCoorX1bis && j + 4 == varCoorY1bis || i == varCoorX2bis && j + 4 == varCoorY2bis) {
						explose(i, j);
						explose(i, j + 1);
						explose(i, j + 3);
						explose(i, j + 2);
						// Si la case n'est pas chargee
						if (plateauMonde[i][j + 4].getEtatCharge() == 0) {
							plateauMonde[i][j + 4].setEtatCharge(2);
							playSonAnimaux(i, j + 4);

						} else
							explose(i, j + 4);
					}
					// Si ni P1 ni P2 n'y est
					else
					{
						// With neither piece in the run, the first cell of the run is the one that
						// survives.
						explose(i, j + 1);
						explose(i, j + 2);
						explose(i, j + 3);
						explose(i, j + 4);
						// Si la case n'est pas chargee
						if (plateauMonde[i][j].getEtatCharge() == 0) {
							plateauMonde[i][j].setEtatCharge(2);
							playSonAnimaux(i, j);

						} else
							explose(i, j);
					}
				}
			}
		}
		
		// PARTIE VERTICALE
		for (int i=0;i<plateauWidth-4;i++)
		{
			// On verifie qu'on a assez de place
			for (int j=0;j<plateauHeight;j++)
			{
				// Comparaison des blocs par colonne
				// Si les blocs sont identiques // ON ANIME
				if (plateauMonde[i][j].getEtat()==plateauMonde[i+1][j].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i+2][j].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i+3][j].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i+4][j].getEtat())
				{
					// On fait s'enflammer les 5 blocs
					nbAlignementSimultane++;
					
					
					// Si P1 ou P2 est au 1er carre
					if (i == varCoorX1bis && j == varCoorY1bis || i == varCoorX2bis && j == varCoorY2bis) {
						// Same rule as the horizontal pass, with the row index stepping instead of
						// the column.
						explose(i + 1, j);
						explose(i + 2, j);
						explose(i + 3, j);
						explose(i + 4, j);

						// Si la case n'est pas chargee
						if (plateauMonde[i][j].getEtatCharge() == 0) {
							plateauMonde[i][j].setEtatCharge(2);
							playSonAnimaux(i, j);

						} else
							explose(i, j);
					}
					// Si P1 ou P2 est au 2eme carre
					else if (i + 1 == varCoorX1bis && j == varCoorY1bis || i + 1 == varCoorX2bis && j == varCoorY2bis) {
						explose(i, j);
						explose(i + 2, j);
						explose(i + 3, j);
						explose(i + 4, j);

						// Si la case n'est pas chargee
						if (plateauMonde[i + 1][j].getEtatCharge() == 0) {
							plateauMonde[i + 1][j].setEtatCharge(2);
							playSonAnimaux(i + 1, j);

						} else
							explose(i + 1, j);
					}
					// Si P1 ou P2 est au 3eme carre
					else if (i + 2 == varCoorX1bis && j == varCoorY1bis || i + 2 == varCoorX2bis && j == varCoorY2bis) {
						explose(i, j);
						explose(i + 1, j);
						explose(i + 3, j);
						explose(i + 4, j);

						// Si la case n'est pas chargee
						if (plateauMonde[i + 2][j].getEtatCharge() == 0) {
							plateauMonde[i + 2][j].setEtatCharge(2);
							playSonAnimaux(i + 2, j);

						} else
							explose(i + 2, j);
					}
					// Si P1 ou P2 est au 4eme carre
					else if (i + 3 == varCoorX1bis && j == varCoorY1bis || i + 3 == varCoorX2bis && j == varCoorY2bis) {
						explose(i, j);
						explose(i + 2, j);
						explose(i + 1, j);
						explose(i + 4, j);

						// Si la case n'est pas chargee
						if (plateauMonde[i + 3][j].getEtatCharge() == 0) {
							plateauMonde[i + 3][j].setEtatCharge(2);
							playSonAnimaux(i + 3, j);

						} else
							explose(i + 3, j);
					}
					// Si P1 ou P2 est au 5eme carre
					else if (i + 4 == varCoorX1bis && j == varCoorY1bis || i + 4 == varCoorX2bis && j == varCoorY2bis) {
						explose(i, j);
						explose(i + 2, j);
						explose(i + 3, j);
						explose(i + 1, j);

						// Si la case n'est pas chargee
						if (plateauMonde[i + 4][j].getEtatCharge() == 0) {
							plateauMonde[i + 4][j].setEtatCharge(2);
							playSonAnimaux(i + 4, j);

						} else
							explose(i + 4, j);
					}
					// Si ni P1 ni P2 n'y est
					else {
						explose(i + 1, j);
						explose(i + 2, j);
						explose(i + 3, j);
						explose(i + 4, j);

						// Si la case n'est pas chargee
						if (plateauMonde[i][j].getEtatCharge() == 0) {
							plateauMonde[i][j].setEtatCharge(2);
							playSonAnimaux(i, j);

						} else
							explose(i, j);
					}
				}
			}
		}
	}	
  
  /** Alignements de 4 horizontaux et verticaux **/
   public void alignement4case(){
       //alignements horizontaux
       for(int i=0; i<plateauWidth; i++){
           // Cells are plateauMonde[row][column]: i is the row and j the column, so horizontal
           // runs walk j within one row.
           for(int j=0; j<plateauHeight-3; j++){
               if(plateauMonde[i][j].getEtat()==plateauMonde[i][j+1].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i][j+2].getEtat() 
                       && plateauMonde[i][j].getEtat()==plateauMonde[i][j+3].getEtat()){                   
                   // A run of five holds two runs of four, starting at j and j+1, so it is counted
                   // twice here.
                   nbAlignementSimultane++;                   
                   // The run cell that matches one of the two swapped positions keeps its piece
                   // and gets charge 1 while the other three explode. If it was already charged,
                   // it explodes as well. The varCoor fields are floats compared directly with the
                   // int indices.
                   if((i==varCoorX1bis && j==varCoorY1bis) || 
                           (i==varCoorX2bis && j==varCoorY2bis)){                   
                       explose(i,j+1);  
                       explose(i,j+2);  
                       explose(i,j+3); 
                       if(plateauMonde[i][j].getEtatCharge()==0){
                           plateauMonde[i][j].setEtatCharge(1);
                           playSonAnimaux(i,j);
                       }else{
                           explose(i,j);
                       }  
                   }else if((i==varCoorX1bis && j+1==varCoorY1bis) ||
                           (i==varCoorX2bis && j+1==varCoorY2bis)){
                       explose(i,j);  
                       explose(i,j+2);  
                       explose(i,j+3);      
                       if(plateauMonde[i][j+1].getEtatCharge()==0){
                           plateauMonde[i][j+1].setEtatCharge(1);
                                playSonAnimaux(i,j+1);
                           }else{
                               explose(i,j+1); 
                           }
                   }else if((i==varCoorX1bis && j+2==varCoorY1bis) ||
                           (i==varCoorX2bis && j+2==varCoorY2bis)){
                       explose(i,j);  
                       explose(i,j+1);  
                       explose(i,j+3);   
                       if(plateauMonde[i][j+2].getEtatCharge()==0){
                           plateauMonde[i][j+2].setEtatCharge(1);
                           playSonAnimaux(i,j+2);
                       }else{
                           explose(i,j+2); 
                       }
                   }else if((i==varCoorX1bis && j+3==varCoorY1bis) ||
                           (i==varCoorX2bis && j+3==varCoorY2bis)){
                       explose(i,j);  
                       explose(i,j+1);  
                       explose(i,j+2);   
                       if(plateauMonde[i][j+3].getEtatCharge()==0){
                           plateauMonde[i][j+3].setEtatCharge(1);
                           playSonAnimaux(i,j+3);
                       }else{
                           explose(i,j+3); 
                       }
                   }else{                   
                       explose(i,j+1);  
                       explose(i,j+2);  
                       explose(i,j+3);
                       if(plateauMonde[i][j].getEtatCharge()==0){
                           plateauMonde[i][j].setEtatCharge(1);
                           playSonAnimaux(i,j);
                       }else{
                           explose(i,j);
                       }
                   }
               }
           }
       }
       //alignements verticaux
       for(int i=0; i<plateauWidth-3; i++){
           // Vertical runs walk i down one column.
           for(int j=0; j<plateauHeight; j++){
               if(plateauMonde[i][j].getEtat()==plateauMonde[i+1][j].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i+2][j].getEtat() 
                       && plateauMonde[i][j].getEtat()==plateauMonde[i+3][j].getEtat()){                  
                   nbAlignementSimultane++;
                   if((i==varCoorX1bis && j==varCoorY1bis) || 
                           (i==varCoorX2bis && j==varCoorY2bis)){
                       explose(i+1,j);  
                       explose(i+2,j);  
                       explose(i+3,j); 
                       if(plateauMonde[i][j].getEtatCharge()==0){
                           plateauMonde[i][j].setEtatCharge(1);
                           playSonAnimaux(i,j);
                       }else{
                           explose(i,j); 
                       } 
                   }else if((i+1==varCoorX1bis && j==varCoorY1bis) ||
                           (i+1==varCoorX2bis && j==varCoorY2bis)){
                       explose(i,j);  
                       explose(i+2,j);  
                       explose(i+3,j);  
                       if(plateauMonde[i+1][j].getEtatCharge()==0){
                           plateauMonde[i+1][j].setEtatCharge(1);
                           playSonAnimaux(i+1,j);
                       }else{
                           explose(i+1,j);
                       }
                   }else if((i+2==varCoorX1bis && j==varCoorY1bis) ||
                           (i+2==varCoorX2bis && j==varCoorY2bis)){
                       explose(i,j);  
                       explose(i+1,j);  
                       explose(i+3,j); 
                       if(plateauMonde[i+2][j].getEtatCharge()==0){
                           plateauMonde[i+2][j].setEtatCharge(1);
                           playSonAnimaux(i+2,j);
                       }else{
                           explose(i+2,j);
                       }
                   }else if((i+3==varCoorX1bis && j==varCoorY1bis) ||
                           (i+3==varCoorX2bis && j==varCoorY2bis)){
                       explose(i,j);  
                       explose(i+2,j);  
                       explose(i+1,j);
                       if(plateauMonde[i+3][j].getEtatCharge()==0){
                           plateauMonde[i+3][j].setEtatCharge(1);
                           playSonAnimaux(i+3,j);
                       }else{
                           explose(i+3,j);
                       }
                   }else{                   
                       explose(i+1,j);  
                       explose(i+2,j);  
                       explose(i+3,j); 
                       if(plateauMonde[i][j].getEtatCharge()==0){
                           plateauMonde[i][j].setEtatCharge(1);
                           playSonAnimaux(i,j);
                       }else{
                           explose(i,j);
                       }
                   }
               }
           }
       }
   }
  /** alignement 5 possibilités **/
    public boolean alignement5casePossible(){
       //alignements horizontaux
       for(int i=0; i<plateauWidth; i++){
           // Read-only check: returns on the first run found and changes no state.
           for(int j=0; j<plateauHeight-4; j++){
               if(plateauMonde[i][j].getEtat()==plateauMonde[i][j+1].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i][j+2].getEtat() 
                       && plateauMonde[i][j].getEtat()==plateauMonde[i][j+3].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i][j+4].getEtat()){     
                   return true;  
               }
           }
       }
       //alignements verticaux
       for(int i=0; i<plateauWidth-4; i++){
           for(int j=0; j<plateauHeight; j++){
               if(plateauMonde[i][j].getEtat()==plateauMonde[i+1][j].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i+2][j].getEtat() 
                       && plateauMonde[i][j].getEtat()==plateauMonde[i+3][j].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i+4][j].getEtat()){
                   return true;
               }
           }
       }
       return false;
   }
   /** alignement 4 possibilités **/
    public boolean alignement4casePossible(){
       //alignements horizontaux
       for(int i=0; i<plateauWidth; i++){
           // Read-only check: returns on the first run found and changes no state.
           for(int j=0; j<plateauHeight-3; j++){
               if(plateauMonde[i][j].getEtat()==plateauMonde[i][j+1].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i][j+2].getEtat() 
                       && plateauMonde[i][j].getEtat()==plateauMonde[i][j+3].getEtat()){     
                   return true;  
               }
           }
       }
       //alignements verticaux
       for(int i=0; i<plateauWidth-3; i++){
           for(int j=0; j<plateauHeight; j++){
               if(plateauMonde[i][j].getEtat()==plateauMonde[i+1][j].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i+2][j].getEtat() 
                       && plateauMonde[i][j].getEtat()==plateauMonde[i+3][j].getEtat()){
                   return true;
               }
           }
       }
       return false;
   }
    
    public void deplacerElements(){      
        distanceParcourue = distanceParcourue+vitesseDeplCase;
        if(bonus){
            int i =0;
            int aleaType = 0;
            // -1 until a draw ends the loop; a draw of 0 is a real draw (bonusEau).
            int rand = -1;
            // Finds the first column whose row-0 cell is falling, which is where new pieces enter.
            // The bonus goes into plateau2Monde row 6 of that column, the next piece to drop in.
            while(plateauMonde[0][i].getDeplacementNbCases() <1 && i<7){
                i++;
            }
            if(i<7){
                // Tables by level: above 5 adds a bonusTermite band, 3 and below uses a second
                // table, and levels 4 and 5 use the last one.
                if(nbPallier>5){
                   while(rand==-1){
                        // Draws 0 to 100 inclusive, 101 values. A draw that lands on an already
                        // active bonus is redrawn. When every bonus of the table is active, the
                        // loop ends without adding one.
                        aleaType = (int)(Math.random() * ((100-0) + 1)) + 0;
                        if((aleaType>=0 && aleaType<=30 && bonusEau) ||
                                (aleaType>30 && aleaType<=50 && bonusGuepe) ||
                                (aleaType>50 && aleaType<=70 && bonusTermite) ||
                                (aleaType>70 && aleaType<=85 && bonusTornade) ||
                                (aleaType>85 && aleaType<=100 && bonusTremblement)){
                           if(bonusEau && bonusGuepe && bonusTornade && bonusTremblement && bonusTermite){
                                rand=aleaType;
                            }
                       }else{
                           rand=aleaType;
                           if(aleaType<=30){ 
                               bonusEau = true; 
                               // Each bonus is marked in the piece state: 90 bonusEau, 80
                               // bonusGuepe, 110 bonusTermite, 70 bonusTornade, 100
                               // bonusTremblement.
                               plateau2Monde[6][i].setEtat(90);                          
                           }else if(aleaType<=50){
                               bonusGuepe = true;
                               plateau2Monde[6][i].setEtat(80);
                           }else if(aleaType<=70){
                              bonusTermite = true;  
                              plateau2Monde[6][i].setEtat(110);
                           }else if(aleaType<=85){
                               bonusTornade = true;
                               plateau2Monde[6][i].setEtat(70);
                           }else{
                                bonusTremblement = true;    
                                plateau2Monde[6][i].setEtat(100);
                           }
                       }
                    }
                }else if(nbPallier<=3){
                    while(rand==-1){
                        aleaType = (int)(Math.random() * ((100-0) + 1)) + 0;
                        if((aleaType>=0 && aleaType<=40 && bonusEau) ||
                                (aleaType>40 && aleaType<=80 && bonusGuepe) ||
                                (aleaType>80 && aleaType<=90 && bonusTremblement) ||
                                (aleaType>90 && aleaType<=100 && bonusTornade)){
                            if(bonusEau && bonusGuepe && bonusTornade && bonusTremblement){
                                rand=aleaType;
                            }
                        }else{
                            rand=aleaType;
                            if(aleaType<=40){ 
                                bonusEau = true;
                                plateau2Monde[6][i].setEtat(90); 
                            }else if(aleaType<=80){
                               bonusGuepe = true; 
                               plateau2Monde[6][i].setEtat(80);
                           }else if(aleaType<=90){
                               bonusTremblement = true;    
                               plateau2Monde[6][i].setEtat(100);
                           }else{
                                bonusTornade = true;
                                plateau2Monde[6][i].setEtat(70);
                           }
                       }
                   }
               }else{
                   while(rand==-1){
                        aleaType = (int)(Math.random() * ((100-0) + 1)) + 0;
                        if((aleaType>=0 && aleaType<=30 && bonusEau) ||
                                (aleaType>30 && aleaType<=60 && bonusGuepe) ||
                                (aleaType>60 && aleaType<=80 && bonusTornade) ||
                                (aleaType>80 && aleaType<=100 && bonusTremblement)){
                           if(bonusEau && bonusGuepe && bonusTornade && bonusTremblement){
                                rand=aleaType;
                            }
                       }else{
                           rand=aleaType;
                           if(aleaType<=30){ 
                               bonusEau = true; 
                               plateau2Monde[6][i].setEtat(90);
                           }else if(aleaType<=60){
                               bonusGuepe = true;
                               plateau2Monde[6][i].setEtat(80);
                           }else if(aleaType<=80){
                               bonusTornade = true;
                               plateau2Monde[6][i].setEtat(70);
                           }else{
                                bonusTremblement = true;    
                                plateau2Monde[6][i].setEtat(100);
                           }
                       }
                    }
               }
            }
            // Cleared after one attempt, so at most one bonus piece is added per fall.
            bonus= false;
        } 
        for(int i=0; i<plateauWidth; i++){
            for(int j=0; j<plateauHeight; j++){
                // A sprite moves 17 px per call while distanceParcourue stays within its own fall distance of
                // 68 px per cell. A two-cell fall therefore takes 8 calls and ends exactly 136 px
                // lower. A speed that does not divide 68 leaves the sprite short until
                // initPositionCases snaps it to the grid.
                if(distanceParcourue<=plateauMonde[i][j].getDeplacementNbCases()*68){
                    plateauMonde[i][j].setPosition(plateauMonde[i][j].getX(), plateauMonde[i][j].getY()+vitesseDeplCase.floatValue());
                }
            }
        }
        for (int j =0; j<plateauWidth; j++){
            for(int i=plateauMonde[0][j].getDeplacementNbCases(); i>0; i--){
                if(distanceParcourue<=plateauMonde[0][j].getDeplacementNbCases()*68){
                     // The entering pieces are the bottom n rows of plateau2Monde in column j,
                     // where n is the fall count of row 0. For n = 2 that is rows 5 and 6. They
                     // slide by the same step as the board.
                     plateau2Monde[7-i][j].setPosition(plateau2Monde[7-i][j].getX(), plateau2Monde[7-i][j].getY()+vitesseDeplCase.floatValue());  
                }
            }
        }
        // The fall ends on the call after distanceParcourue passes the longest fall. Sprites are snapped back
        // to their grid positions before the values are shifted, so the new values show in place
        // with no leftover offset.
        if(distanceParcourue>nbDeplacementMax*68){
            deplacementCase=false;
            distanceParcourue=0.0;
            initPositionCases();
            majPlateau();
            initDeplacementCases();
            initialiserPlateau2();
            if(isAlignementPossible()){
                if(modeArcEnCiel){
                    pieceModeArcEnCiel();
                }
                nbAlignementSimultane = 0;
                // Only one tier runs per pass. Runs of five take priority over runs of four, and
                // runs of three are handled only when neither exists.
                if(alignement5casePossible()){
                    alignement5caseBis();
                }else if(alignement4casePossible()){
                    alignement4caseBis();
                }else{
                    alignement3case();
                    alignement5caseSpe();
                }
                // Example: one line with multiplicateur 1 scores 1*4*125 = 500, and two
                // simultaneous lines score 2*5*125 = 1250. Added before the count, which shows the score.
                score += ((multiplicateur*nbAlignementSimultane)*(nbAlignementSimultane+3))*125;
                nbAlignementSimultane=0;
                calculerNbCaseExplosed();
                for(int i=0; i<plateauWidth; i++){
                    for(int j=0; j<plateauHeight; j++){
                        // lastX and lastY end on the last flagged cell in scan order, the highest
                        // row and then the highest column within it.
                        if(plateauMonde[i][j].isExploseNextTour()){
                             if(monde==1){
                                        // monde selects the explosion frame set. Any other monde
                                        // value starts no animation.
                                        plateauMonde[i][j].animate(new long[]{50, 50, 50, 50, 50, 50, 50, 50}, new int[]{28, 29, 30, 31, 32, 33, 34, 26}, 0);
                            }else if(monde==2){
                                plateauMonde[i][j].animate(new long[]{50, 50, 50, 50, 50, 50, 50, 50}, new int[]{32,33,34,35,36,37,38, 38}, 0);
                            }
                             lastX=i;
                             lastY=j;
                        }
                    }
                }
                animationEnCours = true;
            }
        } 
    }   

/** alignement 5 BIS **/
    public void alignement5caseBis(){       
        //alignements horizontaux
        for(int i=0; i<plateauWidth; i++){
            for(int j=0; j<plateauHeight-4; j++){
                if(plateauMonde[i][j].getEtat()==plateauMonde[i][j+1].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i][j+2].getEtat()
                        && plateauMonde[i][j].getEtat()==plateauMonde[i][j+3].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i][j+4].getEtat()){
                    ++nbAlignementSimultane; 
                    explose(i,j+1);  
                    explose(i,j+2);  
                    explose(i,j+3);  
                    explose(i,j+4);
                    if(plateauMonde[i][j].getEtatCharge()==0){
                        // A run of five charges its first cell to 2, where a run of four gives 1.
                        // An already charged first cell explodes instead. A run of six matches
                        // twice.
                        plateauMonde[i][j].setEtatCharge(2);
                        playSonAnimaux(i,j);
                    }else{
                        explose(i,j);
                    }   
                }
            }
        }
        //alignements verticaux
        for(int i=0; i<plateauWidth-4; i++){
            for(int j=0; j<plateauHeight; j++){
                if(plateauMonde[i][j].getEtat()==plateauMonde[i+1][j].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i+2][j].getEtat() 
                        && plateauMonde[i][j].getEtat()==plateauMonde[i+3][j].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i+4][j].getEtat()){
                   ++nbAlignementSimultane; 
                    explose(i+1,j); 
                    explose(i+2,j);  
                    explose(i+3,j);  
                    explose(i+4,j); 
                    if(plateauMonde[i][j].getEtatCharge()==0){
                        plateauMonde[i][j].setEtatCharge(2);
                        playSonAnimaux(i,j);
                    }else{
                        explose(i,j);
                    }   
                }
            }
        }
    }
         
    /** alignement 4 bis **/
     public void alignement4caseBis(){       
        //alignements horizontaux
        for(int i=0; i<plateauWidth; i++){
            for(int j=0; j<plateauHeight-3; j++){
                if(plateauMonde[i][j].getEtat()==plateauMonde[i][j+1].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i][j+2].getEtat() 
                        && plateauMonde[i][j].getEtat()==plateauMonde[i][j+3].getEtat()){
                   // Unlike alignement4case, the first cell of the run is always the one kept,
                   // whatever cells were swapped.
                   ++nbAlignementSimultane; 
                   explose(i,j+1);  
                   explose(i,j+2);  
                   explose(i,j+3);    
                    if(plateauMonde[i][j].getEtatCharge()==0){
                        plateauMonde[i][j].setEtatCharge(1);
                       playSonAnimaux(i,j);
                   }else{
                       explose(i,j);
                   }
                }
            }
        }
        //alignements verticaux
        for(int i=0; i<plateauWidth-3; i++){
            for(int j=0; j<plateauHeight; j++){
                        if(plateauMonde[i][j].getEtat()==plateauMonde[i+1][j].getEtat() && plateauMonde[i][j].getEtat()==plateauMonde[i+2][j].getEtat() 
                        && plateauMonde[i][j].getEtat()==plateauMonde[i+3][j].getEtat()){
                            ++nbAlignementSimultane; 
                             explose(i+1,j); 
                             explose(i+2,j);  
                             explose(i+3,j); 
                             if(plateauMonde[i][j].getEtatCharge()==0){
                                 plateauMonde[i][j].setEtatCharge(1);
                                 playSonAnimaux(i,j);
                             }else{
                                explose(i,j);
                             }
            
                        }
                    }
                }
            } 
    
    
    /**Remise à zéro du nombre de cases à déplacer**/
    public void initDeplacementCases(){
        for(int i=0; i<7; i++){
            for(int j=0; j<7; j++){
                plateauMonde[i][j].setDeplacementNbCases(0);
            }
        }    
    }
    
        
    /** repositionnement des cases des deux plateaux **/
    public void initPositionCases(){
        for(int i=0; i<7; i++){
            for(int j=0; j<7; j++){
                // Cells are 68 px apart. plateau2Monde is offset by 476 px (7 cells), so its row 6
                // sits at y 76, one cell above board row 0 at y 144.
                plateauMonde[i][j].setPosition(j*68-16, (i * 68)+144);
                plateau2Monde[i][j].setPosition(j*68-16, (i * 68)-332);
            }
        }
    }
    
    /** Met à jour le plateau selon les chutes éventuelles de cases **/
    public void majPlateau(){
        for(int i=6; i>=0; i--){
            for(int j=6; j>=0; j--){
                // Repeats until the cell is filled, so a gap of k cells pulls k values down and
                // consumes k from plateau2Monde. Scanning bottom-up means a filled cell is final,
                // since each shift touches only rows at or above it.
                while(plateauMonde[i][j].getEtat()==0){
                    moveValCasesVertical(i,j);
                }
            }
        }
    }     
    
    /** décale vers le bas les valeurs de la colonne y à partir de la ligne dep, le haut est rempli depuis plateau2 **/
    public void moveValCasesVertical(int dep,int y){
       // Each cell takes value and charge from the cell above, and the vacated cell's charge is
       // cleared, so a charge travels with its piece. Row 0 takes only a value from plateau2Monde
       // row 6, never a charge.
       for(int i=dep; i>0; i--){
          plateauMonde[i][y].setEtat(plateauMonde[i-1][y].getEtat());
          plateauMonde[i][y].setEtatCharge(plateauMonde[i-1][y].getEtatCharge());
          plateauMonde[i-1][y].setEtatCharge(0);
       }       
       plateauMonde[0][y].setEtat(plateau2Monde[6][y].getEtat());
       // plateau2Monde shifts down by one. Row 0 is not rewritten, so its value now sits in both
       // rows 0 and 1.
       for(int i=6; i>0; i--){
          plateau2Monde[i][y].setEtat(plateau2Monde[i-1][y].getEtat());
       }
    }
    
        
    /**Permet de définir le nombre de cases à déplacer pour chaque case du tableau.**/
    public void definirNbCasesDeplacement(){
        for(int i=6; i>=0; i--){
            for(int j=6; j>=0; j--){
                // Every empty cell adds one cell of fall to each cell above it in the same column.
                // Example: with rows 4 and 6 empty, rows 0 to 3 fall 2 and row 5 falls 1.
                if(plateauMonde[i][j].getEtat()==0 && i-1>=0){
                    for (int k=i-1; k>=0; k--){
                        plateauMonde[k][j].setDeplacementNbCases(plateauMonde[k][j].getDeplacementNbCases()+1);
                        if(plateauMonde[k][j].getDeplacementNbCases()>nbDeplacementMax){
                           nbDeplacementMax = plateauMonde[k][j].getDeplacementNbCases();
                       }
                    }
                }
            }
        }
        for (int j=0; j<7; j++){
            // The loop above never counts an empty row 0 against itself, so it is added here. Row
            // 0 then holds the number of empty cells in its column, which deplacerElements reads
            // as the number of pieces entering. Example: rows 0 and 3 empty give row 0 a count of
            // 2. This extra count does not update nbDeplacementMax.
            if(plateauMonde[0][j].getEtat()==0){
                plateauMonde[0][j].setDeplacementNbCases(plateauMonde[0][j].getDeplacementNbCases()+1);
            }
        }
    }
    
    /** ON DEFINIT TOUTES LES CASES A FALSE A CHAQUE TOUR **/
       public void initExplosion(){
        for(int i=0; i<plateauWidth; i++){
            // Each pass clears j, j+1 and j+2, so the last two columns are reset even though j
            // stops two short. Most cells are cleared more than once.
            for(int j=0;j<plateauHeight-2; j++){
                 plateauMonde[i][j].setExploseNextTour(false);
                    plateauMonde[i][j+1].setExploseNextTour(false);
                    plateauMonde[i][j+2].setExploseNextTour(false);
            }
        }
    }
    
   
     /** verif échange possible : les cases 1 et 2 sont voisines **/
    public boolean isPossibleToPermute(){
        // True only for orthogonal neighbours. The same cell or a diagonal returns false.
        return ((coord1.getX()==coord2.getX() && coord1.getY()==coord2.getY()+1) || 
                    (coord1.getX()==coord2.getX() && coord1.getY()==coord2.getY()-1) ||
                    (coord1.getX()==coord2.getX()+1 && coord1.getY()==coord2.getY()) ||
                    (coord1.getX()==coord2.getX()-1 && coord1.getY()==coord2.getY()));
    }

	////////////////////////////////////////////////////////////
	// On match 3
	////////////////////////////////////////////////////////////

	public boolean isAlignementPossible() {
		// The first loop looks for three equal states along the second index, the second loop
		// along the first index; it returns on the first run found.
		for (int i = 0; i < plateauWidth; i++) {
			for (int j = 0; j < plateauHeight - 2; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i][j + 1]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i][j + 2]
								.getEtat()) {
					return true;
				}
			}
		}
		for (int i = 0; i < plateauWidth - 2; i++) {
			for (int j = 0; j < plateauHeight; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i + 1][j]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i + 2][j]
								.getEtat()) {
					return true;
				}
			}
		}
		return false;

	}

	public void pieceModeArcEnCiel() {

		for (int i = 0; i < plateauWidth; i++) {
			for (int j = 0; j < plateauHeight - 2; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i][j + 1]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i][j + 2]
								.getEtat()) {
					plateauMonde[i][j].modeArcEnCiel();
					plateauMonde[i][j + 1].modeArcEnCiel();
					plateauMonde[i][j + 2].modeArcEnCiel();
				}
			}
		}
		for (int i = 0; i < plateauWidth - 2; i++) {
			for (int j = 0; j < plateauHeight; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i + 1][j]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i + 2][j]
								.getEtat()) {
					plateauMonde[i][j].modeArcEnCiel();
					plateauMonde[i + 1][j].modeArcEnCiel();
					plateauMonde[i + 2][j].modeArcEnCiel();
				}
			}
		}

	}

	/**
	 * Swaps the two pieces, tests the whole board for a run of three, and swaps them back before
	 * either return, so the board is left as it was.
	 */
	public boolean isPossibleToCombinate() {
		etatEchange = plateauMonde[coord1.getX()][coord1.getY()].getEtat();
		plateauMonde[coord1.getX()][coord1.getY()]
				.setEtat(plateauMonde[coord2.getX()][coord2.getY()].getEtat());
		plateauMonde[coord2.getX()][coord2.getY()].setEtat(etatEchange);
		for (int i = 0; i < plateauWidth; i++) {
			for (int j = 0; j < plateauHeight - 2; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i][j + 1]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i][j + 2]
								.getEtat()) {
					etatEchange = plateauMonde[coord1.getX()][coord1.getY()]
							.getEtat();
					plateauMonde[coord1.getX()][coord1.getY()]
							.setEtat(plateauMonde[coord2.getX()][coord2.getY()]
									.getEtat());
					plateauMonde[coord2.getX()][coord2.getY()].setEtat(etatEchange);
					return true;
				}
			}
		}
		for (int i = 0; i < plateauWidth - 2; i++) {
			for (int j = 0; j < plateauHeight; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i + 1][j]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i + 2][j]
								.getEtat()) {
					etatEchange = plateauMonde[coord1.getX()][coord1.getY()]
							.getEtat();
					plateauMonde[coord1.getX()][coord1.getY()]
							.setEtat(plateauMonde[coord2.getX()][coord2.getY()]
									.getEtat());
					plateauMonde[coord2.getX()][coord2.getY()].setEtat(etatEchange);
					return true;
				}
			}
		}
		// No run was found, so the swap is undone here as well.
		etatEchange = plateauMonde[coord1.getX()][coord1.getY()].getEtat();
		plateauMonde[coord1.getX()][coord1.getY()]
				.setEtat(plateauMonde[coord2.getX()][coord2.getY()].getEtat());
		plateauMonde[coord2.getX()][coord2.getY()].setEtat(etatEchange);
		return false;
	}

	/**
	 * A run of four gives two overlapping runs of three, so nbAlignementSimultane goes up by 2;
	 * cells already marked are not scored again by explose.
	 */
	public void alignement3case() {
		for (int i = 0; i < plateauWidth; i++) {
			for (int j = 0; j < plateauHeight - 2; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i][j + 1]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i][j + 2]
								.getEtat()) {
					explose(i, j);
					explose(i, j + 1);
					explose(i, j + 2);
					nbAlignementSimultane++;
				}
			}
		}
		for (int i = 0; i < plateauWidth - 2; i++) {
			for (int j = 0; j < plateauHeight; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i + 1][j]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i + 2][j]
								.getEtat()) {
					explose(i, j);
					explose(i + 1, j);
					explose(i + 2, j);
					nbAlignementSimultane++;
				}
			}
		}
	}

	/**
	 * Marks the cell before any chained call, so when a charged piece's blast reaches a cell
	 * already marked it returns here and the chain reaction always ends.
	 */
	public void explose(int x, int y) {
		// Si explosion déjà prévu on ne fait rien (on attend que l'animation
		// soit terminée)
		if (plateauMonde[x][y].isExploseNextTour()) {
			return;
		} else {
			// States 70, 80, 90, 100 and 110 never explode, even inside a run or a blast.
			if (plateauMonde[x][y].getEtat() == 70
					|| plateauMonde[x][y].getEtat() == 80
					|| plateauMonde[x][y].getEtat() == 90
					|| plateauMonde[x][y].getEtat() == 100
					|| plateauMonde[x][y].getEtat() == 110) {
				return;
			} else {
				plateauMonde[x][y].setExploseNextTour(true);

				if (plateauMonde[x][y].getEtatCharge() == 1) {

					if (sonsFx) {
						sonPieceCharge1.play();
					}

					score += (450 * multiplicateur);
					textScore.setText(score + "pts");
					// Right-aligns the score so its right edge stays at x = 470 as the text grows.
					textScore.setPosition(470.0F - textScore.getWidth(),
							20);
					// The charge is cleared so this bonus scores once; with multiplicateur 2 this
					// blast gives 900 points.
					plateauMonde[x][y].setEtatCharge(0);
					for (int i = x - 1; i <= x + 1; i++) {
						for (int j = y - 1; j <= y + 1; j++) {
							// The bound is the literal 7, which matches the default plateauWidth
							// and plateauHeight.
							if (i < 0 || i >= 7 || j < 0 || j >= 7) {
								continue;
							} else {
								if (plateauMonde[i][j].isExploseNextTour()) {
									continue;
								} else {
									explose(i, j);
								}
							}
						}
					}
					return;
				}
				if (plateauMonde[x][y].getEtatCharge() == 2) {

					if (sonsFx) {
						sonPieceCharge2.play();
					}
					// With multiplicateur 3 this gives 2700 points, then the piece's whole column
					// and row are marked.
					score += (900 * multiplicateur);
					textScore.setText(score + "pts");
					textScore.setPosition(470.0F - textScore.getWidth(),
							20);
					plateauMonde[x][y].setEtatCharge(0);
					for (int j = 0; j < 7; j++) {
						if (plateauMonde[x][j].isExploseNextTour()) {
							continue;
						} else {
							explose(x, j);
						}
					}
					for (int i = 0; i < 7; i++) {
						if (plateauMonde[i][y].isExploseNextTour()) {
							continue;
						} else {
							explose(i, y);
						}
					}
					return;
				}
			}
		}
	}

	public void AlignementInitCases() {
		for (int i = 0; i < plateauWidth; i++) {
			for (int j = 0; j < plateauHeight - 2; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i][j + 1]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i][j + 2]
								.getEtat()) {
					// Math.random() * 5 truncates to 0..4, so each rerolled cell gets 10, 20, 30,
					// 40 or 50; this never produces 60.
					random = (int) (Math.random() * 5) + 1;
					plateauMonde[i][j].setEtat(random * 10);
					random = (int) (Math.random() * 5) + 1;
					plateauMonde[i][j + 1].setEtat(random * 10);
					random = (int) (Math.random() * 5) + 1;
					plateauMonde[i][j + 2].setEtat(random * 10);
				}
			}
		}
		for (int i = 0; i < plateauWidth - 2; i++) {
			for (int j = 0; j < plateauHeight; j++) {
				if (plateauMonde[i][j].getEtat() == plateauMonde[i + 1][j]
						.getEtat()
						&& plateauMonde[i][j].getEtat() == plateauMonde[i + 2][j]
								.getEtat()) {
					random = (int) (Math.random() * 5) + 1;
					plateauMonde[i][j].setEtat(random * 10);
					random = (int) (Math.random() * 5) + 1;
					plateauMonde[i + 1][j].setEtat(random * 10);
					random = (int) (Math.random() * 5) + 1;
					plateauMonde[i + 2][j].setEtat(random * 10);
				}
			}
		}

	}

	/**
	 * Only monde 1 and 2 have sounds; any other world plays nothing. A piece with charge 1 plays
	 * the first variant, any other charge plays the second.
	 */
	public void playSonAnimaux(int x, int y) {
		if (sonsFx) {
			if (plateauMonde[x][y].getEtat() == 10) {
				if (plateauMonde[x][y].getEtatCharge() == 1) {
					if(monde==1){
						sonLapin1.play();
					}else if(monde==2){
						sonPingouin1.play();
					}
				} else {
					if(monde==1){
						sonLapin2.play();
					}else if(monde==2){
						sonPingouin2.play();
					}
				}
			}
			else if (plateauMonde[x][y].getEtat() == 20) {
				if (plateauMonde[x][y].getEtatCharge() == 1) {
					if(monde==1){
						sonCerf1.play();
					}else if(monde==2){
						sonOursBis1.play();
					}
				} else {
					if(monde==1){
						sonCerf2.play();
					}else if(monde==2){
						sonOursBis2.play();
					}
				}
			}
			else if (plateauMonde[x][y].getEtat() == 30) {
				if (plateauMonde[x][y].getEtatCharge() == 1) {
					if(monde==1){
						sonAigle1.play();
					}else if(monde==2){
						sonBaleine1.play();
					}
				} else {
					if(monde==1){
						sonAigle2.play();
					}else if(monde==2){
						sonBaleine2.play();
					}
				}
			}
			else if (plateauMonde[x][y].getEtat() == 40) {
				if (plateauMonde[x][y].getEtatCharge() == 1) {
					if(monde==1){
						sonOurs1.play();
					}else if(monde==2){
						sonOrque1.play();
					}
				} else {
					if(monde==1){
						sonOurs2.play();
					}else if(monde==2){
						sonOrque2.play();
					}
				}
			}
			else if (plateauMonde[x][y].getEtat() == 50) {
				if (plateauMonde[x][y].getEtatCharge() == 1) {
					if(monde==1){
						sonRenard1.play();
					}else if(monde==2){
						sonMorse1.play();
					}
				} else {
					if(monde==1){
						sonRenard2.play();
					}else if(monde==2){
						sonMorse2.play();
					}
				}
			}
			else if (plateauMonde[x][y].getEtat() == 60) {
				if (plateauMonde[x][y].getEtatCharge() == 1) {
					if(monde==1){
						sonSanglier1.play();
					}else if(monde==2){
						sonHusky1.play();
					}
				} else {
					if(monde==1){
						sonSanglier2.play();
					}else if(monde==2){
						sonHusky2.play();
					}
				}
			}

		}
	}

	///////////////////////////////////////////
	// Liens dorrinex/facebook/twitter
	///////////////////////////////////////////

	

	public void startDorrinex() {

		Uri uriUrl = Uri.parse(getString(R.string.urlDorrinex));
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);

	}

	public void startTwitter() {
		Uri uriUrl = Uri.parse(getString(R.string.urlTwitter));
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);

	}

	public void startFacebook() {
		Uri uriUrl = Uri.parse(getString(R.string.urlFacebook));
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);

	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {

		super.onCreate(pSavedInstanceState);

		/* Billing */
		if (aBilling == null) {
			billingL = new BillingListener(this);

			aBilling = new DorrinexBilling(
					this,
					"YOUR_BILLING_PUBLIC_KEY");
			aBilling.addListener(billingL);
		}

		notif = new Intent(this, AnimalStoryNotif.class);
		// Stops the notification service that onBackPressed may have started when hearts ran out.
		stopService(notif);

	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		aBilling.onStart();

	}

	@Override
	protected void onStop() {

		super.onStop();
		FlurryAgent.onEndSession(this);
		// Only musicMenu and musicGame are null-checked; the second track of each pair is paused
		// on the assumption it was loaded with the first.
		if (musicMenu != null) {
			musicMenu.pause();
			musicMenu2.pause();
		}
		if (musicGame != null) {
			musicGame.pause();
			musicGame2.pause();
		}

		aBilling.onStop();

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (musicMenu != null) {
			musicMenu.pause();
			musicMenu2.pause();
		}
		if (musicGame != null) {
			musicGame.pause();
			musicGame2.pause();
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The loading screen is shown again and textureCharge is reset.
		textChargement.setVisibility(View.VISIBLE);
		textPourcentage.setVisibility(10);
		progressBarChargement.setVisibility(10);
		setChargementVisible();
		textureCharge = false;
		// Resumes the game track when a game is running, otherwise the menu track, choosing by
		// monde.
		if (sonsMusic) {
			if (partieStart) {
				if(monde==1){
					musicGame.resume();
				}else if(monde==2){
					musicGame2.resume();
				}
			} else {
				if(monde==1){
					musicMenu.resume();
				}else if(monde==2){
					musicMenu2.resume();
				}
			}
		}

		if (tapjoyListener != null) {
			// Tapjoy points
			TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tapjoyListener);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		aBilling.removeListener(billingL);
		aBilling.onDestroy();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards to Facebook only when it exists and a result Intent came back.
		if (aFacebook != null && data != null) {
			aFacebook.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

		aBilling.removeListener(billingL);
		aBilling.onDestroy();
		editor.putInt("min", min);
		editor.putInt("sec", sec);

		editor.putLong("dateTel", new Date().getTime());
		// commit writes synchronously, so the timer and timestamp are stored before the process is
		// killed below.
		editor.commit();

		// The notification service is started only when no hearts are left.
		if (nbCoeur == 0) {
			// Converts the saved timer to milliseconds, e.g. 5 min 0 s gives 300000.
			long time = (min * 60 + sec) * 1000;
			notif.putExtra("time", time);
			startService(notif);
		}
		// Ends the whole process, which also drops the static billing instance.
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	@Override
	public void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject) {
		// Shows the featured-app ad, then calls redirectionAffichage.
		TapjoyConnect.getTapjoyConnectInstance().showFeaturedAppFullScreenAd();
		redirectionAffichage();

	}

	/**
	 * Without a featured app, the end-of-game screens go on.
	 */
	@Override
	public void getFeaturedAppResponseFailed(String error) {
		redirectionAffichage();
	}

	/** Connexion Facebook (bouton Connexion) : la liste d'amis va a FBGetCallListener, apres la connexion si besoin. */
	public void connexionFacebook() {
		listenerAmis = new FBGetCallListener();
		params.putString("fields", "id,name,picture");
		aFacebook.request("me/friends", params, listenerAmis);
	}

	/** Bouton Partager : publie sur le mur Facebook le texte de l'ecran affiche (typePublication). */
	public void publierFacebook() {
		String texte;
		switch (typePublication) {
		case 2: texte = getString(R.string.publieBestScoreFB).replace("%value%", "" + bestScore); break;
		case 3: texte = getString(R.string.publieChallengeFB).replace("%value%", claName[posActuel-1].getText()); break;
		case 4: texte = getString(R.string.publieLevelFB).replace("%value%", "" + level); break;
		case 5: texte = getString(R.string.publieMedailleFB).replace("%value%", textEcranBadge1.getText()); break;
		default: texte = getString(R.string.publieScoreFB).replace("%value%", "" + newScore);
		}
		aFacebook.postOnWall(getString(R.string.app_name), texte, getString(R.string.publieDescr), "", "");
	}

	/** Achat paye (BillingListener) : credits, sans pub et vies illimitees repris de la sauvegarde. */
	public void majAchats() {
		cred = prefs.getInt("cred", cred);
		textNbCredits.setText("" + cred);
		noPub = prefs.getBoolean("noPub", false);
		vieIllimite = prefs.getBoolean("vieIllimite", false);
		if (noPub && adServer != null) {
			adServer.stopBanner();
			adLayout.removeAllViews();
		}
	}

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
			reponseAmis = response;
			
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
			// Connecte : le hub et la fin de l'apres-partie menent au classement des amis
			partage = true;
			editor.putBoolean("connectionFacebookEffectue", true);
			editor.commit();
			
			listenerFbid = new FBGetFbidListener();
			// The shared params bundle is reused, so these fields stay in it for any later request
			// that uses params.
			params.putString("fields", "first_name,last_name,email,birthday,locale,gender,picture");
			aFacebook.request("me", params, listenerFbid);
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
				
				// Names and pictures are looked up in the friends list stored in reponseAmis. The
				// user's own entry is not in that list, so myName and myUrlPicture are used when a
				// top-three fbuid equals myFbid.
				if (fbuid1.equals(myFbid) == false) {
					resultName1 = getNameWithFbuid(fbuid1);
					resultUrl1 = getUrlWithFbuid(fbuid1);
					
				} else {
					resultName1 = myName;
					resultUrl1 = myUrlPicture;
				}
					
				if (fbuid2.equals(myFbid) == false) {
					resultName2 = getNameWithFbuid(fbuid2);
					resultUrl2 = getUrlWithFbuid(fbuid2);
				} else {
					resultName2 = myName;
					resultUrl2 = myUrlPicture;
				}
				
				if (fbuid3.equals(myFbid) == false) {
					resultName3 = getNameWithFbuid(fbuid3);
					resultUrl3 = getUrlWithFbuid(fbuid3);
				} else {
					resultName3 = myName;
					resultUrl3 = myUrlPicture;
				}
					
				resultatSemaine = true;
			}
		} else if (function.equals("getFacebookFriendsRank")) {
			
			int length = 0;
			
			try { length = result.getJSONArray("results").length(); } catch (JSONException e) { e.printStackTrace(); }

			final int nbResultats = length;
			
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Every row is added back before the extra ones are removed. AdapterTableau
					// only removes rows, so calling it alone after a longer ranking would leave
					// rows missing.
					initialiserTableLayout();
					AdapterTableau(nbResultats);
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
			int credRecup = cred;
			int xpRecup = xp;
			int bestScoreRecup = bestScore;
			int partiesTotal = nbParties;
			
			try {				
				credRecup = result.getJSONObject("results").getInt("credits");
				xpRecup = result.getJSONObject("results").getInt("xp");
				bestScoreRecup = result.getJSONObject("results").getInt("bestscore");
				partiesTotal = result.getJSONObject("results").getInt("partiesTotal");
			} catch (JSONException e) { e.printStackTrace(); }
			
			// Server values overwrite the local ones. If a key is missing, its variable keeps the
			// local value set above.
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
		
		int tempsReste = temps;
		int tj = 0;
		int th = 0;
		int tm = 0;
		int ts = 0;

		// Splits seconds into days, hours, minutes and seconds. For example, 90061 gives "1J 1h 1m
		// 1sec".
		tj = tempsReste / 86400;
		tempsReste = tempsReste % 86400;

		th = tempsReste / 3600;
		tempsReste = tempsReste % 3600;

		tm = tempsReste / 60;
		tempsReste = tempsReste % 60;
		ts = tempsReste;
		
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
			JSONObject jObject = new JSONObject(reponseAmis);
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
			JSONObject jObject = new JSONObject(reponseAmis);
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
		            is.close();
		            conn.disconnect();
			    	
			    } catch (IOException e) {
			      e.printStackTrace();
			    }
		    }
	    }
	    
	    return bmImg;      
	}

	/** Downloads the picture off the UI thread, then shows it in the view from the UI thread. */
	public void afficherPhoto(final ImageView vue, final String url) {
		new Thread(new Runnable() {
			public void run() {
				final Bitmap image = downloadFile(url);
				runOnUiThread(new Runnable() {
					public void run() {
						vue.setImageBitmap(image);
					}
				});
			}
		}).start();
	}

	//******************************//
	//*****TableLayout Methods******//
	//******************************//
	public void AdapterTableau(int nbResultats) {

		if (tableLayoutClassement != null) {
			for (int i = nbResultats+1; i < 26; i++) {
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
		if (reponseAmis != null) {
			JSONArray array = new JSONArray();
			List<String> listeAmis = new ArrayList<String>();
			
			try {
				JSONObject jObject = new JSONObject(reponseAmis);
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
						
						textClbann1.setText(getString(R.string.textDefieName).replace("%value%", prenomJPrec));
						textClbann2.setText("" + bestScoreSemaine);
						textClbann3.setText("" + bestScoreSemaineJPrec);
						
						afficherPhoto(imageClPhoto1, myUrlPicture);
						if (!urlJPrec.equals("")) {
							afficherPhoto(imageClPhoto2, urlJPrec);
						}
					}
					
				}
				
				if ((varUrl != null) && !varUrl.equals("")) {
				  afficherPhoto(claPhoto[i+1], varUrl);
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
				
				// Left out of the response when the player did not share them
				genre 		= jsonFb.optString("gender");
				email 		= jsonFb.optString("email");
				locale		= jsonFb.optString("locale");
				birth 	  	= jsonFb.optString("birthday");
				nom 		= jsonFb.getString("last_name");
				prenom 		= jsonFb.getString("first_name");

				// Birthday comes as MM/DD/YYYY, or MM/DD when the year is not shared: then age and
				// birthday stay unset
				if (birth.split("/").length == 3) {
					int birthD = Integer.parseInt(birth.split("/")[1].substring(0, 2));
					int birthM = Integer.parseInt(birth.split("/")[0].substring(0, 2));
					int birthY = Integer.parseInt(birth.split("/")[2]);
					
					Date toDay = new Date();
					// getYear() counts from 1900, so adding 1900 gives the calendar year. The age
					// ignores whether the birthday has passed this year.
					age = String.valueOf(toDay.getYear() - birthY + 1900);
					
					birthday = String.valueOf(birthY) + "-" + String.valueOf(birthM) + "-" + String.valueOf(birthD); 
				}
				
				myFbid = jsonFb.getString("id");
				myName = prenom + " " + nom;
				
				myUrlPicture = jsonFb.getString("picture");

				afficherPhoto(photoBoard, myUrlPicture);
				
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
			aWebservice.setUserInfos("{\"sex\":" + JSONObject.quote(genre) + ",\"locale\":" + JSONObject.quote(locale) + ",\"age\":" + JSONObject.quote(age) + ",\"lastname\":" + JSONObject.quote(nom) + ",\"firstname\":" + JSONObject.quote(prenom) + ",\"birthday\":" + JSONObject.quote(birthday) + "}");
			aWebservice.setEmail(email);
			
			// Refresh the ranking after myName and myFbid are set, since it uses them to find the
			// player's row.
			majClassementAmis();
		}
        
        @Override
        public void onCallError()
        { }
        
    }

	/**
	 * Construit la scene : chaque sprite et texte est cree hors ecran (y = 1000, comme le laisse
	 * viderEcran) et attache dans l'ordre d'affichage, les fonds d'abord. Alloue aussi les tableaux
	 * que le reste du code indexe.
	 */
	@Override
	public Scene onLoadScene() {
		scene = new Scene();
		scene.setOnSceneTouchListener(this);
		mEngine.registerUpdateHandler(boucleJeu);

		coord1 = new Coordonnee(-1, -1);
		coord2 = new Coordonnee(-1, -1);
		// boosts 1 a 8, paliers de score 0 a 9 (tous faux au depart), defis 0 a 35, classement 1 a 25
		// (tableRowClassement 0 a 25)
		boosts = new boolean[9];
		pallierBonus = new boolean[10];
		defiRealise = new boolean[36];
		defiEcusson = new ImageView[36];
		defiEcussonBis = new ImageView[36];
		defiElement = new ImageView[36];
		defiPiece = new ImageView[36];
		defiGain = new TextView[36];
		defiPourcentage = new TextView[36];
		defiTextA = new TextView[36];
		defiTextB = new TextView[36];
		defiProgressBar = new ProgressBar[36];
		claName = new TextView[26];
		claPosition = new TextView[26];
		claScore = new TextView[26];
		claNiv = new TextView[26];
		claBestScore = new TextView[26];
		claNbArgent = new TextView[26];
		claNbOr = new TextView[26];
		claNbBronze = new TextView[26];
		claPhoto = new ImageView[26];
		claArgent = new ImageView[26];
		claOr = new ImageView[26];
		claBronze = new ImageView[26];
		claBanniere = new ImageView[26];
		claLevel = new int[26];
		tableRowClassement = new TableRow[26];

		// Fonds plein ecran
		fondMenu = creerSprite(fondMenuTR);
		fondPartage = creerSprite(fondPartageTR);
		fondGameMenu = creerSprite(fondGameMenuTR);
		fondGameMenu3 = creerSprite(fondGameMenu3TR);
		ciel = creerSprite(cielTR);
		fondMonde1 = creerSprite(fondMonde1TR);
		fondMonde2 = creerSprite(fondMonde2TR);

		// Plateaux (7x7, et celui des pieces a venir) et effets, sous l'entete et la base du monde
		// qui cachent les pieces hors du plateau
		plateau2Monde1 = creerPlateau(1);
		plateau2Monde2 = creerPlateau(2);
		plateauMonde1 = creerPlateau(1);
		plateauMonde2 = creerPlateau(2);
		plateauBombeEau = creerPieces(1, 25);
		plateauGlace = creerPieces(2, 25);
		caseGrignote = creerAnimatedSprite(atlasCaseTR.clone());
		termite = creerAnimatedSprite(atlasCaseTR.clone());
		cascade = creerAnimatedSprite(cascadeTR);
		traitTransparent = creerSprite(traitTransparentTR);
		curseurGame = creerAnimatedSprite(curseurGameTR);
		enteteMonde1 = creerSprite(enteteMonde1TR);
		enteteMonde2 = creerSprite(enteteMonde2TR);
		basecranjeuMonde1 = creerSprite(basecranjeuMonde1TR);
		basecranjeuMonde2 = creerSprite(basecranjeuMonde2TR);
		iceberg = creerAnimatedSprite(icebergTR);
		animArcEnCiel = creerAnimatedSprite(animArcEnCielTR);
		animArcEnCielBis = creerAnimatedSprite(animArcEnCielBisTR);

		// Ecran de jeu : temps, boosts, arc-en-ciel, boutons
		emplacementTemps = creerSprite(emplacementTempsTR);
		barTemps = creerSprite(barTempsTR);
		curseur = creerSprite(curseurTR);
		emplacementBoost1 = creerSprite(emplacementBoostTR);
		emplacementBoost2 = creerSprite(emplacementBoostTR);
		emplacementBoost3 = creerSprite(emplacementBoostTR);
		spriteBoost1 = creerBoost(spriteBoost1TR, 1);
		spriteBoost2 = creerBoost(spriteBoost2TR, 2);
		spriteBoost3 = creerBoost(spriteBoost3TR, 3);
		spriteBoost4 = creerBoost(spriteBoost4TR, 4);
		spriteBoost5 = creerBoost(spriteBoost5TR, 5);
		spriteBoost6 = creerBoost(spriteBoost6TR, 6);
		spriteBoost7 = creerBoost(spriteBoost7TR, 7);
		spriteBoost8 = creerBoost(spriteBoost8TR, 8);
		emplacementArcEnCiel = creerSprite(emplacementArcEnCielTR);
		arcEnCiel = creerSprite(arcEnCielTR);
		cacheArcEnCiel = attacher(new Rectangle(0, 1000, 140, 12));
		iconArcEnCiel = creerSprite(iconArcEnCielTR);
		cadenas = creerSprite(cadenasTR);
		// Pause d'une partie en cours : partieStart arrete le jeu jusqu'a la reprise
		boutonPause = creerBouton(boutonPauseTR, () -> {
			if (partieStart) {
				partieStart = false;
				afficherEcranPause(noEcranPause);
			}
		});
		// Musique et sons : enregistres ; la musique coupee, ou reprise selon l'ecran (jeu si le HUD est la) et le monde
		boutonSonMusic = creerBouton(boutonSonMusicTR, () -> {
			editor.putBoolean("sonsMusic", sonsMusic = !sonsMusic).commit();
			if (!sonsMusic) {
				musicMenu.pause(); musicMenu2.pause(); musicGame.pause(); musicGame2.pause();
			} else if (boutonPause.getY() < CAMERA_HEIGHT) {
				(monde == 1 ? musicGame : musicGame2).resume();
			} else {
				(monde == 1 ? musicMenu : musicMenu2).resume();
			}
		});
		boutonSonFx = creerBouton(boutonSonFxTR, () -> editor.putBoolean("sonsFx", sonsFx = !sonsFx).commit());
		escargot = creerAnimatedSprite(escargotTR);

		// Entete du joueur, menus, boutique et partage
		fondGameMenu2 = creerSprite(fondGameMenu2TR);
		boardGameMenu = creerSprite(boardGameMenuTR);
		photoDefaut = creerSprite(photoDefautTR);
		coeur1 = creerSprite(coeurTR);
		coeur2 = creerSprite(coeurTR);
		coeur3 = creerSprite(coeurTR);
		coeur4 = creerSprite(coeurTR);
		coeur5 = creerSprite(coeurTR);
		coeur6 = creerSprite(coeurTR);
		coeur7 = creerSprite(coeurTR);
		boutonCredit = creerBouton(boutonCreditTR, this::afficherEcranCredits);
		barXp = creerSprite(barXpTR);
		boardTournoi = creerSprite(boardTournoiTR);
		barTournoi = creerSprite(barTournoiTR);
		boutonMondes = creerBouton(boutonMondesTR, this::afficherEcranMonde);
		boutonDefis = creerBouton(boutonDefisTR, this::afficherEcranDefis);
		rondDefis = creerSprite(rondDefisTR);
		porteBoosts = creerSprite(porteBoostsTR);
		imageBoost1 = creerSprite(spriteBoost1TR);
		imageBoost2 = creerSprite(spriteBoost2TR);
		imageBoost3 = creerSprite(spriteBoost3TR);
		imageBoost4 = creerSprite(spriteBoost4TR);
		imageBoost5 = creerSprite(spriteBoost5TR);
		imageBoost6 = creerSprite(spriteBoost6TR);
		imageBoost7 = creerSprite(spriteBoost7TR);
		imageBoost8 = creerSprite(spriteBoost8TR);
		// Jouer : du menu au hub ; ailleurs (hub, boosts, podium) vers l'ecran que numEcran designe
		boutonPlay = creerBouton(boutonPlayTR, () -> {
			if (fondMenu.getY() == 0) afficherHub();
			else redirectionEcran();
		});
		// Quitter : le podium (numEcran 17) poursuit l'apres-partie ; les autres ecrans, partage compris, reviennent au hub
		boutonQuit = creerBouton(boutonQuitTR, () -> {
			if (numEcran == 17 && fondPartage.getY() != 0) redirectionEcran();
			else afficherHub();
		});
		boutonConnect = creerSprite(boutonConnectTR);
		plusAmis = creerSprite(plusAmisTR);
		rectCredits = attacher(new Rectangle(0, 1000, 411, 443));
		barCredits = new Sprite[6];
		shopCredits = new Sprite[6];
		prixCredits = new Text[6];
		// Contenu des packs de la boutique, de la ligne 1 a la ligne 6 (produits de BillingListener)
		int[] packs = {50, 120, 250, 400, 1150, 3200};
		for (int i = 0; i < 6; i++) {
			barCredits[i] = creerSprite(barCreditsTR);
			final String produit = packs[i] + "_coins_pack_animalstory";
			shopCredits[i] = creerBouton(shopCreditsTR, () -> aBilling.requestPurchase(produit));
		}
		packPiece1 = creerSprite(packPieceTR1);
		packPiece2 = creerSprite(packPieceTR2);
		packPiece3 = creerSprite(packPieceTR3);
		packPiece4 = creerSprite(packPieceTR4);
		packPiece5 = creerSprite(packPieceTR5);
		packPiece6 = creerSprite(packPieceTR6);
		bandeauPack6 = creerSprite(bandeauPack6TR);
		boutonEnleverPub = creerBouton(boutonEnleverPubTR, () -> aBilling.requestPurchase("pack_nopub"));
		boutonTwitter = creerBouton(boutonTwitterTR, this::startTwitter);
		boutonFacebook = creerBouton(boutonFacebookTR, this::startFacebook);
		boutonGames = creerBouton(boutonGamesTR, this::startDorrinex);
		// Connexion (meilleur score de la semaine, partage) : connexion a Facebook
		boutonAccep = creerBouton(boutonAccepTR, this::connexionFacebook);

		// Fin de partie, recompenses, plus de vie
		fondFinPartie = creerSprite(fondFinPartieTR);
		piece = creerSprite(pieceTR);
		// Partager (apres-partie) : publication Facebook selon typePublication
		boutonPartager = creerBouton(boutonPartagerTR, this::publierFacebook);
		// Continuer : l'ecran suivant de l'apres-partie (panneau de fin, puis meilleur score, niveau, medaille...)
		boutonContinuer = creerBouton(boutonContinuerTR, this::redirectionAffichage);
		boutonContinuer2 = creerBouton(boutonContinuerTR, this::redirectionAffichage);
		scout = creerAnimatedSprite(scoutTR);
		scoutBis = creerAnimatedSprite(scoutBisTR);
		oiseauB1 = creerAnimatedSprite(oiseauB1TR);
		oiseauR1 = creerAnimatedSprite(oiseauR1TR);
		oiseauB2 = creerAnimatedSprite(oiseauB2TR);
		oiseauR2 = creerAnimatedSprite(oiseauR2TR);
		panneauLevel = creerSprite(panneauLevelTR);
		iconBoosts = creerSprite(iconBoostsTR);
		iconContrats = creerSprite(iconContratsTR);
		iconMondes = creerSprite(iconMondesTR);
		descriptionAEC = creerSprite(descriptionAECTR);
		cercle = creerSprite(cercleTR);
		fileMedaille = creerSprite(fileMedailleTR);
		fileBisMedaille = creerSprite(fileBisMedailleTR);
		medaille = creerSprite(medailleTR);
		podium = creerSprite(podiumTR);
		cadrePlusDeVie = creerSprite(cadrePlusDeVieTR);
		elipsePub = creerSprite(elipsePubTR);
		boutonPub1 = creerSprite(boutonPub1TR);
		boutonPackVie = creerBouton(boutonPackVieTR, () -> aBilling.requestPurchase("pack_lives"));

		// Pause : pieces d'exemple de chaque monde, fleches, reprise ; puis le 3-2-1-GO
		exPiece1Monde1 = creerPiece(1);
		exPiece2Monde1 = creerPiece(1);
		exPiece3Monde1 = creerPiece(1);
		exPiece4Monde1 = creerPiece(1);
		exPiece5Monde1 = creerPiece(1);
		exPieceBonus1Monde1 = creerPiece(1);
		exPieceBonus2Monde1 = creerPiece(1);
		exPieceBonus3Monde1 = creerPiece(1);
		exPieceBonus4Monde1 = creerPiece(1);
		exPieceBonusMonde1 = creerPiece(1);
		exPiece1Monde2 = creerPiece(2);
		exPiece2Monde2 = creerPiece(2);
		exPiece3Monde2 = creerPiece(2);
		exPiece4Monde2 = creerPiece(2);
		exPiece5Monde2 = creerPiece(2);
		exPieceBonus1Monde2 = creerPiece(2);
		exPieceBonus2Monde2 = creerPiece(2);
		exPieceBonus3Monde2 = creerPiece(2);
		exPieceBonus4Monde2 = creerPiece(2);
		exPieceBonusMonde2 = creerPiece(2);
		// Pages 1 a 7, en boucle
		flecheGauche = creerBouton(flecheGaucheTR, () -> afficherEcranPause(noEcranPause = noEcranPause == 1 ? 7 : noEcranPause - 1));
		flecheDroite = creerBouton(flecheDroiteTR, () -> afficherEcranPause(noEcranPause = noEcranPause % 7 + 1));
		// Reprendre ; apres le tutoriel de la premiere partie, c'est le 3-2-1-GO qu'afficherEcranGame a laisse qui lance le jeu
		boutonReprendre = creerBouton(boutonReprendreTR, () -> {
			enleverEcranPause();
			if (premierePartie) {
				premierePartie = false;
				threadAnimDepartLance = true;
				new Thread(threadAnimDepart).start();
			} else {
				partieStart = true;
			}
		});
		iconArcEnCiel2 = creerSprite(iconArcEnCielTR);
		animDepart = creerSprite(animDepartTR);

		// Textes fixes (chaine du meme nom quand elle existe)
		textJouer = creerText(font1, getString(R.string.textJouer));
		textPartage1 = creerText(font7, getString(R.string.textPartager));
		textPartage2 = creerText(font2, getString(R.string.textPartage2));
		textPartage3 = creerText(font2, getString(R.string.textPartage3));
		textPartage4 = creerText(font2, getString(R.string.textPartage4));
		textPartage5 = creerText(font2, getString(R.string.textPartage5));
		textPartage6 = creerText(font1, getString(R.string.textPartage6));
		textConnect1 = creerText(font2, getString(R.string.textConnect1));
		textConnect2 = creerText(font2, getString(R.string.textConnect2));
		textConnect3 = creerText(font2, getString(R.string.textConnect3));
		textBestScoreSemaine1 = creerText(font1, getString(R.string.textBestScoreSemaine1));
		textBestScoreSemaine2 = creerText(font2, getString(R.string.textBestScoreSemaine2));
		textTournoiSemaine = creerText(font5, "TOURNOI DE LA SEMAINE");
		textMonde1 = creerText(font1, getString(R.string.textMonde1));
		textMonde2 = creerText(font2, getString(R.string.textMonde2));
		textResult1 = creerText(font1, getString(R.string.textResult1));
		textResult2 = creerText(font2, getString(R.string.textResult2));
		textCredits1 = creerText(font7, getString(R.string.textCredits1));
		textCredits2 = creerText(font2, getString(R.string.textCredits2));
		for (int i = 0; i < 6; i++) {
			prixCredits[i] = creerText(font1, packs[i] + "c");
		}
		textBandeauPack6 = creerText(font3, getString(R.string.textBestOffer));
		textNoPubs = creerText(font1, getString(R.string.textNoPubs));
		textBonus = creerText(font1, getString(R.string.textBoosts));
		textEcranLevel1 = creerText(font1, getString(R.string.textEcranLevel1));
		textEcranLevel5 = creerText(font2, getString(R.string.textEcranLevel5));
		textEcranBestScore1 = attacher(new ChangeableText(0, 1000, font1, getString(R.string.textEcranLevel1)));
		textEcranBestScore2 = creerText(font2, getString(R.string.textBestScore));
		textEcranChallengeReussi1 = creerText(font1, getString(R.string.textEcranLevel1));
		textEcranChallengeReussi2 = creerText(font1, getString(R.string.textDefiReussi));
		textEcranBadge2 = creerText(font3, getString(R.string.textEcranBadge2));
		textEcranBadge3 = creerText(font3, getString(R.string.textEcranBadge3));
		textPub1 = creerText(font1, getString(R.string.textPub1));
		textPub2 = creerText(font2, getString(R.string.textPub2));
		textPub4 = creerText(font1, getString(R.string.textPub4));
		textPub7 = creerText(font5, getString(R.string.textPub7));
		textPackVie = creerText(font1, getString(R.string.textVieIllimite));
		// L'arc-en-ciel s'ouvre au niveau 7 (afficherEcranGame)
		textNivCadenas = creerText(font6, getString(R.string.textLevel) + " 7");

		// Textes que le code reecrit, avec la longueur de ce qu'il y ecrit
		textLevel = creerChangeableText(font5, 40);
		textXP = creerChangeableText(font3, 12);
		textNbCredits = creerChangeableText(font1, 12);
		textDefis1 = creerChangeableText(font1, 60);
		textDefis2 = creerChangeableText(font5, 12);
		textTempsRestant = creerChangeableText(font3, 40);
		textBestScoreSemaine3 = creerChangeableText(font8, 12);
		textResult3 = creerChangeableText(font5, 12);
		textResult4 = creerChangeableText(font3, 100);
		textResult5 = creerChangeableText(font5, 12);
		textResult6 = creerChangeableText(font3, 100);
		textResult7 = creerChangeableText(font5, 12);
		textResult8 = creerChangeableText(font3, 100);
		textResult9 = creerChangeableText(font2, 100);
		textResult10 = creerChangeableText(font2, 100);
		textScore2 = creerChangeableText(font7, 15);
		textScore = creerChangeableText(font7, 15);
		timeTxt = creerChangeableText(font1, 12);
		textFinDePartie1 = creerChangeableText(font8, 12);
		textFinDePartie2 = creerChangeableText(font2, 30);
		textFinDePartie3 = creerChangeableText(font2, 20);
		textFinDePartie4 = creerChangeableText(font2, 20);
		textFinDePartie5 = creerChangeableText(font1, 100);
		textFinDePartie6 = creerChangeableText(font1, 100);
		textEcranLevel2 = creerChangeableText(font1, 40);
		textEcranLevel3 = creerChangeableText(font2, 30);
		textEcranLevel4 = creerChangeableText(font7, 12);
		textEcranLevel6 = creerChangeableText(font5, 100);
		textEcranBestScore3 = creerChangeableText(font8, 12);
		textEcranChallengeReussi3 = creerChangeableText(font2, 100);
		textEcranBadge1 = creerChangeableText(font2, 100);
		textPub3 = creerChangeableText(font7, 100);
		textEcranPause2 = creerChangeableText(font7, 100);
		textEcranPause3 = creerChangeableText(font2, 100);
		textEcranPause4 = creerChangeableText(font2, 100);
		textEcranPause5 = creerChangeableText(font2, 100);
		textReprendre = creerChangeableText(font1, 100);
		textPositionEcranPause = creerChangeableText(font5, 12);
		return scene;
	}

	/**
	 * Relit la sauvegarde, puis lie les vues, le monde choisi et montre le menu. L'ecran de
	 * chargement se retire quand threadChargement arrive a 100 %.
	 */
	@Override
	public void onLoadComplete() {
		chargerSauvegarde();
		initialiserView();
		initialiserClassement();
		initialiserDefis();
		determinerXpPlafond();
		majMonde();
		afficherEcranMenu();
		// Tapjoy : les points gagnes sur les offres s'ajoutent aux credits (TapJoyListener)
		TapjoyConnect.requestTapjoyConnect(this, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
		tapjoyListener = new TapJoyListener(this, prefs);
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(tapjoyListener);
		// Bandeau de pub, sauf si le pack sans pub a ete achete
		if (!noPub) {
			AdServerSessionEvents.addListener(new AdBannerListener(this));
			adServer = new AdServerBannerConnector(this, "" + bannerSlotId, new BannerListener() { public void onRefresh() {} });
			adServer.getBanner();
		}
		// Nouvelle installation, rien d'enregistre : le profil du joueur est repris du serveur (onSuccess)
		if (prefs.getAll().isEmpty()) aWebservice.getUser(false, this);
		// Sans coeur, le compte a rebours enregistre (onBackPressed, finDePartie) reprend, moins le
		// temps passe hors du jeu depuis dateTel ; a 0:00, timePub rend les coeurs aussitot
		if (nbCoeur <= 0) {
			if (dateTel != 0) {
				long reste = Math.max(0, min * 60 + sec - (new Date().getTime() - dateTel) / 1000);
				min = (int) (reste / 60);
				sec = (int) (reste % 60);
			}
			new Thread(timePub).start();
		}
	}

	/**
	 * Ouvre le fichier de sauvegarde de BillingListener (meme mode) et relit chaque valeur sous la
	 * cle ou le jeu l'ecrit ; les valeurs par defaut sont celles d'un nouveau joueur (niveau 1, 7
	 * coeurs, monde 1, compte a rebours de 5:00, sons actifs).
	 */
	private void chargerSauvegarde() {
		prefs = getSharedPreferences("fichierSaveAnimalStory", MODE_WORLD_READABLE);
		editor = prefs.edit();
		cred = prefs.getInt("cred", 0);
		level = prefs.getInt("level", 1);
		xp = prefs.getInt("xp", 0);
		bestScore = prefs.getInt("bestScore", 0);
		nbBestScore = prefs.getInt("nbBestScore", 0);
		scoreCumule = prefs.getInt("scoreCumule", 0);
		nbParties = prefs.getInt("nbParties", 0);
		nbPartieBoosts = prefs.getInt("nbPartieBoosts", 0);
		nbCoeur = prefs.getInt("nbCoeur", 7);
		min = prefs.getInt("min", 5);
		sec = prefs.getInt("sec", 0);
		dateTel = prefs.getLong("dateTel", 0);
		monde = prefs.getInt("monde", 1);
		nbFriends = prefs.getInt("nbFriends", 0);
		nbRefusNote = prefs.getInt("nbRefusNote", 0);
		nbDefiRealiseTotal = prefs.getInt("nbDefiRealiseTotal", 0);
		nbDefiRealiseNew = prefs.getInt("nbDefiRealiseNew", 0);
		for (int i = 0; i < 36; i++) {
			defiRealise[i] = prefs.getBoolean("defiRealise" + (i + 1), false);
		}
		notationAccept = prefs.getBoolean("notationAccept", false);
		creditsFacebookRecu = prefs.getBoolean("creditsFacebookRecu", false);
		creditsFriends = prefs.getBoolean("creditsFriends", false);
		connectionFacebookEffectue = prefs.getBoolean("connectionFacebookEffectue", false);
		partage = connectionFacebookEffectue;
		noPub = prefs.getBoolean("noPub", false);
		vieIllimite = prefs.getBoolean("vieIllimite", false);
		// Enregistres par les boutons son et musique (onLoadScene)
		sonsFx = prefs.getBoolean("sonsFx", true);
		sonsMusic = prefs.getBoolean("sonsMusic", true);
		// La premiere partie ouvre le tutoriel (afficherEcranGame)
		premierePartie = nbParties == 0;
	}

	private <T extends Entity> T attacher(T entite) {
		scene.attachChild(entite);
		return entite;
	}

	private Sprite creerSprite(TextureRegion region) {
		return attacher(new Sprite(0, 1000, region));
	}

	/** Bouton : zone de toucher de la scene qui, a l'appui, joue le son du bouton et lance l'action. */
	private Sprite creerBouton(TextureRegion region, final Runnable action) {
		Sprite bouton = attacher(new Sprite(0, 1000, region) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (sonsFx) sonBouton.play();
					action.run();
				}
				return true;
			}
		});
		scene.registerTouchArea(bouton);
		return bouton;
	}

	/** Le hub : classement des amis si le joueur s'est connecte a Facebook et est en ligne, sinon son meilleur score de la semaine. */
	private void afficherHub() {
		if (partage && NetworkState.getNetworkType(this) != NetworkState.NetworkType.TYPE_NOT_CONNECTED) afficherEcranClassement();
		else afficherEcranBestScoreSemaine();
	}

	private AnimatedSprite creerAnimatedSprite(TiledTextureRegion region) {
		return attacher(new AnimatedSprite(0, 1000, region));
	}

	/**
	 * Boost achete, dans son emplacement du jeu : l'appui le lance pendant la partie. Le toucher
	 * passe aussi a onSceneTouchEvent, qui fait glisser la cascade.
	 */
	private Sprite creerBoost(TextureRegion region, final int no) {
		Sprite boost = attacher(new Sprite(0, 1000, region) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && partieStart && !cascadeSelectionne) lancerBoost(no, this);
				return false;
			}
		});
		scene.registerTouchArea(boost);
		return boost;
	}

	/**
	 * 2, 5 et 7 figent le chrono 10, 15 et 20 s ; 3, 6 et 8 multiplient le score par 2, 3 et 4
	 * pendant 10 s ; 4, la cascade, se prend pour etre lachee sur une colonne ; 1, la surprise, est
	 * l'un des chronos ou multiplicateurs au hasard. Un boost ne sert qu'une fois.
	 */
	private void lancerBoost(int no, Sprite boost) {
		if (no == 4) {
			cascadeSelectionne = true;
			return;
		}
		boost.setPosition(0, 1000);
		if (no == 1) no = new int[] {2, 3, 5, 6, 7, 8}[(int) (Math.random() * 6)];
		// Un boost de la meme sorte deja en cours s'y ajoute, sans second thread
		if (no == 2 || no == 5 || no == 7) {
			timeArret += no == 2 ? 10 : no == 5 ? 15 : 20;
			if (!arretTemps) new Thread(threadBoostChrono).start();
		} else {
			multiplicateur = no == 3 ? 2 : no == 6 ? 3 : 4;
			if (!threadBoost) new Thread(threadBoostDouble).start();
		}
	}

	/**
	 * Chaque piece a sa copie de la region : dans AndEngine la tuile affichee est gardee par la
	 * region.
	 */
	private AnimatedSpritePiece creerPiece(int monde) {
		return attacher(new AnimatedSpritePiece(0, 1000, (monde == 1 ? atlasCaseTR : atlasCase2TR).clone(), monde));
	}

	private AnimatedSpritePiece[] creerPieces(int monde, int nb) {
		AnimatedSpritePiece[] pieces = new AnimatedSpritePiece[nb];
		for (int i = 0; i < nb; i++) {
			pieces[i] = creerPiece(monde);
		}
		return pieces;
	}

	private AnimatedSpritePiece[][] creerPlateau(int monde) {
		AnimatedSpritePiece[][] plateau = new AnimatedSpritePiece[7][];
		for (int i = 0; i < 7; i++) {
			plateau[i] = creerPieces(monde, 7);
		}
		return plateau;
	}

	private Text creerText(Font font, String texte) {
		return attacher(new Text(0, 1000, font, texte));
	}

	private ChangeableText creerChangeableText(Font font, int longueurMax) {
		return attacher(new ChangeableText(0, 1000, font, "", longueurMax));
	}
}
