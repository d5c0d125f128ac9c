package calvetra.bogdanovs.klad2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class IestatijumiTest {
    /**
     * Indexed by level: 0 is silent, 1 full, 2 and 3 quieter. The icons line up with SKALUMS.
     */
    private static final int[] IKONAS = {R.drawable.soundo00, R.drawable.sound100, R.drawable.sound60, R.drawable.sound25};
    private static final float[] SKALUMS = {0f, 1f, 0.2f, 0.05f};

    @Before
    public void setUp() {
        Vide.media();
    }

    private static int krasa(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    // Job 14: the sound button steps 1 -> 2 -> 3 -> 0 -> 1, storing SOUND, showing the level's icon
    // and playing the click at the level's volume.
    @Test
    public void soundButtonCyclesLevels() {
        Iestatijumi a = Vide.iestatijumi();
        assertEquals(R.drawable.sound100, Vide.ikona(a, R.id.iwsound));
        // Starts at level 1, so four taps give 2, 3, 0 and return to 1.
        for (int limenis : new int[] {2, 3, 0, 1}) {
            a.findViewById(R.id.skanas).performClick();
            assertEquals(limenis, Vide.prefs().getInt("SOUND", -1));
            assertEquals(IKONAS[limenis], Vide.ikona(a, R.id.iwsound));
            // Delta 0 because the volume must be exactly the level's constant.
            assertEquals(SKALUMS[limenis], a.volumes, 0f);
        }
    }

    // Job 14: the music button steps through the same levels, storing MUZ, showing the icon and
    // setting the running tune's volume.
    @Test
    public void musicButtonCyclesLevels() {
        Iestatijumi a = Vide.iestatijumi();
        assertEquals(R.drawable.sound100, Vide.ikona(a, R.id.iwmuz));
        for (int limenis : new int[] {2, 3, 0, 1}) {
            a.findViewById(R.id.muzika).performClick();
            assertEquals(limenis, Vide.prefs().getInt("MUZ", -1));
            assertEquals(IKONAS[limenis], Vide.ikona(a, R.id.iwmuz));
            assertEquals(SKALUMS[limenis], shadowOf(a.mediaPlayer1).getLeftVolume(), 0f);
        }
    }

    // Job 14: the colour button opens the swatch picker; a tap on a swatch stores FONS, shows it in
    // the sample and closes the picker, and the game draws its field in that colour.
    @Test
    public void colourPickerSetsGameBackground() {
        Iestatijumi a = Vide.iestatijumi();
        // The sample's colour before any choice.
        assertEquals(Color.parseColor("#d1ffd1"), krasa(a.findViewById(R.id.iwfons)));
        a.findViewById(R.id.fonizv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ColorPicker);
        assertTrue(picker.isShowing());
        // The picker's content root holds the swatch row set by setContentView as its first child.
        ViewGroup rinda = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The second-to-last swatch is a fixed colour, not the current or default one, so it
        // differs from the sample.
        View swatch = rinda.getChildAt(rinda.getChildCount() - 2);
        int izvele = krasa(swatch);
        assertNotEquals(Color.parseColor("#d1ffd1"), izvele);

        swatch.performClick();
        assertFalse(picker.isShowing());
        // 0 as the default here, since FONS holds a colour rather than a level.
        assertEquals(izvele, Vide.prefs().getInt("FONS", 0));
        assertEquals(izvele, krasa(a.findViewById(R.id.iwfons)));
        Labirints spele = Vide.spele();
        assertEquals(izvele, krasa(spele.findViewById(R.id.laukums)));
    }

    // The cycles' rules: a level set here is the one Settings reopens with (icon and tune volume
    // come from SOUND and MUZ, not from a default) and the one the game plays at.
    @Test
    public void levelsReopenAndReachTheGame() {
        Iestatijumi a = Vide.iestatijumi();
        // Two sound taps go 1→2→3 (0.05). Three music taps go 1→2→3→0 (silent).
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.skanas).performClick();
        }
        for (int i = 0; i < 3; i++) {
            a.findViewById(R.id.muzika).performClick();
        }
        // A second Settings activity, which must take its levels from what a stored.
        Iestatijumi b = Vide.iestatijumi();
        assertEquals(R.drawable.sound25, Vide.ikona(b, R.id.iwsound));
        assertEquals(R.drawable.soundo00, Vide.ikona(b, R.id.iwmuz));
        assertEquals(0f, shadowOf(b.mediaPlayer1).getLeftVolume(), 0f);

        Labirints spele = Vide.spele();
        assertEquals(0.05f, spele.volumes, 0f);
        assertEquals(0f, shadowOf(spele.mediaPlayer1).getLeftVolume(), 0f);
    }

    // Leaving the screen and coming back: the paused music player is released, a new one plays.
    @Test
    public void pauseReleasesTheMusicAndResumePlaysItAgain() {
        Iestatijumi a = Vide.iestatijumi();
        MediaPlayer old = a.mediaPlayer1;
        Vide.pauseResume(a);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        assertTrue(a.mediaPlayer1.isPlaying());
    }
}
