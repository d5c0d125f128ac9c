// Stand-in for the Android support library's ActionBarActivity, which no registry serves here:
// a plain Activity, since the screens use no action bar.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike the library class, this has no getSupportActionBar().
 */
public class ActionBarActivity extends Activity {
}
