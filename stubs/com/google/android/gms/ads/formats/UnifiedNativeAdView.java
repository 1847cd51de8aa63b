// Stand-in for Google Mobile Ads (play-services-ads 19.x):
// com.google.android.gms.ads.formats.UnifiedNativeAdView, the container a native ad is bound to.
// No ad is ever loaded in this build, so there is nothing to bind.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView mediaView) {
    }

    public void setCallToActionView(View view) {
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setClickConfirmingView(View view) {
    }

    /**
     * Ignored, as are the other setters here, where the SDK binds the ad to the registered views.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
