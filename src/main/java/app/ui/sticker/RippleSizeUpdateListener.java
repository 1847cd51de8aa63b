/*
 * Grows a ripple text view's ripple size in step with the animation's progress and redraws the
 * view on every frame.
 */
package app.ui.sticker;

import android.animation.ValueAnimator;

import com.lorvevex.photovideomaker.ui.customview.RippleTextView;

public final class RippleSizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RippleTextView view;

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        it.getAnimatedFraction();
        RippleTextView view = this.view;
        float maxRippleSize = view.maxRippleSize;
        // With maxRippleSize 120 and an animated fraction of 0.26, the product is 31.2, and the
        // int cast drops the fraction to 31.
        view.rippleSize = (int)(it.getAnimatedFraction() * maxRippleSize);
        this.view.invalidate();
    }

    public RippleSizeUpdateListener(RippleTextView view) {
        this.view = view;
    }
}
