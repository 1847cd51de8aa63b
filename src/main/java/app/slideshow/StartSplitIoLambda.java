/*
 * Suspend block that StartSplitAction launches on the IO dispatcher. It asks the slideshow view
 * model, reached through the action's parent lambda, to load the next frame. invoke repeats
 * invokeSuspend's work on the same instance instead of creating a new one.
 */
package app.slideshow;

import app.slideshow.StartSplitLambda.StartSplitAction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.lorvevex.photovideomaker.SlideShowViewModel$startSplit$1$1$2", f = "SlideShowViewModel.kt", l = {}, m = "invokeSuspend")
public final class StartSplitIoLambda extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final StartSplitAction action;

    public StartSplitIoLambda(StartSplitAction sAction, Continuation completion) {
        super(1, completion);
        this.action = sAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // action.parent.viewModel is the view model that was given to StartSplitLambda when the
        // split began.
        this.action.parent.viewModel.loadNextFrame();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        StartSplitAction sAction = this.action;
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        // Unit is never a failure result, so this check cannot throw; it keeps invoke in step with
        // invokeSuspend.
        ResultKt.throwOnFailure(unit);
        sAction.parent.viewModel.loadNextFrame();
        return unit;
    }
}
