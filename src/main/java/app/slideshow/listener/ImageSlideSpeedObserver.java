package app.slideshow.listener;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.image_slide_show.ImageSlideGLView;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.slideshow.render2.FrameDurationSetter;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the filter strength to the GL view, or keeps it until the view resumes.
 */
public final class ImageSlideSpeedObserver<T> implements Observer {
    public final ImageSlideShowActivity activity;

    public ImageSlideSpeedObserver(ImageSlideShowActivity imageSlideShowActivity) {
        this.activity = imageSlideShowActivity;
    }

    @Override
    public void onChanged(Object obj) {
        Float value = (Float) obj;
        ImageSlideGLView imageSlideGLView = (ImageSlideGLView) this.activity.findCachedView(R.id.mImageGLView);
        Intrinsics.checkNotNullExpressionValue(value, "it");
        float floatValue = value.floatValue();
        if (imageSlideGLView.resumed) {
            // Queued so the strength changes on the render thread.
            imageSlideGLView.queueEvent(new FrameDurationSetter(imageSlideGLView, floatValue));
        } else {
            // Only the latest value is kept while paused.
            imageSlideGLView.pendingSecondaryProgress = floatValue;
        }
    }
}
