package calvetra.bogdanovs.klad2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

// The host's part of each run: media described to Robolectric, the main looper's clock, the
// app's preferences, and the screens started the way the app starts them.
final class Vide {
    private Vide() {
    }

    static void media() {
        // Each data source reports a 600000 ms duration and a 0 ms preparation delay. Without a
        // provider, Robolectric's MediaPlayer shadow rejects sources it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    static void idle(long ms) {
        // This runs only the main-looper work that falls due within ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static SharedPreferences prefs() {
        // The cast picks the String overload, since a bare null would be ambiguous.
        return RuntimeEnvironment.getApplication().getSharedPreferences((String) null, 0);
    }

    /** Builds and shows the activity that {@code from} started last. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity() removes the intent it returns, so each started screen can be
        // taken only once.
        if (intent == null || !intent.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError(cls.getSimpleName() + " was not started, but " + intent);
        }
        // setup() takes the screen through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Leaving the screen and coming back to it: Android pauses it, then resumes it. */
    static void pauseResume(Activity a) {
        // Stop and start are not called.
        Instrumentation i = new Instrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnResume(a);
    }

    /** The image resource an ImageView of {@code a} shows. */
    static int ikona(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Settings as the launcher's Settings button opens it. */
    static Iestatijumi iestatijumi() {
        Sakums sakums = Robolectric.buildActivity(Sakums.class).setup().get();
        sakums.findViewById(R.id.iestatijumi).performClick();
        return next(sakums, Iestatijumi.class);
    }

    /** Play on the launcher: Limenis, which starts Labirints on a fresh install. */
    static Limenis limenis() {
        Sakums sakums = Robolectric.buildActivity(Sakums.class).setup().get();
        sakums.findViewById(R.id.spele).performClick();
        return next(sakums, Limenis.class);
    }

    /** The game as Play starts it. */
    static Labirints spele() {
        // This works only where Limenis starts Labirints itself, as on a fresh install.
        return next(limenis(), Labirints.class);
    }
}
