/*
 * Interstitial listener that runs the caller's callback both on close and on load failure. On
 * close, it first requests the next interstitial. The callback is invoked without a null check, so
 * it must be non-null.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class FallbackAdListener extends AdListener {
    public final kotlin.jvm.functions.Function0 callback;
    public final AdManager adManager;

    public FallbackAdListener(AdManager adManager, kotlin.jvm.functions.Function0 callback) {
        super();
        this.adManager = adManager;
        this.callback = callback;
    }

    @Override
    public void onAdClosed() {
        this.adManager.loadInterstitialAd();
        this.callback.invoke();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        this.callback.invoke();
    }
}
