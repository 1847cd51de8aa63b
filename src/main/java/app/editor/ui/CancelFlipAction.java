package app.editor.ui;

import app.slideshow.EditVideoViewModel;
import x1.Unit;
import x1.q.b.Function0;
import x1.q.c.Lambda;

public final class CancelFlipAction extends Lambda implements Function0<Unit> {
    public final EditVideoClickHandler owner;

    @Override
    public Unit invoke() {
        EditVideoViewModel editVideoViewModel = FlipToolsFragment.getEditVideoViewModel(this.owner.owner);
        // Cancel restores the values saved when the flip screen opened: isAutoAdvance holds the
        // earlier muted flag and isTransitionEnabled the earlier loop state.
        editVideoViewModel.setMuted(editVideoViewModel.isAutoAdvance);
        editVideoViewModel.setLoopState(editVideoViewModel.isTransitionEnabled);
        return Unit.INSTANCE;
    }

    public CancelFlipAction(EditVideoClickHandler editVideoClickHandler) {
        super(0);
        this.owner = editVideoClickHandler;
    }
}
