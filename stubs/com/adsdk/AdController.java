// Stand-in for the ad SDK's controller (ad services are not rebuilt here): it has no ad to give,
// so every load reports onAdFailed() to the listener.
package com.adsdk;

import android.app.Activity;

public class AdController {
    private final AdListener listener;

    public AdController(Activity activity, String sectionId, AdListener listener) {
        this.listener = listener;
    }

    public void loadAdToCache() {
        listener.onAdFailed();
    }

    public void loadAd() {
        listener.onAdFailed();
    }
}
