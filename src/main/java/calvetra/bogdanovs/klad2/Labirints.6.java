package calvetra.bogdanovs.klad2;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;

public class Labirints extends ActionBarActivity implements View.OnTouchListener {

    /**
     * Each array is indexed by Game, so Game must be 0..3 and every game keeps its own saved
     * progress.
     */
    public static final String[] LEVEL = {"LEVEL", "LEVEL2", "LEVEL3", "LEVEL4"}; // atcerejas par leveli
    public static final String[] LADES = {"LADES", "LADES2", "LADES3", "LADES4"}; // atcerejas par ladēm
    public static final String[] DZIVIBAS = {"DZIVIBAS", "DZIVIBAS2", "DZIVIBAS3", "DZIVIBAS4"}; // atcerejas par dzīvībām
    public static final String[] FINALS = {"FINALS", "FINALS2", "FINALS3", "FINALS4"};
    public static final String[] LADESLVL = {"LADESLVL", "LADESLVL2", "LADESLVL3", "LADESLVL4"}; // atcerejas par ladēm levelā

    public int AiID;
    public int AiX;
    public int AiY;
    public int AtslIR;
    Runnable CilvDzimst;
    public int LVLscore;
    Runnable Sauj;
    int a;
    Bitmap brick;
    Bitmap brick11;
    Bitmap brick12;
    Bitmap brick21;
    Bitmap brick22;
    Bitmap brickl1;
    Bitmap brickl2;
    Bitmap brickr1;
    Bitmap brickr2;
    public int cilvIr;
    ImageView cilveks;
    Bitmap door;
    Bitmap grida;
    public int iet;
    public int k;
    public int l;
    Bitmap lade;
    public int ladeslvl;
    Bitmap lauks;
    int level;
    public int m;
    public int n;
    public int o;
    int paglvl;
    SharedPreferences sPref;
    int saujSound;
    Bitmap stone;
    Bitmap trepe;
    Bitmap udens1;
    Bitmap udens2;
    Bitmap udens3;
    public int virz4;
    public int virz5;
    public Boolean labirints = false;
    public int Ai = 0;
    public int Game = 0;
    int next;
    public int Maxlvl;
    public int lvl;
    public int dziviba;
    public int lades;
    public int[] kiegaugx;
    public int[] kiegaugy;
    public int[] kiegstavoklis;
    public int kiegaugSk;
    public int atrums;
    public int kiegaugT;
    public int[][][][] labirinti;
    public int X;
    public int Y;
    public int[][] spLauk;
    public int[][] laukx;
    public int[][] lauky;
    public int cilvx;
    public int cilvy;
    public int saujx;
    public int saujy;
    public int cilvPx;
    public int cilvPy;
    public int[] briesmx;
    public int[] briesmy;
    public int[] briesmx1;
    public int[] briesmy1;
    public int[] briesmPx;
    public int[] briesmPy;
    public int[] m1;
    public int[] n1;
    public int[] l1;
    public int[] k1;
    public int[] BrStart;
    public int virz;
    public int virz3;
    public int saujv;
    ImageView[][] lauk;
    ImageView[] briesmonis;
    Handler[] handler;
    Runnable[] CilvKust;
    Runnable[] Briesm;
    Runnable[] BrDzimst;
    public int[] briesmIr1;
    public int[] briesmIr2;
    Runnable[] KiegAug;
    Boolean[] save1;
    Bitmap[] ckapj;
    Bitmap[] exit;
    Bitmap[] uguns;

    public void next() {
        labirints = false;


        // This is the chest count saved before this level.
        int LADESpag = sPref.getInt(LADES[Game], 0);
        SharedPreferences.Editor ed = sPref.edit();
        try {
            LVLscore = sPref.getInt(LVLLADE[Game][lvl], 0);
        } catch (ClassCastException e) {
            LVLscore = 0;
        }
        // Both sides subtract the same LVLscore, so this is true only when the current chest count
        // is higher than the saved one.
        if (LADESpag - LVLscore < lades - LVLscore) {

            ed.putInt(LVLLADE[Game][lvl], ladeslvl);
            ed.commit();

            ed.putInt(LADES[Game], lades);
            ed.commit();
        }
        // The per-level chest count is always reset, whether or not the level was passed.
        ed.putInt(LADESLVL[Game], 0);
        ed.commit();
        ladeslvl = 0;
        // next stays 1 after the first call, so a repeated call does nothing here.
        if (next == 0) {
            next = 1;

            // paglvl of 100 or equal to level counts as passing the level; any other value only
            // stops the timers and saves no level or lives.
            if (paglvl == 100) {
                if (lvl < Maxlvl) {
                    lvl++;
                } else {
                    // On the last level lvl is not advanced; FINALS records that the game was
                    // finished.
                    ed.putInt(FINALS[Game], 1);
                    ed.commit();
                }
                ed.putInt(LEVEL[Game], lvl);
                ed.commit();
                ed.putInt(LADES[Game], lades);
                ed.commit();
                ed.putInt(DZIVIBAS[Game], dziviba);
                ed.commit();
                // handler[0] runs the human and shots, and handler[1] runs the monsters. These are
                // removed before aptur stops the bricks on handler[5].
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

    public void aptur() {
        // Clears every regrowth slot, so holes already dug stay open when a level ends or
        // restarts.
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
        AtslIR = 0;

        a = 0;
        while (a < 100) {
            if (KiegAug[a] != null) handler[5].removeCallbacks(KiegAug[a]);
            a++;
        }
        // Out of lives restarts the game: 5 lives, first level, no chests.
        if (dziviba <= 0) {
            dziviba = 5;
            lvl = 0;
            lades = 0;
        }

        // Keeps lvl inside the map table even if a larger value was saved.
        if (lvl > Maxlvl) {
            lvl = Maxlvl;
        }

        aptur();
        int x = 0, y = 0;
        while (x < X) {
            while (y < Y) {
                // Map rows are stored [y][x] but spLauk and lauk are [x][y], so the indices are
                // swapped here.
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
                    // Tile 5 shows water, except when Game >= 3 on the listed levels, where the
                    // next branch shows fire instead. The tile code in spLauk stays 5 either way.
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
        // Removes any pending movement loop before the new one is posted below, so only one loop
        // runs.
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
        // A second monster start of (0, 0) means the level has no second monster, so its spawn is
        // not scheduled.
        if (briesmx[1] == 0 && briesmy[1] == 0) {
            briesmIr2[1] = 0;
        } else {
            briesmIr2[1] = 1;
            // Spawn delay is atrums * 50 ms, so atrums 20 gives 1 s.
            handler[1].postDelayed(BrDzimst[1], atrums * 50);
        }
        handler[1].postDelayed(BrDzimst[0], atrums * 50);
        lvldruka();
        druka();

        cilvIr = 1;

        cilveks.setImageBitmap(ckapj[0]);

        aptur();

        // Set only after the map and positions are ready; next() clears it first.
        labirints = true;
        // Movement starts atrums * 10 ms later, so atrums 20 gives 200 ms.
        handler[0].postDelayed(CilvKust[3], atrums * 10); //cilvēka ritināšanai

    }

    public void kiegeli() {
        // Brick damage states. 1 is intact. Hits from side 1 go 21, 22 and hits from side 2 go 23,
        // 24; mixed hits go 25, then 27 or 28, then 29. One more hit clears the cell to 0 and
        // queues its regrowth. Same-side hits take 3 shots, alternating ones up to 5, and any
        // other cell value is left unchanged.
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

    public void kiegeliR() {
        // The slots form a ring of 100 regrowing bricks. A reused slot first loses its pending
        // callback, so each slot has at most one timer and only the latest 100 holes regrow.
        kiegstavoklis[kiegaugSk] = 1;
        kiegaugx[kiegaugSk] = saujx;
        kiegaugy[kiegaugSk] = saujy;
        if (KiegAug[kiegaugSk] != null)
            handler[5].removeCallbacks(KiegAug[kiegaugSk]);
        handler[5].postDelayed(KiegAug[kiegaugSk], kiegaugT);
        kiegaugSk++;
        // Wraps at 100 to match the KiegAug array and the 100-slot loops in aptur and labirints.
        if (kiegaugSk == 100) {
            kiegaugSk = 0;
        }
    }

    public void digK() {
        // Digs the cell below and to the left of the human, and only a plain brick (1). Needs
        // cilvx >= 1 and cilvy + 1 < Y or the index goes out of range.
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

    public void digL() {
        // Same as digK but for the cell below and to the right, so it needs cilvx + 1 < X.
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

    public void intelekts() {
        // AiID packs a cell as x * 100 + y, so 1207 gives AiX 12 and AiY 7; this only works while
        // y stays below 100.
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
        // Ai is 3 when the cell shares a row or column with the human, otherwise 1 when the
        // horizontal distance is at least the vertical one and 2 when it is smaller. For example,
        // a human at (3, 5) and AiID 907 gives distances 6 and 2, so Ai = 1.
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



}
