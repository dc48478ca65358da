/*
 * A sprite for one board piece whose tile or animation is chosen from its state number, its world
 * and its charge level. setEtat stops any running animation and then shows a fixed tile or starts
 * a looping animation for that state. setEtatCharge changes only the pieces in states 10 to 60,
 * choosing the tile column from the charge and the row from the state. The other fields (explosion
 * next turn, number of cells to move) are stored here and read through their getters.
 */
package com.dorrinex.animalstory;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSpritePiece  extends AnimatedSprite {
	/**
	 * Piece state. Any multiple of 10 from 0 to 110 has a picture; the field is public, so writing
	 * it directly skips the tile change that setEtat makes.
	 */
	public int etat;
	/**
	 * World number, fixed at construction; for states 70 to 110 only worlds 1 and 2 pick an
	 * animation or tile.
	 */
	public int monde;
	public boolean exploseNextTour;
	public int deplacementNbCases;
	/**
	 * Charge level. Levels 0, 1 and 2 each have their own tiles in setEtatCharge, and the
	 * constructor starts at 0.
	 */
	public int etatCharge;
	public AnimatedSpritePiece(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion,int monde) {
		super(pX, pY, pTiledTextureRegion);
		this.monde = monde;
		exploseNextTour = false;
		deplacementNbCases = 0;
		etatCharge = 0;
	}
	
	public int getEtatCharge() {
		return etatCharge;
	}
	/**
	 * Only stores charge 1. The shown tile changes only on a later call to setEtatCharge or
	 * setEtat.
	 */
	public void modeArcEnCiel() {
		etatCharge=1;
	}
	/**
	 * For states 10 to 60, charge 0, 1 and 2 move the column within a fixed row group. For
	 * example, etat 30 shows (0,1), (1,1) and (2,1), and etat 20 shows (3,0), (4,0) and (5,0). Any
	 * other state or charge level is stored, but the tile stays as it was.
	 */
	public void setEtatCharge(int etatCharge) {
		this.etatCharge=etatCharge;
		if(this.etatCharge == 0) {
			if(etat == 10)                      {setCurrentTileIndex(2, 0);}
			else if(etat == 20)                 {setCurrentTileIndex(3, 0);}
			else if(etat == 30)                 {setCurrentTileIndex(0, 1);}
			else if(etat == 40)                 {setCurrentTileIndex(3, 1);}
			else if(etat == 50)                 {setCurrentTileIndex(0, 2);}
			else if(etat == 60)                 {setCurrentTileIndex(3, 2);}
		} else if(this.etatCharge == 1) {
			if(etat == 10)                      {setCurrentTileIndex(0, 0);}
			else if(etat == 20)                 {setCurrentTileIndex(4, 0);}
			else if(etat == 30)                 {setCurrentTileIndex(1, 1);} 
			else if(etat == 40)                 {setCurrentTileIndex(4, 1);}
			else if(etat == 50)                 {setCurrentTileIndex(1, 2);}
			else if(etat == 60)                 {setCurrentTileIndex(4, 2);}
		} else if(this.etatCharge == 2) {
			if(etat == 10)                      {setCurrentTileIndex(1, 0);}
			else if(etat == 20)                 {setCurrentTileIndex(5, 0);}
			else if(etat == 30)                 {setCurrentTileIndex(2, 1);} 
			else if(etat == 40)                 {setCurrentTileIndex(5, 1);}
			else if(etat == 50)                 {setCurrentTileIndex(2, 2);}
			else if(etat == 60)                 {setCurrentTileIndex(5, 2);}
		}
	}

	public int getDeplacementNbCases() {
		return deplacementNbCases;
	}
	public void setDeplacementNbCases(int deplacementNbCases) {
		this.deplacementNbCases=deplacementNbCases;
	}
	public boolean isExploseNextTour() {
		return exploseNextTour;
	}
	public void setExploseNextTour(boolean explose) {
		exploseNextTour = explose;
	}
	public int getEtat() {
		return etat;
	}
	/**
	 * Also used to switch between a static piece and an animated one.
	 */
	public void setEtat(int etat) {
		this.etat=etat;
		// Stops the old animation first. Without this, a piece going from an animated state such
		// as 70 to a static one would keep cycling its old frames over the new tile.
		stopAnimation();
		// States 0 to 60 always get the charge 0 tile, whatever etatCharge holds, so 10 shows
		// (2,0). For 70 to 110 the world picks the frames. With 70 in world 1, four 50 ms frames
		// loop over tiles 21 to 24. With 80 in world 1, the frame list 46, 47, 48, 47, 46 plays
		// with a longer middle frame. With 90 in world 2 the piece shows the static tile (4,3).
		// For a world other than 1 or 2, or a state not listed, the animation is stopped and the
		// tile stays as it was.
		if(etat == 0)                               {setCurrentTileIndex(5, 3);}
        else if(etat == 10)                         {setCurrentTileIndex(2, 0);}
        else if(etat == 20)                         {setCurrentTileIndex(3, 0);}
        else if(etat == 30)                         {setCurrentTileIndex(0, 1);}
        else if(etat == 40)                         {setCurrentTileIndex(3, 1);}
        else if(etat == 50)                         {setCurrentTileIndex(0, 2);}
        else if(etat == 60)                         {setCurrentTileIndex(3, 2);}
        else if(etat == 70)                         {if(monde == 1)                                                                                                                                              {this.animate((new long[]{50, 50, 50, 50}), 21, 24, true);}
                                                     else if(monde == 2)                                                                                                                                 {this.animate((new long[]{50, 50, 50, 50}), 24, 27, true);}}
        else if(etat == 80)                         {if(monde == 1)                                                                                                                                              {this.animate((new long[]{50, 50, 100, 50, 50}), (new int[]{46, 47, 48, 47, 46}), 999999999);}
                                                     else if(monde == 2)                                                                                                                                 {this.animate((new long[]{50, 50, 100, 50, 50}), (new int[]{52, 53, 54, 53, 52}), 999999999);}}
        else if(etat == 90)                         {if(monde == 1)                                                                                                                                              {this.animate((new long[]{50, 50, 100, 50, 50}), (new int[]{39, 40, 41, 40, 39}), 999999999);}
                                                     else if(monde == 2)                                                                                                                                 {setCurrentTileIndex(4, 3);}}
        else if(etat == 100)                        {if(monde == 1)                                                                                                                                              {this.animate((new long[]{150, 150, 150, 150}), 35, 38, true);}
                                                     else if(monde == 2)                                                                                                                                 {this.animate((new long[]{150, 150, 150, 150}), 43, 46, true);}}
        else if(etat == 110)                        {if(monde == 1)                                                                                                                                              {this.animate((new long[]{50, 50, 100, 50, 50}), (new int[]{56, 57, 58, 57, 56}), 999999999);}
                                                     else if(monde == 2)                                                                                                                                 {this.animate((new long[]{50, 50, 100, 50, 50}), (new int[]{40, 41, 42, 41, 40}), 999999999);}}   	
	}
	/**
	 * Only passes the call to AnimatedSprite; setEtat and setEtatCharge go through it.
	 */
	@Override
	public void setCurrentTileIndex(int pTileColumn, int pTileRow) {
		super.setCurrentTileIndex(pTileColumn, pTileRow);
	}
	/**
	 * Only passes the call to the parent class.
	 */
	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX, pY);
	}
}
