// Stand-in for Google Mobile Ads (play-services-ads 19.x): com.google.android.gms.ads.AdListener.
// Only the callbacks the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
