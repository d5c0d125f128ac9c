/*
 * Shows the five saved high scores as name and score lines over a full-screen grid of tiles that
 * draws one maze level from the shared Foni.laukumi table. onCreate first repairs wrongly typed
 * score entries in shared preferences, then reads all five name and score pairs and sizes the text
 * from the screen height. It then builds the tile grid, paints level lvl through labirints, and
 * finally raises the title image and score texts above the tiles.
 */
package calvetra.bogdanovs.klad2;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Rekordi extends ActionBarActivity {
	SharedPreferences sPref;
	public static final String VAD = "VAD";
	public static final String MUZ = "MUZ";
	public static final String SOUND = "SOUND";
	public int sound = 0;
	public int muz = 0;
	
	public static final String [] HIGHSCORE = 
			{"HIGHSCORE1", "HIGHSCORE2","HIGHSCORE3","HIGHSCORE4","HIGHSCORE5"};
	public static final String [] NAME = 
			{"NAME1", "NAME2","NAME3","NAME4","NAME5"};
	
		ImageView twHi;
		RelativeLayout.LayoutParams params;
		
	RelativeLayout laukums4;
	TextView[] H = new TextView[5];
	
	int lvl=2;
	/**
	 * Assigning an array copies only the reference, so this points at the same level data held by
	 * Foni.
	 */
	public int [][][] laukumi=Foni.laukumi;
	public int augstums;	
	
	/**
	 * X and Y are the grid's columns and rows; W and H1 are replaced in onCreate by the cell width
	 * and height in pixels.
	 */
	public int X=32,Y=22,W=20, L=25, H1=25, A=5;
	
	/**
	 * Sized when the object is built, with X=32 and Y=22, so changing X or Y later does not resize
	 * this array.
	 */
	ImageView [] [] lauk = new ImageView [X] [Y];
	public int highscore []= new int [5];
	public int nummur []= new int [5];
	public int Nr []= new int [5];
	public String name []= new String [5];
		
	public int WD;
	public float konsty;      
    public float volumes;
    public float volumem;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.activity_rekordi);
	    
		H[0] =(TextView) findViewById(R.id.H1);
		H[1] =(TextView) findViewById(R.id.H2);
		H[2] =(TextView) findViewById(R.id.H3);
		H[3] =(TextView) findViewById(R.id.H4);
		H[4] =(TextView) findViewById(R.id.H5);
		twHi=(ImageView)findViewById(R.id.twHi);
		RelativeLayout laukums4 = (RelativeLayout) findViewById(R.id.laukums4);
		sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		
		// a stored value of the wrong type is replaced by 1
		for (int j=0;j<5;j++) {
	        try{
	        	sPref.getInt(HIGHSCORE[j], 0);	        } 
	        catch(ClassCastException  e){    
	            SharedPreferences.Editor e2 = sPref.edit();
	            e2.putInt(HIGHSCORE[j], 1);
	            e2.commit();
		        sPref.getInt(HIGHSCORE[j], 0);
		    }
		}
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metricsB = new DisplayMetrics();
		display.getMetrics(metricsB);
		
		augstums=metricsB.heightPixels;
		// Screen height relative to 480 px, e.g. 1920 px gives 4.0.
		konsty=augstums/480f;
		
		
		display.getMetrics(metricsB);
		// Integer division leaves a remainder, e.g. 1080/22 = 49 with 2 px spare, which the
		// margins below split evenly.
		H1=metricsB.heightPixels/Y;
		W=metricsB.widthPixels/X;
		
		for (int j=0;j<5;j++) {
			highscore [j]= sPref.getInt(HIGHSCORE[j], 0);
			name [j]= sPref.getString(NAME[j], "-----");
			H[j].setText(name [j]+"  "+highscore [j]);
			// Text is two cell heights tall, in raw pixels.
			H[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, H1*2);
		}
		
    	// Only the first character of the string resource is parsed, so it must be a digit or
    	// parseInt throws. 2 picks the lv title image, 3 the ru one, and any other digit the en
    	// one.
    	int val = Integer.parseInt(getBaseContext().getString(R.string.val).substring(0, 1));
    	if (val==2)
    		twHi.setImageResource(R.drawable.rekordilv);
    	else if (val==3)
    		twHi.setImageResource(R.drawable.rekordiru);
    	else
    		twHi.setImageResource(R.drawable.rekordien);
    	
		params = (RelativeLayout.LayoutParams) twHi.getLayoutParams();
    	params.topMargin=H1*2;
    	params.width=W*30;
    	params.height=H1*3;
    	twHi.setLayoutParams(params);
			
		for (int i=0;i<X;i++) {
			for (int j=0;j<Y;j++) {
				lauk [i] [j]=new ImageView(this);
				// Setting RelativeLayout parameters first lets the cast below succeed; the 20 by
				// 20 size is then replaced by W and H1.
				lauk [i] [j].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
				// Tiles added after the title and texts are drawn over them, which is why
				// bringToFront is called after the grid is built.
				laukums4.addView(lauk [i] [j]);
				lauk [i] [j].setScaleType(ImageView.ScaleType.FIT_XY);
				params = (RelativeLayout.LayoutParams) lauk [i] [j].getLayoutParams();
				params.width=W;
				params.height=H1;
				// Offset by half the unused width, e.g. 1920 - 60*32 = 0 gives no shift.
				params.leftMargin=W*i+(metricsB.widthPixels-W*X)/2;
				params.topMargin=H1*j+(metricsB.heightPixels-H1*Y)/2;
				lauk [i] [j].setLayoutParams(params);
				lauk [i] [j].setImageResource(R.drawable.lauks);
			}
		}
		
		labirints();
		twHi.bringToFront();
		H[0].bringToFront();
		H[1].bringToFront();
		H[2].bringToFront();
		H[3].bringToFront();
		H[4].bringToFront();
		
	}
	
	// laukumi is indexed [level][row][column]
	public void labirints() {
		for (int i=0;i<X;i++) {
			for (int j=0;j<Y;j++) {
				// The level must have at least Y rows and X columns, or this index throws. Codes 1
				// and 2 share a drawable, as do 7 to 9 and 10 to 11, and any unlisted code shows
				// the plain background tile.
				if (laukumi[lvl] [j] [i]==1)
					lauk [i] [j].setImageResource(R.drawable.stone);
				else if (laukumi[lvl] [j] [i]==2)
					lauk [i] [j].setImageResource(R.drawable.stone);
				else if (laukumi[lvl] [j] [i]==3)
					lauk [i] [j].setImageResource(R.drawable.grida);
				else if (laukumi[lvl] [j] [i]==4)
					lauk [i] [j].setImageResource(R.drawable.trepe);
				else if (laukumi[lvl] [j] [i]==5)
					lauk [i] [j].setImageResource(R.drawable.udens1);
				else if (laukumi[lvl] [j] [i]==6)
					lauk [i] [j].setImageResource(R.drawable.udens2);
				else if (laukumi[lvl] [j] [i]==7)
					lauk [i] [j].setImageResource(R.drawable.lade);
				else if (laukumi[lvl] [j] [i]==8)
					lauk [i] [j].setImageResource(R.drawable.lade);
				else if (laukumi[lvl] [j] [i]==9)
					lauk [i] [j].setImageResource(R.drawable.lade);
				else if (laukumi[lvl] [j] [i]==10)
					lauk [i] [j].setImageResource(R.drawable.door);
				else if (laukumi[lvl] [j] [i]==11)
					lauk [i] [j].setImageResource(R.drawable.door);
				else 
					lauk [i] [j].setImageResource(R.drawable.lauks);
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
	    super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();										
	}
	
	@Override
	public void onBackPressed () {
		super.onBackPressed();		
	}
			
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode) {
			// Returning true consumes the menu key, so it gets no default handling; all other keys
			// go to the superclass.
			case KeyEvent.KEYCODE_MENU:
			return true;
		}
	return super.onKeyDown(keyCode, event);
	}

}
