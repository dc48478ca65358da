package com.dorrinex.animalstory;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import com.dorrinex.lib.webservice.DorrinexWebservice;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Main game activity. It is also the scene touch listener, the Tapjoy featured-app notifier and
 * the web service callback. Almost all of its state is kept in public fields. initialiserView
 * fills the view fields from inflated layouts. The click handlers set up there read and change the
 * credit, boost and level fields while the game runs.
 */
public class AnimalStoryActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, TapjoyFeaturedAppNotifier, IWSCallback {

	/**
	 * Must be non-null before the first world click or boost purchase, because every handler
	 * writes through it. Each write is followed by commit(), so the new value is stored before the
	 * handler goes on. The boolean result of commit() is never checked.
	 */
	public SharedPreferences.Editor editor;
	public View viewDefis;
	public View viewBoosts;
	public View viewPhotoTournoi;
	public View viewClassement;
	public View viewPhoto;
	public View viewMonde;
	/**
	 * Played once on each successful boost purchase, and only when sonsFx is true. Failed or
	 * refused purchases make no sound.
	 */
	public Sound sonsFxlotBonus;
	public boolean sonsFx; 
	
	/**
	 * The boost arrays are allocated with 9 entries in initialiserView. Only indices 1 to 8 are
	 * filled, one per boost, and index 0 stays null. imageCadenaBoost and textNivBoost are filled
	 * only at 5 to 8, the four boosts that have a level requirement, so indices 1 to 4 there are
	 * null too.
	 */
	public ImageView[] imageBoutonBoosts;
	public TextView[] textBoostsPrix;
	public ImageView[] imageCadenaBoost;
	public TextView[] textNivBoost;
	
	/**
	 * A check mark starts with visibility 10 in initialiserView and becomes VISIBLE in the same
	 * step that sets the matching boosts entry to true. While the check shows, the boost's buy
	 * button has visibility 10.
	 */
	public ImageView[] imageCheckBoosts;
	public TextView[] textBoosts;

	public ImageView photoBoard;
	public ImageView photoUser1;
	public ImageView photoUser2;
	public ImageView photoUser3;
	
	// NIVEAU_DU_JOUEUR
	public int level;
	/**
	 * Set to 1 or 2 by the first two world images and saved under the "monde" key. No handler here
	 * writes any other value.
	 */
	public int monde;
	public TextView textClMonde1;
	public TextView textClMonde2;
	public TextView textClMonde3;
	public ImageView imageClMonde1;
	public ImageView imageClMonde2;
	public ImageView imageClMonde3;

	/**
	 * Used by every boost purchase to report the spend as a negative amount tagged "boost". It
	 * must be set before the first purchase click.
	 */
	private DorrinexWebservice aWebservice;

	/**
	 * The classement arrays below (except claLevel) are filled at indices 1 to 25, one per ranking
	 * row, so each needs at least 26 entries. Index 0 is left alone. tableRowClassement is the one
	 * exception: it is also filled at index 0, from tableRow0.
	 */
	public TableLayout tableLayoutClassement;
	public ImageView[] claArgent;
	public ImageView[] claBanniere;
	public TextView[] claBestScore;
	public ImageView[] claBronze;
	/**
	 * Read by retourneBanniere at the clicked row index, so it must hold at least no + 1 entries.
	 * It is not filled in this method.
	 */
	public int[] claLevel;
	public TextView[] claName;
	public TextView[] claNbArgent;
	public TextView[] claNbBronze;
	public TextView[] claNbOr;
	public TableRow[] tableRowClassement;
	public ImageView[] claOr;
	public TextView[] claPosition;
	public TextView[] claNiv;
	public ImageView[] claPhoto;
	public TextView[] claScore;
	public TextView textClaScore1;
	public TextView textClaScore2;
	public TextView textClbann1;
	public TextView textClbann2;
	public TextView textClbann3;
	public ImageView imageClPhoto1;
	public ImageView imageClPhoto2;
	public ImageView imageClEpee;
	
	/**
	 * After every credit change the text is rewritten and then recentred on the credit button. The
	 * x position depends on the new text width, so a wider number moves it left.
	 */
	public ChangeableText textNbCredits;

	/**
	 * Indexed 1 to 8 like the boost views. A purchase sets an entry to true and nothing here sets
	 * it back to false. It must be allocated before any boost button is clicked.
	 */
	public boolean[] boosts;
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
	
	/**
	 * emplBoost1, emplBoost2 and emplBoost3 record which boost number (1 to 8) went into slot 1, 2
	 * or 3. 0 means no purchase has filled that slot yet. A slot is written only when
	 * nbBoostsAct() returns exactly 1, 2 or 3 after the purchase.
	 */
	public int emplBoost1 = 0;
	public int emplBoost2 = 0;
	public int emplBoost3 = 0;

	/**
	 * Copied into textClaScore2 once, when initialiserView runs. Later changes are not shown until
	 * that text is set again.
	 */
	public int bestScore;
	/**
	 * Credit balance, saved under the "cred" key on each purchase. Each handler subtracts only
	 * after checking cred against the same price, so these handlers never take it below zero.
	 */
	public int cred;
	public Sprite boutonCredit;

	// DEFIS
	public ImageView[] defiEcusson;
	/**
	 * None of the defi arrays is allocated in this class. Each must already exist with at least 36
	 * entries when initialiserView runs, or the first assignment throws.
	 */
	public ImageView[] defiEcussonBis;
	public ImageView[] defiPiece;
	public ImageView[] defiElement;
	public TextView[] defiGain;
	public TextView[] defiTextA;
	public TextView[] defiTextB;
	public TextView[] defiPourcentage;
	public ProgressBar[] defiProgressBar;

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
		String str2 = getString(R.string.textBoostLocked).replace("%value%", "6");
		textNivBoost[5].setText(str2);
		str2 = getString(R.string.textBoostLocked).replace("%value%", "8");
		textNivBoost[6].setText(str2);
		str2 = getString(R.string.textBoostLocked).replace("%value%", "9");
		textNivBoost[7].setText(str2);
		str2 = getString(R.string.textBoostLocked).replace("%value%", "12");
		textNivBoost[8].setText(str2);
		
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
		String str3 = getString(R.string.textBoost1a).replace("%value%", "10");
		textBoosts[2].setText(str3);
		str3 = getString(R.string.textBoost2a).replace("%value%", "2");
		textBoosts[3].setText(str3);
		textBoosts[4].setText("" + getString(R.string.textBoost4a));
		str3 = getString(R.string.textBoost1a).replace("%value%", "15");
		textBoosts[5].setText(str3);
		str3 = getString(R.string.textBoost2a).replace("%value%", "3");
		textBoosts[6].setText(str3);
		str3 = getString(R.string.textBoost1a).replace("%value%", "20");
		textBoosts[7].setText(str3);
		str3 = getString(R.string.textBoost2a).replace("%value%", "4");
		textBoosts[8].setText(str3);
		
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
						sonsFxlotBonus.play();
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
						sonsFxlotBonus.play();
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
						sonsFxlotBonus.play();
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
						sonsFxlotBonus.play();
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
						sonsFxlotBonus.play();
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
						sonsFxlotBonus.play();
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
						sonsFxlotBonus.play();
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
						sonsFxlotBonus.play();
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

		// These banner texts and images start with visibility 10. Nothing in this class makes them
		// VISIBLE.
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
}
