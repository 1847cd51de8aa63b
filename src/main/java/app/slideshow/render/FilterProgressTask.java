/*
 * Runnable that stores a filter progress value on the frame held by the view's transition
 * renderer. If the transition renderer or its frame is null the value is discarded, not kept for a
 * later frame.
 */
package app.slideshow.render;

import com.lorvevex.photovideomaker.edit_video.EVImageSlideGLView;

import app.slideshow.render.transition.SlideFrame;
import app.slideshow.render.transition.SlideTransitionRenderer;

public final class FilterProgressTask implements Runnable {

    public final EVImageSlideGLView view;
    public final float progress;

    public FilterProgressTask(EVImageSlideGLView view, float progress) {
        this.view = view;
        this.progress = progress;
    }

    @Override
    public final void run() {
        SlideRenderer renderer = EVImageSlideGLView.getRenderer(this.view);
        float progress = this.progress;
        SlideTransitionRenderer transition = renderer.transition;
        if (transition != null) {
            SlideFrame frame = transition.frame;
            if (frame != null) {
                frame.progressFilter = progress;
            }
        }
    }
}
