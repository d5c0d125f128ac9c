/*
 * Shows a settings screen that toggles the digging and shooting options and cycles through four
 * speed values, storing each choice in the activity's default SharedPreferences. onCreate reads
 * the stored values and lays out a 32 by 22 grid of tiles sized to the screen. It paints level 1
 * of the shared Foni.laukumi maze into that grid, then sizes the option buttons and their
 * indicators. Each button handler changes one value and then calls Checks, which rereads the
 * flags, updates the indicator images and saves the speed. Looping background music is created in
 * onCreate, started in onResume, and released in onPause.
 */
package calvetra.bogdanovs.klad2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;

public class Cheats extends ActionBarActivity implements ColorPicker.OnColorChangedListener  {

	
	/**
	 * Index of the level in laukumi that labirints draws as the background maze.
	 */
	int lvl =1;
	
	/**
	 * Set in onCreate from the display width in steps of 400 pixels, never below 1; static, so its
	 * value stays after this activity is gone.
	 */
	public static float konstante;	
	/**
	 * 0.5 when the display is under 400 pixels high, otherwise 1; set in onCreate.
	 */
	public  static float konstantey;
	
	public int Dig, Shot;
	public int WD;
	int Atrums;
	/**
	 * The four speed values that Clspeed cycles through and Checks maps to indicator images;
	 * Atrums must hold one of them for the indicator to change.
	 */
	public int atr4=55;  //atrumi  4 utt
	public int atr3=85;  //atrumi  3 utt
	public int atr2=115;  //atrumi  2 utt
	public int atr1=145;  //atrumi  1 utt

	 /**
	  * Holds the same array object as Foni.laukumi, indexed by level, then row, then column.
	  */
	 public int laukumi[][][]= Foni.laukumi; 
	    
	    
	    
	    /**
	     * X and Y are the grid's column and row counts; onCreate replaces the defaults of W and H
	     * with the cell size in pixels.
	     */
	    public int X = 32, Y = 22 , W = 20, L=25, H=25, A=5;
	    
	    /**
	     * Tile views indexed by column, then row, which is the reverse of laukumi's order.
	     */
	    ImageView[][] lauk = new ImageView[X][Y];
	   
	    SoundPool mSoundPool;
	    AssetManager 	assets;
	    /**
	     * At most four sound streams from mSoundPool can play at the same time.
	     */
	    final int                    MAX_STREAMS = 4; 

	    
	    int atslegaSound ;
	    MediaPlayer mediaPlayer1;
		
	    ImageButton dig, shoot, speed;
	    ImageView digsel, shootsel, speedsel;
	    
	    public static final String SOUND="SOUND";
	    public static final String MUZ="MUZ";
	    public static final String FONS="FONS";
	    public int sound=0, muz=0, fons;
	    public float volumem, volumes;
	    
	    Activity activity;
	    Context mContext;
	    
	    SharedPreferences   sPref;
	    SharedPreferences.Editor ed ;
	    RelativeLayout.LayoutParams   params;
		RelativeLayout laukums2;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
    	super.onCreate(savedInstanceState);
    	
    	mSoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
    	assets = getAssets();
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
    	
    	
    	
	    setContentView(R.layout.cheats);
	    
	    
	            
	    activity =this;
		// The same default preferences are reopened before each key is checked.
		sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		
		// If SOUND is stored as a type other than int, getInt throws ClassCastException, and the
		// value is replaced with the int 1 so that the read below succeeds.
		try {
			sPref.getInt(SOUND, 0);
		}
		catch(ClassCastException ex){
			SharedPreferences.Editor editor = sPref.edit();
			editor.putInt(SOUND, 1);
			editor.commit();
			sPref.getInt(SOUND, 0);
	}
		sound=sPref.getInt(SOUND, 1);		
		sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		
		try {
			sPref.getInt(MUZ, 0);
		}
		catch(ClassCastException ex){
			SharedPreferences.Editor editor = sPref.edit();
			editor.putInt(MUZ, 1);
			editor.commit();
			sPref.getInt(MUZ, 0);
	}
		
		sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		
		try {
			sPref.getInt(FONS, 0);
		}
		catch(ClassCastException ex){
			SharedPreferences.Editor editor = sPref.edit();
			editor.putInt(FONS, 1);
			editor.commit();
			sPref.getInt(FONS, 0);
	}
		// A FONS value of the wrong type is rewritten as 1, so the colour default applies only
		// when the key is absent.
		fons=sPref.getInt(FONS, Color.parseColor("#d1ffd1"));
		
		try{
			Dig=sPref.getInt("DIG", 0);}
		catch(ClassCastException ex){
			
			 SharedPreferences.Editor editor = sPref.edit();
				editor.putInt("DIG", 0);
				editor.commit();
				Dig = 0;
			}
		
		try{
			Shot=sPref.getInt("SHOT", 0);}
		catch(ClassCastException ex){
			
			 SharedPreferences.Editor editor = sPref.edit();
				editor.putInt("SHOT", 0);
				editor.commit();
				Shot = 0;
			}
		
		try{
			Atrums=sPref.getInt("ATRUMS", atr4);}
		catch(ClassCastException ex){
			
			 SharedPreferences.Editor editor = sPref.edit();
				editor.putInt("ATRUMS", atr4);
				editor.commit();
				Atrums = atr4;
			}
	        
		try{
			 Shot=sPref.getInt("SHOT", 0);}
			catch(ClassCastException ex){
				
				 SharedPreferences.Editor editor = sPref.edit();
					editor.putInt("SHOT", 0);
					editor.commit();
					 Shot=0;
				}

		
		atslegaSound = loadSound("atslega.mp3"); 
		
		 dig = (ImageButton) findViewById(R.id.dig);
		 shoot = (ImageButton) findViewById(R.id.shoot);
		 speed = (ImageButton) findViewById(R.id.speed);
		 
		 digsel = (ImageView) findViewById(R.id.digsel);
		 shootsel= (ImageView) findViewById(R.id.shootsel);
		 speedsel= (ImageView) findViewById(R.id.speedsel);
				
		RelativeLayout laukums2=(RelativeLayout)findViewById(R.id.laukums2);
				        
			    Display display = getWindowManager().getDefaultDisplay();
			    DisplayMetrics metricsB = new DisplayMetrics();
			    display.getMetrics(metricsB);	
			    // Integer division happens before the float conversion, so a width of 1080 gives
			    // 2.0, and a width of 320 gives 0, which the next line raises to 1.
			    konstante= (metricsB.widthPixels/400);
			    if(konstante<1) konstante = 1;
			    if(metricsB.heightPixels<400) konstantey = 0.5f;
			    else konstantey = 1;
			    // Cells are sized by integer division; for example, a 1280x720 screen gives W =
			    // 1280/32 = 40 and H = 720/22 = 32.
			    H =  metricsB.heightPixels/Y ;
			    W =  metricsB.widthPixels/X ;
			    
			    for(int i=0;i<X;i++){
			        for(int j=0;j<Y;j++){
			      
			        	lauk[i][j] = new ImageView(this);
			        	lauk[i][j].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
			        	laukums2.addView(lauk[i][j]);
			        	lauk[i][j].setScaleType(ImageView.ScaleType.FIT_XY);
			            params = (RelativeLayout.LayoutParams) lauk[i][j].getLayoutParams();
			            params.width = W;
			            params.height = H;
			            // grid is centred on the screen
			            params.leftMargin= W*i + (metricsB.widthPixels-W*X)/2 ;
			            // The leftover pixels are split equally on both sides; in the 1280x720
			            // example, left is 40*i + 0 and top is 32*j + (720-704)/2 = 32*j + 8.
			            params.topMargin=  H*j + (metricsB.heightPixels-H*Y)/2 ;
		           			            
			            lauk[i][j].setLayoutParams(params);
			            lauk[i][j].setImageResource(R.drawable.lauks);    	
			               	
			          
				}}  
			   
			    // This must run after the loop above, because it sets images on every lauk cell
			    // that the loop created.
			    labirints();
			    
			    dig.setScaleType(ImageView.ScaleType.FIT_XY);
				
				params = (RelativeLayout.LayoutParams) dig.getLayoutParams();
				// Each option button spans 17 cells by 3 cells, and each indicator beside it spans
				// 3 by 3. bringToFront moves each view to the top of its parent's drawing order.
				params.width = W*17;
			    params.height = H*3;
			    
				dig.setLayoutParams(params);
				
				dig.bringToFront();
				
				shoot.setScaleType(ImageView.ScaleType.FIT_XY);
				
				params = (RelativeLayout.LayoutParams) shoot.getLayoutParams();
				params.width = W*17;
			    params.height = H*3;
			   
				shoot.setLayoutParams(params);
				
				shoot.bringToFront();
				

				speed.setScaleType(ImageView.ScaleType.FIT_XY);
				
				params = (RelativeLayout.LayoutParams) speed.getLayoutParams();
				params.width = W*17;
			    params.height = H*3;
			    
				speed.setLayoutParams(params);
				
				speed.bringToFront();
				
				
				digsel.setScaleType(ImageView.ScaleType.FIT_XY);
				
				params = (RelativeLayout.LayoutParams) digsel.getLayoutParams();
				params.width = W*3;
			    params.height = H*3;
			   
				digsel.setLayoutParams(params);
				
				digsel.bringToFront();
				

				shootsel.setScaleType(ImageView.ScaleType.FIT_XY);
				
				params = (RelativeLayout.LayoutParams) shootsel.getLayoutParams();
				params.width = W*3;
			    params.height = H*3;
			   
				shootsel.setLayoutParams(params);
				
				shootsel.bringToFront();
				
				
				speedsel.setScaleType(ImageView.ScaleType.FIT_XY);
				
				params = (RelativeLayout.LayoutParams) speedsel.getLayoutParams();
				params.width = W*3;
			    params.height = H*3;
			   
				speedsel.setLayoutParams(params);
				
				speedsel.bringToFront();
				
				// first digit of the string resource selects the language of the button images
				int val = Integer.parseInt(getBaseContext().getString(R.string.val).substring(0,1));
				// The string must start with a digit, or parseInt throws. A value of 2 selects the
				// lv images, 3 selects ru, and any other digit selects en.
				if(val==2){
				
				shoot.setImageResource(R.drawable.shootlv);	
				dig.setImageResource(R.drawable.diglv);
				speed.setImageResource(R.drawable.speedlv);
				}
				
				else 
					if(val==3){
						shoot.setImageResource(R.drawable.shootru);	
						dig.setImageResource(R.drawable.digru);
						speed.setImageResource(R.drawable.speedru);
						}

				else {shoot.setImageResource(R.drawable.shooten);	
				dig.setImageResource(R.drawable.digen);
				speed.setImageResource(R.drawable.speeden);
				}
				
				// Paints the indicators from the stored values before the screen is shown.
				Checks();
				
				// Created here but started only in onResume.
				mediaPlayer1 = MediaPlayer.create(this, R.raw.exciting_race_tune);
	            mediaPlayer1.setLooping(true); // Set looping 
	       
    }    
	    
	    /**
	     * Maps each tile code of the current level to a drawable: codes 7 to 9 share one image, 10
	     * and 11 share another, and every code outside 1 to 11 shows the empty tile.
	     */
	    public void labirints(){
	   	    
		    
		    for(int i=0; i<X; i++)
		    	for(int j=0; j<Y; j++){
		    	
		    	if(laukumi[lvl][j][i]==1)lauk[i][j].setImageResource(R.drawable.brick);
		    	
		    	else if(laukumi[lvl][j][i]==2)lauk[i][j].setImageResource(R.drawable.stone);
		    	
		    	else if(laukumi[lvl][j][i]==3)lauk[i][j].setImageResource(R.drawable.grida);
		    	
		    	else if(laukumi[lvl][j][i]==4)lauk[i][j].setImageResource(R.drawable.trepe);
		    	
		    	else if(laukumi[lvl][j][i]==5)lauk[i][j].setImageResource(R.drawable.udens1);
		    	
		    	else if(laukumi[lvl][j][i]==6)lauk[i][j].setImageResource(R.drawable.udens2);
		    	
		    	else if(laukumi[lvl][j][i]==7)lauk[i][j].setImageResource(R.drawable.lade);
		    	
		    	else if(laukumi[lvl][j][i]==8)lauk[i][j].setImageResource(R.drawable.lade);
		    	
		    	else if(laukumi[lvl][j][i]==9)lauk[i][j].setImageResource(R.drawable.lade);
		    	
		    	else if(laukumi[lvl][j][i]==10)lauk[i][j].setImageResource(R.drawable.door);
		    	
		    	else if(laukumi[lvl][j][i]==11)lauk[i][j].setImageResource(R.drawable.door);
		    	
		    	else lauk[i][j].setImageResource(R.drawable.lauks);
		    	
		    }
				
	}
	
/**
 * Toggles DIG between 0 and 1. It rereads the stored value first, so a value of the wrong type
 * counts as 0 and becomes 1, and any non-zero value becomes 0.
 */
public void Cldig(View v){
    	
    	
	 try{
			Dig=sPref.getInt("DIG", 0);}
		catch(ClassCastException ex){
			
			 SharedPreferences.Editor editor = sPref.edit();
				editor.putInt("DIG", 0);
				editor.commit();
				Dig = 0;
			}
	 
	 if(Dig==0)Dig=1;
	 else Dig=0;
		
	 SharedPreferences.Editor editor = sPref.edit();
		editor.putInt("DIG", Dig);
		editor.commit();
		
		Checks();
		
		// The explanation dialog appears only when digging has just been switched on, and its OK
		// button only closes it.
		if(Dig!=0){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.rakt)
		       .setCancelable(false)
		       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                
		           }
		       });
		
		AlertDialog alert = builder.create();
		alert.show();
		}	
    	
    }
/**
 * Works like Cldig on the SHOT key, without a dialog.
 */
public void Clshoot(View v){
	
	try{
		Shot=sPref.getInt("SHOT", 0);}
	catch(ClassCastException ex){
		
		 SharedPreferences.Editor editor = sPref.edit();
			editor.putInt("SHOT", 0);
			editor.commit();
			Shot = 0;
		}
	 
	 if(Shot==0)Shot=1;
	 else Shot=0;
		
	 SharedPreferences.Editor editor = sPref.edit();
		editor.putInt("SHOT", Shot);
		editor.commit();
		
		Checks();
	
}

/**
 * Cycles 55 → 85 → 115 → 145 → 55. Any other value stays the same. The new value is saved by the
 * call to Checks, not here.
 */
public void Clspeed(View v){
	
	 
	 if(Atrums==atr4)Atrums = atr3;
	 else if(Atrums==atr3)Atrums = atr2;
	 else if(Atrums==atr2)Atrums = atr1;
	 else if(Atrums==atr1)Atrums = atr4;
		
		Checks();
}

/**
 * Indicators show the sel image for a non-zero flag and the fons image for zero. If Atrums matches
 * none of the four speeds, speedsel keeps its previous image, and that value is saved anyway.
 */
public void Checks(){
	
	try{
		Dig=sPref.getInt("DIG", 0);}
	catch(ClassCastException ex){
		
		 SharedPreferences.Editor editor = sPref.edit();
			editor.putInt("DIG", 0);
			editor.commit();
			Dig = 0;
		}
	
	try{
		Shot=sPref.getInt("SHOT", 0);}
	catch(ClassCastException ex){
		
		 SharedPreferences.Editor editor = sPref.edit();
			editor.putInt("SHOT", 0);
			editor.commit();
			Shot = 0;
		}
	
	if(Dig==0)digsel.setImageResource(R.drawable.fons);
	else digsel.setImageResource(R.drawable.sel);
	
	if(Shot==0)shootsel.setImageResource(R.drawable.fons);
	else shootsel.setImageResource(R.drawable.sel);
	
	if(Atrums==atr4)speedsel.setImageResource(R.drawable.cetri);
	else if(Atrums==atr3)speedsel.setImageResource(R.drawable.tris);
	else if(Atrums==atr2)speedsel.setImageResource(R.drawable.divi);
	else if(Atrums==atr1)speedsel.setImageResource(R.drawable.viens);
	
	SharedPreferences.Editor editor = sPref.edit();
	editor.putInt("ATRUMS", Atrums);
	editor.commit();
}

/**
 * Returns the SoundPool id of an asset, or -1 with a toast if the asset cannot be opened. The
 * descriptor is closed right after load.
 */
private int loadSound(String fileName) { 	//uzkrauju skanu
    
    AssetFileDescriptor afd;
    try {
        afd = assets.openFd(fileName);
    } catch (IOException e) {
        e.printStackTrace();
        Toast.makeText(this, "Couldn't load file '"+fileName+"'", Toast.LENGTH_SHORT).show();
        return -1;
    }
   
    int id = mSoundPool.load(afd, 1);
    try {
        afd.close();
    } catch (IOException e) {
        e.printStackTrace();
    }
    return id;
}

protected void playSound(int soundID) {
    // Ids of 0 or less, including the -1 failure result of loadSound, are ignored.
    if (soundID > 0) {
    	
        // Plays at volumes on both channels, at priority 1, with no loop and at normal rate.
        mSoundPool.play(soundID, volumes, volumes, 1, 0, 1.0f);
    }
}

/**
 * Maps MUZ to a music volume: 2 gives 0.2, 3 gives 0.05, 0 gives silence, and any other value,
 * including the default 1, gives full volume.
 */
public void skalumi(){
	muz = sPref.getInt(MUZ, 1);
	if(muz==2){
		volumem=0.2f;
		 mediaPlayer1.setVolume(volumem, volumem);}
	 else if(muz==3){
		volumem=0.05f;
		 mediaPlayer1.setVolume(volumem, volumem);}
	 else if(muz==0) {
		volumem=0;
		 mediaPlayer1.setVolume(volumem, volumem); }
	 else{ 
	 volumem=1;
	 mediaPlayer1.setVolume(volumem, volumem);  
	 }
	 
}

@Override
public void onBackPressed(){
	 mediaPlayer1.stop();
	super.onBackPressed();
	
}
	
@Override
public void onPause(){
   // Releasing and nulling the player here makes onResume build a new one. Any exception from stop
   // or release is caught, so super.onPause still runs.
   try
   {
                 mediaPlayer1.stop();
                 mediaPlayer1.release();
                 mediaPlayer1 = null;
    }
   catch(Exception e)
   {
            e.printStackTrace();
    }
  super.onPause();
}
    
@SuppressLint("NewApi")
@Override
protected void onResume() {
             super.onResume();

  // A player exists here either from onCreate or after onPause released the old one, so start
  // always has a player to act on.
  if(mediaPlayer1 == null)
  {
    mediaPlayer1 = MediaPlayer.create(this,R.raw.exciting_race_tune);
    mediaPlayer1.setLooping(true);
  }
      mediaPlayer1.start();
    // Applies the stored volume after start, so the new or recreated player uses the saved level.
    skalumi(); 
 }

@Override
protected void onDestroy() {
    mSoundPool.release();
    super.onDestroy();
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The menu key is consumed so no options menu opens; all other keys go to the default
    // handling.
    if (keyCode == KeyEvent.KEYCODE_MENU)
        return true;
    else
        return super.onKeyDown(keyCode, event);
}

@Override
public void colorChanged(String key, int color) {
	
}
    

}
