/*
 * Coroutine body that posts false to stopLiveData on the BackgroundFragment's editVideoViewModel.
 * invoke performs the post directly and returns Unit, while invokeSuspend does the same when the
 * coroutine is resumed. The bitmap is stored with the owner at construction.
 */
package app.editor.ui;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.fragment.BackgroundFragment$createListBlur$1$1", f = "BackgroundFragment.kt", l = {}, m = "invokeSuspend")
public final class BlurLoadingCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final BackgroundFragment owner;
    public final Bitmap bitmap;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // postValue hands the value to the main thread, so this may run on any dispatcher;
        // observers receive false on a later main-loop pass, not synchronously.
        owner.editVideoViewModel.stopLiveData.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public BlurLoadingCoroutine(Continuation completion, BackgroundFragment backgroundFragment, Bitmap bitmap) {
        super(1, completion);
        this.owner = backgroundFragment;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        BackgroundFragment backgroundFragment = owner;
        // The completion's context is read but not used; the work below does not depend on it.
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        backgroundFragment.editVideoViewModel.stopLiveData.postValue(Boolean.FALSE);
        return unit;
    }
}
