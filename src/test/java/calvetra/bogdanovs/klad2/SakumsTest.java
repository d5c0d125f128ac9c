/*
 * Clicks each launcher button in turn and checks which activity class it started.
 */
package calvetra.bogdanovs.klad2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SakumsTest {
    @Before
    public void setUp() {
        Vide.media();
    }

    // Job 1: the launcher's three buttons lead to Play, Settings and Records.
    @Test
    public void buttonsOpenTheirScreens() {
        Sakums sakums = Robolectric.buildActivity(Sakums.class).setup().get();
        int[] pogas = {R.id.spele, R.id.iestatijumi, R.id.rekordi};
        Class<?>[] ekrani = {Limenis.class, Iestatijumi.class, Rekordi.class};
        // getNextStartedActivity removes the intent from Robolectric's queue, so each iteration
        // sees only the start caused by its own click.
        for (int i = 0; i < pogas.length; i++) {
            sakums.findViewById(pogas[i]).performClick();
            assertEquals(ekrani[i].getName(), shadowOf(sakums).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
