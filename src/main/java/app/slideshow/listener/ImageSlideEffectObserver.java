/*
 * Delivers each new effect value to the GL view: it is queued as a SetEffectDataTask while the
 * view is resumed, otherwise it is parked in pendingEffect.
 */
package app.slideshow.listener;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.image_slide_show.ImageSlideGLView;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import java.util.Objects;

import app.editor.model.EffectData;
import app.slideshow.render2.SetEffectDataTask;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSlideEffectObserver implements Observer {
    public final ImageSlideShowActivity activity;

    public ImageSlideEffectObserver(ImageSlideShowActivity imageSlideShowActivity) {
        this.activity = imageSlideShowActivity;
    }

    @Override
    public void onChanged(Object obj) {
        EffectData effectData = (EffectData) obj;
        ImageSlideGLView imageSlideGLView = (ImageSlideGLView) this.activity.findCachedView(R.id.mImageGLView);
        // A null value throws here before the view is touched.
        Intrinsics.checkNotNullExpressionValue(effectData, "it");
        Objects.requireNonNull(imageSlideGLView);
        Intrinsics.checkNotNullParameter(effectData, "effectData");
        if (imageSlideGLView.resumed) {
            imageSlideGLView.queueEvent(new SetEffectDataTask(imageSlideGLView, effectData));
        } else {
            // Only one pending value is kept, so a later change while the view is not resumed
            // replaces an earlier one.
            imageSlideGLView.pendingEffect = effectData;
        }
    }
}
