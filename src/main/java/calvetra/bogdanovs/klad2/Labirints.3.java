package calvetra.bogdanovs.klad2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Game screen holding the maze state. Monster fields are parallel arrays indexed by monster
 * number; BriesmKust only ever handles indices 0 and 1.
 */
public class Labirints extends ActionBarActivity implements View.OnTouchListener {

    public int Y;
    public int lvl;//номер уровня конкретной игры
    public int atrums;//множитель задержки появления монстра
    public int cilvx, cilvy;//координаты игрока на поле
    public int kV1;//шаг падения
    public int[] briesmx1,briesmy1;//стартовые координаты монстров
    public int[] brxB, bryB;//запомненные координаты второго монстра
    public int[] virzB,virzB1;//текущие и предыдущие направления
    public int[] briesmIr2;//должны ли монстры быть на поле
    public int[] briesmIr1;//видны ли монстры
    public int[] briesmPx, briesmPy;//пиксельные координаты монстров
    public int[] briesmx, briesmy;//координаты монстров на поле
    public int[] l1, m1, k1, n1, o1;//счетчики кадров анимации
    public int[] BrStart;
    int a;
    public int kH, kV;//шаг анимации
    int oooSound;
    public int[][] lauky;
    public int[][] laukx;

    Bitmap[] briesml, briesmk;//картинки монстра, анимация вправо, влево
    Bitmap[] bkapj;
    RelativeLayout.LayoutParams[] paramsB;
    ImageView[] briesmonis;//для размещения на поле монстров
    public int[][][][] labirinti;//массив всех уровней игры
    public int[][] spLauk;//текущая раскладка поля
    public int Game=0;

    Handler[]  handler;
    Runnable[] BrDzimst;

    /**
     * Advances each active monster by one animation tick. A move between cells takes four calls:
     * three pixel steps, then a snap to the cell's grid pixel. Neighbour cells are read at x±1 and
     * y±1 with no bounds check, so a monster must never stand on an edge column or row of spLauk.
     */
    public void BriesmKust() {
        // The loop index is the field a, not a local, so anything else that uses a during this
        // loop changes which monster is processed.
        for (a = 0; a < 2; a++) {
            // A zero in briesmIr2 skips the monster entirely: no movement, no kill check, no
            // layout update.
            if (briesmIr2[a] != 0) {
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

                // Save the last tick's direction before it is recomputed. The unfinished-animation
                // rule below restores it, so a step that has begun always ends in the same
                // direction.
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
                    // No fall starts while the other monster is directly above or below in the
                    // same column.
                    if ((briesmx[currentMonster] != briesmx[otherMonster])
                            || ((briesmx[currentMonster] == briesmx[otherMonster])
                            && ((briesmy[currentMonster] != briesmy[otherMonster] + 1)
                            && (briesmy[currentMonster] + 1 != briesmy[otherMonster])))) {
                        // A fall starts when the cell below is tile 0, 5, 7, 8, 9 or 12 and the
                        // current cell is not tile 4.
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

                // A running l1 skips the tile test, so a step already begun finishes even if the
                // next cell would now be refused.
                if ((virzB[currentMonster] == 1)//вправо
                        && ((l1[currentMonster] != 0) //уже движется
                        || ((spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] < 20)
                        && (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] != 12)
                        && (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] != 1)
                        && (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] != 2)
                        && (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] != 10)
                        && (spLauk[briesmx[currentMonster] + 1][briesmy[currentMonster]] != 11)))) {

                    // Reversing after two left pixel steps: the cell has not changed yet (that
                    // happens when m1 goes from 2 to 3). The x decrement here cancels the
                    // increment in the l1 == 2 branch, so the monster ends in the cell it left.
                    if (m1[currentMonster] == 2) {
                        l1[currentMonster] = 2;
                        briesmx[currentMonster]--;
                    }
                    // Clear the opposite counter so only one horizontal animation is live at a
                    // time.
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
                        // The logical cell changes on the third pixel step, not the last. Kill and
                        // tile checks see the new cell one tick before the sprite snaps.
                        briesmPx[currentMonster]=briesmPx[currentMonster]+kH;
                        l1[currentMonster]++;
                        briesmx[currentMonster]++;
                        briesmonis[currentMonster].setImageBitmap(briesml[3]);
                    } else if (l1[currentMonster] == 3) {
                        // Snap to the exact cell pixel. Leftover error from three kH steps is
                        // dropped here. For example, with kH=10 and cells 32 px apart, the sprite
                        // moves 30 px and then jumps the last 2.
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

                    // Mirror of the reversal rule: the increment cancels the decrement in the m1
                    // == 2 branch.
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

                // Descent is allowed when standing on tile 4 above tile 0, or when the cell below
                // is tile 4, 7, 8 or 9.
                if ((virzB[currentMonster] == 2)//вниз
                        && ((k1[currentMonster] != 0) //уже движется
                        || (((spLauk[briesmx[currentMonster]][briesmy[currentMonster]] == 4)
                        && (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 0))
                        || (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 4)
                        || (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 7)
                        || (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 8)
                        || (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 9)))) {
                    // Reversing a climb after two pixel steps keeps the monster in its starting
                    // row, as in the horizontal case.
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
                // Climbing is allowed only from tile 4 into tile 0, 3, 4, 7 or 8, or from tile 9
                // into tile 4.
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
                    // Mirror of the reversal rule for the downward counter.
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

                    // Only the first fall tick waits for the cell below to be free of the other
                    // monster. Once begun, a fall does not check again.
                    if (o1[currentMonster] == 0) {//начинаем, если ячейка ниже не занята вторым монстром
                        if (((briesmx[currentMonster] != briesmx[otherMonster])
                                || ((briesmx[currentMonster] == briesmx[otherMonster])
                                && (briesmy[currentMonster] + 1 != briesmy[otherMonster])))) {
                            briesmPy[currentMonster]=briesmPy[currentMonster]+kV;
                            o1[currentMonster]++;
                        }
                    } else if (o1[currentMonster] == 1) {
                        // The middle fall step uses kV1 instead of kV. With kV=10 and kV1=12, a
                        // fall moves 32 px before the snap.
                        briesmPy[currentMonster]=briesmPy[currentMonster]+kV1;
                        o1[currentMonster]++;
                    } else if (o1[currentMonster] == 2) {
                        briesmPy[currentMonster]=briesmPy[currentMonster]+kV;
                        o1[currentMonster]++;
                        // Rows Y-2 and below count as off the field. The monster is sent back to
                        // its start cell instead of moving down.
                        if (briesmy[currentMonster] < Y - 2) {
                            briesmy[currentMonster]++;
                        } else {//упали за нижний край поля
                            // Only a visible monster is hidden, plays the sound, and schedules
                            // BrDzimst to show it again after 50*atrums ms (atrums=20 gives 1000
                            // ms). A monster already hidden is just reset again, with no second
                            // post.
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
                            // The reset is repeated here so a hidden monster also returns to its
                            // start cell.
                            briesmx[currentMonster] = briesmx1[currentMonster];
                            briesmy[currentMonster] = briesmy1[currentMonster];
                        }
                    } else if (o1[currentMonster] == 3) {
                        // After an off-field reset this snaps the sprite to the start cell's
                        // pixel, not to the row below.
                        briesmPy[currentMonster]= lauky[briesmx[currentMonster]][briesmy[currentMonster]];
                        o1[currentMonster] = 0;
                        virzB[currentMonster] = 0;
                        // Tile 3 below chains straight into another fall, with no tick spent
                        // standing.
                        if (spLauk[briesmx[currentMonster]][briesmy[currentMonster] + 1] == 3) {
                            virzB[currentMonster] = 5;
                        }
                    }
                }

                //монстр настиг игрока
                if ((m1[currentMonster] == 0) && (n1[currentMonster] == 0)
                        && (k1[currentMonster] == 0) && (l1[currentMonster] == 0)
                        && (briesmx[currentMonster] == cilvx) && (briesmy[currentMonster] == cilvy)) {
                    kill();
                }

                // Pixel position is applied through the layout margins on every tick, including
                // ticks when nothing moved.
                paramsB[currentMonster].leftMargin = briesmPx[currentMonster];
                paramsB[currentMonster].topMargin= briesmPy[currentMonster];
                briesmonis[currentMonster].setLayoutParams(paramsB[currentMonster]);


                // Tiles 5 and 6 make the monster vanish. This runs after the layout update, so the
                // sprite is drawn in that cell once before it is hidden.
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
                        // below. The reset on the next two lines uses the old start cell, and the
                        // lines after it overwrite that.
                        handler[currentMonster].postDelayed(BrDzimst[currentMonster], 50 * atrums);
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
                    // This runs on every tick the monster stands on tile 5 or 6, whether or not it
                    // was visible, so it stays parked on the start cell.
                    briesmx[currentMonster] = briesmx1[currentMonster];
                    briesmy[currentMonster] = briesmy1[currentMonster];
                }

            }
        }

    }

}
