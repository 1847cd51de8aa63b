// Stand-in for Google Mobile Ads (play-services-ads 19.x):
// com.google.android.gms.ads.formats.UnifiedNativeAd and its OnUnifiedNativeAdLoadedListener.
// The stand-in never loads one; only the getters the app reads.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract NativeAd.Image getIcon();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
