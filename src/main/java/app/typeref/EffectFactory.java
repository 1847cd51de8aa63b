package app.typeref;

import app.audio.AudioManagerImpl;
import e1.a.a.m0.k;
import x1.q.b.l;
import x1.q.c.j;

/**
 * Ignores its receiver and returns a new AudioManagerImpl on every call.
 */
public final class EffectFactory extends x1.q.c.k implements l<k<? extends Object>, AudioManagerImpl> {
    public static final EffectFactory INSTANCE = new EffectFactory();

    public EffectFactory() {
        super(1);
    }

    @Override
    public Object g(Object param) {
        k receiver = (k) param;
        // Rejects a null receiver before building the instance.
        j.e(receiver, "$receiver");
        return new AudioManagerImpl();
    }
}
