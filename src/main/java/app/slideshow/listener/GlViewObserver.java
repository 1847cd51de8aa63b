/*
 * Passes each FrameInfo emitted to this observer on to the activity's GL view, along with the view
 * model's playing flag, so the view can draw that frame.
 */
package app.slideshow.listener;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.image_slide_show.ImageSlideGLView;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.slideshow.render.frame.FrameInfo;

import kotlin.jvm.internal.Intrinsics;

public final class GlViewObserver implements androidx.lifecycle.Observer<FrameInfo> {

    public final ImageSlideShowActivity activity;

    public GlViewObserver(ImageSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(FrameInfo it) {
        ImageSlideGLView view = (ImageSlideGLView) activity._$_findCachedViewById(R.id.mImageGLView);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The playing flag is read from the view model each time a frame arrives, not stored in
        // this observer.
        view.updateFrame(it, ImageSlideShowActivity.getViewModel(activity).playing);
    }
}
