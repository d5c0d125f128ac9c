/*
 * Seeds two of the five high-score records, opens the records screen through the launcher's
 * button, and checks that the five text views H1..H5 show each stored place in order.
 */
package calvetra.bogdanovs.klad2;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class RekordiTest {
    @Before
    public void setUp() {
        Vide.media();
    }

    // Job 18: Records (from the launcher) shows the stored names and scores in H1..H5, and
    // "-----" with 0 for places not yet taken.
    @Test
    public void recordsShowStoredNamesAndScoresWithDefaults() {
        Vide.prefs().edit().putInt("HIGHSCORE1", 57).putString("NAME1", "Anna")
                .putInt("HIGHSCORE2", 31).putString("NAME2", "Bogdanov").commit();
        Sakums sakums = Robolectric.buildActivity(Sakums.class).setup().get();
        sakums.findViewById(R.id.rekordi).performClick();
        Rekordi rekordi = Vide.next(sakums, Rekordi.class);
        int[] ids = {R.id.H1, R.id.H2, R.id.H3, R.id.H4, R.id.H5};
        // Each line is the name, two spaces, then the score; places not yet taken fall back to
        // "-----" and 0.
        String[] shown = {"Anna  57", "Bogdanov  31", "-----  0", "-----  0", "-----  0"};
        for (int i = 0; i < 5; i++)
            assertEquals(shown[i], ((TextView) rekordi.findViewById(ids[i])).getText().toString());
    }
}
