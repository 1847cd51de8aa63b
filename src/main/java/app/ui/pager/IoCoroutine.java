/*
 * A suspend lambda written against the Kotlin coroutine runtime. invoke makes a fresh instance
 * bound to the completion through create and starts it with invokeSuspend. label tells the first
 * run from a resume.
 */
package app.ui.pager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body of runOnIO and runOnMain: runs the given block in the scope it is launched
 * in, so the dispatcher of that scope decides the thread.
 */
public final class IoCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function1<Continuation<? super Unit>, Object> onRun;
    private int label;

    public IoCoroutine(Function1<Continuation<? super Unit>, Object> onRun, Continuation completion) {
        super(2, completion);
        this.onRun = onRun;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new IoCoroutine(onRun, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((IoCoroutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            // onRun gets this object as its continuation. If it suspends it returns
            // COROUTINE_SUSPENDED, which passes up so the caller suspends too, and the later
            // resume reaches the label 1 path, which hands back the block's result after
            // throwOnFailure has rethrown any failure.
            return onRun.invoke(this);
        }
        return result;
    }
}
