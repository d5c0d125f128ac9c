package calvetra.bogdanovs.klad2;

import android.graphics.Bitmap;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Game state lives in public fields that CilvKust reads and writes each tick. spLauk holds one
 * code per cell indexed [x][y], lauk holds the matching views, and laukx/lauky hold each cell's
 * pixel left and top margin.
 */
public class Labirints extends ActionBarActivity implements View.OnTouchListener {
	int atslegaSound, ladeSound, dzivibaSound;
	public int lades;
	public int virzA;
	/**
	 * Ai picks the steering mode (1, 2 or 3) toward the cell AiX, AiY. It is consulted only while
	 * AI == 1.
	 */
	public int Ai = 0, AiX, AiY, AI;
	int next;
	/**
	 * Set to 1 by picking up a code 8 cell. While it is nonzero, code 10 cells no longer block
	 * sideways walking.
	 */
	public int AtslIR;
	public int virz5, virz4;
	/**
	 * A fall only advances cilvy while cilvy < Y - 2. Reaching that row by falling calls kill().
	 */
	public int Y;
	public int m;
	public int iet;
	public int ladeslvl;
	public int cilvIr;
	public int dziviba;
	/**
	 * Start cell, copied into cilvx, cilvy on every tick while cilvIr is 0.
	 */
	public int cilvx1, cilvy1;
	/**
	 * k, l, m, n and o are step phases 0..3 for down, right, left, up and falling. Only one of
	 * them should be nonzero at a time. virz is the requested direction, virz1 the one being
	 * carried out and virz2 the previous or buffered one (5 = falling). kH, kV and kV1 are pixels
	 * per tick.
	 */
	public int cilvx, cilvy, cilvPx, cilvPy, l, n, k, kH, kV, o, kV1, virz, virz1, virz2, virz3;
	public int[][] spLauk, laukx, lauky;
	/**
	 * Only indexes 0 and 1 are read, as two hazard cells.
	 */
	public int[] briesmx, briesmy;
	ImageView cilveks;
	ImageView[][] lauk;
	Bitmap door1, key, lauks;
	Bitmap[] ckapj, cilvk, cilvl;
	RelativeLayout.LayoutParams paramsC;
	Runnable[] CilvKust;


	// One animation tick of the player: pickups, choosing a direction, walking, climbing, falling and collisions.
public void CilvKust() {
        // While cilvIr is 0 the tick only resets counters and directions and returns the player to
        // cilvx1, cilvy1. Nothing below runs, so the sprite is not redrawn.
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
		// Dropping an upward request on row 0 keeps the upward checks from reading row cilvy - 1 =
		// -1.
		if (cilvy == 0 && virz == 4)
			virz = 0;
        if (cilvIr != 0) {
            // Hazard contact is checked before any movement as well as after it.
            if (cilvx == briesmx[0] && cilvy == briesmy[0] || cilvx == briesmx[1] && cilvy == briesmy[1])
                kill();
            // Each pickup clears its cell to 0, so it is counted once even though the player stays
            // on the cell for several ticks.
            if (spLauk[cilvx][cilvy] == 8) {
                lades += 1;
                ladeslvl += 1;
                lauk[cilvx][cilvy].setImageBitmap(key);
                spLauk[cilvx][cilvy] = 0;
                AtslIR = 1;
                playSound(atslegaSound);
                druka();
            }
            if (spLauk[cilvx][cilvy] == 7) {
                lades += 1;
                ladeslvl += 1;
                lauk[cilvx][cilvy].setImageBitmap(lauks);
                spLauk[cilvx][cilvy] = 0;
                playSound(ladeSound);
                druka();
            }
            if (spLauk[cilvx][cilvy] == 9) {
                lades += 1;
                ladeslvl += 1;
                lauk[cilvx][cilvy].setImageBitmap(lauks);
                spLauk[cilvx][cilvy] = 0;
                dziviba += 1;
                playSound(dzivibaSound);
                druka();
            }
            // Codes 10 and 11 become 0 and show door1 once stood on. With the 10 gone from spLauk,
            // that cell stops blocking sideways moves.
            if (spLauk[cilvx][cilvy] == 11 || spLauk[cilvx][cilvy] == 10) {
                spLauk[cilvx][cilvy] = 0;
                lauk[cilvx][cilvy].setImageBitmap(door1);
                spLauk[cilvx][cilvy] = 0;
            }
            if (AtslIR == 0) {
                // Automatic steering. Ai 1 tries sideways first, Ai 2 tries vertical first, and Ai
                // 3 heads straight for the target.
                if (Ai != 0 && AI == 1) {
                    if (Ai == 1)
                        if (cilvx < AiX) {
                            // A sideways step is chosen only if the neighbour is not 12, 1, 2 or
                            // 10, and the cell under it is neither 0 nor 5. The under-cell rule is
                            // waived when the neighbour itself is code 4.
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
                    if (Ai == 2)
                        if (cilvy < AiY) {
                            // Down is chosen only when the cell below is not 10, 0, 12, 3, 2 or 1,
                            // and either this cell or the one below is code 4.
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
                    // Ai 3 never looks at spLauk. Walls and gaps are left to the movement checks
                    // further down.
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
                    // Buffered turn for vertical requests from a cell that is not code 4. A
                    // sideways virzA toward a code 4 neighbour is kept in virz2 and then replaces
                    // virz. The cilvx < 31, cilvx > 0 and cilvy < 21 tests keep the neighbour
                    // indexes in range.
                    if (virz == 4 && cilvx < 31 && virz2 == 0 && spLauk[cilvx][cilvy] != 4 && spLauk[cilvx + 1][cilvy] == 4 && virzA == 1)
                        virz2 = virzA;
                    if (virz == 4 && cilvx > 0 && virz2 == 0 && spLauk[cilvx][cilvy] != 4 && spLauk[cilvx - 1][cilvy] == 4 && virzA == 3)
                        virz2 = virzA;
                    if (virz == 2 && cilvx < 31 && cilvy < 21 && virz2 == 0 && spLauk[cilvx][cilvy + 1] != 4 && spLauk[cilvx + 1][cilvy + 1] == 4 && virzA == 1)
                        virz2 = virzA;
                    if (virz == 2 && cilvx > 0 && cilvy < 21 && virz2 == 0 && spLauk[cilvx][cilvy + 1] != 4 && spLauk[cilvx - 1][cilvy + 1] == 4 && virzA == 3)
                        virz2 = virzA;
                    // Walking into a blocking cell (12, 1, 2, 10) whose upper neighbour is open
                    // buffers an upward virzA instead.
                    if (virz == 1 && cilvx < 31 && cilvy > 0 && virz2 == 0 && (spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2 || spLauk[cilvx + 1][cilvy] == 10) && spLauk[cilvx + 1][cilvy - 1] != 12 && spLauk[cilvx + 1][cilvy - 1] != 1 && spLauk[cilvx + 1][cilvy - 1] != 2 && spLauk[cilvx + 1][cilvy - 1] != 10 && virzA == 4)
                        virz2 = virzA;
                    if (virz == 3 && cilvx > 0 && cilvy > 0 && virz2 == 0 && (spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2 || spLauk[cilvx - 1][cilvy] == 10) && spLauk[cilvx - 1][cilvy - 1] != 1 && spLauk[cilvx - 1][cilvy - 1] != 12 && spLauk[cilvx - 1][cilvy - 1] != 2 && spLauk[cilvx - 1][cilvy - 1] != 10 && virzA == 4)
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
                // A new request moves into virz1, and the old virz1 moves into virz2, which the
                // checks below fall back to. virz is then overwritten with virz3.
                if (virz != 0) {
                    virz2 = virz1;
                    virz1 = virz;
                    virz = virz3;
                }
                // An ongoing fall carries on over a code 3 cell, although 3 below never starts a
                // fall by itself.
                if (virz2 == 5 && spLauk[cilvx][cilvy + 1] == 3)
                    virz1 = 5;
                // A fall starts only between steps (all phase counters zero) and never from a code
                // 4 cell.
                if (l == 0 && k == 0 && n == 0 && m == 0 && (spLauk[cilvx][cilvy + 1] == 12 && spLauk[cilvx][cilvy] != 4 || spLauk[cilvx][cilvy + 1] == 0 && spLauk[cilvx][cilvy] != 4 || spLauk[cilvx][cilvy + 1] == 7 && spLauk[cilvx][cilvy] != 4 || spLauk[cilvx][cilvy + 1] == 9 && spLauk[cilvx][cilvy] != 4 || spLauk[cilvx][cilvy + 1] == 8 && spLauk[cilvx][cilvy] != 4 || spLauk[cilvx][cilvy + 1] == 5 && spLauk[cilvx][cilvy] != 4))
                    virz1 = 5;
                // Sideways movement cannot start during a vertical step or fall, and vertical
                // movement cannot start during a sideways step or fall. In those cases virz2 is
                // kept. Reversing along the same axis is allowed.
                if ((virz1 == 1 || virz1 == 3) && (k != 0 || n != 0 || o != 0))
                    virz1 = virz2;
                if ((virz1 == 2 || virz1 == 4) && (l != 0 || m != 0 || o != 0))
                    virz1 = virz2;
                // Blocking is tested only when a step starts (l == 0). A step already under way
                // always finishes.
                if (virz1 == 1)
                    if (l == 0 && (spLauk[cilvx + 1][cilvy] >= 20 || spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2 || spLauk[cilvx + 1][cilvy] == 10))
                        virz1 = 0;
                    else {
                        // Reversing a left step at phase 2 means two ticks are done and cilvx has
                        // not yet moved. The step becomes phase 2 of a right step with cilvx one
                        // lower. The next tick adds kH and restores cilvx, so the player snaps
                        // back to the starting cell.
                        if (m == 2) {
                            l = 2;
                            cilvx -= 1;
                        }
                        m = 0;
                        if (l == 0) {
                            // A right step takes four ticks. Three ticks add kH and the fourth
                            // snaps to laukx, with cilvx changing on the third. With kH = 10 the
                            // sprite moves 30 px and then lands exactly on the next cell.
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
                    if (m == 0 && (spLauk[cilvx - 1][cilvy] >= 20 || spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2 || spLauk[cilvx - 1][cilvy] == 10))
                        virz1 = 0;
                    else {
                        // Mirror of the reversal above: a right step at phase 2 turns back into
                        // the tail of a left step, ending in the starting cell.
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
            // Same rules as the branch above, with these differences. Code 10 no longer blocks. A
            // 12 below does not start a fall, but an ongoing fall carries on over 12. The turn
            // buffer also accepts a downward virzA at a wall.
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
                    // At a blocking neighbour, an upward virzA is buffered if the cell above that
                    // neighbour is open. The next rule does the same for a downward virzA and the
                    // cell below.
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
            // Down starts from a code 4 cell over 0, or onto a cell below coded 4, 7, 8, 9, -4 or
            // 12. Once k is nonzero the step finishes regardless.
            if (virz1 == 2 && (k != 0 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy + 1] == 0 || spLauk[cilvx][cilvy + 1] == 4 || spLauk[cilvx][cilvy + 1] == 7 || spLauk[cilvx][cilvy + 1] == 8 || spLauk[cilvx][cilvy + 1] == 9 || spLauk[cilvx][cilvy + 1] == -4 || spLauk[cilvx][cilvy + 1] == 12)) {
                // Reversing an upward step at phase 2 turns it into the tail of a downward step,
                // returning the player to the starting row.
                if (n == 2) {
                    k = 2;
                    cilvy -= 1;
                }
                n = 0;
                // Three ticks add kV and the fourth snaps to lauky, with cilvy changing on the
                // third.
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
            // Up needs the current cell to be code 4 and the cell above to be 0, 3, 4, 7, 8, 9 or
            // negative. Once n is nonzero the step finishes regardless.
            if (virz1 == 4 && (n != 0 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 0 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 4 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 3 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 7 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 8 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 9 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] < 0)) {
                // Reversing a downward step at phase 2 sends the player back to the starting row.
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
                // When iet is 0 and the player stands inside a code 1 or 2 cell, the fall starts
                // from the row above. The cilvy > 0 test keeps the row from going negative.
                if ((spLauk[cilvx][cilvy] == 1 && iet == 0 || spLauk[cilvx][cilvy] == 2 && iet == 0) && cilvy > 0)
                    cilvy -= 1;
                if (virz == 1)
                    cilveks.setImageBitmap(cilvl[0]);
                if (virz == 3)
                    cilveks.setImageBitmap(cilvk[0]);
                // A fall lasts four ticks: kV, then kV1, then kV, then a snap to lauky. With kV =
                // 10 and kV1 = 12 the sprite drops 32 px before the snap.
                if (o == 0) {
                    cilvPy += kV;
                    o += 1;
                }
                else if (o == 1) {
                    cilvPy += kV1;
                    o += 1;
                }
                else if (o == 2) {
                    cilvPy += kV;
                    o += 1;
                    // Stopping at Y - 2 keeps spLauk[..][cilvy + 1] inside the Y rows. A fall from
                    // that row clears all directions and calls kill().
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
                    // Landing over 3 or 12 keeps the fall going on the next tick.
                    if (spLauk[cilvx][cilvy + 1] == 3)
                        virz1 = 5;
                    if (spLauk[cilvx][cilvy + 1] == 12)
                        virz1 = 5;
                }
            }
            // The sprite position is written every tick, including ticks that only continue a
            // step.
            paramsC.leftMargin = cilvPx;
            paramsC.topMargin = cilvPy;
            cilveks.setLayoutParams(paramsC);
            // A negative cell code calls next(). Codes 5 and 6 kill only while cilvIr is 1.
            if (spLauk[cilvx][cilvy] < 0)
                next();
            if ((spLauk[cilvx][cilvy] == 5 || spLauk[cilvx][cilvy] == 6) && cilvIr == 1)
                kill();
            if (cilvx == briesmx[0] && cilvy == briesmy[0] || cilvx == briesmx[1] && cilvy == briesmy[1])
                kill();
        }
    }

}
