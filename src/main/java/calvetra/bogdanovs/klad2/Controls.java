/*
 * Lets the player choose a control scheme, shown as five option images over a full-screen grid of
 * brick tiles. The chosen scheme is stored as an int under VAD in shared preferences, and a marker
 * image, iezime, is moved onto the chosen option. The Cl methods take a View, the signature
 * Android uses for layout click handlers. Each handler writes its scheme code to VAD and
 * repositions the marker. The custom option may start Constructor for a result, and
 * onActivityResult then decides between custom and scheme 0. A separate AI flag is toggled and
 * persisted, and the info icon shows its state.
 */
package calvetra.bogdanovs.klad2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class Controls extends ActionBarActivity{
	
	/**
	 * vad codes, as the handlers write them: 0 iwkreisi, 1 iwvilkt, 2 iwpalabi, 3 iwabaspuses, 4
	 * iwcustom. AI is 1 when on, and aktivs nonzero lets the custom option be selected directly.
	 */
	public int AI,vad,aktivs;
	SharedPreferences sPref;
    public static final String VAD = "VAD";
    public static final String FONS = "FONS";
    public int X = 32;                  // elementu skaits platuma
    public int Y = 22;                  // elementu skaits gar
	public int W = 20;                  // elementa izmers platuma
	public int L = 25;                  // lauka platums/izmers elementos
	public int H = 25;                  // elementa izmers
	/**
	 * Only A is initialised to 5; the other six stay 0 until onCreate derives them from the screen
	 * size.
	 */
	public int W1,H1,h1,w1,h2,w2,A = 5;
	public int WD;
	/**
	 * Sized with X and Y as they are at construction, so changing X or Y later does not resize the
	 * grid.
	 */
	ImageView lauk[][] = new ImageView[X][Y];
	ImageView iezime,info;
	ImageView iwkreisi,iwpalabi,iwabaspuses,iwvilkt,iwcustom,atpakal;
	RelativeLayout.LayoutParams params;
	RelativeLayout laukums3;
	int lvl = 1;
	public int fons;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.controls);

    	// This local, not the field of the same name, holds the layout the tiles are added to.
    	RelativeLayout laukums3 = (RelativeLayout)findViewById(R.id.laukums3);
    	iwkreisi =(ImageView) findViewById(R.id.iwkreisi);
    	iwpalabi = (ImageView) findViewById(R.id.iwpalabi);
    	iwabaspuses = (ImageView) findViewById(R.id.iwabaspuses);
    	iwvilkt = (ImageView) findViewById(R.id.iwvilkt);
    	iwcustom = (ImageView) findViewById(R.id.iwcustom);
    	atpakal = (ImageView) findViewById(R.id.atpakal);
    	iezime = (ImageView) findViewById(R.id.iezime);
    	info = (ImageView) findViewById(R.id.info);
		
	    
    	sPref = getSharedPreferences((String) null, MODE_PRIVATE);
    	// getInt throws ClassCastException when a non-int value is stored under the key, and the
    	// catch replaces that value with an int.
    	try{
    		sPref.getInt("AI", 0);
        	}
        catch(ClassCastException e){
        SharedPreferences.Editor ed2 = sPref.edit();
        ed2.putInt("AI", 0);
        ed2.commit();
        sPref.getInt("AI", 0);
	   	 }
    
    	AI = sPref.getInt("AI", 0);	
    	
    	sPref = getSharedPreferences((String) null, MODE_PRIVATE);
    	try{
    		sPref.getInt(VAD, 0);
        	}
        catch(ClassCastException e){
        SharedPreferences.Editor ed2 = sPref.edit();
        ed2.putInt(VAD, 1);
        ed2.commit();
        sPref.getInt(VAD, 0);
	   	 };
	    
    	// An absent key gives the default 0, so a first run selects scheme 0, while a non-int
    	// stored value is rewritten as 1 and selects scheme 1.
    	vad = sPref.getInt(VAD, 0);
    	 
    	 try{
     		sPref.getInt("AKTIVS", 0);
         	}
         catch(ClassCastException e){
         SharedPreferences.Editor ed2 = sPref.edit();
         ed2.putInt("AKTIVS", 1);
         ed2.commit();
         sPref.getInt("AKTIVS", 0);
 	   	 }
     
     // As with VAD, a missing AKTIVS reads as 0, but a non-int value is reset to 1.
     aktivs = sPref.getInt("AKTIVS", 0);
    	 
    //pogas attēls pēc valodas
	    int val = Integer.parseInt(getBaseContext().getString(R.string.val).substring(0, 1));
		if (val==2)
			iwcustom.setImageResource(R.drawable.pogalv);
		else if (val==3)
			iwcustom.setImageResource(R.drawable.pogaru);
		else iwcustom.setImageResource(R.drawable.pogaen);
    	
    	

    	//iegust ekrāna parametrus
	    Display display = getWindowManager().getDefaultDisplay();
	    	DisplayMetrics metricsB = new DisplayMetrics();
        display.getMetrics(metricsB);   
        // Integer division sets tile size; on a 1280x720 screen H = 720/22 = 32 and W = 1280/32 =
        // 40.
        H = metricsB.heightPixels/Y;
        W = metricsB.widthPixels/X;
        // Each option is about 35% of the screen: (1280 - 128*3)/2 = 448 wide and (720 - 90*3)/2 =
        // 225 tall. w1 = 128 and h1 = 48 are the gaps between options.
        W1 = (metricsB.widthPixels-(metricsB.widthPixels/10)*3)/2;
        H1 =(metricsB.heightPixels-(metricsB.heightPixels/8)*3)/2;
        w1 = metricsB.widthPixels/10;
        h1 = metricsB.heightPixels/15;
        w2 = metricsB.widthPixels/11;
        h2 = metricsB.heightPixels/11;
        for(int x = 0;x < X; x++)
    	    for(int y = 0;y < Y; y++)
    	    { 
    	    	lauk[x][y] = new ImageView(this);
    	    	// The temporary params make getLayoutParams return a RelativeLayout.LayoutParams,
    	    	// which the cast below relies on.
    	    	lauk[x][y].setLayoutParams(new RelativeLayout.LayoutParams(20,20));
    	    	laukums3.addView(lauk[x][y]);	
    	    	lauk[x][y].setScaleType(ScaleType.FIT_XY);
    	    	
    	    	params = (RelativeLayout.LayoutParams)lauk[x][y].getLayoutParams();
    	    	params.width = W;
    	    	params.height = H;
    	    	
    	    	// Leftover pixels from the integer division are split evenly on both sides; at 720
    	    	// high, 720 - 32*22 = 16 gives an 8-pixel top offset.
    	    	params.leftMargin = x*W+(metricsB.widthPixels-(W*X))/2;
    	    	params.topMargin = y*H+(metricsB.heightPixels-(H*Y))/2;
    	    	
    	    	lauk[x][y].setLayoutParams(params);
    	    	lauk[x][y].setImageResource(R.drawable.lauks);
    	    	
    	    }
        // Replaces the lauks image just set on every tile with brick.
        labirints();
         
    	// The grid views were added after the layout's own children, so these calls lift the
    	// buttons back above the tiles.
    	iwkreisi.bringToFront();
    	iwpalabi.bringToFront();
    	iwabaspuses.bringToFront();
    	iwvilkt.bringToFront();
    	atpakal.bringToFront();

    	iwkreisi.setScaleType(ScaleType.FIT_XY);
    	params = (RelativeLayout.LayoutParams)iwkreisi.getLayoutParams();
    	params.width = W1;
    	params.height = H1;
    	// Options form a 2x2 block; with the numbers above, the columns start at 128-20 = 108 and
    	// 128+448+128+20 = 724.
    	params.leftMargin = w1-W/2;
    	params.topMargin = h1;
    	iwkreisi.setLayoutParams(params);
    	// The marker gets the same LayoutParams object as the selected option, so it covers
    	// exactly that option.
    	if (vad == 0)
    		iezime.setLayoutParams(params);
    	
    	iwpalabi.setScaleType(ScaleType.FIT_XY);
    	params = (RelativeLayout.LayoutParams)iwpalabi.getLayoutParams();
    	params.width = W1;
    	params.height = H1;
    	params.leftMargin = w1+W1+w1+W/2;
    	params.topMargin = h1;
    	iwpalabi.setLayoutParams(params);
    	if (vad == 2)
    		iezime.setLayoutParams(params);
    	
    	iwabaspuses.setScaleType(ScaleType.FIT_XY);
    	params = (RelativeLayout.LayoutParams)iwabaspuses.getLayoutParams();
    	params.width = W1;
    	params.height = H1;
    	params.leftMargin = w1-W/2;
    	// Second row starts at 48+225+48 = 321.
    	params.topMargin = h1+H1+h1;
    	iwabaspuses.setLayoutParams(params);
    	if (vad == 3)
    		iezime.setLayoutParams(params);
    	
    	iwvilkt.setScaleType(ScaleType.FIT_XY);
    	params = (RelativeLayout.LayoutParams)iwvilkt.getLayoutParams();
    	params.width = W1;
    	params.height = H1;
    	params.leftMargin = w1+W1+w1+W/2;
    	params.topMargin = h1+H1+h1;
    	iwvilkt.setLayoutParams(params);
    	if (vad == 1)
    		iezime.setLayoutParams(params);

    	iwcustom.setScaleType(ScaleType.FIT_XY);
    	params = (RelativeLayout.LayoutParams)iwcustom.getLayoutParams();
    	// Sized in tiles: 21 wide, 4 tall, starting at grid row 18.
    	params.width = W*21;
    	params.height = H*4;
    	params.topMargin = H*18;
    	iwcustom.setLayoutParams(params);
    	iwcustom.bringToFront();
    	if (vad == 4)
    		iezime.setLayoutParams(params);
    	
    	atpakal.setScaleType(ScaleType.FIT_XY);
    	params = (RelativeLayout.LayoutParams)atpakal.getLayoutParams();
    	// w2 is used for both sides, keeping the back button square.
    	params.width = w2;
    	params.height = w2;
    	atpakal.setLayoutParams(params);
    	
    	// Lifted after every option, so the marker is drawn over whichever option it covers.
    	iezime.bringToFront();
    	
    	info.setScaleType(ScaleType.FIT_XY);
    	params = (RelativeLayout.LayoutParams)info.getLayoutParams();
    	params.width = W*3;
    	params.height = W*3;
    	info.setLayoutParams(params);  
    	info.bringToFront();
    	
    	// The icon reflects the stored AI value; ClI keeps the two in step after that.
    	if (AI==1)
    		info.setImageResource(R.drawable.info1);
    	else info.setImageResource(R.drawable.infooff);
   
    }
    
    public void labirints() 
    {
        for(int x = 0;x < X; x++)
	    	for(int y = 0;y < Y; y++)
	    	    lauk[x][y].setImageResource(R.drawable.brick);
    }

    /**
     * commit writes synchronously, so the choice is on disk before the marker moves.
     */
    public void Clkreisi(View v)
    {
   	 SharedPreferences.Editor ed3 = sPref.edit();
     ed3.putInt(VAD, 0);
     ed3.commit();
     params = (RelativeLayout.LayoutParams)iwkreisi.getLayoutParams();
 	 iezime.setLayoutParams(params);
    }
    
    public void Clvilkt(View v)
    {
   	 SharedPreferences.Editor ed3 = sPref.edit();
     ed3.putInt(VAD, 1);
     ed3.commit();
     params = (RelativeLayout.LayoutParams)iwvilkt.getLayoutParams();
 	 iezime.setLayoutParams(params);
 	 
 	 // Scheme 1 also shows a non-cancellable notice; OK has an empty listener and only dismisses
 	 // it.
 	 AlertDialog.Builder builder = new AlertDialog.Builder(this);
 	    builder.setMessage(R.string.vilkt).setCancelable(false);
 	   	 builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
 	    public void onClick(DialogInterface dialog, int id) {
 	    	
 	    }
 	   });
 	   
 	    AlertDialog alert = builder.create();
 	    alert.show();
     
    }
    
    public void Cllabi(View v)
    {
   	 SharedPreferences.Editor ed3 = sPref.edit();
     ed3.putInt(VAD, 2);
     ed3.commit();
     params = (RelativeLayout.LayoutParams)iwpalabi.getLayoutParams();
 	 iezime.setLayoutParams(params);
    }
    

    public void Clabas(View v)
    {
   	 SharedPreferences.Editor ed3 = sPref.edit();
     ed3.putInt(VAD, 3);
     ed3.commit();
     params = (RelativeLayout.LayoutParams)iwabaspuses.getLayoutParams();
 	 iezime.setLayoutParams(params);
    }
    
    public void Clatpakal(View v)
    {
   	 // Calls the superclass back handling directly, so the activity closes as on a back press.
   	 super.onBackPressed();
    }
    
    public void Clcustom(View v)
    {
   	 // Preferences are read again so values written while another activity ran are seen.
   	 sPref = getSharedPreferences((String) null, MODE_PRIVATE);
     
     vad = sPref.getInt(VAD, 0);
     aktivs = sPref.getInt("AKTIVS", 0);

   	 // Already custom (4) reopens Constructor; custom available (aktivs nonzero) selects it;
   	 // otherwise Constructor is opened so one can be made.
   	 if (vad == 4) {
   	 Intent intent = new Intent(this, Constructor.class);
   	 startActivityForResult(intent, 1);
   	 }
   	 else if (aktivs != 0)
   	 {
   		 SharedPreferences.Editor ed3 = sPref.edit();
      	 ed3.putInt(VAD, 4);
      	 ed3.commit();
      	 params = (RelativeLayout.LayoutParams)iwcustom.getLayoutParams();
      	 iezime.setLayoutParams(params);
   	 }
   	 else
   	 {
   		 Intent intent = new Intent(this, Constructor.class);
		 startActivityForResult(intent, 1);
   	 };
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK acts, and requestCode is not checked; any other result leaves the current
        // selection unchanged.
        if (resultCode == RESULT_OK) {
        	aktivs = sPref.getInt("AKTIVS", 0);
        	// AKTIVS is read again after Constructor returns. Nonzero selects custom; zero falls
        	// back to scheme 0 and moves the marker to iwkreisi.
        	if (aktivs != 0)
        	   	 {
        		 	SharedPreferences.Editor ed3 = sPref.edit();
                  	ed3.putInt(VAD, 4);
                  	ed3.commit();
                  	params = (RelativeLayout.LayoutParams)iwcustom.getLayoutParams();
                  	iezime.setLayoutParams(params);
        	   	 }
        	else  {
        	   	 SharedPreferences.Editor ed3 = sPref.edit();
               	 ed3.putInt(VAD, 0);
               	 ed3.commit();
               	 params = (RelativeLayout.LayoutParams)iwkreisi.getLayoutParams();
               	 iezime.setLayoutParams(params);
        	   		 }
        }
    }
    
    public void ClI(View v)
    {
    	// Flips AI between 0 and 1, updates the icon and toast, then persists the new value.
    	if (AI==1) {
    		 AI=0;
    		 info.setImageResource(R.drawable.infooff);
        	 Toast.makeText(getApplicationContext(),R.string.aioff, Toast.LENGTH_SHORT).show();
        	 }
    	else {
    		AI=1;
    		info.setImageResource(R.drawable.info1);
    		Toast.makeText(getApplicationContext(),R.string.aion, Toast.LENGTH_SHORT).show();
    		}
   	 SharedPreferences.Editor ed3 = sPref.edit();
     ed3.putInt("AI", AI);
     ed3.commit();
     
    }
    
    @SuppressLint("NewApi") @Override
    protected void onResume() {
  	  super.onResume();

    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the menu key; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU  
        	
        ) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    
    
}
