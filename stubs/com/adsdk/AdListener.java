// Stand-in for the ad SDK's listener (ad services are not rebuilt here): the calls the game
// receives about an ad.
package com.adsdk;

public interface AdListener {
    void onAdLoaded();

    void onAdClicked();

    void onAdClosed();

    void onAdFailed();

    void onAdCached();
}
