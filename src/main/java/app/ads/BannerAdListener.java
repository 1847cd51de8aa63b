/*
 * Toggles a banner's container with its load result: shown through ViewUtils when the ad loads,
 * and hidden when loading fails.
 */
package app.ads;

import android.view.ViewGroup;

import app.base.ViewUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final ViewGroup adContainer;

    public BannerAdListener(ViewGroup adContainer) {
        super();
        this.adContainer = adContainer;
    }

    @Override
    public void onAdLoaded() {
        ViewUtils.show(adContainer);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError p0) {
        ViewUtils.hide(adContainer);
    }
}
