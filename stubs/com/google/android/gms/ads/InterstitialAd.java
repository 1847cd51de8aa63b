// Stand-in for Google Mobile Ads (play-services-ads 19.x): com.google.android.gms.ads.InterstitialAd.
// It never holds an ad: loadAd fails at once and isLoaded() is false.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdStandIn.failLoad(adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing, where the SDK shows a loaded ad full screen.
     */
    public void show() {
    }
}
