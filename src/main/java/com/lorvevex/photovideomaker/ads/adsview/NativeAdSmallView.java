/*
 * A NativeAdView that inflates the small native ad layout into itself. It answers the base class's
 * getters with the matching child views, so each ad part lands in this layout. Every getter looks
 * its view up by id on each call and returns null if the layout lacks that id.
 */
package com.lorvevex.photovideomaker.ads.adsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lorvevex.photovideomaker.R;

import app.ads.view.NativeAdView;

/**
 * The native ad cell of the My Studio grid: NativeAdMediumView without the media view.
 */
public final class NativeAdSmallView extends NativeAdView {

    public NativeAdSmallView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        // Inflating with this as root attaches the layout's views as children, which is what lets
        // the getters find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.ad_native_small, this);
    }

    @Override
    public AppCompatImageView getIconView() {
        return findViewById(R.id.ivIconApp);
    }

    @Override
    public AppCompatTextView getCallActionButtonView() {
        return findViewById(R.id.tvOpen);
    }

    @Override
    public AppCompatTextView getTitleView() {
        return findViewById(R.id.tvTitleAd);
    }

    @Override
    public AppCompatTextView getSubTitleView() {
        return findViewById(R.id.tvSubtitle);
    }

    @Override
    public AppCompatRatingBar getRatingView() {
        return findViewById(R.id.ratingView);
    }

    @Override
    public AppCompatTextView getPriceView() {
        return findViewById(R.id.tvPrice);
    }

    @Override
    public View getViewContainerRate_Price() {
        return findViewById(R.id.lnRatePrice);
    }

    @Override
    public UnifiedNativeAdView getAdView() {
        return findViewById(R.id.adView);
    }
}
