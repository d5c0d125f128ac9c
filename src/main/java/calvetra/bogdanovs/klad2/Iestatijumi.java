/*
 * Shows the game's settings screen. It reads the sound level, music level and background colour
 * from the default shared preferences. It draws level 1 of the maze from Foni.laukumi as a
 * backdrop on a 32 by 22 grid of image views, then lays the option buttons over it, sized from one
 * grid cell. The sound and music buttons each cycle a level through 1, 2, 3, 0, save it at once
 * and redraw its indicator through SoundBild or MuzBild, while the colour button opens a
 * ColorPicker whose callback colorChanged saves the colour. The looping music player is created in
 * onCreate, started in onResume and released in onPause, so skalumi reapplies the saved music
 * volume on each resume.
 */
package calvetra.bogdanovs.klad2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;

/**
 * Implements ColorPicker.OnColorChangedListener so the picker opened in ClColor can report its
 * result back through colorChanged.
 */
public class Iestatijumi extends ActionBarActivity implements ColorPicker.OnColorChangedListener{
	
	RelativeLayout laukums2;
	
	ImageButton vadiba;
	ImageButton vadizvele;
	ImageButton skana;
	ImageButton muzika;
	ImageButton fonizv;
	ImageButton cheats;
	
	ImageView iwsound;
	ImageView iwmuz;
	ImageView iwfons;
	Context mContext;
	MediaPlayer mediaPlayer1;
	int lvl = 1;
	
	Activity activity;
	SharedPreferences.Editor ed;
	
	SoundPool mSoundPool;
	AssetManager assets;
	int atslegaSound;
	/**
	 * All three keys live in one preferences file; MUZ and SOUND hold a level where 1 is full, 2
	 * and 3 are quieter and 0 is silent, while FONS holds a packed colour int.
	 */
	public static final String MUZ = "MUZ";	//  muzikas skaņas līmenis
	public static final String SOUND = "SOUND";	// visu skaņu līmenis
	public static final String FONS = "FONS";	// spēles fona krāsa
	
	/**
	 * muz and sound mirror the saved levels, and volumem and volumes are the matching gains 1,
	 * 0.2, 0.05 or 0 passed to MediaPlayer and SoundPool.
	 */
	public int muz;
	public int sound;
	public int fons;
	public float volumem;
	public float volumes;
	SharedPreferences sPref;
// nodefinē spēles laukuma izmērus, satur arī izvēles ekrāna informāciju	
public  int[][][] laukumi = Foni.laukumi;

	/**
	 * X by Y is the grid size in cells; W and H are overwritten in onCreate with the pixel size of
	 * one cell.
	 */
	public int X=32;
	public int Y=22;
	public int W=20;
	public int L=25;
	public int H=25;
	public int A=5;
	/**
	 * The array is sized from X and Y when the activity object is built, so X and Y must not grow
	 * after that.
	 */
	ImageView[][] lauk = new ImageView[X][Y];
	RelativeLayout.LayoutParams params;
	public static float konstante;
	public static float konstantey;
	final int MAX_STREAMS = 4;
	public int WD;
	protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// uzstāda skaņu datu struktūru palaidei ar 4 izejas
		mSoundPool = new SoundPool(MAX_STREAMS,AudioManager.STREAM_MUSIC,0);
		assets = this.getAssets();
// uzstāda parādīšanu pilnā ekrānā	
getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
//uzkrauj labirinta zīmēšanas klēti
setContentView(R.layout.iestatijumi);
activity = this;
// nodraiv datu bāzes apmaiņu ar saglabātajiem iestatījumiem
sPref = getSharedPreferences((String) null, MODE_PRIVATE);
// getInt throws ClassCastException when the key holds a value of another type; the catch
// overwrites it with int 1 so the later reads succeed, and MUZ and FONS are repaired the same way.
try {
	sPref.getInt(SOUND, 0);
} catch (ClassCastException e) {
		SharedPreferences.Editor editor=sPref.edit();
		editor.putInt(SOUND,1);
		editor.commit();
    sPref.getInt(SOUND, 0);
}
// With nothing saved the level defaults to 1, full volume.
sound= sPref.getInt(SOUND, 1);
sPref = getSharedPreferences((String) null, MODE_PRIVATE);
try {
	sPref.getInt(MUZ, 0);
} catch (ClassCastException e) {
		SharedPreferences.Editor editor=sPref.edit();
		editor.putInt(MUZ,1);
		editor.commit();
    sPref.getInt(MUZ, 0);
}

sPref = getSharedPreferences((String) null, MODE_PRIVATE);
try {
	sPref.getInt(FONS, 0);
} catch (ClassCastException e) {
		SharedPreferences.Editor editor=sPref.edit();
		editor.putInt(FONS,1);
		editor.commit();
    sPref.getInt(FONS, 0);
}
// With no saved colour the pale green default is used, and the colour indicator below is painted
// with it.
fons = sPref.getInt(FONS, (Color.parseColor("#d1ffd1")));
// A failed load leaves -1 here, which playSound then skips.
atslegaSound = loadSound("atslega.mp3");
vadizvele=(ImageButton)findViewById(R.id.vadizvele);
skana=(ImageButton)findViewById(R.id.skanas);
muzika=(ImageButton)findViewById(R.id.muzika);
fonizv=(ImageButton)findViewById(R.id.fonizv);
iwsound=(ImageView)findViewById(R.id.iwsound);
iwmuz=(ImageView)findViewById(R.id.iwmuz);
iwfons=(ImageView)findViewById(R.id.iwfons);
cheats=(ImageButton)findViewById(R.id.iwcheats);
iwfons.setBackgroundColor(fons);
// aprēķina ekrāna izmēru balstoties uz displeja izmēru pēc iespējas optimizējot izmēŗus.
RelativeLayout laukums2 = (RelativeLayout) findViewById(R.id.laukums2);
//---get the current display info---
WindowManager wm = getWindowManager();
Display d = wm.getDefaultDisplay();

//---get the height and width of the screen---
DisplayMetrics metricsB = new DisplayMetrics();
d.getMetrics(metricsB);
// Integer division before the float conversion, so the factor moves in whole steps: 1080 px wide
// gives 1080/400 = 2. Below 400 px it would be 0, hence the floor of 1.
konstante = metricsB.widthPixels/400;
if(konstante<1)konstante=1;
if(metricsB.heightPixels < 400)konstantey=0.5f;
else konstantey=1;
// Cells are whole pixels, so the screen is rarely filled exactly: a 1920 by 1080 screen gives W =
// 1920/32 = 60 and H = 1080/22 = 49, which leaves 2 spare pixel rows.
H = metricsB.heightPixels/Y;
W = metricsB.widthPixels/X;


// Each cell is added at 20 by 20 and then resized to W by H, and the margin term centres the grid;
// in the 1920 by 1080 case the left margin is 60x and the top margin is 49y + (1080 - 1078)/2 =
// 49y + 1.
for(int x=0;x<X;x++){for(int y=0;y<Y;y++){
		lauk[x][y] = new ImageView(this);
		lauk[x][y].setLayoutParams(new RelativeLayout.LayoutParams(20,20));
		laukums2.addView(lauk[x][y]);
		lauk[x][y].setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) lauk[x][y].getLayoutParams();
		params.width =W;
		params.height =H;
		params.leftMargin = (W)*x+(metricsB.widthPixels-(W)*(X))/2;
		params.topMargin = (H)*y+(metricsB.heightPixels-(H*Y))/2;
		lauk[x][y].setLayoutParams(params);
		lauk[x][y].setImageResource(R.drawable.lauks);
	
	}}
// Must follow the grid loop, because it replaces the plain tile on the cells created there.
labirints();
// pielāgo vadības/skaņu/muzikas pogas ekrāna izmēriem
vadizvele.setScaleType(ScaleType.FIT_XY);
params = (RelativeLayout.LayoutParams) vadizvele.getLayoutParams();
params.width =W*17;
params.height =(H)*3;
vadizvele.setLayoutParams(params);
vadizvele.bringToFront();

fonizv.setScaleType(ScaleType.FIT_XY);
params = (RelativeLayout.LayoutParams) fonizv.getLayoutParams();
params.width =W*17;
params.height =(H)*3;
fonizv.setLayoutParams(params);
fonizv.bringToFront();

iwfons.setScaleType(ScaleType.FIT_XY);
params = (RelativeLayout.LayoutParams) iwfons.getLayoutParams();
params.width =W*3;
params.height =(H)*3;
iwfons.setLayoutParams(params);
iwfons.bringToFront();

muzika.setScaleType(ScaleType.FIT_XY);
params = (RelativeLayout.LayoutParams) muzika.getLayoutParams();
params.width =W*17;
params.height =(H)*3;
muzika.setLayoutParams(params);
muzika.bringToFront();

skana.setScaleType(ScaleType.FIT_XY);
params = (RelativeLayout.LayoutParams) skana.getLayoutParams();
params.width =W*17;
params.height =(H)*3;
skana.setLayoutParams(params);
skana.bringToFront();

iwsound.setScaleType(ScaleType.FIT_XY);
params = (RelativeLayout.LayoutParams) iwsound.getLayoutParams();
params.width =W*3;
params.height =(H)*3;
iwsound.setLayoutParams(params);
iwsound.bringToFront();

iwmuz.setScaleType(ScaleType.FIT_XY);
params = (RelativeLayout.LayoutParams) iwmuz.getLayoutParams();
params.width =W*3;
params.height =(H)*3;
iwmuz.setLayoutParams(params);
iwmuz.bringToFront();

cheats.setScaleType(ScaleType.FIT_XY);
params = (RelativeLayout.LayoutParams) cheats.getLayoutParams();
params.width =W*17;
params.height =(H)*3;
cheats.setLayoutParams(params);
cheats.bringToFront();

// Only the first character of the val string is used, and it must be a digit or parseInt throws; 2
// and 3 pick their own drawable sets and any other digit falls back to the third set.
int val=Integer.parseInt(getBaseContext().getString(R.string.val).substring(0, 1));
if(val==2){vadizvele.setImageResource(R.drawable.vadiba);skana.setImageResource(R.drawable.skanas);muzika.setImageResource(R.drawable.muzika);
fonizv.setImageResource(R.drawable.fonslv);
cheats.setImageResource(R.drawable.cheatslv);
}else
if(val==3){vadizvele.setImageResource(R.drawable.upravlenije);skana.setImageResource(R.drawable.zvuki);muzika.setImageResource(R.drawable.muzicru);
fonizv.setImageResource(R.drawable.fonsru);
cheats.setImageResource(R.drawable.cheatsru);
}
else{vadizvele.setImageResource(R.drawable.controls);skana.setImageResource(R.drawable.sounds);muzika.setImageResource(R.drawable.muzic);
fonizv.setImageResource(R.drawable.fonsen);
cheats.setImageResource(R.drawable.cheatsen);
}
// Created but not started here; onResume starts it.
mediaPlayer1= MediaPlayer.create(this, R.raw.exciting_race_tune);
mediaPlayer1.setLooping(true);
// skalumi loads muz from preferences, so it must run before MuzBild draws the music indicator.
skalumi();
MuzBild();
SoundBild();
}
/**
 * Reads the table as [lvl][y][x], row first, while lauk is indexed [x][y]; codes 7 to 9 share one
 * image, as do 10 and 11, and any code outside 1 to 11 shows the plain lauks tile.
 */
public void labirints(){
// Uzbūvē pašu labirintu bāzējoties uz datu tabulu
	for(int x=0;x<X;x++){for(int y=0;y<Y;y++){
		if(laukumi[lvl][y][x]==1)lauk[x][y].setImageResource(R.drawable.brick);else
			if(laukumi[lvl][y][x]==2)lauk[x][y].setImageResource(R.drawable.stone);else
				if(laukumi[lvl][y][x]==3)lauk[x][y].setImageResource(R.drawable.grida);else
					if(laukumi[lvl][y][x]==4)lauk[x][y].setImageResource(R.drawable.trepe);else
						if(laukumi[lvl][y][x]==5)lauk[x][y].setImageResource(R.drawable.udens1);else
							if(laukumi[lvl][y][x]==6)lauk[x][y].setImageResource(R.drawable.udens2);else
								if(laukumi[lvl][y][x]==7)lauk[x][y].setImageResource(R.drawable.lade);else
									if(laukumi[lvl][y][x]==8)lauk[x][y].setImageResource(R.drawable.lade);else
										if(laukumi[lvl][y][x]==9)lauk[x][y].setImageResource(R.drawable.lade);else
											if(laukumi[lvl][y][x]==10)lauk[x][y].setImageResource(R.drawable.door);else
												if(laukumi[lvl][y][x]==11)lauk[x][y].setImageResource(R.drawable.door);
							else lauk[x][y].setImageResource(R.drawable.lauks);

		}}


	
}
/**
 * Takes a View, the form of a click handler, and opens the Controls screen on top of this one.
 */
public void Clvad(View v){
	  Intent intent= new Intent(this, Controls.class);
	  startActivity(intent); 
}
public void ClColor(View v){
	// Opens with the current fons as the starting colour; the chosen colour arrives later in
	// colorChanged.
	new ColorPicker(activity, this,"",fons, this.getResources().getColor(R.color.Gaisizals)).show();
} 
public void colorChanged(String key, int color)
{
	// Saved at once with commit and shown on the indicator, so the choice survives leaving the
	// screen.
	fons = color;	
	ed=sPref.edit();
	ed.putInt(FONS,fons);
	ed.commit();
	iwfons.setBackgroundColor(fons);
}
public void Clskan(View v){
            // Re-reads the stored level instead of trusting the field, then advances 1 to 2 to 3
            // to 0 to 1, and any unexpected value restarts at 1; from level 3 the new level is 0
            // with volume 0, so the confirming sound plays silently.
            sound= sPref.getInt(SOUND, 1);
		ed=sPref.edit();
            if(sound==1)
            {
                sound=2;
                volumes=0.2f;
                ed.putInt(SOUND,sound);
		ed.commit();
            playSound(atslegaSound);
            }else if(sound==2)
            {
                sound=3;
                volumes=0.05f;
                ed.putInt(SOUND,sound);
		ed.commit();
            playSound(atslegaSound);
            }else if(sound==3)
            {
                sound=0;
                volumes=0;
                ed.putInt(SOUND,sound);
		ed.commit();
            playSound(atslegaSound);
            }else
            {
                sound=1;
                volumes=1f;
                ed.putInt(SOUND,sound);
		ed.commit();
            playSound(atslegaSound);
            }
            SoundBild();
}
public void Clmuz(View v){
     // Same cycle as Clskan but for music, and the new volume is applied straight to the playing
     // MediaPlayer.
     muz= sPref.getInt(MUZ, 1);
     
	ed=sPref.edit();

            if(muz==1)
            {
                muz=2;
                volumem=0.2f;
		ed.putInt(MUZ,muz);
		ed.commit();
            mediaPlayer1.setVolume(volumem, volumem);   
            }else if(muz==2)
            {
                muz=3;
                volumem=0.05f;
		ed.putInt(MUZ,muz);
		ed.commit();
            mediaPlayer1.setVolume(volumem, volumem);   
            }else if(muz==3)
            {
                muz=0;
                volumem=0;
		ed.putInt(MUZ,muz);
		ed.commit();
            mediaPlayer1.setVolume(volumem, volumem);   
            }else
            {
                muz=1;
                volumem=1f;
		ed.putInt(MUZ,muz);
		ed.commit();
            mediaPlayer1.setVolume(volumem, volumem);   
            }
            MuzBild();   
}
/**
 * Maps a level to its indicator image; levels 1, 2 and 3 have their own images and any other value
 * shows the muted one.
 */
public void MuzBild(){
                if(muz==1)
                    iwmuz.setImageResource(R.drawable.sound100);
                else
                if(muz==2)
                    iwmuz.setImageResource(R.drawable.sound60);
                else
                if(muz==3)
                    iwmuz.setImageResource(R.drawable.sound25);
                else
                    iwmuz.setImageResource(R.drawable.soundo00);
            
        }
/**
 * Same mapping as MuzBild, for the sound level and its indicator.
 */
public void SoundBild(){
                if(sound==1)
                    iwsound.setImageResource(R.drawable.sound100);
                else
                if(sound==2)
                    iwsound.setImageResource(R.drawable.sound60);
                else
                if(sound==3)
                    iwsound.setImageResource(R.drawable.sound25);
                else
                    iwsound.setImageResource(R.drawable.soundo00);
            
        }
/**
 * Turns the saved music level into a player volume without changing the level; any value other
 * than 2, 3 or 0 means full volume.
 */
public void skalumi(){
    muz= sPref.getInt(MUZ, 1);
    if(muz==2)
        {
            volumem=0.2f;
            mediaPlayer1.setVolume(volumem, volumem);    
        }else
        if(muz==3)
        {
            volumem=0.05f;
            mediaPlayer1.setVolume(volumem, volumem);                
        }else
        if(muz==0)
        {
            volumem=0;
            mediaPlayer1.setVolume(volumem, volumem);    
        }else
        {
            volumem=1f;
            mediaPlayer1.setVolume(volumem, volumem);           
        }
} 
/**
 * Opens the Cheats screen, in the same way Clvad opens Controls.
 */
public void Clcheat(View v){
	  Intent intent= new Intent(this, Cheats.class);
	  startActivity(intent); 
}
//uzkrauj skaņu failu no pievienotajiem
private int loadSound(String filename) {
    // On a missing asset it logs, shows a toast and returns -1 rather than throwing, so onCreate
    // carries on without the sound.
    AssetFileDescriptor afd;
    try {
        // will throw IOException if the file is not found
        afd = assets.openFd(filename);
    } catch (IOException e) {
        e.printStackTrace();
        Toast.makeText(this, "Couldn't load file '" + filename+"'", Toast.LENGTH_SHORT).show();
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
  // The guard skips the -1 returned by a failed loadSound.
  if (soundID > 0) {
      // Same volume on both channels, priority 1, no loop, and normal playback rate 1.
      mSoundPool.play(soundID, volumes, volumes, 1, 0, 1);
  }
}
public void onBackPressed() {
// Stops the music before the screen finishes.
mediaPlayer1.stop();
super.onBackPressed();
}

public void onPause() {
	// Releases the player whenever the screen leaves the foreground and nulls the field, which
	// tells onResume to build a new one; any exception is logged so super.onPause still runs.
	try{
		mediaPlayer1.stop();
		mediaPlayer1.release();
	    mediaPlayer1 = null;
	}
	catch(Exception e){e.printStackTrace();}
	super.onPause();
	}
@SuppressLint("NewApi")
protected void onResume() {
	super.onResume();
	// Either the player from onCreate or a fresh one is started here, and skalumi then reapplies
	// the saved volume to it.
	if(mediaPlayer1==null)
	{
		mediaPlayer1= MediaPlayer.create(this, R.raw.exciting_race_tune);
		mediaPlayer1.setLooping(true);}
		mediaPlayer1.start();
		skalumi();
}
protected void onDestroy() {
	// Frees the SoundPool holding the loaded key sound.
	mSoundPool.release();
	super.onDestroy();
}
public boolean onKeyDown(int keyCode, KeyEvent event) {
	 // Consumes the menu key by reporting it as handled; every other key goes to the default
	 // handling.
	 if (keyCode == KeyEvent.KEYCODE_MENU) {
	  return true;
	 }

	 return super.onKeyDown(keyCode, event);
	}
}
