// Part of the Google Mobile Ads stand-in (no such class in the SDK): no ad is ever served here, so
// every load reports onAdFailedToLoad on the main looper and the app's own fallbacks run.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class AdStandIn {

    private AdStandIn() {
    }

    static void failLoad(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Code 3 is the SDK's no-fill error code.
                listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }
}
