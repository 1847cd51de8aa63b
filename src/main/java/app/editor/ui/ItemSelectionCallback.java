/*
 * Forwards a chosen TransitionItem to the owning ChangeTransitionFragment's SlideShowViewModel by
 * posting it to transitionData, where observers receive it on the main thread.
 */
package app.editor.ui;

import app.editor.model.TransitionItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemSelectionCallback extends Lambda<Unit> implements Function1<TransitionItem, Unit> {
    public final ChangeTransitionFragment owner;

    @Override
    public Unit invoke(TransitionItem transitionItem) {
        TransitionItem transitionItem2 = transitionItem;
        Intrinsics.checkNotNullParameter(transitionItem2, "it");
        // With postValue, if several items are posted before the main thread runs, observers see
        // only the latest one.
        ChangeTransitionFragment.getSlideShowViewModel(this.owner).transitionData.postValue(transitionItem2);
        return Unit.INSTANCE;
    }

    public ItemSelectionCallback(ChangeTransitionFragment changeTransitionFragment) {
        super(1);
        this.owner = changeTransitionFragment;
    }
}
