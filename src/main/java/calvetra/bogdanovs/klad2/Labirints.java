package calvetra.bogdanovs.klad2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eknxupbncykbxfyepw.AdController;
import com.startapp.android.publish.StartAppAd;

// Maze game activity: preference keys, sprites, layout views and game state.
public class Labirints extends ActionBarActivity implements View.OnTouchListener {
    RelativeLayout laukums;
    Bitmap lauks, key, brick,grida, door, door1, brick11,brick12,brick21,brick22,brickl1,brickl2,brickr1,brickr2,lade,udens1,udens2,udens3,trepe,stone;
    Bitmap [] bkapj = new Bitmap[4];
    Bitmap [] briesmk = new Bitmap[4];
    Bitmap [] briesml = new Bitmap[4];
    Bitmap [] ckapj = new Bitmap[4];
    Bitmap [] cilvk = new Bitmap[4];
    Bitmap [] cilvl = new Bitmap[4];
    Bitmap [] exit = new Bitmap[7];
    Bitmap [] uguns = new Bitmap[4];
    ImageView dzojst, cilveks, saviens,dzojstiks,saujk,saujl,leja1,leja2,
            kreisi1,kreisi2,labi1,labi2,augsa1,augsa2,ivsave;
    ImageView dzivibaiw,dzivibavieni,dzivibadesmiti,dzivibasimti,ladesiw,ladesvieni,ladesdesmiti,ladessimti,lvliw,lvlvieni,lvldesmiti,lvlsimti;
    public String vardi;public String [] name = new String [5];
    int paglvl,next=0;
    public int Saglab,saujPx,saujPy,sauj=0,saujv=0,iet,sound=0,muz=0,Rekl=1;
    public Float konstx=20.0F,konsty=25.0F;
    public int X=32,Y=22,L=25,W=20,H=25,A=5,lades=0,Dig,dzojstX1,dzojstY1,dzojstW,dzojstX,dzojstY,atsly,atslx,
            dzojstIR,WD,HD,l,saujir,AI,AiID,AiX,AiY,BK,W1,labi1IR,labi2IR,leja1IR,leja2IR,kreisi1IR,kreisi2IR,augsa1IR,augsa2IR,saujlIR,saujkIR,
            saujlY,saujlX,saujkY,saujkX,saujlY1,saujkY1,saujlX1,saujkX1,leja1X1,leja1Y1,cilvx1,cilvy1,
            leja1X,leja1Y,leja2X,leja2Y,leja2X1,leja2Y1,kH1,kV1,kH,kV,k,kreisi1Y,kreisi1X,kreisi2Y,kreisi2X,kreisi1X1,
            kreisi1Y1,kreisi2X1,kreisi2Y1,augsa1Y,augsa1X,augsa2Y,augsa2X,augsa1X1,augsa1Y1,
            augsa2X1,augsa2Y1,labi1X,labi1Y,labi2X,labi2Y,anima,leadbolt,labi2X1,labi2Y1,labi1X1,laukX,laukW,laukH,LVLscore,
            m,n,o,pl,veids,cilvIr,labi1Y1,fons,virz4,virz41,virz5,virzA;
    public int aktivs, Shot;
    int F,a,b,fn,finals,nr=0,rek=0;
    public int [] highscore = new int[5];
    public int [] nummur = new int[5];
    public int [] Nr = new int[5];
    /**
     * Elements start null, not false, so reading one as a boolean before it is set throws.
     */
    public Boolean [] Briesmonis = new Boolean[2];
    /**
     * Rows follow the four slots and columns follow the five entries of highscore and name. NAME
     * below has the same 4 by 5 shape.
     */
    public final static String[][]HIGHSCORE = {{"HIGHSCORE1","HIGHSCORE2","HIGHSCORE3","HIGHSCORE4","HIGHSCORE5"},
            {"HIGHSCORE21","HIGHSCORE22","HIGHSCORE23","HIGHSCORE24","HIGHSCORE25"},
            {"HIGHSCORE31","HIGHSCORE32","HIGHSCORE33","HIGHSCORE34","HIGHSCORE35"},
            {"HIGHSCORE41","HIGHSCORE42","HIGHSCORE43","HIGHSCORE44","HIGHSCORE45"}};
    public final static String MUZ = "MUZ";
    public final static String[][]NAME = {{"NAME1","NAME2","NAME3","NAME4","NAME5"},
            {"NAME21","NAME22","NAME23","NAME24","NAME25"},
            {"NAME31","NAME32","NAME33","NAME34","NAME35"},
            {"NAME41","NAME42","NAME43","NAME44","NAME45"}};
    /**
     * Each of these arrays holds one preference key per slot, four in all. The strings are the
     * stored keys, so renaming one leaves values saved under the old name unread.
     */
    public final static String[] LEVELSAVE = {"LEVELSAVE","LEVELSAVE2","LEVELSAVE3","LEVELSAVE4"};
    public final static String[] LEVEL = {"LEVEL","LEVEL2","LEVEL3","LEVEL4"};
    public final static String[] LADES = {"LADES","LADES2","LADES3","LADES4"};
    public final static String[] DZIVIBAS = {"DZIVIBAS","DZIVIBAS2","DZIVIBAS3","DZIVIBAS4"};
    public final static String[] DZIVIBASTMP = {"DZIVIBASTMP","DZIVIBASLVLTMP2","DZIVIBASTMP3","DZIVIBASTMP4"};
    public final static String[] LADESTMP = {"LADESTMP","LADESTMP2","LADESTMP3","LADESTMP4"};
    public final static String[] DZIVIBASAVE = {"DZIVIBASAVE", "DZIVIBASAVE2","DZIVIBASAVE3", "DZIVIBASSAVE4"};
    public final static String[] FINALS = {"FINALS","FINALS2","FINALS3","FINALS4"};
    public final static String[] LADESSAVE = {"LADESSAVE","LADESSAVE2","LADESSAVE3","LADESSAVE4"};
    public final static String[] LADESSAVEL = {"LADESSAVEL","LADESSAVEL2","LADESSAVEL3","LADESSAVEL4"};
    public final static String[] CILVEKSX = {"CILVEKSX","CILVEKSX2","CILVEKSX3","CILVEKSX4"};
    public final static String[] CILVEKSY = {"CILVEKSY","CILVEKSY2","CILVEKSY3","CILVEKSY4"};
    public final static String[] BRIESM1X = {"BRIESM1X","BRIESM1X2","BRIESM1X3","BRIESM1X4"};
    public final static String[] BRIESM2X = {"BRIESM2X","BRIESM2X2","BRIESM2X3","BRIESM2X4"};
    public final static String[] BRIESM1Y = {"BRIESM1Y","BRIESM1Y2","BRIESM1Y3","BRIESM1Y4"};
    public final static String[] BRIESM2Y = {"BRIESM2Y","BRIESM2Y2","BRIESM2Y3","BRIESM2Y4"};
    public final static String[] FINALSSAVE = {"FINALSSAVE","FINALSSAVE2","FINALSSAVE3","FINALSSAVE4"};
    public final static String[] ATSLEGAIR = {"ATSLEGAIR","ATSLEGAIR2","ATSLEGAIR3","ATSLEGAIR4"};
    public final static String[] LADESLVL = {"LADESLVL","LADESLVL2","LADESLVL3","LADESLVL4"};
    // One map grid per game slot: 4 slots, 33 x 23 cells
    public final static String[][][]LAUKUMI;
    public final static String[] SAVE = {"SAVE1","SAVE2","SAVE3","SAVE4"};
    /**
     * Twenty keys per slot, indexed 0 to 19. Maxlvl below is 19, the last of these indices.
     * LVLLADE has the same shape.
     */
    public final static String [][] LVLLADES = {{"LVLS1","LVLS2","LVLS3","LVLS4","LVLS5","LVLS6","LVLS7","LVLS8","LVLS9","LVLS10",
            "LVLS11","LVLS12","LVLS13","LVLS14","LVLS15","LVLS16","LVLS17","LVLS18","LVLS19","LVLS20"},

            {"LVLS21","LVLS22","LVLS23","LVLS24","LVLS25","LVLS26","LVLS27","LVLS28","LVLS29","LVLS210",
                    "LVLS211","LVLS212","LVLS213","LVLS214","LVLS215","LVLS216","LVLS217","LVLS218","LVLS219","LVLS220"},

            {"LVLS31","LVLS32","LVLS33","LVLS34","LVLS35","LVLS36","LVLS37","LVLS38","LVLS39","LVLS310",
                    "LVLS311","LVLS312","LVLS313","LVLS314","LVLS315","LVLS316","LVLS317","LVLS318","LVLS319","LVLS320"},

            {"LVLS41","LVLS42","LVLS43","LVLS44","LVLS45","LVLS46","LVLS47","LVLS48","LVLS49","LVLS410",
                    "LVLS411","LVLS412","LVLS413","LVLS414","LVLS415","LVLS416","LVLS417","LVLS418",
                    "LVLS419","LVLS420"}};

    public final static String [][] LVLLADE = {{"LVL1","LVL2","LVL3","LVL4","LVL5","LVL6","LVL7","LVL8","LVL9","LVL10",
            "LVL11","LVL12","LVL13","LVL14","LVL15","LVL16","LVL17","LVL18","LVL19","LVL20"},

            {"LVL21","LVL22","LVL23","LVL24","LVL25","LVL26","LVL27","LVL28","LVL29","LVL210",
                    "LVL211","LVL212","LVL213","LVL214","LVL215","LVL216","LVL217","LVL218","LVL219","LVL220"},

            {"LVL31","LVL32","LVL33","LVL34","LVL35","LVL36","LVL37","LVL38","LVL39","LVL310",
                    "LVL311","LVL312","LVL313","LVL314","LVL315","LVL316","LVL317","LVL318","LVL319","LVL320"},

            {"LVL41","LVL42","LVL43","LVL44","LVL45","LVL46","LVL47","LVL48","LVL49","LVL410",
                    "LVL411","LVL412","LVL413","LVL414","LVL415","LVL416","LVL417","LVL418","LVL419","LVL420"}};

    public final static String VAD= "VAD";
    public final static String SOUND= "SOUND";
    public final static String FONS = "FONS";

    static {
        // Runs once when the class loads, and every cell starts null until it is filled.
        LAUKUMI = new String[4][33][23];
    }

    int lenght,level,oooSound;
    int vad;
    public float volumes,volumem;
    Boolean saglab = false;
    Boolean [] save1 = new Boolean[]{false,false};
    /**
     * Wraps Kartes.labirinti as the only element of a new outer array, so the first index here is
     * always 0.
     */
    public int [][][][] labirinti = new int[][][][]{Kartes.labirinti};
    /**
     * These sizes are read from X and Y when the activity is constructed. They are 32 by 22 only
     * because X and Y are declared above; moving this line before them would give zero-length
     * arrays.
     */
    public int [][] spLauk = new int[X][Y];
    public int [][] laukx = new int[X][Y];
    public int [][] lauky = new int[X][Y];
    public int cilvx = 1, cilvy = 1,ladeslvl,saujx=0,saujy=0,cilvPx=0,cilvPy=0;
    /**
     * Two entries each, the same count as the briesmonis views and the Briesm runnables.
     */
    public int [] briesmx = new int[]{10,10};
    public int [] briesmy = new int[]{1,1};
    public int [] briesmx1 = new int[]{10,10};
    public int [] briesmy1 = new int[]{1,1};
    public int [] briesmPx = new int[]{50,70};
    public int [] briesmPy = new int[]{50,50};
    public int [] virzB = new int[2], virzB1 = new int[2], m1 = new int[2], n1 = new int[2],
            l1 = new int[2], k1 = new int[2], o1 = new int[2],
            BrStart = new int[2], brxB = new int[2], bryB = new int[2];
    public boolean Atsl = false;
    public int virz=0, virz1 = 0,virz2=0, virz3 =0;
    RelativeLayout.LayoutParams params,paramsC,paramsS;
    RelativeLayout.LayoutParams [] paramsB = new RelativeLayout.LayoutParams[2];
    ImageView [][] lauk = new ImageView[X][Y];
    ImageView [] poga=new ImageView[10];
    ImageView [] briesmonis = new ImageView[2];
    /**
     * The handler array below reads this count at construction, so this line must stay above it.
     */
    public int Hcount = 6;
    Handler [] handler=new Handler[Hcount];
    Runnable [] CilvKust = new Runnable[5];
    Runnable [] Briesm =  new Runnable[2];
    Runnable [] BrDzimst = new Runnable[2];
    Runnable Sauj,RokL,RokK,BildOff,CilvDzimst,Save;
    public int [] briesmIr1 = new int[2]  , briesmIr2= new int[2];
    Bitmap sauj1, brica1,brica2,brica3;
    float x1,vx1;
    float y1,vy1;
    float BMX,BMY;
    TextView wait;
    Button save,load;
    float vilkt,burti;
    MediaPlayer mediaPlayer1;
    SharedPreferences sPref;
    AssetManager assets;
    private AdController ad;
    private StartAppAd startAppAd = new StartAppAd(this);
    public Boolean labirints = false;
    public int Ai=0, ID=1,Game=0, AtslIR;
    int dedSound, dzivibaSound, atslegaSound,dzojsound, kritSound,ladeSound, saujSound;
    int volume=50;
    public int[] BX = new int[2];
    public int[] BY = new int[2];
    /**
     * An array with a single element.
     */
    public int[] Dziv = {8};
    public int Maxlvl=19,lvl=0,dziviba=5;
    Boolean krit = false;
    /**
     * These three arrays and KiegAug hold 100 entries each.
     */
    public int kiegaugx[] = new int[100];
    public int kiegaugy[] = new int[100];
    public int kiegstavoklis[] = new int[100];
    /**
     * Each value here uses the one declared before it: atrumsB is 55*2=110 and kiegaugT is
     * 55*140=7700. Both are fixed at construction, so changing atrums later does not update them.
     */
    public int kiegaugSk=0,atrums=55,atrumsB=atrums*2,kiegaugT=atrums*140;
    SoundPool mSoundPool;
    final int MAX_STREAMS=8;
    Context mContext;
    Runnable [] KiegAug = new Runnable [100];
}
