package app.ads;

import android.view.ViewGroup;

import app.base.ViewUtils;

import d.i.b.c.a.c;
import d.i.b.c.a.m;

/**
 * Shows the banner container once an ad arrives and hides it when loading fails.
 */
public final class BannerAdListener extends c {
    public final ViewGroup adContainer;

    public BannerAdListener(ViewGroup adContainer) {
        super();
        this.adContainer = adContainer;
    }

    @Override
    public void C() {
        ViewUtils.show(adContainer);
    }

    @Override
    public void u(m p0) {
        ViewUtils.hide(adContainer);
    }
}
