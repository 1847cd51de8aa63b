package app.editor.ui;

import app.editor.model.TransitionItem;
import x1.Unit;
import x1.q.b.Function1;
import x1.q.c.Intrinsics;
import x1.q.c.Lambda;

public final class ItemSelectionCallback extends Lambda implements Function1<TransitionItem, Unit> {
    public final ChangeTransitionFragment owner;

    @Override
    public Unit invoke(TransitionItem transitionItem) {
        TransitionItem transitionItem2 = transitionItem;
        // Publishes the tapped transition so observers apply it to the slideshow.
        Intrinsics.e(transitionItem2, "it");
        ChangeTransitionFragment.getSlideShowViewModel(this.owner).transitionData.j(transitionItem2);
        return Unit.INSTANCE;
    }

    public ItemSelectionCallback(ChangeTransitionFragment changeTransitionFragment) {
        super(1);
        this.owner = changeTransitionFragment;
    }
}
