/*
 * Ad listener for a native ad view. When the ad is closed, it clears the manager's stored native
 * ad and requests a new one without a callback. When loading fails, it hides the given view.
 */
package app.ads;

import android.content.Context;

import app.ads.view.NativeAdView;
import app.base.ViewUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadFailedListener extends AdListener {
    public final Context context;
    public final AdManager adManager;
    public final NativeAdView adView;

    public AdLoadFailedListener(AdManager adManager, NativeAdView adView, Context context) {
        super();
        this.adManager = adManager;
        this.adView = adView;
        this.context = context;
    }

    @Override
    public void onAdClosed() {
        // Cleared before the reload so nothing reads the closed ad while the new request is
        // pending.
        adManager.nativeAd = null;
        AdManager.loadNativeAdDefault$default(adManager, context, null, 2);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        String message = "load native ad failed : code = " + error;
        ViewUtils.hide(adView);
    }
}
