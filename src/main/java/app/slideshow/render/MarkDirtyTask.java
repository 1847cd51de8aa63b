/*
 * Runnable that marks the drawer's textures and the transition renderer's current state dirty,
 * each only if that part is present.
 */
package app.slideshow.render;

import com.lorvevex.photovideomaker.edit_video.EVImageSlideGLView;

import app.slideshow.render.transition.SlideTransitionRenderer;
import app.slideshow.render.transition.TransitionDrawer;

public final class MarkDirtyTask implements Runnable {

    public final EVImageSlideGLView view;

    public MarkDirtyTask(EVImageSlideGLView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        SlideRenderer renderer = EVImageSlideGLView.getRenderer(this.view);
        TransitionDrawer drawer = renderer.drawer;
        if (drawer != null) {
            // The drawer reacts in draw() by reloading both its filter texture and its from/to
            // frame textures.
            drawer.texturesDirty = true;
        }
        SlideTransitionRenderer transition = renderer.transition;
        if (transition != null) {
            transition.currentDirty = true;
        }
    }
}
