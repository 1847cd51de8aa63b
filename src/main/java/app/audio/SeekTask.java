/*
 * A coroutine body whose only argument is its continuation. Invoking it builds a fresh copy bound
 * to the given continuation and runs its body at once. The body readies the manager's current
 * track and then plays it. Nothing in the body suspends, so one pass finishes the task and it
 * returns Unit.
 */
package app.audio;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Starts the next song of the playlist off the main thread, once the finished one is past the
 * playlist offset ({@code remaining} ms of it lay after the offset).
 */
public final class SeekTask extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final AudioManagerImpl audioManager;
    public final long remaining;

    public SeekTask(AudioManagerImpl audioManager, long remaining, Continuation completion) {
        super(1, completion);
        this.audioManager = audioManager;
        this.remaining = remaining;
    }

    @Override
    public Object invoke(Continuation<? super Unit> completion) {
        // A new instance per call keeps each run's continuation separate, while the manager and
        // remaining carry over unchanged.
        return new SeekTask(audioManager, remaining, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows when the coroutine is resumed with a failure, so a failed resume never reaches
        // prepareCurrent or play.
        ResultKt.throwOnFailure(result);
        audioManager.prepareCurrent();
        audioManager.play();
        return Unit.INSTANCE;
    }
}
