/*
 * A singleton one-argument Kotlin lambda for a Kodein binding whose receiver is a
 * NoArgBindingKodein. Each invoke null-checks that receiver, makes no other use of it, and returns
 * a new LocalMediaLoader, so every call produces a fresh loader.
 */
package app.typeref;

import app.media.source.LocalMediaLoader;
import org.kodein.di.bindings.NoArgBindingKodein;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TransitionDefFactory extends kotlin.jvm.internal.Lambda<LocalMediaLoader> implements Function1<NoArgBindingKodein<? extends Object>, LocalMediaLoader> {
    public static final TransitionDefFactory INSTANCE = new TransitionDefFactory();

    public TransitionDefFactory() {
        super(1);
    }

    @Override
    public LocalMediaLoader invoke(NoArgBindingKodein<? extends Object> receiver) {
        NoArgBindingKodein receiver2 = (NoArgBindingKodein) receiver;
        Intrinsics.checkNotNullParameter(receiver2, "$receiver");
        return new LocalMediaLoader();
    }
}
