package com.dorrinex.animalstory;
import android.graphics.Typeface;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Activity that owns the shared game assets. Textures, regions, fonts and music are public fields
 * that other screens read once onLoadResources has filled them.
 */
public class AnimalStoryActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, TapjoyFeaturedAppNotifier, IWSCallback{
	
	// other	
	public Engine engine;
	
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
	
	//font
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
	
	/**
	 * The atlasN regions cover the whole image at 0,0. The named regions after each one are
	 * sub-rectangles of the same texture, so their coordinates only hold while the image layout
	 * stays unchanged.
	 */
	public TextureRegion atlas2; 
	public TextureRegion boutonContinuerTR;
	public TextureRegion boutonPartagerTR;
	public TextureRegion medailleTR;
	public TextureRegion boutonMondesTR;
	public TextureRegion boutonDefisTR;
	public TextureRegion fileMedailleTR;
	public TextureRegion fileBisMedailleTR;
	public TextureRegion boutonSonMusicTR;
	public TextureRegion emplacementBoostTR;
	public TextureRegion boostTR;
	public TextureRegion boutonQuitTR;
	public TextureRegion petiteMedailleTR;
	public TextureRegion emplacementArcEnCielTR;
	public TextureRegion arcEnCielTR;
	public TextureRegion barXpTR;
	public TextureRegion coeurTR;
	public TextureRegion pieceTR;
	public TextureRegion boutonGamesTR;
	public TextureRegion boutonPauseTR;
	public TextureRegion photoDefautTR;
	public TextureRegion barTournoiTR;
	public TextureRegion banniereTapjoyTR;
	public TextureRegion barCreditsTR;
	public TextureRegion barTempsTR;
	public TextureRegion plusAmisTR;
	public TextureRegion boutonAccepTR;
	public TextureRegion boutonPackVieTR;
	public TextureRegion croixCreditsTR;
	public TextureRegion descriptionAECTR;	
	public TextureRegion boutonFacebookTR;
	public TextureRegion flecheGaucheTR;
	public TextureRegion flecheDroiteTR;	
	public TextureRegion iconContratsTR;
	public TextureRegion iconMondesTR;
	public TextureRegion pieceCreditsTR;
	public TextureRegion emplacementTempsTR;
	public TextureRegion boutonTwitterTR;
	public TextureRegion iconBoostsTR;
	public TextureRegion curseurTR;
	public TextureRegion boutonReprendreTR;
	public TextureRegion atlas3;
	public TextureRegion animDepartTR;
	public TextureRegion boutonConnectTR;
	public TextureRegion boutonPub2TR;
	public TextureRegion boardGameMenuTR;
	public TextureRegion boutonCreditTR;
	public TextureRegion boardTournoiTR;
	public TextureRegion panneauLevelTR;
	public TextureRegion boutonPlayTR;
	public TextureRegion atlas4;
	public TextureRegion fondGameMenu2TR;
	public TextureRegion cercleTR;
	public TextureRegion cadrePlusDeVieTR;
	public TextureRegion atlas5;
	public TextureRegion fondFinPartieTR;
	public TextureRegion cielTR; 
	public TextureRegion boutonSonFxTR;
	public TextureRegion iconArcEnCielTR;
	public TextureRegion cadenasTR;
	public TextureRegion packPieceTR1;
	public TextureRegion packPieceTR2;
	public TextureRegion packPieceTR3;
	public TextureRegion packPieceTR4;
	public TextureRegion packPieceTR5;
	public TextureRegion packPieceTR6;
	public TextureRegion bandeauPack6TR;
	public TextureRegion boutonPub1TR;
	public TextureRegion elipsePubTR;
	public TextureRegion atlas6;
	public TextureRegion fondGameMenuTR; 
	public TextureRegion fondGameMenu3TR; 
	public TextureRegion boutonEnleverPubTR;	
	public TextureRegion atlas7;
	public TextureRegion fondMenuTR; 
	public TextureRegion fondPartageTR; 
	/**
	 * Tiled regions split their area into equal frames, columns by rows.
	 */
	public TiledTextureRegion escargotTR;
	public TextureRegion atlas8;
	public TextureRegion basecranjeuMonde2TR; 
	public TextureRegion basecranjeuMonde1TR; 
	public TextureRegion enteteMonde1TR;
	public TextureRegion enteteMonde2TR;
	public TextureRegion fondMonde1TR; 
	public TextureRegion fondMonde2TR; 	
	public TiledTextureRegion animArcEnCielTR;
	public TiledTextureRegion animArcEnCielBisTR;	
	public TiledTextureRegion atlasCaseTR;
	public TiledTextureRegion atlasCase2TR;
	public TiledTextureRegion cascadeTR;
	public TiledTextureRegion icebergTR;	
	public TiledTextureRegion curseurGameTR;
	public TiledTextureRegion oiseauB1TR;
	public TiledTextureRegion oiseauB2TR;
	public TiledTextureRegion oiseauR1TR;
	public TiledTextureRegion oiseauR2TR;
	
	/**
	 * Background tracks. All four loop once created.
	 */
	public Music musicMenu;
	public Music musicGame;
	public Music musicMenu2;
	public Music musicGame2;
	
	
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
			this.sonsFxlotBonus = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "slotbonus.ogg");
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
			
			this.sonsFxanglier1= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sanglier1.ogg");
			this.sonsFxanglier2= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sanglier2.ogg");
			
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

}
