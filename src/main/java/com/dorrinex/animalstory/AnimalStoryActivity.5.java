package com.dorrinex.animalstory;

import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class AnimalStoryActivity extends BaseGameActivity
        implements Scene.IOnSceneTouchListener,
        TapjoyFeaturedAppNotifier,
        IWSCallback {

    //=============================================================
    // Views
    //=============================================================

    public View viewMonde;
    public View viewDefis;
    public View viewClassement;
    public View viewDorrinex;
    public View viewChargement;
    public View viewBoosts;
    public View viewPhoto;
    public View viewPhotoTournoi;

    //=============================================================
    // Game attributes
    //=============================================================

    public Camera camera;
    public EngineOptions engineOptions;
    public Engine engine;
    public DisplayMetrics metrics;
    public int largeur;
    public int hauteur;
    public int vitesseChargement;
    public boolean isTablet;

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
        camera = new Camera(0, 0, 480, 800);

        engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
                new RatioResolutionPolicy(480, 800), camera);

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

}
