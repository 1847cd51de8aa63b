/*
 * Runnable that copies a float into filterProgress on the renderer's current slide. It changes no
 * duration despite the class name. It reads the slide only when run, not when constructed.
 */
package app.slideshow.render2;

import app.slideshow.render.frame.FrameInfo;

import com.lorvevex.photovideomaker.image_slide_show.ImageSlideGLView;

/**
 * Sets the current frame's filter strength when run on the GL thread.
 */
public final class FrameDurationSetter implements Runnable {
    @Override
    public final void run() {
        FrameInfo frame = ImageSlideGLView.getRenderer(this.view).imageSlideRenderer.currentSlide;
        // If no slide is current, the value is dropped rather than kept for a later slide.
        if (frame != null) {
            frame.filterProgress = this.value;
        }
    }

    public FrameDurationSetter(ImageSlideGLView view, float value) {
        super();
        this.view = view;
        this.value = value;
    }

    public final float value;
    public final ImageSlideGLView view;
}
