// Stand-in for the StartApp ad SDK (ad services are not rebuilt here): it has no ad to give,
// so showAd() shows nothing and loadAd() loads nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void showAd() {
    }

    public void loadAd() {
    }
}
