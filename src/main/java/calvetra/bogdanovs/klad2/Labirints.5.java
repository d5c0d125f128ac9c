package calvetra.bogdanovs.klad2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

// Level and lives counters shown as images, the exit and fire animations,
// and the routine that handles losing a life and restarting.
// Members used here but declared elsewhere in the class:
//   public static final String[][] LVLLADE
//   public void aptur()
//   protected void playSound(int sound)
//   public void beigas()
//   public void Reklama()
public class Labirints extends ActionBarActivity implements View.OnTouchListener {
    /**
     * Preference keys per game mode, indexed by Game, so Game must stay within 0..3; Game is also
     * the first labirinti index.
     */
    public static final String LEVEL[] = { "LEVEL", "LEVEL2", "LEVEL3","LEVEL4" };
    public static final String LADES[] = { "LADES", "LADES2", "LADES3","LADES4" };

    public static final String DZIVIBAS[] = { "DZIVIBAS", "DZIVIBAS2", "DZIVIBAS3","DZIVIBAS4" };
    public static final String LADESLVL[] = { "LADESLVL", "LADESLVL2", "LADESLVL3","LADESLVL4" };

    public int Game = 0;
	public int lvl, dziviba,lades,atrums;// lvl - уровень на котором находимся, dziviba - жизни, lades - общий счет.
	/**
	 * Indexed [Game][lvl][row y][column x]. Exit treats -4 as an exit cell and 5 as a fire cell.
	 */
	public int[][][][] labirinti;
    public int X, Y;// размеры поля в ячейках
	public int cilvx,cilvy;// это кординаты нашего игрока
    public int[] briesmx,briesmy;

    public int virz1, virz2, virz3, virz4, virz5;
	public int k, l, m, n;

public int cilvx1,cilvy1;// кординаты игрока в момент гибели

public int[] briesmIr1;



	/**
	 * Indexed [x][y], the reverse order of the last two labirinti indices.
	 */
	ImageView[][] lauk;
	Handler[] handler;
	Runnable[] CilvKust, Briesm;

    Runnable CilvDzimst;
    Runnable Sauj;

    int finals;

	/**
	 * Digits are laid out from the leading digit: vieni holds the first digit, desmiti the second,
	 * simti the third, and unused places get the blank lauks image.
	 */
	ImageView lvldesmiti,lvlvieni,lvlsimti,dzivibadesmiti,dzivibavieni,dzivibasimti,ladesvieni,ladesdesmiti,ladessimti;

	/**
	 * exit frames are picked by anima, uguns frames by fn, so both values must stay within their
	 * array lengths.
	 */
	Bitmap[] exit;
	Bitmap[] uguns;

    int dedSound;

    SharedPreferences sPref;
    public Boolean labirints=false;


    public int anima, cilvIr;
    public int ladeslvl;
    int fn,paglvl;


	/**
	 * Shows lvl + 1, so the stored level is zero-based. Example: lvl 11 shows 12, lvlvieni gets 1,
	 * lvldesmiti gets 2, lvlsimti stays blank.
	 */
	public void lvldruka(){

		int laeejs = 0;
		laeejs = lvl +1;

		if (laeejs <10) {// одна цифра

			if (laeejs == 1) {
				lvlvieni.setImageResource(R.drawable.viens);
			} else if (laeejs== 2) {
				lvlvieni.setImageResource(R.drawable.divi);
			} else if (laeejs== 3) {
				lvlvieni.setImageResource(R.drawable.tris);
			} else if (laeejs== 4) {
				lvlvieni.setImageResource(R.drawable.cetri);
			} else if (laeejs== 5) {
				lvlvieni.setImageResource(R.drawable.pieci);
			} else if (laeejs== 6) {
				lvlvieni.setImageResource(R.drawable.sesi);
			} else if (laeejs== 7) {
				lvlvieni.setImageResource(R.drawable.septini);
			} else if (laeejs== 8) {
				lvlvieni.setImageResource(R.drawable.astoni);
			} else if (laeejs== 9) {
				lvlvieni.setImageResource(R.drawable.devini);
			}

			lvldesmiti.setImageResource(R.drawable.lauks);
			lvlsimti.setImageResource(R.drawable.lauks);


		}

		if (laeejs >= 10) {


			if (laeejs / 10 == 1) {
				lvlvieni.setImageResource(R.drawable.viens);
			} else if (laeejs / 10 == 2) {
				lvlvieni.setImageResource(R.drawable.divi);
			} else if (laeejs / 10 == 3) {
				lvlvieni.setImageResource(R.drawable.tris);
			} else if (laeejs / 10 == 4) {
				lvlvieni.setImageResource(R.drawable.cetri);
			} else if (laeejs / 10 == 5) {
				lvlvieni.setImageResource(R.drawable.pieci);
			} else if (laeejs / 10 == 6) {
				lvlvieni.setImageResource(R.drawable.sesi);
			} else if (laeejs / 10 == 7) {
				lvlvieni.setImageResource(R.drawable.septini);
			} else if (laeejs / 10 == 8) {
				lvlvieni.setImageResource(R.drawable.astoni);
			} else if (laeejs / 10 == 9) {
				lvlvieni.setImageResource(R.drawable.devini);
			}


			// Units digit of lvl + 1, e.g. 12 - 1 * 10 = 2.
			int laeejs3 = (lvl+1) / 10;
			laeejs = ((lvl +1) - laeejs3 * 10);

			if (laeejs == 1) {
				lvldesmiti.setImageResource(R.drawable.viens);
			} else if (laeejs == 2) {
				lvldesmiti.setImageResource(R.drawable.divi);
			} else if (laeejs == 3) {
				lvldesmiti.setImageResource(R.drawable.tris);
			} else if (laeejs == 4) {
				lvldesmiti.setImageResource(R.drawable.cetri);
			} else if (laeejs == 5) {
				lvldesmiti.setImageResource(R.drawable.pieci);
			} else if (laeejs == 6) {
				lvldesmiti.setImageResource(R.drawable.sesi);
			} else if (laeejs == 7) {
				lvldesmiti.setImageResource(R.drawable.septini);
			} else if (laeejs == 8) {
				lvldesmiti.setImageResource(R.drawable.astoni);
			} else if (laeejs == 9) {
				lvldesmiti.setImageResource(R.drawable.devini);
			}
			lvlsimti.setImageResource(R.drawable.lauks);


		}


	}

	/**
	 * Redraws only the animated cells, so it has to be called again after anima or fn changes.
	 * Nothing is drawn while labirints is false.
	 */
	public void Exit() {

		if (labirints) {
			for (int xarabka = 0; xarabka < X; xarabka+=1) {

				for (int strochonka = 0; strochonka < Y; strochonka+=1) {

					// labirinti is read as [y][x] here while lauk is [x][y]; swapping either pair
					// breaks the drawing on non-square fields.
					if (labirinti[Game][lvl][strochonka][xarabka] == -4){

						lauk[xarabka][strochonka].setImageBitmap(exit[anima]);
		            }
					// Fire cells are animated only in Game 3 on the listed levels; on other levels
					// value 5 cells keep their image.
					if (Game == 3 && (lvl == 1 || lvl==2 ||lvl==4 || lvl==8 || lvl==9|| lvl==14|| lvl==15|| lvl==17|| lvl==18 ||lvl==19)) {// уровни с огнём
						if (labirinti[Game][lvl][strochonka][xarabka] == 5) {
							lauk[xarabka][strochonka].setImageBitmap(uguns[fn]);
						}

					}

				}

			}
		}
	}

	/**
	 * Redraws the lives counter (dziviba) and then the score counter (lades), using the same digit
	 * layout as lvldruka.
	 */
	public void druka(){

		///dzivibavieni zivibas
		int laeejs = 0;

		laeejs = dziviba;

        if (laeejs <10) {// одна цифра

		if (laeejs == 1) {
			dzivibavieni.setImageResource(R.drawable.viens);
			} else if (laeejs== 2) {
				dzivibavieni.setImageResource(R.drawable.divi);
			} else if (laeejs== 3) {
				dzivibavieni.setImageResource(R.drawable.tris);
			} else if (laeejs== 4) {
				dzivibavieni.setImageResource(R.drawable.cetri);
			} else if (laeejs== 5) {
				dzivibavieni.setImageResource(R.drawable.pieci);
			} else if (laeejs== 6) {
				dzivibavieni.setImageResource(R.drawable.sesi);
			} else if (laeejs== 7) {
				dzivibavieni.setImageResource(R.drawable.septini);
			} else if (laeejs== 8) {
				dzivibavieni.setImageResource(R.drawable.astoni);
			} else if (laeejs== 9) {
				dzivibavieni.setImageResource(R.drawable.devini);
			}

			dzivibadesmiti.setImageResource(R.drawable.lauks);
			dzivibasimti.setImageResource(R.drawable.lauks);
		}

		//dzivibadesmiti dzivibas
		if (laeejs >=10) {


				if (laeejs / 10 == 1) {
					dzivibavieni.setImageResource(R.drawable.viens);
				} else if (laeejs / 10 == 2) {
					dzivibavieni.setImageResource(R.drawable.divi);
				} else if (laeejs / 10 == 3) {
					dzivibavieni.setImageResource(R.drawable.tris);
				} else if (laeejs / 10 == 4) {
					dzivibavieni.setImageResource(R.drawable.cetri);
				} else if (laeejs / 10 == 5) {
					dzivibavieni.setImageResource(R.drawable.pieci);
				} else if (laeejs / 10 == 6) {
					dzivibavieni.setImageResource(R.drawable.sesi);
				} else if (laeejs / 10 == 7) {
					dzivibavieni.setImageResource(R.drawable.septini);
				} else if (laeejs / 10 == 8) {
					dzivibavieni.setImageResource(R.drawable.astoni);
				} else if (laeejs / 10 == 9) {
					dzivibavieni.setImageResource(R.drawable.devini);
				}


                laeejs = dziviba/10;
                laeejs = dziviba - laeejs * 10;// вычисляем остаток


			if (laeejs == 1) {
				dzivibadesmiti.setImageResource(R.drawable.viens);
			} else if (laeejs == 2) {
				dzivibadesmiti.setImageResource(R.drawable.divi);
			} else if (laeejs == 3) {
				dzivibadesmiti.setImageResource(R.drawable.tris);
			} else if (laeejs == 4) {
				dzivibadesmiti.setImageResource(R.drawable.cetri);
			} else if (laeejs == 5) {
				dzivibadesmiti.setImageResource(R.drawable.pieci);
			} else if (laeejs == 6) {
				dzivibadesmiti.setImageResource(R.drawable.sesi);
			} else if (laeejs == 7) {
				dzivibadesmiti.setImageResource(R.drawable.septini);
			} else if (laeejs == 8) {
				dzivibadesmiti.setImageResource(R.drawable.astoni);
			} else if (laeejs == 9) {
				dzivibadesmiti.setImageResource(R.drawable.devini);
			}


			dzivibasimti.setImageResource(R.drawable.lauks);
		}//dzivibadesmiti dzivibas

///ladesvieni ladesdesmiti ladessimti
		laeejs = 0;
		laeejs = lades;

		// Only the score has a zero image (nulle), so a score of 0 shows as the digit 0.
		if (laeejs <10) {


		if (laeejs == 1) {
			ladesvieni.setImageResource(R.drawable.viens);
		} else if (laeejs ==0){
			ladesvieni.setImageResource(R.drawable.nulle);
		} else if (laeejs== 2) {
			ladesvieni.setImageResource(R.drawable.divi);
		} else if (laeejs== 3) {
			ladesvieni.setImageResource(R.drawable.tris);
		} else if (laeejs== 4) {
			ladesvieni.setImageResource(R.drawable.cetri);
		} else if (laeejs== 5) {
			ladesvieni.setImageResource(R.drawable.pieci);
		} else if (laeejs== 6) {
			ladesvieni.setImageResource(R.drawable.sesi);
		} else if (laeejs== 7) {
			ladesvieni.setImageResource(R.drawable.septini);
		} else if (laeejs== 8) {
			ladesvieni.setImageResource(R.drawable.astoni);
		} else if (laeejs == 9) {
			ladesvieni.setImageResource(R.drawable.devini);
		}

		ladesdesmiti.setImageResource(R.drawable.lauks);
		ladessimti.setImageResource(R.drawable.lauks);
	}

		if (laeejs >=10&&lvl<100) {

		if (laeejs / 10 == 1) {
			ladesvieni.setImageResource(R.drawable.viens);
		} else if (laeejs / 10 ==2) {
			ladesvieni.setImageResource(R.drawable.divi);
		} else if (laeejs / 10 == 3) {
			ladesvieni.setImageResource(R.drawable.tris);
		} else if (laeejs / 10== 4) {
			ladesvieni.setImageResource(R.drawable.cetri);
		} else if (laeejs / 10 == 5) {
			ladesvieni.setImageResource(R.drawable.pieci);
		} else if (laeejs / 10 == 6) {
			ladesvieni.setImageResource(R.drawable.sesi);
		} else if (laeejs / 10 == 7) {
			ladesvieni.setImageResource(R.drawable.septini);
		} else if (laeejs / 10 == 8) {
			ladesvieni.setImageResource(R.drawable.astoni);
		} else if (laeejs / 10 == 9) {
			ladesvieni.setImageResource(R.drawable.devini);
		}
			// Second digit of a two-digit score, e.g. lades 47 gives 47 - 4 * 10 = 7 for
			// ladesdesmiti.
			laeejs = lades;
		              int laeejs3 = laeejs / 10;
		              laeejs = (laeejs - laeejs3 * 10);


		if (laeejs == 1) {
			ladesdesmiti.setImageResource(R.drawable.viens);
		} else if (laeejs ==0){
			ladesdesmiti.setImageResource(R.drawable.nulle);
		} else if (laeejs == 2) {
			ladesdesmiti.setImageResource(R.drawable.divi);
		} else if (laeejs == 3) {
			ladesdesmiti.setImageResource(R.drawable.tris);
		} else if (laeejs == 4) {
			ladesdesmiti.setImageResource(R.drawable.cetri);
		} else if (laeejs == 5) {
			ladesdesmiti.setImageResource(R.drawable.pieci);
		} else if (laeejs == 6) {
			ladesdesmiti.setImageResource(R.drawable.sesi);
		} else if (laeejs == 7) {
			ladesdesmiti.setImageResource(R.drawable.septini);
		} else if (laeejs == 8) {
			ladesdesmiti.setImageResource(R.drawable.astoni);
		} else if (laeejs == 9) {
			ladesdesmiti.setImageResource(R.drawable.devini);
		}


		ladessimti.setImageResource(R.drawable.lauks);


	}

		//lades and ladessimti
		if (lades >=100) {
                                  int laeejs3 = lades/100;

			int laeejsXXX = lades/100;
			if (laeejsXXX ==1){
				ladesvieni.setImageResource(R.drawable.viens);
			}else if (laeejsXXX ==0){
				ladesvieni.setImageResource(R.drawable.nulle);
			} else if (laeejsXXX ==2){
				ladesvieni.setImageResource(R.drawable.divi);
			}else if (laeejsXXX ==3){
				ladesvieni.setImageResource(R.drawable.tris);
			}else if (laeejsXXX ==4){
				ladesvieni.setImageResource(R.drawable.cetri);
			}else if (laeejsXXX ==5){
				ladesvieni.setImageResource(R.drawable.pieci);
			}else if (laeejsXXX ==6){
				ladesvieni.setImageResource(R.drawable.sesi);
			}else if (laeejsXXX ==7){
				ladesvieni.setImageResource(R.drawable.septini);
			}else if (laeejsXXX ==8){
				ladesvieni.setImageResource(R.drawable.astoni);
			}else if (laeejsXXX ==9){
				ladesvieni.setImageResource(R.drawable.devini);}


			// Middle digit: take away the hundreds, then divide by 10.
			laeejs = lades/100;
			                  laeejs = (lades-laeejs*100)/10;

			if (laeejs == 1) {
				ladesdesmiti.setImageResource(R.drawable.viens);
			} else if (laeejs == 0){
				ladesdesmiti.setImageResource(R.drawable.nulle);
			} else if (laeejs == 2) {
				ladesdesmiti.setImageResource(R.drawable.divi);
			} else if (laeejs == 3) {
				ladesdesmiti.setImageResource(R.drawable.tris);
			} else if (laeejs == 4) {
				ladesdesmiti.setImageResource(R.drawable.cetri);
			} else if (laeejs == 5) {
				ladesdesmiti.setImageResource(R.drawable.pieci);
			} else if (laeejs == 6) {
				ladesdesmiti.setImageResource(R.drawable.sesi);
			} else if (laeejs == 7) {
				ladesdesmiti.setImageResource(R.drawable.septini);
			} else if (laeejs == 8) {
				ladesdesmiti.setImageResource(R.drawable.astoni);
			} else if (laeejs == 9) {
				ladesdesmiti.setImageResource(R.drawable.devini);
			}

			// Last digit: take away the hundreds, then the tens.
			laeejs = lades/100;
			laeejs = (lades-laeejs*100);
			laeejs3 = laeejs/10;
			laeejs = laeejs -laeejs3*10;


			if (laeejs == 1) {
				ladessimti.setImageResource(R.drawable.viens);
			} else if (laeejs ==0){
				ladessimti.setImageResource(R.drawable.nulle);
			}else if (laeejs == 2) {
				ladessimti.setImageResource(R.drawable.divi);
			} else if (laeejs == 3) {
				ladessimti.setImageResource(R.drawable.tris);
			} else if (laeejs == 4) {
				ladessimti.setImageResource(R.drawable.cetri);
			} else if (laeejs == 5) {
				ladessimti.setImageResource(R.drawable.pieci);
			} else if (laeejs == 6) {
				ladessimti.setImageResource(R.drawable.sesi);
			} else if (laeejs == 7) {
				ladessimti.setImageResource(R.drawable.septini);
			} else if (laeejs == 8) {
				ladessimti.setImageResource(R.drawable.astoni);
			} else if (laeejs == 9) {
				ladessimti.setImageResource(R.drawable.devini);
			}

		}


	}




   /**
    * Handles a player death. Enemy state, movement counters and the pending CilvKust[3] step are
    * cleared on every call, but lives, score and restart are handled only while cilvIr is
    * non-zero.
    */
   public void kill() {// this method is called when player is dead

       briesmIr1[0] =0;
       briesmIr1[1] =0;
       briesmx[0] = 0;
       briesmy[0] = 0;
       briesmx[1] = 0;
       briesmy[1] = 0;
       aptur();
       virz1 = 0;
       virz2 = 0;
       virz3 = 0;
       virz4 = 0;
       virz5 = 0;
       k = 0;
       l = 0;
       m = 0;
       n = 0;
       if (CilvKust[3] != null) {
           handler[0].removeCallbacks(CilvKust[3]);
       }

       // cilvIr is cleared first, so a second call before the player reappears does not take
       // another life or play the death sound again.
       if (cilvIr != 0) {
           cilvIr = 0;
           cilvx1 = cilvx;
           cilvy1 = cilvy;
           playSound(dedSound);
           Toast.makeText(getApplicationContext(),
                   R.string.mironis, Toast.LENGTH_SHORT).show();

           dziviba-= 1;
           // The score is rolled back to the saved total minus the saved count for level paglvl;
           // with paglvl 100 lades is left as it is. This runs before the lives check, so it also
           // happens on game over.
           if(paglvl!=100)
               lades = (sPref.getInt(LADES[Game], 0)- sPref.getInt(LVLLADE[Game][paglvl], 0));
           if (dziviba <= 0) {

               // Game over on the first level, or while finals is non-zero, sets this game's saved
               // level, level score, total score and lives to 0, then closes the activity with
               // RESULT_OK.
               if (lvl== 0 ||finals != 0) {
                   sPref.edit();

                   SharedPreferences.Editor ed = sPref.edit();
                   ed.putInt(LEVEL[Game], 0);
                   ed.commit();

                   ed =sPref.edit();
                   ed.putInt(LADESLVL[Game], 0);
                   ed.commit();

                   // The same editor is reused after commit; each later commit writes the value
                   // put since the previous one.
                   ed.putInt(LADES[Game], 0);
                   ed.commit();

                   ed.putInt(DZIVIBAS[Game], 0);
                   ed.commit();

                   // Pending player callbacks are removed before finish so no queued step runs
                   // after the activity closes.
                   if (Sauj != null) {
                       handler[0].removeCallbacks(Sauj);
                   }
                   if (CilvKust[3] != null) {
                       handler[0].removeCallbacks(CilvKust[3]);
                   }
                   if(CilvDzimst != null)
                       handler[0].removeCallbacks(CilvDzimst);
                   aptur();
                   Intent returnIntent = new Intent();
                   setResult(RESULT_OK, returnIntent);
                   finish();

               } else {

                   if (lvl> 0) {
                       aptur();
                       Reklama();
                   } else {
                       beigas();

                       sPref.edit();
                       if (Sauj != null) {
                           handler[0].removeCallbacks(Sauj);
                       }
                       if (CilvKust[3] != null) {
                           handler[0].removeCallbacks(CilvKust[3]);
                       }
                       if (Briesm[0] != null) {
                           handler[1].removeCallbacks(Briesm[0]);
                       }
                       if (Briesm[1] != null) {
                           handler[1].removeCallbacks(Briesm[1]);
                       }
                       if(CilvDzimst != null)
                           handler[0].removeCallbacks(CilvDzimst);
                       aptur();

                       Reklama();
                   }
               }

           } else {

               sPref.edit();
               aptur();

               // Lives remain, so the player is respawned after a delay.
               ladeslvl = 0;

               // Removing CilvDzimst before posting it keeps at most one respawn queued.
               if(CilvDzimst != null)
                   handler[0].removeCallbacks(CilvDzimst);
               // The delay is atrums * 50 ms, e.g. atrums 10 gives 500 ms.
               handler[0].postDelayed(CilvDzimst, atrums * 50);

           }
       }    }

}
