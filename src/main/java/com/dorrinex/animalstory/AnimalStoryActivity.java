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
import org.anddev.andengine.engine.options.EngineOptions;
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

/**
 * Game activity that holds all shared game state in public fields. Besides the engine lifecycle
 * from the base activity, it must answer scene touches, featured-app notices and web-service
 * callbacks through the three interfaces it implements.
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
	public Sprite boardGameMenu;
	public TextureRegion iconBoostsTR;
	public Sprite iconBoosts;
	public TextureRegion porteBoostsTR;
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
	 */
	public Sprite[] barCredits;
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
	public TiledTextureRegion escargotTR;
	public TiledTextureRegion cascadeTR;
	public AnimatedSprite cascade;
	public Sprite animDepart;
	public TextureRegion animDepartTR;

	public TextureRegion descriptionAECTR;
	public Sprite descriptionAEC;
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
	public Sprite basecranjeuMonde;
	public Sprite basecranjeuMonde1;
	public TextureRegion basecranjeuMonde1TR;
	public Sprite basecranjeuMonde2;
	public TextureRegion basecranjeuMonde2TR;
	public Sprite fondGameMenu2;
	public TextureRegion fondGameMenu2TR;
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

	public boolean creditsFriends;
	
	/**
	 * Each font has a texture of its own. In AndEngine the texture and the font must both be
	 * loaded with the engine before any text using that font is drawn.
	 */
	public Font font1;
	public Font font2;
	public Font font2bis;
	public Font font3;
	public Font font4;
	public Font font5;
	public Font font6;
	public Font font7;
	public Font font7bis;
	public Font font8;
	public Texture fontTexture1;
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
	public Text textEcranBestScore1;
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

	public Text textJouer;
	public Text textNoPubs;
	public Text textPub7;
	public Text textBonus;

	public Text textBestScoreSemaine1;
	public Text textBestScoreSemaine2;
	public Text textTournoiSemaine;
	
	public Text textBandeauPack6;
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
	public ChangeableText textNbCredits;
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
	public ImageView[] claArgent;
	public ImageView[] claOr;
	public ImageView[] claBronze;
	public ImageView[] claBanniere;
	public int[] claLevel;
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
	public Sound sonsFxanglier1;
	public Sound sonsFxanglier2;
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
	public Sound sonReussite1;
	public Sound sonTermite;
	public Sound sonTornade;
	public Sound sonBouton;
	public Sound sonTictac;
	public Sound sonUnSlotBonus;
	public Sound sonsFxlotBonus;
	/**
	 * Both flags default to false until they are assigned.
	 */
	public boolean sonsFx;
	public boolean sonsMusic;

	public Music musicMenu;
	public Music musicMenu2;
	public Music musicGame;
	public Music musicGame2;
	public Music sonBoostx2;
	public boolean partage;
	public float posInitCascadeX;
	public float posInitCascadeY;
	public int entierA;
	public int entierB;
	public int random;
	public boolean boosts[];

	/**
	 * Changes made through editor reach prefs only after commit() or apply(). Until then, reads
	 * from prefs return the old values.
	 */
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	public Intent notif;
	public int newScore;
	public int nbCaseAEC;
	public int nbCoeur;
	public boolean ani;

	public int monde;
	public int level;
	public int XPlevelSup;
	public int XPlevelInf;
	public int cred;
	public int nbBestScore;
	public int MaxScore;
	public int numEcran;
	public int bestScore;
	public int scoreAvantAEC;
	public int scoreCumule;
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
	public String request;
	private Bundle params;

	/**
	 * Facebook callback listeners. They stay null until assigned.
	 */
	public FBGetCallListener listener1;
	public FBGetFbidListener listener2;

	public boolean creditsFacebookRecu;

	public Coordonnee coordCaseAide;
	public Coordonnee coord1;
	public Coordonnee coord2;

	//Tournoi
	public int bestScoreSemaine;

	//Plateau
	public AnimatedSpritePiece plateau2Monde[][];
	public AnimatedSpritePiece plateau2Monde1[][];
	public AnimatedSpritePiece plateau2Monde2[][];

	public AnimatedSpritePiece plateauMonde[][];
	public AnimatedSpritePiece plateauMonde1[][];
	public AnimatedSpritePiece plateauMonde2[][];

	public AnimatedSpritePiece plateauGlace[];
	public AnimatedSpritePiece plateauBombeEau[];
	public AnimatedSpritePiece plateauEffetBombe[];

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

	private DorrinexWebservice aWebservice;

	public int creditsGagne;
	public int creditsGainLevel;

	public int nbPartieBoosts;
	/**
	 * Long rather than int, so it can hold values beyond the int range.
	 */
	public long dateTel;

	public ImageView imageCheckBoosts[];
	public ImageView imageCadenaBoost[];
	public ImageView imageBoutonBoosts[];
	public TextView textBoosts[];
	public TextView textBoostsPrix[];
	public TextView textNivBoost[];
	
	public LinearLayout adLayout;
	public int nbDefiRealiseTotal;
	public int nbDefiRealiseNew;
	public boolean[] defiRealise;
	public ImageView[] defiEcusson;
	public ImageView[] defiEcussonBis;
	public ImageView[] defiElement;
	public ImageView[] defiPiece;
	public TextView[] defiGain;
	public TextView[] defiPourcentage;
	public TextView[] defiTextA;
	public TextView[] defiTextB;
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
}
