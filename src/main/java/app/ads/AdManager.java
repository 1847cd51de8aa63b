/*
 * Loads interstitial, adaptive banner and native ads through the Google Mobile Ads SDK, taking ad
 * unit ids from string resources. The interstitial is created once in the constructor and reloaded
 * on demand. Banners are built fresh inside a caller's container. Native ads land in the shared
 * nativeAd field, which the loader here and the listener classes in this package write and clear.
 * Closing a native ad triggers a reload with no callback, so the field refills in the background.
 */
package app.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import app.base.ViewUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import kotlin.math.MathKt;

public final class AdManager {

    public InterstitialAd interstitialAd;
    /**
     * Holds the latest loaded native ad, or null after a close or a failed load.
     */
    public UnifiedNativeAd nativeAd;
    public final Context context;

    public static AdManager instance;


    /**
     * Builds the interstitial object right away, so loadInterstitialAd can be called any time
     * after construction.
     */
    public AdManager() {
        context = VideoMakerApplication.getAppContext();
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.ads_full_id));

    }

    public final void loadInterstitialAd() {
        InterstitialAd mInterstitialAd = interstitialAd;
        if (mInterstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Adds a new banner to the container, sets the container height to the banner height in
     * pixels, and starts the load. BannerAdListener then shows or hides the container. The
     * container must already have layout params, because its height is written directly.
     */
    public final void loadBannerAd(ViewGroup mContainerView) {
        ViewUtils.show(mContainerView);
        AdView mAdView = new AdView(context);
        mAdView.setAdUnitId(mAdView.getContext().getString(R.string.ads_banner_id));
        mAdView.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final float widthPixels = VideoMakerApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
        final float densityDpi = VideoMakerApplication.getAppContext().getResources().getDisplayMetrics().density;
        // Width in dp, truncated: for example, 1080 px at density 2.75 gives 392.7, which the cast
        // turns into 392.
        final int adWidth = (int) (widthPixels / densityDpi);

        // Anchored adaptive banner size: height depends on the ad width and the screen height in dp
        int screenHeight = -1;
        if (context != null) {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            Resources resources = appContext.getResources();
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                Configuration configuration = resources.getConfiguration();
                if (displayMetrics != null && configuration != null) {
                    screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                }
            }
        }

        AdSize adSize;
        if (screenHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Height is capped at 15% of the screen height and at 90 dp, then floored at 50 dp.
            // For a screen 392 dp wide and 800 dp tall, the cap is 90 and the last branch gives
            // round(392/320*50)=61, so the banner is 392x61.
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int adHeight;
            // Widths in the standard ranges scale a reference banner proportionally; widths in the
            // gaps between those ranges take a fixed height.
            if (adWidth > 655) {
                adHeight = Math.round((adWidth / 728.0F) * 90.0F);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round((adWidth / 468.0F) * 60.0F);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round((adWidth / 320.0F) * 50.0F);
            }
            adSize = new AdSize(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
        }
        mAdView.setAdSize(adSize);

        // Converts the dp height back to pixels for the container: 61 dp at density 2.75 becomes
        // 168 px.
        mContainerView.getLayoutParams().height = MathKt.roundToInt(
                mAdView.getAdSize().getHeight() * VideoMakerApplication.getAppContext().getResources().getDisplayMetrics().density);

        mContainerView.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.setAdListener(new BannerAdListener(mContainerView));

        mAdView.loadAd(adRequest);
    }

    /**
     * Reloads a native ad without a callback.
     */
    public static void loadNativeAdDefault$default(AdManager adManager, Context context, kotlin.jvm.functions.Function1 callback, int i) {
        adManager.loadNativeAd(context, null);
    }

    /**
     * Load native ad
     * @param context is context should be use to load ads.
     * @param callback is callback will call when native was ready, this should be call to update UI.
     *                 If native ads cannot be loaded, it is called with null.
     */
    public final void loadNativeAd(Context context, kotlin.jvm.functions.Function1<? super UnifiedNativeAd, kotlin.Unit> callback) {
        String nativeAdUnitId = context.getString(R.string.ads_native_id);
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, nativeAdUnitId);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // Only stores the ad; onAdLoaded below passes this field to the callback.
                nativeAd = ad;
            }
        };

        builder.forUnifiedNativeAd(loadedListener);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                if (callback != null) {
                    callback.invoke(nativeAd);
                }

            }

            @Override
            public void onAdClosed() {
                nativeAd = null;

                // Reloads without a callback so the field is refilled for the next display.
                loadNativeAdDefault$default(AdManager.this, context, null, 2);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Cleared so a stale ad is not kept; the callback receives null, as documented
                // above.
                nativeAd = null;
                if (callback != null) {
                    callback.invoke(null);
                }
            }
        };

        builder.withAdListener(adListener);

        com.google.android.gms.ads.formats.NativeAdOptions options = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build();

        builder.withNativeAdOptions(options);

        com.google.android.gms.ads.AdLoader nativeAdLoader = builder.build();

        AdRequest adRequest = new AdRequest.Builder().build();

        nativeAdLoader.loadAd(adRequest);
    }
}
