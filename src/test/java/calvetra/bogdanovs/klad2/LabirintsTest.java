package calvetra.bogdanovs.klad2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

// The game screen as Play starts it on a fresh install: level 1, 8 lives, the player at (15,20)
// on the bottom row, one monster that appears at (14,7) after 50 ticks (2750 ms).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LabirintsTest {
    /**
     * One game tick in milliseconds: 50 ticks × 55 = 2750 ms, the monster's delay in the header
     * comment.
     */
    private static final int TICK = 55;

    @Before
    public void setUp() {
        Vide.media();
    }

    /** One press of a key held for one tick, then the rest of the 4-tick step. */
    private static void key(Labirints g, int code) {
        // The key is held for one tick, so the player moves one cell. The following 4 ticks let
        // that step finish before any position is checked.
        g.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        Vide.idle(TICK);
        g.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
        Vide.idle(4 * TICK);
    }

    /** A tap of a shooting key: the shot flies while the main looper runs. */
    private static void shoot(Labirints g, int code) {
        // Down and up come with no pause, so this is a tap and not a hold. The 400 ms afterwards
        // give the shot time to reach its target.
        g.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        g.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
        Vide.idle(400);
    }

    private static void touch(View v, int action, float x, float y) {
        // The event comes from the platform's pool and is recycled right after dispatch, so it
        // must not be kept or reused.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * This sets the grid cell and its pixel position from laukx/lauky so the two agree. paramsC is
     * not touched, so assertAt's margin checks hold only once the game has moved or redrawn the
     * player.
     */
    private static void put(Labirints g, int x, int y) {
        g.cilvx = x;
        g.cilvy = y;
        g.cilvPx = g.laukx[x][y];
        g.cilvPy = g.lauky[x][y];
    }

    private static Bitmap image(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /**
     * Counters are compared by the resource id their drawable was made from, not by bitmap.
     */
    private static int digit(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static void assertAt(Labirints g, int x, int y) {
        assertEquals("x", x, g.cilvx);
        assertEquals("y", y, g.cilvy);
        // The view's margins must match the cell too, not just the game's coordinates.
        assertEquals(g.laukx[x][y], g.paramsC.leftMargin);
        assertEquals(g.lauky[x][y], g.paramsC.topMargin);
    }

    private static void assertLifeLost(Labirints g, int lives) {
        // Only the latest toast is read, so earlier messages in the same test do not matter.
        assertEquals(g.getString(R.string.mironis), ShadowToast.getTextOfLatestToast());
        assertEquals(lives, g.dziviba);
    }

    private static void assertFinished(Labirints g) {
        assertTrue(g.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
    }

    /** The ad step (Reklama) ran: with no ad to show it finishes with the extra result=1. */
    private static void assertAdStepFinished(Labirints g) {
        assertFinished(g);
        // The default is 0, so a missing extra fails the check.
        assertEquals(1, shadowOf(g).getResultIntent().getIntExtra("result", 0));
    }

    // Job 3: arrow keys, WASD and the left joystick each move the player one cell.
    @Test
    public void keysAndJoystickMoveThePlayer() {
        Labirints g = Vide.spele();
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertAt(g, 16, 20);
        key(g, KeyEvent.KEYCODE_A);
        assertAt(g, 15, 20);
        // The joystick's right triangle, in the upper half of the pad.
        touch(g.dzojstiks, MotionEvent.ACTION_DOWN, g.WD - 10, g.HD / 4f);
        Vide.idle(TICK);
        touch(g.dzojstiks, MotionEvent.ACTION_UP, g.WD - 10, g.HD / 4f);
        Vide.idle(4 * TICK);
        assertAt(g, 16, 20);
    }

    // Ladders: up only from a ladder, down it again; off its side over empty cells the player falls.
    @Test
    public void laddersClimbAndEmptyCellsFall() {
        Labirints g = Vide.spele();
        // (15,20) is not a ladder, so UP must leave the player in place.
        key(g, KeyEvent.KEYCODE_DPAD_UP);
        assertAt(g, 15, 20);
        // From (22,20) three W presses climb rows 20→19→18→17.
        put(g, 22, 20);
        key(g, KeyEvent.KEYCODE_W);
        key(g, KeyEvent.KEYCODE_W);
        key(g, KeyEvent.KEYCODE_W);
        assertAt(g, 22, 17);
        key(g, KeyEvent.KEYCODE_S);
        assertAt(g, 22, 18);
        // Stepping off the ladder at (21,18) leaves two empty rows below. The 8 extra ticks let
        // the player fall to row 20.
        key(g, KeyEvent.KEYCODE_DPAD_LEFT);
        Vide.idle(8 * TICK);
        assertAt(g, 21, 20);
    }

    // Job 4: a chest adds a chest, the life chest also a life; the counters show it.
    @Test
    public void chestsAddToTheCountAndTheLifeChestAddsALife() {
        Labirints g = Vide.spele();
        // Two moves right take (16,20) and the level's own chest at (17,20): 2 chests. The life
        // chest also raises lives from 8 to 9.
        g.spLauk[16][20] = 9;
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, g.lades);
        assertEquals(9, g.dziviba);
        assertEquals(R.drawable.divi, digit(g.ladesvieni));
        assertEquals(R.drawable.devini, digit(g.dzivibavieni));
        // A taken chest leaves an empty cell showing the empty image.
        assertEquals(0, g.spLauk[17][20]);
        assertSame(g.lauks, image(g.lauk[17][20]));
    }

    // The counters show a units digit 0: level 10 and 10 lives.
    @Test
    public void tenthLevelAndTenLivesShowTheirZero() {
        Labirints g = Vide.spele();
        // lvl counts from 0, so lvl 9 is level 10. labirints() rebuilds the level and redraws the
        // counters.
        g.lvl = 9;
        g.dziviba = 10;
        g.labirints();
        assertEquals(R.drawable.viens, digit(g.lvlvieni));
        assertEquals(R.drawable.nulle, digit(g.lvldesmiti));
        assertEquals(R.drawable.viens, digit(g.dzivibavieni));
        assertEquals(R.drawable.nulle, digit(g.dzivibadesmiti));
    }

    // A life count stored with another type is repaired, before Limenis and before the game, and
    // the game starts with its 8 lives.
    @Test
    public void livesStoredWithAnotherTypeAreRepaired() {
        // The string is stored once before Limenis starts and again before the game. This way each
        // screen's own repair is exercised.
        Vide.prefs().edit().putString("DZIVIBAS", "8").commit();
        Limenis limenis = Vide.limenis();
        Vide.prefs().edit().putString("DZIVIBAS", "8").commit();
        Labirints g = Vide.next(limenis, Labirints.class);
        assertEquals(8, g.dziviba);
    }

    // Leaving the game and coming back: the paused music player is released, a new one plays.
    @Test
    public void pauseReleasesTheMusicAndResumePlaysItAgain() {
        Labirints g = Vide.spele();
        // The old player is kept so its state can be checked after it is released.
        MediaPlayer old = g.mediaPlayer1;
        Vide.pauseResume(g);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        assertTrue(g.mediaPlayer1.isPlaying());
    }

    // A locked door stops the player until the key chest has been taken.
    @Test
    public void lockedDoorOpensOnlyAfterTheKeyChest() {
        Labirints g = Vide.spele();
        // 10 is the locked door to the right, 8 the key chest to the left.
        g.spLauk[16][20] = 10;
        g.spLauk[14][20] = 8;
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertAt(g, 15, 20);
        key(g, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(1, g.lades);
        assertSame(g.key, image(g.lauk[14][20]));
        // From (14,20) the first move returns to (15,20) and the second passes the now open door.
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertAt(g, 16, 20);
        assertSame(g.door1, image(g.lauk[16][20]));
    }

    // Job 5: walking into water takes a life; the level restarts with its chests and the count
    // gathered on it taken back.
    @Test
    public void waterTakesALifeAndTheLevelRestarts() {
        Labirints g = Vide.spele();
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, g.lades);
        // Open water is put where the third move lands.
        g.spLauk[18][20] = 5;
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertLifeLost(g, 7);
        // 60 ticks cover the restart. Afterwards the chest count is 0 again and the chest at
        // (17,20) is back as 7.
        Vide.idle(50 * TICK + 10 * TICK);
        assertAt(g, 15, 20);
        assertEquals(R.drawable.septini, digit(g.dzivibavieni));
        assertEquals(0, g.lades);
        assertEquals(7, g.spLauk[17][20]);
        // Input must work again after the restart.
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertAt(g, 16, 20);
    }

    // Falling out of the bottom row takes a life.
    @Test
    public void fallFromTheBottomRowTakesALife() {
        Labirints g = Vide.spele();
        // Removing the floor under the start cell is enough; 4 ticks let the player fall out.
        g.spLauk[15][21] = 0;
        Vide.idle(4 * TICK);
        assertLifeLost(g, 7);
    }

    // A monster that reaches the player's cell takes a life.
    @Test
    public void monsterTouchTakesALife() {
        Labirints g = Vide.spele();
        // 51 ticks is just past the monster's 50-tick appearance.
        Vide.idle(51 * TICK);
        assertEquals(View.VISIBLE, g.briesmonis[0].getVisibility());
        // The monster is put two cells right of the player. 40 ticks give it time to walk in.
        g.briesmx[0] = 17;
        g.briesmy[0] = 20;
        Vide.idle(40 * TICK);
        assertLifeLost(g, 7);
        // 60 ticks cover the restart, which puts the player back at the start.
        Vide.idle(60 * TICK);
        assertAt(g, 15, 20);
    }

    // A monster shot dead is off the field until it comes back: its touch must not take a life.
    // Fails: BriesmKust keeps moving a hidden monster (briesmIr1 0) and both touch checks ignore
    // briesmIr1, so the unseen monster walks up from its start cell and kills the player.
    @Test
    public void aShotMonsterCannotTakeALifeBeforeItComesBack() {
        // The option is stored before the game starts so the game reads it at creation.
        Vide.prefs().edit().putInt("SHOT", 1).commit();
        Labirints g = Vide.spele();
        Vide.idle(51 * TICK);
        // (17,7) is in the monster's row, right of its start at (14,7). COMMA shoots left.
        put(g, 17, 7);
        shoot(g, KeyEvent.KEYCODE_COMMA);
        assertEquals(View.INVISIBLE, g.briesmonis[0].getVisibility());
        Vide.idle(30 * TICK);
        assertEquals(View.INVISIBLE, g.briesmonis[0].getVisibility());
        assertEquals(8, g.dziviba);
    }

    // Water: held water (6) carries the player, open water (5) below swallows him.
    @Test
    public void heldWaterCarriesAndOpenWaterDrowns() {
        Labirints g = Vide.spele();
        g.briesmIr2[0] = 0;
        // Below the player's path: held water at (16,8), open water at (18,8).
        put(g, 17, 7);
        g.spLauk[16][8] = 6;
        g.spLauk[18][8] = 5;
        key(g, KeyEvent.KEYCODE_DPAD_LEFT);
        Vide.idle(8 * TICK);
        assertAt(g, 16, 7);
        // After two moves right the player is over open water with no life lost yet; the fall
        // comes during the 8 ticks that follow.
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(8, g.dziviba);
        Vide.idle(8 * TICK);
        assertLifeLost(g, 7);
    }

    // Last life lost on level 1: the game is over and its progress is stored as 0.
    @Test
    public void lastLifeOnLevelOneEndsTheGame() {
        Labirints g = Vide.spele();
        // With one life, the water at (16,20) ends the game on the first move.
        g.dziviba = 1;
        g.spLauk[16][20] = 5;
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertFinished(g);
        SharedPreferences p = Vide.prefs();
        // -1 defaults tell a missing key apart from a stored 0.
        assertEquals(0, p.getInt("LEVEL", -1));
        assertEquals(0, p.getInt("LADES", -1));
        assertEquals(0, p.getInt("DZIVIBAS", -1));
    }

    // Last life lost on a later level: the ad step ends the screen and the stored progress stays.
    @Test
    public void lastLifeOnALaterLevelKeepsTheStoredProgress() {
        Labirints g = Vide.spele();
        // Stored progress as it would be after level 1 (LEVEL counts from 0). The 10 ticks let
        // level 2 place the player at (4,20).
        Vide.prefs().edit().putInt("LEVEL", 1).putInt("LADES", 23).putInt("DZIVIBAS", 4).commit();
        g.lvl = 1;
        g.dziviba = 1;
        g.labirints();
        Vide.idle(10 * TICK);
        assertAt(g, 4, 20);
        g.spLauk[5][20] = 5;
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertAdStepFinished(g);
        SharedPreferences p = Vide.prefs();
        // The stored values stay as they were, not the 1 life or the chests from this attempt.
        assertEquals(1, p.getInt("LEVEL", -1));
        assertEquals(23, p.getInt("LADES", -1));
        assertEquals(4, p.getInt("DZIVIBAS", -1));
    }

    // Job 6: the exit ends the level and stores the next level, the chests and the lives.
    @Test
    public void exitEndsTheLevelAndStoresTheProgress() {
        Labirints g = Vide.spele();
        // -4 is the exit. The third move reaches it after the chest at (17,20) is taken, so LADES
        // is 1.
        g.spLauk[18][20] = -4;
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertAdStepFinished(g);
        SharedPreferences p = Vide.prefs();
        // LEVEL holds the next level counted from 0. LVL1 holds the chests taken on level 1.
        assertEquals(1, p.getInt("LEVEL", -1));
        assertEquals(1, p.getInt("LADES", -1));
        assertEquals(8, p.getInt("DZIVIBAS", -1));
        assertEquals(1, p.getInt("LVL1", -1));
    }

    // Job 7: each shot cracks a brick one step further until it is gone.
    @Test
    public void shotsCrackABrickStepByStep() {
        Labirints g = Vide.spele();
        // PERIOD shoots right at the brick (value 1) at (25,20). It goes 1 → 23 → 24 → 0.
        shoot(g, KeyEvent.KEYCODE_PERIOD);
        assertEquals(23, g.spLauk[25][20]);
        assertSame(g.brickr1, image(g.lauk[25][20]));
        shoot(g, KeyEvent.KEYCODE_PERIOD);
        assertEquals(24, g.spLauk[25][20]);
        assertSame(g.brickr2, image(g.lauk[25][20]));
        shoot(g, KeyEvent.KEYCODE_PERIOD);
        assertEquals(0, g.spLauk[25][20]);
        assertSame(g.lauks, image(g.lauk[25][20]));
        // A shot from the right side cracks a brick to 21, not 23.
        g.spLauk[12][20] = 1;
        shoot(g, KeyEvent.KEYCODE_COMMA);
        assertEquals(21, g.spLauk[12][20]);
        assertSame(g.brickl1, image(g.lauk[12][20]));
    }

    // Job 7 with the shoot option: a shot kills a monster in its row.
    @Test
    public void shotKillsAMonsterWithTheShootOption() {
        Vide.prefs().edit().putInt("SHOT", 1).commit();
        Labirints g = Vide.spele();
        Vide.idle(51 * TICK);
        put(g, 17, 7);
        shoot(g, KeyEvent.KEYCODE_COMMA);
        // briesmIr1 0 marks the monster as killed.
        assertEquals(0, g.briesmIr1[0]);
        assertEquals(View.INVISIBLE, g.briesmonis[0].getVisibility());
        assertEquals(8, g.dziviba);
    }

    // Job 8: with digging on, a short tap of the left hand still shoots; holding it digs the brick
    // below left, which grows back.
    @Test
    public void holdingAHandDigsTheBrickBelowAndItGrowsBack() {
        // The option is stored before the game starts.
        Vide.prefs().edit().putInt("DIG", 1).commit();
        Labirints g = Vide.spele();
        g.briesmIr2[0] = 0;
        put(g, 15, 15);
        Vide.idle(TICK);
        float handY = g.WD + g.WD / 2f + 20;
        // A 100 ms hold counts as a tap. It shoots instead of digging, so (14,16) stays a brick.
        touch(g.dzojstiks, MotionEvent.ACTION_DOWN, 10, handY);
        Vide.idle(100);
        touch(g.dzojstiks, MotionEvent.ACTION_UP, 10, handY);
        Vide.idle(100);
        assertEquals(1, g.spLauk[14][16]);
        assertSame(g.sauj1, image(g.saviens));
        assertTrue(g.paramsS.leftMargin < g.laukx[15][15]);
        // Waits for the tap's shot to finish before holding.
        Vide.idle(500);
        // A 600 ms hold digs the brick below left of (15,15).
        touch(g.dzojstiks, MotionEvent.ACTION_DOWN, 10, handY);
        Vide.idle(600);
        touch(g.dzojstiks, MotionEvent.ACTION_UP, 10, handY);
        Vide.idle(TICK);
        assertEquals(0, g.spLauk[14][16]);
        assertSame(g.lauks, image(g.lauk[14][16]));
        // The brick grows back after 440 ticks (24200 ms). The player's own floor at (15,16) was
        // never dug, so he stays put.
        Vide.idle(4 * 110 * TICK);
        assertEquals(1, g.spLauk[14][16]);
        assertSame(g.brick, image(g.lauk[14][16]));
        assertAt(g, 15, 15);
    }

    // Job 9: MENU shows Save and Load; Save stores the run and says so.
    @Test
    public void menuSaveStoresTheRun() {
        Labirints g = Vide.spele();
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The menu opens on key down; no key up is sent.
        g.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(View.VISIBLE, g.save.getVisibility());
        assertEquals(View.VISIBLE, g.load.getVisibility());
        g.save.performClick();
        Vide.idle(TICK);
        assertEquals(g.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, g.save.getVisibility());
        SharedPreferences p = Vide.prefs();
        assertEquals(1, p.getInt("SAVE1", 0));
        // After two moves right the player stands at (17,20). LEVELSAVE counts from 0.
        assertEquals(17, p.getInt("CILVEKSX", 0));
        assertEquals(20, p.getInt("CILVEKSY", 0));
        assertEquals(0, p.getInt("LEVELSAVE", -1));
        assertEquals(1, p.getInt("LADESSAVEL", -1));
        assertEquals(8, p.getInt("DZIVIBASAVE", -1));
    }

    // Save on level 2, leave, play again: Load gives back the position, the level and the chests.
    @Test
    public void loadGivesBackPositionLevelAndChests() {
        // Level 2 (lvl 1). The 10 ticks let it place the player at (4,20).
        Labirints g = Vide.spele();
        g.lvl = 1;
        g.labirints();
        Vide.idle(10 * TICK);
        // A life chest at (5,20). With the chest the third move takes at (7,20), that makes 2
        // chests and 9 lives.
        g.spLauk[5][20] = 9;
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(g, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, g.lades);
        // ivsave shows the menu, then Save stores the run.
        g.ivsave.performClick();
        g.save.performClick();
        Vide.idle(TICK);
        // Leaves the screen, so the second game starts fresh at lvl 0.
        g.onBackPressed();

        Labirints h = Vide.spele();
        assertEquals(0, h.lvl);
        h.ivsave.performClick();
        h.load.performClick();
        // Load asks for confirmation first; nothing is loaded until the positive button.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(h.getString(R.string.sure), shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Vide.idle(TICK);
        assertEquals(1, h.lvl);
        assertAt(h, 7, 20);
        assertEquals(2, h.lades);
        assertEquals(9, h.dziviba);
        // The taken chest stays taken, and the untaken one at (12,20) is still there.
        assertEquals(0, h.spLauk[7][20]);
        assertEquals(7, h.spLauk[12][20]);
        assertEquals(R.drawable.divi, digit(h.lvlvieni));
        assertEquals(R.drawable.divi, digit(h.ladesvieni));
        // Play goes on from the loaded cell.
        key(h, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertAt(h, 8, 20);
    }

    // Load with both monsters saved on one cell by the right wall: the second one steps left.
    @Test
    public void loadMovesASecondMonsterOnTheSameCellToAFreeSide() {
        Labirints g = Vide.spele();
        g.lvl = 1;
        g.labirints();
        g.ivsave.performClick();
        g.save.performClick();
        Vide.idle(TICK);
        // Both stored monster positions are overwritten with the same cell at column 30 before
        // loading.
        Vide.prefs().edit().putInt("BRIESM1X", 30).putInt("BRIESM1Y", 4).putInt("BRIESM2X", 30).putInt("BRIESM2Y", 4).commit();
        g.ivsave.performClick();
        g.load.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Vide.idle(TICK);
        assertEquals(29, g.BX[1]);
        assertEquals(4, g.BY[1]);
    }
}
