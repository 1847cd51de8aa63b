/*
 * Shows the activity's progress dialog when the observed boolean is true and dismisses it when it
 * is false.
 */
package app.slideshow.listener;

import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ControlsVisibilityObserver implements androidx.lifecycle.Observer<Boolean> {

    public final ImageSlideShowActivity activity;

    public ControlsVisibilityObserver(ImageSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean value) {
        // A null value fails this check with an exception before the unboxing below is reached.
        Intrinsics.checkNotNullExpressionValue(value, "needShow");
        if (value.booleanValue()) {
            activity.showProgressDialog();
        } else {
            activity.dismissProgressDialog();
        }
    }
}
