/*
 * Runnable that passes a Transition to the engine behind the view's renderer. The engine is looked
 * up only when the task runs.
 */
package app.slideshow.render2;

import app.transition.model.Transition;

import com.lorvevex.photovideomaker.image_slide_show.ImageSlideGLView;

public final class TransitionSetter implements Runnable {
    @Override
    public final void run() {
        // The transition is handed over unchanged; this class does no null check.
        ImageSlideGLView.getRenderer(this.view).imageSlideRenderer.setTransition(this.transition);
    }

    public TransitionSetter(ImageSlideGLView view, Transition transition) {
        super();
        this.view = view;
        this.transition = transition;
    }

    public final ImageSlideGLView view;
    public final Transition transition;
}
