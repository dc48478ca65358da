package com.dorrinex.animalstory;
import com.dorrinex.lib.webservice.IWSCallback;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class AnimalStoryActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener,TapjoyFeaturedAppNotifier,IWSCallback{
   public int monde;
   public AnimatedSpritePiece[][] plateau2Monde;
   public AnimatedSpritePiece[][] plateauMonde;
   public int random;
   public int multiplicateur = 1;
   public int nbPallier = 0;
   public int nbAlignementSimultane = 0;
   public int nbDeplacementMax =0;
   public int lastX =0; //derniere case animée
   public int lastY =0; //derniere case animée
   public int plateauWidth = 7;
   public int plateauHeight = 7;
   public int score= 0;
   public boolean modeArcEnCiel = false;
   public boolean bonusTornade = false;
   public boolean bonusGuepe = false;
   public boolean bonusEau = false;
   public boolean bonusTremblement = false;
   public boolean bonusTermite = false;
   public boolean bonus = false;
   public boolean animationEnCours = false;
   public boolean deplacementCase = false;
  
    //couples de coordonnées utilisées
  public Coordonnee coord1;
  public Coordonnee coord2;
  public float varCoorX1bis;
  public float varCoorX2bis;
  public float varCoorY1bis;
  public float varCoorY2bis;
      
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
    
 /** deplacer le plateau de haut en bas **/
   public Double vitesseDeplCase = 17.0;
   /**
    * Pixels moved so far in the current fall. It is reset to 0 when the fall ends.
    */
   public Double cpt3 =0.0;
    public void deplacerElements(){      
        cpt3 = cpt3+vitesseDeplCase;
        if(bonus){
            int i =0;
            int aleaType = 0;
            int rand = 0;
            // Finds the first column whose row-0 cell is falling, which is where new pieces enter.
            // The bonus goes into plateau2Monde row 6 of that column, the next piece to drop in.
            while(plateauMonde[0][i].getDeplacementNbCases() <1 && i<7){
                i++;
            }
            if(i<7){
                // Tables by level: above 5 adds a bonusTermite band, 3 and below uses a second
                // table, and levels 4 and 5 use the last one.
                if(nbPallier>5){
                   while(rand==0){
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
                    while(rand==0){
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
                   while(rand==0){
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
                // A sprite moves 17 px per call while cpt3 stays within its own fall distance of
                // 68 px per cell. A two-cell fall therefore takes 8 calls and ends exactly 136 px
                // lower. A speed that does not divide 68 leaves the sprite short until
                // initPositionCases snaps it to the grid.
                if(cpt3<=plateauMonde[i][j].getDeplacementNbCases()*68){
                    plateauMonde[i][j].setPosition(plateauMonde[i][j].getX(), plateauMonde[i][j].getY()+vitesseDeplCase.floatValue());
                }
            }
        }
        for (int j =0; j<plateauWidth; j++){
            for(int i=plateauMonde[0][j].getDeplacementNbCases(); i>0; i--){
                if(cpt3<=plateauMonde[0][j].getDeplacementNbCases()*68){
                     // The entering pieces are the bottom n rows of plateau2Monde in column j,
                     // where n is the fall count of row 0. For n = 2 that is rows 5 and 6. They
                     // slide by the same step as the board.
                     plateau2Monde[7-i][j].setPosition(plateau2Monde[7-i][j].getX(), plateau2Monde[7-i][j].getY()+vitesseDeplCase.floatValue());  
                }
            }
        }
        // The fall ends on the call after cpt3 passes the longest fall. Sprites are snapped back
        // to their grid positions before the values are shifted, so the new values show in place
        // with no leftover offset.
        if(cpt3>nbDeplacementMax*68){
            deplacementCase=false;
            cpt3=0.0;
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
                calculerNbCaseExplosed();
                // Example: one line with multiplicateur 1 scores 1*4*125 = 500, and two
                // simultaneous lines score 2*5*125 = 1250.
                score += ((multiplicateur*nbAlignementSimultane)*(nbAlignementSimultane+3))*125;
                nbAlignementSimultane=0;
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
}
