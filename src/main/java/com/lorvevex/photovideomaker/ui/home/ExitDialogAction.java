/*
 * Callback for the home screen's exit confirmation dialog, choosing its action by kind and casting
 * owner to HomeActivity, so owner must be one. Kind 0 finishes that activity. Kind 1 gets the
 * shared AdManager, creating it on first use, and asks it to load a native ad for the activity.
 */
package com.lorvevex.photovideomaker.ui.home;

import app.ads.AdManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExitDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object owner;

    @Override
    public final Unit invoke() {
        int i = this.kind;
        if (i == 0) {
            ((HomeActivity) this.owner).finish();
            return Unit.INSTANCE;
        } else if (i == 1) {
            if (AdManager.instance == null) {
                AdManager.instance = new AdManager();
            }
            AdManager adManager = AdManager.instance;
            Intrinsics.checkNotNull(adManager);
            adManager.loadNativeAd((HomeActivity) this.owner, null);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }

    public ExitDialogAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.owner = obj;
    }
}
