/*
 * Reacts to slide show live data events on the slide show activity; the kind given at construction
 * chooses the response and the Boolean payload is ignored. Kind 0 releases the renderer. Kind 1
 * makes sure the GL view's shader effect is animated and then starts playback. Kind 2 seeks the
 * view model to the start, releases the renderer and resets audio. Any other kind throws a
 * NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.image_slide_show.ImageSlideGLView;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.slideshow.SlideShowViewModel;
import app.slideshow.render2.ImageSlideRenderer;
import kotlin.jvm.internal.Intrinsics;
import shader.effect.ShaderEffect;

/**
 * Observes slide show events to update [ImageSlideShowActivity].
 */
public final class ImageSlideShowObserver implements Observer {
    public final int kind;
    public final Object target;

    public ImageSlideShowObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object it) {
        int kind = this.kind;
        if (kind == 0) {
            Boolean value = (Boolean) it;
            int index = ImageSlideShowActivity.DEFAULT_INDEX;
            ((ImageSlideShowActivity) this.target).releaseRenderer();
        } else if (kind == 1) {
            Boolean value = (Boolean) it;
            ImageSlideShowActivity imageSlideShowActivity = (ImageSlideShowActivity) this.target;
            int index = ImageSlideShowActivity.DEFAULT_INDEX;
            // The renderer is a late-initialized property, so reading it before the GL view sets
            // it raises an uninitialized property exception rather than a plain null dereference.
            ImageSlideRenderer imageSlideRenderer = ((ImageSlideGLView) imageSlideShowActivity.findCachedView(R.id.mImageGLView)).mImageSlideRenderer;
            if (imageSlideRenderer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mImageSlideRenderer");
                throw null;
            }
            ShaderEffect shaderEffect = imageSlideRenderer.slideProgram.shaderEffect;
            // The check makes a repeated play event leave an already animated effect untouched.
            if (!shaderEffect.animated) {
                shaderEffect.animated = true;
            }
            imageSlideShowActivity.startPlayback();
        } else if (kind == 2) {
            Boolean value = (Boolean) it;
            ImageSlideShowActivity imageSlideShowActivity = (ImageSlideShowActivity) this.target;
            SlideShowViewModel slideShowViewModel = imageSlideShowActivity.slideShowViewModel;
            if (slideShowViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("slideShowViewModel");
                throw null;
            }
            // Seeking to 0 before releasing the renderer and resetting audio leaves the show
            // positioned at its start for the next play event.
            slideShowViewModel.seekTo(0);
            imageSlideShowActivity.releaseRenderer();
            imageSlideShowActivity.getAudioController().reset();
        } else {
            throw null;
        }
    }
}
