/*
 * Fires a ripple text view's click callback only when its ripple animation ends, then clears the
 * view's animating flag. Start, cancel and repeat events do nothing.
 */
package app.ui.sticker;

import android.animation.Animator;

import com.lorvevex.photovideomaker.ui.customview.RippleTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RippleAnimationListener implements Animator.AnimatorListener {
    public final RippleTextView view;

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Function0<Unit> onClick = this.view.getOnClick();
        // The click callback is optional, and with none set the animation simply ends.
        if(onClick != null) {
            onClick.invoke();
        }

        // This is reset only after the callback returns, so the flag is still set while the
        // callback runs.
        this.view.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    public RippleAnimationListener(RippleTextView view) {
        this.view = view;
    }
}
