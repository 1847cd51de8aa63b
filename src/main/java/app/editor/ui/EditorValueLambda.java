/*
 * Forwards a chosen transition item into the fragment's view model. postValue delivers it to the
 * LiveData's observers on the main thread, so this callback may run on any thread.
 */
package app.editor.ui;

import app.editor.model.TransitionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditorValueLambda extends Lambda<Unit> implements Function1<TransitionItem, Unit> {
    public final TransitionFragment fragment;

    @Override
    public Unit invoke(TransitionItem obj) {
        TransitionItem item = (TransitionItem) obj;
        Intrinsics.checkNotNullParameter(item, "it");
        this.fragment.editVideoViewModel.transitionItemLiveData.postValue(item);
        return Unit.INSTANCE;
    }

    public EditorValueLambda(TransitionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
