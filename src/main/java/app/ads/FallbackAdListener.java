package app.ads;

import d.i.b.c.a.c;
import d.i.b.c.a.m;

/**
 * callback runs on both q() and failure, so the caller continues either way. Only q() requests the
 * next interstitial.
 */
public final class FallbackAdListener extends c {
    public final kotlin.jvm.functions.Function0 callback;
    public final AdManager adManager;

    public FallbackAdListener(AdManager adManager, kotlin.jvm.functions.Function0 callback) {
        super();
        this.adManager = adManager;
        this.callback = callback;
    }

    @Override
    public void q() {
        this.adManager.loadInterstitialAd();
        this.callback.a();
    }

    @Override
    public void u(m error) {
        this.callback.a();
    }
}
