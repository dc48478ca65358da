package com.dorrinex.animalstory;
import android.content.SharedPreferences;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class AnimalStoryActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, TapjoyFeaturedAppNotifier, IWSCallback {
	public ChangeableText textFinDePartie1;
	public ChangeableText textFinDePartie2;
	public ChangeableText textFinDePartie3;
	public ChangeableText textFinDePartie4;
	public ChangeableText textFinDePartie5;
	public ChangeableText textFinDePartie6;
	public ChangeableText textPub3;

	public int min = 5;
	public int sec = 0;

	public int typePublication = 1;

	public Sprite cadrePlusDeVie;
	public Sprite coeur1, coeur2, coeur3, coeur4, coeur5, coeur6, coeur7;
	public int nbCoeur;
	public Sprite piece;

	public int newScore;
	public int xpGagne;
	public int creditsGagne;

	public SharedPreferences.Editor editor;

	public int level;

	public boolean animationEnCours = false;
	public boolean partieStart = false;

	public AnimatedSprite termite;
	public AnimatedSprite caseGrignote;

	public Coordonnee coord1;

	public AnimatedSpritePiece[][] plateauMonde;

	public AnimatedSprite curseurGame;

	public Sound sonEnd;

	public boolean sonsFx;

	public int score = 0;

	public int random;

	public boolean bonusTermite = false;

	public Sprite fondMenu;

	public Sprite fondFinPartie;
	public Sprite boutonContinuer, boutonPartager;

	// Termite bonus: the termite eats five neighbouring cells in a row, starting from coord1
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
				// pick a random direction until it leads to an edible cell on the board
				while (direction == false) {
					// Math.random() is in [0,1), so this yields 1 to 4 with equal odds. 1 and 3
					// step the first index and move the sprite vertically; 2 and 4 step the second
					// index and move it horizontally.
					random = (int) ((Math.random() * 4) + 1);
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

}
