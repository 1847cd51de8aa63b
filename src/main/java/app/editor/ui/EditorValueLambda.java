package app.editor.ui;

import app.editor.model.TransitionItem;

import x1.Unit;
import x1.q.b.Function1;
import x1.q.c.Intrinsics;
import x1.q.c.Lambda;

/**
 * Pushes the chosen transition into the view model's live data, which TransitionObserver then
 * reflects back into the lists.
 */
public final class EditorValueLambda extends Lambda implements Function1<TransitionItem, Unit> {
    public final TransitionFragment fragment;

    @Override
    public Object invoke(Object obj) {
        TransitionItem item = (TransitionItem) obj;
        Intrinsics.e(item, "it");
        TransitionFragment.getViewModel(this.fragment).transitionItemLiveData.j(item);
        return Unit.INSTANCE;
    }

    public EditorValueLambda(TransitionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
