package calvetra.bogdanovs.klad2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eknxupbncykbxfyepw.AdController;
import com.startapp.android.publish.StartAppAd;

import java.io.IOException;

/**
 * Game screen that saves its high scores and progress in SharedPreferences, with one set of keys
 * per value of Game. It posts its loops on handler[0] and handler[1], and it must cancel them
 * before it finishes.
 */
public class Labirints extends ActionBarActivity implements View.OnTouchListener {

public int lades;
/**
 * One row per Game value and one column per rank, so NAME[Game][rek-1] is the name key for rank
 * rek from 1 to 5.
 */
public static final String[][] NAME={{"NAME1","NAME2","NAME3","NAME4","NAME5"},{"NAME21","NAME22","NAME23","NAME24","NAME25"},{"NAME31","NAME32","NAME33","NAME34","NAME35"},{"NAME41","NAME42","NAME43","NAME44","NAME45"}};
public static final String[] LEVEL={"LEVEL","LEVEL2","LEVEL3","LEVEL4"};
public static final String[] LADES={"LADES","LADES2","LADES3","LADES4"};
public static final String[] DZIVIBAS={"DZIVIBAS","DZIVIBAS2","DZIVIBAS3","DZIVIBAS4"};
public int Rekl;
public int Game=0;
/**
 * Dziv has one entry, so Dziv[Game] is only valid while Game is 0.
 */
public int[] Dziv={8};
public String vardi;
int lenght;
public float volumes;
int a;

AssetManager assets;
SoundPool mSoundPool;
public int leadbolt;
public int veids;
MediaPlayer mediaPlayer1;
SharedPreferences sPref;
private AdController ad;
private StartAppAd startAppAd = new StartAppAd(this);

public int[] highscore;

Runnable[] CilvKust;
Runnable[] Briesm;
Bitmap[] bkapj;
Bitmap[] briesmk;
Bitmap[] briesml;
Bitmap[] ckapj;
Bitmap[] cilvk;
Bitmap[] cilvl;
Bitmap[] exit;
Bitmap[] uguns;
Bitmap brica1;
Bitmap brica2;
Bitmap brica3;
Bitmap brick;
Bitmap brick11;
Bitmap brick12;
Bitmap brick21;
Bitmap brick22;
Bitmap brickl1;
Bitmap brickl2;
Bitmap brickr1;
Bitmap brickr2;
Bitmap door;
Bitmap door1;
Bitmap grida;
Bitmap key;
Bitmap lade;
Bitmap lauks;
Bitmap sauj1;
Bitmap stone;
Bitmap trepe;
Bitmap udens1;
Bitmap udens2;
Bitmap udens3;

/**
 * Returns -1 when the asset cannot be opened, and playSound ignores that value.
 */
private int loadSound(String fileName) {
    AssetFileDescriptor afd;
    try {
        afd = assets.openFd(fileName);
    } catch (IOException e) {
        e.printStackTrace();
        Toast.makeText(this, "Couldn't load file '" + fileName + "'", Toast.LENGTH_SHORT).show();
        return -1;
    }
    return mSoundPool.load(afd, 1);
}
/**
 * Only positive ids play, so a failed loadSound (-1) is silently skipped. The sound plays once at
 * priority 1.
 */
protected void playSound(int sound) {
    if (sound > 0)
        mSoundPool.play(sound, volumes, volumes, 1, 0, 0.0f);
}
Handler[] handler;

@Override
public void onPause() {
    // stop music
    try {
        // If mediaPlayer1 is already null, the exception is caught. Clearing it makes onResume
        // build a new looping player.
        mediaPlayer1.stop();
        mediaPlayer1 = null;
    } catch (Exception e) {
        e.printStackTrace();
    }
    if (Sauj!=null) handler[0].removeCallbacks(Sauj);
    Aptur();
    super.onPause();
}
public void jaunsrek(){
    AlertDialog.Builder alert = new AlertDialog.Builder(this);
    String teksts1=getBaseContext().getString(R.string.jauna);
    String teksts2=getBaseContext().getString(R.string.vieta);
    String teksts3;
    // rek is set by beigas to the rank from 1 to 5 that the new score earned.
    if (rek==1) teksts3=" 1 ";
    else if (rek==2) teksts3=" 2 ";
    else if (rek==3) teksts3=" 3 ";
    else if (rek==4) teksts3=" 4 ";
    else  teksts3="5";
    String teksts=teksts1+teksts3+teksts2;
    alert.setTitle(teksts);
    alert.setMessage(R.string.ieraksti_vardu);

    // Set an EditText view to get user input
    final EditText input = new EditText(this);
    alert.setView(input);

    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            vardi = input.getText().toString();
            // Names are cut to 8 characters before they are stored.
            lenght=vardi.length();
            if (lenght>8){
                vardi=vardi.substring(0, 8);
            }

            SharedPreferences.Editor ed= sPref.edit();
            // Writes into the slot that beigas cleared for this rank.
            ed.putString(NAME[Game][rek-1], vardi);
            ed.commit();

            if (Sauj!=null) handler[0].removeCallbacks(Sauj);
            Aptur();
            aptur();
            Bildesoff();
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK,returnIntent);
            finish();



        }
    });

    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            // Canceled.
            if (Sauj!=null) handler[0].removeCallbacks(Sauj);
            Aptur();
            if (CilvDzimst!=null) handler[0].removeCallbacks(CilvDzimst);
            aptur();
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK,returnIntent);
            finish();

        }
    });

    alert.show();
}
public void Bildesoff(){
    if (BildOff!=null) handler[0].removeCallbacks(BildOff);
    // Removing first keeps at most one BildOff pending.
    handler[0].postDelayed(BildOff, 300);
}
public void beigas(){
    // Ranks compare strictly, so a score equal to a stored one goes below it. For example, with
    // highscore {50,40,30,20,10} and lades 40, rek becomes 3.
    int punkt=lades;
    rek=0;
    if (punkt>highscore[0]) rek=1;
    else if (punkt>highscore[1]) rek=2;
    else if (punkt>highscore[2]) rek=3;
    else if (punkt>highscore[3]) rek=4;
    else if (punkt>highscore[4]) rek=5;

    if (rek!=0){
        vardi=sPref.getString(NAME[Game][rek-1], "-----");
        SharedPreferences.Editor ed= sPref.edit();
        if (rek!=5){
            // Moves ranks rek to 4 down by one, bottom first, so no entry is overwritten before it
            // is copied. The old rank 5 is dropped. For rek 3, index 3 goes to 4, then index 2
            // goes to 3. For rek 5 nothing moves and the old fifth entry is replaced.
            for (int i=rek-1; i<4; i++){
                String vv=sPref.getString(NAME[Game][rek+2-i], "-----");
                int vr=sPref.getInt(HIGHSCORE[Game][rek+2-i], 0);
                ed.putInt(HIGHSCORE[Game][rek+3-i], vr);
                ed.commit();

                ed.putString(NAME[Game][rek+3-i], vv);
                ed.commit();
            }
        }
        ed.putInt(HIGHSCORE[Game][rek-1], punkt);
        ed.commit();
        jaunsrek();
    }
    else {
    SharedPreferences.Editor ed= sPref.edit();
    ed.putInt(LEVEL[Game],0);
    ed.commit();
    ed.putInt(LADES[Game],0);
    ed.commit();
    ed.putInt(DZIVIBAS[Game],Dziv[Game]);
    ed.commit();
    //Izdzeš handlerus
        if (Sauj!=null) handler[0].removeCallbacks(Sauj);
        if (CilvKust[3]!=null) handler[0].removeCallbacks(CilvKust[3]);
        if (Briesm[0]!=null) handler[1].removeCallbacks(Briesm[0]);
        if (Briesm[1]!=null) handler[1].removeCallbacks(Briesm[1]);
        if (CilvDzimst!=null) handler[0].removeCallbacks(CilvDzimst);
    aptur();
    Aptur();
    Bildesoff();


    Intent returnIntent = new Intent();
    setResult(Activity.RESULT_OK,returnIntent);
    finish();}


}
/**
 * Rank earned by the last score: 1 to 5, or 0 when no record was made.
 */
int rek;
@Override
@SuppressLint("NewApi")
protected void onResume() {
    super.onResume();
    if (mediaPlayer1 == null) {
        // A fresh player means the loops may still be queued, so they are cleared before being
        // posted again.
        if (Sauj != null) handler[0].removeCallbacks(Sauj);
        if (CilvKust[3]!=null) handler[0].removeCallbacks(CilvKust[3]);
        mediaPlayer1 = MediaPlayer.create(this, R.raw.exciting_race_tune);
        mediaPlayer1.setLooping(true);
    }
    mediaPlayer1.start();
    skalumi();
    Aptur();
    // Each loop is removed before it is posted, so resuming twice never runs it twice.
    if (Sauj!=null) handler[0].removeCallbacks(Sauj);
    handler[0].post(Sauj);
    if (CilvKust[3]!=null) handler[0].removeCallbacks(CilvKust[3]);
    handler[0].post(CilvKust[3]);


}

/**
 * Cancels all four CilvKust loops on handler[0]. It leaves Sauj, CilvDzimst, Briesm and BildOff
 * alone.
 */
public void Aptur(){
    if (CilvKust[3]!=null) handler[0].removeCallbacks(CilvKust[3]);
    if (CilvKust[0]!=null) handler[0].removeCallbacks(CilvKust[0]);
    if (CilvKust[1]!=null) handler[0].removeCallbacks(CilvKust[1]);
    if (CilvKust[2]!=null) handler[0].removeCallbacks(CilvKust[2]);
}



Runnable BildOff;
Runnable CilvDzimst;
Runnable Sauj;
ImageView dzojst;
public int dzojstX;
public int dzojstY;
public int dzojstIR;
public int pl;
ImageView saujk;
public int saujkX;
public int saujkY;
public int saujkIR;
ImageView saujl;
public int saujlX;
public int saujlY;
public int saujlIR;
ImageView augsa1;
public int augsa1X;
public int augsa1Y;
public int augsa1IR;
ImageView augsa2;
public int augsa2X;
public int augsa2Y;
public int augsa2IR;
ImageView leja1;
public int leja1X;
public int leja1Y;
public int leja1IR;
ImageView leja2;
public int leja2X;
public int leja2Y;
public int leja2IR;
ImageView kreisi1;
public int kreisi1X;
public int kreisi1Y;
public int kreisi1IR;
ImageView kreisi2;
public int kreisi2X;
public int kreisi2Y;
public int kreisi2IR;
ImageView labi1;
public int labi1X;
public int labi1Y;
public int labi1IR;
ImageView labi2;
public int labi2X;
public int labi2Y;
public int labi2IR;
RelativeLayout.LayoutParams params;

/**
 * Shows only the controls whose IR flag is non-zero and places them by margins. The joystick is
 * 2*pl square and the other buttons are pl square. Only the joystick gets this activity as its
 * touch listener.
 */
public void pogas(){
    if (dzojstIR!=0){
        dzojst.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) dzojst.getLayoutParams();
        params.width=(int) pl*2;
        params.height=(int) pl*2;
        params.leftMargin=dzojstX;
        params.topMargin=dzojstY;
        dzojst.setLayoutParams(params);
        dzojst.setVisibility(View.VISIBLE);
        dzojst.setEnabled(true);
        dzojst.setOnTouchListener((android.view.View.OnTouchListener) this);
    }
    if (saujkIR!=0){
        saujk.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) saujk.getLayoutParams();
        params.width=(int) pl;
        params.height=(int) pl;
        params.leftMargin=saujkX;
        params.topMargin=saujkY;
        saujk.setLayoutParams(params);
        saujk.setVisibility(View.VISIBLE);
    }
    if (saujlIR!=0){
        saujl.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) saujl.getLayoutParams();
        params.width=(int) pl;
        params.height=(int) pl;
        params.leftMargin=saujlX;
        params.topMargin=saujlY;
        saujl.setLayoutParams(params);
        saujl.setVisibility(View.VISIBLE);
    }
    if (augsa1IR!=0){
        augsa1.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) augsa1.getLayoutParams();
        params.width=(int) pl;
        params.height=(int) pl;
        params.leftMargin=augsa1X;
        params.topMargin=augsa1Y;
        augsa1.setLayoutParams(params);
        augsa1.setVisibility(View.VISIBLE);
    }
    if (augsa2IR!=0){
        augsa2.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) augsa2.getLayoutParams();
        params.width=(int) pl;
        params.height=(int) pl;
        params.leftMargin=augsa2X;
        params.topMargin=augsa2Y;
        augsa2.setLayoutParams(params);
        augsa2.setVisibility(View.VISIBLE);
    }
    if (leja1IR!=0){
        leja1.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) leja1.getLayoutParams();
        params.width=(int) pl;
        params.height=(int) pl;
        params.leftMargin=leja1X;
        params.topMargin=leja1Y;
        leja1.setLayoutParams(params);
        leja1.setVisibility(View.VISIBLE);
    }
    if (leja2IR!=0){
        leja2.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) leja2.getLayoutParams();
        params.width=(int) pl;
        params.height=(int) pl;
        params.leftMargin=leja2X;
        params.topMargin=leja2Y;
        leja2.setLayoutParams(params);
        leja2.setVisibility(View.VISIBLE);
    }
    if (kreisi1IR!=0){
        kreisi1.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) kreisi1.getLayoutParams();
        params.width=(int) pl;
        params.height=(int) pl;
        params.leftMargin=kreisi1X;
        params.topMargin=kreisi1Y;
        kreisi1.setLayoutParams(params);
        kreisi1.setVisibility(View.VISIBLE);
    }
    if (kreisi2IR!=0){
        kreisi2.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) kreisi2.getLayoutParams();
        params.width=(int) pl;
        params.height=(int) pl;
        params.leftMargin=kreisi2X;
        params.topMargin=kreisi2Y;
        kreisi2.setLayoutParams(params);
        kreisi2.setVisibility(View.VISIBLE);
    }
    if (labi1IR!=0){
        labi1.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) labi1.getLayoutParams();
        params.width=(int) pl;
        params.height=(int) pl;
        params.leftMargin=labi1X;
        params.topMargin=labi1Y;
        labi1.setLayoutParams(params);
        labi1.setVisibility(View.VISIBLE);
    }
    if (labi2IR!=0){
        labi2.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) labi2.getLayoutParams();
        params.width=(int) pl;
        params.height=(int) pl;
        params.leftMargin=labi2X;
        params.topMargin=labi2Y;
        labi2.setLayoutParams(params);
        labi2.setVisibility(View.VISIBLE);
    }

}

@SuppressWarnings("deprecation")
public void Reklama(){
    // On SDK 14 and below, every call closes the screen and shows startAppAd.
    if(Build.VERSION.SDK_INT > 14) {
        // veids alternates between 0 and 1 and is stored under VEIDS. A call made at 0 takes this
        // branch, and the next call takes the else branch and resets it. Any other stored value
        // also resets to 0.
        if (veids>=0 && veids<1) {
            veids=veids+1;
            SharedPreferences.Editor ed= sPref.edit();
            ed.putInt("VEIDS", veids);
            ed.commit();

            if (Rekl==1){
                Intent returnIntent = new Intent();
                // The extra result 1 marks an exit through this path. The exits in beigas and
                // jaunsrek set no extra.
                returnIntent.putExtra("result",1);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
                startAppAd.showAd();
                startAppAd.loadAd();
            }
            else {
                // Flips LEADBOLT between 0 and 1 on each call that reaches here.
                if (leadbolt == 0) {
                    leadbolt = 1;
                } else {
                    leadbolt = 0;
                }
                SharedPreferences.Editor ed1 = sPref.edit();
                ed1.putInt("LEADBOLT", leadbolt);
                ed1.commit();
                ad.loadAd();
            }

        }
        else{
            veids=0;
            SharedPreferences.Editor ed= sPref.edit();
            ed.putInt("VEIDS",veids);
            ed.commit();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result",1);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
                startAppAd.showAd();
                startAppAd.loadAd();


        }
    }
    else {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result",1);
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
        startAppAd.showAd();
        startAppAd.loadAd();
    }
}

public void BildesOff(){
    // Expects each of these arrays to exist with at least 4 entries, and exit to have 7. Null
    // entries are skipped.
    for (int x=0; x<4; x++) {
        if (bkapj[x] != null) bkapj[x].recycle();
        if (briesmk[x] != null) briesmk[x].recycle();
        if (briesml[x] != null) briesml[x].recycle();
        if (ckapj[x] != null) ckapj[x].recycle();
        if (cilvk[x] != null) cilvk[x].recycle();
        if (cilvl[x] != null) cilvl[x].recycle();
    }
    for (int x=0; x<7; x++) {
        if (exit[x] != null ) exit[x].recycle();
    }
    for (int x=0; x<4; x++) {
        if (uguns[x] != null) uguns[x].recycle();
    }



    // Recycled bitmaps cannot be drawn again, so this must only run after the drawing loops have
    // stopped.
    if (brick != null) brick.recycle();
    if (brick11!=null) brick11.recycle();
    if (brick12!=null) brick12.recycle();
    if (brick21!=null) brick21.recycle();
    if (brick22!=null) brick22.recycle();
    if (brickl1!=null) brickl1.recycle();
    if (brickl2!=null) brickl2.recycle();
    if (brickr1!=null) brickr1.recycle();
    if (brickr2!=null) brickr2.recycle();
    if (brica1!=null) brica1.recycle();
    if (brica2!=null) brica2.recycle();
    if (brica3!=null) brica3.recycle();
    if (stone!=null) stone.recycle();
    if (door!=null) door.recycle();
    if (door1!=null) door1.recycle();
    if (grida!=null) grida.recycle();
    if (key!=null) key.recycle();
    if (trepe!=null) trepe.recycle();
    if (sauj1!=null) sauj1.recycle();
    if (udens1!=null) udens1.recycle();
    if (lauks!=null) lauks.recycle();
    if (lade!=null) lade.recycle();
    if (udens2!=null) udens2.recycle();
    if (udens3!=null) udens3.recycle();
}

}
