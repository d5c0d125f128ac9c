package calvetra.bogdanovs.klad2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adsdk.AdController;
import com.adsdk.AdListener;

/**
 * Maze game screen. Game selects one of four save slots, vad selects one of the layouts 0 to 4,
 * and all timed play runs as Runnables posted on the handler array.
 */
public class Labirints extends ActionBarActivity implements View.OnTouchListener {
    /**
     * Each key array has one entry per save slot and is indexed by Game, so Game must stay within
     * 0..3. Renaming an entry orphans values already stored under the old name.
     */
    public static final String LADESSAVE[] = {"LADESSAVE", "LADESSAVE2", "LADESSAVE3", "LADESSAVE4"};
    public static final String LADESSAVEL[] = {"LADESSAVEL", "LADESSAVEL2", "LADESSAVEL3", "LADESSAVEL4"};
    public static final String CILVEKSX[] = {"CILVEKSX", "CILVEKSX2", "CILVEKSX3", "CILVEKSX4"};
    public static final String CILVEKSY[] = {"CILVEKSY", "CILVEKSY2", "CILVEKSY3", "CILVEKSY4"};
    public static final String BRIESM1X[] = {"BRIESM1X", "BRIESM1X2", "BRIESM1X3", "BRIESM1X4"};
    public static final String BRIESM2X[] = {"BRIESM2X", "BRIESM2X2", "BRIESM2X3", "BRIESM2X4"};
    public static final String BRIESM1Y[] = {"BRIESM1Y", "BRIESM1Y2", "BRIESM1Y3", "BRIESM1Y4"};
    public static final String BRIESM2Y[] = {"BRIESM2Y", "BRIESM2Y2", "BRIESM2Y3", "BRIESM2Y4"};
    public static final String FINALSSAVE[] = {"FINALSSAVE", "FINALSSAVE2", "FINALSSAVE3", "FINALSSAVE4"};
    public static final String ATSLEGAIR[] = {"ATSLEGAIR", "ATSLEGAIR2", "ATSLEGAIR3", "ATSLEGAIR4"};
    public static final String LADESLVL[] = {"LADESLVL", "LADESLVL2", "LADESLVL3", "LADESLVL4"};
    public static final String NAME[][] = {{"NAME1", "NAME2", "NAME3", "NAME4", "NAME5"},
            {"NAME21", "NAME22", "NAME23", "NAME24", "NAME25"},
            {"NAME31", "NAME32", "NAME33", "NAME34", "NAME35"},
            {"NAME41", "NAME42", "NAME43", "NAME44", "NAME45"}};
    public static final String LEVELSAVE[] = {"LEVELSAVE", "LEVELSAVE2", "LEVELSAVE3", "LEVELSAVE4"};
    public static final String LEVEL[] = {"LEVEL", "LEVEL2", "LEVEL3", "LEVEL4"};
    public static final String LADES[] = {"LADES", "LADES2", "LADES3", "LADES4"};
    public static final String DZIVIBAS[] = {"DZIVIBAS", "DZIVIBAS2", "DZIVIBAS3", "DZIVIBAS4"};
    public static final String DZIVIBASAVE[] = {"DZIVIBASAVE", "DZIVIBASAVE2", "DZIVIBASAVE3", "DZIVIBASSAVE4"};
    public static final String FINALS[] = {"FINALS", "FINALS2", "FINALS3", "FINALS4"};
    public static final String SAVE[] = {"SAVE1", "SAVE2", "SAVE3", "SAVE4"};
    /**
     * Per-slot, per-cell preference keys, filled in onCreate for the current Game only.
     */
    public static final String LAUKUMI[][][];
    int a;
    int F;
    public int BK;
    public int anima;

    ImageView cilveks;

    public int AtslIR;
    float BMX;
    float BMY;
    AssetManager assets;
    ImageView augsa1;
    public int augsa1IR;
    public int augsa1X;
    public int augsa1Y;
    ImageView augsa2;
    public int augsa2IR;
    public int augsa2X;
    public int augsa2Y;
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
    float burti;
    public int cilvIr;
    Bitmap door;
    Bitmap door1;
    ImageView dzivibadesmiti;
    ImageView dzivibaiw;
    ImageView dzivibasimti;
    ImageView dzivibavieni;
    ImageView dzojst;
    public int dzojstIR;
    public int dzojstX;
    public int dzojstY;
    ImageView dzojstiks;
    int finals;
    Bitmap grida;
    ImageView ivsave;
    public int k;
    public int kH;
    public int kH1;
    public int kV;
    public int kV1;
    Bitmap key;
    ImageView kreisi1;
    public int kreisi1IR;
    public int kreisi1X;
    public int kreisi1Y;
    ImageView kreisi2;
    public int kreisi2IR;
    public int kreisi2X;
    public int kreisi2Y;
    public int l;
    ImageView labi1;
    public int labi1IR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is measured without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Every call in this class passes the same name and mode, so each one returns the same
        // preference store.
        sPref = getSharedPreferences(null, 0);
        // getInt throws ClassCastException when a value of another type is stored under the key.
        // The catch overwrites it with an int so every later getInt on that key succeeds. This
        // repair pattern repeats for every key below.
        try {
            sPref.getInt("LEADBOLT", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LEADBOLT", 1);
            editor.commit();
            sPref.getInt("LEADBOLT", 0);
        }
        leadbolt = sPref.getInt("LEADBOLT", 0);
        // Ads are set up only above API level 14. On older devices ad stays null and loadAdToCache
        // is not called.
        if (Build.VERSION.SDK_INT > 14) {
            if (leadbolt == 0) {
                // The flag read above picks which ad section is requested. Both listeners behave
                // the same way.
                ad = new AdController(this, "YOUR_AD_SECTION_ID_1", new AdListener() {
                    @Override
                    public void onAdLoaded() { //Called when ad loaded successfully.
                        Rekl = 0;
                    }

                    @Override
                    public void onAdClicked() { //Called when the ad is clicked.
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("result", 1);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }

                    @Override
                    public void onAdClosed() {
                        //Called when the ad is closed/not visible anymore.
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("result", 1);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }

                    // Marks the ad as unavailable (Rekl 1).
                    @Override
                    public void onAdFailed() {
                        //Called when ad did not load properly.
                        Rekl = 1;
                    }

                    @Override
                    public void onAdCached() {
                        //Called when ad is cached successfully
                        Rekl = 0;
                    }
                });
            } else {
                ad = new AdController(this, "YOUR_AD_SECTION_ID_2", new AdListener() {
                    @Override
                    public void onAdLoaded() { //Called when ad loaded successfully.
                        Rekl = 0;
                    }

                    @Override
                    public void onAdClicked() { //Called when the ad is clicked.
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("result", 1);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }

                    @Override
                    public void onAdClosed() {
                        //Called when the ad is closed/not visible anymore.
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("result", 1);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }

                    @Override
                    public void onAdFailed() {
                        //Called when ad did not load properly.
                        Rekl = 1;
                    }

                    @Override
                    public void onAdCached() {
                        //Called when ad is cached successfully
                        Rekl = 0;
                    }
                });
            }
            // Starts loading into the cache now so an ad is ready when it is needed.
            ad.loadAdToCache();
        }
        // The current field value is both the fallback and the value written on repair, so a
        // broken key keeps the built-in speed.
        try {
            atrums = sPref.getInt("ATRUMS", atrums);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("ATRUMS", atrums);
            editor.commit();
        }
        // Timings scale with atrums. At atrums 50, atrumsB is 100 and kiegaugT is 5500 ms per
        // regrowth stage.
        atrumsB = atrums*2; kiegaugT = atrums*110; mContext = this;
        setContentView(R.layout.labirints);
        // Keeps the screen on while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // get buttons
        save = (Button) findViewById(R.id.save);
        load = (Button) findViewById(R.id.load);
        wait = (TextView) findViewById(R.id.tvwait);
        ivsave = (ImageView) findViewById(R.id.ivsave);
        dzojst = (ImageView) findViewById(R.id.dzojst);
        // All on-screen control images start hidden and disabled.
        dzojst.setVisibility(View.INVISIBLE); dzojst.setEnabled(false); saujk = (ImageView) findViewById(R.id.saujk);
        saujk.setVisibility(View.INVISIBLE); saujk.setEnabled(false); saujl = (ImageView) findViewById(R.id.saujl);
        saujl.setVisibility(View.INVISIBLE); saujl.setEnabled(false); leja1 = (ImageView) findViewById(R.id.leja1);
        leja1.setVisibility(View.INVISIBLE); leja1.setEnabled(false); leja2 = (ImageView) findViewById(R.id.leja2);
        leja2.setVisibility(View.INVISIBLE); leja2.setEnabled(false); augsa1 = (ImageView) findViewById(R.id.augsa1);
        augsa1.setVisibility(View.INVISIBLE); augsa1.setEnabled(false); augsa2 = (ImageView) findViewById(R.id.augsa2);
        augsa2.setVisibility(View.INVISIBLE); augsa2.setEnabled(false); kreisi1 = (ImageView) findViewById(R.id.kreisi1);
        kreisi1.setVisibility(View.INVISIBLE); kreisi1.setEnabled(false); kreisi2 = (ImageView) findViewById(R.id.kreisi2);
        kreisi2.setVisibility(View.INVISIBLE); kreisi2.setEnabled(false); labi1 = (ImageView) findViewById(R.id.labi1);
        labi1.setVisibility(View.INVISIBLE); labi1.setEnabled(false); labi2 = (ImageView) findViewById(R.id.labi2);
        labi2.setVisibility(View.INVISIBLE); labi2.setEnabled(false);
        // Load Shared preferences
        sPref = getSharedPreferences(null, 0);
        try {
            Dig = sPref.getInt("DIG", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("DIG", 0);
            editor.commit();
            Dig = 0;
        }
        try {
            Shot = sPref.getInt("SHOT", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("SHOT", 0);
            editor.commit();
            Shot = 0;
        }
        try {
            sPref.getInt("AI", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("AI", 0);
            editor.commit();
            sPref.getInt("AI", 0);
        }
        AI = sPref.getInt("AI", 0);
        try {
            sPref.getInt(CILVEKSX[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(CILVEKSX[Game], 0);
            editor.commit();
            sPref.getInt(CILVEKSX[Game], 0);
        }
        try {
            sPref.getInt(CILVEKSY[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(CILVEKSY[Game], 0);
            editor.commit();
            sPref.getInt(CILVEKSY[Game], 0);
        }
        try {
            sPref.getInt(LEVELSAVE[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(LEVELSAVE[Game], 0);
            editor.commit();
            sPref.getInt(LEVELSAVE[Game], 0);
        }
        try {
            sPref.getInt(LADESSAVE[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(LADESSAVE[Game], 0);
            editor.commit();
            sPref.getInt(LADESSAVE[Game], 0);
        }
        try {
            sPref.getInt(LADESSAVEL[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(LADESSAVEL[Game], 0);
            editor.commit();
        }
        try {
            sPref.getInt(DZIVIBASAVE[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            // A repaired DZIVIBASAVE and the monster coordinates start at 1, not 0.
            editor.putInt(DZIVIBASAVE[Game], 1);
            editor.commit();
            sPref.getInt(DZIVIBASAVE[Game], 0);
        }
        try {
            sPref.getInt(BRIESM1X[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(BRIESM1X[Game], 1);
            editor.commit();
            sPref.getInt(BRIESM1X[Game], 0);
        }
        try {
            sPref.getInt(BRIESM1Y[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(BRIESM1Y[Game], 1);
            editor.commit();
            sPref.getInt(BRIESM1Y[Game], 0);
        }
        try {
            sPref.getInt(BRIESM2X[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(BRIESM2X[Game], 1);
            editor.commit();
            sPref.getInt(BRIESM2X[Game], 0);
        }
        try {
            sPref.getInt(BRIESM2Y[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(BRIESM2Y[Game], 1);
            editor.commit();
            sPref.getInt(BRIESM2Y[Game], 0);
        }

        // Builds the key for each grid cell of this slot. For Game 1, x 3 and y 12 the key is
        // "LAUKUMS1X30X120". The format must not change, or cells saved earlier can no longer be
        // found.
        for (int x = 0; x < X; x++) {
            for (int y = 0; y < Y; y++) {
                String x1 = Integer.toString(x*10);
                String y1 = Integer.toString(y*10);
                String z1 = Integer.toString(Game);
                LAUKUMI[Game][x][y] = "LAUKUMS" + z1 + "X" + x1 + "X" + y1;
            }
        }
        // Saglab mirrors the slot's SAVE flag; Save sets it to 1.
        try {
            Saglab = sPref.getInt(SAVE[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(SAVE[Game], 0);
            editor.commit();
            Saglab = sPref.getInt(SAVE[Game], 0);
        }

        try {
            sPref.getInt(LEVEL[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(LEVEL[Game], 0);
            editor.commit();
            sPref.getInt(LEVEL[Game], 0);
        }
        // lvl starts as the stored level for the slot.
        level = sPref.getInt(LEVEL[Game], 0);
        lvl = level;
        if (lvl == 0) lades = 0;
        paglvl = sPref.getInt("PAGLVL", 0);
        // A paglvl of 100 means no level was picked. Any other value replaces the stored level for
        // this run.
        if (paglvl != 100) lvl = paglvl;
        try {
            sPref.getInt("VAD", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("VAD", 1);
            editor.commit();
            sPref.getInt("VAD", 0);
        }

        vad = sPref.getInt("VAD", 0);

        try {
            sPref.getInt(LADES[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(LADES[Game], 0);
            editor.commit();
            sPref.getInt(LADES[Game], 0);
        }
        lades = sPref.getInt(LADES[Game], 0);
        try {
            sPref.getInt(DZIVIBAS[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(LADES[Game], 1);
            editor.commit();
            sPref.getInt(DZIVIBAS[Game], 0);
        }
        // A missing life count defaults to 8. Level 0 always starts from Dziv[Game].
        dziviba = sPref.getInt(DZIVIBAS[Game], 8);
        if (lvl == 0) dziviba = Dziv[Game];
        // When a picked level differs from the stored one, lives are reset to 5. lades is also
        // reduced by the count stored under LVLLADE for that level, so entering a level again does
        // not count it twice.
        if (paglvl != 100 && paglvl != level) {
            dziviba = 5;
            lades = lades - sPref.getInt(LVLLADE[Game][paglvl], 0);
        }

        try {
            sPref.getInt("SOUND", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("SOUND", 1);
            editor.commit();
            sPref.getInt("SOUND", 0);
        }
        sound = sPref.getInt("SOUND", 1);
        try {
            sPref.getInt("MUZ", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("MUZ", 1);
            editor.commit();
            sPref.getInt("MUZ", 0);
        }
        muz = sPref.getInt("MUZ", 1);


        // Five high-score entries per slot. A repaired score is stored as 1.
        for (int a = 0; a < 5; a++) {
            try {
                sPref.getInt(HIGHSCORE[Game][a], 0);
            } catch (ClassCastException e) {
                SharedPreferences.Editor editor = sPref.edit();
                editor.putInt(HIGHSCORE[Game][a], 1);
                editor.commit();
                sPref.getInt(HIGHSCORE[Game][a], 0);
            }
        }
        // A missing name shows as "-----".
        for (int a = 0; a < 5; a++) {
            highscore[a] = sPref.getInt(HIGHSCORE[Game][a], 0);
            name[a] = sPref.getString(NAME[Game][a], "-----");
        }

        try {
            sPref.getInt(FINALS[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(FINALS[Game], 0);
            editor.commit();
            sPref.getInt(FINALS[Game], 0);
        }
        finals = sPref.getInt(FINALS[Game], 0);
        sPref = getSharedPreferences(null, 0);
        try {
            sPref.getInt(FINALSSAVE[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(FINALSSAVE[Game], 0);
            editor.commit();
            sPref.getInt(FINALSSAVE[Game], 0);
        }
        // On a type repair these control keys are rewritten as 1, and the stored 1 then wins over
        // the W-based default in the getInt call that follows. The default applies only when the
        // key is absent.
        try {
            sPref.getInt("DZOJSTIR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("DZOJSTIR", 1);
            editor.commit();
            sPref.getInt("DZOJSTIR", 0);
        }
        dzojstIR = sPref.getInt("DZOJSTIR", 0);
        try {
            sPref.getInt("DZOJSTX", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("DZOJSTX", 1);
            editor.commit();
            sPref.getInt("DZOJSTX", 0);
        }
        dzojstX = sPref.getInt("DZOJSTX", W * 4);
        try {
            sPref.getInt("DZOJSTY", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("DZOJSTY", 1);
            editor.commit();
            sPref.getInt("DZOJSTY", 0);
        }
        dzojstY = sPref.getInt("DZOJSTY", W * 2);
        try {
            sPref.getInt("SAUJKIR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("SAUJKIR", 1);
            editor.commit();
            sPref.getInt("SAUJKIR", 0);
        }
        saujkIR = sPref.getInt("SAUJKIR", 0);
        try {
            sPref.getInt("SAUJKX", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("SAUJKX", 1);
            editor.commit();
            sPref.getInt("SAUJKX", 0);
        }
        saujkX = sPref.getInt("SAUJKX", W * 4);
        try {
            sPref.getInt("SAUJKY", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("SAUJKY", 1);
            editor.commit();
            sPref.getInt("SAUJKY", 0);
        }
        saujkY = sPref.getInt("SAUJKY", W * 12);
        try {
            sPref.getInt("SAUJLIR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("SAUJLIR", 1);
            editor.commit();
            sPref.getInt("SAUJLIR", 0);
        }
        saujlIR = sPref.getInt("SAUJLIR", 0);
        try {
            sPref.getInt("SAUJLX", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("SAUJLX", 1);
            editor.commit();
            sPref.getInt("SAUJLX", 0);
        }
        saujlX = sPref.getInt("SAUJLX", W * 9);
        try {
            sPref.getInt("SAUJLY", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("SAUJLY", 1);
            editor.commit();
            sPref.getInt("SAUJLY", 0);
        }
        saujlY = sPref.getInt("SAUJLY", W * 12);
        try {
            sPref.getInt("AUGSA1IR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("AUGSA1IR", 1);
            editor.commit();
            sPref.getInt("AUGSA1IR", 0);
        }
        augsa1IR = sPref.getInt("AUGSA1IR", 0);
        try {
            sPref.getInt("AUGSA1X", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("AUGSA1X", 1);
            editor.commit();
            sPref.getInt("AUGSA1X", 0);
        }
        augsa1X = sPref.getInt("AUGSA1X", W * 14);
        try {
            sPref.getInt("AUGSA1Y", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("AUGSA1Y", 1);
            editor.commit();
            sPref.getInt("AUGSA1Y", 0);
        }
        augsa1Y = sPref.getInt("AUGSA1Y", W * 12);
        try {
            sPref.getInt("AUGSA2IR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("AUGSA2IR", 1);
            editor.commit();
            sPref.getInt("AUGSA2IR", 0);
        }
        augsa2IR = sPref.getInt("AUGSA2IR", 0);
        try {
            sPref.getInt("AUGSA2X", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("AUGSA2X", 1);
            editor.commit();
            sPref.getInt("AUGSA2X", 0);
        }
        augsa2X = sPref.getInt("AUGSA2X", W * 19);
        try {
            sPref.getInt("AUGSA2Y", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("AUGSA2Y", 1);
            editor.commit();
            sPref.getInt("AUGSA2Y", 0);
        }
        augsa2Y = sPref.getInt("AUGSA2Y", W * 12);
        try {
            sPref.getInt("LEJA1IR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LEJA1IR", 1);
            editor.commit();
            sPref.getInt("LEJA1IR", 0);
        }
        leja1IR = sPref.getInt("LEJA1IR", 0);
        try {
            sPref.getInt("LEJA1X", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LEJA1X", 1);
            editor.commit();
            sPref.getInt("LEJA1X", 0);
        }
        leja1X = sPref.getInt("LEJA1X", W * 24);
        try {
            sPref.getInt("LEJA1Y", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LEJA1Y", 1);
            editor.commit();
            sPref.getInt("LEJA1Y", 0);
        }
        leja1Y = sPref.getInt("LEJA1Y", W * 2);
        try {
            sPref.getInt("LEJA2IR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LEJA2IR", 1);
            editor.commit();
            sPref.getInt("LEJA2IR", 0);
        }
        leja2IR = sPref.getInt("LEJA2IR", 0);
        try {
            sPref.getInt("LEJA2X", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LEJA2X", 1);
            editor.commit();
            sPref.getInt("LEJA2X", 0);
        }
        leja2X = sPref.getInt("LEJA2X", W * 24);
        try {
            sPref.getInt("LEJA2Y", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LEJA2Y", 1);
            editor.commit();
            sPref.getInt("LEJA2Y", 0);
        }
        leja2Y = sPref.getInt("LEJA2Y", W * 7);
        try {
            sPref.getInt("KREISI1IR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("KREISI1IR", 1);
            editor.commit();
            sPref.getInt("KREISI1IR", 0);
        }
        kreisi1IR = sPref.getInt("KREISI1IR", 0);
        try {
            sPref.getInt("KREISI1X", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("KREISI1X", 1);
            editor.commit();
            sPref.getInt("KREISI1X", 0);
        }
        kreisi1X = sPref.getInt("KREISI1X", W * 14);
        try {
            sPref.getInt("KREISI1Y", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("KREISI1Y", 1);
            editor.commit();
            sPref.getInt("KREISI1Y", 0);
        }
        kreisi1Y = sPref.getInt("KREISI1Y", W * 2);
        try {
            sPref.getInt("KREISI2IR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("KREISI2IR", 1);
            editor.commit();
            sPref.getInt("KREISI2IR", 0);
        }
        kreisi2IR = sPref.getInt("KREISI2IR", 0);
        try {
            sPref.getInt("KREISI2X", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("KREISI2X", 1);
            editor.commit();
            sPref.getInt("KREISI2X", 0);
        }
        kreisi2X = sPref.getInt("KREISI2X", W * 14);
        try {
            sPref.getInt("KREISI2Y", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("KREISI2Y", 1);
            editor.commit();
            sPref.getInt("KREISI2Y", 0);
        }
        kreisi2Y = sPref.getInt("KREISI2Y", W * 7);
        try {
            sPref.getInt("LABI1IR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LABI1IR", 1);
            editor.commit();
            sPref.getInt("LABI1IR", 0);
        }
        labi1IR = sPref.getInt("LABI1IR", 0);
        try {
            sPref.getInt("LABI1X", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LABI1X", 1);
            editor.commit();
            sPref.getInt("LABI1X", 0);
        }
        labi1X = sPref.getInt("LABI1X", W * 19);
        try {
            sPref.getInt("LABI1Y", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LABI1Y", 1);
            editor.commit();
            sPref.getInt("LABI1Y", 0);
        }
        labi1Y = sPref.getInt("LABI1Y", W * 2);
        try {
            sPref.getInt("LABI2IR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LABI2IR", 1);
            editor.commit();
            sPref.getInt("LABI2IR", 0);
        }
        labi2IR = sPref.getInt("LABI2IR", 0);
        try {
            sPref.getInt("LABI2X", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LABI2X", 1);
            editor.commit();
            sPref.getInt("LABI2X", 0);
        }
        labi2X = sPref.getInt("LABI2X", W * 19);
        try {
            sPref.getInt("LABI2Y", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LABI2Y", 1);
            editor.commit();
            sPref.getInt("LABI2Y", 0);
        }
        labi2Y = sPref.getInt("LABI2Y", W * 7);
        try {
            sPref.getInt("AKTIVS", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("AKTIVS", 1);
            editor.commit();
            sPref.getInt("AKTIVS", 0);
        }
        aktivs = sPref.getInt("AKTIVS",0);

        try {
            sPref.getInt("LAUKX", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LAUKX", 1);
            editor.commit();
            sPref.getInt("LAUKX", 0);
        }
        laukX = sPref.getInt("LAUKX", 0);

        try {
            sPref.getInt("LAUKW", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LAUKW", 1);
            editor.commit();
            sPref.getInt("LAUKW", 0);
        }
        laukW = sPref.getInt("LAUKW", 0);

        try {
            sPref.getInt("LAUKH", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LAUKH", 1);
            editor.commit();
            sPref.getInt("LAUKH", 0);
        }
        laukH = sPref.getInt("LAUKH", 0);

        // Background music loops until stopped.
        mediaPlayer1 = MediaPlayer.create(this, R.raw.exciting_race_tune);
        mediaPlayer1.setLooping(true);
        skalumi();

        // Handler slots 0, 1 and 5 are used below, so Hcount must be at least 6.
        for (int x = 0; x < Hcount; x++) {
            handler[x] = new Handler();
        }

        RelativeLayout laukums = (RelativeLayout) findViewById(R.id.laukums);

        sPref = getSharedPreferences(null, 0);
        try {
            sPref.getInt("FONS", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("FONS", 1);
            editor.commit();
            sPref.getInt("FONS", 0);
        }
        // The background colour defaults to pale green when FONS is absent.
        fons = sPref.getInt("FONS", Color.parseColor("#d1ffd1"));
        laukums.setBackgroundColor(fons);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metricsB = new DisplayMetrics();
        display.getMetrics(metricsB);

        // Up to 8 sounds can play at once on the music stream.
        mSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        // Load the sounds from asset folder
        assets = getAssets();
        atslegaSound = loadSound("atslega.mp3");
        saujSound = loadSound("sauj.mp3");
        dzivibaSound = loadSound("dziviba.mp3");
        ladeSound = loadSound("lade.mp3");
        dedSound = loadSound("ded.mp3");
        oooSound = loadSound("ooo.mp3");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double xco = metricsB.widthPixels / dm.xdpi;
        vilkt = (float) (metricsB.widthPixels / xco)*0.25f;
        burti = (float) metricsB.heightPixels;
        burti = burti / 480;
        // H is the cell height over the full screen height. For height 720 and Y 22, H is 32.
        H = metricsB.heightPixels / Y;
        vilkt = H*2;
        // Horizontal space reserved beside the grid. At height 720 and H 32 it is (720 - 208) / 2
        // = 256, which leaves (1280 - 256) / X px per cell on a 1280 px wide screen.
        int platums = (metricsB.heightPixels - (H * 6 + H / 2)) / 2;
        // pl is 3/32 of the screen width, with integer division first: 1280 gives 40*3 = 120.
        W = ((metricsB.widthPixels - platums) / X); pl = (metricsB.widthPixels/32)*3;
        // HD is later doubled for the joystick height.
        HD = platums;

        lvliw = new ImageView(this);
        lvliw.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        laukums.addView(lvliw);
        lvliw.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lvliw.getLayoutParams();
        // Each HUD digit is 1.5 cells in size. The three digits of a counter start at W*3, W*4.5
        // and W*6.
        params.width = W + W / 2;
        params.height = H + H / 2;
        params.leftMargin = W;
        params.topMargin = H/2;
        lvliw.setLayoutParams(params);
        ivsave.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ivsave.getLayoutParams();
        params1.width = W * 2;
        params1.height = H * 2;
        params1.leftMargin = W;
        ivsave.setLayoutParams(params1);
        lvliw.setImageResource(R.drawable.level);

        lvlvieni = new ImageView(this);
        lvlvieni.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        laukums.addView(lvlvieni);
        lvlvieni.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) lvlvieni.getLayoutParams();
        params2.width = W + W / 2;
        params2.height = H + H / 2;
        params2.leftMargin = W * 3;
        params2.topMargin = H/2;
        lvlvieni.setLayoutParams(params2);
        lvlvieni.setImageResource(R.drawable.astoni);

        lvldesmiti = new ImageView(this);
        lvldesmiti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        laukums.addView(lvldesmiti);
        lvldesmiti.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) lvldesmiti.getLayoutParams();
        params3.width = W + W / 2;
        params3.height = H + H / 2;
        params3.leftMargin = W * 4 + W / 2;
        params3.topMargin = H/2;
        lvldesmiti.setLayoutParams(params3);
        lvldesmiti.setImageResource(R.drawable.nulle);

        lvlsimti = new ImageView(this);
        lvlsimti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        laukums.addView(lvlsimti);
        lvlsimti.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) lvlsimti.getLayoutParams();
        params4.width = W + W / 2;
        params4.height = H + H / 2;
        params4.leftMargin = W * 5 + W;
        params4.topMargin = H/2;
        lvlsimti.setLayoutParams(params4);

        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) ivsave.getLayoutParams();
        params5.leftMargin = W * 5 + W*2;
        ivsave.setLayoutParams(params5);

        lvlsimti.setImageResource(R.drawable.nulle);

        dzivibaiw = new ImageView(this);
        dzivibaiw.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        laukums.addView(dzivibaiw);
        dzivibaiw.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) dzivibaiw.getLayoutParams();
        params6.width = W + W / 2;
        params6.height = H + H / 2;
        params6.leftMargin = W;
        params6.topMargin = H * 2 + H / 3;
        dzivibaiw.setLayoutParams(params6);
        dzivibaiw.setImageResource(R.drawable.sirds);

        dzivibavieni = new ImageView(this);
        dzivibavieni.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        laukums.addView(dzivibavieni);
        dzivibavieni.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams) dzivibavieni.getLayoutParams();
        params7.width = W + W / 2;
        params7.height = H + H / 2;
        params7.leftMargin = W * 3;
        params7.topMargin = H * 2 + H / 3;
        dzivibavieni.setLayoutParams(params7);
        dzivibavieni.setImageResource(R.drawable.pieci);

        dzivibadesmiti = new ImageView(this);
        dzivibadesmiti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        laukums.addView(dzivibadesmiti);
        dzivibadesmiti.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params8 = (RelativeLayout.LayoutParams) dzivibadesmiti.getLayoutParams();
        params8.width = W + W / 2;
        params8.height = H + H / 2;
        params8.leftMargin = W * 4 + W / 2;
        params8.topMargin = H * 2 + H / 3;
        dzivibadesmiti.setLayoutParams(params8);
        dzivibadesmiti.setImageResource(R.drawable.nulle);

        dzivibasimti = new ImageView(this);
        dzivibasimti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        laukums.addView(dzivibasimti);
        dzivibasimti.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params9 = (RelativeLayout.LayoutParams) dzivibasimti.getLayoutParams();
        params9.width = W + W / 2;
        params9.height = H + H / 2;
        params9.leftMargin = W * 5 + W;
        params9.topMargin = H * 2 + H / 3;
        dzivibasimti.setLayoutParams(params9);
        dzivibasimti.setImageResource(R.drawable.nulle);

        ladesiw = new ImageView(this);
        ladesiw.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        laukums.addView(ladesiw);
        ladesiw.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params10 = (RelativeLayout.LayoutParams) ladesiw.getLayoutParams();
        params10.width = W + W / 2;
        params10.height = H + H / 2;
        params10.leftMargin = W;
        // Third HUD row. H/3 is integer-divided before doubling, so H 32 gives 96 + 16 + 20 = 132.
        params10.topMargin = H * 3 + H / 2 + H / 3 * 2;
        ladesiw.setLayoutParams(params10);
        ladesiw.setImageResource(R.drawable.ladite);

        ladesvieni = new ImageView(this);
        ladesvieni.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        laukums.addView(ladesvieni);
        dzivibavieni.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params11 = (RelativeLayout.LayoutParams) ladesvieni.getLayoutParams();
        params11.width = W + W / 2;
        params11.height = H + H / 2;
        params11.leftMargin = W * 3;
        params11.topMargin = H * 3 + H / 2 + H / 3 * 2;
        ladesvieni.setLayoutParams(params11);
        ladesvieni.setImageResource(R.drawable.astoni);

        ladesdesmiti = new ImageView(this);
        ladesdesmiti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        laukums.addView(ladesdesmiti);
        ladesdesmiti.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params12 = (RelativeLayout.LayoutParams) ladesdesmiti.getLayoutParams();
        params12.width = W + W / 2;
        params12.height = H + H / 2;
        params12.leftMargin = W * 4 + W / 2;
        params12.topMargin = H * 3 + H / 2 + H / 3 * 2;
        ladesdesmiti.setLayoutParams(params12);
        ladesdesmiti.setImageResource(R.drawable.nulle);

        ladessimti = new ImageView(this);
        ladessimti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        laukums.addView(ladessimti);
        ladessimti.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params13 = (RelativeLayout.LayoutParams) ladessimti.getLayoutParams();
        params13.width = W + W / 2;
        params13.height = H + H / 2;
        params13.leftMargin = W * 5 + W;
        params13.topMargin = H * 3 + H / 2 + H / 3 * 2;
        ladessimti.setLayoutParams(params13);
        ladessimti.setImageResource(R.drawable.nulle);

        // The last leftMargin set before display wins, so in modes 0 and 2 the save icon ends at
        // 6W unless moved again below.
        RelativeLayout.LayoutParams params14 = (RelativeLayout.LayoutParams) ivsave.getLayoutParams();
        params14.leftMargin = W * 5 + W;
        ivsave.setLayoutParams(params14);

        // Layout mode 0: the grid is pushed to the right edge, centred vertically, and the left
        // strip of width WD holds the joystick.
        if (vad == 0) {
            // kH and kV are quarter steps of a cell. kH1 takes the rounding remainder so 3*kH +
            // kH1 == W; W 33 gives kH 8 and kH1 9.
            kH = W / 4;
            kH1 = W - kH * 3;
            kV = H / 4;
            kV1 = H - kV * 3;
            // L is the pixel slack left of the grid and A centres it vertically. With height 720,
            // Y 22 and H 32, A is (720 - 704) / 2 = 8.
            L = metricsB.widthPixels - W * X; A = (metricsB.heightPixels - H * Y) / 2;
            for (int x = 0; x < X; x++) {
                for (int y = 0; y < Y; y++) {
                    lauk[x][y] = new ImageView(this);
                    lauk[x][y].setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    laukums.addView(lauk[x][y]);
                    RelativeLayout.LayoutParams params15 = (RelativeLayout.LayoutParams) lauk[x][y].getLayoutParams();
                    params15.leftMargin = L + W * x;
                    laukx[x][y] = L + W * x;
                    params15.topMargin = A + H * y;
                    lauky[x][y] = A + H*y;
                    lauk[x][y].setLayoutParams(params15);
                    if (AI == 1) {
                        // Encodes the cell as x*100 + y, which stays unique only while y < 100.
                        // The touch listener is attached only when AI is 1.
                        ID = x * 100 + y;
                        lauk[x][y].setId(ID);
                        lauk[x][y].setOnTouchListener(this);
                    }
                }
            }
            // Whatever width the grid leaves at the side becomes the joystick width.
            WD = metricsB.widthPixels - W*X;
        }
        // Layout mode 2 mirrors mode 0: the grid starts at x = 0 and the joystick and HUD sit to
        // its right, from W*X.
        if (vad == 2) {
            kH = W / 4;
            kH1 = W - kH * 3;
            kV = H / 4;
            kV1 = H - kV * 3;
            L = metricsB.widthPixels - W * X; A = (metricsB.heightPixels - H * Y) / 2;
            for (int x = 0; x < X; x++) {
                for (int y = 0; y < Y; y++) {
                    lauk[x][y] = new ImageView(this);
                    lauk[x][y].setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    laukums.addView(lauk[x][y]);
                    RelativeLayout.LayoutParams params15 = (RelativeLayout.LayoutParams) lauk[x][y].getLayoutParams();
                    params15.leftMargin = W * x;
                    laukx[x][y] = W * x;
                    params15.topMargin = A + H * y;
                    lauky[x][y] = A + H*y;
                    lauk[x][y].setLayoutParams(params15);
                    if (AI == 1) {
                        ID = x * 100 + y;
                        lauk[x][y].setId(ID);
                        lauk[x][y].setOnTouchListener(this);
                    }
                }
            }
            WD = metricsB.widthPixels - W*X;
        }
        // Layout mode 1: the cell size comes from width/X and height/(Y + 2), and the grid starts
        // two rows down. Cells get no touch listener here; touches go to the whole area set
        // further down.
        if (vad == 1) {
            // Integer division happens before the float cast, so the fraction is dropped: 1280/32
            // gives 40.0.
            konstx = (float) (metricsB.widthPixels/X); konsty = (float) (metricsB.heightPixels/(Y+2));
            BMX = (float) metricsB.widthPixels; BMY = (float) metricsB.heightPixels;
            H = (int) (konsty/1); W = (int) (konstx/1); A = H*2;
            kH = W / 4;
            kH1 = W - kH * 3;
            kV = H / 4;
            kV1 = H - kV * 3;
            L = metricsB.widthPixels - W * X;
            for (int x = 0; x < X; x++) {
                for (int y = 0; y < Y; y++) {
                    lauk[x][y] = new ImageView(this);
                    lauk[x][y].setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    laukums.addView(lauk[x][y]);
                    RelativeLayout.LayoutParams params15 = (RelativeLayout.LayoutParams) lauk[x][y].getLayoutParams();
                    params15.leftMargin = L + W * x;
                    laukx[x][y] = L + W * x;
                    params15.topMargin = A + H*y;
                    lauky[x][y] = A + H*y;
                    lauk[x][y].setLayoutParams(params15);
                }
            }
            WD = H*5;
        }
        // Layout mode 3: the width is split into X + 8 columns, the grid is centred, and four
        // columns on each side hold the buttons.
        if (vad == 3) {
            konstx = (float) (metricsB.widthPixels/(X + 8)); konsty = (float) (metricsB.heightPixels/(Y + 2));
            H = (int) (konsty/1); W = (int) (konstx/1); A = H*2;
            kH = W / 4;
            kH1 = W - kH * 3;
            kV = H / 4;
            kV1 = H - kV * 3;
            // With width 1280 and X 32, W is 32, L is (1280 - 1024) / 2 = 128 and F is the 0 px
            // left over after X + 8 columns.
            L = (metricsB.widthPixels - W * X)/2; F = metricsB.widthPixels - W * (X + 8);
            for (int x = 0; x < X; x++) {
                for (int y = 0; y < Y; y++) {
                    lauk[x][y] = new ImageView(this);
                    lauk[x][y].setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    laukums.addView(lauk[x][y]);
                    RelativeLayout.LayoutParams params15 = (RelativeLayout.LayoutParams) lauk[x][y].getLayoutParams();
                    params15.width = W;
                    params15.height = H;
                    params15.leftMargin = L + W * x;
                    laukx[x][y] = L + W * x;
                    params15.topMargin = A + H*y;
                    lauky[x][y] = A + H*y;
                    lauk[x][y].setLayoutParams(params15);
                    if (AI == 1) {
                        ID = x * 100 + y;
                        lauk[x][y].setId(ID);
                        lauk[x][y].setOnTouchListener(this);
                    }
                }
            }
            // Four cell columns of button width on each side of the grid.
            WD = W*4;
        }
        // Layout mode 4: the cell size comes from the stored LAUKW/LAUKH area, divided into 32 by
        // 22 cells.
        if (vad == 4) {
            konstx = (float) (metricsB.widthPixels/X); konsty = (float) (metricsB.heightPixels/Y);
            BMX = (float) metricsB.widthPixels; BMY = (float) metricsB.heightPixels;
            H = (int) (laukH/22); W = (int) (laukW/32); A = metricsB.heightPixels/12;
            kH = W / 4;
            kH1 = W - kH * 3;
            kV = H / 4;
            kV1 = H - kV * 3;
            // Centres 32 cells inside the stored area. laukW 1000 gives W 31 and adds (1000 - 992)
            // / 2 = 4 px.
            L = laukX + (int) (laukW - W * 32) / 2;
            for (int x = 0; x < X; x++) {
                for (int y = 0; y < Y; y++) {
                    lauk[x][y] = new ImageView(this);
                    lauk[x][y].setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    laukums.addView(lauk[x][y]);
                    RelativeLayout.LayoutParams params15 = (RelativeLayout.LayoutParams) lauk[x][y].getLayoutParams();
                    params15.leftMargin = L + W * x;
                    laukx[x][y] = L + W * x;
                    params15.topMargin = A + H*y;
                    lauky[x][y] = A + H*y;
                    lauk[x][y].setLayoutParams(params15);
                    if (AI == 1) {
                        ID = x * 100 + y;
                        lauk[x][y].setId(ID);
                        lauk[x][y].setOnTouchListener(this);
                    }
                }
            }
            // Buttons for this mode are placed by pogas() with WD set to twice pl.
            WD = pl*2;
            pogas();
        }

                                // Every tile image is decoded once and scaled to exactly W by H,
                                // so all later setImageBitmap calls need no scaling. These loads
                                // must come after the final W and H of the chosen vad mode.
                                bkapj[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.bkapj0), W, H, true);
                                bkapj[1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.bkapj1), W, H, true);
                                bkapj[3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.bkapj3), W, H, true);
                                briesmk[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.briesmk0), W, H, true);
                                briesmk[1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.briesmk1), W, H, true);
                                briesmk[2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.briesmk2), W, H, true);
                                briesmk[3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.briesmk3), W, H, true);
                                briesml[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.briesml0), W, H, true);
                                briesml[1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.briesml1), W, H, true);
                                briesml[2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.briesml2), W, H, true);
                                briesml[3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.briesml3), W, H, true);
                                ckapj[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ckapj0), W, H, true);
                                ckapj[1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ckapj1), W, H, true);
                                ckapj[2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ckapj2), W, H, true);
                                ckapj[3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ckapj3), W, H, true);
                                cilvk[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cilvk0), W, H, true);
                                cilvk[1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cilvk1), W, H, true);
                                cilvk[2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cilvk2), W, H, true);
                                cilvk[3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cilvk3), W, H, true);
                                cilvl[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cilvl0), W, H, true);
                                cilvl[1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cilvl1), W, H, true);
                                cilvl[2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cilvl2), W, H, true);
                                cilvl[3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cilvl3), W, H, true);
                                exit[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.exit1), W, H, true);
                                exit[1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.exit2), W, H, true);
                                exit[2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.exit3), W, H, true);
                                exit[3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.exit4), W, H, true);
                                exit[4] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.exit5), W, H, true);
                                exit[5] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.exit6), W, H, true);
                                exit[6] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.exit7), W, H, true);
                                brick = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.brick), W, H, true);
                                brick11 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.brick11), W, H, true);
                                brick12 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.brick12), W, H, true);
                                brick21 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.brick21), W, H, true);
                                brick22 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.brick22), W, H, true);
                                brickl1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.brickl1), W, H, true);
                                brickl2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.brickl2), W, H, true);
                                brickr1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.brickr1), W, H, true);
                                brickr2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.brickr2), W, H, true);
                                brica1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.brica1), W, H, true);
                                brica2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.brica2), W, H, true);
                                brica3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.brica3), W, H, true);
                                stone = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.stone), W, H, true);
                                door = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.door), W, H, true);
                                door1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.door1), W, H, true);
                                grida = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.grida), W, H, true);
                                key = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.key), W, H, true);
                                trepe = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.trepe), W, H, true);
                                sauj1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.sauj1), W, H, true);
                                udens1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.udens1), W, H, true);
                                udens2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.udens2), W, H, true);
                                lauks = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.lauks), W, H, true);
                                lade = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.lade), W, H, true);
                                // Player sprite, one cell in size, placed at cilvPx/cilvPy.
                                cilveks = new ImageView(this);
                                cilveks.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                                laukums.addView(cilveks);
                                paramsC = (RelativeLayout.LayoutParams) cilveks.getLayoutParams();
                                paramsC.leftMargin = cilvPx;
                                paramsC.topMargin = cilvPy;
                                paramsC.width = W;
                                paramsC.height = H;
                                cilveks.setLayoutParams(paramsC);
                cilveks.setImageBitmap(ckapj[0]);
                // Two monster sprites, hidden until a spawn makes them visible.
                for (int x = 0; x < 2; x++) {
                    briesmonis[x] = new ImageView(this);
                    briesmonis[x].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                    laukums.addView(briesmonis[x]);
                    paramsB[x] = (RelativeLayout.LayoutParams) briesmonis[x].getLayoutParams();
                    paramsB[x].leftMargin = briesmPx[x];
                    paramsB[x].topMargin = briesmPy[x];
                    paramsB[x].width = W;
                    paramsB[x].height = H;
                    briesmonis[x].setLayoutParams(paramsB[x]);
                    briesmonis[x].setImageBitmap(bkapj[0]);
                    briesmonis[x].setVisibility(View.INVISIBLE);
                }
                // Shot sprite, parked at 0,0 showing the blank tile until a shot is fired.
                saviens = new ImageView(this);
                saviens.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                laukums.addView(saviens);
                paramsS = (RelativeLayout.LayoutParams) saviens.getLayoutParams();
                paramsS.leftMargin = 0;
                paramsS.topMargin = 0;
                paramsS.width = W;
                paramsS.height = H;
                saviens.setLayoutParams(paramsS);
                saviens.setImageBitmap(lauks);
                if (vad == 0) {
                    dzojstiks = new ImageView(this);
                    dzojstiks.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                    laukums.addView(dzojstiks);
                    dzojstiks.setScaleType(ImageView.ScaleType.FIT_XY);
                    RelativeLayout.LayoutParams params15 = (RelativeLayout.LayoutParams) dzojstiks.getLayoutParams();
                    params15.leftMargin = 0;
                    // Bottom-aligns the joystick, 2*HD tall, above a margin of A.
                    params15.topMargin = metricsB.heightPixels - (A + HD * 2);
                    params15.width = WD;
                    params15.height = HD * 2;
                    dzojstiks.setLayoutParams(params15);
                    dzojstiks.setImageResource(R.drawable.dzojstiks);
                    dzojstiks.setOnTouchListener(this);
                    // 100000 lies outside the x*100 + y range used by grid cells (for x below
                    // 1000), so a touch on the joystick cannot be mistaken for a cell.
                    dzojstiks.setId(100000);
                }
                if (vad == 2) {
                    dzojstiks = new ImageView(this);
                    dzojstiks.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                    laukums.addView(dzojstiks);
                    dzojstiks.setScaleType(ImageView.ScaleType.FIT_XY);
                    RelativeLayout.LayoutParams params15 = (RelativeLayout.LayoutParams) dzojstiks.getLayoutParams();
                    params15.leftMargin = W * X;
                    params15.topMargin = metricsB.heightPixels - (A + HD * 2);
                    params15.width = WD;
                    params15.height = HD * 2;
                    dzojstiks.setLayoutParams(params15);
                    dzojstiks.setImageResource(R.drawable.dzojstiks);
                    dzojstiks.setOnTouchListener(this);
                    dzojstiks.setId(100000);

                    // In mode 2 the whole HUD moves right of the grid, keeping the same offsets as
                    // in mode 0.
                    RelativeLayout.LayoutParams params16 = (RelativeLayout.LayoutParams) lvliw.getLayoutParams();
                    params16.leftMargin = W * X + W;
                    params16.topMargin = H / 2;
                    lvliw.setLayoutParams(params16);
                    RelativeLayout.LayoutParams params17 = (RelativeLayout.LayoutParams) lvlvieni.getLayoutParams();
                    params17.leftMargin = W * X + W * 3;
                    params17.topMargin = H / 2;
                    lvlvieni.setLayoutParams(params17);
                    RelativeLayout.LayoutParams params18 = (RelativeLayout.LayoutParams) lvldesmiti.getLayoutParams();
                    params18.leftMargin = W * X + W * 4 + W / 2;
                    params18.topMargin = H / 2;
                    lvldesmiti.setLayoutParams(params18);
                    RelativeLayout.LayoutParams params19 = (RelativeLayout.LayoutParams) lvlsimti.getLayoutParams();
                    params19.leftMargin = W * X + W * 5 + W;
                    params19.topMargin = H / 2;
                    lvlsimti.setLayoutParams(params19);
                    RelativeLayout.LayoutParams params20 = (RelativeLayout.LayoutParams) ivsave.getLayoutParams();
                    params20.leftMargin = W * X + W * 5 + W;
                    ivsave.setLayoutParams(params20);

                    RelativeLayout.LayoutParams params21 = (RelativeLayout.LayoutParams) dzivibaiw.getLayoutParams();
                    params21.leftMargin = W * X + W;
                    params21.topMargin = H * 2 + H / 3;
                    dzivibaiw.setLayoutParams(params21);
                    RelativeLayout.LayoutParams params22 = (RelativeLayout.LayoutParams) dzivibavieni.getLayoutParams();
                    params22.leftMargin = W * X + W * 3;
                    params22.topMargin = H * 2 + H / 3;
                    dzivibavieni.setLayoutParams(params22);
                    RelativeLayout.LayoutParams params23 = (RelativeLayout.LayoutParams) dzivibadesmiti.getLayoutParams();
                    params23.leftMargin = W * X + W * 4 + W / 2;
                    params23.topMargin = H * 2 + H / 3;
                    dzivibadesmiti.setLayoutParams(params23);
                    RelativeLayout.LayoutParams params24 = (RelativeLayout.LayoutParams) dzivibasimti.getLayoutParams();
                    params24.leftMargin = W * X + W * 5 + W;
                    params24.topMargin = H * 2 + H / 3;
                    dzivibasimti.setLayoutParams(params24);

                    RelativeLayout.LayoutParams params25 = (RelativeLayout.LayoutParams) ladesiw.getLayoutParams();
                    params25.leftMargin = W * X + W;
                    params25.topMargin = H * 3 + H / 2 + H / 3 * 2;
                    ladesiw.setLayoutParams(params25);
                    RelativeLayout.LayoutParams params26 = (RelativeLayout.LayoutParams) ladesvieni.getLayoutParams();
                    params26.leftMargin = W * X + W * 3;
                    params26.topMargin = H * 3 + H / 2 + H / 3 * 2;
                    ladesvieni.setLayoutParams(params26);
                    RelativeLayout.LayoutParams params27 = (RelativeLayout.LayoutParams) ladesdesmiti.getLayoutParams();
                    params27.leftMargin = W * X + W * 4 + W / 2;
                    params27.topMargin = H * 3 + H / 2 + H / 3 * 2;
                    ladesdesmiti.setLayoutParams(params27);
                    RelativeLayout.LayoutParams params28 = (RelativeLayout.LayoutParams) ladessimti.getLayoutParams();
                    params28.leftMargin = W * X + W * 5 + W;
                    params28.topMargin = H * 3 + H / 2 + H / 3 * 2;
                    ladessimti.setLayoutParams(params28);
                }
                // In modes 1, 3 and 4 the HUD becomes one row across the top, and touches are
                // taken on the whole layout.
                if (vad == 1 || vad == 3 || vad == 4) {
                    RelativeLayout.LayoutParams params15 = (RelativeLayout.LayoutParams) ivsave.getLayoutParams();
                    params15.leftMargin = W/2;
                    ivsave.setLayoutParams(params15);
                    laukums.setOnTouchListener(this);
                    // L is reused here as a HUD offset. Cell positions were already stored in
                    // laukx and lauky, so later code must read those arrays and not L for tile
                    // positions.
                    L = metricsB.widthPixels/10;
                    W1 = metricsB.widthPixels / (X + 8);

                    RelativeLayout.LayoutParams params16 = (RelativeLayout.LayoutParams) lvliw.getLayoutParams();
                    params16.leftMargin = L*2 + W1;
                    params16.topMargin = H / 4;
                    lvliw.setLayoutParams(params16);
                    RelativeLayout.LayoutParams params17 = (RelativeLayout.LayoutParams) lvlvieni.getLayoutParams();
                    params17.leftMargin = L*2 + W1 * 3;
                    params17.topMargin = H / 4;
                    lvlvieni.setLayoutParams(params17);
                    RelativeLayout.LayoutParams params18 = (RelativeLayout.LayoutParams) lvldesmiti.getLayoutParams();
                    params18.leftMargin = L*2 + W1 * 4 + W1 / 2;
                    params18.topMargin = H / 4;
                    lvldesmiti.setLayoutParams(params18);
                    RelativeLayout.LayoutParams params19 = (RelativeLayout.LayoutParams) lvlsimti.getLayoutParams();
                    params19.leftMargin = L*2 + W1 * 6;
                    params19.topMargin = H / 4;
                    lvlsimti.setLayoutParams(params19);

                    RelativeLayout.LayoutParams params20 = (RelativeLayout.LayoutParams) dzivibaiw.getLayoutParams();
                    params20.leftMargin = L*2 + W1*10;
                    params20.topMargin = H / 4;
                    dzivibaiw.setLayoutParams(params20);
                    RelativeLayout.LayoutParams params21 = (RelativeLayout.LayoutParams) dzivibavieni.getLayoutParams();
                    params21.leftMargin = L*2 + W1*10 + W1 * 2;
                    params21.topMargin = H / 4;
                    dzivibavieni.setLayoutParams(params21);
                    RelativeLayout.LayoutParams params22 = (RelativeLayout.LayoutParams) dzivibadesmiti.getLayoutParams();
                    params22.leftMargin = L*2 + W1*10 + W1 * 3 + W1 / 2;
                    params22.topMargin = H / 4;
                    dzivibadesmiti.setLayoutParams(params22);
                    RelativeLayout.LayoutParams params23 = (RelativeLayout.LayoutParams) dzivibasimti.getLayoutParams();
                    params23.leftMargin = L*2 + W1*15;
                    params23.topMargin = H / 4;
                    dzivibasimti.setLayoutParams(params23);

                    RelativeLayout.LayoutParams params24 = (RelativeLayout.LayoutParams) ladesiw.getLayoutParams();
                    params24.leftMargin = L*2 + W1*19;
                    params24.topMargin = H / 4;
                    ladesiw.setLayoutParams(params24);
                    RelativeLayout.LayoutParams params25 = (RelativeLayout.LayoutParams) ladesvieni.getLayoutParams();
                    params25.leftMargin = L*2 + W1*19 + W1 * 2;
                    params25.topMargin = H / 4;
                    ladesvieni.setLayoutParams(params25);
                    RelativeLayout.LayoutParams params26 = (RelativeLayout.LayoutParams) ladesdesmiti.getLayoutParams();
                    params26.leftMargin = L*2 + W1*19 + W1 * 3 + W1 / 2;
                    params26.topMargin = H / 4;
                    ladesdesmiti.setLayoutParams(params26);
                    RelativeLayout.LayoutParams params27 = (RelativeLayout.LayoutParams) ladessimti.getLayoutParams();
                    params27.leftMargin = L*2 + W1*19 + W1 * 4 + W1;
                    params27.topMargin = H / 4;
                    ladessimti.setLayoutParams(params27);
                }
                // Ten buttons in mode 3: ids 0..4 in the left strip, 5..9 in the right, each WD
                // wide and 4H tall.
                if (vad == 3) {
                    poga[0] = new ImageView(this);
                    poga[0].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                    laukums.addView(poga[0]);
                    poga[0].setScaleType(ImageView.ScaleType.FIT_XY);
                    RelativeLayout.LayoutParams params15 = (RelativeLayout.LayoutParams) poga[0].getLayoutParams();
                    params15.leftMargin = 0;
                    params15.topMargin = H*3;
                    params15.width = WD;
                    params15.height = H*4;
                    poga[0].setLayoutParams(params15);
                    poga[0].setImageResource(R.drawable.kusta);
                    poga[0].setId(0);

                    poga[1] = new ImageView(this);
                    poga[1].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                    laukums.addView(poga[1]);
                    poga[1].setScaleType(ImageView.ScaleType.FIT_XY);
                    RelativeLayout.LayoutParams params16 = (RelativeLayout.LayoutParams) poga[1].getLayoutParams();
                    params16.leftMargin = 0;
                    // Each button starts 4H plus 2 px below the previous one, leaving a 2 px gap.
                    params16.topMargin = H*7+2;
                    params16.width = WD;
                    params16.height = H*4;
                    poga[1].setLayoutParams(params16);
                    poga[1].setImageResource(R.drawable.kustk);
                    poga[1].setId(1);

                    poga[2] = new ImageView(this);
                    poga[2].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                    laukums.addView(poga[2]);
                    poga[2].setScaleType(ImageView.ScaleType.FIT_XY);
                    RelativeLayout.LayoutParams params17 = (RelativeLayout.LayoutParams) poga[2].getLayoutParams();
                    params17.leftMargin = 0;
                    params17.topMargin = H*11+4;
                    params17.width = WD;
                    params17.height = H*4;
                    poga[2].setLayoutParams(params17);
                    poga[2].setImageResource(R.drawable.kustlej);
                    poga[2].setId(2);

                    poga[3] = new ImageView(this);
                    poga[3].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                    laukums.addView(poga[3]);
                    poga[3].setScaleType(ImageView.ScaleType.FIT_XY);
                    RelativeLayout.LayoutParams params18 = (RelativeLayout.LayoutParams) poga[3].getLayoutParams();
                    params18.leftMargin = 0;
                    params18.topMargin = H*15+6;
                    params18.width = WD;
                    params18.height = H*4;
                    poga[3].setLayoutParams(params18);
                    poga[3].setImageResource(R.drawable.kustl);
                    poga[3].setId(3);

                    poga[4] = new ImageView(this);
                    poga[4].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                    laukums.addView(poga[4]);
                    poga[4].setScaleType(ImageView.ScaleType.FIT_XY);
                    RelativeLayout.LayoutParams params19 = (RelativeLayout.LayoutParams) poga[4].getLayoutParams();
                    params19.leftMargin = 0;
                    params19.topMargin = H*19+8;
                    params19.width = WD;
                    params19.height = H*4;
                    poga[4].setLayoutParams(params19);
                    poga[4].setImageResource(R.drawable.saujk);
                    poga[4].setId(4);

                    poga[5] = new ImageView(this);
                    poga[5].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                    laukums.addView(poga[5]);
                    poga[5].setScaleType(ImageView.ScaleType.FIT_XY);
                    RelativeLayout.LayoutParams params20 = (RelativeLayout.LayoutParams) poga[5].getLayoutParams();
                    // The right strip begins after the left buttons, the grid and the leftover F.
                    // In the example above that is 128 + 1024 + 0 = 1152.
                    params20.leftMargin = WD + W * X + F;
                    params20.topMargin = H*3;
                    params20.width = WD;
                    params20.height = H*4;
                    poga[5].setLayoutParams(params20);
                    poga[5].setImageResource(R.drawable.kusta);
                    poga[5].setId(5);

                    poga[6] = new ImageView(this);
                    poga[6].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                    laukums.addView(poga[6]);
                    poga[6].setScaleType(ImageView.ScaleType.FIT_XY);
                    RelativeLayout.LayoutParams params21 = (RelativeLayout.LayoutParams) poga[6].getLayoutParams();
                    params21.leftMargin = WD + W * X + F;
                    params21.topMargin = H*7+2;
                    params21.width = WD;
                    params21.height = H*4;
                    poga[6].setLayoutParams(params21);
                    poga[6].setImageResource(R.drawable.kustl);
                    poga[6].setId(6);

                    poga[7] = new ImageView(this);
                    poga[7].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                    laukums.addView(poga[7]);
                    poga[7].setScaleType(ImageView.ScaleType.FIT_XY);
                    RelativeLayout.LayoutParams params22 = (RelativeLayout.LayoutParams) poga[7].getLayoutParams();
                    params22.leftMargin = WD + W * X + F;
                    params22.topMargin = H*11+4;
                    params22.width = WD;
                    params22.height = H*4;
                    poga[7].setLayoutParams(params22);
                    poga[7].setImageResource(R.drawable.kustlej);
                    poga[7].setId(7);

                    poga[8] = new ImageView(this);
                    poga[8].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                    laukums.addView(poga[8]);
                    poga[8].setScaleType(ImageView.ScaleType.FIT_XY);
                    RelativeLayout.LayoutParams params23 = (RelativeLayout.LayoutParams) poga[8].getLayoutParams();
                    params23.leftMargin = WD + W * X + F;
                    params23.topMargin = H*15+6;
                    params23.width = WD;
                    params23.height = H*4;
                    poga[8].setLayoutParams(params23);
                    poga[8].setImageResource(R.drawable.kustk);
                    poga[8].setId(8);

                    poga[9] = new ImageView(this);
                    poga[9].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                    laukums.addView(poga[9]);
                    poga[9].setScaleType(ImageView.ScaleType.FIT_XY);
                    RelativeLayout.LayoutParams params24 = (RelativeLayout.LayoutParams) poga[9].getLayoutParams();
                    params24.leftMargin = WD + W * X + F;
                    params24.topMargin = H*19+8;
                    params24.width = WD;
                    params24.height = H*4;
                    poga[9].setLayoutParams(params24);
                    poga[9].setImageResource(R.drawable.saujl);
                    poga[9].setId(9);
                }
        // save and load button size
        RelativeLayout.LayoutParams params15 = (RelativeLayout.LayoutParams) save.getLayoutParams();
        // Save and load buttons are 17 by 3 cells, and stay hidden and disabled until shown
        // elsewhere.
        params15.width = W*17;
        params15.height = H*3;
        save.setLayoutParams(params15);
        save.setVisibility(View.INVISIBLE);
        // burti is the screen height divided by 480, so the text scales with the screen: 720 px
        // gives 1.5, or 42 px text.
        save.setEnabled(false); save.setTextSize(TypedValue.COMPLEX_UNIT_PX, burti*28);
        RelativeLayout.LayoutParams params16 = (RelativeLayout.LayoutParams) load.getLayoutParams();
        params16.width = W*17;
        params16.height = H*3;
        load.setLayoutParams(params16);
        load.setVisibility(View.INVISIBLE);
        load.setEnabled(false); load.setTextSize(TypedValue.COMPLEX_UNIT_PX, burti*28);

        wait.setVisibility(View.INVISIBLE); wait.setTextSize(TypedValue.COMPLEX_UNIT_PX, burti*40);

        // a is reused as the counter of the runnable-building loops below.
        a = 0;

        while (a < 4) {
            CilvKust[a] = new Runnable() {
                // Copies the loop counter when the runnable is built; the field a keeps changing
                // and ends at 4, so reading a inside run() would give every runnable the same
                // index.
                final int x = a;

                @Override
                public void run() {
                    // Only the x == 3 runnable reschedules the whole set on handler[0], at
                    // atrums*4, *3, *2 and *1. The four then fire atrums apart in order 2, 1, 0,
                    // 3, and each fires once per 4*atrums cycle. With atrums 50 they fire at 50,
                    // 100, 150 and 200 ms. Each is removed before it is posted so no runnable sits
                    // in the queue twice.
                    if (x == 3) {
                        if (CilvKust[3] != null) handler[0].removeCallbacks(CilvKust[3]);
                        handler[0].postDelayed(CilvKust[x], atrums * 4);
                        if (CilvKust[0] != null) handler[0].removeCallbacks(CilvKust[0]);
                        handler[0].postDelayed(CilvKust[0], atrums * 3);
                        if (CilvKust[1] != null) handler[0].removeCallbacks(CilvKust[1]);
                        handler[0].postDelayed(CilvKust[1], atrums * 2);
                        if (CilvKust[2] != null) handler[0].removeCallbacks(CilvKust[2]);
                        handler[0].postDelayed(CilvKust[2], atrums);
                    }
                    CilvKust();
                    // BK alternates between 0 and 1, so BriesmKust() runs on every second tick and
                    // the monsters move at half the player's tick rate.
                    if (BK == 0) {
                        BK++;
                        BriesmKust();
                    } else BK = 0;
                    // anima cycles 0 to 6 (seven frames) and fn cycles 0 to 3 (four frames), one
                    // step per tick.
                    if (anima < 6) anima++;
                    else anima = 0;
                    if (fn < 3) fn++;
                    else fn = 0;
                    Exit();
                }
            };
            a++;
        }

        a = 0;
        while (a < 100) {
            // One runnable per slot, 100 slots, each regrowing the cell stored at kiegaugx[x],
            // kiegaugy[x] while kiegstavoklis[x] holds the stage.
            KiegAug[a] = new Runnable() {
                final int x = a;

                @Override
                public void run() {
                    // the dug brick grows back in stages
                    if (kiegstavoklis[x] == 1) {
                        kiegstavoklis[x]++;
                        lauk[kiegaugx[x]][kiegaugy[x]].setImageBitmap(brica3);
                    } else if (kiegstavoklis[x] == 2) {
                        kiegstavoklis[x]++;
                        lauk[kiegaugx[x]][kiegaugy[x]].setImageBitmap(brica2);
                    } else if (kiegstavoklis[x] == 3) {
                        kiegstavoklis[x]++;
                        lauk[kiegaugx[x]][kiegaugy[x]].setImageBitmap(brica1);
                    } else if (kiegstavoklis[x] == 4) {
                        kiegstavoklis[x]++;
                        lauk[kiegaugx[x]][kiegaugy[x]].setImageBitmap(brick);
                        spLauk[kiegaugx[x]][kiegaugy[x]] = 1;
                    }
                    // Reposts itself every kiegaugT until the stage reaches 5. Starting from stage
                    // 1 that is four steps, 22 s in all at atrums 50. Only the final step makes
                    // the cell solid again (spLauk 1).
                    if (kiegstavoklis[x] < 5) handler[5].postDelayed(KiegAug[x], kiegaugT);
                }
            };
            a++;
        }

        a = 0;
        while (a < 2) {
            // Raises the Briesmonis flag for a monster only while that monster is enabled.
            Briesm[a] = new Runnable() {
                final int a1 = a;

                @Override
                public void run() {
                    if (briesmIr2[a1] != 0) Briesmonis[a1] = true;
                }
            };
            a++;
        }


                a = 0;

                while (a < 100) {
                    KiegAug[a] = new Runnable() {
                        final int x = a;

                        @Override
                        public void run() {
                            // the dug brick grows back in stages
                            if (kiegstavoklis[x] == 1) {
                                kiegstavoklis[x]++;
                                lauk[kiegaugx[x]][kiegaugy[x]].setImageBitmap(brica3);
                            } else if (kiegstavoklis[x] == 2) {
                                kiegstavoklis[x]++;
                                lauk[kiegaugx[x]][kiegaugy[x]].setImageBitmap(brica2);
                            } else if (kiegstavoklis[x] == 3) {
                                kiegstavoklis[x]++;
                                lauk[kiegaugx[x]][kiegaugy[x]].setImageBitmap(brica1);
                            } else if (kiegstavoklis[x] == 4) {
                                kiegstavoklis[x]++;
                                lauk[kiegaugx[x]][kiegaugy[x]].setImageBitmap(brick);
                                spLauk[kiegaugx[x]][kiegaugy[x]] = 1;
                            }
                            if (kiegstavoklis[x] < 5) handler[5].postDelayed(KiegAug[x], kiegaugT);
                        }
                    };
                    a++;
                }

        a = 0;
        while (a < 2) {
            // Spawns monster x only if it is enabled (briesmIr2 == 1) and not already alive
            // (briesmIr1 == 0), so a duplicate spawn request does nothing.
            BrDzimst[a] = new Runnable() {
                final int x = a;

                @Override
                public void run() {
                    if (BrDzimst[x] != null) handler[1].removeCallbacks(BrDzimst[x]);
                    if (briesmIr2[x] == 1 && briesmIr1[x] == 0) {
                        virzB[x] = 0;
                        virzB1[x] = 0;
                        k1[x] = 0;
                        l1[x] = 0;
                        m1[x] = 0;
                        n1[x] = 0;
                        o1[x] = 0;
                        if (x == 0) {
                            // Row Y of the level table holds start cells rather than maze cells:
                            // [0],[1] are the player's, [2],[3] monster 0's and [4],[5] monster
                            // 1's. Each level therefore needs Y + 1 rows.
                            briesmx1[0] = labirinti[Game][lvl][Y][2];
                            briesmy1[0] = labirinti[Game][lvl][Y][3];
                        }
                        if (x == 1) {
                            briesmx1[1] = labirinti[Game][lvl][Y][4];
                            briesmy1[1] = labirinti[Game][lvl][Y][5];
                        }
                        // A saved position in BX/BY is used once, then save1 is cleared, so later
                        // respawns go back to the level start cell.
                        if (!save1[x]) {
                            briesmx[x] = briesmx1[x];
                            briesmy[x] = briesmy1[x];
                        } else if (save1[x]) {
                            save1[x] = false;
                            if (x == 0) {
                                briesmx[0] = BX[0];
                                briesmy[0] = BY[0];
                            }
                            if (x == 1) {
                                briesmx[1] = BX[1];
                                briesmy[1] = BY[1];
                            }
                            virzB[x] = 0;
                            virzB1[x] = 0;
                            k1[x] = 0;
                            l1[x] = 0;
                            m1[x] = 0;
                            n1[x] = 0;
                            o1[x] = 0;
                        }
                        // Pixel position comes from the cell tables, which already include the
                        // grid offset for the current vad layout.
                        briesmPx[x] = laukx[briesmx[x]][briesmy[x]];
                        briesmPy[x] = lauky[briesmx[x]][briesmy[x]];
                        BrStart[x] = 1;
                        briesmIr1[x] = 1;
                    }
                }
            };
            a++;
        }

        // Reposts itself every atrums/2, so a shot moves two cells for each player tick.
        Sauj = new Runnable() {
            @Override
            public void run() {
                if (Sauj != null) handler[0].removeCallbacks(Sauj);
                handler[0].postDelayed(Sauj, atrums / 2);
                // start a shot in the requested direction
                if (saujir == 0) {
                    if (virz5 == 10) {
                        saujir = 1; saujv = 1; virz5 = 0;
                    } if (virz5 == 11) {
                        virz5 = 0; saujir = 1; saujv = 2;
                    }
                }
                if (saujir == 1) {
                    if (sauj == 0) {
                        playSound(saujSound);
                        if (saujv == 1) {
                            saviens.setImageBitmap(sauj1);
                        }
                        if (saujv == 2) {
                            saviens.setImageBitmap(sauj1);
                        }
                        // The first tick only plays the sound and puts the shot on the player's
                        // cell. Movement starts on the next tick.
                        sauj = 1; saujx = cilvx; saujy = cilvy;
                    } else if (sauj == 1) {
                        virz5 = virz4;
                        if (saujv == 1) {
                            // The shot ends when it reaches column 0 or X - 1. The cell check
                            // below still runs on that last cell.
                            saujx--;
                            if (saujx == 0) {
                                saujir = 0; sauj = 0;
                            }
                        }
                        if (saujv == 2) {
                            saujx++;
                            if (saujx == X - 1) {
                                saujir = 0; sauj = 0;
                            }
                        }
                        // Cell value 2 stops the shot. Values 1 and 21..29 also stop it and go
                        // through kiegeli().
                        if (spLauk[saujx][saujy] == 2) {
                            saujir = 0; sauj = 0;
                        }
                        if (spLauk[saujx][saujy] == 1 || ((spLauk[saujx][saujy] >= 21 && spLauk[saujx][saujy] <= 29))) {
                            saujir = 0; sauj = 0; kiegeli();
                        }
                        // Monsters can be hit only when Shot is non-zero. Monster 1 is checked
                        // only if monster 0 was not on the shot's cell.
                        if (Shot != 0 && saujx == briesmx[0] && saujy == briesmy[0]) {
                            if (briesmIr1[0] == 1) {
                                briesmIr1[0] = 0;
                                if (BrDzimst[0] != null) handler[1].removeCallbacks(BrDzimst[0]);
                                playSound(oooSound);
                                saujir = 0; sauj = 0;
                                briesmonis[0].setVisibility(View.INVISIBLE);
                                briesmx[0] = briesmx1[0];
                                briesmy[0] = briesmy1[0];
                                // The hit monster is hidden and sent back to its start cell. It
                                // respawns after atrums*50, which is 2500 ms at atrums 50.
                                handler[0].postDelayed(BrDzimst[0], atrums * 50);
                            }
                        } else if (Shot != 0 && saujx == briesmx[1] && saujy == briesmy[1] && briesmIr1[1] == 1) {
                            briesmIr1[1] = 0;
                            if (BrDzimst[1] != null) handler[1].removeCallbacks(BrDzimst[1]);
                            playSound(oooSound);
                            saujir = 0; sauj = 0;
                            briesmonis[1].setVisibility(View.INVISIBLE);
                            briesmx[1] = briesmx1[1];
                            briesmy[1] = briesmy1[1];
                            handler[0].postDelayed(BrDzimst[1], atrums * 50);
                        }
                        saviens.setImageBitmap(sauj1);
                    }
                    saujPx = laukx[saujx][saujy];
                    saujPy = lauky[saujx][saujy];
                    paramsS.leftMargin = saujPx;
                    paramsS.topMargin = saujPy;
                    saviens.setLayoutParams(paramsS);
                } // end saujir = 1;
                // While no shot is in flight the sprite shows the blank tile and follows the
                // player, so the next shot starts from the player's cell.
                if (saujir == 0) {
                    saviens.setImageBitmap(lauks); saujx = cilvx; saujy = cilvy;
                }
            }
        };
        // Clears any pending direction and digs once. RokL does the same on the other side.
        RokK = new Runnable() {
            @Override
            public void run() {
                virz5 = 0;
                virz4 = 0;
                if (RokK != null) handler[0].removeCallbacks(RokK);
                digK();
            }
        };
        RokL = new Runnable() {
            @Override
            public void run() {
                virz5 = 0;
                virz4 = 0;
                if (RokL != null) handler[0].removeCallbacks(RokL);
                digL();
            }
        };
        BildOff = new Runnable() {
            @Override
            public void run() {
                Bildesoff();
            }
        };
        // Puts the player back on the level start cell with all movement state cleared, then
        // redraws through labirints().
        CilvDzimst = new Runnable() {
            @Override
            public void run() {
                if (CilvDzimst != null) handler[0].removeCallbacks(CilvDzimst);
                if (CilvKust[3] != null) handler[0].removeCallbacks(CilvKust[3]);
                k = 0;
                l = 0;
                m = 0;
                n = 0;
                o = 0;
                virz3 = 0;
                virz = 0;
                virz5 = 0;
                virz4 = 0;
                // The start cell is read from row Y of the level table.
                cilvx = labirinti[Game][lvl][Y][0];
                cilvy = labirinti[Game][lvl][Y][1];
                cilvIr = 1;
                labirints();
            }
        };

        // Sets the SAVE flag before writing any data. Each commit is a separate synchronous write,
        // and the editor stays usable after commit.
        Save = new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = sPref.edit();
                editor.putInt(SAVE[Game], 1);
                Saglab = 1;
                editor.commit();
                for (int x = 0; x < X; x++) {
                    for (int y = 0; y < Y; y++) {
                        // labirinti is indexed [y][x] while spLauk and LAUKUMI are indexed [x][y].
                        // Only cells whose level value is 1, 7, 8, 9, 10 or 11 are written; no
                        // other cell is stored.
                        if (labirinti[Game][lvl][y][x] == 1 || labirinti[Game][lvl][y][x] == 7 || labirinti[Game][lvl][y][x] == 8 || labirinti[Game][lvl][y][x] == 9 || labirinti[Game][lvl][y][x] == 10 || labirinti[Game][lvl][y][x] == 11) {
                            editor.putInt(LAUKUMI[Game][x][y], spLauk[x][y]);
                            editor.commit();
                        }
                    }
                }
                editor = sPref.edit();
                editor.putInt(LEVELSAVE[Game], lvl);
                editor.commit();
                editor = sPref.edit();
                editor.putInt(LADESLVL[Game], ladeslvl);
                editor.commit();
                editor.putInt(LADESSAVEL[Game], lades);
                editor.commit();
                // Stores the LADES value as it is in preferences, not the in-memory lades. The
                // in-memory value goes to LADESSAVEL above.
                editor.putInt(LADESSAVE[Game], sPref.getInt(LADES[Game], 0));
                editor.commit();
                editor.putInt(DZIVIBASAVE[Game], dziviba);
                editor.commit();
                editor.putInt(CILVEKSX[Game], cilvx);
                editor.commit();
                editor.putInt(CILVEKSY[Game], cilvy);
                editor.commit();
                editor.putInt(BRIESM1X[Game], briesmx[0]);
                editor.commit();
                editor.putInt(BRIESM1Y[Game], briesmy[0]);
                editor.commit();
                editor.putInt(BRIESM2X[Game], briesmx[1]);
                editor.commit();
                editor.putInt(BRIESM2Y[Game], briesmy[1]);
                editor.commit();
                editor.putInt(FINALSSAVE[Game], finals);
                editor.commit();
                editor.putInt(ATSLEGAIR[Game], AtslIR);
                editor.commit();
                int aaa;
                // Copies 20 per-level entries, levels 0..19, from LVLLADE to LVLLADES for this
                // slot. A mistyped entry is reset to 0 first.
                for (int a = 0; a < 20; a++) {
                    try {
                        aaa = sPref.getInt(LVLLADE[Game][a], 0);
                    } catch (ClassCastException e) {
                        editor = sPref.edit();
                        editor.putInt(LVLLADE[Game][a], 0);
                        editor.commit();
                        aaa = sPref.getInt(LVLLADE[Game][a], 0);
                    }
                    editor = sPref.edit();
                    editor.putInt(LVLLADES[Game][a], aaa);
                    editor.commit();
                }
                // Runs the shared save/load wrap-up, then confirms with a toast.
                saveloadend();
                Toast.makeText(getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show();
            }
        };
        // Clears pending shot, spawn and player-tick callbacks so labirints() starts the level
        // with none queued.
        if (Sauj != null) handler[0].removeCallbacks(Sauj);
        if (BrDzimst[0] != null) handler[1].removeCallbacks(BrDzimst[0]);
        if (BrDzimst[1] != null) handler[1].removeCallbacks(BrDzimst[1]);
        if (CilvDzimst != null) handler[0].removeCallbacks(CilvDzimst);
        if (CilvKust[3] != null) handler[0].removeCallbacks(CilvKust[3]);
        // Keeps the save icon above the grid cells and sprites added after it.
        ivsave.bringToFront();
        labirints();
    }

    private AdController ad;
    public int Saglab;
    public int Dig;
    public int Shot;
    public int WD;
    public int HD;
    public int W1;
    public int aktivs;
    public int fons;
    int atslegaSound;
    int dzivibaSound;
    int dedSound;
    public int AI;
    Runnable Sauj;
    Runnable RokK;
    Runnable RokL;
    Runnable BildOff;
    Runnable CilvDzimst;
    int fn;
    Runnable Save;
}
