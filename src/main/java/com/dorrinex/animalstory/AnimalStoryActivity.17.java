package com.dorrinex.animalstory;

import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class AnimalStoryActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener,
		TapjoyFeaturedAppNotifier, IWSCallback
{
	//Score
	public int multiplicateur = 1;
	// Nb d'alignements simultanes
	public int nbAlignementSimultane = 0;
	public int lastX = 0;
	public int lastY = 0;
	//Plateau de jeu
	public int plateauWidth = 7;
	public int plateauHeight = 7;
	public int random;
	
	//Boosts
	public boolean[] boosts;
	
	//Plateaux de jeu
	public AnimatedSpritePiece[][] plateauMonde;
	public AnimatedSpritePiece[][] plateau2Monde;
	
	//Score
	public int score = 0;
	
	//Determine si il faut afficher une piece de monde 1 ou de monde 2
	public int monde;
	
	//Boolean qui hold le mode arc en ciel
	public boolean modeArcEnCiel = false;
	
	//Boolean qui hold l'animation de modification du plateau
	public boolean animationEnCours = false;
	
	//Gestion des coordonnees des pieces a permuter
	public Coordonnee coord1;
	public Coordonnee coord2;
	public float varCoorX1;
	public float varCoorX1bis;
	public float varCoorY1;
	public float varCoorY1bis;
	public float varCoorX2;
	public float varCoorX2bis;
	public float varCoorY2;
	public float varCoorY2bis;
	
	//Sens de l'animation d'inversion (true = retour vers la position initiale)
	public boolean a = false;
	public boolean animInverse2Cases = false;
	public boolean animInverse1Case = false;
	public Double cpt3 = 0.0;
	
	//Variables pour inverser des entiers
	public int entierA;
	public int entierB;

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
	 * cpt3 must be 0 and a false at the start.
	 */
	public void AnimationInversion2Cases() {
		// Lorsque l'animation pour inverser deux cases est en cours
		if (a)
			cpt3 -= 8.625;
		else
			cpt3 += 8.625;
		
		// En fonction de la position de P1 et P2, on inverse les cases
		// Si P2 est en dessous de P1
		if ((coord1.getX() == coord2.getX() - 1) && (coord1.getY() == coord2.getY()))
		{
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(plateauMonde[coord1.getX()][coord1.getY()].getX(), varCoorY1 + cpt3.floatValue());
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(plateauMonde[coord2.getX()][coord2.getY()].getX(), varCoorY2 - cpt3.floatValue());
		}
		// Si P2 est au dessus de P1
		else if ((coord1.getX() == coord2.getX() + 1) && (coord1.getY() == coord2.getY()))
		{
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(plateauMonde[coord1.getX()][coord1.getY()].getX(), varCoorY1 - cpt3.floatValue());
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(plateauMonde[coord2.getX()][coord2.getY()].getX(), varCoorY2 + cpt3.floatValue());
		}
		// Si P2 est a droite de P1
		else if ((coord1.getX() == coord2.getX()) && (coord1.getY() == coord2.getY() - 1))
		{
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(varCoorX1 + cpt3.floatValue(), plateauMonde[coord1.getX()][coord1.getY()].getY());
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(varCoorX2 - cpt3.floatValue(), plateauMonde[coord2.getX()][coord2.getY()].getY());
		}
		// Si P2 est a gauche de P1
		else if ((coord1.getX() == coord2.getX()) && (coord1.getY() == coord2.getY() + 1))
		{
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(varCoorX1 - cpt3.floatValue(), plateauMonde[coord1.getX()][coord1.getY()].getY());
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(varCoorX2 + cpt3.floatValue(), plateauMonde[coord2.getX()][coord2.getY()].getY());
		}
		
		// Si on a echange les positions, on repart dans l'autre sens
		if (cpt3 == 69.0)
			a = true;
		// Si on est revenu a la position initiale
		else if (cpt3 == 0.0) {
			a = false;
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
		cpt3 += 8.625;

		// En fonction de la position de P1 et P2, on inverse les cases
		// Si P2 est en dessous de P1
		if ((coord1.getX() == coord2.getX() - 1) && (coord1.getY() == coord2.getY()))
		{
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(plateauMonde[coord1.getX()][coord1.getY()].getX(), varCoorY1 + cpt3.floatValue());
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(plateauMonde[coord2.getX()][coord2.getY()].getX(), varCoorY2 - cpt3.floatValue());
		}
		// Si P2 est au dessus de P1
		else if ((coord1.getX() == coord2.getX() + 1) && (coord1.getY() == coord2.getY()))
		{
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(plateauMonde[coord1.getX()][coord1.getY()].getX(), varCoorY1 - cpt3.floatValue());
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(plateauMonde[coord2.getX()][coord2.getY()].getX(), varCoorY2 + cpt3.floatValue());
		}
		// Si P2 est a droite de P1
		else if ((coord1.getX() == coord2.getX()) && (coord1.getY() == coord2.getY() - 1))
		{
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(varCoorX1 + cpt3.floatValue(), plateauMonde[coord1.getX()][coord1.getY()].getY());
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(varCoorX2 - cpt3.floatValue(), plateauMonde[coord2.getX()][coord2.getY()].getY());
		}
		// Si P2 est a gauche de P1
		else if ((coord1.getX() == coord2.getX()) && (coord1.getY() == coord2.getY() + 1))
		{
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(varCoorX1 - cpt3.floatValue(), plateauMonde[coord1.getX()][coord1.getY()].getY());
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(varCoorX2 + cpt3.floatValue(), plateauMonde[coord2.getX()][coord2.getY()].getY());
		}

		// Si on a echange les positions
		if (cpt3 == 69.0)
		{
			// Resets the counter shared with AnimationInversion2Cases, so the next animation of
			// either kind starts from 0.
			cpt3 = 0.0;
			animInverse1Case = false;

			// Forcage de la position en fin d'animation, histoire de niquer les decalages de 0.1 px
			plateauMonde[coord1.getX()][coord1.getY()].setPosition(varCoorX1, varCoorY1);
			plateauMonde[coord2.getX()][coord2.getY()].setPosition(varCoorX2, varCoorY2);

			// On intervertit les valeurs des cases
			entierA = plateauMonde[coord1.getX()][coord1.getY()].getEtat();
			entierB = plateauMonde[coord1.getX()][coord1.getY()].getEtatCharge();
			plateauMonde[coord1.getX()][coord1.getY()].setEtat(plateauMonde[coord2.getX()][coord2.getY()].getEtat());
			plateauMonde[coord1.getX()][coord1.getY()].setEtatCharge(plateauMonde[coord2.getX()][coord2.getY()].getEtatCharge());
			plateauMonde[coord2.getX()][coord2.getY()].setEtat(entierA);
			plateauMonde[coord2.getX()][coord2.getY()].setEtatCharge(entierB);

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
			
			// Calcul du nombre de cases qui vont exploser
			calculerNbCaseExplosed();

			// Comptage des alignements simultanes
			score += (multiplicateur * (nbAlignementSimultane) * (nbAlignementSimultane + 3) * 125);
			nbAlignementSimultane = 0;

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
}
