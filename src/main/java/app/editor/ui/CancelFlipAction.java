/*
 * Cancel action for the flip tools: it writes back the flip flags that FlipToolsFragment saved
 * when its view was created, undoing any toggles made since.
 */
package app.editor.ui;

import app.slideshow.EditVideoViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelFlipAction extends Lambda<Unit> implements Function0<Unit> {
    public final EditVideoClickHandler owner;

    @Override
    public Unit invoke() {
        EditVideoViewModel editVideoViewModel = FlipToolsFragment.getEditVideoViewModel(this.owner.owner);
        // isAutoAdvance holds the isMuted value and isTransitionEnabled holds the isLooping value,
        // both copied in FlipToolsFragment.onViewCreated, so these calls put both flags back to
        // their state on entry.
        editVideoViewModel.setMuted(editVideoViewModel.isAutoAdvance);
        editVideoViewModel.setLoopState(editVideoViewModel.isTransitionEnabled);
        return Unit.INSTANCE;
    }

    public CancelFlipAction(EditVideoClickHandler editVideoClickHandler) {
        super(0);
        this.owner = editVideoClickHandler;
    }
}
