/*
 * An Android screen shown between maze levels of a game. It draws a 32 by 22 grid of image cells
 * with a title, buttons, and counters for lives and chests, all sized from the screen. It keeps
 * game progress in one shared-preferences store under string keys. It hands play to the Labirints
 * activity with startActivityForResult, always with request code 1. When that activity returns, it
 * re-reads the store and does one of three things: shows a level layout, runs a looping frame
 * animation, or closes. Izvele replaces the whole view with a level-select layout that lists a
 * stored count for each level.
 */
package calvetra.bogdanovs.klad2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Limenis extends ActionBarActivity {
	
	/**
	 * Keys into the shared store: saved level, a game-stage flag whose values 0, 1 and 2 steer the
	 * branches below, chest total, and lives.
	 */
	public static final String LEVEL = "LEVEL";
	public static final String FINALS = "FINALS";
	public static final String LADES = "LADES";
	public static final String DZIVIBAS = "DZIVIBAS";
	public static final String VAD = "VAD";
	/**
	 * Top-five score keys in rank order, so index 0 is first place; beigas shifts entries down
	 * this array.
	 */
	public static final String[] HIGHSCORE = {"HIGHSCORE1", "HIGHSCORE2", "HIGHSCORE3", "HIGHSCORE4", "HIGHSCORE5"};
	/**
	 * Player names, paired by index with HIGHSCORE, so NAME[i] belongs to HIGHSCORE[i].
	 */
	public static final String[] NAME = {"NAME1", "NAME2", "NAME3", "NAME4", "NAME5"};
	/**
	 * One key per level for the chest count stored for that level, read and reset in batches of
	 * 20.
	 */
	public static final String[] LVLLADE = {"LVL1", "LVL2", "LVL3", "LVL4", "LVL5", "LVL6", "LVL7", "LVL8", "LVL9", "LVL10", "LVL11", "LVL12", "LVL13", "LVL14", "LVL15", "LVL16", "LVL17", "LVL18", "LVL19", "LVL20"};
	/**
	 * The second number in each level's "Score: n / m" line, indexed like LVLLADE.
	 */
	public static final int[] LIM = {23, 22, 66, 64, 15, 38, 41, 78, 18, 33, 54, 28, 97, 34, 94, 77, 58, 41, 92, 25};
	public int[] highscore = new int[5];
	public String[] name = new String[5];
	public String vardi;
	public String lieliba;
	/**
	 * Animation direction for Cilveks, where 0 steps animFrame up and any other value steps it
	 * down.
	 */
	int direction=0;
	public int level;
	public int finals;
	public int lades;
	public int WD;
	public int dziviba;
	SharedPreferences  sPref;
	ImageView dzivibaiw, dzivibavieni, dzivibadesmiti, dzivibasimti;
	ImageView ladesiw, ladesvieni, ladesdesmiti, ladessimti;
	ImageView uzraksts, ibnew, ibstart, iblvl;
	int paglvl;
	ImageButton share;
	/**
	 * These four arrays are empty until Izvele fills them from the level-select layout, and any
	 * use before that throws NullPointerException.
	 */
	RelativeLayout[] iv= new RelativeLayout[20];
	ImageView[] tv = new ImageView[20];
	TextView[] TV = new TextView[20];
	TextView[] TVB = new TextView[20];
	/**
	 * Pixel text size for the level-select labels, set in Izvele to an eighth of the card height.
	 */
	int textSize;
	int length;
	int nr=0;
	/**
	 * Rank from 1 to 5 that the last score reached in beigas, or 0 when it reached none.
	 */
	int recordSlot=0;
	/**
	 * Index into laukumi of the layout being drawn; parametri sets it to the saved level and
	 * labirints steps it back by one.
	 */
	int levelIndex=0;
	/**
	 * Layout slot that finals() draws, kept between 19 and 21 by Cilveks.
	 */
	int animFrame=19;
	Handler handler;
	/**
	 * Layouts indexed [layout][row y][column x], which is the reverse of lauk's [x][y] order.
	 */
	public int[][][] laukumi = Starpfoni.laukumi;
	/**
	 * Grid size in cells: X columns by Y rows.
	 */
	public int X = 32;
	public int Y = 22;
 	/**
 	 * Cell size in pixels; onCreate sets it to screen / grid, and Izvele later sets it to half the
 	 * screen.
 	 */
 	public int W = 20;
 	public int L = 25;
 	public int H = 25;
 	public int A = 5;
	/**
	 * One ImageView per cell, indexed [x][y], created and placed in onCreate.
	 */
	ImageView[][] lauk = new ImageView[X][Y];
	RelativeLayout laukums5;
	RelativeLayout.LayoutParams params;
	int MAX = 19;
	/**
	 * Repeating animation task; it is set once in onCreate and stopped through
	 * handler.removeCallbacks before the screen changes.
	 */
	Runnable Cilveks;

	
	
	/**
	 * Runs when the activity is created. It builds the grid and counters, loads state, picks
	 * images by a resource digit, and defines the animation. It then either starts a fresh game in
	 * Labirints or shows the saved progress.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
					//te tiek ielādēts layout no limenis.xml
		setContentView(R.layout.limenis);
		// The Handler is created on the UI thread, so Cilveks runs there and may touch views
		// directly.
		handler=new Handler();
					//šeit tiek atrasti layout elementi, lai tos varētu vadīt
		RelativeLayout laukums5  = (RelativeLayout)findViewById(R.id.laukums5);	
		uzraksts = (ImageView) findViewById(R.id.uzraksts);
		ibnew = (ImageView) findViewById(R.id.ibnew);
		ibstart = (ImageView) findViewById(R.id.ibstart);
		iblvl = (ImageView) findViewById(R.id.iblvl);
		share = (ImageButton) findViewById(R.id.share);
					//ekrāna izmēri, pēc kuriem tiek aprēķināti lauciņu, virsraksta un pogu izmēri
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metricsB = new DisplayMetrics();
		display.getMetrics(metricsB);
		// Integer division drops the remainder. For example, on 1280x720, W = 1280/32 = 40 and H =
		// 720/22 = 32, which leaves 720 - 32*22 = 16 pixels spare.
		H = metricsB.heightPixels/Y;
		W = metricsB.widthPixels/X;
		// Outer loop over columns, inner loop over rows, so lauk gets every [x][y] before any
		// layout is drawn into it.
		for (int x = 0; x < X; x++)
			for (int y = 0; y < Y; y++){
		lauk[x][y] = new ImageView(this);
		// Giving the view RelativeLayout params before addView lets the cast below work.
		lauk[x][y].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(lauk[x][y]);	
		lauk[x][y].setScaleType(ImageView.ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams)lauk[x][y].getLayoutParams();
		params.width = W;
		params.height = H;
   		// Half the leftover pixels go on each side to centre the grid. In the 1280x720 example the
   		// left offset is 0 and the top offset is 16/2 = 8.
   		params.leftMargin = W*x + (metricsB.widthPixels - W*X)/2;
   		params.topMargin = H*y + (metricsB.heightPixels - H*Y)/2;
		lauk[x][y].setLayoutParams(params);
		lauk[x][y].setImageResource(R.drawable.lauks);
			}			
		// The title spans 30 cells by 3 and starts at row 2. Only its top margin is set here, so
		// its horizontal place comes from the layout file.
		uzraksts.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams)uzraksts.getLayoutParams();
  		params.width = W*30;
  		params.height = H*3;
  		params.topMargin = H*2 + (metricsB.heightPixels - H*Y)/2;
  		uzraksts.setLayoutParams(params);
		
		
		ibnew.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams)ibnew.getLayoutParams();
  		params.width = W*17;
  		params.height = H*2;
  		// The start button (below) covers rows 14 to 17, and this button starts at row 18 plus
  		// half a cell, leaving a half-cell gap.
  		params.topMargin = H*18 + (metricsB.heightPixels - H*Y)/2 + H/2;
  		ibnew.setLayoutParams(params);

		
		ibstart.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams)ibstart.getLayoutParams();
  		params.width = W*17;
  		params.height = H*4;
  		params.topMargin = H*14 + (metricsB.heightPixels - H*Y)/2;
  		ibstart.setLayoutParams(params);

		
		iblvl.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams)iblvl.getLayoutParams();
  		params.width = W*4;
  		params.height = H*4;
  		iblvl.setLayoutParams(params);

 
	    	//saglabātā līmeņa nolasīšana
		sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		// The probe read throws ClassCastException if LEVEL holds a non-int value; the catch
		// writes int 0 over it so the next read succeeds. A missing key just gives the default 0.
		try {sPref.getInt(LEVEL, 0);}
		catch (ClassCastException e) { 
			Editor editor = sPref.edit();
		    editor.putInt(LEVEL, 0);
		    editor.commit();
			sPref.getInt(LEVEL, 0);}
		level = sPref.getInt(LEVEL, 0);
		Editor editor = sPref.edit();
	    // PAGLVL 100 means no level was picked on the select screen; Cl overwrites it with 0 to
	    // 19, and onActivityResult tests for 100.
	    editor.putInt("PAGLVL", 100);
	    editor.commit();
					//savākto lāžu skaita nolasīšana
		 sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		// Same repair pattern as LEVEL, but a wrongly typed chest value is replaced with 1 rather
		// than 0.
		try {sPref.getInt(LADES, 0);}
		catch (ClassCastException e) { 
			Editor editor1 = sPref.edit();
		    editor1.putInt(LADES, 1);
		    editor1.commit();
			sPref.getInt(LADES, 0);}
		 lades = sPref.getInt(LADES, 0);
					//dzīvību skaita nolasīšana
		 sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		// A wrongly typed lives value is repaired to 0, while a missing key reads as 5 on the next
		// line.
		try {sPref.getInt(DZIVIBAS, 0);}
		catch (ClassCastException e) { 
			Editor editor1 = sPref.edit();
		    editor1.putInt(DZIVIBAS, 0);
		    editor1.commit();
			sPref.getInt(DZIVIBAS, 0);}
	    dziviba = sPref.getInt(DZIVIBAS, 5);
	    sPref = getSharedPreferences((String) null, MODE_PRIVATE);
	    try {sPref.getInt(FINALS, 0);}
		catch (ClassCastException e) { 
			Editor editor2 = sPref.edit();
		    editor2.putInt(FINALS, 0);
		    editor2.commit();
			sPref.getInt(FINALS, 0);}
	  	finals = sPref.getInt(FINALS, 0);
	  	// At stage 2 the store's level goes back to 0 and lives to 5; the same editor is committed
	  	// twice, once after each put. The chest total is left as it is.
	  	if(finals == 2){
	  		Editor ed = sPref.edit();
			ed.putInt(LEVEL, 0);
			ed.commit();
			ed.putInt(DZIVIBAS, 5);
			ed.commit();
			level = 0;
	  	}
	  	
	  	
	  	//DZIVĪBAS PIRMA RAKSTZĪME
	  	dzivibaiw = new ImageView(this);
		dzivibaiw.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(dzivibaiw);
		dzivibaiw.setScaleType(ImageView.ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams)dzivibaiw.getLayoutParams();
		params.width = W + W/2;
		params.height = H + H/2;
   		params.leftMargin = W*4;
		params.topMargin= H*7 + H/3;
		dzivibaiw.setLayoutParams(params);
		dzivibaiw.setImageResource(R.drawable.sirds);
		//DZIVĪBAS VIENNĀ CIPARS
	  	dzivibavieni = new ImageView(this);
		dzivibavieni.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(dzivibavieni);
		dzivibavieni.setScaleType(ImageView.ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams)dzivibavieni.getLayoutParams();
		params.width = W + W/2;
		params.height = H + H/2;
   		params.leftMargin = W*7;
		params.topMargin= H*7 + H/3;
		dzivibavieni.setLayoutParams(params);
		dzivibavieni.setImageResource(R.drawable.pieci);
			//DZIVĪBAS DESMITNIEKS
		dzivibadesmiti = new ImageView(this);
		dzivibadesmiti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(dzivibadesmiti);
		dzivibadesmiti.setScaleType(ImageView.ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams)dzivibadesmiti.getLayoutParams();
		params.width = W + W/2;
		params.height = H + H/2;
   		params.leftMargin = W*8 + W/2;
		params.topMargin= H*7 + H/3;
		dzivibadesmiti.setLayoutParams(params);
		dzivibadesmiti.setImageResource(R.drawable.nulle);
			//DZIVĪBAS SIMTNIEKS
		dzivibasimti = new ImageView(this);
		dzivibasimti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(dzivibasimti);
		dzivibasimti.setScaleType(ImageView.ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams)dzivibasimti.getLayoutParams();
		params.width = W + W/2;
		params.height = H + H/2;
   		params.leftMargin = W*9 + W;
		params.topMargin= H*7 + H/3;
		dzivibasimti.setLayoutParams(params);
		dzivibasimti.setImageResource(R.drawable.nulle);
		
		
		//LĀDES ZĪME
		ladesiw = new ImageView(this);
		ladesiw.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(ladesiw);
		ladesiw.setScaleType(ImageView.ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams)ladesiw.getLayoutParams();
		params.width = W + W/2;
		params.height = H + H/2;
   		params.leftMargin = W*4;
		// Chest row top is H*8 + H/2 + (H/3)*2. With H = 32 that is 256 + 16 + 20 = 292, against
		// 234 for the lives row.
		params.topMargin= H*8 + H/2 + H/3*2;
		ladesiw.setLayoutParams(params);
		ladesiw.setImageResource(R.drawable.ladite);
		
		//LĀDES VIENNĀ CIPARS						
		ladesvieni = new ImageView(this);
		ladesvieni.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(ladesvieni);
		ladesvieni.setScaleType(ImageView.ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams)ladesvieni.getLayoutParams();
		params.width = W + W/2;
		params.height = H + H/2;
   		params.leftMargin = W*7;
		params.topMargin= H*8 + H/2 + H/3*2;
		ladesvieni.setLayoutParams(params);
		ladesvieni.setImageResource(R.drawable.astoni);
		
		//LĀDES DESMITNIEKS
		ladesdesmiti = new ImageView(this);
		ladesdesmiti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(ladesdesmiti);
		ladesdesmiti.setScaleType(ImageView.ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams)ladesdesmiti.getLayoutParams();
		params.width = W + W/2;
		params.height = H + H/2;
   		params.leftMargin = W*8 + W/2;
		params.topMargin= H*8 + H/2 + H/3*2;
		ladesdesmiti.setLayoutParams(params);
		ladesdesmiti.setImageResource(R.drawable.nulle);
			
		// LĀDES SIMTNIEKS
		ladessimti = new ImageView(this);
		ladessimti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(ladessimti);
		ladessimti.setScaleType(ImageView.ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams)ladessimti.getLayoutParams();
		params.width = W + W/2;
		params.height = H + H/2;
   		params.leftMargin = W*9 + W;
		params.topMargin= H*8 + H/2 + H/3*2;
		ladessimti.setLayoutParams(params);
		ladessimti.setImageResource(R.drawable.nulle);
		share.setScaleType(ImageView.ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams)share.getLayoutParams();
  		// The share button is 4 by 4 cells at column 24, level with the lives row.
  		params.width = W*4;
  		params.height = H*4;
  		params.leftMargin = W*24;
  		params.topMargin = H*7 + H/3;
  		share.setLayoutParams(params);
		
		// Only the first character of the string resource is parsed as an int. 2 and 3 pick their
		// own image sets and any other digit picks the third; a non-digit character throws
		// NumberFormatException.
		int val = Integer.parseInt(getBaseContext().getString(R.string.val).substring(0,1));
		if (val == 2){
			uzraksts.setImageResource(R.drawable.nakosais);
			ibnew.setImageResource(R.drawable.jaunapoga);
			iblvl.setImageResource(R.drawable.selectlvllv);
		}
		else if(val == 3){
			uzraksts.setImageResource(R.drawable.sledujuscij);
			ibnew.setImageResource(R.drawable.novajapoga);
			iblvl.setImageResource(R.drawable.selectlvlru);
		}
		else{
			
			uzraksts.setImageResource(R.drawable.next);
			ibnew.setImageResource(R.drawable.newpoga);
			iblvl.setImageResource(R.drawable.selectlvlen);
		}
		
		 
		// Redraws one frame every second and reposts itself. direction 0 counts animFrame up to
		// 21, then flips and steps back in the same tick; direction 1 counts down to 19, then
		// flips, so the frames go 20,21,20,19,19,20,21… with a repeat only at 19.
		Cilveks = new Runnable() {
				@Override
				public void run() {
					
					if(direction == 0){
						if(animFrame < 21){
							animFrame++;}
						else{
							direction=1;}
					}
					if(direction != 0){
						if(animFrame > 19){
							animFrame--;}
						else{
							direction=0;}
					}
					
				// Redraws the whole grid from laukumi[animFrame], so the animation plays layout
				// slots 19, 20 and 21.
				finals();
				// Removing any pending copy before reposting keeps exactly one Cilveks queued,
				// even if uzvara posted it too.
				if (Cilveks!= null){
				handler.removeCallbacks(Cilveks);
				}
				handler.postDelayed(Cilveks, 1000);
				}
				
			};
		// The grid cells were added after the layout's own children and would cover them, so these
		// three are raised above the grid.
		uzraksts.bringToFront();
		ibstart.bringToFront();
		ibnew.bringToFront();
		// Loads level, stage, chests and lives from the store; parametri needs sPref, which is set
		// above.
		parametri();
		if (Cilveks!= null){ 
			handler.removeCallbacks(Cilveks);
		}
			
			// A new game, with level 0 and stage 0, goes straight to Labirints. The else branch is
			// the exact complement, so every other case shows the saved layout.
			if (level == 0 & finals == 0){
				Intent intent = new Intent(this, Labirints.class);
			startActivityForResult(intent, 1); }
			else if(level != 0 || finals != 0){ 
					labirints();}
	}
	
	/**
	 * Handles the return from Labirints (request 1) by re-reading state from the store.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Values are taken fresh from the store because fields such as level may be stale after
		// the other screen has run.
		if (resultCode == RESULT_OK) {
			level = sPref.getInt(LEVEL, 0);
			paglvl = sPref.getInt("PAGLVL", 0);
			finals =  sPref.getInt(FINALS, 0);
			// PAGLVL 100 with a non-zero level means play advanced normally, so the next layout is
			// shown.
			if (level != 0 && paglvl == 100){
				parametri();
				labirints();}		
					else if(level==0 && finals==0 && paglvl == 100){		
						finish();
					}
					else{
						// Stage 2 raises level to 19, which unlocks all 20 entries in the loop
						// below, since level >= x for x up to 19.
						if(finals == 2){
							level = 19;
						}
							// Refreshes the select list. TV, TVB, iv and tv are filled only by
							// Izvele, so this branch needs Izvele to have run first in this
							// activity.
							for(int x=0; x<20; x++){
		                			int Count = 0;
		                			sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		    						try {sPref.getInt(LVLLADE[x], 0);}
		    						catch (ClassCastException e) { 
		    							Editor editor = sPref.edit();
		    						    editor.putInt(LVLLADE[x], 0);
		    						    editor.commit();}
		    						 Count = sPref.getInt(LVLLADE[x], 0);
		                			TV[x].setText("Level-"+(x+1));
		                			TVB[x].setText("Score: "+Count+" / "+LIM[x]);
		                			// W and H here are the half-screen card sizes left by Izvele.
		                			iv[x].getLayoutParams().height = H;
		                			iv[x].getLayoutParams().width = W;
		        					tv[x].setScaleType(ImageView.ScaleType.FIT_XY);
		        					params = (RelativeLayout.LayoutParams)tv[x].getLayoutParams();
		        		    		params.width = W;
		        		    		params.height = H;
		        		    		tv[x].setLayoutParams(params);
		                			TV[x].setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		        					TVB[x].setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		            				
		                			// Entries up to the saved level are enabled and get the plain
		                			// image; later ones are disabled.
		                			if (level >= x){
		                							tv[x].setImageResource(R.drawable.lauks);
		                							iv[x].setEnabled(true);}
		                			else{
		                				iv[x].setEnabled(false);}
							}	
					}
		}
		// Any cancel from Labirints closes this screen too.
		if (resultCode == RESULT_CANCELED) {
			finish();
		}
	}

	/**
	 * Starts the frame animation. It posts Cilveks with no delay, so the first frame draws on the
	 * next loop pass and the rest follow once a second.
	 */
	public void uzvara(){
		levelIndex=0;
		if (Cilveks!= null){
			handler.removeCallbacks(Cilveks);
		}
			handler.post(Cilveks);
	}
	
	/**
	 * Loads state, redraws the counters, then shows a layout or starts the animation. The
	 * animation runs when level is 19 or more, or when the stage is 1.
	 */
	public void labirints(){
		
		parametri();
		druka();
		if (level < 19 && finals != 1){
			if(finals == 2){
				labirints1();
			}else {
			// The previous layout is shown, so level 3 draws laukumi[2]. This branch is only
			// reached with a non-zero level, which keeps the index at 0 or above.
			levelIndex--;
				for (int x = 0; x < X; x++)
					for (int y = 0; y < Y; y++){
						// Tile codes map to images: 1 brick, 2 stone, 3 grida, 4 trepe, 5 udens1,
						// 6 udens2, 7 to 9 lade, 10 and 11 door, anything else lauks. labirints1
						// and finals() repeat this mapping, so change all three together.
						if(laukumi[levelIndex][y][x] == 1)				lauk[x][y].setImageResource(R.drawable.brick);
						else if(laukumi[levelIndex][y][x] == 2)			lauk[x][y].setImageResource(R.drawable.stone);
						else if(laukumi[levelIndex][y][x] == 3)			lauk[x][y].setImageResource(R.drawable.grida);
						else if(laukumi[levelIndex][y][x] == 4)			lauk[x][y].setImageResource(R.drawable.trepe);
						else if(laukumi[levelIndex][y][x] == 5)			lauk[x][y].setImageResource(R.drawable.udens1);
						else if(laukumi[levelIndex][y][x] == 6)			lauk[x][y].setImageResource(R.drawable.udens2);
						else if(laukumi[levelIndex][y][x] == 7)			lauk[x][y].setImageResource(R.drawable.lade);
						else if(laukumi[levelIndex][y][x] == 8)			lauk[x][y].setImageResource(R.drawable.lade);
						else if(laukumi[levelIndex][y][x] == 9)			lauk[x][y].setImageResource(R.drawable.lade);
						else if(laukumi[levelIndex][y][x] == 10)		lauk[x][y].setImageResource(R.drawable.door);
						else if(laukumi[levelIndex][y][x] == 11)		lauk[x][y].setImageResource(R.drawable.door);
						else lauk[x][y].setImageResource(R.drawable.lauks);
					}
			}
		}
		
		else uzvara();
		
	}

	/**
	 * Stage-2 view: hides and disables the share and level-select buttons, then draws the fixed
	 * layout slot 22.
	 */
	public void labirints1(){
		
		parametri();
		druka();
		share.setVisibility(View.INVISIBLE);
		share.setEnabled(false);
		iblvl.setEnabled(false);
		iblvl.setVisibility(View.INVISIBLE);
		
		levelIndex=22;
			for (int x = 0; x < X; x++)
				for (int y = 0; y < Y; y++){
					if(laukumi[levelIndex][y][x] == 1)				lauk[x][y].setImageResource(R.drawable.brick);
					else if(laukumi[levelIndex][y][x] == 2)			lauk[x][y].setImageResource(R.drawable.stone);
					else if(laukumi[levelIndex][y][x] == 3)			lauk[x][y].setImageResource(R.drawable.grida);
					else if(laukumi[levelIndex][y][x] == 4)			lauk[x][y].setImageResource(R.drawable.trepe);
					else if(laukumi[levelIndex][y][x] == 5)			lauk[x][y].setImageResource(R.drawable.udens1);
					else if(laukumi[levelIndex][y][x] == 6)			lauk[x][y].setImageResource(R.drawable.udens2);
					else if(laukumi[levelIndex][y][x] == 7)			lauk[x][y].setImageResource(R.drawable.lade);
					else if(laukumi[levelIndex][y][x] == 8)			lauk[x][y].setImageResource(R.drawable.lade);
					else if(laukumi[levelIndex][y][x] == 9)			lauk[x][y].setImageResource(R.drawable.lade);
					else if(laukumi[levelIndex][y][x] == 10)		lauk[x][y].setImageResource(R.drawable.door);
					else if(laukumi[levelIndex][y][x] == 11)		lauk[x][y].setImageResource(R.drawable.door);
					else lauk[x][y].setImageResource(R.drawable.lauks);
			
				}
				
	}
			/**
			 * Click handler for the 20 level cards; it maps the card's id to a level index from 0
			 * to 19. An id not listed leaves level1 at 0.
			 */
			public void Cl(View v) {
				int Btn = v.getId();
				int level1 = 0;
				if (Btn == R.id.iv1) {level1 = 0;}
				else if (Btn == R.id.iv2) {level1 = 1;}
				else if (Btn == R.id.iv3) {level1 = 2;}
				else if (Btn == R.id.iv4) {level1 = 3;}
				else if (Btn == R.id.iv5) {level1 = 4;}
				else if (Btn == R.id.iv6) {level1 = 5;}
				else if (Btn == R.id.iv7) {level1 = 6;}
				else if (Btn == R.id.iv8) {level1 = 7;}
				else if (Btn == R.id.iv9) {level1 = 8;}
				else if (Btn == R.id.iv10) {level1 = 9;}
				else if (Btn == R.id.iv11) {level1 = 10;}
				else if (Btn == R.id.iv12) {level1 = 11;}
				else if (Btn == R.id.iv13) {level1 = 12;}
				else if (Btn == R.id.iv14) {level1 = 13;}
				else if (Btn == R.id.iv15) {level1 = 14;}
				else if (Btn == R.id.iv16) {level1 = 15;}
				else if (Btn == R.id.iv17) {level1 = 16;}
				else if (Btn == R.id.iv18) {level1 = 17;}
				else if (Btn == R.id.iv19) {level1 = 18;}
				else if (Btn == R.id.iv20) {level1 = 19;}
				// Writing the pick under PAGLVL also clears the 100 marker, so onActivityResult
				// takes its select-list branch on return.
				Editor editor = sPref.edit();	//izvēlētais līmenis tiek nodots Labirints aktivitātei
			    editor.putInt("PAGLVL", level1);
			    editor.commit();
			    Intent intent = new Intent(this, Labirints.class);
				startActivityForResult(intent, 1);
				
}
			
			/**
			 * Start button. It uses the finals field as last loaded, not a fresh read from the
			 * store.
			 */
			public void Clstart(View v) {
				// Stage 2 clears level, chests and all 20 per-level counts, and sets lives to 8
				// before opening the select screen. Stage 1 only sets lives to 8.
				if(finals == 2){
					Editor ed1 = sPref.edit();
					ed1.putInt(LADES, 0);
					ed1.commit();
					Editor ed = sPref.edit();
					ed.putInt(LEVEL, 0);
					ed.commit();
					ed = sPref.edit();
					ed.putInt(LADES, 0);
					ed.commit();
					ed.putInt(DZIVIBAS, 8);
					ed.commit();
					
					for(int x=0; x<20; x++){
							Editor editor5 = sPref.edit();
						    editor5.putInt(LVLLADE[x], 0);
						    editor5.commit();}
					Izvele();
				}else if(finals == 1){
						Editor ed = sPref.edit();
				    	ed.putInt(DZIVIBAS, 8);
				    	ed.commit();
						Izvele();					
						}
				// Only stage 0 goes to Labirints; any other stage ends on the select screen.
				if(finals == 0){
					if (Cilveks!= null){
						handler.removeCallbacks(Cilveks);}
					Intent intent = new Intent(this, Labirints.class);
					startActivityForResult(intent, 1);}
				
				else{
					
					Izvele();
				}
				
			}
			/**
			 * New-game button; it asks for confirmation first, and the No button only closes the
			 * dialog.
			 */
			public void Clnew(View v) {
				final AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);

		        alt_bld.setMessage(R.string.sure).setCancelable(

		                true).setPositiveButton(R.string.newYes,

		                new DialogInterface.OnClickListener() {

		                    public void onClick(DialogInterface dialog,

		                            int id) {

		                        // The old chest total and stage are read before the reset below,
		                        // so beigas can still rank the finished run.
		                        try {lades = sPref.getInt(LADES, 0);}
		            			catch (ClassCastException e) { 
		            				Editor editor = sPref.edit();
		            			    editor.putInt(LADES, 0);
		            			    editor.commit();
		            				lades = sPref.getInt(LADES, 0);}
		                        
		            			finals = sPref.getInt(FINALS, 0);
		            			

		            			// Resets the game: level 0, chests 0, lives 8, stage 0, and every
		            			// per-level count 0.
		            			Editor ed1 = sPref.edit();
								ed1.putInt(LEVEL, 0);
								ed1.commit();
								ed1 = sPref.edit();
								ed1.putInt(LADES, 0);
								ed1.commit();
								ed1.putInt(DZIVIBAS, 8);
								ed1.commit();
								ed1.putInt(FINALS, 0);
								ed1.commit();
								
								for(int x=0; x<20; x++){
									Editor editor4 = sPref.edit();
								    editor4.putInt(LVLLADE[x], 0);
								    editor4.commit();}
								if (Cilveks!= null){
									handler.removeCallbacks(Cilveks);			
								}
								// This uses the stage read before the reset, so only a game that
								// had reached stage 2 also relaunches Labirints here.
								if(finals == 2){
			            			Intent intent = new Intent(Limenis.this, Labirints.class);
									startActivityForResult(intent, 1);}
								// Ranks the score kept in lades; beigas then shows a name dialog
								// or starts Labirints.
								beigas();
		                    }

		                })
		                		

		        .setNegativeButton(R.string.newNO, new DialogInterface.OnClickListener() {

		            public void onClick(DialogInterface dialog, int id) {

		                dialog.cancel();

		            }

		        });

		final AlertDialog alert = alt_bld.create();

		alert.setTitle(R.string.jaunaspele);
		alert.show();
		

				
			}
			/**
			 * Level-select button; opens the same screen Izvele builds.
			 */
			public void Cllvl(View v) {
				
				Izvele();
}
			/**
			 * Shares a line made from localized strings with the 1-based level number and the
			 * chest total, all joined by single spaces.
			 */
			public void ClShare(View v) {
				String limenis = Integer.toString(level+1);
				String lades1 = Integer.toString(lades);
				String tuksums = (" ");
				lieliba = ((getBaseContext().getString(R.string.sasniedzis))+tuksums+(limenis)+tuksums+(getBaseContext().getString(R.string.savacis))+tuksums+(lades1)+tuksums+(getBaseContext().getString(R.string.lade)));

			    try {
			      

			        Intent i = new Intent(Intent.ACTION_SEND);
			        
			        i.setType("text/plain");
			        i.putExtra(Intent.EXTRA_SUBJECT, "Klad");
			        String sAux = lieliba;
			        String izv = getBaseContext().getString(R.string.izvele);
			        // The app's store listing address is appended after the built text.
			        sAux = sAux + "https://play.google.com/store/apps/details?id=calvetra.bogdanovs.klad2 \n\n";
			        i.putExtra(Intent.EXTRA_TEXT, sAux);
			        
			       // Any exception from building or launching the share chooser is caught and
			       // ignored, so the screen stays as it was.
			       startActivity(Intent.createChooser(i, izv));
			       

			    } catch (Exception e) {

			       }

			}
		

		
		/**
		 * Swaps the whole content view for the level-select layout and stops the animation. From
		 * then on the grid and counter views are no longer on screen, though the fields still hold
		 * them.
		 */
		public void Izvele(){
        	
         	if (Cilveks!= null){
    			handler.removeCallbacks(Cilveks);			
    		} 
         
         setContentView(R.layout.lvlselect);
        									
        iv[0] = (RelativeLayout) findViewById(R.id.iv1);
		iv[1] = (RelativeLayout) findViewById(R.id.iv2);
		iv[2] = (RelativeLayout) findViewById(R.id.iv3);
		iv[3] = (RelativeLayout) findViewById(R.id.iv4);
		iv[4] = (RelativeLayout) findViewById(R.id.iv5);
		iv[5] = (RelativeLayout) findViewById(R.id.iv6);
		iv[6] = (RelativeLayout) findViewById(R.id.iv7);
		iv[7] = (RelativeLayout) findViewById(R.id.iv8);
		iv[8] = (RelativeLayout) findViewById(R.id.iv9);
		iv[9] = (RelativeLayout) findViewById(R.id.iv10);
		iv[10] = (RelativeLayout) findViewById(R.id.iv11);
		iv[11] = (RelativeLayout) findViewById(R.id.iv12);
		iv[12] = (RelativeLayout) findViewById(R.id.iv13);
		iv[13] = (RelativeLayout) findViewById(R.id.iv14);
		iv[14] = (RelativeLayout) findViewById(R.id.iv15);
		iv[15] = (RelativeLayout) findViewById(R.id.iv16);
		iv[16] = (RelativeLayout) findViewById(R.id.iv17);
		iv[17] = (RelativeLayout) findViewById(R.id.iv18);
		iv[18] = (RelativeLayout) findViewById(R.id.iv19);
		iv[19] = (RelativeLayout) findViewById(R.id.iv20);


		tv[0] = (ImageView) findViewById(R.id.tv1);
		tv[1] = (ImageView) findViewById(R.id.tv2);
		tv[2] = (ImageView) findViewById(R.id.tv3);
		tv[3] = (ImageView) findViewById(R.id.tv4);
		tv[4] = (ImageView) findViewById(R.id.tv5);
		tv[5] = (ImageView) findViewById(R.id.tv6);
		tv[6] = (ImageView) findViewById(R.id.tv7);
		tv[7] = (ImageView) findViewById(R.id.tv8);
		tv[8] = (ImageView) findViewById(R.id.tv9);
		tv[9] = (ImageView) findViewById(R.id.tv10);
		tv[10] = (ImageView) findViewById(R.id.tv11);
		tv[11] = (ImageView) findViewById(R.id.tv12);
		tv[12] = (ImageView) findViewById(R.id.tv13);
		tv[13] = (ImageView) findViewById(R.id.tv14);
		tv[14] = (ImageView) findViewById(R.id.tv15);
		tv[15] = (ImageView) findViewById(R.id.tv16);
		tv[16] = (ImageView) findViewById(R.id.tv17);
		tv[17] = (ImageView) findViewById(R.id.tv18);
		tv[18] = (ImageView) findViewById(R.id.tv19);
		tv[19] = (ImageView) findViewById(R.id.tv20);

TV[0] = (TextView) findViewById(R.id.TV1);
TV[1] = (TextView) findViewById(R.id.TV2);
TV[2] = (TextView) findViewById(R.id.TV3);
TV[3] = (TextView) findViewById(R.id.TV4);
TV[4] = (TextView) findViewById(R.id.TV5);
TV[5] = (TextView) findViewById(R.id.TV6);
TV[6] = (TextView) findViewById(R.id.TV7);
TV[7] = (TextView) findViewById(R.id.TV8);
TV[8] = (TextView) findViewById(R.id.TV9);
TV[9] = (TextView) findViewById(R.id.TV10);
TV[10] = (TextView) findViewById(R.id.TV11);
TV[11] = (TextView) findViewById(R.id.TV12);
TV[12] = (TextView) findViewById(R.id.TV13);
TV[13] = (TextView) findViewById(R.id.TV14);
TV[14] = (TextView) findViewById(R.id.TV15);
TV[15] = (TextView) findViewById(R.id.TV16);
TV[16] = (TextView) findViewById(R.id.TV17);
TV[17] = (TextView) findViewById(R.id.TV18);
TV[18] = (TextView) findViewById(R.id.TV19);
TV[19] = (TextView) findViewById(R.id.TV20);

TVB[0] = (TextView) findViewById(R.id.TVB1);
TVB[1] = (TextView) findViewById(R.id.TVB2);
TVB[2] = (TextView) findViewById(R.id.TVB3);
TVB[3] = (TextView) findViewById(R.id.TVB4);
TVB[4] = (TextView) findViewById(R.id.TVB5);
TVB[5] = (TextView) findViewById(R.id.TVB6);
TVB[6] = (TextView) findViewById(R.id.TVB7);
TVB[7] = (TextView) findViewById(R.id.TVB8);
TVB[8] = (TextView) findViewById(R.id.TVB9);
TVB[9] = (TextView) findViewById(R.id.TVB10);
TVB[10] = (TextView) findViewById(R.id.TVB11);
TVB[11] = (TextView) findViewById(R.id.TVB12);
TVB[12] = (TextView) findViewById(R.id.TVB13);
TVB[13] = (TextView) findViewById(R.id.TVB14);
TVB[14] = (TextView) findViewById(R.id.TVB15);
TVB[15] = (TextView) findViewById(R.id.TVB16);
TVB[16] = (TextView) findViewById(R.id.TVB17);
TVB[17] = (TextView) findViewById(R.id.TVB18);
TVB[18] = (TextView) findViewById(R.id.TVB19);
TVB[19] = (TextView) findViewById(R.id.TVB20);

Display display = getWindowManager().getDefaultDisplay();
DisplayMetrics metricsB = new DisplayMetrics();
display.getMetrics(metricsB);
// Each card is half the screen in each direction. On 1280x720 that gives W = 640, H = 360 and a
// text size of 360/8 = 45 pixels.
H = metricsB.heightPixels/2;
W = metricsB.widthPixels/2;
textSize = H/8;


// For each level, repairs and reads its stored count, then fills in the label, score line and
// sizes.
for(int x=0; x<20; x++){
	int Count = 0;
	sPref = getSharedPreferences((String) null, MODE_PRIVATE);
	try {sPref.getInt(LVLLADE[x], 0);}
	catch (ClassCastException e) { 
		Editor editor = sPref.edit();
	    editor.putInt(LVLLADE[x], 0);
	    editor.commit();}
	Count = sPref.getInt(LVLLADE[x], 0);
	TV[x].setText("Level-"+(x+1));
	TVB[x].setText("Score: "+Count+" / "+LIM[x]);
	iv[x].getLayoutParams().height = H;
	iv[x].getLayoutParams().width = W;
	tv[x].setScaleType(ImageView.ScaleType.FIT_XY);
	params = (RelativeLayout.LayoutParams)tv[x].getLayoutParams();
	params.width = W;
	params.height = H;
	tv[x].setLayoutParams(params);
	TV[x].setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
	TVB[x].setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
	
	// Levels past the saved one stay disabled and keep their layout image unless the stage is 2.
	// With stage 2 every card is unlocked.
	if(level < x && finals != 2){
		iv[x].setEnabled(false);
	}else{
		tv[x].setImageResource(R.drawable.lauks);
		}
}

	}
			
			/**
			 * Copies level, stage, chests and lives from the store into fields, and sets
			 * levelIndex to level. It does not repair wrong types itself; onCreate does that for
			 * these keys first.
			 */
			public void parametri(){
				level = sPref.getInt(LEVEL, 0);
				finals =  sPref.getInt(FINALS, 0);
				levelIndex = level;
				lades = sPref.getInt(LADES, 0);
				 sPref = getSharedPreferences((String) null, MODE_PRIVATE);
			     // A missing lives key reads as 8 here, not the 5 used in onCreate.
			     dziviba = sPref.getInt(DZIVIBAS, 8);
			     sPref = getSharedPreferences((String) null, MODE_PRIVATE);
			}
			
			/**
			 * Draws the layout at animFrame into every grid cell; only Cilveks calls it, always
			 * with animFrame between 19 and 21.
			 */
			public void finals(){
				
					for (int x = 0; x < X; x++)
						for (int y = 0; y < Y; y++){
							if(laukumi[animFrame][y][x] == 1)				lauk[x][y].setImageResource(R.drawable.brick);
							else if(laukumi[animFrame][y][x] == 2)			lauk[x][y].setImageResource(R.drawable.stone);
							else if(laukumi[animFrame][y][x] == 3)			lauk[x][y].setImageResource(R.drawable.grida);
							else if(laukumi[animFrame][y][x] == 4)			lauk[x][y].setImageResource(R.drawable.trepe);
							else if(laukumi[animFrame][y][x] == 5)			lauk[x][y].setImageResource(R.drawable.udens1);
							else if(laukumi[animFrame][y][x] == 6)			lauk[x][y].setImageResource(R.drawable.udens2);
							else if(laukumi[animFrame][y][x] == 7)			lauk[x][y].setImageResource(R.drawable.lade);
							else if(laukumi[animFrame][y][x] == 8)			lauk[x][y].setImageResource(R.drawable.lade);
							else if(laukumi[animFrame][y][x] == 9)			lauk[x][y].setImageResource(R.drawable.lade);
							else if(laukumi[animFrame][y][x] == 10)		lauk[x][y].setImageResource(R.drawable.door);
							else if(laukumi[animFrame][y][x] == 11)		lauk[x][y].setImageResource(R.drawable.door);
							else lauk[x][y].setImageResource(R.drawable.lauks);
						}
					 					
				}

			/**
			 * Draws the lives and chest numbers as digit images. The leftmost digit always goes in
			 * the vieni view and the next ones to its right, with unused places blanked to lauks.
			 */
			public void druka(){
				
				int lvl = dziviba;
				// A value of 0 or below matches no digit here, so the vieni view keeps whatever
				// image it had; only the two views to its right are blanked.
				if (lvl < 10){			//DZIVĪBAS VIENNĀ CIPARS	
					if(lvl == 1)					dzivibavieni.setImageResource(R.drawable.viens);
					else if(lvl == 2)				dzivibavieni.setImageResource(R.drawable.divi);
					else if(lvl == 3)		dzivibavieni.setImageResource(R.drawable.tris);
					else if(lvl == 4)		dzivibavieni.setImageResource(R.drawable.cetri);
					else if(lvl == 5)		dzivibavieni.setImageResource(R.drawable.pieci);
					else if(lvl == 6)		dzivibavieni.setImageResource(R.drawable.sesi);
					else if(lvl == 7)		dzivibavieni.setImageResource(R.drawable.septini);
					else if(lvl == 8)		dzivibavieni.setImageResource(R.drawable.astoni);
					else if(lvl == 9)		dzivibavieni.setImageResource(R.drawable.devini);
					// Blank cells to the right make a one-digit value show alone.
					dzivibadesmiti.setImageResource(R.drawable.lauks);
					dzivibasimti.setImageResource(R.drawable.lauks);
				}
					// Two-digit lives: the tens digit goes left and the ones digit middle, so 23
					// shows 2 then 3. At 100 or more, lvl/10 matches no case and the left view is
					// not updated.
					if (lvl >= 10){ 		//DZIVĪBAS DESMITNIEKS
						if(lvl/10 == 1)					dzivibavieni.setImageResource(R.drawable.viens);
						else if(lvl/10 == 2)				dzivibavieni.setImageResource(R.drawable.divi);
						else if(lvl/10 == 3)		dzivibavieni.setImageResource(R.drawable.tris);
						else if(lvl/10 == 4)		dzivibavieni.setImageResource(R.drawable.cetri);
						else if(lvl/10 == 5)		dzivibavieni.setImageResource(R.drawable.pieci);
						else if(lvl/10 == 6)		dzivibavieni.setImageResource(R.drawable.sesi);
						else if(lvl/10 == 7)		dzivibavieni.setImageResource(R.drawable.septini);
						else if(lvl/10 == 8)		dzivibavieni.setImageResource(R.drawable.astoni);
						else if(lvl/10 == 9)		dzivibavieni.setImageResource(R.drawable.devini);
			// Ones digit as dziviba minus its tens part. For 23: 23/10 = 2, and 23 - 20 = 3.
			lvl = dziviba/10;
			lvl = dziviba - lvl*10;
						if(lvl == 1)					dzivibadesmiti.setImageResource(R.drawable.viens);
						else if(lvl == 2)				dzivibadesmiti.setImageResource(R.drawable.divi);
						else if(lvl == 3)		dzivibadesmiti.setImageResource(R.drawable.tris);
						else if(lvl == 4)		dzivibadesmiti.setImageResource(R.drawable.cetri);
						else if(lvl == 5)		dzivibadesmiti.setImageResource(R.drawable.pieci);
						else if(lvl == 6)		dzivibadesmiti.setImageResource(R.drawable.sesi);
						else if(lvl == 7)		dzivibadesmiti.setImageResource(R.drawable.septini);
						else if(lvl == 8)		dzivibadesmiti.setImageResource(R.drawable.astoni);
						else if(lvl == 9)		dzivibadesmiti.setImageResource(R.drawable.devini);
						else if(lvl == 0)		dzivibadesmiti.setImageResource(R.drawable.nulle);
						dzivibasimti.setImageResource(R.drawable.lauks);
					}
				
					// Chests use the same layout as lives, but 0 draws the nulle image, so an
					// empty total shows 0.
					lvl = lades;
					if (lvl < 10){			//LĀDES VIENNĀ CIPARS	
						if(lvl == 1)					ladesvieni.setImageResource(R.drawable.viens);
						else if(lvl == 0)				ladesvieni.setImageResource(R.drawable.nulle);
						else if(lvl == 2)				ladesvieni.setImageResource(R.drawable.divi);
						else if(lvl == 3)		ladesvieni.setImageResource(R.drawable.tris);
						else if(lvl == 4)		ladesvieni.setImageResource(R.drawable.cetri);
						else if(lvl == 5)		ladesvieni.setImageResource(R.drawable.pieci);
						else if(lvl == 6)		ladesvieni.setImageResource(R.drawable.sesi);
						else if(lvl == 7)		ladesvieni.setImageResource(R.drawable.septini);
						else if(lvl == 8)		ladesvieni.setImageResource(R.drawable.astoni);
						else if(lvl == 9)		ladesvieni.setImageResource(R.drawable.devini);
						ladesdesmiti.setImageResource(R.drawable.lauks);
						ladessimti.setImageResource(R.drawable.lauks);
					}
					// This block also runs for three-digit totals, where its tens case matches
					// nothing. The hundreds block below then overwrites all three views.
					if ((lvl >= 10) && levelIndex <100){ 		//LĀDES DESMITNIEKS
						if(lvl/10 == 1)					ladesvieni.setImageResource(R.drawable.viens);
						else if(lvl/10 == 2)				ladesvieni.setImageResource(R.drawable.divi);
						else if(lvl/10 == 3)		ladesvieni.setImageResource(R.drawable.tris);
						else if(lvl/10 == 4)		ladesvieni.setImageResource(R.drawable.cetri);
						else if(lvl/10 == 5)		ladesvieni.setImageResource(R.drawable.pieci);
						else if(lvl/10 == 6)		ladesvieni.setImageResource(R.drawable.sesi);
						else if(lvl/10 == 7)		ladesvieni.setImageResource(R.drawable.septini);
						else if(lvl/10 == 8)		ladesvieni.setImageResource(R.drawable.astoni);
						else if(lvl/10 == 9)		ladesvieni.setImageResource(R.drawable.devini);
			// Ones digit into the middle view. For 145 this first puts 5 there, which the hundreds
			// block then replaces.
			lvl = lades/10;
			lvl = lades - lvl*10;
						if(lvl == 1)					ladesdesmiti.setImageResource(R.drawable.viens);
						else if(lvl == 0)				ladesdesmiti.setImageResource(R.drawable.nulle);
						else if(lvl == 2)				ladesdesmiti.setImageResource(R.drawable.divi);
						else if(lvl == 3)		ladesdesmiti.setImageResource(R.drawable.tris);
						else if(lvl == 4)		ladesdesmiti.setImageResource(R.drawable.cetri);
						else if(lvl == 5)		ladesdesmiti.setImageResource(R.drawable.pieci);
						else if(lvl == 6)		ladesdesmiti.setImageResource(R.drawable.sesi);
						else if(lvl == 7)		ladesdesmiti.setImageResource(R.drawable.septini);
						else if(lvl == 8)		ladesdesmiti.setImageResource(R.drawable.astoni);
						else if(lvl == 9)		ladesdesmiti.setImageResource(R.drawable.devini);
						ladessimti.setImageResource(R.drawable.lauks);
					}
						// Three digits, traced for 145: left gets 145/100 = 1, middle gets (145 -
						// 100)/10 = 4, right gets 45 - 40 = 5.
						if (lades >= 100){ 							//LĀDES SIMTNIEKS
							lvl = lades/100;
						if(lvl == 1)					ladesvieni.setImageResource(R.drawable.viens);
						else if(lvl == 0)				ladesvieni.setImageResource(R.drawable.nulle);
						else if(lvl == 2)				ladesvieni.setImageResource(R.drawable.divi);
						else if(lvl == 3)		ladesvieni.setImageResource(R.drawable.tris);
						else if(lvl == 4)		ladesvieni.setImageResource(R.drawable.cetri);
						else if(lvl == 5)		ladesvieni.setImageResource(R.drawable.pieci);
						else if(lvl == 6)		ladesvieni.setImageResource(R.drawable.sesi);
						else if(lvl == 7)		ladesvieni.setImageResource(R.drawable.septini);
						else if(lvl == 8)		ladesvieni.setImageResource(R.drawable.astoni);
						else if(lvl == 9)		ladesvieni.setImageResource(R.drawable.devini);
			lvl = lades/100;
			// Tens digit after removing the hundreds part.
			lvl = (lades-lvl*100)/10;
						if(lvl == 1)					ladesdesmiti.setImageResource(R.drawable.viens);
						else if(lvl == 0)				ladesdesmiti.setImageResource(R.drawable.nulle);
						else if(lvl == 2)				ladesdesmiti.setImageResource(R.drawable.divi);
						else if(lvl == 3)		ladesdesmiti.setImageResource(R.drawable.tris);
						else if(lvl == 4)		ladesdesmiti.setImageResource(R.drawable.cetri);
						else if(lvl == 5)		ladesdesmiti.setImageResource(R.drawable.pieci);
						else if(lvl == 6)		ladesdesmiti.setImageResource(R.drawable.sesi);
						else if(lvl == 7)		ladesdesmiti.setImageResource(R.drawable.septini);
						else if(lvl == 8)		ladesdesmiti.setImageResource(R.drawable.astoni);
						else if(lvl == 9)		ladesdesmiti.setImageResource(R.drawable.devini);
			// Ones digit: strip hundreds, then tens, leaving a value from 0 to 9.
			lvl = lades/100;
			lvl = lades-lvl*100;
			int lvl2 = lvl/10;
			lvl -= lvl2*10;
						if(lvl == 1)					ladessimti.setImageResource(R.drawable.viens);
						else if(lvl == 0)				ladessimti.setImageResource(R.drawable.nulle);
						else if(lvl == 2)				ladessimti.setImageResource(R.drawable.divi);
						else if(lvl == 3)		ladessimti.setImageResource(R.drawable.tris);
						else if(lvl == 4)		ladessimti.setImageResource(R.drawable.cetri);
						else if(lvl == 5)		ladessimti.setImageResource(R.drawable.pieci);
						else if(lvl == 6)				ladessimti.setImageResource(R.drawable.sesi);
						else if(lvl == 7)				ladessimti.setImageResource(R.drawable.septini);
						else if(lvl == 8)				ladessimti.setImageResource(R.drawable.astoni);
						else if(lvl == 9)				ladessimti.setImageResource(R.drawable.devini);
						}
					
			}
			
			@SuppressLint("NewApi")
			@Override
			protected void onResume() {
				super.onResume();
			}
			
			@Override
			public void onPause() {
				super.onPause();
			}

			/**
			 * Removes the pending animation task so the handler stops redrawing views once the
			 * activity is destroyed.
			 */
			@Override
			protected void onDestroy() {
				if (Cilveks!= null){
					handler.removeCallbacks(Cilveks);
				}
				super.onDestroy();
			}
							
				/**
				 * Back stops the animation and closes this screen.
				 */
				@Override
				public void onBackPressed() {
					if (Cilveks!= null){
						handler.removeCallbacks(Cilveks);			
					} 
					finish();
				}
				               
				/**
				 * Returning true for the menu key consumes it, so the default menu handling never
				 * runs; other keys pass to the superclass.
				 */
				@Override
				public boolean onKeyDown(int keyCode, KeyEvent event) {

					if (keyCode == KeyEvent.KEYCODE_MENU) {

						return true;

					}

					return super.onKeyDown(keyCode, event);

				       }
				
			/**
			 * Asks for a name for the new record, with a title built from two localized strings
			 * around the rank number. recordSlot 1 to 4 shows its own number, and any other value
			 * shows 5.
			 */
			public void jaunsrek(){
     		   AlertDialog.Builder alert = new AlertDialog.Builder(this);
     		   String teksts1 = "";
     		   String teksts2 = "";
     		   String teksts3 = "";
     		   String teksts = "";
     		   teksts1 = getBaseContext().getString(R.string.jauna);
     		   teksts2 = getBaseContext().getString(R.string.vieta);
     		   if(recordSlot == 1){
     			   teksts3 = " 1 ";
     		   }else if(recordSlot == 2){
     			   teksts3 = " 2 ";
     		   }else if(recordSlot == 3){
     			   teksts3 = " 3 ";
     		   }else if(recordSlot == 4){
     			   teksts3 = " 4 ";
     		   }else{
     			   teksts3 = " 5 ";
     		   }
     		   teksts = teksts1+teksts3+teksts2;
     		   		alert.setTitle(teksts);
     		   		alert.setMessage(R.string.ieraksti_vardu);
     		   // vārda ievades lauks
     		   final EditText input = new EditText(this);
     		   alert.setView(input);

     		   alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
     		   public void onClick(DialogInterface dialog, int whichButton) {
     		      vardi =input.getText().toString();
     		      length = vardi.length();
     		      // Names are cut to at most 8 characters before saving.
     		      if(length>8){
     		    	  vardi = vardi.substring(0, 8);
     		      }
     		     Editor ed = sPref.edit();
 	    		 // Needs recordSlot from 1 to 5, since NAME[recordSlot - 1] with 0 would be out of
 	    		 // range; beigas calls this only when a slot was found.
 	    		 ed.putString(NAME[recordSlot-1], vardi);
	    		 ed.commit();
	    		 // OK and Cancel both go on to Labirints; only OK saves the name.
	    		 Intent intent = new Intent(Limenis.this, Labirints.class);
	  			startActivityForResult(intent, 1);
     		   }
     		   });

     		   alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
     		   public void onClick(DialogInterface dialog, int whichButton) {
     			   Intent intent = new Intent(Limenis.this, Labirints.class);
	  			startActivityForResult(intent, 1);
     		   }
     		   });

     		   alert.show();
     		}

			/**
			 * Ranks the chest total in lades against the five stored scores, makes room in the
			 * table, and stores the score. It then asks for a name, or goes straight to Labirints
			 * when no rank is reached.
			 */
			public void beigas(){
				// Each score key is repaired to int 0 if it holds another type, then loaded into
				// highscore.
				for(int a=0; a<5; a++){
					try {sPref.getInt(HIGHSCORE[a], 0);}
					catch (ClassCastException e) { 
						Editor editor = sPref.edit();
					    editor.putInt(HIGHSCORE[a], 0);
					    editor.commit();
						sPref.getInt(HIGHSCORE[a], 0);}
					highscore[a] = sPref.getInt(HIGHSCORE[a], 0);}
				int punkt = lades;
				// The first score the total beats decides the rank. A tie doesn't beat, so for
				// scores 50, 40, 30, 20, 10 a total of 30 gets rank 4 and a total of 10 gets none.
				recordSlot = 0;
				if(punkt>highscore[0]){							//1. vieta
					recordSlot = 1;}
				else if (punkt>highscore[1]){					//2. vieta
					recordSlot = 2;}
				else if (punkt>highscore[2]){
					recordSlot = 3;}						//3. vieta
				else if (punkt>highscore[3]){
					recordSlot = 4;}						//4. vieta
				else if (punkt>highscore[4]){
					recordSlot = 5;}						//5. vieta
				if(recordSlot != 0){
					vardi = sPref.getString(NAME[recordSlot - 1], "-----");
					Editor ed = sPref.edit();
					if(recordSlot!=5){
						// Shifts entries down one place from the bottom up, so nothing is
						// overwritten before it is read. For rank 3 it copies index 3 to 4, then 2
						// to 3, and the last entry drops out.
						for(int a=recordSlot-1; a<4; a++){
							String vv = sPref.getString(NAME[recordSlot+2-a], "-----");
							int vr = sPref.getInt(HIGHSCORE[recordSlot+2-a], 0);
							ed.putInt(HIGHSCORE[recordSlot+3-a], vr);
							ed.commit();
							ed.putString(NAME[recordSlot+3-a], vv);
							ed.commit();}}
					// Stores the score at its rank, so 35 into 50, 40, 30, 20, 10 gives 50, 40,
					// 35, 30, 20. Its name is written later by jaunsrek.
					ed.putInt(HIGHSCORE[recordSlot - 1], punkt);
					ed.commit();
					jaunsrek();}
				else {
					// No rank reached, so the name dialog is skipped and play returns to
					// Labirints.
					Intent intent = new Intent(this, Labirints.class);
	  			startActivityForResult(intent, 1);}
			}
			
			
}
