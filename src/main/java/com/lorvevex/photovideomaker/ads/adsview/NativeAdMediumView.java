/*
 * Ad view that inflates the ad_native_medium layout into itself. It fills in NativeAdView's
 * getters by returning the child with each matching id. Every getter goes through findViewCached,
 * which stores each lookup in a lazily created map so repeated calls avoid searching the hierarchy
 * again.
 */
package com.lorvevex.photovideomaker.ads.adsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lorvevex.photovideomaker.R;

import app.ads.view.NativeAdView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdMediumView extends NativeAdView {

    // Views already looked up, keyed by id
    public HashMap viewCache;

    public NativeAdMediumView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        Intrinsics.checkNotNullParameter(context, "context");

        // Passing this as the root attaches the inflated children to this view, which is what lets
        // findViewById in findViewCached find them.
        LayoutInflater.from(context).inflate(R.layout.ad_native_medium, this);
    }

    /**
     * On a miss it calls findViewById and stores the result. A null result is stored as null too,
     * so the next call searches again.
     */
    public View findViewCached(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public AppCompatImageView getIconView() {
        // Each cast assumes the layout declares this id with a compatible view type; otherwise it
        // throws ClassCastException.
        return (AppCompatImageView) findViewCached(R.id.ivIconApp);
    }

    @Override
    public MediaView getMediaView() {
        MediaView mediaView = (MediaView) findViewCached(R.id.mediaView);
        // Unlike the other getters, which can pass on a null, this one throws at once when the
        // layout has no mediaView.
        Intrinsics.checkNotNullExpressionValue(mediaView, "mediaView");
        return mediaView;
    }

    @Override
    public AppCompatTextView getCallActionButtonView() {
        return (AppCompatTextView) findViewCached(R.id.tvOpen);
    }

    @Override
    public AppCompatTextView getTitleView() {
        return (AppCompatTextView) findViewCached(R.id.tvTitleAd);
    }

    @Override
    public AppCompatTextView getSubTitleView() {
        return (AppCompatTextView) findViewCached(R.id.tvSubtitle);
    }

    @Override
    public AppCompatRatingBar getRatingView() {
        return (AppCompatRatingBar) findViewCached(R.id.ratingView);
    }

    @Override
    public AppCompatTextView getPriceView() {
        return (AppCompatTextView) findViewCached(R.id.tvPrice);
    }

    @Override
    public View getViewContainerRate_Price() {
        // The cast checks that the container really is a LinearLayoutCompat, even though callers
        // only receive it as a View.
        return (LinearLayoutCompat) findViewCached(R.id.lnRatePrice);
    }

    @Override
    public UnifiedNativeAdView getAdView() {
        return (UnifiedNativeAdView) findViewCached(R.id.adView);
    }

}
