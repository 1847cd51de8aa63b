/*
 * Suspend block that runs SlideShowViewModel.normalizeEffects on the view model it was given.
 * invokeSuspend first rethrows a failed resume result. invoke does the same work directly on this
 * instance, after checking the completion, and both return Unit.
 */
package app.slideshow;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.lorvevex.photovideomaker.SlideShowViewModel$initDataSampleVideo$2", f = "SlideShowViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitSampleVideoLambda extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final SlideShowViewModel viewModel;

    public InitSampleVideoLambda(SlideShowViewModel slideShowViewModel, Continuation completion) {
        super(1, completion);
        this.viewModel = slideShowViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SlideShowViewModel.normalizeEffects(viewModel);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        SlideShowViewModel slideShowViewModel = this.viewModel;
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        // Unit is never a failure result, so this check cannot throw; it mirrors the first step of
        // invokeSuspend.
        ResultKt.throwOnFailure(unit);
        SlideShowViewModel.normalizeEffects(slideShowViewModel);
        return unit;
    }
}
