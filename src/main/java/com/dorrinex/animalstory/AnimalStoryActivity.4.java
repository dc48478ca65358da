package com.dorrinex.animalstory;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.dorrinex.lib.webservice.DorrinexWebservice;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Hosts the AndEngine render surface with Android overlay views stacked above it in one
 * FrameLayout, and receives scene touches, Tapjoy notifications and webservice callbacks.
 */
public class AnimalStoryActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener,
	TapjoyFeaturedAppNotifier, IWSCallback {

	public int largeur;
	public int hauteur;

	public Engine engine;

	public FrameLayout frameLayout;
	public ProgressBar progressBarChargement;
	public TextView textChargement;
	public View viewChargement;
	public View viewDorrinex;
	public View viewClassement;
	public View viewDefis;
	public View viewMonde;
	public View viewBoosts;
	public View viewPhoto;
	public View viewPhotoTournoi;
	public TextView textPourcentage;

	// animation de depart
	public Sprite animDepart;
	public TextureRegion animDepartTR;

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

	public int cptExPause = 0;
	public int cptPause = 0;
	public float anglePause = 8;
	// sens de l'oscillation de la piece en pause
	public boolean d = false;
	public boolean threadAnimDepartLance = false;
	public boolean animPause = false;
	public boolean animPause2 = false;
	public boolean partieStart = false;
	public Sound sonLancement123;
	public Sound sonGo;
	public int tempsTournoiRestant;
	public int monde;

	//activites tournoi
	private DorrinexWebservice aWebservice;

	//sons
	public boolean sonsFx;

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
					if(d)
						anglePause +=1;
					else
						anglePause -=1;

					// anglePause bounces between 0 and 16, so the rotation below stays within
					// -8..+8 degrees. anglePause and d are not reset between cycles, so each
					// wobble starts where the previous one stopped.
					if(anglePause == 16)
						d = false;
					else if(anglePause == 0){
						d = true;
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

}
