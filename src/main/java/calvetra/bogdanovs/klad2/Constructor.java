/*
 * Lets the user drag a set of images around the screen, snap them to the left, right or bottom
 * edge, and keep the resulting layout in shared preferences. onCreate first sizes every view from
 * the display metrics. It then loads stored positions and edge codes through ielade, places the
 * views at those margins, and calls ekrans, which marks each image and, through ekrans1, sizes the
 * lauk area. onTouch moves a view while it is dragged; on release it clamps the view's position,
 * sets its IR edge code, recomputes the Ekrans flags and calls ekrans again. Back or ClDone runs
 * saglaba, which writes every value, then parbaude sets AKTIVS and beigas ends the activity with
 * RESULT_OK. All of this state lives in the activity's own fields, and these methods share it.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

/**
 * One OnTouchListener instance, the activity itself, serves every draggable view, and onTouch
 * tells them apart by view id.
 */
@SuppressLint("ClickableViewAccessibility")
public class Constructor extends ActionBarActivity
        implements View.OnTouchListener {
    /**
     * Area image. ekrans1 resizes it to laukW by laukH at left margin laukX, and onCreate sets its
     * top margin to H so it starts just below josla.
     */
    ImageView lauk;
    /**
     * Top strip, stretched with FIT_XY to height H. Its width is left as the layout gives it.
     */
    ImageView josla;
    /**
     * The only image sized dzojstW square, which is two pogasW, so its right and bottom snap
     * limits are pulled in by one pogasW compared with the other images.
     */
    ImageView dzojst;
    /**
     * saujk, saujl and the pairs below are pogasW squares, each with its own X, Y and IR fields.
     * onTouch drags them, and ekrans sets their foreground image from IR.
     */
    ImageView saujk;
    ImageView saujl;
    ImageView leja1, leja2;
    ImageView augsa1, augsa2;
    ImageView kreisi1, kreisi2;
    ImageView labi1, labi2;
    /**
     * Sized to pogasW and brought to front in onCreate, but never given the touch listener, so
     * onTouch never moves it.
     */
    ImageView atpakal;
    /**
     * Stored left margin of dzojst. Only ielade and ACTION_UP change it, while ACTION_MOVE draws
     * at dzojstX plus kustX without storing the sum.
     */
    public int dzojstX;
    public int dzojstX1;
    public int dzojstY;
    public int dzojstY1;
    /**
     * Side of every square image, three W units: for a 1280-pixel-wide display, W is 40 and pogasW
     * is 120.
     */
    public int pogasW;
    /**
     * Side of dzojst, two pogasW, which is 240 in the 1280-pixel example.
     */
    public int dzojstW;
    /**
     * Edge code of dzojst as set on release: 1 when dropped at the left edge, 2 at the right, 3 at
     * the bottom, 0 elsewhere. ielade loads it and saglaba stores it under DZOJSTIR.
     */
    public int dzojstIR;
    public int saujkX;
    public int saujkX1;
    public int saujkY;
    public int saujkY1;
    /**
     * Same edge codes as dzojstIR. ekrans can also set it to match a docked dzojst when saujk lies
     * in that dzojst's band, and resets it once dzojst leaves that edge, unless saujk itself sits
     * on the edge.
     */
    public int saujkIR;
    public int saujlX;
    public int saujlX1;
    public int saujlY;
    public int saujlY1;
    public int saujlIR;
    public int augsa1X;
    public int augsa1X1;
    public int augsa1Y;
    public int augsa1Y1;
    public int augsa1IR;
    public int augsa2X;
    public int augsa2X1;
    public int augsa2Y;
    public int augsa2Y1;
    public int augsa2IR;
    public int kreisi1X;
    public int kreisi1X1;
    public int kreisi1Y;
    public int kreisi1Y1;
    public int kreisi1IR;
    public int kreisi2X;
    public int kreisi2X1;
    public int kreisi2Y;
    public int kreisi2Y1;
    public int kreisi2IR;
    public int labi1X;
    public int labi1X1;
    public int labi1Y;
    public int labi1Y1;
    public int labi1IR;
    public int labi2X;
    public int labi2X1;
    public int labi2Y;
    public int labi2Y1;
    public int labi2IR;
    public int leja1X;
    public int leja1X1;
    public int leja1Y;
    public int leja1Y1;
    public int leja1IR;
    public int leja2X;
    public int leja2X1;
    public int leja2Y;
    public int leja2Y1;
    public int leja2IR;
    /**
     * W is the display width divided by 32, and H is twice the display height divided by 24. For
     * 1280 by 720, W is 40 and H is 60.
     */
    public int W, H, W1;
    /**
     * 1 when parbaude finds enough docked images, otherwise 0. It is saved under AKTIVS.
     */
    public int aktivs;
    /**
     * Each flag is 1 when at least one of the ten pogasW images has IR 1, 2 or 3 respectively.
     * dzojstIR is not counted. The flags decide how much width and height lauk gives up.
     */
    public int Ekrans1, Ekrans2, Ekrans3;
    /**
     * Id of the view that sent the current touch event, used to choose which image to move.
     */
    public int ID;
    /**
     * touchX and touchY hold the raw screen point of ACTION_DOWN, and touchX1 and touchY1 hold the
     * point of the event being handled.
     */
    public float touchX, touchX1, touchY, touchY1;
    /**
     * Drag offset from the ACTION_DOWN point, reset to zero on each press.
     */
    public int kustX, kustY;
    /**
     * Opened by ielade before any read or write. saglaba and parbaude use the same instance, so
     * ielade must run first.
     */
    SharedPreferences sPref;
    /**
     * Scratch reference reused for every view. Each use first fetches that view's own params, so
     * no value carries over between views.
     */
    RelativeLayout.LayoutParams params;
    /**
     * laukW1 and laukH1 keep the full area size, and laukW, laukH and laukX are what ekrans and
     * ekrans1 derive from them. finalX and finalY are the largest left and top margins a pogasW
     * image may take: the display size minus pogasW.
     */
    public int laukX, laukX1, laukY, laukY1, laukW, laukW1, laukH, laukH1, finalX, finalY;

    /**
     * Order matters here. W, H and pogasW must exist before ielade, because its defaults are
     * multiples of W, and ielade must finish before views are placed at the loaded margins. ekrans
     * runs after all placement so the images and lauk reflect the loaded IR values.
     */
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Change status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.constructor);
        // constructor
        lauk = (ImageView) findViewById(R.id.lauk);
        josla = (ImageView) findViewById(R.id.josla);
        dzojst = (ImageView) findViewById(R.id.dzojst);
        atpakal = (ImageView) findViewById(R.id.atpakal);
        saujk = (ImageView) findViewById(R.id.saujk);
        saujl = (ImageView) findViewById(R.id.saujl);
        leja1 = (ImageView) findViewById(R.id.leja1);
        leja2 = (ImageView) findViewById(R.id.leja2);
        augsa1 = (ImageView) findViewById(R.id.augsa1);
        augsa2 = (ImageView) findViewById(R.id.augsa2);
        kreisi1 = (ImageView) findViewById(R.id.kreisi1);
        kreisi2 = (ImageView) findViewById(R.id.kreisi2);
        labi1 = (ImageView) findViewById(R.id.labi1);
        labi2 = (ImageView) findViewById(R.id.labi2);
        // Every draggable view gets the same listener. A new draggable view needs both a
        // registration here and a branch for its id in onTouch.
        dzojst.setOnTouchListener(this);
        saujk.setOnTouchListener(this);
        saujl.setOnTouchListener(this);
        leja1.setOnTouchListener(this);
        leja2.setOnTouchListener(this);
        augsa1.setOnTouchListener(this);
        augsa2.setOnTouchListener(this);
        kreisi1.setOnTouchListener(this);
        kreisi2.setOnTouchListener(this);
        labi1.setOnTouchListener(this);
        labi2.setOnTouchListener(this);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metricsB = new DisplayMetrics();
        // Every size below comes from the display's pixel size, while the positions loaded by
        // ielade are used as stored.
        display.getMetrics(metricsB);
        // Integer division: a 1280 by 720 display gives W 40, pogasW 120, dzojstW 240, and H = 720
        // / 24 * 2 = 60, with any remainder pixels dropped.
        W = metricsB.widthPixels / 32;
        W1 = W;
        pogasW = W * 3;
        dzojstW = pogasW * 2;
        H = metricsB.heightPixels / 24;
        H = H * 2;
        // Loads positions and IR codes into the fields that the margin assignments below read.
        ielade();
        // lauk fills the display below josla: 720 - 60 = 660 in the example. laukH1 and laukW1
        // keep these full values so ekrans and ekrans1 can subtract edge columns afresh on each
        // call.
        laukH = metricsB.heightPixels - H;
        laukH1 = laukH;
        laukW = metricsB.widthPixels;
        laukW1 = laukW;
        // Largest margins for a pogasW square: 1280 - 120 = 1160 and 720 - 120 = 600. onTouch
        // snaps to these and ekrans compares against them.
        finalX = metricsB.widthPixels - pogasW;
        finalY = metricsB.heightPixels - pogasW;
        // zīmēšana josla
        josla.setScaleType(ScaleType.FIT_XY);
        // The cast assumes the view's parent is a RelativeLayout; with any other parent type the
        // cast would throw ClassCastException.
        params = (RelativeLayout.LayoutParams) josla.getLayoutParams();
        params.height = H;
        josla.setLayoutParams(params);

        // lauks
        lauk.setScaleType(ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) lauk.getLayoutParams();
        params.width = laukW;
        params.height = laukH;
        params.leftMargin = 0;
        // Top margin H keeps lauk under josla. Later resizes in ekrans1 leave this margin alone.
        params.topMargin = H;
        lauk.setLayoutParams(params);

        // dzojstiks
        dzojst.setScaleType(ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) dzojst.getLayoutParams();
        params.width = dzojstW;
        params.height = dzojstW;
        params.leftMargin = dzojstX;
        params.topMargin = dzojstY;
        dzojst.setLayoutParams(params);
        // The background carries the picture, and ekrans sets the foreground image separately
        // according to dzojstIR.
        dzojst.setBackgroundResource(R.drawable.dzojstiks2);
        // Bringing each view to front after placing it keeps the draggable images above lauk and
        // josla.
        dzojst.bringToFront();
        // saujk
        saujk.setScaleType(ScaleType.FIT_XY);
        saujk.setScaleType(ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) saujk.getLayoutParams();
        params.width = pogasW;
        params.height = pogasW;
        params.leftMargin = saujkX;
        params.topMargin = saujkY;
        saujk.setLayoutParams(params);
        saujk.setBackgroundResource(R.drawable.saujk);
        saujk.bringToFront();
        // saujl
        saujl.setScaleType(ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) saujl.getLayoutParams();
        params.width = pogasW;
        params.height = pogasW;
        params.leftMargin = saujlX;
        params.topMargin = saujlY;
        saujl.setLayoutParams(params);
        saujl.bringToFront();
        saujl.setBackgroundResource(R.drawable.saujl);
        // augsa1
        augsa1.setScaleType(ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) augsa1.getLayoutParams();
        params.width = pogasW;
        params.height = pogasW;
        params.leftMargin = augsa1X;
        params.topMargin = augsa1Y;
        augsa1.setLayoutParams(params);
        augsa1.bringToFront();
        augsa1.setBackgroundResource(R.drawable.kusta);

        // augsa2
        augsa2.setScaleType(ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) augsa2.getLayoutParams();
        params.width = pogasW;
        params.height = pogasW;
        params.leftMargin = augsa2X;
        params.topMargin = augsa2Y;
        augsa2.setLayoutParams(params);
        augsa2.bringToFront();
        augsa2.setBackgroundResource(R.drawable.kusta);
        // kreisi1
        kreisi1.setScaleType(ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) kreisi1.getLayoutParams();
        params.width = pogasW;
        params.height = pogasW;
        params.leftMargin = kreisi1X;
        params.topMargin = kreisi1Y;
        kreisi1.setLayoutParams(params);
        kreisi1.bringToFront();
        kreisi1.setBackgroundResource(R.drawable.kustk);
        // labi1
        labi1.setScaleType(ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) labi1.getLayoutParams();
        params.width = pogasW;
        params.height = pogasW;
        params.leftMargin = labi1X;
        params.topMargin = labi1Y;
        labi1.setLayoutParams(params);
        labi1.bringToFront();
        labi1.setBackgroundResource(R.drawable.kustl);
        // kreisi2
        kreisi2.setScaleType(ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) kreisi2.getLayoutParams();
        params.width = pogasW;
        params.height = pogasW;
        params.leftMargin = kreisi2X;
        params.topMargin = kreisi2Y;
        kreisi2.setLayoutParams(params);
        kreisi2.bringToFront();
        kreisi2.setBackgroundResource(R.drawable.kustk);
        // labi2
        labi2.setScaleType(ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) labi2.getLayoutParams();
        params.width = pogasW;
        params.height = pogasW;
        params.leftMargin = labi2X;
        params.topMargin = labi2Y;
        labi2.setLayoutParams(params);
        labi2.bringToFront();
        labi2.setBackgroundResource(R.drawable.kustl);
        // leja1
        leja1.setScaleType(ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) leja1.getLayoutParams();
        params.width = pogasW;
        params.height = pogasW;
        params.leftMargin = leja1X;
        params.topMargin = leja1Y;
        leja1.setLayoutParams(params);
        leja1.bringToFront();
        leja1.setBackgroundResource(R.drawable.kustlej);
        // leja2
        leja2.setScaleType(ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) leja2.getLayoutParams();
        params.width = pogasW;
        params.height = pogasW;
        params.leftMargin = leja2X;
        params.topMargin = leja2Y;
        leja2.setLayoutParams(params);
        leja2.bringToFront();
        leja2.setBackgroundResource(R.drawable.kustlej);
        // poga atpakaļ
        atpakal.setScaleType(ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) atpakal.getLayoutParams();
        params.width = pogasW;
        // atpakal gets only a size, and its margins are left as the layout gives them.
        params.height = pogasW;
        atpakal.setLayoutParams(params);
        atpakal.bringToFront();
        // Runs after every view is placed so it can set their images and size lauk from the loaded
        // IR values. The Ekrans flags are still zero at this point; ekrans1, called at the end of
        // ekrans, is what sets them.
        ekrans();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Message shown on every start. It cannot be cancelled, and its OK handler does nothing,
        // so closing it just returns to the editor.
        builder.setMessage(R.string.konstr).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Decides whether the saved layout counts as complete, stores that as AKTIVS, and finishes the
     * activity. When the layout is incomplete it first shows a warning and finishes only after OK.
     * It is called only from saglaba, after every position has been written.
     */
    public void parbaude() {
        // First rule: dzojst on any edge plus both saujk and saujl on an edge. Second rule,
        // without dzojst: at least one of each augsa, leja, kreisi and labi pair on an edge, again
        // with saujk and saujl. Example: dzojstIR 1, saujkIR 2, saujlIR 0 fails both rules, so
        // aktivs is 0.
        if ((dzojstIR != 0 && saujkIR != 0) && saujlIR != 0) {
            aktivs = 1;
        } else if (((augsa1IR != 0 || augsa2IR != 0)
                && (leja1IR != 0 || leja2IR != 0) && (kreisi1IR != 0 || kreisi2IR != 0))
                && (labi1IR != 0 || labi2IR != 0) && saujkIR != 0 && saujlIR != 0) {
            aktivs = 1;
        } else
            aktivs = 0;
        // commit writes synchronously, so AKTIVS is stored before the activity can finish.
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("AKTIVS", aktivs);
        ed.commit();
        // The dialog cannot be cancelled, so OK is the only way out, and it calls beigas. The
        // layout has already been saved either way.
        if (aktivs == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Constructor.this);
            builder.setMessage(R.string.negatavs).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            beigas();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else if (aktivs != 0) {
            beigas();
        }
    }

    /**
     * Reconciles the IR codes with the current dzojst edge, sets the iezime or lauks foreground
     * image on each draggable view, then hands over to ekrans1. The laukW, laukX and laukH set
     * first are provisional, because ekrans1 assigns all three again.
     */
    public void ekrans() {
        // Reads the Ekrans flags as they were before this call: set by onTouch on release, or
        // still zero on the first call from onCreate.
        if (Ekrans1 == 1 && Ekrans2 == 1) {
            laukW = laukW1 - 2 * pogasW;
            laukX = pogasW;
        } else if (Ekrans1 == 1) {
            laukW = laukW1 - pogasW;
            laukX = pogasW;
        } else if (Ekrans2 == 1) {
            laukW = laukW1 - pogasW;
            laukX = 0;
        } else if (Ekrans1 == 0 && Ekrans2 == 0) {
            laukW = laukW1;
            laukX = 0;
        }
        if (Ekrans3 == 1) {
            laukH = laukH1 - pogasW;
        } else if (Ekrans3 == 0) {
            laukH = laukH1;
        }

        // laukums dzojstika pa kreisi
        if (dzojstIR == 1) {
            if (Ekrans2 == 1) {
                laukW = laukW1 - 3 * pogasW;

            }
            laukX = 2 * pogasW;

            // An image whose left margin is at most pogasW lies in the band dzojst covers, so it
            // is counted as left-docked too. Example: saujkX 100 with pogasW 120 sets saujkIR to
            // 1, although saujk was not dropped at x 0.
            if (saujkX <= pogasW)
                saujkIR = 1;
            if (saujlX <= pogasW)
                saujlIR = 1;
            if (augsa1X <= pogasW)
                augsa1IR = 1;
            if (augsa2X <= pogasW)
                augsa2IR = 1;
            if (leja1X <= pogasW)
                leja1IR = 1;
            if (leja2X <= pogasW)
                leja2IR = 1;
            if (kreisi1X <= pogasW)
                kreisi1IR = 1;
            if (kreisi2X <= pogasW)
                kreisi2IR = 1;
            if (labi1X <= pogasW)
                labi1IR = 1;
            if (labi2X <= pogasW)
                labi2IR = 1;
        }
        // dzojstiks labajā malā
        if (dzojstIR == 2) {
            if (Ekrans1 == 1) {
                laukW = laukW1 - 3 * pogasW;
                laukX = pogasW;
            } else {
                laukW = laukW1 - 2 * pogasW;
                laukX = 0;
            }

            if (saujkX >= finalX - pogasW)
                saujkIR = 2;
            if (saujlX >= finalX - pogasW)
                saujlIR = 2;
            if (augsa1X >= finalX - pogasW)
                augsa1IR = 2;
            if (augsa2X >= finalX - pogasW)
                augsa2IR = 2;
            if (leja1X >= finalX - pogasW)
                leja1IR = 2;
            if (leja2X >= finalX - pogasW)
                leja2IR = 2;
            if (kreisi1X >= finalX - pogasW)
                kreisi1IR = 2;
            if (kreisi2X >= finalX - pogasW)
                kreisi2IR = 2;
            if (labi1X >= finalX - pogasW)
                labi1IR = 2;
            if (labi2X >= finalX - pogasW)
                labi2IR = 2;
        }
        // dzojstiks apakšējā taisnstūri
        if (dzojstIR == 3) {

            laukH = laukH1 - 2 * pogasW;
            // Images already marked left or right keep that code, and the bottom code applies only
            // to the others. This matches the precedence onTouch gives a corner drop.
            if (saujkIR != 1 && saujkIR != 2) {
                // finalY - pogasW, 480 in the example, is the top of a bottom-docked dzojst.
                if (saujkY >= finalY - pogasW)
                    saujkIR = 3;
            }
            if (saujlIR != 1 && saujlIR != 2) {
                if (saujlY >= finalY - pogasW)
                    saujlIR = 3;
            }
            if (augsa1IR != 1 && augsa1IR != 2) {
                if (augsa1Y >= finalY - pogasW)
                    augsa1IR = 3;
            }
            if (augsa2IR != 1 && augsa2IR != 2) {
                if (augsa2Y >= finalY - pogasW)
                    augsa2IR = 3;
            }
            if (leja1IR != 1 && leja1IR != 2) {
                if (leja1Y >= finalY - pogasW)
                    leja1IR = 3;
            }
            if (leja2IR != 1 && leja2IR != 2) {
                if (leja2Y >= finalY - pogasW)
                    leja2IR = 3;
            }
            if (kreisi1IR != 1 && kreisi1IR != 2) {
                if (kreisi1Y >= finalY - pogasW)
                    kreisi1IR = 3;
            }
            if (kreisi2IR != 1 && kreisi2IR != 2) {
                if (kreisi2Y >= finalY - pogasW)
                    kreisi2IR = 3;
            }
            if (labi1IR != 1 && labi1IR != 2) {
                if (labi1Y >= finalY - pogasW)
                    labi1IR = 3;
            }
            if (labi2IR != 1 && labi2IR != 2) {
                if (labi2Y >= finalY - pogasW)
                    labi2IR = 3;

            }
        }
// laukuma maiņa
        if (dzojstIR != 1) {
            if (saujkIR == 1 && saujkX > 0)
                saujkIR = 0;
            if (saujlIR == 1 && saujlX > 0)
                saujlIR = 0;
            if (augsa1IR == 1 && augsa1X > 0)
                augsa1IR = 0;
            if (augsa2IR == 1 && augsa2X > 0)
                augsa2IR = 0;
            if (leja1IR == 1 && leja1X > 0)
                leja1IR = 0;
            if (leja2IR == 1 && leja2X > 0)
                leja2IR = 0;
            if (kreisi1IR == 1 && kreisi1X > 0)
                kreisi1IR = 0;
            if (kreisi2IR == 1 && kreisi2X > 0)
                kreisi2IR = 0;
            if (labi1IR == 1 && labi1X > 0)
                labi1IR = 0;
            if (labi2IR == 1 && labi2X > 0)
                labi2IR = 0;
        }
        // Same rule for the right side: a 2 survives only at exactly finalX, where onTouch snaps a
        // right drop.
        if (dzojstIR != 2) {
            if (saujkIR == 2 && saujkX < finalX)
                saujkIR = 0;
            if (saujlIR == 2 && saujlX < finalX)
                saujlIR = 0;
            if (augsa1IR == 2 && augsa1X < finalX)
                augsa1IR = 0;
            if (augsa2IR == 2 && augsa2X < finalX)
                augsa2IR = 0;
            if (leja1IR == 2 && leja1X < finalX)
                leja1IR = 0;
            if (leja2IR == 2 && leja2X < finalX)
                leja2IR = 0;
            if (kreisi1IR == 2 && kreisi1X < finalX)
                kreisi1IR = 0;
            if (kreisi2IR == 2 && kreisi2X < finalX)
                kreisi2IR = 0;
            if (labi1IR == 2 && labi1X < finalX)
                labi1IR = 0;
            if (labi2IR == 2 && labi2X < finalX)
                labi2IR = 0;
        }
        // Same rule for the bottom: a 3 survives only at finalY.
        if (dzojstIR != 3) {
            if (saujkIR == 3 && saujkY < finalY)
                saujkIR = 0;
            if (saujlIR == 3 && saujlY < finalY)
                saujlIR = 0;
            if (augsa1IR == 3 && augsa1Y < finalY)
                augsa1IR = 0;
            if (augsa2IR == 3 && augsa2Y < finalY)
                augsa2IR = 0;
            if (leja1IR == 3 && leja1Y < finalY)
                leja1IR = 0;
            if (leja2IR == 3 && leja2Y < finalY)
                leja2IR = 0;
            if (kreisi1IR == 3 && kreisi1Y < finalY)
                kreisi1IR = 0;
            if (kreisi2IR == 3 && kreisi2Y < finalY)
                kreisi2IR = 0;
            if (labi1IR == 3 && labi1Y < finalY)
                labi1IR = 0;
            if (labi2IR == 3 && labi2Y < finalY)
                labi2IR = 0;
        }

        // dzojstika bilde, ja ieslēgts un nav ieslēgts
        if (dzojstIR != 0)
            dzojst.setImageResource(R.drawable.iezime);
        else
            dzojst.setImageResource(R.drawable.lauks);
        // saujk bilde, ja ieslēgts un nav ieslēgts
        if (saujkIR != 0)
            saujk.setImageResource(R.drawable.iezime);
        else
            saujk.setImageResource(R.drawable.lauks);
        // saujl bilde, ja ieslēgts un nav ieslēgts
        if (saujlIR != 0)
            saujl.setImageResource(R.drawable.iezime);
        else
            saujl.setImageResource(R.drawable.lauks);
        // augsa1 bilde, ja ieslēgts un nav ieslēgts
        if (augsa1IR != 0)
            augsa1.setImageResource(R.drawable.iezime);
        else
            augsa1.setImageResource(R.drawable.lauks);
        // augsa2 bilde, ja ieslēgts un nav ieslēgts
        if (augsa2IR != 0)
            augsa2.setImageResource(R.drawable.iezime);
        else
            augsa2.setImageResource(R.drawable.lauks);
        // labi1 bilde, ja ieslēgts un nav ieslēgts
        if (labi1IR != 0)
            labi1.setImageResource(R.drawable.iezime);
        else
            labi1.setImageResource(R.drawable.lauks);
        // labi2 bilde, ja ieslēgts un nav ieslēgts
        if (labi2IR != 0)
            labi2.setImageResource(R.drawable.iezime);
        else
            labi2.setImageResource(R.drawable.lauks);
        // kreisi1 bilde, ja ieslēgts un nav ieslēgts
        if (kreisi1IR != 0)
            kreisi1.setImageResource(R.drawable.iezime);
        else
            kreisi1.setImageResource(R.drawable.lauks);
        // kreisi2 bilde, ja ieslēgts un nav ieslēgts
        if (kreisi2IR != 0)
            kreisi2.setImageResource(R.drawable.iezime);
        else
            kreisi2.setImageResource(R.drawable.lauks);
        // leja1 bilde, ja ieslēgts un nav ieslēgts
        if (leja1IR != 0)
            leja1.setImageResource(R.drawable.iezime);
        else
            leja1.setImageResource(R.drawable.lauks);
        // leja2 bilde, ja ieslēgts un nav ieslēgts
        if (leja2IR != 0)
            leja2.setImageResource(R.drawable.iezime);
        else
            leja2.setImageResource(R.drawable.lauks);
        // Runs last so the Ekrans flags reflect the IR codes just marked or reset above, the same
        // codes the images were chosen from.
        ekrans1();
    }

    /**
     * Recomputes all three Ekrans flags from the ten IR codes, derives lauk's width, height and
     * left margin from them and from dzojstIR, and applies the result. After onCreate, it is the
     * only method that changes lauk's layout.
     */
    public void ekrans1() {

        // 3 ekrāns
        if (saujkIR == 3 || saujlIR == 3 || leja1IR == 3 || leja2IR == 3
                || kreisi1IR == 3 || kreisi2IR == 3 || labi1IR == 3
                || labi2IR == 3 || augsa1IR == 3 || augsa2IR == 3)
            Ekrans3 = 1;
        else
            Ekrans3 = 0;

        // 1 ekrāns pa kreisi
        if (saujkIR == 1 || saujlIR == 1 || leja1IR == 1 || leja2IR == 1
                || kreisi1IR == 1 || kreisi2IR == 1 || labi1IR == 1
                || labi2IR == 1 || augsa1IR == 1 || augsa2IR == 1)
            Ekrans1 = 1;
        else
            Ekrans1 = 0;

        // 2. ekrāns pa labi
        if (saujkIR == 2 || saujlIR == 2 || leja1IR == 2 || leja2IR == 2
                || kreisi1IR == 2 || kreisi2IR == 2 || labi1IR == 2
                || labi2IR == 2 || augsa1IR == 2 || augsa2IR == 2)
            Ekrans2 = 1;
        else
            Ekrans2 = 0;

        // laukuma garumi x augstums un novietojums
        if ((Ekrans1 == 0) && (Ekrans2 == 1)) {
            laukW = laukW1 - pogasW;
            laukX = 0;
        } else if ((Ekrans1 == 1) && (Ekrans2 == 0)) {
            laukW = laukW1 - pogasW;
            laukX = pogasW;
        } else if ((Ekrans1 == 1) && (Ekrans2 == 1)) {
            laukW = laukW1 - 2 * pogasW;
            laukX = pogasW;
        } else if (Ekrans1 == 1) {
            laukW = laukW1 - pogasW;
            laukX = pogasW;
        } else if (Ekrans2 == 1) {
            laukW = laukW1 - pogasW;
            laukX = 0;
        } else if (Ekrans1 == 0 && Ekrans2 == 0) {
            laukW = laukW1;
            laukX = 0;
        }
        // A bottom-docked image cuts one pogasW row: 660 - 120 = 540.
        if (Ekrans3 == 1) {
            laukH = laukH1 - pogasW;
        } else if (Ekrans3 == 0) {
            laukH = laukH1;
        }

        // laukuma maiņa
        if (dzojstIR == 1) {
            if (Ekrans2 == 1) {
                laukW = laukW1 - 3 * pogasW;

            } else {
                laukW = laukW1 - 2 * pogasW;

            }
            laukX = 2 * pogasW;
        }

        // A right dzojst takes 2 * pogasW from the right, and when the left side is also in use
        // lauk starts at pogasW. Example with both: 920 wide at margin 120.
        if (dzojstIR == 2) {
            if (Ekrans1 == 1) {
                laukW = laukW1 - 3 * pogasW;
                laukX = pogasW;
            } else {
                laukW = laukW1 - 2 * pogasW;
                laukX = 0;
            }
        }

        // A bottom dzojst replaces the one-row cut with two rows: 660 - 240 = 420.
        if (dzojstIR == 3) {
            laukH = laukH1 - 2 * pogasW;
        }

        // The top margin is not set here, so it stays at H from onCreate.
        params = (RelativeLayout.LayoutParams) lauk.getLayoutParams();
        params.width = laukW;
        params.height = laukH;
        params.leftMargin = laukX;
        lauk.setLayoutParams(params);

    }

    /**
     * Handles the drag of whichever registered view was touched. DOWN records the start point and
     * raises the view. MOVE draws the view at its stored position plus the offset. UP clamps the
     * new position, sets the edge code and reruns the layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The id decides which branch applies, and at most one branch matches per event.
        ID = v.getId();

        // Raw coordinates are relative to the screen, so they stay consistent while the touched
        // view moves under the finger.
        touchY1 = (event.getRawY());
        touchX1 = (event.getRawX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start point for the whole gesture; every MOVE offset is measured from here.
                touchX = touchX1;
                touchY = touchY1;
                kustX = 0;
                kustY = 0;
                // Raises only the touched view so it draws above the others while dragged.
                if (ID == R.id.saujk)
                    saujk.bringToFront();
                if (ID == R.id.saujl)
                    saujl.bringToFront();
                if (ID == R.id.augsa1)
                    augsa1.bringToFront();
                if (ID == R.id.augsa2)
                    augsa2.bringToFront();
                if (ID == R.id.leja1)
                    leja1.bringToFront();
                if (ID == R.id.leja2)
                    leja2.bringToFront();
                if (ID == R.id.kreisi1)
                    kreisi1.bringToFront();
                if (ID == R.id.kreisi2)
                    kreisi2.bringToFront();
                if (ID == R.id.labi1)
                    labi1.bringToFront();
                if (ID == R.id.labi2)
                    labi2.bringToFront();
                if (ID == R.id.dzojst)
                    dzojst.bringToFront();

                break;
            // Each branch below applies the last offset from MOVE, clamps x first and then y, and
            // writes the result into the view's margins.
            case MotionEvent.ACTION_UP:

                // X rule: a sum at or below 0 snaps to 0 with code 1, a sum at or past finalX
                // snaps there with code 2, and otherwise the sum is kept and the code reset to 0.
                // Example: saujkX 100 with kustX -150 gives -50, so saujkX becomes 0 and saujkIR
                // 1.
                if (ID == R.id.saujk) {
                    if (saujkX + kustX <= 0) {
                        saujkX = 0;
                        saujkIR = 1;
                    } else if (saujkX + kustX >= finalX) {
                        saujkX = finalX;
                        saujkIR = 2;
                    } else {
                        saujkX = saujkX + kustX;
                        saujkIR = 0;
                    }
                    // Y rule: a sum at or past finalY snaps there and sets 3 only if x did not
                    // already choose 1 or 2, so a corner drop keeps its side code. A sum at or
                    // above H snaps to H without a code, keeping the image below josla. Example:
                    // 550 + 80 = 630, which is past 600, so saujkY becomes 600.
                    if (saujkY + kustY >= finalY) {
                        saujkY = finalY;
                        if ((saujkIR != 1) && (saujkIR != 2))
                            saujkIR = 3;
                    } else if (saujkY + kustY <= H) {
                        saujkY = H;
                    } else {
                        saujkY = saujkY + kustY;
                    }
                    params = (RelativeLayout.LayoutParams) saujk.getLayoutParams();
                    params.leftMargin = saujkX;
                    params.topMargin = saujkY;
                    saujk.setLayoutParams(params);
                    saujk.bringToFront();
                }
                // The remaining pogasW images repeat the saujk rules with their own fields, so a
                // change to these rules must be copied into each branch.
                if (ID == R.id.saujl) {
                    // x bounds
                    if (saujlX + kustX <= 0) {
                        saujlX = 0;
                        saujlIR = 1;
                    } else if (saujlX + kustX >= finalX) {
                        saujlX = finalX;
                        saujlIR = 2;
                    } else {
                        saujlX = saujlX + kustX;
                        saujlIR = 0;
                    }
                    // y bounds
                    if (saujlY + kustY >= finalY) {
                        saujlY = finalY;
                        if ((saujlIR != 1) && (saujlIR != 2))
                            saujlIR = 3;
                    } else if (saujlY + kustY <= H) {
                        saujlY = H;
                    } else {
                        saujlY = saujlY + kustY;
                    }
                    params = (RelativeLayout.LayoutParams) saujl.getLayoutParams();
                    params.leftMargin = saujlX;
                    params.topMargin = saujlY;
                    saujl.setLayoutParams(params);
                    saujl.bringToFront();
                }
                if (ID == R.id.leja1) {
                    // x bounds
                    if (leja1X + kustX <= 0) {
                        leja1X = 0;
                        leja1IR = 1;
                    } else if (leja1X + kustX >= finalX) {
                        leja1X = finalX;
                        leja1IR = 2;
                    } else {
                        leja1X = leja1X + kustX;
                        leja1IR = 0;
                    }
                    // y bounds
                    if (leja1Y + kustY >= finalY) {
                        leja1Y = finalY;
                        if ((leja1IR != 1) && (leja1IR != 2))
                            leja1IR = 3;
                    } else if (leja1Y + kustY <= H) {
                        leja1Y = H;
                    } else {
                        leja1Y = leja1Y + kustY;
                    }
                    params = (RelativeLayout.LayoutParams) leja1.getLayoutParams();
                    params.leftMargin = leja1X;
                    params.topMargin = leja1Y;
                    leja1.setLayoutParams(params);
                    leja1.bringToFront();
                }
                if (ID == R.id.leja2) {
                    // x bounds
                    if (leja2X + kustX <= 0) {
                        leja2X = 0;
                        leja2IR = 1;
                    } else if (leja2X + kustX >= finalX) {
                        leja2X = finalX;
                        leja2IR = 2;
                    } else {
                        leja2X = leja2X + kustX;
                        leja2IR = 0;
                    }
                    // y bounds
                    if (leja2Y + kustY >= finalY) {
                        leja2Y = finalY;
                        if ((leja2IR != 1) && (leja2IR != 2))
                            leja2IR = 3;
                    } else if (leja2Y + kustY <= H) {
                        leja2Y = H;
                    } else {
                        leja2Y = leja2Y + kustY;
                    }
                    params = (RelativeLayout.LayoutParams) leja2.getLayoutParams();
                    params.leftMargin = leja2X;
                    params.topMargin = leja2Y;
                    leja2.setLayoutParams(params);
                    leja2.bringToFront();
                }
                if (ID == R.id.augsa1) {
                    // x bounds
                    if (augsa1X + kustX <= 0) {
                        augsa1X = 0;
                        augsa1IR = 1;
                    } else if (augsa1X + kustX >= finalX) {
                        augsa1X = finalX;
                        augsa1IR = 2;
                    } else {
                        augsa1X = augsa1X + kustX;
                        augsa1IR = 0;
                    }
                    // y bounds
                    if (augsa1Y + kustY >= finalY) {
                        augsa1Y = finalY;
                        if ((augsa1IR != 1) && (augsa1IR != 2))
                            augsa1IR = 3;
                    } else if (augsa1Y + kustY <= H) {
                        augsa1Y = H;
                    } else {
                        augsa1Y = augsa1Y + kustY;
                    }
                    params = (RelativeLayout.LayoutParams) augsa1.getLayoutParams();
                    params.leftMargin = augsa1X;
                    params.topMargin = augsa1Y;
                    augsa1.setLayoutParams(params);
                    augsa1.bringToFront();
                }
                if (ID == R.id.augsa2) {
                    // x bounds
                    if (augsa2X + kustX <= 0) {
                        augsa2X = 0;
                        augsa2IR = 1;
                    } else if (augsa2X + kustX >= finalX) {
                        augsa2X = finalX;
                        augsa2IR = 2;
                    } else {
                        augsa2X = augsa2X + kustX;
                        augsa2IR = 0;
                    }

                    // y bounds
                    if (augsa2Y + kustY >= finalY) {
                        augsa2Y = finalY;
                        if ((augsa2IR != 1) && (augsa2IR != 2))
                            augsa2IR = 3;
                    } else if (augsa2Y + kustY <= H) {
                        augsa2Y = H;
                    } else {
                        augsa2Y = augsa2Y + kustY;
                    }
                    params = (RelativeLayout.LayoutParams) augsa2.getLayoutParams();
                    params.leftMargin = augsa2X;
                    params.topMargin = augsa2Y;
                    augsa2.setLayoutParams(params);
                    augsa2.bringToFront();

                }

                if (ID == R.id.kreisi1) {
                    // x bounds
                    if (kreisi1X + kustX <= 0) {
                        kreisi1X = 0;
                        kreisi1IR = 1;
                    } else if (kreisi1X + kustX >= finalX) {
                        kreisi1X = finalX;
                        kreisi1IR = 2;
                    } else {
                        kreisi1X = kreisi1X + kustX;
                        kreisi1IR = 0;
                    }

                    // y bounds
                    if (kreisi1Y + kustY >= finalY) {
                        kreisi1Y = finalY;
                        if ((kreisi1IR != 1) && (kreisi1IR != 2))
                            kreisi1IR = 3;
                    } else if (kreisi1Y + kustY <= H) {
                        kreisi1Y = H;
                    } else {
                        kreisi1Y = kreisi1Y + kustY;
                    }
                    params = (RelativeLayout.LayoutParams) kreisi1.getLayoutParams();
                    params.leftMargin = kreisi1X;
                    params.topMargin = kreisi1Y;
                    kreisi1.setLayoutParams(params);
                    kreisi1.bringToFront();

                }

                if (ID == R.id.kreisi2) {
                    // x bounds
                    if (kreisi2X + kustX <= 0) {
                        kreisi2X = 0;
                        kreisi2IR = 1;
                    } else if (kreisi2X + kustX >= finalX) {
                        kreisi2X = finalX;
                        kreisi2IR = 2;
                    } else {
                        kreisi2X = kreisi2X + kustX;
                        kreisi2IR = 0;
                    }

                    // y bounds
                    if (kreisi2Y + kustY >= finalY) {
                        kreisi2Y = finalY;
                        if ((kreisi2IR != 1) && (kreisi2IR != 2))
                            kreisi2IR = 3;
                    } else if (kreisi2Y + kustY <= H) {
                        kreisi2Y = H;
                    } else {
                        kreisi2Y = kreisi2Y + kustY;
                    }
                    params = (RelativeLayout.LayoutParams) kreisi2.getLayoutParams();
                    params.leftMargin = kreisi2X;
                    params.topMargin = kreisi2Y;
                    kreisi2.setLayoutParams(params);
                    kreisi2.bringToFront();
                }
                if (ID == R.id.labi1) {
                    // x bounds
                    if (labi1X + kustX <= 0) {
                        labi1X = 0;
                        labi1IR = 1;
                    } else if (labi1X + kustX >= finalX) {
                        labi1X = finalX;
                        labi1IR = 2;
                    } else {
                        labi1X = labi1X + kustX;
                        labi1IR = 0;
                    }

                    // y bounds
                    if (labi1Y + kustY >= finalY) {
                        labi1Y = finalY;
                        if ((labi1IR != 1) && (labi1IR != 2))
                            labi1IR = 3;
                    } else if (labi1Y + kustY <= H) {
                        labi1Y = H;
                    } else {
                        labi1Y = labi1Y + kustY;
                    }
                    params = (RelativeLayout.LayoutParams) labi1.getLayoutParams();
                    params.leftMargin = labi1X;
                    params.topMargin = labi1Y;
                    labi1.setLayoutParams(params);
                    labi1.bringToFront();
                }
                if (ID == R.id.labi2) {
                    // x bounds
                    if (labi2X + kustX <= 0) {
                        labi2X = 0;
                        labi2IR = 1;
                    } else if (labi2X + kustX >= finalX) {
                        labi2X = finalX;
                        labi2IR = 2;
                    } else {
                        labi2X = labi2X + kustX;
                        labi2IR = 0;
                    }

                    // y bounds
                    if (labi2Y + kustY >= finalY) {
                        labi2Y = finalY;
                        if ((labi2IR != 1) && (labi2IR != 2))
                            labi2IR = 3;
                    } else if (labi2Y + kustY <= H) {
                        labi2Y = H;
                    } else {
                        labi2Y = labi2Y + kustY;
                    }
                    params = (RelativeLayout.LayoutParams) labi2.getLayoutParams();
                    params.leftMargin = labi2X;
                    params.topMargin = labi2Y;
                    labi2.setLayoutParams(params);
                    labi2.bringToFront();

                }
                // dzojst is 2 * pogasW wide and tall, so its limits are finalX - pogasW and finalY
                // - pogasW: 1040 and 480 in the example, which keeps it fully on screen.
                if (ID == R.id.dzojst) {
                    // x bounds
                    if (dzojstX + kustX <= 0) {
                        dzojstX = 0;
                        dzojstIR = 1;
                    } else if (dzojstX + kustX >= finalX - pogasW) {
                        dzojstX = finalX - pogasW;
                        dzojstIR = 2;
                    } else {
                        dzojstX = dzojstX + kustX;
                        dzojstIR = 0;
                    }
                    // y bounds
                    if (dzojstY + kustY >= finalY - pogasW) {
                        dzojstY = finalY - pogasW;
                        if ((dzojstIR != 1) && (dzojstIR != 2))
                            dzojstIR = 3;
                    } else if (dzojstY + kustY <= H) {
                        dzojstY = H;
                    } else {
                        dzojstY = dzojstY + kustY;
                    }

                    params = (RelativeLayout.LayoutParams) dzojst.getLayoutParams();
                    params.leftMargin = dzojstX;
                    params.topMargin = dzojstY;
                    dzojst.setLayoutParams(params);
                    dzojst.bringToFront();
                }

                // sis bus 3 ekrans
                if (saujkIR == 3 || saujlIR == 3 || leja1IR == 3
                        || leja2IR == 3 || kreisi1IR == 3 || kreisi2IR == 3
                        || labi1IR == 3 || labi2IR == 3 || augsa1IR == 3
                        || augsa2IR == 3)
                    Ekrans3 = 1;
                else
                    Ekrans3 = 0;

                // 1 ekrans - objekti pa kreisi
                if (saujkIR == 1 || saujlIR == 1 || leja1IR == 1
                        || leja2IR == 1 || kreisi1IR == 1 || kreisi2IR == 1
                        || labi1IR == 1 || labi2IR == 1 || augsa1IR == 1
                        || augsa2IR == 1)
                    Ekrans1 = 1;
                else
                    Ekrans1 = 0;

                // 2 ekrans - objekti pa labi
                if (saujkIR == 2 || saujlIR == 2 || leja1IR == 2
                        || leja2IR == 2 || kreisi1IR == 2 || kreisi2IR == 2
                        || labi1IR == 2 || labi2IR == 2 || augsa1IR == 2
                        || augsa2IR == 2)
                    Ekrans2 = 1;
                else
                    Ekrans2 = 0;

                // ekrans uses the flags just computed for its first width guess, then adjusts IR
                // codes, and ekrans1 recomputes the flags from those codes.
                ekrans();

                break;
            case MotionEvent.ACTION_MOVE:
                // kustX and kustY are the offset of the current touch from the ACTION_DOWN point,
                // in screen coordinates. They are only added to the stored position here.
                // The stored X and Y change only on ACTION_UP, so every MOVE redraws relative to
                // where the drag started. ACTION_UP uses the kustX and kustY from the last MOVE. A
                // tap with no MOVE in between keeps the zero offset set on ACTION_DOWN.
                kustX = (int) (touchX1 - touchX);
                kustY = (int) (touchY1 - touchY);
                // Nothing is clamped during MOVE, so a view can be drawn past any edge until
                // release snaps it back.
                if (ID == R.id.saujk) {
                    params = (RelativeLayout.LayoutParams) saujk.getLayoutParams();
                    params.leftMargin = saujkX + kustX;
                    // Example: with saujkX 300 and the finger 50 pixels left of its start,
                    // leftMargin becomes 250, while saujkX stays 300 until release.
                    params.topMargin = saujkY + kustY;
                    saujk.setLayoutParams(params);
                }
                if (ID == R.id.saujl) {
                    params = (RelativeLayout.LayoutParams) saujl.getLayoutParams();
                    params.leftMargin = saujlX + kustX;
                    params.topMargin = saujlY + kustY;
                    saujl.setLayoutParams(params);
                }
                if (ID == R.id.leja1) {
                    params = (RelativeLayout.LayoutParams) leja1.getLayoutParams();
                    params.leftMargin = leja1X + kustX;
                    params.topMargin = leja1Y + kustY;
                    leja1.setLayoutParams(params);
                }
                if (ID == R.id.leja2) {
                    params = (RelativeLayout.LayoutParams) leja2.getLayoutParams();
                    params.leftMargin = leja2X + kustX;
                    params.topMargin = leja2Y + kustY;
                    leja2.setLayoutParams(params);
                }
                if (ID == R.id.augsa1) {
                    params = (RelativeLayout.LayoutParams) augsa1.getLayoutParams();
                    params.leftMargin = augsa1X + kustX;
                    params.topMargin = augsa1Y + kustY;
                    augsa1.setLayoutParams(params);
                }
                if (ID == R.id.augsa2) {
                    params = (RelativeLayout.LayoutParams) augsa2.getLayoutParams();
                    params.leftMargin = augsa2X + kustX;
                    params.topMargin = augsa2Y + kustY;
                    augsa2.setLayoutParams(params);
                }

                if (ID == R.id.kreisi1) {
                    params = (RelativeLayout.LayoutParams) kreisi1.getLayoutParams();
                    params.leftMargin = kreisi1X + kustX;
                    params.topMargin = kreisi1Y + kustY;
                    kreisi1.setLayoutParams(params);
                }
                if (ID == R.id.kreisi2) {
                    params = (RelativeLayout.LayoutParams) kreisi2.getLayoutParams();
                    params.leftMargin = kreisi2X + kustX;
                    params.topMargin = kreisi2Y + kustY;
                    kreisi2.setLayoutParams(params);
                }
                if (ID == R.id.labi1) {
                    params = (RelativeLayout.LayoutParams) labi1.getLayoutParams();
                    params.leftMargin = labi1X + kustX;
                    params.topMargin = labi1Y + kustY;
                    labi1.setLayoutParams(params);
                }
                if (ID == R.id.labi2) {
                    params = (RelativeLayout.LayoutParams) labi2.getLayoutParams();
                    params.leftMargin = labi2X + kustX;
                    params.topMargin = labi2Y + kustY;
                    labi2.setLayoutParams(params);
                }
                if (ID == R.id.dzojst) {
                    params = (RelativeLayout.LayoutParams) dzojst.getLayoutParams();
                    params.leftMargin = dzojstX + kustX;
                    params.topMargin = dzojstY + kustY;
                    dzojst.setLayoutParams(params);
                }
                break;

            default:
                break;
        }

        // Returning true claims the gesture, which is what lets this listener receive the MOVE and
        // UP events that follow DOWN.
        return true;
    }

    /**
     * Takes a View so it can serve as a click handler. It runs the same save, check and finish
     * path as back.
     */
    public void ClDone(View v) {
        saglaba();
    }

    /**
     * Back does not finish the activity directly: saglaba saves, parbaude checks, and beigas
     * finishes, possibly after the warning dialog.
     */
    @Override
    public void onBackPressed() {
        saglaba();
    }

    /**
     * Reports RESULT_OK with an empty intent and closes. No extras are attached; the layout itself
     * is in shared preferences.
     */
    public void beigas() {
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Opens the preferences and loads every stored position, IR code and AKTIVS into fields. Each
     * key follows one pattern: a probe read that matters only if it throws, then the real read
     * with its default.
     */
    public void ielade() {
        // Opened with a null name and MODE_PRIVATE. saglaba and parbaude write through this same
        // sPref.
        sPref = getSharedPreferences((String) null, MODE_PRIVATE);
        // getInt throws ClassCastException when the key holds a value that is not an int. The
        // catch replaces that value with int 1 so the real read below succeeds. A missing key does
        // not throw and simply yields the default.
        try {
            sPref.getInt("DZOJSTIR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("DZOJSTIR", 1);
            ed.commit();
            sPref.getInt("DZOJSTIR", 0);
        }
        // A missing key gives 0, so on first start dzojst counts as not docked.
        dzojstIR = sPref.getInt("DZOJSTIR", 0);
        try {
            sPref.getInt("DZOJSTX", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("DZOJSTX", 1);
            ed.commit();
            sPref.getInt("DZOJSTX", 0);
        }
        // Defaults are multiples of W, which is why onCreate computes W first. With W 40, dzojst
        // starts at 160 by 80, and a key rewritten by the catch reads as 1 instead.
        dzojstX = sPref.getInt("DZOJSTX", 4 * W);
        try {
            sPref.getInt("DZOJSTY", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("DZOJSTY", 1);
            ed.commit();
            sPref.getInt("DZOJSTY", 0);
        }
        dzojstY = sPref.getInt("DZOJSTY", 2 * W);
        try {
            sPref.getInt("SAUJKIR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("SAUJKIR", 1);
            ed.commit();
            sPref.getInt("SAUJKIR", 0);
        }
        saujkIR = sPref.getInt("SAUJKIR", 0);
        try {
            sPref.getInt("SAUJKX", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("SAUJKX", 1);
            ed.commit();
            sPref.getInt("SAUJKX", 0);
        }
        saujkX = sPref.getInt("SAUJKX", 4 * W);
        try {
            sPref.getInt("SAUJKY", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("SAUJKY", 1);
            ed.commit();
            sPref.getInt("SAUJKY", 0);
        }
        // Y defaults also use W rather than H: 12 * W is 480 when W is 40.
        saujkY = sPref.getInt("SAUJKY", 12 * W);
        try {
            sPref.getInt("SAUJLIR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("SAUJLIR", 1);
            ed.commit();
            sPref.getInt("SAUJLIR", 0);
        }
        saujlIR = sPref.getInt("SAUJLIR", 0);
        try {
            sPref.getInt("SAUJLX", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("SAUJLX", 1);
            ed.commit();
            sPref.getInt("SAUJLX", 0);
        }
        saujlX = sPref.getInt("SAUJLX", 9 * W);
        try {
            sPref.getInt("SAUJLY", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("SAUJLY", 1);
            ed.commit();
            sPref.getInt("SAUJLY", 0);
        }
        saujlY = sPref.getInt("SAUJLY", 12 * W);

        try {
            sPref.getInt("AUGSA1IR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("AUGSA1IR", 1);
            ed.commit();
            sPref.getInt("AUGSA1IR", 0);
        }
        augsa1IR = sPref.getInt("AUGSA1IR", 0);
        try {
            sPref.getInt("AUGSA1X", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("AUGSA1X", 1);
            ed.commit();
            sPref.getInt("AUGSA1X", 0);
        }
        augsa1X = sPref.getInt("AUGSA1X", 14 * W);
        try {
            sPref.getInt("AUGSA1Y", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("AUGSA1Y", 1);
            ed.commit();
            sPref.getInt("AUGSA1Y", 0);
        }
        augsa1Y = sPref.getInt("AUGSA1Y", 12 * W);
        try {
            sPref.getInt("AUGSA2IR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("AUGSA2IR", 1);
            ed.commit();
            sPref.getInt("AUGSA2IR", 0);
        }
        augsa2IR = sPref.getInt("AUGSA2IR", 0);
        try {
            sPref.getInt("AUGSA2X", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("AUGSA2X", 1);
            ed.commit();
            sPref.getInt("AUGSA2X", 0);
        }
        augsa2X = sPref.getInt("AUGSA2X", 19 * W);
        try {
            sPref.getInt("AUGSA2Y", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("AUGSA2Y", 1);
            ed.commit();
            sPref.getInt("AUGSA2Y", 0);
        }
        augsa2Y = sPref.getInt("AUGSA2Y", 12 * W);
        try {
            sPref.getInt("LEJA1IR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LEJA1IR", 1);
            ed.commit();
            sPref.getInt("LEJA1IR", 0);
        }
        leja1IR = sPref.getInt("LEJA1IR", 0);
        try {
            sPref.getInt("LEJA1X", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LEJA1X", 1);
            ed.commit();
            sPref.getInt("LEJA1X", 0);
        }
        // With W 40, leja1 defaults to 960, 80 and leja2 to 960, 280. A stored value always takes
        // precedence over these.
        leja1X = sPref.getInt("LEJA1X", 24 * W);
        try {
            sPref.getInt("LEJA1Y", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LEJA1Y", 1);
            ed.commit();
            sPref.getInt("LEJA1Y", 0);
        }
        leja1Y = sPref.getInt("LEJA1Y", 2 * W);
        try {
            sPref.getInt("LEJA2IR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LEJA2IR", 1);
            ed.commit();
            sPref.getInt("LEJA2IR", 0);
        }
        leja2IR = sPref.getInt("LEJA2IR", 0);
        try {
            sPref.getInt("LEJA2X", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LEJA2X", 1);
            ed.commit();
            sPref.getInt("LEJA2X", 0);
        }
        leja2X = sPref.getInt("LEJA2X", 24 * W);
        try {
            sPref.getInt("LEJA2Y", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LEJA2Y", 1);
            ed.commit();
            sPref.getInt("LEJA2Y", 0);
        }
        leja2Y = sPref.getInt("LEJA2Y", 7 * W);
        try {
            sPref.getInt("KREISI1IR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("KREISI1IR", 1);
            ed.commit();
            sPref.getInt("KREISI1IR", 0);
        }
        kreisi1IR = sPref.getInt("KREISI1IR", 0);
        try {
            sPref.getInt("KREISI1X", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("KREISI1X", 1);
            ed.commit();
            sPref.getInt("KREISI1X", 0);
        }
        kreisi1X = sPref.getInt("KREISI1X", 14 * W);
        try {
            sPref.getInt("KREISI1Y", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("KREISI1Y", 1);
            ed.commit();
            sPref.getInt("KREISI1Y", 0);
        }
        kreisi1Y = sPref.getInt("KREISI1Y", 2 * W);
        try {
            sPref.getInt("KREISI2IR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("KREISI2IR", 1);
            ed.commit();
            sPref.getInt("KREISI2IR", 0);
        }
        kreisi2IR = sPref.getInt("KREISI2IR", 0);
        try {
            sPref.getInt("KREISI2X", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("KREISI2X", 1);
            ed.commit();
            sPref.getInt("KREISI2X", 0);
        }
        kreisi2X = sPref.getInt("KREISI2X", 14 * W);
        try {
            sPref.getInt("KREISI2Y", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("KREISI2Y", 1);
            ed.commit();
            sPref.getInt("KREISI2Y", 0);
        }
        kreisi2Y = sPref.getInt("KREISI2Y", 7 * W);
        try {
            sPref.getInt("LABI1IR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LABI1IR", 1);
            ed.commit();
            sPref.getInt("LABI1IR", 0);
        }
        labi1IR = sPref.getInt("LABI1IR", 0);
        try {
            sPref.getInt("LABI1X", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LABI1X", 1);
            ed.commit();
            sPref.getInt("LABI1X", 0);
        }
        labi1X = sPref.getInt("LABI1X", 19 * W);
        try {
            sPref.getInt("LABI1Y", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LABI1Y", 1);
            ed.commit();
            sPref.getInt("LABI1Y", 0);
        }
        labi1Y = sPref.getInt("LABI1Y", 2 * W);
        try {
            sPref.getInt("LABI2IR", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LABI2IR", 1);
            ed.commit();
            sPref.getInt("LABI2IR", 0);
        }
        labi2IR = sPref.getInt("LABI2IR", 0);
        try {
            sPref.getInt("LABI2X", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LABI2X", 1);
            ed.commit();
            sPref.getInt("LABI2X", 0);
        }
        labi2X = sPref.getInt("LABI2X", 19 * W);
        try {
            sPref.getInt("LABI2Y", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LABI2Y", 1);
            ed.commit();
            sPref.getInt("LABI2Y", 0);
        }
        labi2Y = sPref.getInt("LABI2Y", 7 * W);
        try {
            sPref.getInt("AKTIVS", 0);
        } catch (ClassCastException e) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("AKTIVS", 1);
            ed.commit();
            sPref.getInt("AKTIVS", 0);
        }
        // AKTIVS is loaded here, but parbaude recomputes it before it is saved again.
        aktivs = sPref.getInt("AKTIVS", 0);

    }

    // saglabāšana Shared Preferences
    public void saglaba() {
        // Writes every position and IR code plus lauk's current geometry, then runs parbaude. One
        // editor is reused, and each synchronous commit stores everything put so far, so all
        // values are stored before parbaude can finish the activity.
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("DZOJSTIR", dzojstIR);
        ed.commit();
        ed.putInt("DZOJSTX", dzojstX);
        ed.commit();
        ed.putInt("DZOJSTY", dzojstY);
        ed.commit();
        ed.putInt("SAUJKIR", saujkIR);
        ed.commit();
        ed.putInt("SAUJKX", saujkX);
        ed.commit();
        ed.putInt("SAUJKY", saujkY);
        ed.commit();
        ed.putInt("SAUJLIR", saujlIR);
        ed.commit();
        ed.putInt("SAUJLX", saujlX);
        ed.commit();
        ed.putInt("SAUJLY", saujlY);
        ed.commit();

        ed.putInt("AUGSA1IR", augsa1IR);
        ed.commit();
        ed.putInt("AUGSA1X", augsa1X);
        ed.commit();
        ed.putInt("AUGSA1Y", augsa1Y);
        ed.commit();
        ed.putInt("AUGSA2IR", augsa2IR);
        ed.commit();
        ed.putInt("AUGSA2X", augsa2X);
        ed.commit();
        ed.putInt("AUGSA2Y", augsa2Y);
        // leja1 leja2
        ed.commit();
        ed.putInt("LEJA1IR", leja1IR);
        ed.commit();
        ed.putInt("LEJA1X", leja1X);
        ed.commit();
        ed.putInt("LEJA1Y", leja1Y);
        ed.commit();
        ed.putInt("LEJA2IR", leja2IR);
        ed.commit();
        ed.putInt("LEJA2X", leja2X);
        ed.commit();
        ed.putInt("LEJA2Y", leja2Y);
        // kreisi1, kreisi2
        ed.commit();
        ed.putInt("KREISI1IR", kreisi1IR);
        ed.commit();
        ed.putInt("KREISI1X", kreisi1X);
        ed.commit();
        ed.putInt("KREISI1Y", kreisi1Y);
        ed.commit();
        ed.putInt("KREISI2IR", kreisi2IR);
        ed.commit();
        ed.putInt("KREISI2X", kreisi2X);
        ed.commit();
        ed.putInt("KREISI2Y", kreisi2Y);
        // labi1, labi2
        ed.commit();
        ed.putInt("LABI1IR", labi1IR);
        ed.commit();
        ed.putInt("LABI1X", labi1X);
        ed.commit();
        ed.putInt("LABI1Y", labi1Y);
        ed.commit();
        ed.putInt("LABI2IR", labi2IR);
        ed.commit();
        ed.putInt("LABI2X", labi2X);
        ed.commit();
        ed.putInt("LABI2Y", labi2Y);
        // lauks
        ed.commit();
        // These store the geometry last applied by ekrans1, which came from the IR codes saved
        // just above.
        ed.putInt("LAUKX", laukX);
        ed.commit();
        ed.putInt("LAUKW", laukW);
        ed.commit();
        ed.putInt("LAUKH", laukH);
        ed.commit();
        // Runs last so AKTIVS is judged on the values just saved.
        parbaude();

    }

    // Slēdz iestatījumu izvēlni
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed and ignored, while every other key, back included, goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
    }
}
