/*
 * Runs one maze game on Android. A 32 by 22 grid of image views is built from a level layout, and
 * a player and up to two monsters move across it on timer ticks posted to Handlers on the UI
 * thread. onCreate reads settings and saved progress from one preference file, sizes the grid for
 * the control layout in vad, and creates the views, bitmaps, sounds and every Runnable. It then
 * calls labirints(), which draws the level and schedules the spawns and the first tick. Each tick
 * runs CilvKust() for the player, BriesmKust() for the monsters on every second tick, and Exit()
 * for animated tiles; onTouch and the key handlers only set the direction and hand fields that the
 * next tick reads. A lost life goes through kill() and a reached exit through next(), which
 * restart the level, store progress or leave through Reklama(), and onPause, onBackPressed and
 * onDestroy remove the pending Runnables.
 */
package calvetra.bogdanovs.klad2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adsdk.AdController;
import com.adsdk.AdListener;
import com.startapp.android.publish.StartAppAd;

import java.io.IOException;

/**
 * Maze game screen. Game selects one of four save slots, vad selects one of the layouts 0 to 4,
 * and all timed play runs as Runnables posted on the handler array.
 * <p>
 * Monster fields are parallel arrays indexed by monster number; BriesmKust only ever handles
 * indices 0 and 1.
 * <p>
 * Game state lives in public fields that CilvKust reads and writes each tick. spLauk holds one
 * code per cell indexed [x][y], lauk holds the matching views, and laukx/lauky hold each cell's
 * pixel left and top margin.
 * <p>
 * Level and lives counters shown as images, the exit and fire animations,
 * and the routine that handles losing a life and restarting.
 * <p>
 * Touches and keys turn into a direction code in virz (1 right, 2 down, 3 left, 4 up) and a
 * hand code in virz4 (10 or 11), according to the control layout in vad.
 * <p>
 * High scores and progress are saved in SharedPreferences, with one set of keys per value of
 * Game. The screen posts its loops on handler[0] and handler[1], and it must cancel them
 * before it finishes.
 */
public class Labirints extends ActionBarActivity implements View.OnTouchListener {
    RelativeLayout laukums;
    /**
     * Cell-sized tile bitmaps. Each is scaled to W by H in onCreate once the control layout has
     * fixed the cell size, so they line up with the grid views without further scaling. lauks is
     * the empty-cell image, and the shot view also shows it while no shot is flying. BildesOff
     * recycles each of these, so the tick loops must be stopped before it runs.
     */
    Bitmap lauks, key, brick,grida, door, door1, brick11,brick12,brick21,brick22,brickl1,brickl2,brickr1,brickr2,lade,udens1,udens2,udens3,trepe,stone;
    /**
     * Four-frame animations. While climbing, the monster (bkapj) and the player (ckapj) show
     * frames 1, 0 and 3 on the three moving steps of a cell and then rest on frame 0.
     */
    Bitmap [] bkapj = new Bitmap[4];
    Bitmap [] briesmk = new Bitmap[4];//картинки монстра, анимация вправо, влево
    /**
     * briesml frames are shown while a monster walks right (virzB 1) and briesmk while it walks
     * left; cilvl and cilvk play the same roles for the player. Frame 0 is set on the fourth step,
     * when the sprite snaps onto the new cell.
     */
    Bitmap [] briesml = new Bitmap[4];
    Bitmap [] ckapj = new Bitmap[4];
    Bitmap [] cilvk = new Bitmap[4];
    Bitmap [] cilvl = new Bitmap[4];
    /**
     * Seven exit frames indexed by anima. Each player tick advances anima through 0 to 6 and
     * wraps, so the exit animation repeats every seven ticks.
     */
    Bitmap [] exit = new Bitmap[7];
    /**
     * Four fire frames indexed by fn, which counts 0 to 3 once per tick. Exit() shows them on code
     * 5 cells in the fire levels of Game 3.
     */
    Bitmap [] uguns = new Bitmap[4];
    /**
     * Control and sprite views. The on-screen buttons named here come from the layout resource and
     * start hidden; pogas() shows those enabled for vad 4. cilveks is the player, saviens the
     * flying shot, and dzojstiks the joystick created in code for vad 0 and 2.
     */
    ImageView dzojst, cilveks, saviens,dzojstiks,saujk,saujl,leja1,leja2,
            kreisi1,kreisi2,labi1,labi2,augsa1,augsa2,ivsave;
    /**
     * Head-up counters: an icon plus three digit views each for level, lives and score. druka()
     * and lvldruka() fill the three from the left, so the vieni view holds the leading digit and
     * unused places get the blank lauks image.
     */
    ImageView dzivibaiw,dzivibavieni,dzivibadesmiti,dzivibasimti,ladesiw,ladesvieni,ladesdesmiti,ladessimti,lvliw,lvlvieni,lvldesmiti,lvlsimti;
    /**
     * vardi is the name typed into the high-score dialog, cut to eight characters before it is
     * stored. name holds the five saved names of the current Game.
     */
    public String vardi;public String [] name = new String [5];
    /**
     * paglvl is the stored PAGLVL value. 100 means normal progression; any other value is a level
     * index that replaces lvl at start. next is a one-shot guard, so next() advances only once
     * even if the player stays on the exit for several ticks.
     */
    int paglvl,next=0;
    /**
     * Saglab is 1 once this Game has a snapshot. sauj is 0 before a shot's first move and 1 while
     * it flies, and saujv is the shot direction (1 left, 2 right). Rekl is 0 while an ad is
     * reported loaded or cached and 1 otherwise; Reklama() branches on it.
     */
    public int Saglab,saujPx,saujPy,sauj=0,saujv=0,iet,sound=0,muz=0,Rekl=1;
    /**
     * Cell width and height as floats for vad 1, 3 and 4. They come from whole-pixel integer
     * divisions before the cast, so any remainder is left as a border around the grid.
     */
    public Float konstx=20.0F,konsty=25.0F;
    // X, Y: размеры поля в ячейках. A fall only advances cilvy while cilvy < Y - 2. Reaching that
    // row by falling calls kill().
    // cilvx1, cilvy1: кординаты игрока в момент гибели. Start cell, copied into cilvx, cilvy on every
    // tick while cilvIr is 0.
    // AI: Ai picks the steering mode (1, 2 or 3) toward the cell AiX, AiY. It is consulted only while
    // AI == 1.
    // k, l, m, n and o are step phases 0..3 for down, right, left, up and falling. Only one of
    // them should be nonzero at a time. virz is the requested direction, virz1 the one being
    // carried out and virz2 the previous or buffered one (5 = falling). kH, kV and kV1 are pixels
    // per tick. kV1: шаг падения; kH, kV: шаг анимации.
    // virz: 1 right, 2 down, 3 left, 4 up; virz4: 10 left hand, 11 right hand
    public int X=32,Y=22,L=25,W=20,H=25,A=5,lades=0,Dig,dzojstX1,dzojstY1,dzojstW,dzojstX,dzojstY,atsly,atslx,
            dzojstIR,WD,HD,l,saujir,AI,AiID,AiX,AiY,BK,W1,labi1IR,labi2IR,leja1IR,leja2IR,kreisi1IR,kreisi2IR,augsa1IR,augsa2IR,saujlIR,saujkIR,
            saujlY,saujlX,saujkY,saujkX,saujlY1,saujkY1,saujlX1,saujkX1,leja1X1,leja1Y1,cilvx1,cilvy1,
            leja1X,leja1Y,leja2X,leja2Y,leja2X1,leja2Y1,kH1,kV1,kH,kV,k,kreisi1Y,kreisi1X,kreisi2Y,kreisi2X,kreisi1X1,
            kreisi1Y1,kreisi2X1,kreisi2Y1,augsa1Y,augsa1X,augsa2Y,augsa2X,augsa1X1,augsa1Y1,
            augsa2X1,augsa2Y1,labi1X,labi1Y,labi2X,labi2Y,anima,leadbolt,labi2X1,labi2Y1,labi1X1,laukX,laukW,laukH,LVLscore,
            m,n,o,pl,veids,cilvIr,labi1Y1,fons,virz4,virz41,virz5,virzA;
    /**
     * Shot is the SHOT preference. When nonzero, a flying shot that reaches a visible monster's
     * cell removes it and schedules its respawn; when zero, shots pass over monsters.
     */
    public int aktivs, Shot;
    /**
     * rek: Rank earned by the last score: 1 to 5, or 0 when no record was made.
     */
    int F,a,b,fn,finals,nr=0,rek=0;
    /**
     * The five best scores of the current Game in descending order, index 0 the best. beigas()
     * compares the final score against them in that order.
     */
    public int [] highscore = new int[5];
    public int [] nummur = new int[5];
    public int [] Nr = new int[5];
    public Boolean [] Briesmonis = new Boolean[2];
    /**
     * Preference keys for the five high scores, indexed [Game][rank] with rank 0 the best. NAME
     * below has the same shape for the matching names.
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
     * Each array is indexed by Game, so Game must be 0..3 and every game keeps its own saved
     * progress. Game is also the first labirinti index.
     */
    public final static String[] LEVELSAVE = {"LEVELSAVE","LEVELSAVE2","LEVELSAVE3","LEVELSAVE4"};
    public final static String[] LEVEL = {"LEVEL","LEVEL2","LEVEL3","LEVEL4"}; // atcerejas par leveli
    public final static String[] LADES = {"LADES","LADES2","LADES3","LADES4"}; // atcerejas par ladēm
    public final static String[] DZIVIBAS = {"DZIVIBAS","DZIVIBAS2","DZIVIBAS3","DZIVIBAS4"}; // atcerejas par dzīvībām
    public final static String[] DZIVIBASTMP = {"DZIVIBASTMP","DZIVIBASLVLTMP2","DZIVIBASTMP3","DZIVIBASTMP4"};
    public final static String[] LADESTMP = {"LADESTMP","LADESTMP2","LADESTMP3","LADESTMP4"};
    /**
     * The SAVE-suffixed keys, together with CILVEKSX/Y, the BRIESM keys, ATSLEGAIR and LADESSAVEL,
     * form the snapshot that the Save runnable writes and Load() reads back. LEVEL, LADES,
     * DZIVIBAS and FINALS instead hold progress as of the last level start. next(), kill() and
     * beigas() write those.
     */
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
    public final static String[] LADESLVL = {"LADESLVL","LADESLVL2","LADESLVL3","LADESLVL4"}; // atcerejas par ladēm levelā
    // Per-slot, per-cell preference keys (4 slots, 33 x 23 cells), filled in onCreate for the
    // current Game only.
    public final static String[][][]LAUKUMI;
    /**
     * SAVE[Game] is set to 1 when a snapshot is written; onCreate reads it into Saglab.
     */
    public final static String[] SAVE = {"SAVE1","SAVE2","SAVE3","SAVE4"};
    /**
     * LVLLADES holds, per Game, a copy of the 20 per-level chest counts taken when a snapshot is
     * saved. Load() copies it back into LVLLADE so the counts match the restored progress.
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

    /**
     * LVLLADE holds, per Game and level, the chest count of that level's recorded run. next()
     * writes it when a run raises the stored total. kill() and onCreate subtract it when a level
     * is replayed through paglvl, so the same chests do not count twice.
     */
    public final static String [][] LVLLADE = {{"LVL1","LVL2","LVL3","LVL4","LVL5","LVL6","LVL7","LVL8","LVL9","LVL10",
            "LVL11","LVL12","LVL13","LVL14","LVL15","LVL16","LVL17","LVL18","LVL19","LVL20"},

            {"LVL21","LVL22","LVL23","LVL24","LVL25","LVL26","LVL27","LVL28","LVL29","LVL210",
                    "LVL211","LVL212","LVL213","LVL214","LVL215","LVL216","LVL217","LVL218","LVL219","LVL220"},

            {"LVL31","LVL32","LVL33","LVL34","LVL35","LVL36","LVL37","LVL38","LVL39","LVL310",
                    "LVL311","LVL312","LVL313","LVL314","LVL315","LVL316","LVL317","LVL318","LVL319","LVL320"},

            {"LVL41","LVL42","LVL43","LVL44","LVL45","LVL46","LVL47","LVL48","LVL49","LVL410",
                    "LVL411","LVL412","LVL413","LVL414","LVL415","LVL416","LVL417","LVL418","LVL419","LVL420"}};

    /**
     * Global keys shared by all Game slots. VAD picks the control layout, SOUND and MUZ are the
     * effect and music volume levels read by skalumi(), and FONS is the background colour.
     */
    public final static String VAD= "VAD";
    public final static String SOUND= "SOUND";
    public final static String FONS = "FONS";

    static {
        // Allocated one larger than X and Y on each cell axis; onCreate fills only the first X by
        // Y keys, and only for the current Game.
        LAUKUMI = new String[4][33][23];
    }

    /**
     * level is the LEVEL value read at start, the furthest level reached. next() compares paglvl
     * with it to decide whether finishing a level counts as progress.
     */
    int length,level,oooSound;
    int vad;
    /**
     * Volume multipliers set by skalumi(): volumes for sound effects through playSound(), volumem
     * for the music player.
     */
    public float volumes,volumem;
    /**
     * saglab is true while the save and load buttons are shown. Touches then change nothing, and
     * the only key that acts is menu, which closes the panel.
     */
    Boolean saglab = false;
    /**
     * save1, one per monster: when true, the next BrDzimst run places that monster on the cell
     * loaded into BX and BY instead of its start cell, then clears the flag.
     */
    Boolean [] save1 = new Boolean[]{false,false};
    /**
     * Wraps Kartes.labirinti as the only element of a new outer array, so the first index here is
     * always 0. Indexed [Game][lvl][row y][column x]. Exit treats -4 as an exit cell and 5 as a
     * fire cell.
     */
    public int [][][][] labirinti = new int[][][][]{Kartes.labirinti};//массив всех уровней игры
    /**
     * Play changes cells away from the layout. Pickups and opened doors become 0, shots turn
     * bricks into 21 to 29 and then 0, digging sets 0, and regrowth writes 1 back. labirints() and
     * Load() rebuild it.
     */
    public int [][] spLauk = new int[X][Y];//текущая раскладка поля
    /**
     * Filled once in onCreate for the chosen layout and never changed, so a cell's pixel position
     * is read here instead of being recomputed. Every step animation snaps to these values at its
     * end.
     */
    public int [][] laukx = new int[X][Y];
    public int [][] lauky = new int[X][Y];
    // cilvx, cilvy: координаты игрока на поле, это кординаты нашего игрока
    public int cilvx = 1, cilvy = 1,ladeslvl,saujx=0,saujy=0,cilvPx=0,cilvPy=0;
    /**
     * Two entries each, the same count as the briesmonis views and the Briesm runnables.
     * briesmx, briesmy: only indexes 0 and 1 are read, as two hazard cells.
     */
    public int [] briesmx = new int[]{10,10};//координаты монстров на поле
    public int [] briesmy = new int[]{1,1};
    public int [] briesmx1 = new int[]{10,10};//стартовые координаты монстров
    public int [] briesmy1 = new int[]{1,1};
    public int [] briesmPx = new int[]{50,70};//пиксельные координаты монстров
    public int [] briesmPy = new int[]{50,50};
    // virzB, virzB1: текущие и предыдущие направления; l1, m1, k1, n1, o1: счетчики кадров анимации;
    // brxB, bryB: запомненные координаты второго монстра
    public int [] virzB = new int[2], virzB1 = new int[2], m1 = new int[2], n1 = new int[2],
            l1 = new int[2], k1 = new int[2], o1 = new int[2],
            BrStart = new int[2], brxB = new int[2], bryB = new int[2];
    public boolean Atsl = false;
    /**
     * virz3 is the direction still held by touch or key. Each time CilvKust() takes up a request
     * it copies virz3 back into virz, so holding a direction walks cell after cell. A release
     * clears both.
     */
    public int virz=0, virz1 = 0,virz2=0, virz3 =0;
    /**
     * Layout params kept for the player (paramsC), the shot (paramsS) and each monster (paramsB).
     * The ticks change their margins and reapply them instead of allocating new params every time.
     */
    RelativeLayout.LayoutParams params,paramsC,paramsS;
    RelativeLayout.LayoutParams [] paramsB = new RelativeLayout.LayoutParams[2];
    /**
     * lauk[x][y] is the image view of cell x, y, placed at laukx, lauky. When AI is 1 its id is
     * x*100 + y, so a touch tells which cell was meant.
     */
    ImageView [][] lauk = new ImageView[X][Y];
    /**
     * The ten vad 3 buttons, five on each side. They are only drawn; onTouch finds them by testing
     * coordinates.
     */
    ImageView [] poga=new ImageView[10];
    ImageView [] briesmonis = new ImageView[2];//для размещения на поле монстров
    /**
     * Hcount Handlers, all created in onCreate on the main thread. Every posted Runnable therefore
     * runs on the UI thread between touch events, and the shared fields are never touched
     * concurrently. The shown code posts on handler 0 (player ticks, shot, hand timers, player
     * restart), 1 (monster spawn and save) and 5 (brick regrowth).
     */
    public int Hcount = 6;
    Handler [] handler=new Handler[Hcount];
    /**
     * Four of the five slots are used. CilvKust[3] starts each cycle and schedules 0, 1 and 2
     * between itself and its own next run.
     */
    Runnable [] CilvKust = new Runnable[5];
    Runnable [] Briesm =  new Runnable[2];
    Runnable [] BrDzimst = new Runnable[2];
    /**
     * Sauj moves the shot, and RokK and RokL dig after a hand is held. BildOff recycles bitmaps,
     * CilvDzimst restarts the level after a lost life, and Save writes the snapshot.
     */
    Runnable Sauj,RokL,RokK,BildOff,CilvDzimst,Save;
    // briesmIr1: видны ли монстры; briesmIr2: должны ли монстры быть на поле
    public int [] briesmIr1 = new int[2]  , briesmIr2= new int[2];
    /**
     * sauj1 is the shot image. brica3, brica2 and brica1 are shown in that order while a removed
     * brick grows back.
     */
    Bitmap sauj1, brica1,brica2,brica3;
    /**
     * Swipe tracking for vad 1. x1, y1 is the last sample that moved more than vilkt, and vx1, vy1
     * the accepted sample before it. All four are reset to 0 on release.
     */
    float x1,vx1;
    float y1,vy1;
    /**
     * BMX, BMY are the screen width and height in pixels. vad 1 uses them to find the hand band
     * and split it into left and right halves.
     */
    float BMX,BMY;
    TextView wait;
    Button save,load;
    /**
     * vilkt is the swipe distance in pixels that counts as a move and ends up as two cell heights.
     * burti scales text sizes by screen height over 480.
     */
    float vilkt,burti;
    MediaPlayer mediaPlayer1;
    /**
     * One preference file holds every Game slot's keys and the global settings. sPref is fetched
     * again in several places, always with the same name and mode.
     */
    SharedPreferences sPref;
    AssetManager assets;
    private AdController ad;
    private StartAppAd startAppAd = new StartAppAd(this);
    public Boolean labirints = false;
    /**
     * AtslIR is set to 1 by picking up a code 8 cell. While it is nonzero, code 10 cells no longer
     * block sideways walking.
     */
    public int Ai=0, ID=1,Game=0, AtslIR;
    /**
     * Sound ids from loadSound(). A file that fails to load gives -1, which playSound() skips.
     */
    int dedSound, dzivibaSound, atslegaSound,dzojsound, kritSound,ladeSound, saujSound;
    int volume=50;
    /**
     * Monster cells read from a snapshot by Load(). BrDzimst uses them once, for a monster whose
     * save1 flag is set.
     */
    public int[] BX = new int[2];
    public int[] BY = new int[2];
    /**
     * Starting lives per Game. They are used when a game starts at level 0 and when beigas()
     * resets the slot.
     */
    public int[] Dziv = {8};
    public int Maxlvl=19,lvl=0,dziviba=5;// lvl - уровень на котором находимся (номер уровня конкретной игры), dziviba - жизни, lades - общий счет.
    Boolean krit = false;
    /**
     * Ring buffer of up to 100 bricks growing back: the cell, its stage 1 to 5, and the KiegAug
     * Runnable of the same index. kiegaugSk is the next slot and wraps to 0 after 99, reusing the
     * oldest entry after removing its pending Runnable.
     */
    public int kiegaugx[] = new int[100];
    public int kiegaugy[] = new int[100];
    public int kiegstavoklis[] = new int[100];
    /**
     * onCreate recomputes atrumsB and kiegaugT from the stored ATRUMS value, using 110 instead of
     * 140 for kiegaugT.
     */
    public int kiegaugSk=0,atrums=55,atrumsB=atrums*2,kiegaugT=atrums*140;//atrums - множитель задержки появления монстра
    /**
     * SoundPool for the short effects; onDestroy releases it.
     */
    SoundPool mSoundPool;
    final int MAX_STREAMS=8;
    Context mContext;
    Runnable [] KiegAug = new Runnable [100];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the whole screen once. It reads settings and progress, computes the cell size for
        // vad, and creates the grid, counters, sprites and controls. It then loads bitmaps and
        // sounds and creates every Runnable. Finally labirints() draws the level and schedules the
        // first tick; onResume, which follows onCreate, restarts that tick at once.
        super.onCreate(savedInstanceState);
        // Full screen, so the display metrics read below cover the whole area the grid is sized
        // to.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sPref = getSharedPreferences((String) null, MODE_PRIVATE);
        // This pattern is used for many keys below, and the read only probes the stored type. If
        // the key holds a value of another type, getInt throws ClassCastException, so the key is
        // overwritten with an int and read again. A missing key just returns the default and
        // nothing is written.
        try {
            sPref.getInt("LEADBOLT", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("LEADBOLT", 1);
            editor.commit();
            sPref.getInt("LEADBOLT", 0);
        }
        // Chooses which of two ad sections to load. Reklama() flips and stores this flag each time
        // it uses the controller's ad.
        leadbolt = sPref.getInt("LEADBOLT", 0);
        // Ads are set up only above API 14 (ICE_CREAM_SANDWICH). On older versions ad stays null,
        // and Reklama() always takes the path that does not use it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (leadbolt == 0) {
                // Both listeners behave the same. Loaded or cached sets Rekl to 0 and failure sets
                // it to 1. A click or close finishes the screen with result 1, the same result the
                // other exit paths return.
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
            // Starts caching now, so an ad may be ready when the level ends. Until a listener
            // reports, Rekl keeps its initial 1.
            ad.loadAdToCache();
        }
        try {
            // atrums is the base tick in milliseconds; every game delay is a multiple of it.
            atrums = sPref.getInt("ATRUMS", atrums);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("ATRUMS", atrums);
            editor.commit();
        }
        // Example with atrums 55: kiegaugT is 6050 ms per regrowth stage. A removed brick is whole
        // again after four stages, about 24 seconds.
        atrumsB = atrums*2; kiegaugT = atrums*110; mContext = this;
        setContentView(R.layout.labirints);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // get buttons
        save = (Button) findViewById(R.id.save);
        load = (Button) findViewById(R.id.load);
        wait = (TextView) findViewById(R.id.tvwait);
        ivsave = (ImageView) findViewById(R.id.ivsave);
        dzojst = (ImageView) findViewById(R.id.dzojst);
        // The vad 4 control images start hidden and disabled; pogas() later shows the ones enabled
        // in preferences.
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
        sPref = getSharedPreferences((String) null, MODE_PRIVATE);
        try {
            // A nonzero Dig changes the hand controls. A hand held for 500 ms digs the brick
            // diagonally below instead of shooting, and a shorter press shoots when it is
            // released.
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
        // AI 1 makes every grid cell touchable. A touch on a cell steers the player toward it
        // through intelekts() instead of the direction controls.
        AI = sPref.getInt("AI", 0);
        try {
            // These probes only make sure the snapshot keys hold ints. Their values are read later
            // by Load() and ClLoad().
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

        // Per-cell snapshot keys for this Game. Example: Game 0, cell x 3, y 5 gives
        // LAUKUMS0X30X50. The X separators keep the keys of different cells distinct.
        for (int x = 0; x < X; x++) {
            for (int y = 0; y < Y; y++) {
                LAUKUMI[Game][x][y] = "LAUKUMS" + Game + "X" + x*10 + "X" + y*10;
            }
        }
        try {
            // Saglab 1 means a snapshot exists for this Game. Load() builds its keys in another
            // format when it is 0.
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
        // lvl starts at the furthest level reached; a game at level 0 starts with no score.
        level = sPref.getInt(LEVEL[Game], 0);
        lvl = level;
        if (lvl == 0) lades = 0;
        // A PAGLVL other than 100 picks the level to play directly and replaces lvl.
        paglvl = sPref.getInt("PAGLVL", 0);
        if (paglvl != 100) lvl = paglvl;
        try {
            sPref.getInt(VAD, 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(VAD, 1);
            editor.commit();
            sPref.getInt(VAD, 0);
        }

        // vad picks one of the layouts 0 to 4. A missing key reads as 0, which puts the grid on
        // the right and the joystick on the left.
        vad = sPref.getInt(VAD, 0);

        try {
            sPref.getInt(LADES[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(LADES[Game], 0);
            editor.commit();
            sPref.getInt(LADES[Game], 0);
        }
        // The stored total is carried over only past level 0; at level 0 lades stays 0.
        if (level != 0) lades = sPref.getInt(LADES[Game], 0);
        try {
            sPref.getInt(DZIVIBAS[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(DZIVIBAS[Game], 1);
            editor.commit();
            sPref.getInt(DZIVIBAS[Game], 0);
        }
        // Lives come from the saved value, or from Dziv when starting at level 0.
        dziviba = sPref.getInt(DZIVIBAS[Game], 8);
        if (lvl == 0) dziviba = Dziv[Game];
        // Replaying an earlier level: lives are set to 5, and that level's recorded chest count
        // comes off the total so collecting the chests again does not count twice. Example: total
        // 60 with 12 recorded for the level starts play at 48.
        if (paglvl != 100 && paglvl != level) {
            dziviba = 5;
            lades = lades - sPref.getInt(LVLLADE[Game][paglvl], 0);
        }

        try {
            sPref.getInt(SOUND, 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(SOUND, 1);
            editor.commit();
            sPref.getInt(SOUND, 0);
        }
        // The same two levels are read again in skalumi(), which maps them to volumes.
        sound = sPref.getInt(SOUND, 1);
        try {
            sPref.getInt(MUZ, 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(MUZ, 1);
            editor.commit();
            sPref.getInt(MUZ, 0);
        }
        muz = sPref.getInt(MUZ, 1);


        // Only repairs the type of each high-score key; a key of another type becomes 1.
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
        // Missing names read as dashes and missing scores as 0.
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
        // finals 1 means the last level of this Game was completed. On the last life, kill() then
        // clears progress and finishes at once.
        finals = sPref.getInt(FINALS[Game], 0);
        sPref = getSharedPreferences((String) null, MODE_PRIVATE);
        try {
            sPref.getInt(FINALSSAVE[Game], 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(FINALSSAVE[Game], 0);
            editor.commit();
            sPref.getInt(FINALSSAVE[Game], 0);
        }
        try {
            sPref.getInt("DZOJSTIR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("DZOJSTIR", 1);
            editor.commit();
            sPref.getInt("DZOJSTIR", 0);
        }
        // Settings for the vad 4 controls. Each IR flag shows a button, and the X and Y keys give
        // its top-left pixel. The read defaults are multiples of W, which here is still 20 because
        // the real cell size is computed further down.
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
        // LAUKX, LAUKW and LAUKH give the screen rectangle the grid fills in vad 4. The cell size
        // there is laukW / X by laukH / Y, so with the default 0 width the cells are 0 pixels.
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

        // Looping background music. skalumi() needs the player created before it sets the volume.
        mediaPlayer1 = MediaPlayer.create(this, R.raw.exciting_race_tune);
        mediaPlayer1.setLooping(true);
        skalumi();

        // The handlers are made before anything posts to them, including labirints() at the end of
        // this method.
        for (int x = 0; x < Hcount; x++) {
            handler[x] = new Handler();
        }

        // A local view with the same name as the field; every view below is added to this one.
        RelativeLayout laukums = (RelativeLayout) findViewById(R.id.laukums);

        sPref = getSharedPreferences((String) null, MODE_PRIVATE);
        try {
            sPref.getInt(FONS, 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt(FONS, 1);
            editor.commit();
            sPref.getInt(FONS, 0);
        }
        // Background colour from FONS; a missing key falls back to the parsed default colour.
        fons = sPref.getInt(FONS, Color.parseColor("#d1ffd1"));
        laukums.setBackgroundColor(fons);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metricsB = new DisplayMetrics();
        display.getMetrics(metricsB);

        // Up to eight effects can play at once, on the music stream.
        mSoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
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
        // burti example: 720 pixels high gives 1.5, so the 28-pixel base text below becomes 42
        // pixels.
        burti = (float) metricsB.heightPixels;
        burti = burti / 480;
        // Cell size for vad 0 and 2. Example on 1280 by 720: H = 720 / 22 = 32, platums = (720 -
        // (192 + 16)) / 2 = 256, W = (1280 - 256) / 32 = 32, pl = 40 * 3 = 120. vilkt ends as 2H =
        // 64, and the other layouts recompute W and H below.
        H = metricsB.heightPixels / Y;
        vilkt = H*2;
        int platums = (metricsB.heightPixels - (H * 6 + H / 2)) / 2;
        W = ((metricsB.widthPixels - platums) / X); pl = (metricsB.widthPixels/32)*3;
        HD = platums;

        // The counters are created at vad 0 positions in the left strip; vad 2 and vad 1, 3 and 4
        // move them further down.
        lvliw = new ImageView(this);
        lvliw.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        laukums.addView(lvliw);
        lvliw.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lvliw.getLayoutParams();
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

        // Level digits are 1.5 cells square and sit about 1.5W apart to the right of the icon.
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

        // Lives row, about two cell heights below the level row.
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

        // Score row, below the lives.
        ladesiw = new ImageView(this);
        ladesiw.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        laukums.addView(ladesiw);
        ladesiw.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params10 = (RelativeLayout.LayoutParams) ladesiw.getLayoutParams();
        params10.width = W + W / 2;
        params10.height = H + H / 2;
        params10.leftMargin = W;
        params10.topMargin = H * 3 + H / 2 + H / 3 * 2;
        ladesiw.setLayoutParams(params10);
        ladesiw.setImageResource(R.drawable.ladite);

        ladesvieni = new ImageView(this);
        ladesvieni.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        laukums.addView(ladesvieni);
        ladesvieni.setScaleType(ImageView.ScaleType.FIT_XY);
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

        // Last of three moves of the save icon for vad 0, leaving it at 6W; the other layouts move
        // it again further down.
        RelativeLayout.LayoutParams params14 = (RelativeLayout.LayoutParams) ivsave.getLayoutParams();
        params14.leftMargin = W * 5 + W;
        ivsave.setLayoutParams(params14);

        // vad 0: the grid sits flush right and the joystick fills the strip on the left.
        if (vad == 0) {
            // A walk moves kH on each of three steps, and the fourth step snaps onto the cell,
            // covering the remainder kH1. Example W = 30: kH = 7, the three steps move 21 and the
            // snap adds 9.
            kH = W / 4;
            kH1 = W - kH * 3;
            // kV1 is H - 3kV. A fall uses it as its second step, and the snap at the end puts the
            // sprite exactly on the new row.
            kV = H / 4;
            kV1 = H - kV * 3;
            // L is the strip width left of the grid, and A centres the grid vertically. Example
            // 1280 by 720 with W = H = 32: L = 256 and A = (720 - 704) / 2 = 8.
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
                    // Example: cell 12, 7 gets id 1207, and intelekts() recovers x = 12 and y = 7
                    // by dividing by 100.
                    if (AI == 1) {
                        ID = x * 100 + y;
                        lauk[x][y].setId(ID);
                        lauk[x][y].setOnTouchListener(this);
                    }
                }
            }
            // The joystick width WD equals the same left strip.
            WD = metricsB.widthPixels - W*X;
        }
        // vad 2: the grid starts at the left edge, and the joystick and counters go on the right.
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
        // vad 1, swipe control. Example 1280 by 720: W = 1280 / 32 = 40, H = 720 / 24 = 30, A =
        // 60. The grid fills the width and leaves two rows' height on top for the counters.
        if (vad == 1) {
            konstx = (float) (metricsB.widthPixels/X); konsty = (float) (metricsB.heightPixels/(Y+2));
            BMX = (float) metricsB.widthPixels; BMY = (float) metricsB.heightPixels;
            H = konsty.intValue(); W = konstx.intValue(); A = H*2;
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
        // vad 3: the width is split into X + 8 columns, with the grid centred and four columns of
        // buttons on each side. Example 1280 by 720: W = 32, H = 30, L = 128, F = 0, WD = 128, so
        // the right buttons start at 128 + 1024 + 0 = 1152.
        if (vad == 3) {
            konstx = (float) (metricsB.widthPixels/(X + 8)); konsty = (float) (metricsB.heightPixels/(Y + 2));
            H = konsty.intValue(); W = konstx.intValue(); A = H*2;
            kH = W / 4;
            kH1 = W - kH * 3;
            kV = H / 4;
            kV1 = H - kV * 3;
            L = (metricsB.widthPixels - W * X)/2; F = metricsB.widthPixels - W * (X + 8);
            for (int x = 0; x < X; x++) {
                for (int y = 0; y < Y; y++) {
                    lauk[x][y] = new ImageView(this);
                    lauk[x][y].setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    laukums.addView(lauk[x][y]);
                    RelativeLayout.LayoutParams params15 = (RelativeLayout.LayoutParams) lauk[x][y].getLayoutParams();
                    // Only this layout sets the cell view size explicitly. Elsewhere WRAP_CONTENT
                    // takes it from the W by H bitmaps.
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
            WD = W*4;
        }
        // vad 4: the grid fills the stored rectangle, centred horizontally inside it, and A is a
        // twelfth of the screen height.
        if (vad == 4) {
            konstx = (float) (metricsB.widthPixels/X); konsty = (float) (metricsB.heightPixels/Y);
            BMX = (float) metricsB.widthPixels; BMY = (float) metricsB.heightPixels;
            H = laukH/Y; W = laukW/X; A = metricsB.heightPixels/12;
            kH = W / 4;
            kH1 = W - kH * 3;
            kV = H / 4;
            kV1 = H - kV * 3;
            L = laukX + (laukW - W * X) / 2;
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
            // WD is the joystick size, two button widths; pogas() places the enabled buttons.
            WD = pl*2;
            pogas();
        }

                                // Every sprite and tile is scaled once to the cell size now known,
                                // so the tick code never scales.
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
                                // Player view at cilvPx, cilvPy; labirints() sets those before the
                                // first tick.
                                cilveks = new ImageView(this);
                                cilveks.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                                laukums.addView(cilveks);
                                paramsC = (RelativeLayout.LayoutParams) cilveks.getLayoutParams();
                                paramsC.leftMargin = cilvPx;
                                paramsC.topMargin = cilvPy;
                                paramsC.width = W;
                                paramsC.height = H;
                                cilveks.setLayoutParams(paramsC);
                // The player shows the climb rest frame until its first move.
                cilveks.setImageBitmap(ckapj[0]);
                // Two monster views, hidden until BrDzimst spawns them.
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
                // Shot view, one cell in size. It shows the empty-cell image while no shot is
                // flying.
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
                // Joystick for vad 0 in the left strip, HD * 2 tall with its bottom edge A above
                // the screen bottom. Its id 100000 is outside the 0 to 3223 range that onTouch
                // treats as cells, so touches on it are read as directions.
                if (vad == 0) {
                    dzojstiks = new ImageView(this);
                    dzojstiks.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                    laukums.addView(dzojstiks);
                    dzojstiks.setScaleType(ImageView.ScaleType.FIT_XY);
                    RelativeLayout.LayoutParams params15 = (RelativeLayout.LayoutParams) dzojstiks.getLayoutParams();
                    params15.leftMargin = 0;
                    params15.topMargin = metricsB.heightPixels - (A + HD * 2);
                    params15.width = WD;
                    params15.height = HD * 2;
                    dzojstiks.setLayoutParams(params15);
                    dzojstiks.setImageResource(R.drawable.dzojstiks);
                    dzojstiks.setOnTouchListener(this);
                    dzojstiks.setId(100000);
                }
                // vad 2 puts the joystick right of the grid and moves every counter view right by
                // W * X.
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
                // vad 1, 3 and 4 read touches on the whole layout. L is reused here as a counter
                // offset of a tenth of the width. The cell margins are already in laukx, so the
                // grid does not move. W1 spaces the counters in one row along the top.
                if (vad == 1 || vad == 3 || vad == 4) {
                    RelativeLayout.LayoutParams params15 = (RelativeLayout.LayoutParams) ivsave.getLayoutParams();
                    params15.leftMargin = W/2;
                    ivsave.setLayoutParams(params15);
                    laukums.setOnTouchListener(this);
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
                // vad 3 buttons, four cells wide and four rows tall, stacked from row 3 with a few
                // pixels between them. Left column, top to bottom: up, left, down, right, left
                // hand. Right column: up, right, down, left, right hand. onTouch tests the same
                // bands.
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
                    // Button ids 0 to 9 are set, but onTouch finds the buttons by coordinates.
                    poga[0].setId(0);

                    poga[1] = new ImageView(this);
                    poga[1].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
                    laukums.addView(poga[1]);
                    poga[1].setScaleType(ImageView.ScaleType.FIT_XY);
                    RelativeLayout.LayoutParams params16 = (RelativeLayout.LayoutParams) poga[1].getLayoutParams();
                    params16.leftMargin = 0;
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
        params15.width = W*17;
        params15.height = H*3;
        save.setLayoutParams(params15);
        save.setVisibility(View.INVISIBLE);
        save.setEnabled(false); save.setTextSize(TypedValue.COMPLEX_UNIT_PX, burti*28);
        RelativeLayout.LayoutParams params16 = (RelativeLayout.LayoutParams) load.getLayoutParams();
        params16.width = W*17;
        params16.height = H*3;
        load.setLayoutParams(params16);
        load.setVisibility(View.INVISIBLE);
        load.setEnabled(false); load.setTextSize(TypedValue.COMPLEX_UNIT_PX, burti*28);

        wait.setVisibility(View.INVISIBLE); wait.setTextSize(TypedValue.COMPLEX_UNIT_PX, burti*40);

        // a is a shared field. Each anonymous Runnable copies it into its final x when built, so
        // every Runnable keeps its own index after a moves on.
        a = 0;

        while (a < 4) {
            CilvKust[a] = new Runnable() {
                final int x = a;

                @Override
                public void run() {
                    // CilvKust[3] drives the cycle. Each run reschedules itself after 4 atrums and
                    // the other three after 3, 2 and 1 atrums, removing any pending copy first so
                    // none is queued twice. Example atrums 55: player ticks at 55, 110, 165 and
                    // 220 ms, then the cycle repeats.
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
                    // BK toggles, so monsters move on every second player tick and need eight
                    // ticks per cell against the player's four.
                    if (BK == 0) {
                        BK++;
                        BriesmKust();
                    } else BK = 0;
                    // anima wraps after 6 for the seven exit frames, and fn after 3 for the four
                    // fire frames; Exit() then draws both.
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
            // Each regrowth Runnable advances its slot one stage per run. The runs at stages 1, 2,
            // 3 and 4 show brica3, brica2, brica1 and brick, and the fourth also writes code 1
            // into spLauk. Until then the cell stays walkable.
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
                    // Reposts itself until stage 5, so a removed brick takes four kiegaugT delays
                    // to return.
                    if (kiegstavoklis[x] < 5) handler[5].postDelayed(KiegAug[x], kiegaugT);
                }
            };
            a++;
        }

        a = 0;
        while (a < 2) {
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
            // Spawns one monster if it should be on the field (briesmIr2 1) and is not (briesmIr1
            // 0). It clears the monster's step phases and reloads its start cell from row Y of the
            // layout. The monster is placed there, or on the loaded cell when save1 is set, and
            // BrStart makes the next BriesmKust tick show it.
            BrDzimst[a] = new Runnable() {
                final int x = a;

                @Override
                public void run() {
                    // Removes any other pending copy, so a monster is not spawned twice.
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
                            briesmx1[0] = labirinti[Game][lvl][Y][2];
                            briesmy1[0] = labirinti[Game][lvl][Y][3];
                        }
                        if (x == 1) {
                            briesmx1[1] = labirinti[Game][lvl][Y][4];
                            briesmy1[1] = labirinti[Game][lvl][Y][5];
                        }
                        // save1 is used once: after a loaded position is applied the flag is
                        // cleared, so later respawns use the start cell.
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
                        // Only the pixel position is set here; BriesmKust makes the monster
                        // visible.
                        briesmPx[x] = laukx[briesmx[x]][briesmy[x]];
                        briesmPy[x] = lauky[briesmx[x]][briesmy[x]];
                        BrStart[x] = 1;
                        briesmIr1[x] = 1;
                    }
                }
            };
            a++;
        }

        // Shot loop on handler 0, run every atrums / 2 ms (27 ms for atrums 55) and started by
        // onResume. A hand request in virz5 starts a shot only when none is active. The shot then
        // moves one cell per run until it reaches the grid edge or meets stone, brick or, with
        // Shot set, a monster.
        Sauj = new Runnable() {
            @Override
            public void run() {
                // Rescheduled at the start of every run, so the loop keeps going until onPause, a
                // back press, a level end or the dialogs remove it.
                if (Sauj != null) handler[0].removeCallbacks(Sauj);
                handler[0].postDelayed(Sauj, atrums / 2);
                // start a shot in the requested direction
                if (saujir == 0) {
                    // virz5 10 (left hand) fires left as saujv 1, and 11 fires right as saujv 2.
                    // Clearing virz5 uses the request once.
                    if (virz5 == 10) {
                        saujir = 1; saujv = 1; virz5 = 0;
                    } if (virz5 == 11) {
                        virz5 = 0; saujir = 1; saujv = 2;
                    }
                }
                if (saujir == 1) {
                    // First run of a shot: the sound plays and the shot is placed on the player's
                    // cell. It moves from the next run on.
                    if (sauj == 0) {
                        playSound(saujSound);
                        if (saujv == 1) {
                            saviens.setImageBitmap(sauj1);
                        }
                        if (saujv == 2) {
                            saviens.setImageBitmap(sauj1);
                        }
                        sauj = 1; saujx = cilvx; saujy = cilvy;
                    } else if (sauj == 1) {
                        // While a hand stays pressed virz4 keeps its code, so copying it back
                        // starts a new shot as soon as this one ends. A release clears virz4.
                        virz5 = virz4;
                        if (saujv == 1) {
                            // A left shot ends on reaching column 0, and a right one on reaching
                            // column X - 1.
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
                        // Stone stops a shot and is left unchanged.
                        if (spLauk[saujx][saujy] == 2) {
                            saujir = 0; sauj = 0;
                        }
                        // Brick and damaged brick (21 to 29) stop the shot and take a hit through
                        // kiegeli(), which reads saujx, saujy and saujv.
                        if (spLauk[saujx][saujy] == 1 || ((spLauk[saujx][saujy] >= 21 && spLauk[saujx][saujy] <= 29))) {
                            saujir = 0; sauj = 0; kiegeli();
                        }
                        // With Shot enabled, a shot on a visible monster's cell removes the
                        // monster, sends it back to its start cell and schedules its respawn after
                        // 50 atrums. When the shot's cell equals monster 0's cell, monster 1 is
                        // not tested on that run.
                        if (Shot != 0 && saujx == briesmx[0] && saujy == briesmy[0]) {
                            if (briesmIr1[0] == 1) {
                                briesmIr1[0] = 0;
                                if (BrDzimst[0] != null) handler[1].removeCallbacks(BrDzimst[0]);
                                playSound(oooSound);
                                saujir = 0; sauj = 0;
                                briesmonis[0].setVisibility(View.INVISIBLE);
                                briesmx[0] = briesmx1[0];
                                briesmy[0] = briesmy1[0];
                                handler[1].postDelayed(BrDzimst[0], atrums * 50);
                            }
                        } else if (Shot != 0 && saujx == briesmx[1] && saujy == briesmy[1] && briesmIr1[1] == 1) {
                            briesmIr1[1] = 0;
                            if (BrDzimst[1] != null) handler[1].removeCallbacks(BrDzimst[1]);
                            playSound(oooSound);
                            saujir = 0; sauj = 0;
                            briesmonis[1].setVisibility(View.INVISIBLE);
                            briesmx[1] = briesmx1[1];
                            briesmy[1] = briesmy1[1];
                            handler[1].postDelayed(BrDzimst[1], atrums * 50);
                        }
                        saviens.setImageBitmap(sauj1);
                    }
                    // The view follows the shot one whole cell per run.
                    saujPx = laukx[saujx][saujy];
                    saujPy = lauky[saujx][saujy];
                    paramsS.leftMargin = saujPx;
                    paramsS.topMargin = saujPy;
                    saviens.setLayoutParams(paramsS);
                } // end saujir = 1;
                // Idle shot: the view shows the empty image, and the shot cell tracks the player
                // ready for the next start.
                if (saujir == 0) {
                    saviens.setImageBitmap(lauks); saujx = cilvx; saujy = cilvy;
                }
            }
        };
        // Dig timers posted when a hand is pressed with Dig set; a release within 500 ms removes
        // them. Clearing virz4 and virz5 first means the release that follows does not also fire a
        // shot. RokK digs down-left, RokL down-right.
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
        // Posted 300 ms after the loops are stopped, through BildesOffVelak().
        BildOff = new Runnable() {
            @Override
            public void run() {
                BildesOff();
            }
        };
        // Posted by kill() 50 atrums after a lost life. It clears movement, puts the player on the
        // layout start cell and rebuilds the level with labirints(). That brings back collected
        // chests, matching the score rollback in kill(), and restarts the ticks.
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
                cilvx = labirinti[Game][lvl][Y][0];
                cilvy = labirinti[Game][lvl][Y][1];
                cilvIr = 1;
                labirints();
            }
        };

        // Writes a snapshot for this Game. ClSave posts it, so the click returns first and the
        // wait text has a chance to be drawn; saveloadend() hides the text at the end.
        Save = new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = sPref.edit();
                editor.putInt(SAVE[Game], 1);
                Saglab = 1;
                editor.commit();
                for (int x = 0; x < X; x++) {
                    for (int y = 0; y < Y; y++) {
                        // Only cells whose layout code is brick (1), chest (7, 8, 9) or door (10,
                        // 11) are stored, since play changes only those. Load() reads the same
                        // set.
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
                // LADESSAVEL keeps the running score and LADESSAVE the stored level-start total.
                // Load() can then restore both the score and the value a death rolls back to.
                editor.putInt(LADESSAVEL[Game], lades);
                editor.commit();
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
                int lvlLade;
                // Copies all 20 per-level chest counts into LVLLADES; a key of the wrong type is
                // reset to 0 first.
                for (int a = 0; a < 20; a++) {
                    try {
                        lvlLade = sPref.getInt(LVLLADE[Game][a], 0);
                    } catch (ClassCastException e) {
                        editor = sPref.edit();
                        editor.putInt(LVLLADE[Game][a], 0);
                        editor.commit();
                        lvlLade = sPref.getInt(LVLLADE[Game][a], 0);
                    }
                    editor = sPref.edit();
                    editor.putInt(LVLLADES[Game][a], lvlLade);
                    editor.commit();
                }
                saveloadend();
                Toast.makeText(getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show();
            }
        };
        if (Sauj != null) handler[0].removeCallbacks(Sauj);
        if (BrDzimst[0] != null) handler[1].removeCallbacks(BrDzimst[0]);
        if (BrDzimst[1] != null) handler[1].removeCallbacks(BrDzimst[1]);
        if (CilvDzimst != null) handler[0].removeCallbacks(CilvDzimst);
        if (CilvKust[3] != null) handler[0].removeCallbacks(CilvKust[3]);
        ivsave.bringToFront();
        // Draws the level and schedules the first monster spawns and the first tick.
        labirints();
    }

    /**
     * Advances each monster on the field by one step of its four-step cell move. For each monster
     * it picks a direction toward the player and adjusts it for walls, ladders and the other
     * monster. It keeps a step already under way going, starts or continues falls, and moves the
     * view. A monster that drops out of the grid or reaches code 5 or 6 is removed. Called on
     * every second player tick.
     */
    public void BriesmKust() {
        // a is the shared field that aptur() also counts to 100. A kill() inside this loop leaves
        // a at 100, so the other monster is not processed this tick.
        for (a = 0; a < 2; a++) {
            // A monster not on the field (briesmIr1 zero: not spawned yet, shot, drowned or
            // fallen) is skipped entirely: no movement, no kill check, no layout update.
            if (briesmIr1[a] != 0) {
                int currentMonster = a;
                int otherMonster;
                if (currentMonster == 0) {
                    otherMonster = 1;
                } else {
                    otherMonster = 0;
                }

                //первоначальная расстановка монстра на поле
                if (BrStart[currentMonster] == 1) {
                    BrStart[currentMonster] = 0;
                    briesmPx[currentMonster] = laukx[briesmx[currentMonster]][briesmy[currentMonster]];
                    briesmPy[currentMonster] = lauky[briesmx[currentMonster]][briesmy[currentMonster]];
                    briesmonis[currentMonster].setVisibility(View.VISIBLE);
                    briesmIr1[currentMonster] = 1;
                }

                // The previous direction is kept so that a step or fall already under way can be
                // resumed after the new choice.
                virzB1[currentMonster] = virzB[currentMonster];

                //запоминаем координаты второго монстра, если он сейчас не движется
                if ((l1[otherMonster] == 0) && (m1[otherMonster] == 0)) {
                    brxB[otherMonster] = briesmx[otherMonster];
                }
                if ((k1[otherMonster] == 0) && (n1[otherMonster] == 0)) {
                    bryB[otherMonster] = briesmy[otherMonster];
                }

                //вычисляем направление движения монстра
                if (cilvx < briesmx[currentMonster]) {
                    virzB[currentMonster] = 3;
                } else if (cilvx > briesmx[currentMonster]) {
                    virzB[currentMonster] = 1;
                } else if ((cilvx == briesmx[currentMonster]) && (cilvy > briesmy[currentMonster])) {
                    virzB[currentMonster] = 2;
                } else if ((cilvx == briesmx[currentMonster]) && (cilvy < briesmy[currentMonster])) {
                    virzB[currentMonster] = 4;
                }

                //если игрок ниже, снизу проход свободен, а сбоку преграда,
                //то монстр спускается вниз
                if ((virzB[currentMonster] == 1) && (cilvy > briesmy[currentMonster])
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] != 1)
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] != 2)
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] != 3)
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] < 20)
                        && ((spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] == 1)
                        || (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] == 2)
                        || (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] == 12)
                        || (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] > 20))) {
                    virzB[currentMonster] = 2;
                }
                if ((virzB[currentMonster] == 3) && (cilvy > briesmy[currentMonster])
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] != 1)
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] != 2)
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] != 3)
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] < 20)
                        && ((spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] == 1)
                        || (spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] == 2)
                        || (spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] == 12)
                        || (spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] > 20))) {
                    virzB[currentMonster] = 2;
                }

                //если игрок выше, сверху проход свободен, а сбоку преграда,
                //то монстр поднимается вверх
                if ((virzB[currentMonster] == 1) && (cilvy < briesmy[currentMonster])
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] - 1] != 1)
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] - 1] != 2)
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] - 1] != 3)
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] - 1] < 20)
                        && ((spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] == 1)
                        || (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] == 2)
                        || (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] == 12)
                        || (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] > 20))) {
                    virzB[currentMonster] = 4;
                }
                if ((virzB[currentMonster] == 3) && (cilvy < briesmy[currentMonster])
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] - 1] != 1)
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] - 1] != 2)
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] - 1] != 3)
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] - 1] < 20)
                        && ((spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] == 1)
                        || (spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] == 2)
                        || (spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] == 12)
                        || (spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] > 20))) {
                    virzB[currentMonster] = 4;
                }

                //если сбоку по направлению движения преграда,
                //то двигаемся по вертикали к игроку
                if (((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 9)
                        && (virzB[currentMonster] == 1))
                        || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 8)
                        && (virzB[currentMonster] == 1))
                        || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 7)
                        && (virzB[currentMonster] == 1))
                        || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 0)
                        && (virzB[currentMonster] == 1))
                        || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 4)
                        && (virzB[currentMonster] == 1))) {
                    // Blocked sideways by brick, stone, either door or code 12 while standing on a
                    // passable cell: the monster switches to the direction of the player's row. If
                    // the player is on the same row, the direction stays and the walk test below
                    // stops it.
                    if (((spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] == 1)
                            || (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] == 2)
                            || (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] == 10)
                            || (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] == 11)
                            || (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] == 12))) {
                        if (cilvy > briesmy[currentMonster]) {
                            virzB[currentMonster] = 2;
                        } else if (cilvy < briesmy[currentMonster]) {
                            virzB[currentMonster] = 4;
                        }
                    }
                } else if (((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 9)
                        && (virzB[currentMonster] == 3))
                        || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 8)
                        && (virzB[currentMonster] == 3))
                        || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 7)
                        && (virzB[currentMonster] == 3))
                        || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 0)
                        && (virzB[currentMonster] == 3))
                        || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 4)
                        && (virzB[currentMonster] == 3))) {
                    if (((spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] == 1)
                            || (spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] == 2)
                            || (spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] == 10)
                            || (spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] == 11)
                            || (spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] == 12))) {
                        if (cilvy > briesmy[currentMonster]) {
                            virzB[currentMonster] = 2;
                        } else if (cilvy < briesmy[currentMonster]) {
                            virzB[currentMonster] = 4;
                        }
                    }
                }

                //если по направлению движения стоит второй монстр,
                //то двигаемся в другую сторону к игроку или стоим
                if (virzB[currentMonster] == 1) {
                    if (((briesmx[currentMonster] + 1 == briesmx[otherMonster])
                            && (briesmy[currentMonster] == briesmy[otherMonster]))) {
                        if (cilvy < briesmy[currentMonster]) {
                            virzB[currentMonster] = 4;
                        } else if (cilvy > briesmy[currentMonster]) {
                            virzB[currentMonster] = 2;
                        } else {
                            virzB[currentMonster] = 0;
                        }
                    }
                } else if (virzB[currentMonster] == 3) {
                    if (((briesmx[currentMonster] - 1 == briesmx[otherMonster])
                            && (briesmy[currentMonster] == briesmy[otherMonster]))) {
                        if (cilvy < briesmy[currentMonster]) {
                            virzB[currentMonster] = 4;
                        } else if (cilvy > briesmy[currentMonster]) {
                            virzB[currentMonster] = 2;
                        } else {
                            virzB[currentMonster] = 0;
                        }
                    }
                } else if ((virzB[currentMonster] == 2) || (virzB[currentMonster] == 0)) {
                    if ((briesmx[currentMonster] == briesmx[otherMonster]) && (briesmy[currentMonster] + 1 == briesmy[otherMonster])) {
                        if (cilvx < briesmx[currentMonster]) {
                            virzB[currentMonster] = 3;
                        } else if (cilvx > briesmx[currentMonster]) {
                            virzB[currentMonster] = 1;
                        } else {
                            virzB[currentMonster] = 0;
                        }
                    }
                } else if ((virzB[currentMonster] == 4)
                        && (briesmx[currentMonster] == briesmx[otherMonster])
                        && (briesmy[currentMonster] - 1 == briesmy[otherMonster])) {
                    virzB[currentMonster] = 0;
                }

                //если анимация движения не завершена, продолжаем в прежнем направлении
                if ((k1[currentMonster] != 0) || (l1[currentMonster] != 0) || (m1[currentMonster] != 0)
                        || (n1[currentMonster] != 0) || (o1[currentMonster] != 0)) {
                    virzB[currentMonster] = virzB1[currentMonster];
                }

                //если монстр падал, продолжаем падение
                if ((virzB1[currentMonster] == 5) && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 3)) {
                    virzB[currentMonster] = 5;
                }
                //если монстр не движется, проверяем, не начать ли падение
                if ((l1[currentMonster] == 0) && (k1[currentMonster] == 0) && (n1[currentMonster] == 0)
                        && (m1[currentMonster] == 0)) {
                    //если монстры оказались в одной ячейке, второго сдвигаем
                    if ((currentMonster == 1) && (briesmx[0] == briesmx[1])
                            && (briesmy[0] == briesmy[1]) && (briesmy[1] > 0)) {
                        briesmy[1]--;
                    }
                    // A fall starts only if the other monster is not directly above or below in
                    // the same column, so the two never fall into each other.
                    if ((briesmx[currentMonster] != briesmx[otherMonster])
                            || ((briesmx[currentMonster] == briesmx[otherMonster])
                            && ((briesmy[currentMonster] != briesmy[otherMonster] + 1)
                            && (briesmy[currentMonster] + 1 != briesmy[otherMonster])))) {
                        // A fall starts over empty (0), chest (7, 8, 9), water (5) or code 12
                        // cells unless the monster stands on a ladder, so chests do not hold a
                        // monster up.
                        if ((((spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 12)
                                && (spLauk[briesmx[currentMonster]][briesmy[currentMonster]] != 4))
                                || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 0)
                                && (spLauk[briesmx[currentMonster]][briesmy[currentMonster]] != 4))
                                || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 7)
                                && (spLauk[briesmx[currentMonster]][briesmy[currentMonster]] != 4))
                                || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 9)
                                && (spLauk[briesmx[currentMonster]][briesmy[currentMonster]] != 4))
                                || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 7)
                                && (spLauk[briesmx[currentMonster]][briesmy[currentMonster]] != 4))
                                || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 8)
                                && (spLauk[briesmx[currentMonster]][briesmy[currentMonster]] != 4))
                                || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 5)
                                && (spLauk[briesmx[currentMonster]][briesmy[currentMonster]] != 4)))) {
                            virzB[currentMonster] = 5;
                        }
                    }
                }

                // A right step starts only into a cell below 20 that is not 12, brick, stone or a
                // door. Monsters cannot pass doors even after the player has the key, and l1 != 0
                // lets a started step finish.
                if ((virzB[currentMonster] == 1)//вправо
                        && ((l1[currentMonster] != 0) //уже движется
                        || ((spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] < 20)
                        && (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] != 12)
                        && (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] != 1)
                        && (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] != 2)
                        && (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] != 10)
                        && (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] != 11)))) {

                    // Turning back after two steps of a left move: the phase jumps to step 2 of
                    // the right move. briesmx is shifted so that step's increment returns the
                    // monster to the cell it left, and the last step snaps there.
                    if (m1[currentMonster] == 2) {
                        l1[currentMonster] = 2;
                        briesmx[currentMonster]--;
                    }
                    m1[currentMonster] = 0;

                    if (l1[currentMonster] == 0) {
                        briesmPx[currentMonster]=briesmPx[currentMonster]+kH;

                        l1[currentMonster]++;
                        briesmonis[currentMonster].setImageBitmap(briesml[1]);
                    } else if (l1[currentMonster] == 1) {
                        briesmPx[currentMonster]=briesmPx[currentMonster]+kH;
                        l1[currentMonster]++;
                        briesmonis[currentMonster].setImageBitmap(briesml[2]);
                    } else if (l1[currentMonster] == 2) {
                        briesmPx[currentMonster]=briesmPx[currentMonster]+kH;
                        l1[currentMonster]++;
                        // The cell index moves on the third step, three quarters of the way, so
                        // collision tests count the monster in the new cell from then on.
                        briesmx[currentMonster]++;
                        briesmonis[currentMonster].setImageBitmap(briesml[3]);
                    } else if (l1[currentMonster] == 3) {
                        // The last step snaps to the cell table and absorbs what three kH steps
                        // left over of W.
                        briesmPx[currentMonster]= laukx[briesmx[currentMonster]][briesmy[currentMonster]];
                        l1[currentMonster] = 0;
                        virzB[currentMonster] = 0;
                        briesmonis[currentMonster].setImageBitmap(briesml[0]);
                    }
                }

                if ((virzB[currentMonster] == 3)//влево
                        && ((m1[currentMonster] != 0) //уже движется
                        || ((spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] < 20)
                        && (spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] != 12)
                        && (spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] != 1)
                        && (spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] != 2)
                        && (spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] != 10)
                        && (spLauk[briesmx[currentMonster] - 1][briesmy[currentMonster]] != 11)))) {

                    if (l1[currentMonster] == 2) {
                        m1[currentMonster] = 2;
                        briesmx[currentMonster]++;
                    }
                    l1[currentMonster] = 0;

                    if (m1[currentMonster] == 0) {
                        briesmPx[currentMonster]=briesmPx[currentMonster]-kH;
                        m1[currentMonster]++;
                        briesmonis[currentMonster].setImageBitmap(briesmk[1]);
                    } else if (m1[currentMonster] == 1) {
                        briesmPx[currentMonster]=briesmPx[currentMonster]-kH;
                        m1[currentMonster]++;
                        briesmonis[currentMonster].setImageBitmap(briesmk[2]);
                    } else if (m1[currentMonster] == 2) {
                        briesmPx[currentMonster]=briesmPx[currentMonster]-kH;
                        m1[currentMonster]++;
                        briesmx[currentMonster]--;
                        briesmonis[currentMonster].setImageBitmap(briesmk[3]);
                    } else if (m1[currentMonster] == 3) {
                        briesmPx[currentMonster]= laukx[briesmx[currentMonster]][briesmy[currentMonster]];
                        m1[currentMonster] = 0;
                        virzB[currentMonster] = 0;
                        briesmonis[currentMonster].setImageBitmap(briesmk[0]);
                    }
                }

                // Down is allowed from a ladder over empty space, or onto a ladder or chest below.
                if ((virzB[currentMonster] == 2)//вниз
                        && ((k1[currentMonster] != 0) //уже движется
                        || (((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 4)
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 0))
                        || (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 4)
                        || (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 7)
                        || (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 8)
                        || (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 9)))) {
                    if (n1[currentMonster] == 2) {
                        k1[currentMonster] = 2;
                        briesmy[currentMonster]--;
                    }
                    n1[currentMonster] = 0;
                    if (k1[currentMonster] == 0) {
                        briesmPy[currentMonster]=briesmPy[currentMonster]+kV;
                        k1[currentMonster]++;
                        briesmonis[currentMonster].setImageBitmap(bkapj[1]);
                    } else if (k1[currentMonster] == 1) {
                        briesmPy[currentMonster]=briesmPy[currentMonster]+kV;
                        k1[currentMonster]++;
                        briesmonis[currentMonster].setImageBitmap(bkapj[0]);
                    } else if (k1[currentMonster] == 2) {
                        briesmPy[currentMonster]=briesmPy[currentMonster]+kV;
                        k1[currentMonster]++;
                        briesmy[currentMonster]++;
                        briesmonis[currentMonster].setImageBitmap(bkapj[3]);
                    } else if (k1[currentMonster] == 3) {
                        briesmPy[currentMonster]= lauky[briesmx[currentMonster]][briesmy[currentMonster]];
                        k1[currentMonster] = 0;
                        virzB[currentMonster] = 0;
                        briesmonis[currentMonster].setImageBitmap(bkapj[0]);
                    }
                }
                // Up needs a ladder under the monster with an empty, ladder, floor or chest (7, 8)
                // cell above, or a code 9 chest with a ladder above it.
                if ((virzB[currentMonster] == 4)//вверх
                        && ((n1[currentMonster] != 0) //уже движется
                        || (((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 4)
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] - 1] == 0))
                        || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster] - 1] == 4)
                        && ((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 4)))
                        || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster] - 1] == 3)
                        && ((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 4)))
                        || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster] - 1] == 7)
                        && ((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 4)))
                        || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster] - 1] == 8)
                        && ((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 4)))
                        || ((spLauk[briesmx[currentMonster]][briesmy[currentMonster] - 1] == 4)
                        && ((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 9)))))) {
                    if (k1[currentMonster] == 2) {
                        n1[currentMonster] = 2;
                        briesmy[currentMonster]++;
                    }
                    k1[currentMonster] = 0;
                    if (n1[currentMonster] == 0) {
                        briesmPy[currentMonster]=briesmPy[currentMonster]-kV;
                        n1[currentMonster]++;
                        briesmonis[currentMonster].setImageBitmap(bkapj[1]);
                    } else if (n1[currentMonster] == 1) {
                        briesmPy[currentMonster]=briesmPy[currentMonster]-kV;
                        n1[currentMonster]++;
                        briesmonis[currentMonster].setImageBitmap(bkapj[0]);
                    } else if (n1[currentMonster] == 2) {
                        briesmPy[currentMonster]=briesmPy[currentMonster]-kV;
                        n1[currentMonster]++;
                        briesmy[currentMonster]--;
                        briesmonis[currentMonster].setImageBitmap(bkapj[3]);
                    } else if (n1[currentMonster] == 3) {
                        briesmPy[currentMonster]= lauky[briesmx[currentMonster]][briesmy[currentMonster]];
                        n1[currentMonster] = 0;
                        virzB[currentMonster] = 0;
                        briesmonis[currentMonster].setImageBitmap(bkapj[0]);
                    }
                }

                if (virzB[currentMonster] == 5) {//падение

                    if (o1[currentMonster] == 0) {//начинаем, если ячейка ниже не занята вторым монстром
                        if (((briesmx[currentMonster] != briesmx[otherMonster])
                                || ((briesmx[currentMonster] == briesmx[otherMonster])
                                && (briesmy[currentMonster] + 1 != briesmy[otherMonster])))) {
                            briesmPy[currentMonster]=briesmPy[currentMonster]+kV;
                            o1[currentMonster]++;
                        }
                    } else if (o1[currentMonster] == 1) {
                        // The three fall steps move kV, kV1 and kV, and the fourth snaps to the
                        // row reached.
                        briesmPy[currentMonster]=briesmPy[currentMonster]+kV1;
                        o1[currentMonster]++;
                    } else if (o1[currentMonster] == 2) {
                        briesmPy[currentMonster]=briesmPy[currentMonster]+kV;
                        o1[currentMonster]++;
                        // The row advances only while above Y - 2. A monster reaching that row is
                        // removed and respawns after 50 atrums.
                        if (briesmy[currentMonster] < Y - 2) {
                            briesmy[currentMonster]++;
                        } else {//упали за нижний край поля
                            if (briesmIr1[currentMonster] == 1) {
                                briesmIr1[currentMonster] = 0;
                                if (BrDzimst[currentMonster] != null) {
                                    handler [1].removeCallbacks(BrDzimst[currentMonster]);
                                }
                                playSound(oooSound);
                                briesmonis[currentMonster].setVisibility(View.INVISIBLE);
                                briesmx[currentMonster] = briesmx1[currentMonster];
                                briesmy[currentMonster] = briesmy1[currentMonster];
                                handler [1].postDelayed(BrDzimst[currentMonster], 50 * atrums);
                            }
                            // Reset to the start cell in every case, even when the monster was
                            // already off the field.
                            briesmx[currentMonster] = briesmx1[currentMonster];
                            briesmy[currentMonster] = briesmy1[currentMonster];
                        }
                    } else if (o1[currentMonster] == 3) {
                        // A fall already under way also continues through code 3 cells, which
                        // never start one.
                        briesmPy[currentMonster]= lauky[briesmx[currentMonster]][briesmy[currentMonster]];
                        o1[currentMonster] = 0;
                        virzB[currentMonster] = 0;
                        if (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 3) {
                            virzB[currentMonster] = 5;
                        }
                    }
                }

                //монстр настиг игрока
                if ((m1[currentMonster] == 0) && (n1[currentMonster] == 0)
                        && (k1[currentMonster] == 0) && (l1[currentMonster] == 0)
                        && (briesmx[currentMonster] == cilvx) && (briesmy[currentMonster] == cilvy)) {
                    // Tested only between steps, so a monster mid-step does not kill. CilvKust()
                    // also checks cell matches from the player's side on every tick.
                    kill();
                }

                // The view moves each tick from briesmPx and briesmPy, which the steps above
                // changed by kH or kV.
                paramsB[currentMonster].leftMargin = briesmPx[currentMonster];
                paramsB[currentMonster].topMargin= briesmPy[currentMonster];
                briesmonis[currentMonster].setLayoutParams(paramsB[currentMonster]);


                if ((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 5)
                        || (spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 6)) {
                    //монстр исчезает
                    if (briesmIr1[currentMonster] == 1) {
                        briesmIr1[currentMonster] = 0;
                        if (BrDzimst[currentMonster] != null) {
                            handler [1].removeCallbacks(BrDzimst[currentMonster]);
                        }
                        playSound(oooSound);
                        briesmonis[currentMonster].setVisibility(View.INVISIBLE);
                        briesmx[currentMonster] = briesmx1[currentMonster];
                        briesmy[currentMonster] = briesmy1[currentMonster];
                        // The show-again callback is posted before the start cell is reloaded
                        // below. The reset on the two lines above uses the old start cell, and the
                        // lines after the reload overwrite that.
                        handler[1].postDelayed(BrDzimst[currentMonster], 50 * atrums);
                    }

                    //и возвращается на стартовые координаты уровня
                    if (currentMonster == 0) {
                        briesmx1[0] = labirinti[Game][lvl][Y][2];
                        briesmy1[0] = labirinti[Game][lvl][Y][3];
                    }
                    if (currentMonster == 1) {
                        briesmx1[1] = labirinti[Game][lvl][Y][4];
                        briesmy1[1] = labirinti[Game][lvl][Y][5];
                    }
                    briesmx[currentMonster] = briesmx1[currentMonster];
                    briesmy[currentMonster] = briesmy1[currentMonster];
                }

            }
        }

    }


	// One animation tick of the player: pickups, choosing a direction, walking, climbing, falling and collisions.
public void CilvKust() {
        // While cilvIr is 0, after kill() and before the level restarts, every phase and request
        // is cleared and the player is held on the cell where it died.
        if (cilvIr == 0) {
            k = 0;
            l = 0;
            m = 0;
            n = 0;
            o = 0;
            virz3 = 0;
            virz = 0;
            virz5 = 0;
            virz4 = 0;
            cilvx = cilvx1;
            cilvy = cilvy1;
        }
		// At the top row an up request is dropped, so up is never tried from there.
		if (cilvy == 0 && virz == 4)
			virz = 0;
        if (cilvIr != 0) {
            // Contact with a visible monster is tested before and after the move, so a monster
            // that shares the cell at either moment is caught.
            if (briesmIr1[0] == 1 && cilvx == briesmx[0] && cilvy == briesmy[0] || briesmIr1[1] == 1 && cilvx == briesmx[1] && cilvy == briesmy[1])
                kill();
            // Chest with the key: score +1, the cell shows the key, and AtslIR 1 lets the player
            // through code 10 doors until the level is redrawn.
            if (spLauk[cilvx][cilvy] == 8) {
                lades += 1;
                ladeslvl += 1;
                lauk[cilvx][cilvy].setImageBitmap(key);
                spLauk[cilvx][cilvy] = 0;
                AtslIR = 1;
                playSound(atslegaSound);
                druka();
            }
            // Plain chest: score +1, and druka() redraws the counters.
            if (spLauk[cilvx][cilvy] == 7) {
                lades += 1;
                ladeslvl += 1;
                lauk[cilvx][cilvy].setImageBitmap(lauks);
                spLauk[cilvx][cilvy] = 0;
                playSound(ladeSound);
                druka();
            }
            // Chest with a life: score +1 and one extra life.
            if (spLauk[cilvx][cilvy] == 9) {
                lades += 1;
                ladeslvl += 1;
                lauk[cilvx][cilvy].setImageBitmap(lauks);
                spLauk[cilvx][cilvy] = 0;
                dziviba += 1;
                playSound(dzivibaSound);
                druka();
            }
            // Entering a door opens it: the cell becomes 0 and stays open until the level is
            // redrawn. Walking into code 10 is allowed only once AtslIR is set, while code 11
            // never blocks.
            if (spLauk[cilvx][cilvy] == 11 || spLauk[cilvx][cilvy] == 10) {
                spLauk[cilvx][cilvy] = 0;
                lauk[cilvx][cilvy].setImageBitmap(door1);
                spLauk[cilvx][cilvy] = 0;
            }
            // Two near-identical branches follow, chosen by whether the key is held; this one
            // treats code 10 doors as walls.
            if (AtslIR == 0) {
                // AI steering replaces touch input while a cell target is set; intelekts() chose
                // Ai.
                if (Ai != 0 && AI == 1) {
                    if (Ai == 1)
                        if (cilvx < AiX) {
                            // Walk right only into a cell that is not 12, brick, stone or a locked
                            // door and that will hold the player. The cell below it must be
                            // neither empty (0) nor water (5) unless the target cell is a ladder.
                            // Otherwise the ladder toward the target row is tried, or the player
                            // stops.
                            if (spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && spLauk[cilvx + 1][cilvy] != 10 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4) && (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
                                virz = 1;
                            else if (cilvy < AiY && spLauk[cilvx][cilvy + 1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
                                virz = 2;
                            else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
                                virz = 4;
                            else
                                virz = 0;
                        }
                        else if (cilvx > AiX) {
                            if (spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && spLauk[cilvx - 1][cilvy] != 10 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4) && (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
                                virz = 3;
                            else if (cilvy < AiY && spLauk[cilvx][cilvy + 1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
                                virz = 2;
                            else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
                                virz = 4;
                            else
                                virz = 0;
                        }
                        else if (cilvx == AiX)
                            if (cilvy < AiY && spLauk[cilvx][cilvy + 1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
                                virz = 2;
                            else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
                                virz = 4;
                            else
                                virz = 0;
                    // Ai 2, vertical first. Down needs a ladder here or below, and a cell below
                    // that is not a door, empty, 12, floor, stone or brick. Up needs a ladder here
                    // and no brick, stone or 12 above. Otherwise a side step toward the target
                    // column is tried with the same support test as Ai 1.
                    if (Ai == 2)
                        if (cilvy < AiY) {
                            if (spLauk[cilvx][cilvy + 1] != 10 && spLauk[cilvx][cilvy + 1] != 0 && spLauk[cilvx][cilvy + 1] != 12 && spLauk[cilvx][cilvy + 1] != 3 && spLauk[cilvx][cilvy + 1] != 2 && spLauk[cilvx][cilvy + 1] != 1 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
                                virz = 2;
                            else if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && spLauk[cilvx + 1][cilvy] != 10 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4) && (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
                                virz = 1;
                            else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && spLauk[cilvx - 1][cilvy] != 10 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4) && (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
                                virz = 3;
                            else
                                virz = 0;
                        }
                        else if (cilvy > AiY) {
                            if (spLauk[cilvx][cilvy - 1] != 12 && spLauk[cilvx][cilvy - 1] != 2 && spLauk[cilvx][cilvy - 1] != 1 && spLauk[cilvx][cilvy] == 4)
                                virz = 4;
                            else if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && spLauk[cilvx + 1][cilvy] != 10 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4) && (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
                                virz = 1;
                            else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && spLauk[cilvx - 1][cilvy] != 10 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4) && (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
                                virz = 3;
                            else
                                virz = 0;
                        }
                        else if (cilvy == AiY) {
                            if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && spLauk[cilvx + 1][cilvy] != 10 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4) && (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
                                virz = 1;
                            else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && spLauk[cilvx - 1][cilvy] != 10 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4) && (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
                                virz = 3;
                            else
                                virz = 0;
                        }
                    // Ai 3, same row or column: head straight for the target with no terrain test.
                    // The walk and climb tests below refuse impossible moves, and the player then
                    // stands still.
                    if (Ai == 3)
                        if (cilvx < AiX)
                            virz = 1;
                        else if (cilvx > AiX)
                            virz = 3;
                        else if (cilvy < AiY)
                            virz = 2;
                        else if (cilvy > AiY)
                            virz = 4;
                        else
                            virz = 0;
                }
                else {
                    // Manual input; virzA is the direction of the last release. When the current
                    // request cannot be carried out here but could one cell over in that
                    // direction, the direction is buffered in virz2. Up or down next to a ladder
                    // then keeps the sideways walk going, and walking into a wall with free space
                    // above turns into up.
                    if (virz == 4 && cilvx < 31 && virz2 == 0 && spLauk[cilvx][cilvy] != 4 && spLauk[cilvx + 1][cilvy] == 4 && virzA == 1)
                        virz2 = virzA;
                    if (virz == 4 && cilvx > 0 && virz2 == 0 && spLauk[cilvx][cilvy] != 4 && spLauk[cilvx - 1][cilvy] == 4 && virzA == 3)
                        virz2 = virzA;
                    if (virz == 2 && cilvx < 31 && cilvy < 21 && virz2 == 0 && spLauk[cilvx][cilvy + 1] != 4 && spLauk[cilvx + 1][cilvy + 1] == 4 && virzA == 1)
                        virz2 = virzA;
                    if (virz == 2 && cilvx > 0 && cilvy < 21 && virz2 == 0 && spLauk[cilvx][cilvy + 1] != 4 && spLauk[cilvx - 1][cilvy + 1] == 4 && virzA == 3)
                        virz2 = virzA;
                    if (virz == 1 && cilvx < 31 && cilvy > 0 && virz2 == 0 && (spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2 || spLauk[cilvx + 1][cilvy] == 10) && spLauk[cilvx + 1][cilvy - 1] != 12 && spLauk[cilvx + 1][cilvy - 1] != 1 && spLauk[cilvx + 1][cilvy - 1] != 2 && spLauk[cilvx + 1][cilvy - 1] != 10 && virzA == 4)
                        virz2 = virzA;
                    if (virz == 3 && cilvx > 0 && cilvy > 0 && virz2 == 0 && (spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2 || spLauk[cilvx - 1][cilvy] == 10) && spLauk[cilvx - 1][cilvy - 1] != 1 && spLauk[cilvx - 1][cilvy - 1] != 12 && spLauk[cilvx - 1][cilvy - 1] != 2 && spLauk[cilvx - 1][cilvy - 1] != 10 && virzA == 4)
                        virz2 = virzA;
                    // The buffered direction applies only while the blocking condition holds. Once
                    // the player reaches the ladder or clears the wall, the held request takes
                    // over again.
                    if (virz == 4 && (virz2 == 1 || virz2 == 3) && spLauk[cilvx][cilvy] != 4)
                        virz = virz2;
                    if (virz == 2 && (virz2 == 1 || virz2 == 3) && spLauk[cilvx][cilvy + 1] != 4)
                        virz = virz2;
                    if (virz == 1 && (virz2 == 2 || virz2 == 4) && (spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2))
                        virz = virz2;
                    if (virz == 3 && (virz2 == 2 || virz2 == 4) && (spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2))
                        virz = virz2;
                }
                // A request is taken up: the running direction moves to virz2, the request becomes
                // virz1, and virz is refilled from the held virz3.
                if (virz != 0) {
                    virz2 = virz1;
                    virz1 = virz;
                    virz = virz3;
                }
                // A fall already under way continues through floor code 3 below.
                if (virz2 == 5 && spLauk[cilvx][cilvy + 1] == 3)
                    virz1 = 5;
                // Between steps, a cell below that is empty (0), a chest, water (5) or code 12
                // starts a fall unless the player stands on a ladder. The fall overrides any
                // request.
                if (l == 0 && k == 0 && n == 0 && m == 0 && (spLauk[cilvx][cilvy + 1] == 12 && spLauk[cilvx][cilvy] != 4 || spLauk[cilvx][cilvy + 1] == 0 && spLauk[cilvx][cilvy] != 4 || spLauk[cilvx][cilvy + 1] == 7 && spLauk[cilvx][cilvy] != 4 || spLauk[cilvx][cilvy + 1] == 9 && spLauk[cilvx][cilvy] != 4 || spLauk[cilvx][cilvy + 1] == 8 && spLauk[cilvx][cilvy] != 4 || spLauk[cilvx][cilvy + 1] == 5 && spLauk[cilvx][cilvy] != 4))
                    virz1 = 5;
                // Axis lock. A sideways request during a vertical step or fall, or a vertical
                // request during a sideways step, falls back to the previous direction until the
                // current step ends.
                if ((virz1 == 1 || virz1 == 3) && (k != 0 || n != 0 || o != 0))
                    virz1 = virz2;
                if ((virz1 == 2 || virz1 == 4) && (l != 0 || m != 0 || o != 0))
                    virz1 = virz2;
                // A new right step is refused into code 20 or above (damaged bricks), 12, brick,
                // stone or a locked door. A step already under way finishes.
                if (virz1 == 1)
                    if (l == 0 && (spLauk[cilvx + 1][cilvy] >= 20 || spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2 || spLauk[cilvx + 1][cilvy] == 10))
                        virz1 = 0;
                    else {
                        // Turning back after two of four left steps: the phase jumps to step 2 of
                        // the right walk. cilvx is shifted so that step's increment leaves the
                        // player on the cell it came from, and the final step snaps there.
                        if (m == 2) {
                            l = 2;
                            cilvx -= 1;
                        }
                        m = 0;
                        if (l == 0) {
                            cilvPx += kH;
                            l += 1;
                            cilveks.setImageBitmap(cilvl[1]);
                        }
                        else if (l == 1) {
                            cilvPx += kH;
                            l += 1;
                            cilveks.setImageBitmap(cilvl[2]);
                        }
                        else if (l == 2) {
                            cilvPx += kH;
                            l += 1;
                            // cilvx moves on the third step, three quarters of the way, so
                            // pickups, exits and monster contact count from then on.
                            cilvx += 1;
                            cilveks.setImageBitmap(cilvl[3]);
                        }
                        else if (l == 3) {
                            // The last step snaps to the cell table, so pixel rounding never
                            // builds up.
                            cilvPx = laukx[cilvx][cilvy];
                            l = 0;
                            virz1 = 0;
                            cilveks.setImageBitmap(cilvl[0]);
                        }
                    }
                if (virz1 == 3)
                    if (m == 0 && (spLauk[cilvx - 1][cilvy] >= 20 || spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2 || spLauk[cilvx - 1][cilvy] == 10))
                        virz1 = 0;
                    else {
                        if (l == 2) {
                            m = 2;
                            cilvx += 1;
                        }
                        l = 0;
                        if (m == 0) {
                            cilvPx -= kH;
                            m += 1;
                            cilveks.setImageBitmap(cilvk[1]);
                        }
                        else if (m == 1) {
                            cilvPx -= kH;
                            m += 1;
                            cilveks.setImageBitmap(cilvk[2]);
                        }
                        else if (m == 2) {
                            cilvPx -= kH;
                            m += 1;
                            cilvx -= 1;
                            cilveks.setImageBitmap(cilvk[3]);
                        }
                        else if (m == 3) {
                            cilvPx = laukx[cilvx][cilvy];
                            m = 0;
                            virz1 = 0;
                            cilveks.setImageBitmap(cilvk[0]);
                        }
                    }
            }
            // Same as the branch above, but with the key held. Code 10 doors no longer block
            // walking or AI side steps. Two more buffered cases turn a blocked sideways walk into
            // down. A fall does not start over code 12, but one already under way continues into
            // it.
            if (AtslIR != 0) {
                if (Ai != 0 && AI == 1) {
                    if (Ai == 1)
                        if (cilvx < AiX) {
                            if (spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4) && (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
                                virz = 1;
                            else if (cilvy < AiY && spLauk[cilvx][cilvy + 1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
                                virz = 2;
                            else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
                                virz = 4;
                            else
                                virz = 0;
                        }
                        else if (cilvx > AiX) {
                            if (spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4) && (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
                                virz = 3;
                            else if (cilvy < AiY && spLauk[cilvx][cilvy + 1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
                                virz = 2;
                            else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
                                virz = 4;
                            else
                                virz = 0;
                        }
                        else if (cilvx == AiX)
                            if (cilvy < AiY && spLauk[cilvx][cilvy + 1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
                                virz = 2;
                            else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
                                virz = 4;
                            else
                                virz = 0;
                    if (Ai == 2)
                        if (cilvy < AiY) {
                            if (spLauk[cilvx][cilvy + 1] != 0 && spLauk[cilvx][cilvy + 1] != 3 && spLauk[cilvx][cilvy + 1] != 12 && spLauk[cilvx][cilvy + 1] != 2 && spLauk[cilvx][cilvy + 1] != 1 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
                                virz = 2;
                            else if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4) && (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
                                virz = 1;
                            else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4) && (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
                                virz = 3;
                            else
                                virz = 0;
                        }
                        else if (cilvy > AiY) {
                            if (spLauk[cilvx][cilvy - 1] != 12 && spLauk[cilvx][cilvy - 1] != 2 && spLauk[cilvx][cilvy - 1] != 1 && spLauk[cilvx][cilvy] == 4)
                                virz = 4;
                            else if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4) && (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
                                virz = 1;
                            else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4) && (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
                                virz = 3;
                            else
                                virz = 0;
                        }
                        else if (cilvy == AiY) {
                            if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4) && (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
                                virz = 1;
                            else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4) && (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
                                virz = 3;
                            else
                                virz = 0;
                        }
                    if (Ai == 3)
                        if (cilvx < AiX)
                            virz = 1;
                        else if (cilvx > AiX)
                            virz = 3;
                        else if (cilvy < AiY)
                            virz = 2;
                        else if (cilvy > AiY)
                            virz = 4;
                        else
                            virz = 0;
                }
                else {
                    if (virz == 4 && cilvx < 31 && virz2 == 0 && spLauk[cilvx][cilvy] != 4 && spLauk[cilvx + 1][cilvy] == 4 && virzA == 1)
                        virz2 = virzA;
                    if (virz == 4 && cilvx > 0 && virz2 == 0 && spLauk[cilvx][cilvy] != 4 && spLauk[cilvx - 1][cilvy] == 4 && virzA == 3)
                        virz2 = virzA;
                    if (virz == 2 && cilvx < 31 && cilvy < 21 && virz2 == 0 && spLauk[cilvx][cilvy + 1] != 4 && spLauk[cilvx + 1][cilvy + 1] == 4 && virzA == 1)
                        virz2 = virzA;
                    if (virz == 2 && cilvx > 0 && cilvy < 21 && virz2 == 0 && spLauk[cilvx][cilvy + 1] != 4 && spLauk[cilvx - 1][cilvy + 1] == 4 && virzA == 3)
                        virz2 = virzA;
                    if (virz == 1 && cilvx < 31 && cilvy > 0 && virz2 == 0 && (spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2) && spLauk[cilvx + 1][cilvy - 1] != 1 && spLauk[cilvx + 1][cilvy - 1] != 2 && virzA == 4)
                        virz2 = virzA;
                    if (virz == 1 && cilvx < 31 && cilvy < 21 && virz2 == 0 && (spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2) && spLauk[cilvx + 1][cilvy + 1] != 1 && spLauk[cilvx + 1][cilvy + 1] != 2 && virzA == 2)
                        virz2 = virzA;
                    if (virz == 3 && cilvx > 0 && cilvy > 0 && virz2 == 0 && (spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2) && spLauk[cilvx - 1][cilvy - 1] != 1 && spLauk[cilvx - 1][cilvy - 1] != 2 && virzA == 4)
                        virz2 = virzA;
                    if (virz == 3 && cilvx > 0 && cilvy < 21 && virz2 == 0 && (spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2) && spLauk[cilvx - 1][cilvy + 1] != 1 && spLauk[cilvx - 1][cilvy + 1] != 2 && virzA == 2)
                        virz2 = virzA;
                    if (virz == 4 && (virz2 == 1 || virz2 == 3) && spLauk[cilvx][cilvy] != 4)
                        virz = virz2;
                    if (virz == 2 && (virz2 == 1 || virz2 == 3) && spLauk[cilvx][cilvy + 1] != 4)
                        virz = virz2;
                    if (virz == 1 && (virz2 == 2 || virz2 == 4) && (spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2))
                        virz = virz2;
                    if (virz == 3 && (virz2 == 2 || virz2 == 4) && (spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2))
                        virz = virz2;
                }
                if (virz != 0) {
                    virz2 = virz1;
                    virz1 = virz;
                    virz = virz3;
                }
                if (virz2 == 5 && spLauk[cilvx][cilvy + 1] == 3)
                    virz1 = 5;
                if (virz2 == 5 && spLauk[cilvx][cilvy + 1] == 12)
                    virz1 = 5;
                if (l == 0 && k == 0 && n == 0 && m == 0 && (spLauk[cilvx][cilvy + 1] == 0 && spLauk[cilvx][cilvy] != 4 || spLauk[cilvx][cilvy + 1] == 7 && spLauk[cilvx][cilvy] != 4 || spLauk[cilvx][cilvy + 1] == 9 && spLauk[cilvx][cilvy] != 4 || spLauk[cilvx][cilvy + 1] == 8 && spLauk[cilvx][cilvy] != 4 || spLauk[cilvx][cilvy + 1] == 5 && spLauk[cilvx][cilvy] != 4))
                    virz1 = 5;
                if ((virz1 == 1 || virz1 == 3) && (k != 0 || n != 0 || o != 0))
                    virz1 = virz2;
                if ((virz1 == 2 || virz1 == 4) && (l != 0 || m != 0 || o != 0))
                    virz1 = virz2;
                if (virz1 == 1)
                    if (l == 0 && (spLauk[cilvx + 1][cilvy] >= 20 || spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2))
                        virz1 = 0;
                    else {
                        if (m == 2) {
                            l = 2;
                            cilvx -= 1;
                        }
                        m = 0;
                        if (l == 0) {
                            cilvPx += kH;
                            l += 1;
                            cilveks.setImageBitmap(cilvl[1]);
                        }
                        else if (l == 1) {
                            cilvPx += kH;
                            l += 1;
                            cilveks.setImageBitmap(cilvl[2]);
                        }
                        else if (l == 2) {
                            cilvPx += kH;
                            l += 1;
                            cilvx += 1;
                            cilveks.setImageBitmap(cilvl[3]);
                        }
                        else if (l == 3) {
                            cilvPx = laukx[cilvx][cilvy];
                            l = 0;
                            virz1 = 0;
                            cilveks.setImageBitmap(cilvl[0]);
                        }
                    }
                if (virz1 == 3)
                    if (m == 0 && (spLauk[cilvx - 1][cilvy] >= 20 || spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2))
                        virz1 = 0;
                    else {
                        if (l == 2) {
                            m = 2;
                            cilvx += 1;
                        }
                        l = 0;
                        if (m == 0) {
                            cilvPx -= kH;
                            m += 1;
                            cilveks.setImageBitmap(cilvk[1]);
                        }
                        else if (m == 1) {
                            cilvPx -= kH;
                            m += 1;
                            cilveks.setImageBitmap(cilvk[2]);
                        }
                        else if (m == 2) {
                            cilvPx -= kH;
                            m += 1;
                            cilvx -= 1;
                            cilveks.setImageBitmap(cilvk[3]);
                        }
                        else if (m == 3) {
                            cilvPx = laukx[cilvx][cilvy];
                            m = 0;
                            virz1 = 0;
                            cilveks.setImageBitmap(cilvk[0]);
                        }
                    }
            }
            // Down: a step under way continues. A new one needs a ladder here over empty space, or
            // a ladder, chest, exit (-4) or code 12 below.
            if (virz1 == 2 && (k != 0 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy + 1] == 0 || spLauk[cilvx][cilvy + 1] == 4 || spLauk[cilvx][cilvy + 1] == 7 || spLauk[cilvx][cilvy + 1] == 8 || spLauk[cilvx][cilvy + 1] == 9 || spLauk[cilvx][cilvy + 1] == -4 || spLauk[cilvx][cilvy + 1] == 12)) {
                // Turning back from two up steps mirrors the sideways case: cilvy is shifted so
                // that the next increment returns the player to its row.
                if (n == 2) {
                    k = 2;
                    cilvy -= 1;
                }
                n = 0;
                if (k == 0) {
                    cilvPy += kV;
                    k += 1;
                    cilveks.setImageBitmap(ckapj[1]);
                }
                else if (k == 1) {
                    cilvPy += kV;
                    k += 1;
                    cilveks.setImageBitmap(ckapj[0]);
                }
                else if (k == 2) {
                    cilvPy += kV;
                    k += 1;
                    cilvy += 1;
                    cilveks.setImageBitmap(ckapj[3]);
                }
                else if (k == 3) {
                    cilvPy = lauky[cilvx][cilvy];
                    k = 0;
                    virz1 = 0;
                    cilveks.setImageBitmap(ckapj[0]);
                }
            }
            // Up needs a ladder under the player and, above it, an empty cell, ladder, floor,
            // chest or exit (any negative code).
            if (virz1 == 4 && (n != 0 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 0 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 4 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 3 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 7 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 8 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 9 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] < 0)) {
                if (k == 2) {
                    n = 2;
                    cilvy += 1;
                }
                k = 0;
                if (n == 0) {
                    cilvPy -= kV;
                    n += 1;
                    cilveks.setImageBitmap(ckapj[1]);
                }
                else if (n == 1) {
                    cilvPy -= kV;
                    n += 1;
                    cilveks.setImageBitmap(ckapj[0]);
                }
                else if (n == 2) {
                    cilvPy -= kV;
                    n += 1;
                    cilvy -= 1;
                    cilveks.setImageBitmap(ckapj[3]);
                }
                else if (n == 3) {
                    cilvPy = lauky[cilvx][cilvy];
                    n = 0;
                    virz1 = 0;
                    cilveks.setImageBitmap(ckapj[0]);
                }
            }
            if (virz1 == 5) {
                // If the cell being fallen through is brick or stone, for example a brick that
                // grew back, and iet is 0, the player is first lifted one row unless on the top
                // row.
                if ((spLauk[cilvx][cilvy] == 1 && iet == 0 || spLauk[cilvx][cilvy] == 2 && iet == 0) && cilvy > 0)
                    cilvy -= 1;
                // During a fall the sprite shows the resting walk frame of the held direction.
                if (virz == 1)
                    cilveks.setImageBitmap(cilvl[0]);
                if (virz == 3)
                    cilveks.setImageBitmap(cilvk[0]);
                if (o == 0) {
                    cilvPy += kV;
                    o += 1;
                }
                else if (o == 1) {
                    // Fall steps add kV, kV1 and kV, and the fourth step snaps to the row reached.
                    cilvPy += kV1;
                    o += 1;
                }
                else if (o == 2) {
                    cilvPy += kV;
                    o += 1;
                    if (cilvy < Y - 2)
                        cilvy += 1;
                    else {
                        virz1 = 0;
                        virz = 0;
                        virz2 = 0;
                        virz3 = 0;
                        kill();
                    }
                }
                else if (o == 3) {
                    cilvPy = lauky[cilvx][cilvy];
                    o = 0;
                    virz1 = 0;
                    // At the end of each fall row the fall goes on if floor (3) or code 12 lies
                    // below. Other cells are left to the fall-start test of the next tick.
                    if (spLauk[cilvx][cilvy + 1] == 3)
                        virz1 = 5;
                    if (spLauk[cilvx][cilvy + 1] == 12)
                        virz1 = 5;
                }
            }
            // The player view moves after every tick, whether or not a step ran.
            paramsC.leftMargin = cilvPx;
            paramsC.topMargin = cilvPy;
            cilveks.setLayoutParams(paramsC);
            // A negative cell is an exit; next() stores progress and ends the level.
            if (spLauk[cilvx][cilvy] < 0)
                next();
            // Water or fire kills only while alive (cilvIr 1), so the cell cannot trigger a second
            // death during the restart wait.
            if ((spLauk[cilvx][cilvy] == 5 || spLauk[cilvx][cilvy] == 6) && cilvIr == 1)
                kill();
            if (briesmIr1[0] == 1 && cilvx == briesmx[0] && cilvy == briesmy[0] || briesmIr1[1] == 1 && cilvx == briesmx[1] && cilvy == briesmy[1])
                kill();
        }
    }


	/**
	 * Shows lvl + 1 as up to two digit images. One digit goes in the first view with the others
	 * blank; two digits put the tens first and the ones second. Example lvl 14: 15 shows 1, then
	 * 5.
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


			// Ones digit: 15 - 1 * 10 = 5. A 0 here shows the zero image, so level 10 shows 1,
			// then 0.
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
			} else if (laeejs == 0) {
				lvldesmiti.setImageResource(R.drawable.nulle);
			}
			lvlsimti.setImageResource(R.drawable.lauks);


		}


	}

	/**
	 * Per-tick redraw of animated tiles across the whole grid. Every exit cell (-4 in the layout)
	 * gets frame anima, and in the fire levels of Game 3 every code 5 cell gets fire frame fn. It
	 * reads the layout rather than spLauk, so the animation does not depend on play.
	 */
	public void Exit() {

		// labirints is false while a level ends in next(), so exits stop animating then;
		// labirints() sets it true when a level is drawn.
		if (labirints) {
			for (int xarabka = 0; xarabka < X; xarabka+=1) {

				for (int strochonka = 0; strochonka < Y; strochonka+=1) {

					if (labirinti[Game][lvl][strochonka][xarabka] == -4){

						lauk[xarabka][strochonka].setImageBitmap(exit[anima]);
		            }
					// This level list matches the one in labirints() and Load(), which draw code 5
					// as fire instead of water in the same levels.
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
	 * Redraws the lives and score counters as digit images. It is called after every pickup and
	 * whenever a level is drawn or loaded, and the first view of each counter holds the leading
	 * digit. Lives of 0 match no image, so that view keeps its previous picture.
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


                // Ones digit of the lives: 12 / 10 = 1, so 12 - 10 = 2.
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
			} else if (laeejs == 0) {
				dzivibadesmiti.setImageResource(R.drawable.nulle);
			}


			dzivibasimti.setImageResource(R.drawable.lauks);
		}//dzivibadesmiti dzivibas

///ladesvieni ladesdesmiti ladessimti
		laeejs = 0;
		// Score below 10: one digit, zero included, with the other two views blank.
		laeejs = lades;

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

		// Score 10 to 99: tens in the first view, ones in the second. For 100 and more this runs
		// too, but its tens test matches nothing, and the hundreds block below replaces all three
		// views.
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

			// Score 100 to 999: hundreds, tens and ones in the three views. Example 135: 1, then
			// (135 - 100) / 10 = 3, then 35 - 30 = 5.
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
    * Handles a death. Every call removes both monsters and stops movement and the tick cycle. Only
    * the first call while alive (cilvIr 1) takes a life, rolls the score back, and either
    * schedules CilvDzimst or, with no lives left, ends the game. A second kill() in the same tick
    * therefore does nothing more.
    */
   public void kill() {// this method is called when player is dead

       // Monsters leave the field and are parked on 0, 0; labirints() puts them back on their
       // start cells when the level restarts.
       briesmIr1[0] =0;
       briesmIr1[1] =0;
       briesmx[0] = 0;
       briesmy[0] = 0;
       briesmx[1] = 0;
       briesmy[1] = 0;
       // aptur() cancels pending brick regrowth, so bricks removed in this life come back only
       // when the level is rebuilt.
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
       // Only CilvKust[3] is removed. The cycle's other three ticks may still run, and CilvKust()
       // holds the player in place while cilvIr is 0.
       if (CilvKust[3] != null) {
           handler[0].removeCallbacks(CilvKust[3]);
       }

       if (cilvIr != 0) {
           cilvIr = 0;
           // The death cell, where CilvKust() keeps the player until the restart.
           cilvx1 = cilvx;
           cilvy1 = cilvy;
           playSound(dedSound);
           Toast.makeText(getApplicationContext(),
                   R.string.mironis, Toast.LENGTH_SHORT).show();

           dziviba-= 1;
           // The score is rolled back to the saved total minus the saved count for level paglvl;
           // with paglvl 100 it is rolled back to the saved total, since the level's chests come
           // back. This runs before the lives check, so it also happens on game over.
           if(paglvl!=100)
               lades = (sPref.getInt(LADES[Game], 0)- sPref.getInt(LVLLADE[Game][paglvl], 0));
           else lades = sPref.getInt(LADES[Game], 0);
           // No lives left. At level 0, or after finishing the last level, the slot's progress
           // keys are cleared and the screen finishes with RESULT_OK. Otherwise it leaves through
           // Reklama() with stored progress untouched.
           if (dziviba <= 0) {

               if (lvl== 0 ||finals != 0) {

                   // Progress is wiped, so the next game in this slot starts at level 0.
                   SharedPreferences.Editor ed = sPref.edit();
                   ed.putInt(LEVEL[Game], 0);
                   ed.commit();

                   ed =sPref.edit();
                   ed.putInt(LADESLVL[Game], 0);
                   ed.commit();

                   ed.putInt(LADES[Game], 0);
                   ed.commit();

                   ed.putInt(DZIVIBAS[Game], 0);
                   ed.commit();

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

               // Lives remain: this life's chest count is dropped, and the level restarts after 50
               // atrums (2750 ms at atrums 55).
               aptur();

               ladeslvl = 0;

               if(CilvDzimst != null)
                   handler[0].removeCallbacks(CilvDzimst);
               handler[0].postDelayed(CilvDzimst, atrums * 50);

           }
       }    }

    /**
     * Ends a level when the player stands on an exit. The stored score total and this level's
     * chest count only rise. On the first call only, progress moves on if this is normal play or a
     * replay of the furthest level, and the screen then leaves through Reklama().
     */
    public void next() {
        // Stops Exit() from animating the ending level.
        labirints = false;


        // LADESpag is the stored total as of this level's start.
        int LADESpag = sPref.getInt(LADES[Game], 0);
        SharedPreferences.Editor ed = sPref.edit();
        try {
            LVLscore = sPref.getInt(LVLLADE[Game][lvl], 0);
        } catch (ClassCastException e) {
            LVLscore = 0;
        }
        // Same as LADESpag < lades: write only when this run beats the stored total. Example:
        // stored 40 and lades 47 store this level's count and the total 47.
        if (LADESpag - LVLscore < lades - LVLscore) {

            ed.putInt(LVLLADE[Game][lvl], ladeslvl);
            ed.commit();

            ed.putInt(LADES[Game], lades);
            ed.commit();
        }
        // The in-level counter is cleared whether or not the score was stored.
        ed.putInt(LADESLVL[Game], 0);
        ed.commit();
        ladeslvl = 0;
        // The guard keeps a second exit tick from advancing twice. next is not reset in this
        // class, and every path below goes to Reklama().
        if (next == 0) {
            next = 1;

            // Normal progression: advance to the next level, or at the last level set FINALS. Then
            // store level, total and lives as the new start point.
            if (paglvl == 100) {
                // At Maxlvl (19) lvl stays, so LEVEL keeps pointing at the last level once FINALS
                // is set.
                if (lvl < Maxlvl) {
                    lvl++;
                } else {
                    ed.putInt(FINALS[Game], 1);
                    ed.commit();
                }
                ed.putInt(LEVEL[Game], lvl);
                ed.commit();
                ed.putInt(LADES[Game], lades);
                ed.commit();
                ed.putInt(DZIVIBAS[Game], dziviba);
                ed.commit();
                if (Sauj != null) handler[0].removeCallbacks(Sauj);
                if (CilvKust[3] != null) handler[0].removeCallbacks(CilvKust[3]);
                if (Briesm[0] != null) handler[1].removeCallbacks(Briesm[0]);
                if (Briesm[1] != null) handler[1].removeCallbacks(Briesm[1]);
                if (CilvDzimst != null) handler[0].removeCallbacks(CilvDzimst);
                aptur();
                Reklama();
            } else if (paglvl == level) {
                if (lvl < Maxlvl) {
                    lvl++;
                } else {
                    ed.putInt(FINALS[Game], 1);
                    ed.commit();
                }
                ed.putInt(LEVEL[Game], lvl);
                ed.commit();
                ed.putInt(LADES[Game], lades);
                ed.commit();
                ed.putInt(DZIVIBAS[Game], dziviba);
                ed.commit();
                if (Sauj != null) handler[0].removeCallbacks(Sauj);
                if (CilvKust[3] != null) handler[0].removeCallbacks(CilvKust[3]);
                if (Briesm[0] != null) handler[1].removeCallbacks(Briesm[0]);
                if (Briesm[1] != null) handler[1].removeCallbacks(Briesm[1]);
                if (CilvDzimst != null) handler[0].removeCallbacks(CilvDzimst);
                aptur();
                Reklama();
            } else {
                if (Sauj != null) handler[0].removeCallbacks(Sauj);
                if (CilvKust[3] != null) handler[0].removeCallbacks(CilvKust[3]);
                if (Briesm[0] != null) handler[1].removeCallbacks(Briesm[0]);
                if (Briesm[1] != null) handler[1].removeCallbacks(Briesm[1]);
                if (CilvDzimst != null) handler[0].removeCallbacks(CilvDzimst);
                aptur();
                Reklama();
            }
        }
    }

    /**
     * Cancels every pending brick regrowth and clears the player's step phases and requests. It
     * runs whenever play stops or a level is drawn. It leaves the shared a at 100, which ends any
     * loop on a that calls it.
     */
    public void aptur() {
        a = 0;
        while (a < 100) {
            if (KiegAug[a] != null) handler[5].removeCallbacks(KiegAug[a]);
            a++;
        }


        k = 0;
        l = 0;
        m = 0;
        n = 0;
        o = 0;
        virz3 = 0;
        virz = 0;
        virz5 = 0;
        virz4 = 0;


    }

    /**
     * Draws the current level from the layout and starts it. Each cell goes into spLauk with its
     * image, and player and monsters go back to the start cells in row Y. Both monster spawns are
     * scheduled after 50 atrums and the first player tick after 10.
     */
    public void labirints() {
        //0 - lauks
        //1 - ķieģelis
        //2 - akmens
        //3 - grīda
        //4 - kāpnes
        //5, 6, 12 - ūdens
        //7, 8, 9 - lāde
        //10, 11 - durvis
        //-4 - izeja
        iet = 0;
        // The key is lost on every redraw, so each level and each life starts locked.
        AtslIR = 0;

        a = 0;
        while (a < 100) {
            if (KiegAug[a] != null) handler[5].removeCallbacks(KiegAug[a]);
            a++;
        }
        // No lives left: start over at level 0 with 5 lives and no score.
        if (dziviba <= 0) {
            dziviba = 5;
            lvl = 0;
            lades = 0;
        }

        // lvl is kept at or below Maxlvl.
        if (lvl > Maxlvl) {
            lvl = Maxlvl;
        }

        aptur();
        int x = 0, y = 0;
        while (x < X) {
            while (y < Y) {
                // Layout rows are indexed [y][x], while spLauk is [x][y]; the transposition
                // happens here and in Load().
                spLauk[x][y] = labirinti[Game][lvl][y][x];
                briesmonis[0].setVisibility(View.INVISIBLE);
                briesmonis[1].setVisibility(View.INVISIBLE);
                if (labirinti[Game][lvl][y][x] == 1) {
                    lauk[x][y].setImageBitmap(brick);
                } else if (labirinti[Game][lvl][y][x] == 2) {
                    lauk[x][y].setImageBitmap(stone);
                } else if (labirinti[Game][lvl][y][x] == 3) {
                    lauk[x][y].setImageBitmap(grida);
                } else if (labirinti[Game][lvl][y][x] == 4) {
                    lauk[x][y].setImageBitmap(trepe);
                } else if (labirinti[Game][lvl][y][x] == 5
                        && Game < 3
                        || labirinti[Game][lvl][y][x] == 5
                        && Game >= 3
                        && lvl != 1
                        && lvl != 2
                        && lvl != 4
                        && lvl != 8
                        && lvl != 9
                        && lvl != 14
                        && lvl != 15
                        && lvl != 17
                        && lvl != 18
                        && lvl != 19) {
                    // Code 5 is water, except in the listed levels of Game 3, where it is drawn as
                    // fire and animated by Exit().
                    lauk[x][y].setImageBitmap(udens1);
                } else if (labirinti[Game][lvl][y][x] == 5
                        && Game >= 3) {
                    lauk[x][y].setImageBitmap(uguns[0]);
                } else if (labirinti[Game][lvl][y][x] == 6) {
                    lauk[x][y].setImageBitmap(udens2);
                } else if (labirinti[Game][lvl][y][x] == 12) {
                    lauk[x][y].setImageBitmap(udens3);
                } else if (labirinti[Game][lvl][y][x] == 7) {
                    lauk[x][y].setImageBitmap(lade);
                } else if (labirinti[Game][lvl][y][x] == 8) {
                    lauk[x][y].setImageBitmap(lade);
                } else if (labirinti[Game][lvl][y][x] == 9) {
                    lauk[x][y].setImageBitmap(lade);
                } else if (labirinti[Game][lvl][y][x] == 10) {
                    lauk[x][y].setImageBitmap(door);
                } else if (labirinti[Game][lvl][y][x] == 11) {
                    lauk[x][y].setImageBitmap(door);
                } else if (labirinti[Game][lvl][y][x] == -4) {
                    lauk[x][y].setImageBitmap(exit[0]);
                } else {
                    lauk[x][y].setImageBitmap(lauks);
                }
                y++;
            }
            y = 0;
            x++;
        }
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

        // No saved monster cell applies after a redraw, and no monster is on the field until its
        // BrDzimst runs.
        BrStart[0] = 0;
        BrStart[1] = 0;
        save1[0] = false;
        save1[1] = false;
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
        // rindā Y glabājas cilvēka un briesmoņu sākuma pozīcijas
        cilvx = labirinti[Game][lvl][Y][0];
        cilvy = labirinti[Game][lvl][Y][1];
        cilvPx = laukx[cilvx][cilvy];
        cilvPy = lauky[cilvx][cilvy];
        briesmx[0] = labirinti[Game][lvl][Y][2];
        briesmy[0] = labirinti[Game][lvl][Y][3];
        briesmx1[0] = labirinti[Game][lvl][Y][2];
        briesmy1[0] = labirinti[Game][lvl][Y][3];
        briesmPx[0] = laukx[briesmx[0]][briesmy[0]];
        briesmPy[0] = lauky[briesmx[0]][briesmy[0]];
        briesmx[1] = labirinti[Game][lvl][Y][4];
        briesmy[1] = labirinti[Game][lvl][Y][5];
        briesmx1[1] = labirinti[Game][lvl][Y][4];
        briesmy1[1] = labirinti[Game][lvl][Y][5];
        briesmPx[1] = laukx[briesmx[1]][briesmy[1]];
        briesmPy[1] = lauky[briesmx[1]][briesmy[1]];
        briesmIr1[0] = 0;
        briesmIr1[1] = 0;
        briesmIr2[0] = 1;
        if (BrDzimst[0] != null) handler[1].removeCallbacks(BrDzimst[0]);
        if (BrDzimst[1] != null) handler[1].removeCallbacks(BrDzimst[1]);
        // A second-monster start cell of 0, 0 means the level has only one monster.
        if (briesmx[1] == 0 && briesmy[1] == 0) {
            briesmIr2[1] = 0;
        } else {
            briesmIr2[1] = 1;
            handler[1].postDelayed(BrDzimst[1], atrums * 50);
        }
        handler[1].postDelayed(BrDzimst[0], atrums * 50);
        lvldruka();
        druka();

        // The player is alive again; kill() and CilvKust() check this flag.
        cilvIr = 1;

        cilveks.setImageBitmap(ckapj[0]);

        aptur();

        // Lets Exit() animate the new level.
        labirints = true;
        // The first tick comes 10 atrums after drawing (550 ms at atrums 55), and the cycle then
        // keeps itself going.
        handler[0].postDelayed(CilvKust[3], atrums * 10); //cilvēka ritināšanai

    }

    /**
     * Damages the brick a shot stopped on, counting hits per side. Hits from saujv 1 are tracked
     * by 21 (one) and 22 (two), and hits from saujv 2 by 23 and 24. 25 is one hit from each side,
     * 27 is two from saujv 1 and one from saujv 2, 28 the reverse, and 29 two from each. The third
     * hit from one side clears the cell to 0 and queues regrowth. Example: 1 hit three times by
     * saujv 1 becomes 21, 22, then empty.
     */
    public void kiegeli() {
        if (spLauk[saujx][saujy] == 1) {
            if (saujv == 1) {
                lauk[saujx][saujy].setImageBitmap(brickl1);
                spLauk[saujx][saujy] = 21;
            }
            if (saujv == 2) {
                lauk[saujx][saujy].setImageBitmap(brickr1);
                spLauk[saujx][saujy] = 23;
            }
        } else if (spLauk[saujx][saujy] == 21) {
            if (saujv == 1) {
                lauk[saujx][saujy].setImageBitmap(brickl2);
                spLauk[saujx][saujy] = 22;
            }
            if (saujv == 2) {
                lauk[saujx][saujy].setImageBitmap(brick11);
                spLauk[saujx][saujy] = 25;
            }
        } else if (spLauk[saujx][saujy] == 23) {
            if (saujv == 1) {
                lauk[saujx][saujy].setImageBitmap(brick11);
                spLauk[saujx][saujy] = 25;
            }
            if (saujv == 2) {
                lauk[saujx][saujy].setImageBitmap(brickr2);
                spLauk[saujx][saujy] = 24;
            }
        } else if (spLauk[saujx][saujy] == 25) {
            if (saujv == 1) {
                lauk[saujx][saujy].setImageBitmap(brick12);
                spLauk[saujx][saujy] = 27;
            }
            if (saujv == 2) {
                lauk[saujx][saujy].setImageBitmap(brick21);
                spLauk[saujx][saujy] = 28;
            }
        } else if (spLauk[saujx][saujy] == 24 && saujv == 1) {
            lauk[saujx][saujy].setImageBitmap(brick21);
            spLauk[saujx][saujy] = 28;
        } else if (spLauk[saujx][saujy] == 22 && saujv == 2) {
            lauk[saujx][saujy].setImageBitmap(brick12);
            spLauk[saujx][saujy] = 27;
        } else if (spLauk[saujx][saujy] == 27 && saujv == 2) {
            lauk[saujx][saujy].setImageBitmap(brick22);
            spLauk[saujx][saujy] = 29;
        } else if (spLauk[saujx][saujy] == 28 && saujv == 1) {
            lauk[saujx][saujy].setImageBitmap(brick22);
            spLauk[saujx][saujy] = 29;
        } else if (spLauk[saujx][saujy] == 22 && saujv == 1) {
            // Removal makes the cell walkable at once, and kiegeliR() queues regrowth from the
            // shot's cell.
            spLauk[saujx][saujy] = 0;
            kiegeliR();
            lauk[saujx][saujy].setImageBitmap(lauks);
        } else if (spLauk[saujx][saujy] == 24 && saujv == 2) {
            spLauk[saujx][saujy] = 0;
            kiegeliR();
            lauk[saujx][saujy].setImageBitmap(lauks);
        } else if (spLauk[saujx][saujy] == 27 && saujv == 1) {
            spLauk[saujx][saujy] = 0;
            kiegeliR();
            lauk[saujx][saujy].setImageBitmap(lauks);
        } else if (spLauk[saujx][saujy] == 28 && saujv == 2) {
            spLauk[saujx][saujy] = 0;
            kiegeliR();
            lauk[saujx][saujy].setImageBitmap(lauks);
        } else if (spLauk[saujx][saujy] == 22 && saujv == 1) {
            spLauk[saujx][saujy] = 0;
            kiegeliR();
            lauk[saujx][saujy].setImageBitmap(lauks);
        } else if (spLauk[saujx][saujy] == 29) {
            spLauk[saujx][saujy] = 0;
            kiegeliR();
            lauk[saujx][saujy].setImageBitmap(lauks);
        }
    }

    /**
     * Queues regrowth for the shot's cell in the next ring-buffer slot, starting at stage 1 after
     * kiegaugT. With more than 100 bricks pending, the oldest slot is reused, and its earlier
     * brick stays at the stage it had reached.
     */
    public void kiegeliR() {
        kiegstavoklis[kiegaugSk] = 1;
        kiegaugx[kiegaugSk] = saujx;
        kiegaugy[kiegaugSk] = saujy;
        if (KiegAug[kiegaugSk] != null)
            handler[5].removeCallbacks(KiegAug[kiegaugSk]);
        handler[5].postDelayed(KiegAug[kiegaugSk], kiegaugT);
        kiegaugSk++;
        if (kiegaugSk == 100) {
            kiegaugSk = 0;
        }
    }

    /**
     * Digs the brick diagonally down-left of the player. Only code 1 counts, so damaged bricks
     * cannot be dug. The cell becomes walkable, and its regrowth is queued like that of a shot-out
     * brick.
     */
    public void digK() {
        if (spLauk[cilvx - 1][cilvy + 1] == 1) {
            playSound(saujSound);
            lauk[cilvx - 1][cilvy + 1].setImageBitmap(lauks);
            spLauk[cilvx - 1][cilvy + 1] = 0;
            kiegstavoklis[kiegaugSk] = 1;
            kiegaugx[kiegaugSk] = cilvx - 1;
            kiegaugy[kiegaugSk] = cilvy + 1;
            if (KiegAug[kiegaugSk] != null)
                handler[5].removeCallbacks(KiegAug[kiegaugSk]);
            handler[5].postDelayed(KiegAug[kiegaugSk], kiegaugT);
            kiegaugSk++;
            if (kiegaugSk == 100) {
                kiegaugSk = 0;
            }
        }
    }

    /**
     * Mirror of digK() for the cell down-right of the player.
     */
    public void digL() {
        if (spLauk[cilvx + 1][cilvy + 1] == 1) {
            playSound(saujSound);
            lauk[cilvx + 1][cilvy + 1].setImageBitmap(lauks);
            spLauk[cilvx + 1][cilvy + 1] = 0;
            kiegstavoklis[kiegaugSk] = 1;
            kiegaugx[kiegaugSk] = cilvx + 1;
            kiegaugy[kiegaugSk] = cilvy + 1;
            if (KiegAug[kiegaugSk] != null)
                handler[5].removeCallbacks(KiegAug[kiegaugSk]);
            handler[5].postDelayed(KiegAug[kiegaugSk], kiegaugT);
            kiegaugSk++;
            if (kiegaugSk == 100) {
                kiegaugSk = 0;
            }
        }
    }

    /**
     * Turns the touched cell id into a target and picks a steering mode for CilvKust(). The mode
     * is 3 when the target shares the player's row or column. Otherwise it is 1 (horizontal first)
     * when the horizontal distance is at least the vertical, else 2. Example: id 1507 gives target
     * 15, 7; from 3, 10 the distances are 12 and 3, so Ai is 1.
     */
    public void intelekts() {
        AiX = AiID / 100;
        AiY = AiID - AiX * 100;
        int x, y;
        if (cilvx <= AiX) {
            x = AiX - cilvx;
        } else {
            x = cilvx - AiX;
        }
        if (cilvy <= AiY) {
            y = AiY - cilvy;
        } else {
            y = cilvy - AiY;
        }
        if (cilvx == AiX || cilvy == AiY) {
            Ai = 3;
        } else {
            if (x >= y) {
                Ai = 1;
            } else {
                Ai = 2;
            }
        }
    }

	/**
	 * Turns touches into requests for the next tick: a direction in virz and virz3, a hand in
	 * virz4 or virz5, or with AI a cell target. The zone tests depend on vad, and the action
	 * switch then handles press and release. The event is always consumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float y = event.getY();
		// With AI 1 the cell views carry ids x*100 + y, at most 3121. Ids from 0 to 3223 are taken
		// as cell targets, and other views as controls.
		AiID=v.getId();
		// While the save panel is open, touches change nothing.
		if (saglab==false) {
		if (AI == 1&&AiID<3224&&AiID>=0) {
			intelekts();
		} else {
			Ai = 0;
			float x = event.getX();

			// vad 0 and 2 read the joystick view. Its upper part is a square of side WD split into
			// four direction zones, and its lower part holds the two hands.
			if (vad == 0 || vad == 2) {
				float WD1 = WD / 2.0f;
				float y0 = y;
				// The pad test runs on y scaled by WD/HD. The zone boundary at WD + WD1 uses the
				// raw y, so a raw y equal to WD + WD1 sets nothing.
				y = y * ((float) WD / HD);
				if (y0 < WD + WD1) {
					virz4 = 0;
					// Each quarter of the square is cut by a diagonal. Example WD 200, so WD1 100:
					// x 150, y 40 is in the upper right quarter, and since 2 * 100 - 150 = 50 and
					// 40 is not above that, the result is up (4).
					if (y <= WD1 && x < WD1) {
						if (y > x) {
							virz = 3;
						} else {
							virz = 4;
						}
						virz3 = virz;
					}
					else if (y <= WD1 && x > WD1) {
						if (y > 2.0f * WD1 - x) {
							virz = 1;
						} else {
							virz = 4;
						}
						virz3 = virz;
					}
					else if (y > WD1 && x <= WD1 && y <= WD) {
						if (x < 2.0f * WD1 - y) {
							virz = 3;
						} else {
							virz = 2;
						}
						virz3 = virz;
					}
					else if (y > WD1 && x >= WD1 && y <= WD) {
						if (x > y) {
							virz = 1;
						} else {
							virz = 2;
						}
						virz3 = virz;
					}
				}
				// Below the square, the left half is the left hand (10) and the right half the
				// right hand (11). Without Dig, the shot request is set at once.
				if(Dig==0&&y0>WD+WD1) {
					if (x < WD1) {
						virz4 = 10;
					} else if (x > WD1) {
						virz4 = 11;
					}
					virz5=virz4;
				}
				else if(Dig!=0&&y0>WD+WD1) {
					if (x < WD1) {
						virz41 = 10;
						handler[0].postDelayed(RokK, 500);
					} else if (x > WD1) {
						virz41 = 11;
						handler[0].postDelayed(RokL, 500);
					}
				}
			}
			// vad 1 swipe. A direction is taken only when the touch has moved more than vilkt from
			// the last accepted sample, and it follows the larger of the two axis movements since
			// the sample before. The bottom 3H band holds the hands, handled under ACTION_DOWN.
			if (vad == 1) {
				if (x > x1 + vilkt || x < x1 - vilkt || y > y1 + vilkt || y < y1 - vilkt) {
					x1 = x;
					y1 = y;
					if (y < BMY - H * 3) {
						// The first accepted sample after a release only sets the reference point;
						// no direction comes from it.
						if (vx1 == 0 || vy1 == 0) {
							vx1 = x;
							vy1 = y;
						}
						virz4 = 0;
						if ((vx1 - x1 < 0) && (vy1 - y1 < 0)) {
							if ((vx1 - x1) < (vy1 - y1)) {
								virz = 1;
							} else {
								virz = 2;
							}
							virz3 = virz;
						}
						if ((vx1 - x1 < 0) && (y1 - vy1 < 0)) {
							if ((vx1 - x) < (y1 - vy1)) {
								virz = 1;
							} else {
								virz = 4;
							}
							virz3 = virz;
						}
						if ((x1 - vx1 < 0) && (vy1 - y1 < 0)) {
							if ((x1 - vx1) < (vy1 - y1)) {
								virz = 3;
							} else {
								virz = 2;
							}
							virz3 = virz;
						}
						if ((x1 - vx1 < 0) && (y1 - vy1 < 0)) {
							if ((x1 - vx1) < (y1 - vy1)) {
								virz = 3;
							} else {
								virz = 4;
							}
							virz3 = virz;
						}
						vx1 = x1;
						vy1 = y1;
					}
				}
			}
			// vad 3 left column, x up to H*4, in bands from the top: up, left, down, right, then
			// the left hand below H*19 + 8. A touch between H*7 + 2 and H*7 + 4 sets nothing.
			if (vad == 3) {
				if (x <= H * 4) {
					if (y >= H * 3 && y < H * 7 + 2) {
						virz = 4;
						virz3 = virz;
					}
					if (y >= H * 7 + 4 && y < H * 11 + 4) {
						virz = 3;
						virz3 = virz;
					}
					if (y >= H * 11 + 4 && y < H * 15 + 6) {
						virz = 2;
						virz3 = virz;
					}
					if (y >= H * 15 + 6 && y < H * 19 + 8) {
						virz = 1;
						virz3 = virz;
					}
					if(Dig==0&&y>=H * 19 + 8) {
						virz4 = 10;
						virz5=virz4;
					}
					else if(Dig!=0&&y>=H * 19 + 8) {
						virz41 = 10;
						handler[0].postDelayed(RokK, 500);
					}
				}
				// The right column starts where the right buttons were placed, at WD + W*X + F.
				if (x >= WD + W * X + F) {
					if (y >= H * 3 && y < H * 7 + 2) {
						virz = 4;
						virz3 = virz;
					}
					if (y >= H * 7 + 4 && y < H * 11 + 4) {
						virz = 1;
						virz3 = virz;
					}
					if (y >= H * 11 + 4 && y < H * 15 + 6) {
						virz = 2;
						virz3 = virz;
					}
					if (y >= H * 15 + 6 && y < H * 19 + 8) {
						virz = 3;
						virz3 = virz;
					}
					if(Dig==0&&y>=H * 19 + 8) {
						virz4 = 11;
						virz5=virz4;
					}
					else if(Dig!=0&&y>=H * 19 + 8) {
						virz41 = 11;
						handler[0].postDelayed(RokL, 500);
					}
				}
			}
			// vad 4: each enabled button is a pl square at its saved position. Overlapping buttons
			// are all tested, and the last match wins.
			if (vad == 4) {
				if (augsa1IR != 0 && y >= augsa1Y && y <= augsa1Y + pl && x >= augsa1X && x <= augsa1X + pl) {
					virz = 4;
					virz3 = virz;
				}
				if (augsa2IR != 0 && y >= augsa2Y && y <= augsa2Y + pl && x >= augsa2X && x <= augsa2X + pl) {
					virz = 4;
					virz3 = virz;
				}
				if (leja1IR != 0 && y >= leja1Y && y <= leja1Y + pl && x >= leja1X && x <= leja1X + pl) {
					virz = 2;
					virz3 = virz;
				}
				if (leja2IR != 0 && y >= leja2Y && y <= leja2Y + pl && x >= leja2X && x <= leja2X + pl) {
					virz = 2;
					virz3 = virz;
				}
				if (kreisi1IR != 0 && y >= kreisi1Y && y <= kreisi1Y + pl && x >= kreisi1X && x <= kreisi1X + pl) {
					virz = 3;
					virz3 = virz;
				}
				if (kreisi2IR != 0 && y >= kreisi2Y && y <= kreisi2Y + pl && x >= kreisi2X && x <= kreisi2X + pl) {
					virz = 3;
					virz3 = virz;
				}
				if (labi1IR != 0 && y >= labi1Y && y <= labi1Y + pl && x >= labi1X && x <= labi1X + pl) {
					virz = 1;
					virz3 = virz;
				}
				if (labi2IR != 0 && y >= labi2Y && y <= labi2Y + pl && x >= labi2X && x <= labi2X + pl) {
					virz = 1;
					virz3 = virz;
				}
				if(Dig==0&&saujkIR != 0 && y >= saujkY && y <= saujkY + pl && x >= saujkX && x <= saujkX + pl) {
					virz4 = 10;
					virz5=virz4;
				}
				else if(Dig!=0&&saujkIR != 0 && y >= saujkY && y <= saujkY + pl && x >= saujkX && x <= saujkX + pl) {
					virz41 = 10;
					handler[0].postDelayed(RokK, 500);
				}
				if(Dig==0&&saujlIR != 0 && y >= saujlY && y <= saujlY + pl && x >= saujlX && x <= saujlX + pl) {
					virz4 = 11;
					virz5=virz4;
				}
				else if(Dig!=0&&saujlIR != 0 && y >= saujlY && y <= saujlY + pl && x >= saujlX && x <= saujlX + pl) {
					virz41 = 11;
					handler[0].postDelayed(RokL, 500);
				}
				// The vad 4 joystick uses the same diamond zones as vad 0, on coordinates inside
				// its own view. Its square has side WD = 2 pl, and y is left unscaled since the
				// factor is WD / WD.
				if (dzojstIR != 0 && AiID == R.id.dzojst) {
					float WD1 = WD / 2.0f;
					float y0 = y;
					y = y * ((float) WD / WD);
					if (y0 < WD + WD1) {
						virz4 = 0;
						if (y <= WD1 && x < WD1) {
							if (y > x) {
								virz = 3;
							} else {
								virz = 4;
							}
							virz3 = virz;
						}
						else if (y <= WD1 && x > WD1) {
							if (y > 2.0f * WD1 - x) {
								virz = 1;
							} else {
								virz = 4;
							}
							virz3 = virz;
						}
						else if (y > WD1 && x <= WD1 && y <= WD) {
							if (x < 2.0f * WD1 - y) {
								virz = 3;
							} else {
								virz = 2;
							}
							virz3 = virz;
						}
						else if (y > WD1 && x >= WD1 && y <= WD) {
							if (x > y) {
								virz = 1;
							} else {
								virz = 2;
							}
							virz3 = virz;
						}
					}
				}

			}
			// Press and release handling after the zone tests.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// vad 1 hands are the bottom 3H band, split at half the screen width; with
					// Dig, a dig is also queued for 500 ms.
					if (vad == 1) {
						if(Dig==0&&y > BMY - H * 3){
						if (x < BMX / 2) {
							virz4 = 10;
						}
						else if (x > BMX / 2) {
							virz4 = 11;
						}
							virz5=virz4;
						}
						if(Dig!=0&&y > BMY - H * 3) {
							if (x < BMX / 2) {
								virz4 = 10;
								handler[0].postDelayed(RokK, 500);
								} else if (x > BMX / 2) {
								virz4 = 11;
								handler[0].postDelayed(RokL, 500);
								}
								}
							} else {
								// Other layouts with Dig: the hand remembered by the zone test
								// becomes virz4, so the release below can turn a short press into
								// a shot.
								if(Dig!=0){
								virz4 = virz41;
								virz41 = 0;
								}
								}
								break;
				// Release: pending digs are cancelled, swipe tracking resets, and the released
				// direction is kept in virzA for CilvKust's buffered turns. With Dig, virz4 is
				// copied into virz5, so a press shorter than 500 ms fires; a completed dig has
				// already cleared virz4.
				case MotionEvent.ACTION_UP:
					if(RokL!=null) {
						handler[0].removeCallbacks(RokL);
					}
					if(RokK!=null) {
						handler[0].removeCallbacks(RokK);
					}
					vx1 = 0;
					vy1 = 0;
					x1 = 0;
					y1 = 0;
					virzA=virz3;
					virz=0;
					virz2=0;virz3=0;virz41=0;if(Dig!=0) virz5=virz4;virz4=0;
					break;
				default:
					break;

				 } } }
		return true;
		}
	/**
	 * Keys mirror the touch controls. The D-pad and W, A, S, D set a held direction, comma and
	 * period fire left and right, and menu opens or closes the save panel. With the panel open,
	 * only menu is handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(saglab==false){
			boolean handled = true;
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_DOWN:
					virz=2;virz3=virz;
					break;
				case KeyEvent.KEYCODE_DPAD_UP:
					virz=4;virz3=virz;
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					virz=3;virz3=virz;
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					virz=1;virz3=virz;
					break;

				case KeyEvent.KEYCODE_D:
					virz=1;virz3=virz;
					break;
				case KeyEvent.KEYCODE_S:
					virz=2;virz3=virz;
					break;
				case KeyEvent.KEYCODE_W:
					virz=4;virz3=virz;
					break;
				case KeyEvent.KEYCODE_A:
					virz=3;virz3=virz;
					break;
				case KeyEvent.KEYCODE_COMMA:
					virz4=10;virz5=virz4;
					break;
				case KeyEvent.KEYCODE_PERIOD:
					virz4=11;virz5=virz4;
					break;

				case KeyEvent.KEYCODE_MENU:
					saveload();
					break;
				default:
					handled = super.onKeyDown(keyCode, event);
			}
			return handled;
		}
		else{
			boolean handled = true;
			switch (keyCode) {

				case KeyEvent.KEYCODE_MENU:
					saveloadend();
					break;
				default:
					handled = super.onKeyDown(keyCode, event);
			}
			return handled;
		}
	}
	/**
	 * Any key release acts like a touch release: the held direction is dropped and kept in virzA,
	 * and the hand request is cleared.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		 vx1 = 0;
		 vy1 = 0;
		 x1 = 0;
		 y1 = 0;
		 virzA=virz3;
		virz=0;
		virz2=0;virz3=0;virz4=0;
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Toggles the save panel. Opening shows the two buttons and blocks game input through saglab.
	 */
	public void saveload(){
		if(saglab==true){
			saglab=false;
			saveloadend();
		}
		else {
			saglab = true;
			save.setVisibility(Button.VISIBLE);
			save.setEnabled(true);
			save.bringToFront();
			load.setVisibility(Button.VISIBLE);
			load.setEnabled(true);
			load.bringToFront();
		}
	}
	/**
	 * Hides the panel and the wait text and unblocks input.
	 */
	public void saveloadend() {
		wait.setVisibility(TextView.INVISIBLE);
		save.setVisibility(Button.INVISIBLE);
		save.setEnabled(false);
		load.setVisibility(Button.INVISIBLE);
		load.setEnabled(false);
		saglab=false;
	}

	/**
	 * Save icon handler: opens or closes the panel.
	 */
	public void Clivsave(View v) {
		saveload();
	}
	/**
	 * Save button: hides the panel, shows the wait text and posts Save. A pending copy is removed
	 * first, so only one snapshot runs.
	 */
	public void ClSave(View v) {
		wait.setVisibility(TextView.VISIBLE);
		wait.bringToFront();
		save.setVisibility(Button.INVISIBLE);
		save.setEnabled(false);
		load.setVisibility(Button.INVISIBLE);
		load.setEnabled(false);
		saglab=false;
		if(Save!=null) handler[1].removeCallbacks(Save);
		handler[1].post(Save);

	}
	/**
	 * Load button. A saved player cell of 0, 0 is taken to mean there is no snapshot, and the
	 * panel just closes; otherwise a confirmation is asked before Load().
	 */
	public void ClLoad(View v) {
		sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		int cilvx5 = sPref.getInt(CILVEKSX[Game], 0);
		int cilvy5 = sPref.getInt(CILVEKSY[Game], 0);
		if (cilvx5 == 0 && cilvy5 == 0) {
			saveloadend();
		} else {
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setMessage(R.string.sure)
					.setCancelable(true)
					.setPositiveButton(R.string.newYes,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,int id) {
									// A pending restart from a recent death is cancelled, so it
									// cannot redraw the level over the loaded state.
									if(CilvDzimst!=null) { handler[0].removeCallbacks(CilvDzimst); }
									Load();
								}
							})
							.setNegativeButton(R.string.newNO,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,int id) {

											dialog.cancel();
										}

									});

							AlertDialog alert = alt_bld.create();

			alert.setTitle(R.string.load);
			alert.show();
		}

	}


	/**
	 * Restores the snapshot written by Save: level, score, lives, key flag, player and monster
	 * cells, and the states of bricks, chests and doors. It then redraws the grid and restarts the
	 * spawns and the tick loop. The per-level chest counts saved in LVLLADES are copied back into
	 * LVLLADE first.
	 */
	public void Load() {
		if (CilvDzimst != null) {
			handler[0].removeCallbacks(CilvDzimst);
		}		
		saveloadend();
		aptur();
		// Without a recorded snapshot the keys are built in a shorter format. Example: cell 3, 5
		// gives LAUKUMS3050.
		if (Saglab == 0) {
			// preference key of every cell
			for (int x = 0; x < X; x++) {
				for (int y = 0; y < Y; y++) {
					LAUKUMI[Game][x][y] = "LAUKUMS" + x * 10 + y * 10;
				}
			}
		}
		for (int i = 0; i < 20; i++) {
			int lvlLade;
			try {
				lvlLade = sPref.getInt(LVLLADES[Game][i], 0);
			} catch (ClassCastException e) {
				SharedPreferences.Editor ed = sPref.edit();
				ed.putInt(LVLLADES[Game][i], 0);
				ed.commit();
				lvlLade = sPref.getInt(LVLLADES[Game][i], 0);
			}
			SharedPreferences.Editor ed = sPref.edit();
			ed.putInt(LVLLADE[Game][i], lvlLade);
			ed.commit();
		}
		// Both monsters' step phases and directions are cleared, so none resumes a move from
		// before the load.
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
		// Monsters leave the field and come back through BrDzimst with save1 set.
		briesmIr1[0] = 0;
		briesmIr1[1] = 0;
		if (CilvDzimst != null) {
			handler[0].removeCallbacks(CilvDzimst);
		}	
		if (CilvKust[3] != null) {
			handler[0].removeCallbacks(CilvKust[3]);
		}
		sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		cilvx = sPref.getInt(CILVEKSX[Game],0);
		cilvy = sPref.getInt(CILVEKSY[Game],0);
		// level is set too, so next() treats finishing the loaded level as progress.
		lvl = sPref.getInt(LEVELSAVE[Game],0);
		level = lvl;
		lades = sPref.getInt(LADESSAVEL[Game],0);
		// paglvl 100 makes next() and kill() treat the loaded game as normal progression.
		paglvl=100;
		dziviba = sPref.getInt(DZIVIBASAVE[Game],0);
		finals=sPref.getInt(FINALSSAVE[Game],0);
		BX[0]=sPref.getInt(BRIESM1X[Game],0);
		BY[0]=sPref.getInt(BRIESM1Y[Game],0);
		BX[1]=sPref.getInt(BRIESM2X[Game],0);
		BY[1]=sPref.getInt(BRIESM2Y[Game],0);
		// AtslIR is restored here and set again below if a taken key chest is found.
		AtslIR=sPref.getInt(ATSLEGAIR[Game],0);
		ladeslvl=sPref.getInt(LADESLVL[Game],0);
		// Atjaunot LADES
		SharedPreferences.Editor ed = sPref.edit();	
		// LADES is restored from LADESSAVE, the level-start total at save time, so a later death
		// rolls the score back to it.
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
				spLauk[x][y] = labirinti[Game][lvl][y][x];

				// Cells whose layout code can change in play read their saved state, and a missing
				// key reads as 0; all others come from the layout.
				if (labirinti[Game][lvl][y][x] == 1 || labirinti[Game][lvl][y][x] == 7 || labirinti[Game][lvl][y][x] == 8 || labirinti[Game][lvl][y][x] == 9 || labirinti[Game][lvl][y][x] == 10 || labirinti[Game][lvl][y][x] == 11) {
					spLauk[x][y] = sPref.getInt(LAUKUMI[Game][x][y], 0);
				}
				if (labirinti[Game][lvl][y][x] == 1) {
					// A saved 0 or 1 both show a whole brick and store 1, so a brick shot or dug
					// away before saving is whole after loading. Values 21 to 29 show the damage
					// images.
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
					// A chest whose saved value still equals its layout code is there; otherwise
					// it was taken and the cell shows empty.
					if (spLauk[x][y] == 7) {
						lauk[x][y].setImageBitmap( lade);
					} else {
						lauk[x][y].setImageBitmap(  lauks);
					}
				} else if (labirinti[Game][lvl][y][x] == 8) {
					// A taken key chest shows the key and sets AtslIR, so the doors stay passable
					// after loading.
					if (spLauk[x][y] == 8) {
						lauk[x][y].setImageBitmap(  lade);
					} else {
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
					// A saved door value of 0 shows the door open; any value that is not a door
					// code resets it to a closed door.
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
				// Monster pixel positions come from the saved cells BX and BY.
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
				cilvx = sPref.getInt(CILVEKSX[Game],0);
				cilvy = sPref.getInt(CILVEKSY[Game],0);
				// both monsters on the same cell: shift the second one
				if (BX[0] == BX[1] && BY[0] == BY[1]) {
					if (spLauk[BX[1] + 1][BY[1]] == 1 || spLauk[BX[1] + 1][BY[1]] == 2
							|| spLauk[BX[1] + 1][BY[1]] == 10
							|| spLauk[BX[1] + 1][BY[1]] == 11) {
						if (spLauk[BX[1] - 1][BY[1]] == 1
								|| spLauk[BX[1] - 1][BY[1]] == 2
								|| spLauk[BX[1] - 1][BY[1]] == 10
								|| spLauk[BX[1] - 1][BY[1]] == 11) {
							if ((spLauk[BX[1]][BY[1] - 1] != 1
								&& spLauk[BX[1]][BY[1] - 1] != 2
								&& spLauk[BX[1]][BY[1] - 1] != 10
								&& spLauk[BX[1]][BY[1] - 1] != 11) && BY[1]>0) {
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
				// A second-monster start cell of 0, 0 means no second monster. Otherwise both get
				// save1 and spawn 100 ms later on their saved cells.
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
				// The tick cycle restarts without delay.
				handler[0].post(CilvKust[3]);
			}
		}
	}

	/**
	 * Maps the MUZ and SOUND levels to volumes: 0 is silent, 2 is 0.2, 3 is 0.05 and anything else
	 * is full. The music volume applies at once; the effect volume is used by each playSound().
	 */
	public void skalumi() {

	muz=sPref.getInt(MUZ,1);
	if (muz==2){volumem = 0.2f;mediaPlayer1.setVolume(volumem, volumem);}
	else if (muz==3){volumem = 0.05f;mediaPlayer1.setVolume(volumem, volumem);}
	else if (muz==0){volumem = 0.0f;mediaPlayer1.setVolume(volumem, volumem);}
	else {volumem = 1.0f;mediaPlayer1.setVolume(volumem, volumem);}

	sound=sPref.getInt(SOUND,1);
	if (sound==2){volumes = 0.2f;}
	else if (sound==3){volumes = 0.05f;}
	else if (sound==0){volumes = 0.0f;}
	else {volumes = 1.0f;}
	}

	/**
	 * Stops the shot and tick loops and pending regrowth, queues the bitmap recycling, and
	 * releases the SoundPool.
	 */
	@Override
	public void onDestroy() {
		if (Sauj != null) {
			handler[0].removeCallbacks(Sauj);
		}
		apturCilvKust();
		BildesOffVelak();
		a=0;
		while (a<100) {
			if (KiegAug[a] != null) {
				handler[5].removeCallbacks(KiegAug[a]);}
			a++;
		}
		mSoundPool.release();
			super.onDestroy();
	
	}
	/**
	 * Back stops every loop and the music and queues bitmap recycling. With finals 2 it resets
	 * LEVEL and leaves through Reklama(). It also leaves through Reklama() when chests were
	 * already taken in this level; otherwise the default back handling closes the screen.
	 */
	@Override
	public void onBackPressed(){
		if (Sauj != null) {
			handler[0].removeCallbacks(Sauj);
		}
		apturCilvKust();
		if (CilvDzimst != null) {
			handler[0].removeCallbacks(CilvDzimst);
		}	
		a=0;
		while (a<100) {
			if (KiegAug[a] != null) {
				handler[5].removeCallbacks(KiegAug[a]);}
			a++;
		}
		mediaPlayer1.stop();
		aptur();
		BildesOffVelak();
		if (finals==2) {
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

/**
 * Loads an asset into the SoundPool and returns its id. When the file cannot be opened, a toast is
 * shown and -1 is returned.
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
    int id = mSoundPool.load(afd, 1);
    try {
        afd.close();
    } catch (IOException e) {
        e.printStackTrace();
    }
    return id;
}
/**
 * Plays at the effect volume set by skalumi(). Ids of 0 or less, such as a failed load, are
 * ignored.
 */
protected void playSound(int soundID) {
    if (soundID > 0)
        mSoundPool.play(soundID, volumes, volumes, 1, 0, 1.0f);
}

/**
 * Releases the music player, which onResume recreates, and stops the shot and tick loops so
 * nothing moves while paused.
 */
@Override
public void onPause() {
    // stop music
    try {
        mediaPlayer1.stop();
        mediaPlayer1.release();
        mediaPlayer1 = null;
    } catch (Exception e) {
        e.printStackTrace();
    }
    if (Sauj!=null) handler[0].removeCallbacks(Sauj);
    apturCilvKust();
    super.onPause();
}
/**
 * Asks for a name for the new high score at rank rek (1 to 5). Either button stops the loops and
 * finishes the screen, and only OK stores the name, cut to eight characters.
 */
public void jaunsrek(){
    AlertDialog.Builder alert = new AlertDialog.Builder(this);
    String teksts1=getBaseContext().getString(R.string.jauna);
    String teksts2=getBaseContext().getString(R.string.vieta);
    String teksts3;
    // The rank number is shown between the two resource strings in the title.
    if (rek==1) teksts3=" 1 ";
    else if (rek==2) teksts3=" 2 ";
    else if (rek==3) teksts3=" 3 ";
    else if (rek==4) teksts3=" 4 ";
    else  teksts3=" 5 ";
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
            length=vardi.length();
            if (length>8){
                vardi=vardi.substring(0, 8);
            }

            SharedPreferences.Editor ed= sPref.edit();
            // Stored under the rank where beigas() already wrote the score.
            ed.putString(NAME[Game][rek-1], vardi);
            ed.commit();

            if (Sauj!=null) handler[0].removeCallbacks(Sauj);
            apturCilvKust();
            aptur();
            BildesOffVelak();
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
            apturCilvKust();
            if (CilvDzimst!=null) handler[0].removeCallbacks(CilvDzimst);
            aptur();
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK,returnIntent);
            finish();

        }
    });

    alert.show();
}
/**
 * Queues BildesOff 300 ms later on handler 0, replacing an earlier pending request. Callers stop
 * the tick loops first, since the ticks set these bitmaps on views.
 */
public void BildesOffVelak(){
    if (BildOff!=null) handler[0].removeCallbacks(BildOff);
    handler[0].postDelayed(BildOff, 300);
}
/**
 * Final score handling. It finds the first rank the score beats, shifts lower entries down, stores
 * the score, resets the slot's progress and asks for a name. Without a record it resets progress,
 * stops the loops and finishes.
 */
public void beigas(){
    int punkt=lades;
    rek=0;
    // Strictly greater, so a score equal to an entry ranks below it. Example: with scores 90, 70,
    // 50, 30, 10, a score of 60 gets rank 3.
    if (punkt>highscore[0]) rek=1;
    else if (punkt>highscore[1]) rek=2;
    else if (punkt>highscore[2]) rek=3;
    else if (punkt>highscore[3]) rek=4;
    else if (punkt>highscore[4]) rek=5;

    if (rek!=0){
        vardi=sPref.getString(NAME[Game][rek-1], "-----");
        SharedPreferences.Editor ed= sPref.edit();
        if (rek!=5){
            // Shifts from the bottom up so nothing is overwritten. Example rek 2: index 3 moves to
            // 4, 2 to 3 and 1 to 2, then the new score goes to index 1.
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
        ed.putInt(LEVEL[Game],0);
        ed.putInt(LADES[Game],0);
        ed.putInt(DZIVIBAS[Game],Dziv[Game]);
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
    apturCilvKust();
    BildesOffVelak();


    Intent returnIntent = new Intent();
    setResult(Activity.RESULT_OK,returnIntent);
    finish();}


}
@Override
@SuppressLint("NewApi")
protected void onResume() {
    super.onResume();
    if (mediaPlayer1 == null) {
        if (Sauj != null) handler[0].removeCallbacks(Sauj);
        if (CilvKust[3]!=null) handler[0].removeCallbacks(CilvKust[3]);
        mediaPlayer1 = MediaPlayer.create(this, R.raw.exciting_race_tune);
        mediaPlayer1.setLooping(true);
    }
    mediaPlayer1.start();
    skalumi();
    apturCilvKust();
    if (Sauj!=null) handler[0].removeCallbacks(Sauj);
    handler[0].post(Sauj);
    if (CilvKust[3]!=null) handler[0].removeCallbacks(CilvKust[3]);
    handler[0].post(CilvKust[3]);


}

public void apturCilvKust(){
    if (CilvKust[3]!=null) handler[0].removeCallbacks(CilvKust[3]);
    if (CilvKust[0]!=null) handler[0].removeCallbacks(CilvKust[0]);
    if (CilvKust[1]!=null) handler[0].removeCallbacks(CilvKust[1]);
    if (CilvKust[2]!=null) handler[0].removeCallbacks(CilvKust[2]);
}

public void pogas(){
    if (dzojstIR!=0){
        dzojst.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) dzojst.getLayoutParams();
        params.width=pl*2;
        params.height=pl*2;
        params.leftMargin=dzojstX;
        params.topMargin=dzojstY;
        dzojst.setLayoutParams(params);
        dzojst.setVisibility(View.VISIBLE);
        dzojst.setEnabled(true);
        dzojst.setOnTouchListener(this);
    }
    if (saujkIR!=0){
        saujk.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) saujk.getLayoutParams();
        params.width=pl;
        params.height=pl;
        params.leftMargin=saujkX;
        params.topMargin=saujkY;
        saujk.setLayoutParams(params);
        saujk.setVisibility(View.VISIBLE);
    }
    if (saujlIR!=0){
        saujl.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) saujl.getLayoutParams();
        params.width=pl;
        params.height=pl;
        params.leftMargin=saujlX;
        params.topMargin=saujlY;
        saujl.setLayoutParams(params);
        saujl.setVisibility(View.VISIBLE);
    }
    if (augsa1IR!=0){
        augsa1.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) augsa1.getLayoutParams();
        params.width=pl;
        params.height=pl;
        params.leftMargin=augsa1X;
        params.topMargin=augsa1Y;
        augsa1.setLayoutParams(params);
        augsa1.setVisibility(View.VISIBLE);
    }
    if (augsa2IR!=0){
        augsa2.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) augsa2.getLayoutParams();
        params.width=pl;
        params.height=pl;
        params.leftMargin=augsa2X;
        params.topMargin=augsa2Y;
        augsa2.setLayoutParams(params);
        augsa2.setVisibility(View.VISIBLE);
    }
    if (leja1IR!=0){
        leja1.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) leja1.getLayoutParams();
        params.width=pl;
        params.height=pl;
        params.leftMargin=leja1X;
        params.topMargin=leja1Y;
        leja1.setLayoutParams(params);
        leja1.setVisibility(View.VISIBLE);
    }
    if (leja2IR!=0){
        leja2.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) leja2.getLayoutParams();
        params.width=pl;
        params.height=pl;
        params.leftMargin=leja2X;
        params.topMargin=leja2Y;
        leja2.setLayoutParams(params);
        leja2.setVisibility(View.VISIBLE);
    }
    if (kreisi1IR!=0){
        kreisi1.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) kreisi1.getLayoutParams();
        params.width=pl;
        params.height=pl;
        params.leftMargin=kreisi1X;
        params.topMargin=kreisi1Y;
        kreisi1.setLayoutParams(params);
        kreisi1.setVisibility(View.VISIBLE);
    }
    if (kreisi2IR!=0){
        kreisi2.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) kreisi2.getLayoutParams();
        params.width=pl;
        params.height=pl;
        params.leftMargin=kreisi2X;
        params.topMargin=kreisi2Y;
        kreisi2.setLayoutParams(params);
        kreisi2.setVisibility(View.VISIBLE);
    }
    if (labi1IR!=0){
        labi1.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) labi1.getLayoutParams();
        params.width=pl;
        params.height=pl;
        params.leftMargin=labi1X;
        params.topMargin=labi1Y;
        labi1.setLayoutParams(params);
        labi1.setVisibility(View.VISIBLE);
    }
    if (labi2IR!=0){
        labi2.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) labi2.getLayoutParams();
        params.width=pl;
        params.height=pl;
        params.leftMargin=labi2X;
        params.topMargin=labi2Y;
        labi2.setLayoutParams(params);
        labi2.setVisibility(View.VISIBLE);
    }

}

@SuppressWarnings("deprecation")
public void Reklama(){
    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        if (veids>=0 && veids<1) {
            veids=veids+1;
            SharedPreferences.Editor ed= sPref.edit();
            ed.putInt("VEIDS", veids);
            ed.commit();

            if (Rekl==1){
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result",1);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
                startAppAd.showAd();
                startAppAd.loadAd();
            }
            else {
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
