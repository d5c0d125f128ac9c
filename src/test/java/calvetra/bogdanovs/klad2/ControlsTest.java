package calvetra.bogdanovs.klad2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ControlsTest {
    @Before
    public void setUp() {
        Vide.media();
    }

    /** Launcher, Settings, then the Controls button. */
    private static Controls controls() {
        Iestatijumi iestatijumi = Vide.iestatijumi();
        iestatijumi.findViewById(R.id.vadizvele).performClick();
        return Vide.next(iestatijumi, Controls.class);
    }

    // Job 15: left, right and both store VAD 0, 2 and 3, and the marker moves onto the chosen button.
    @Test
    public void handButtonsChooseTheMode() {
        Controls c = controls();
        // Aligned with vad. Each click stores a value different from the one before, so every
        // assert sees a fresh write.
        int[] pogas = {R.id.iwabaspuses, R.id.iwpalabi, R.id.iwkreisi};
        int[] vad = {3, 2, 0};
        for (int i = 0; i < pogas.length; i++) {
            c.findViewById(pogas[i]).performClick();
            assertEquals(vad[i], Vide.prefs().getInt("VAD", -1));
            assertSame(c.findViewById(pogas[i]).getLayoutParams(), c.findViewById(R.id.iezime).getLayoutParams());
        }
        // None of the hand modes opens a dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // Job 15: drag stores VAD 1 and explains itself in a dialog.
    @Test
    public void dragModeStoresAndExplains() {
        Controls c = controls();
        c.findViewById(R.id.iwvilkt).performClick();
        assertEquals(1, Vide.prefs().getInt("VAD", -1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(c.getString(R.string.vilkt), shadowOf(dialog).getMessage().toString());
    }

    // Job 15: the info button switches tap-to-go on and off, with its icon, a toast and AI stored.
    @Test
    public void infoTogglesTapToGo() {
        Controls c = controls();
        assertEquals(R.drawable.infooff, Vide.ikona(c, R.id.info));
        c.findViewById(R.id.info).performClick();
        assertEquals(1, Vide.prefs().getInt("AI", -1));
        assertEquals(R.drawable.info1, Vide.ikona(c, R.id.info));
        assertEquals(c.getString(R.string.aion), ShadowToast.getTextOfLatestToast());
        c.findViewById(R.id.info).performClick();
        assertEquals(0, Vide.prefs().getInt("AI", -1));
        assertEquals(R.drawable.infooff, Vide.ikona(c, R.id.info));
        assertEquals(c.getString(R.string.aioff), ShadowToast.getTextOfLatestToast());
    }

    // Job 15: with tap-to-go on, a touch on a cell of the player's row sends the player there,
    // one cell about every four 55 ms ticks, and it stops on that cell.
    @Test
    public void tapOnCellWalksThere() {
        // Tap-to-go is switched on before the game starts, so the game reads AI as on.
        controls().findViewById(R.id.info).performClick();
        Labirints spele = Vide.spele();
        int x0 = spele.cilvx;
        int y0 = spele.cilvy;
        // Three cells to the right on the player's own row.
        int merkis = x0 + 3;
        long t = SystemClock.uptimeMillis();
        // (2, 2) is in the cell's own coordinates, inside it.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0);
        // true means the cell handled the touch.
        assertTrue(spele.lauk[merkis][y0].dispatchTouchEvent(down));
        assertEquals(merkis, spele.AiX);
        assertEquals(y0, spele.AiY);
        // 6 ticks = 330 ms, at about four ticks per cell. The player must have left x0 but not yet
        // reached the target three cells away.
        Vide.idle(55 * 6);
        assertTrue(spele.cilvx > x0 && spele.cilvx < merkis);
        // 30 more ticks (1650 ms) is far more than the remaining cells need, so this checks the
        // player stops on the target rather than passing it.
        Vide.idle(55 * 30);
        assertEquals(merkis, spele.cilvx);
        assertEquals(y0, spele.cilvy);
    }
}
