/*
 * Suspend lambda that refreshes a StudioGridAdapter after a selection change. It walks the
 * adapter's items and gathers those whose checked flag is set. It then calls notifyDataSetChanged
 * so every bound row redraws its checkbox, and fires updateViewCallback so the owning screen can
 * react. StudioGridAdapter.notifySelectionChanged creates it with a null continuation and hands it
 * to a coroutine launched in a main-dispatcher scope. invoke and invokeSuspend run the same steps,
 * so the result is the same whichever entry point the coroutine machinery calls.
 */
package app.ui.adapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.editor.model.StudioDataModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.lorvevex.photovideomaker.adapter.GridMyStudioAdapter$clickItem$1", f = "GridMyStudioAdapter.kt", l = {}, m = "invokeSuspend")
final class ClickItemSuspendLambda extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    private final StudioGridAdapter adapter;

    ClickItemSuspendLambda(StudioGridAdapter adapter, Continuation continuation) {
        // Arity 1 matches the single Continuation argument taken by Function1.
        super(1, continuation);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        Unit unit = Unit.INSTANCE;
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        StudioGridAdapter adapter = this.adapter;
        continuation.getContext();
        // Unit is never a failed Result, so this check cannot throw here.
        ResultKt.throwOnFailure(unit);
        Iterable allItems = (Iterable) adapter.items;
        List checkedItems = (List) (new ArrayList());
        Iterator iterator = allItems.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((StudioDataModel) element).checked) {
                checkedItems.add(element);
            }
        }

        checkedItems.size();
        // Redrawing every row, not just one, is what makes a toggled item's checkbox show its new
        // flag.
        adapter.notifyDataSetChanged();
        adapter.updateViewCallback.invoke();
        return unit;
    }


    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any adapter state is
        // touched.
        ResultKt.throwOnFailure(result);
        Iterable allItems = (Iterable) this.adapter.items;
        List checkedItems = new ArrayList<>();
        Iterator iterator = allItems.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((StudioDataModel) element).checked) {
                checkedItems.add(element);
            }
        }

        checkedItems.size();
        this.adapter.notifyDataSetChanged();
        this.adapter.updateViewCallback.invoke();
        return Unit.INSTANCE;
    }
}
