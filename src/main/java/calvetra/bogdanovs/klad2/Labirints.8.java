package calvetra.bogdanovs.klad2;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * Activity state for one of four save slots. Game indexes every per-slot key array below, so it
 * must stay in 0..3.
 */
public class Labirints extends ActionBarActivity implements
		View.OnTouchListener {
	int level,paglvl,finals;
	float x1, y1;
	int a;
	ImageView cilveks;
	/**
	 * Each key array holds one preference key per save slot in slot order. All of them must keep
	 * exactly four entries.
	 */
	public static final String[] LADESLVL = { "LADESLVL", "LADESLVL2", "LADESLVL3",
		"LADESLVL4" };
	SharedPreferences sPref;
	ImageView briesmonis[];
	public static final String[] LADESSAVE = { "LADESSAVE", "LADESSAVE2",
		"LADESSAVE3", "LADESSAVE4" };
	public static final String[] LEVELSAVE = { "LEVELSAVE", "LEVELSAVE2",
			"LEVELSAVE3", "LEVELSAVE4" };
	public static final String[] LEVEL = { "LEVEL", "LEVEL2", "LEVEL3", "LEVEL4" };
	public static final String[] LADES = { "LADES", "LADES2", "LADES3", "LADES4" };
	public static final String[] DZIVIBAS = { "DZIVIBAS", "DZIVIBAS2", "DZIVIBAS3",
			"DZIVIBAS4" };
	public static final String[] DZIVIBASAVE = { "DZIVIBASAVE", "DZIVIBASAVE2",
			"DZIVIBASAVE3", "DZIVIBASSAVE4" };
	public static final String[] FINALS = { "FINALS", "FINALS2", "FINALS3", "FINALS4" };
	public static final String[] LADESSAVEL = { "LADESSAVEL", "LADESSAVEL2",
			"LADESSAVEL3", "LADESSAVEL4" };
	public static final String[] CILVEKSX = { "CILVEKSX", "CILVEKSX2", "CILVEKSX3",
			"CILVEKSX4" };
	public static final String[] CILVEKSY = { "CILVEKSY", "CILVEKSY2", "CILVEKSY3",
			"CILVEKSY4" };
	public static final String[] BRIESM1X = { "BRIESM1X", "BRIESM1X2", "BRIESM1X3",
			"BRIESM1X4" };
	public static final String[] BRIESM2X = { "BRIESM2X", "BRIESM2X2", "BRIESM2X3",
			"BRIESM2X4" };
	public static final String[] BRIESM1Y = { "BRIESM1Y", "BRIESM1Y2", "BRIESM1Y3",
			"BRIESM1Y4" };
	public static final String[] BRIESM2Y = { "BRIESM2Y", "BRIESM2Y2", "BRIESM2Y3",
			"BRIESM2Y4" };
	public static final String[] FINALSSAVE = { "FINALSSAVE", "FINALSSAVE2",
			"FINALSSAVE3", "FINALSSAVE4" };
	public static final String[] ATSLEGAIR = { "ATSLEGAIR", "ATSLEGAIR2",
			"ATSLEGAIR3", "ATSLEGAIR4" };
	public float volumem,volumes;
	public int X, Y,lvl,AtslIR,ladeslvl,lades,dziviba; 
	public int[] BY = new int[2];
	public int[] BX = new int[2];
	public int cilvx, cilvy,cilvIr,sound,muz;
	public int cilvPx,cilvPy;
	public int[][] laukx,lauky,spLauk;
	public int[][][][] labirinti;
	ImageView[][] lauk;
	public int[] briesmIr1,briesmIr2;
	public int[] briesmx1, briesmy1, briesmPx, briesmPy;
	public int k, l, m, n,o,virz1,virz2;
	public int[] BrStart;
	public int[] virzB,virzB1,o1,l1,k1,m1,n1;
	public int virz3,virz,Saglab,virz5,virz4;
	public static final String[][][] LAUKUMI;
	public int Game=0;
	Bitmap grida, stone, trepe, uguns[], lauks, lade, key,
			exit[], ckapj[], udens1, udens2,
			udens3, door, door1, brickl1, brickl2, brickr1,
			brickr2, brick, brick12, brick21, brick22;
	Handler[] handler;
	Runnable[] CilvKust,KiegAug,BrDzimst;
	Runnable Sauj,CilvDzimst;
	Boolean[] save1;
	MediaPlayer mediaPlayer1;


	/**
	 * Restores slot Game from preferences, redraws the grid and restarts the timed runnables.
	 * Pending callbacks are removed first so no runnable sees half-restored fields.
	 */
	public void Load() {
		if (CilvDzimst != null) {
			handler[0].removeCallbacks(CilvDzimst);
		}		
		saveloadend();
		aptur();
		if (Saglab == 0) {
			// preference key of every cell
			for (int x = 0; x < X; x++) {
				for (int y = 0; y < Y; y++) {
					String x1 = Integer.toString(x * 10);
					String y1 = Integer.toString(y * 10);
					// Runs only when Saglab is 0. Example: x=3, y=12 gives "LAUKUMS" + "30" +
					// "120" = "LAUKUMS30120".
					LAUKUMI[Game][x][y] = "LAUKUMS" + x1 + y1;
				}
			}
		}
		// Copies 20 ints per slot from LVLLADES to LVLLADE, so both need at least 20 entries for
		// Game. A stored value of another type throws ClassCastException and is overwritten with 0
		// before the read is retried.
		for (int i = 0; i < 20; i++) {
			int aaa;
			try {
				aaa = sPref.getInt(LVLLADES[Game][i], 0);
			} catch (ClassCastException e) {
				SharedPreferences.Editor ed = sPref.edit();
				ed.putInt(LVLLADES[Game][i], 0);
				ed.commit();
				aaa = sPref.getInt(LVLLADES[Game][i], 0);
			}
			SharedPreferences.Editor ed = sPref.edit();
			ed.putInt(LVLLADE[Game][i], aaa);
			ed.commit();
		}
		virzB[0] = 0;
		virzB1[0] = 0;
		k1[0] = 0;
		l1[0] = 0;
		m1[0] = 0;
		n1[0] = 0;
		o1[0] = 0;
		virzB[1] = 0;
		virzB1[1] = 0;
		k1[1] = 0;
		l1[1] = 0;
		m1[1] = 0;
		n1[1] = 0;
		o1[1] = 0;
		virz3 = 0;
		virz = 0;
		virz5 = 0;
		virz4 = 0;		
		briesmIr1[0] = 0;
		briesmIr1[1] = 0;
		if (CilvDzimst != null) {
			handler[0].removeCallbacks(CilvDzimst);
		}	
		if (CilvKust[3] != null) {
			handler[0].removeCallbacks(CilvKust[3]);
		}
		// sPref is reassigned here, so the copy loop above used the previous instance.
		sPref = getSharedPreferences(null, MODE_PRIVATE);
		cilvx = sPref.getInt(CILVEKSX[Game],0);
		cilvy = sPref.getInt(CILVEKSY[Game],0);
		lvl = sPref.getInt(LEVELSAVE[Game],0);
		level = lvl;
		lades = sPref.getInt(LADESSAVEL[Game],0);
		paglvl=100;
		dziviba = sPref.getInt(DZIVIBASAVE[Game],0);
		finals=sPref.getInt(FINALSSAVE[Game],0);
		BX[0]=sPref.getInt(BRIESM1X[Game],0);
		BY[0]=sPref.getInt(BRIESM1Y[Game],0);
		BX[1]=sPref.getInt(BRIESM2X[Game],0);
		BY[1]=sPref.getInt(BRIESM2Y[Game],0);
		AtslIR=sPref.getInt(ATSLEGAIR[Game],0);
		ladeslvl=sPref.getInt(LADESLVL[Game],0);
		// Atjaunot LADES
		SharedPreferences.Editor ed = sPref.edit();	
		// Copies the saved values back into the live keys so they match the restored save.
		ed.putInt(LADES[Game], sPref.getInt(LADESSAVE[Game],0));
		ed.commit();
		ed.putInt(DZIVIBAS[Game], dziviba);
		ed.commit();
		ed.putInt(LEVEL[Game], lvl);
		ed.commit();
		ed.putInt(FINALS[Game], finals);
		ed.commit();
		briesmonis[0].setVisibility(View.INVISIBLE);
		briesmonis[1].setVisibility(View.INVISIBLE);
		for (int x = 0; x < X; x++) {
			for (int y = 0; y < Y; y++) {
				// labirinti is indexed [y][x], while spLauk and lauk are [x][y]. Row Y, one past
				// the grid, holds extra data: columns 2..5 are read as the monster start cells.
				// Each level therefore needs Y+1 rows and at least 6 columns.
				spLauk[x][y] = labirinti[Game][lvl][y][x];

				// For layout types 1 and 7..11, the saved cell value replaces the layout value. A
				// missing key reads as 0.
				if (labirinti[Game][lvl][y][x] == 1 || labirinti[Game][lvl][y][x] == 7 || labirinti[Game][lvl][y][x] == 8 || labirinti[Game][lvl][y][x] == 9 || labirinti[Game][lvl][y][x] == 10 || labirinti[Game][lvl][y][x] == 11) {
					spLauk[x][y] = sPref.getInt(LAUKUMI[Game][x][y], 0);
				}
				if (labirinti[Game][lvl][y][x] == 1) {
					// Saved values 0 and any unlisted value become plain brick 1. Values 21..29
					// except 26 pick variants, and 25 reuses brickl1.
					if(spLauk[x][y] == 1||spLauk[x][y] == 0){
						lauk[x][y].setImageBitmap(brick);spLauk[x][y]=1;
						
					} else if (spLauk[x][y] == 21) {
						lauk[x][y].setImageBitmap(brickl1);
					} else if (spLauk[x][y] == 22) {
						lauk[x][y].setImageBitmap(brickl2);
					} else if (spLauk[x][y] == 23) {
						lauk[x][y].setImageBitmap(brickr1);
					} else if (spLauk[x][y] == 24) {
						lauk[x][y].setImageBitmap(brickr2);
					} else if (spLauk[x][y] == 25) {
						lauk[x][y].setImageBitmap( brickl1);
					} else if (spLauk[x][y] == 27) {
						lauk[x][y].setImageBitmap( brick12);
					} else if (spLauk[x][y] == 28) {
						lauk[x][y].setImageBitmap( brick21);
					} else if (spLauk[x][y] == 29) {
						lauk[x][y].setImageBitmap( brick22);
					} else {
						lauk[x][y].setImageBitmap( brick);spLauk[x][y]=1;
					}
				} else if (labirinti[Game][lvl][y][x] == 2) {
					lauk[x][y].setImageBitmap( stone);					
				} else if (labirinti[Game][lvl][y][x] == 3) {
					lauk[x][y].setImageBitmap( grida);					
				} else if (labirinti[Game][lvl][y][x] == 4) {
					lauk[x][y].setImageBitmap( trepe);
				} else if ((labirinti[Game][lvl][y][x] == 5 && Game<3)||
						   (labirinti[Game][lvl][y][x] == 5 && Game>=3 && lvl!=1 && lvl!=2 && lvl!=4 && lvl!=8 && lvl!=9 && lvl!=14 && lvl!=15 && lvl!=17 && lvl!=18 && lvl!=19)) {
					lauk[x][y].setImageBitmap( udens1);
				}else if (labirinti[Game][lvl][y][x] == 5 && Game>=3) {
					lauk[x][y].setImageBitmap( uguns[0]);
				} else if (labirinti[Game][lvl][y][x] == 6) {
					lauk[x][y].setImageBitmap( udens2);
				} else if (labirinti[Game][lvl][y][x] == 12) {
					lauk[x][y].setImageBitmap( udens3);
				} else if (labirinti[Game][lvl][y][x] == 7) {
					// For 7 and 9, a saved value equal to the layout value shows lade, and
					// anything else shows lauks.
					if (spLauk[x][y] == 7) {
						lauk[x][y].setImageBitmap( lade);
					} else {
						lauk[x][y].setImageBitmap(  lauks);
					}
				} else if (labirinti[Game][lvl][y][x] == 8) {
					if (spLauk[x][y] == 8) {
						lauk[x][y].setImageBitmap(  lade);
					} else {
						// AtslIR set here overrides the value loaded from ATSLEGAIR.
						lauk[x][y].setImageBitmap(  key);
						AtslIR = 1;
					}					
				} else if (labirinti[Game][lvl][y][x] == 9) {
					if (spLauk[x][y] == 9) {
						lauk[x][y].setImageBitmap(  lade);
					} else {
						lauk[x][y].setImageBitmap( lauks);
					}
				} else if (labirinti[Game][lvl][y][x] == 10) {
					// Saved 10 or 11 shows door and 0 shows door1. Any other value is normalized
					// to the layout value.
					if (spLauk[x][y] == 10) {
						lauk[x][y].setImageBitmap(  door);
					} else if (spLauk[x][y] == 11) {
						lauk[x][y].setImageBitmap(  door);
					} else if (spLauk[x][y] == 0) {
						lauk[x][y].setImageBitmap(  door1);
					} else {
						spLauk[x][y]=10;
						lauk[x][y].setImageBitmap(  door);
					}
				} else if (labirinti[Game][lvl][y][x] == 11) {
					if (spLauk[x][y] == 11) {
						lauk[x][y].setImageBitmap(  door);
					} else if (spLauk[x][y] == 0) {
						lauk[x][y].setImageBitmap(  door1);
					} else {
						spLauk[x][y]=11;
						lauk[x][y].setImageBitmap(  door);
					}
				} else if (labirinti[Game][lvl][y][x] == -4) {
					lauk[x][y].setImageBitmap(  lauks);
					lauk[x][y].setImageBitmap(  exit[0]);
				} else {
					lauk[x][y].setImageBitmap(  lauks);
				}
				// This runs once per cell. The removeCallbacks calls below keep at most one
				// pending BrDzimst post per monster.
				k = 0;
				l = 0;
				m = 0;
				n = 0;
				o = 0;
				virz3 = 0;
				virz = 0;
				virz5 = 0;
				virz4 = 0;
				BrStart[0] = 0;
				BrStart[1] = 0;
				k = 0;
				l = 0;
				m = 0;
				n = 0;
				k1[0] = 0;
				l1[0] = 0;
				m1[0] = 0;
				n1[0] = 0;
				k1[1] = 0;
				l1[1] = 0;
				m1[1] = 0;
				n1[1] = 0;
				briesmx1[0] = labirinti[Game][lvl][Y][2];
				briesmy1[0] = labirinti[Game][lvl][Y][3];
				briesmx1[1] = labirinti[Game][lvl][Y][4];
				briesmy1[1] = labirinti[Game][lvl][Y][5];
				cilvPx = laukx[cilvx][cilvy];
				cilvPy = lauky[cilvx][cilvy];
				briesmIr1[0] = 0;
				briesmIr1[1] = 0;
				briesmIr2[0] = 1;
				briesmIr2[1] = 1;	
				if (BrDzimst[0] != null) {
					handler[1].removeCallbacks(BrDzimst[0]);
				}
				if  (BrDzimst[1] != null) {
					handler[1].removeCallbacks(BrDzimst[1]);
				}
				// BX and BY must be valid grid indices for laukx and lauky.
				briesmPx[0] = laukx[BX[0]][BY[0]];
				briesmPy[0] = lauky[BX[0]][BY[0]];    
				briesmPx[1] = laukx[BX[1]][BY[1]]; 
				briesmPy[1] = lauky[BX[1]][BY[1]]; 
				lvldruka();
				druka();
				cilvIr=1;
				cilveks.setImageBitmap(  ckapj[0]);
				aptur();
				virz3 = 0;
				virz = 0;
				virz1 = 0;
				virz2 = 0;
				virz5 = 0;
				virz4 = 0;
				k = 0;
				l = 0;
				m = 0;
				n = 0;
				o = 0;
				// cilvPx and cilvPy were computed above from the values read earlier. These reads
				// do not recompute them.
				cilvx = sPref.getInt(CILVEKSX[Game],0);
				cilvy = sPref.getInt(CILVEKSY[Game],0);
				// both monsters on the same cell: shift the second one
				if (BX[0] == BX[1] && BY[0] == BY[1]) {
					if (spLauk[BX[1] + 1][BY[1]] == 1 && spLauk[BX[1] + 1][BY[1]] == 2
							&& spLauk[BX[1] + 1][BY[1]] == 10
							&& spLauk[BX[1] + 1][BY[1]] == 11) {
						if (spLauk[BX[1] - 1][BY[1]] == 1
								&& spLauk[BX[1] - 1][BY[1]] == 2
								&& spLauk[BX[1] - 1][BY[1]] == 10
								&& spLauk[BX[1] - 1][BY[1]] == 11) {
							if ((spLauk[BX[1]][BY[1] - 1] != 1
								|| spLauk[BX[1]][BY[1] - 1] != 2
								|| spLauk[BX[1]][BY[1] - 1] != 10
								|| spLauk[BX[1]][BY[1] - 1] != 11) && BY[1]>0) {
								BY[1] = BY[1] - 1;
							}
						} else {
							BX[1] = BX[1] - 1;
						}
					} else {
						BX[1] = BX[1] + 1;
					}
				}

				briesmonis[0].setVisibility(View.INVISIBLE);
				briesmonis[1].setVisibility(View.INVISIBLE);
				// A second monster start of (0,0) in the level data means there is no second
				// monster. It is then neither spawned nor marked in save1.
				if (briesmx1[1] == 0 && briesmy1[1] == 0) {
					briesmIr2[1]=0;
					save1[1]=false;
				} else {
					save1[1]=true;
					briesmIr2[1]=1;
					handler[1].postDelayed(BrDzimst[1], 100);
				}
				save1[0]=true;
				handler[1].postDelayed(BrDzimst[0],100);
				handler[0].post(CilvKust[3]);
			}
		}
	}

	/**
	 * Maps a stored setting to a volume: 2 gives 0.2, 3 gives 0.05, 0 gives silence, and 1,
	 * missing or any other value gives 1.0. Music volume is applied to mediaPlayer1 at once, while
	 * the sound level is only kept in volumes.
	 */
	public void skalumi() {

	muz=sPref.getInt("MUZ",1);
	if (muz==2){volumem = 0.2f;mediaPlayer1.setVolume(volumem, volumem);}
	else if (muz==3){volumem = 0.05f;mediaPlayer1.setVolume(volumem, volumem);}
	else if (muz==0){volumem = 0.0f;mediaPlayer1.setVolume(volumem, volumem);}
	else {volumem = 1.0f;mediaPlayer1.setVolume(volumem, volumem);}

	sound=sPref.getInt("SOUND",1);
	if (sound==2){volumes = 0.2f;}
	else if (sound==3){volumes = 0.05f;}
	else if (sound==0){volumes = 0.0f;}
	else {volumes = 1.0f;}
	}

	@Override
	public void onDestroy() {
		if (Sauj != null) {
			handler[0].removeCallbacks(Sauj);
		}
		Aptur();
		Bildesoff();
		a=0;
		while (a<100) {
			if (KiegAug[a] != null) {
				handler[5].removeCallbacks(KiegAug[a]);}
			a++;
		}
			super.onDestroy();
	
	}
	@Override
	public void onBackPressed(){
		if (Sauj != null) {
			handler[0].removeCallbacks(Sauj);
		}
		Aptur();
		if (CilvDzimst != null) {
			handler[0].removeCallbacks(CilvDzimst);
		}	
		a=0;
		while (a<100) {
			if (KiegAug[a] != null) {
				handler[5].removeCallbacks(KiegAug[a]);}
			a++;
		}
		// A stopped MediaPlayer must be prepared again before it can restart.
		mediaPlayer1.stop();
		aptur();
		Bildesoff();
		if (finals==2) {
			sPref.edit();
			SharedPreferences.Editor ed = sPref.edit();
			ed.putInt(LEVEL[Game], 0);
			ed.commit();	
			Reklama();
		}else if (ladeslvl!=0) {
			Reklama();	
		} else {
		super.onBackPressed();
		}
	}
}
