/*
 * Runnable that pushes one pair of flip flags, vertical then horizontal, to both the drawer and
 * the transition renderer, so the two passes get the same flips.
 */
package app.slideshow.render;

import com.lorvevex.photovideomaker.edit_video.EVImageSlideGLView;

import app.slideshow.render.transition.SlideTransitionRenderer;
import app.slideshow.render.transition.TransitionDrawer;

import kotlin.Pair;

public final class TransitionUpdateTask implements Runnable {

    public final EVImageSlideGLView view;
    public final Pair<Boolean, Boolean> flips;

    public TransitionUpdateTask(EVImageSlideGLView view, Pair<Boolean, Boolean> flips) {
        this.view = view;
        this.flips = flips;
    }

    @Override
    public final void run() {
        SlideRenderer renderer = EVImageSlideGLView.getRenderer(this.view);
        Pair<Boolean, Boolean> flips = this.flips;
        TransitionDrawer drawer = renderer.drawer;
        if (drawer != null) {
            // setFlip ignores a null pair, leaving the drawer's previous flips in place.
            drawer.setFlip(flips);
        }
        SlideTransitionRenderer transition = renderer.transition;
        if (transition != null) {
            transition.setFlip(flips);
        }
    }
}
