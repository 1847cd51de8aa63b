/*
 * Handles a loaded native ad by storing it in the manager's nativeAd field, binding it into the
 * given NativeAdView and showing that view. It then runs onReady if one was given.
 */
package app.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.ads.view.NativeAdView;
import app.base.ViewUtils;

public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final NativeAdView container;
    public final kotlin.jvm.functions.Function0 onReady;
    public final AdManager adManager;


    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Stored first so the manager already holds the ad before the view is bound and onReady
        // runs.
        adManager.nativeAd = nativeAd;
        NativeAdView adView = container;
        adView.setNativeAd(nativeAd);
        ViewUtils.show(container);
        if (onReady != null) {
            onReady.invoke();
        }
    }

    public NativeAdLoadedListener(AdManager adManager, NativeAdView container, kotlin.jvm.functions.Function0 onReady) {
        this.adManager = adManager;
        this.container = container;
        this.onReady = onReady;
    }
}
