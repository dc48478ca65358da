package com.dorrinex.animalstory;

import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class AnimalStoryActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, TapjoyFeaturedAppNotifier, IWSCallback
{

    // GLOBALE
	
	public AnimatedSpritePiece plateauMonde[][];
	
	public Sound sonGuepe, sonBombeEau, sonTornade, sonTermite, sonBadmove;
	    
    public boolean sonsFx;
    
    public int xPx,yPx;
    
    public int cptAide=0;
       
    public int monde;

    /**
     * Several loops hardcode 7, so changing these values alone does not resize the board.
     */
    public int plateauWidth=7, plateauHeight=7;

    
    // GAME
    public int nbCaseAEC; // nb de cases explosées consecutivement
    
	public AnimatedSprite curseurGame, animArcEnCiel, animArcEnCielBis;

	public Sprite spriteBoost4, arcEnCiel, traitTransparent;

	public Rectangle cacheArcEnCiel;

	public ChangeableText textScore, textScore2;
	
	public int lastX =0, lastY=0, nbPieceExplose=0, score= 0;
	public Coordonnee coord1, coord2,coordCaseAide;
    
    
    // VAR DIVERSE
	public float varCoorX1,varCoorY1,varCoorX2,varCoorY2,varCoorX1bis,varCoorY1bis,varCoorX2bis,varCoorY2bis;
	
	public int decompteAEC=10,multiplicateur=1;
	public float angle=8;
	public float angle2 = 0, pourcentage2=0;

	public boolean aide=false,b=true,c=true,modeArcEnCiel=false,firstAnim=false,cascadeSelectionne=false,bonusTornade=false,
	bonusGuepe=false,bonusTremblement=false,animationEnCours=false,deplacementCase=false,animInverse2Cases=false,animInverse1Case=false;

	// Boost
	public int scoreAvantAEC;

	public boolean partieStart= false;

	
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
	if(b)
		angle++;
	else
		angle--;
	
	// angle bounces between 0 and 16, and charged pieces tilt by angle - 8, which gives -8 to 8
	// degrees.
	if(angle==16)
		b=false;
	else if(angle==0)
		b=true;
	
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
	
	if(c)
		angle2++;
	else
		angle2--;
	
	// angle2 swings between -8 and 8, so the piece grows and shrinks by one pixel per call.
	if(angle2==8){
		c=false;}
	else if(angle2==-8)
		c=true;
	
	if(c){
		plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].setSize(
				plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].getWidth()+(float)1,
				plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].getHeight()+(float)1);
		plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].setPosition(
				coordCaseAide.getX()*68-16-(plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].getWidth()-68)/2+19,144+coordCaseAide.getY()*68-
				(plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].getHeight()-68)/2+19);
	}else{
				plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].setSize(
						plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].getWidth()-(float)1,
						plateauMonde[coordCaseAide.getY()][coordCaseAide.getX()].getHeight()-(float)1);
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
			pourcentage2=(((float)nbCaseAEC/(float)150)*100);
		    cacheArcEnCiel.setSize(140-pourcentage2*140/100, 12);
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

}
