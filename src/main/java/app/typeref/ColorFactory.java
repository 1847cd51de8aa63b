package app.typeref;

import app.player.PlayerHolder;
import e1.a.a.m0.k;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores its receiver and returns a new PlayerHolder on every call.
 */
public final class ColorFactory extends kotlin.jvm.internal.Lambda implements Function1<k<? extends Object>, PlayerHolder> {
    public static final ColorFactory INSTANCE = new ColorFactory();

    public ColorFactory() {
        super(1);
    }

    @Override
    public Object g(Object param) {
        k receiver = (k) param;
        // Rejects a null receiver before building the holder.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        return new PlayerHolder();
    }
}
