/*
 * A singleton one-argument Kotlin lambda used as a Kodein binding body. Each invoke null-checks
 * its binding receiver, makes no other use of it, and returns a new AudioManagerImpl, so every
 * call produces a fresh instance.
 */
package app.typeref;

import app.audio.AudioManagerImpl;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EffectFactory extends kotlin.jvm.internal.Lambda<AudioManagerImpl> implements Function1<NoArgSimpleBindingKodein<? extends Object>, AudioManagerImpl> {
    public static final EffectFactory INSTANCE = new EffectFactory();

    public EffectFactory() {
        super(1);
    }

    @Override
    public AudioManagerImpl invoke(NoArgSimpleBindingKodein<? extends Object> param) {
        NoArgSimpleBindingKodein receiver = (NoArgSimpleBindingKodein) param;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        return new AudioManagerImpl();
    }
}
