package calvetra.bogdanovs.klad2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ConstructorTest {
    /**
     * Edge codes equal the values Done stores: left 1, right 2, bottom 3.
     */
    private static final int PA_KREISI = 1, PA_LABI = 2, LEJA = 3;
    private Controls controls;
    private Intent pieprasijums;

    @Before
    public void setUp() {
        Vide.media();
    }

    /** Launcher, Settings, Controls, then its custom button (no layout yet: opens Constructor). */
    private Constructor konstruktors() {
        Iestatijumi iestatijumi = Vide.iestatijumi();
        iestatijumi.findViewById(R.id.vadizvele).performClick();
        controls = Vide.next(iestatijumi, Controls.class);
        controls.findViewById(R.id.iwcustom).performClick();
        pieprasijums = shadowOf(controls).peekNextStartedActivityForResult().intent;
        return Vide.next(controls, Constructor.class);
    }

    /** One touch event, then one frame (layout) as on a phone. */
    private static void pieskaries(View v, int darbiba, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, darbiba, x, y, 0));
        // 17 ms is about one 60 Hz frame, so layout runs between touch events.
        Vide.idle(17);
    }

    /** A drag on a button far past one screen edge. */
    private static void velc(Constructor k, int id, int mala) {
        // 5000 px is past any edge of this screen at any density. Only LEJA moves y, and only the
        // side edges move x.
        float dx = mala == PA_KREISI ? -5000 : mala == PA_LABI ? 5000 : 0;
        float dy = mala == LEJA ? 5000 : 0;
        View v = k.findViewById(id);
        pieskaries(v, MotionEvent.ACTION_DOWN, 10, 10);
        pieskaries(v, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy);
        pieskaries(v, MotionEvent.ACTION_UP, 10 + dx, 10 + dy);
    }

    private static RelativeLayout.LayoutParams lp(Activity a, int id) {
        return (RelativeLayout.LayoutParams) a.findViewById(id).getLayoutParams();
    }

    private void atbilde(Constructor k) {
        // Controls sees Constructor's result only through this call, as onActivityResult would
        // deliver it.
        shadowOf(controls).receiveResult(pieprasijums, shadowOf(k).getResultCode(), shadowOf(k).getResultIntent());
    }

    // Job 16: dropped past an edge, a button sticks flush to it, marked; Done stores the edge (left 1,
    // right 2, bottom 3) and, joystick and both hands docked, AKTIVS 1 and RESULT_OK at once; Controls
    // selects custom (VAD 4) and the game shows just the docked buttons where they were put.
    @Test
    public void dockedLayoutIsStoredSelectedAndShownInGame() {
        Constructor k = konstruktors();
        AlertDialog ievads = ShadowAlertDialog.getLatestAlertDialog();
        velc(k, R.id.saujk, PA_KREISI);
        velc(k, R.id.saujl, PA_LABI);
        velc(k, R.id.dzojst, LEJA);
        DisplayMetrics ekrans = k.getResources().getDisplayMetrics();
        assertEquals(0, lp(k, R.id.saujk).leftMargin);
        // Right-edge docking means the button's right side equals the screen width in pixels.
        assertEquals(ekrans.widthPixels, lp(k, R.id.saujl).leftMargin + lp(k, R.id.saujl).width);
        assertEquals(ekrans.heightPixels, lp(k, R.id.dzojst).topMargin + lp(k, R.id.dzojst).height);
        for (int id : new int[] {R.id.saujk, R.id.saujl, R.id.dzojst}) {
            assertEquals(R.drawable.iezime, Vide.ikona(k, id));
        }
        // An untouched button keeps the plain icon, so only dropped ones are marked.
        assertEquals(R.drawable.lauks, Vide.ikona(k, R.id.leja1));

        k.findViewById(R.id.atpakal).performClick();
        SharedPreferences p = Vide.prefs();
        assertEquals(1, p.getInt("SAUJKIR", -1));
        assertEquals(2, p.getInt("SAUJLIR", -1));
        assertEquals(3, p.getInt("DZOJSTIR", -1));
        assertEquals(1, p.getInt("AKTIVS", -1));
        // The latest dialog is still the intro one, so a ready layout shows no explanation.
        assertSame(ievads, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(k.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(k).getResultCode());
        atbilde(k);
        assertEquals(4, p.getInt("VAD", -1));
        // The marker takes the same LayoutParams object as the chosen button.
        assertSame(lp(controls, R.id.iwcustom), lp(controls, R.id.iezime));

        Labirints spele = Vide.spele();
        for (int id : new int[] {R.id.saujk, R.id.saujl, R.id.dzojst}) {
            assertEquals(View.VISIBLE, spele.findViewById(id).getVisibility());
        }
        assertEquals(lp(k, R.id.saujl).leftMargin, lp(spele, R.id.saujl).leftMargin);
        assertEquals(lp(k, R.id.dzojst).topMargin, lp(spele, R.id.dzojst).topMargin);
        for (int id : new int[] {R.id.augsa1, R.id.leja1, R.id.kreisi1, R.id.labi1}) {
            assertEquals(View.INVISIBLE, spele.findViewById(id).getVisibility());
        }
    }

    // Job 16: Done with nothing docked stores AKTIVS 0 and explains why; its OK returns to Controls,
    // which falls back to the left controls (VAD 0).
    @Test
    public void unreadyLayoutIsExplainedAndFallsBack() {
        Constructor k = konstruktors();
        k.findViewById(R.id.atpakal).performClick();
        assertEquals(0, Vide.prefs().getInt("AKTIVS", -1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(k.getString(R.string.negatavs), shadowOf(dialog).getMessage().toString());
        assertFalse(k.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Vide.idle(0);
        assertTrue(k.isFinishing());
        atbilde(k);
        assertEquals(0, Vide.prefs().getInt("VAD", -1));
        assertSame(lp(controls, R.id.iwkreisi), lp(controls, R.id.iezime));
    }

    // The check's rule: both hands plus the joystick or an arrow of each direction. Arrows on mixed
    // edges are ready; a missing hand or direction is not.
    @Test
    public void readinessNeedsHandsAndAllDirections() {
        int[][] izkartojumi = {
            {R.id.saujk, R.id.saujl, R.id.augsa2, R.id.leja1, R.id.kreisi2, R.id.labi1},
            {R.id.saujk, R.id.dzojst},
            {R.id.saujk, R.id.saujl, R.id.augsa1, R.id.augsa2, R.id.kreisi1, R.id.labi1},
        };
        // Aligned with izkartojumi: layout 0 is ready. Layout 1 lacks the right hand, and layout 2
        // has no down arrow.
        int[] aktivs = {1, 0, 0};
        for (int i = 0; i < izkartojumi.length; i++) {
            // Clears stored edges so one layout's docked buttons cannot count for the next.
            Vide.prefs().edit().clear().commit();
            Constructor k = konstruktors();
            int mala = PA_KREISI;
            for (int id : izkartojumi[i]) {
                velc(k, id, mala);
                // Cycles 1, 2, 3, 1, ... (1%3+1=2, 2%3+1=3, 3%3+1=1), which spreads arrows over
                // mixed edges.
                mala = mala % 3 + 1;
            }
            k.findViewById(R.id.atpakal).performClick();
            assertEquals("layout " + i, aktivs[i], Vide.prefs().getInt("AKTIVS", -1));
            // Done closes the screen only for a ready layout.
            assertEquals("layout " + i, aktivs[i] == 1, k.isFinishing());
        }
    }

    // Dragging's rule: the button follows the finger; a finger on the screen carried from a button
    // to the left edge docks it there.
    @Test
    public void buttonFollowsFingerToTheEdge() {
        Constructor k = konstruktors();
        View v = k.findViewById(R.id.saujk);
        // Lets layout finish so getLocationInWindow gives the button's real place.
        Vide.idle(20);
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        View ekrans = k.getWindow().getDecorView();
        int x = xy[0] + 10;
        int y = xy[1] + 10;
        // Touches go to the whole window, not the button, so the screen must route the finger to
        // the button it starts on.
        pieskaries(ekrans, MotionEvent.ACTION_DOWN, x, y);
        // 20 px steps, each followed by one frame. Math.max stops at x = 5, which ends the loop.
        while (x > 5) {
            x = Math.max(5, x - 20);
            pieskaries(ekrans, MotionEvent.ACTION_MOVE, x, y);
        }
        pieskaries(ekrans, MotionEvent.ACTION_UP, x, y);
        assertEquals(0, lp(k, R.id.saujk).leftMargin);
        assertEquals(R.drawable.iezime, Vide.ikona(k, R.id.saujk));
    }

    // Dragging's rule: a tap (down, up, no move) after another button's drag moves nothing.
    @Test
    public void tapAfterDragMovesNothing() {
        Constructor k = konstruktors();
        velc(k, R.id.saujk, PA_KREISI);
        View b = k.findViewById(R.id.saujl);
        // Recorded after the other button's drag, so only the tap itself could change it.
        int x = lp(k, R.id.saujl).leftMargin;
        pieskaries(b, MotionEvent.ACTION_DOWN, 10, 10);
        pieskaries(b, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(x, lp(k, R.id.saujl).leftMargin);
        assertEquals(R.drawable.lauks, Vide.ikona(k, R.id.saujl));
    }
}
