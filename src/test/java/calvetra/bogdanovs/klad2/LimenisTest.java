/*
 * Drives the Limenis screen under Robolectric. Each test seeds shared preferences with store,
 * starts the screen, clicks its buttons or dialog buttons, and then checks three things: the
 * drawables and texts shown, the values written back to preferences, and which activity was
 * started. A finished game is simulated by writing the game's results into preferences first and
 * then passing the intent from startedGame back through receiveResult. The records and seedRecords
 * helpers read and write the five HIGHSCORE/NAME pairs in index order.
 */
package calvetra.bogdanovs.klad2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LimenisTest {
    @Before
    public void setUp() {
        Vide.media();
    }

    /**
     * kv holds alternating key and value, so it must have even length. A String value is stored
     * with putString; any other value is cast to Integer, so a Long or other type throws
     * ClassCastException.
     */
    private static void store(Object... kv) {
        SharedPreferences.Editor ed = Vide.prefs().edit();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof String) ed.putString((String) kv[i], (String) kv[i + 1]);
            else ed.putInt((String) kv[i], (Integer) kv[i + 1]);
        }
        // commit writes synchronously, so an activity built right after this call reads the new
        // values.
        ed.commit();
    }

    /**
     * Builds the id name from a prefix and a 1-based number, e.g. "iv" and 3 give "iv3", and
     * resolves it at run time so loops can reach numbered views.
     */
    private static View v(Activity a, String name, int n) {
        return a.findViewById(a.getResources().getIdentifier(name + n, "id", a.getPackageName()));
    }

    /**
     * Returns the resource id the drawable was inflated from, so assertions compare against
     * R.drawable constants rather than bitmaps.
     */
    private static int image(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static Intent startedGame(Activity limenis) {
        // getNextStartedActivityForResult removes the intent from Robolectric's queue, so each
        // call checks a separate start.
        ShadowActivity.IntentForResult started = shadowOf(limenis).getNextStartedActivityForResult();
        assertEquals(Labirints.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        // The intent is returned so it can build the real game activity or be handed back through
        // receiveResult.
        return started.intent;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        Vide.idle(0);
    }

    // Job 2: Play on a fresh install: level 1, 8 lives, 0 chests, on the chosen colour.
    @Test
    public void playOnFreshInstallStartsLevelOneOnChosenColour() {
        // The colour has full alpha, so the ColorDrawable's getColor returns exactly the stored
        // int.
        int colour = 0xFF336699;
        store(Labirints.FONS, colour);
        Limenis limenis = Vide.limenis();
        assertEquals(100, Vide.prefs().getInt("PAGLVL", -1));
        // Building Labirints from the intent Limenis actually started gives the game the same
        // extras Limenis sent.
        Labirints game = Robolectric.buildActivity(Labirints.class, startedGame(limenis)).setup().get();
        assertEquals(R.drawable.viens, image(game.lvlvieni));
        assertEquals(R.drawable.astoni, image(game.dzivibavieni));
        assertEquals(R.drawable.nulle, image(game.ladesvieni));
        assertEquals(colour, ((ColorDrawable) game.findViewById(R.id.laukums).getBackground()).getColor());
    }

    // Job 6: after a level the screen shows lives and chests as digits; Start plays on.
    @Test
    public void afterLevelShowsLivesAndChestsAndStartPlaysOn() {
        Limenis limenis = Vide.limenis();
        Intent game = startedGame(limenis);
        // These values are stored after the game starts but before the result arrives, as if the
        // game had written them; Limenis must read them when the result is handled.
        store(Limenis.LEVEL, 3, Limenis.LADES, 47, Limenis.DZIVIBAS, 6);
        shadowOf(limenis).receiveResult(game, Activity.RESULT_OK, new Intent());
        // 47 is split across two views: units in ladesvieni, tens in ladesdesmiti.
        assertEquals(R.drawable.sesi, image(limenis.dzivibavieni));
        assertEquals(R.drawable.cetri, image(limenis.ladesvieni));
        assertEquals(R.drawable.septini, image(limenis.ladesdesmiti));
        assertFalse(limenis.isFinishing());
        limenis.findViewById(R.id.ibstart).performClick();
        startedGame(limenis);
    }

    // Job 10: scores against LIM, levels past the reached one locked, a pick goes to PAGLVL.
    @Test
    public void levelListShowsScoresLocksUnreachedAndPlaysPick() {
        store(Limenis.LEVEL, 3, Limenis.LADES, 30, "LVL2", 17);
        Limenis limenis = Vide.limenis();
        limenis.findViewById(R.id.iblvl).performClick();
        for (int x = 0; x < 20; x++) {
            // With LVL2 = 17, only index 1 shows 17; every other row shows 0 against its LIM
            // entry.
            String score = "Score: " + (x == 1 ? 17 : 0) + " / " + Limenis.LIM[x];
            assertEquals(score, ((TextView) v(limenis, "TVB", x + 1)).getText().toString());
            // With LEVEL 3, indices 0 to 3 (iv1..iv4) are enabled: the reached level's index and
            // every index below it.
            assertEquals("iv" + (x + 1), x <= 3, v(limenis, "iv", x + 1).isEnabled());
        }
        limenis.findViewById(R.id.iv3).performClick();
        // iv3 is stored as PAGLVL 2, a zero-based index.
        assertEquals(2, Vide.prefs().getInt("PAGLVL", -1));
        startedGame(limenis);
    }

    // Locking rule on the way back: finishing the picked reached level opens the next one only.
    @Test
    public void levelListAfterPickedLevelReturnsUnlocksOnlyTheNext() {
        store(Limenis.LEVEL, 3, Limenis.LADES, 30);
        Limenis limenis = Vide.limenis();
        limenis.findViewById(R.id.iblvl).performClick();
        limenis.findViewById(R.id.iv4).performClick();
        Intent game = startedGame(limenis);
        // The game returns LEVEL 4 with LVL4 = 12, so TVB4 shows 12 against LIM[3], and the
        // enabled range grows by exactly one, to iv1..iv5.
        store(Limenis.LEVEL, 4, Limenis.LADES, 42, "LVL4", 12);
        shadowOf(limenis).receiveResult(game, Activity.RESULT_OK, new Intent());
        assertEquals("Score: 12 / " + Limenis.LIM[3], ((TextView) limenis.findViewById(R.id.TVB4)).getText().toString());
        for (int x = 0; x < 20; x++) assertEquals("iv" + (x + 1), x <= 4, v(limenis, "iv", x + 1).isEnabled());
    }

    // Job 11: confirm, rank (a tie goes below), name cut to 8 letters, reset, play.
    @Test
    public void newGameRanksChestsTakesNameAndResets() {
        // A LADES of 40 equals the seeded second record B 40, which tests the tie rule.
        store(Limenis.LEVEL, 5, Limenis.LADES, 40, Limenis.DZIVIBAS, 3, "LVL1", 9, "LVL6", 4);
        seedRecords();
        Limenis limenis = Vide.limenis();
        limenis.findViewById(R.id.ibnew).performClick();
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(limenis.getString(R.string.sure), shadowOf(sure).getMessage().toString());
        click(sure, DialogInterface.BUTTON_POSITIVE);

        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        // The title names place 3 because the tie with B's 40 puts the new entry below B.
        assertEquals(limenis.getString(R.string.jauna) + " 3 " + limenis.getString(R.string.vieta),
                shadowOf(name).getTitle().toString());
        ((EditText) shadowOf(name).getView()).setText("Bogdanovskis");
        // "Bogdanovskis" has 12 letters; the stored name is expected to be cut to "Bogdanov".
        click(name, DialogInterface.BUTTON_POSITIVE);

        // Trace: 40 is inserted after B 40, everything below shifts down one place, and E 10 drops
        // out.
        assertEquals("A 50, B 40, Bogdanov 40, C 30, D 20", records());
        SharedPreferences p = Vide.prefs();
        assertEquals(0, p.getInt(Limenis.LEVEL, -1));
        assertEquals(0, p.getInt(Limenis.LADES, -1));
        assertEquals(8, p.getInt(Limenis.DZIVIBAS, -1));
        assertEquals(0, p.getInt(Limenis.FINALS, -1));
        // Every per-level key in LVLLADE must be reset to 0, not only the keys that were seeded.
        for (String key : Limenis.LVLLADE) assertEquals(key, 0, p.getInt(key, -1));
        startedGame(limenis);
    }

    // Ranking rule: first place shifts all down, fifth replaces the last, a tie with the fifth
    // enters no record and asks no name.
    @Test
    public void rankingPlacesTopAndFifthAndSkipsTieWithFifth() {
        // 60 beats the first record, 15 beats only the fifth (10), and 10 ties the fifth.
        int[] chests = {60, 15, 10};
        String[] expected = {"Z 60, A 50, B 40, C 30, D 20", "A 50, B 40, C 30, D 20, Z 15", "A 50, B 40, C 30, D 20, E 10"};
        for (int i = 0; i < chests.length; i++) {
            // Preferences persist across loop iterations within one test, so each case starts from
            // an empty store.
            Vide.prefs().edit().clear().commit();
            store(Limenis.LEVEL, 2, Limenis.LADES, chests[i]);
            seedRecords();
            Limenis limenis = Vide.limenis();
            limenis.findViewById(R.id.ibnew).performClick();
            AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
            click(sure, DialogInterface.BUTTON_POSITIVE);
            AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
            if (i < 2) {
                ((EditText) shadowOf(name).getView()).setText("Z");
                click(name, DialogInterface.BUTTON_POSITIVE);
            } else {
                // When the latest dialog is still the confirm dialog, no name dialog was created.
                assertSame("no name asked for a tie with the fifth", sure, name);
            }
            assertEquals(expected[i], records());
            // The game is started in every case, including when no record is entered.
            startedGame(limenis);
        }
    }

    // Job 13: a won game animates every second; Start refills lives and opens every level.
    @Test
    public void wonGameAnimatesAndStartOpensEveryLevel() {
        // FINALS 1 together with LEVEL 19 marks a won game.
        store(Limenis.LEVEL, 19, Limenis.FINALS, 1, Limenis.LADES, 120, Limenis.DZIVIBAS, 2);
        Limenis limenis = Vide.limenis();
        // The frame counter and every cell's drawable id are taken as a snapshot, then compared
        // again after one second.
        int frame = limenis.animFrame;
        int[] cells = cells(limenis);
        Vide.idle(1000);
        assertNotEquals(frame, limenis.animFrame);
        assertFalse(Arrays.equals(cells, cells(limenis)));

        limenis.findViewById(R.id.ibstart).performClick();
        assertEquals(8, Vide.prefs().getInt(Limenis.DZIVIBAS, -1));
        for (int x = 0; x < 20; x++) assertTrue("iv" + (x + 1), v(limenis, "iv", x + 1).isEnabled());
        // In this case Start only refills lives and unlocks levels; no activity is queued.
        assertNull(shadowOf(limenis).getNextStartedActivity());
    }

    // Job 12: Share opens a chooser around a plain-text send of level and chests.
    @Test
    public void shareOpensChooserWithLevelAndChests() {
        store(Limenis.LEVEL, 4, Limenis.LADES, 37);
        Limenis limenis = Vide.limenis();
        limenis.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(limenis).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent inside EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The text shows the level one higher than the stored value, so a LEVEL of 4 appears as "
        // 5 ".
        String text = limenis.getString(R.string.sasniedzis) + " 5 " + limenis.getString(R.string.savacis)
                + " 37 " + limenis.getString(R.string.lade);
        // startsWith allows trailing text, and the actual text is the failure message.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).startsWith(text));
    }

    private static void seedRecords() {
        // Seeds A 50, B 40, C 30, D 20, E 10 at indices 0 to 4.
        for (int i = 0; i < 5; i++) store(Limenis.HIGHSCORE[i], 50 - 10 * i, Limenis.NAME[i], "ABCDE".substring(i, i + 1));
    }

    /** The stored records, e.g. "A 50, B 40, C 30, D 20, E 10". */
    private static String records() {
        StringBuilder b = new StringBuilder();
        // A missing record prints as "null -1", which makes an absent entry visible in the
        // compared string.
        for (int i = 0; i < 5; i++) b.append(i == 0 ? "" : ", ").append(Vide.prefs().getString(Limenis.NAME[i], null))
                .append(' ').append(Vide.prefs().getInt(Limenis.HIGHSCORE[i], -1));
        return b.toString();
    }

    private static int[] cells(Limenis limenis) {
        // Cells are flattened in column order at index x * Y + y, so Arrays.equals compares whole
        // frames.
        int[] ids = new int[limenis.X * limenis.Y];
        for (int x = 0; x < limenis.X; x++)
            for (int y = 0; y < limenis.Y; y++) ids[x * limenis.Y + y] = image(limenis.lauk[x][y]);
        return ids;
    }
}
