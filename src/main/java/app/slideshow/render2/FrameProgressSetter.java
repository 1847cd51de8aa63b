/*
 * Runnable that writes a stored progress value into the current slide of the view's renderer. It
 * looks up the slide when it runs.
 */
package app.slideshow.render2;

import app.slideshow.render.frame.FrameInfo;

import com.lorvevex.photovideomaker.image_slide_show.ImageSlideGLView;

public final class FrameProgressSetter implements Runnable {
    @Override
    public final void run() {
        FrameInfo frame = ImageSlideGLView.getRenderer(this.view).imageSlideRenderer.currentSlide;
        // When no slide is loaded yet, nothing is written and the progress is lost.
        if (frame != null) {
            frame.progress = this.progress;
        }
    }

    public FrameProgressSetter(ImageSlideGLView view, float progress) {
        super();
        this.view = view;
        this.progress = progress;
    }

    public final ImageSlideGLView view;
    public final float progress;
}
