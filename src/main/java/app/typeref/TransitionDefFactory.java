package app.typeref;

import app.media.source.LocalMediaLoader;
import e1.a.a.m0.m;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One-argument function that ignores its receiver and builds a fresh LocalMediaLoader on every
 * call.
 */
public final class TransitionDefFactory extends kotlin.jvm.internal.Lambda<LocalMediaLoader> implements Function1<m, LocalMediaLoader> {
    public static final TransitionDefFactory INSTANCE = new TransitionDefFactory();

    public TransitionDefFactory() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        m receiver2 = (m) receiver;
        // Fails fast on a null receiver even though the receiver is not otherwise used.
        Intrinsics.checkNotNullParameter(receiver2, "$receiver");
        return new LocalMediaLoader();
    }
}
