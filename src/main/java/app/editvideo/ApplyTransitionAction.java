/*
 * A one-step coroutine body: it runs ChangeTransitionCoroutine.perform and, if that suspends,
 * hands the suspension marker back so the coroutine can be resumed later.
 */
package app.editvideo;

import app.transition.model.Transition;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Coroutine body of TransitionSelectObserver: hands the picked transition to the image GL view
 * once the screen has shown its first frame (ChangeTransitionCoroutine).
 */
public final class ApplyTransitionAction extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final EditVideoActivity activity;
    public final Transition transition;
    public int label;

    public ApplyTransitionAction(EditVideoActivity activity, Transition transition, Continuation completion) {
        super(1, completion);
        this.activity = activity;
        this.transition = transition;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On resuming after a failure, the exception is rethrown here.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            // label is set to 1 before perform is called, so a resumed call goes straight to
            // returning Unit instead of running perform again.
            label = 1;
            Object perform = new ChangeTransitionCoroutine(activity, transition).perform(this);
            if (perform == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return perform;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        // Each invoke builds a new instance with the given continuation, so separate runs never
        // share label.
        return new ApplyTransitionAction(activity, transition, completion).invokeSuspend(Unit.INSTANCE);
    }
}
