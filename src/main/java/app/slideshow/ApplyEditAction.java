/*
 * Callback that re-posts the edit view model's current slide frame through
 * EditVideoViewModel.postFrame when one is set, and does nothing otherwise.
 */
package app.slideshow;

import app.slideshow.render.transition.SlideFrame;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyEditAction extends Lambda<Unit> implements Function0<Unit> {
    public final EditVideoViewModel viewModel;

    public ApplyEditAction(EditVideoViewModel editVideoViewModel) {
        super(0);
        this.viewModel = editVideoViewModel;
    }

    @Override
    public Unit invoke() {
        // The frame is read when the callback runs, not when it is built, so it picks up whichever
        // frame is current at that moment.
        SlideFrame slideFrame = this.viewModel.currentFrame;
        if (slideFrame != null) {
            EditVideoViewModel.postFrame(this.viewModel, slideFrame);
        }
        return Unit.INSTANCE;
    }
}
