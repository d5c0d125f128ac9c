package calvetra.bogdanovs.klad2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * All tests run on a landscape 800x480 dp screen, so layouts measure the same every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class CheatsTest {
    @Before
    public void setUp() {
        Vide.media();
    }

    /** Launcher, Settings, then the Cheats button. */
    private static Cheats cheats() {
        Iestatijumi iestatijumi = Vide.iestatijumi();
        iestatijumi.findViewById(R.id.iwcheats).performClick();
        return Vide.next(iestatijumi, Cheats.class);
    }

    // Job 17: digging switches on (DIG 1, marked, explained in a dialog) and the game digs; a second
    // tap switches it off again with no new dialog.
    @Test
    public void digTogglesAndReachesGame() {
        Cheats c = cheats();
        assertEquals(R.drawable.fons, Vide.ikona(c, R.id.digsel));
        c.findViewById(R.id.dig).performClick();
        // -1 as the default separates "never stored" from a stored 0.
        assertEquals(1, Vide.prefs().getInt("DIG", -1));
        assertEquals(R.drawable.sel, Vide.ikona(c, R.id.digsel));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(c.getString(R.string.rakt), shadowOf(dialog).getMessage().toString());
        assertEquals(1, Vide.spele().Dig);

        c.findViewById(R.id.dig).performClick();
        assertEquals(0, Vide.prefs().getInt("DIG", -1));
        assertEquals(R.drawable.fons, Vide.ikona(c, R.id.digsel));
        // The same dialog object shows that switching off opened no new dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, Vide.spele().Dig);
    }

    // Job 17: shooting switches on and off (SHOT, marked), and the game shoots when it is on.
    @Test
    public void shootTogglesAndReachesGame() {
        Cheats c = cheats();
        c.findViewById(R.id.shoot).performClick();
        assertEquals(1, Vide.prefs().getInt("SHOT", -1));
        assertEquals(R.drawable.sel, Vide.ikona(c, R.id.shootsel));
        assertEquals(1, Vide.spele().Shot);
        c.findViewById(R.id.shoot).performClick();
        assertEquals(0, Vide.prefs().getInt("SHOT", -1));
        assertEquals(R.drawable.fons, Vide.ikona(c, R.id.shootsel));
        assertEquals(0, Vide.spele().Shot);
    }

    // Job 17: opening Cheats stores the first speed step; the speed button steps 55, 85, 115, 145
    // and back to 55 with the step's icon, and the game runs at the stored step.
    @Test
    public void speedCyclesAndReachesGame() {
        Cheats c = cheats();
        // The first step is stored when the screen opens, before any tap.
        assertEquals(55, Vide.prefs().getInt("ATRUMS", -1));
        assertEquals(R.drawable.cetri, Vide.ikona(c, R.id.speedsel));
        // Aligned pairs: atrumi[i] goes with ikonas[i]. The fourth tap wraps back to 55.
        int[] atrumi = {85, 115, 145, 55};
        int[] ikonas = {R.drawable.tris, R.drawable.divi, R.drawable.viens, R.drawable.cetri};
        for (int i = 0; i < atrumi.length; i++) {
            c.findViewById(R.id.speed).performClick();
            assertEquals(atrumi[i], Vide.prefs().getInt("ATRUMS", -1));
            assertEquals(ikonas[i], Vide.ikona(c, R.id.speedsel));
        }
        // The fifth tap moves from 55 to 85, and the game reads that stored step.
        c.findViewById(R.id.speed).performClick();
        assertEquals(85, Vide.spele().atrums);
    }

    // The speed cycle's rule: Cheats reopens on the stored step (icon, and the next tap moves on
    // from there) rather than resetting it to the first step.
    @Test
    public void speedReopensOnStoredStep() {
        Cheats c = cheats();
        c.findViewById(R.id.speed).performClick();
        c.findViewById(R.id.speed).performClick();
        // A new Cheats activity, which must start from the stored 115 rather than 55.
        Cheats d = cheats();
        assertEquals(115, Vide.prefs().getInt("ATRUMS", -1));
        assertEquals(R.drawable.divi, Vide.ikona(d, R.id.speedsel));
        d.findViewById(R.id.speed).performClick();
        assertEquals(145, Vide.prefs().getInt("ATRUMS", -1));
        assertEquals(R.drawable.viens, Vide.ikona(d, R.id.speedsel));
    }

    // Leaving the screen and coming back: the paused music player is released, a new one plays.
    @Test
    public void pauseReleasesTheMusicAndResumePlaysItAgain() {
        Cheats a = cheats();
        MediaPlayer old = a.mediaPlayer1;
        Vide.pauseResume(a);
        // END means the old player was released, not just paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        assertTrue(a.mediaPlayer1.isPlaying());
    }
}
