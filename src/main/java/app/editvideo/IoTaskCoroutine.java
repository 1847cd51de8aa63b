/*
 * Coroutine body with one suspension point: it passes the observer and the frame-and-transition
 * pair to ImageSlideRefreshCoroutine.refresh and returns Unit once that completes.
 */
package app.editvideo;

import app.editor.model.TransitionItem;
import app.slideshow.render.transition.SlideFrame;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Body of IoTaskObserver: waits for the first frame of the screen, then draws the pair's slide
 * frame with its transition (ImageSlideRefreshCoroutine).
 */
public final class IoTaskCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final IoTaskObserver holder;
    public final Pair<SlideFrame, TransitionItem> pair;
    public int label;

    public IoTaskCoroutine(IoTaskObserver holder, Pair<SlideFrame, TransitionItem> pair, Continuation completion) {
        super(1, completion);
        this.holder = holder;
        this.pair = pair;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure delivered on resume is thrown from here instead of being ignored.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            // Setting label before the call means a resumption lands on the final return rather
            // than refreshing twice.
            label = 1;
            Object refresh = new ImageSlideRefreshCoroutine(holder, pair).refresh(this);
            // The suspension marker is passed up unchanged, so the caller knows the body has
            // paused.
            if (refresh == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return refresh;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        // invoke always starts a new instance with label 0 for the given continuation.
        return new IoTaskCoroutine(holder, pair, completion).invokeSuspend(Unit.INSTANCE);
    }
}
