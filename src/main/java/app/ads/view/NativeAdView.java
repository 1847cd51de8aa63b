/*
 * Abstract layout that binds a UnifiedNativeAd's icon, rating, headline, body, call to action and
 * price into views supplied by a subclass. It then registers those views with the SDK's
 * UnifiedNativeAdView. setNativeAd shows each asset view whose asset is present and hides it
 * otherwise, so one layout fits ads with varying assets. The media view and the rating/price
 * container are optional: their getters return null unless overridden.
 */
package app.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.base.ViewUtils;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class NativeAdView extends RelativeLayout {
    public abstract ImageView getIconView();

    public MediaView getMediaView () {
        return null;
    };

    public View getViewContainerRate_Price() {
        return null;
    };

    public abstract UnifiedNativeAdView getAdView();

    public abstract AppCompatTextView getCallActionButtonView();

    public abstract AppCompatRatingBar getRatingView();

    public abstract AppCompatTextView getSubTitleView();

    public abstract AppCompatTextView getTitleView();

    public abstract AppCompatTextView getPriceView();

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        NativeAd.Image icon = nativeAd.getIcon();
        Double starRating = nativeAd.getStarRating();
        String headline = nativeAd.getHeadline();
        String callToAction = nativeAd.getCallToAction();
        String price = nativeAd.getPrice();
        String subTitle = nativeAd.getBody();

        // 0 and 8 are View.VISIBLE and View.GONE, so the icon view shows only when the ad has an
        // icon.
        ViewUtils.showIf(getIconView(), icon != null, 0, 8);
        if (icon != null) {
            getIconView().setImageDrawable(icon.getDrawable());
        }
        // A zero or missing rating is treated as no rating, so a 0.0 score hides the bar instead
        // of showing empty stars.
        if ((starRating != null) && (starRating > 0)) {
            getRatingView().setRating((float) starRating.doubleValue());
            ViewUtils.show(getRatingView());
        } else {
            ViewUtils.hide(getRatingView());
        }

        View constraintContainerPriceAndRatingView = getViewContainerRate_Price();
        if (constraintContainerPriceAndRatingView != null) {
            // An empty price string counts as present. The container is hidden only when the price
            // is null and there is no positive rating.
            boolean hasNoRatingOrPrice = (starRating == null || starRating.doubleValue() <= 0) && (price == null);
            // Only hidden here; an already visible container is left as it is
            if (hasNoRatingOrPrice) {
                ViewUtils.hide(constraintContainerPriceAndRatingView);
            }
        }
        TextView subTitle_textView = this.getSubTitleView();
        // The subtitle view may be null. The title, call-to-action and price views are
        // dereferenced without checks, so subclasses must supply them.
        if ((subTitle != null)) {
            if (subTitle_textView != null) {
                subTitle_textView.setText(subTitle);
            }
            AppCompatTextView subTitle_textView1 = this.getSubTitleView();
            if (subTitle_textView1 != null) ViewUtils.show(subTitle_textView1);

        } else {
            if (subTitle_textView != null) {
                ViewUtils.hide(subTitle_textView);
            }
        }

        TextView title_textView = this.getTitleView();
        if ((headline != null)) {
            title_textView.setText(headline);
            ViewUtils.show(this.getTitleView());
        } else {
            ViewUtils.hide(title_textView);
        }


        TextView callAction_textView = this.getCallActionButtonView();
        if ((callToAction != null)) {
            callAction_textView.setText(callToAction);
            ViewUtils.show(this.getCallActionButtonView());
        } else {
            ViewUtils.hide(callAction_textView);
        }


        TextView price_textView = this.getPriceView();
        if ((price != null)) {
            price_textView.setText(price);
            ViewUtils.show(this.getPriceView());
        } else {
            ViewUtils.hide(price_textView);
        }

        // Media is registered only when a subclass provides a media view.
        if (this.getMediaView() != null) {
            getAdView().setMediaView(this.getMediaView());
        }

        // Asset views are registered before setNativeAd attaches the ad, and the whole layout
        // becomes the click-confirming view.
        getAdView().setCallToActionView(this.getCallActionButtonView());
        getAdView().setHeadlineView(this.getTitleView());
        getAdView().setBodyView(this.getSubTitleView());
        getAdView().setNativeAd(nativeAd);
        getAdView().setClickConfirmingView(this);
    }

    /**
     * Matches the constructor signature Android uses when inflating views from XML.
     */
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
