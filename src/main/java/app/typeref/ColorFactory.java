package app.typeref;

import app.player.PlayerHolder;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores its receiver and returns a new PlayerHolder on every call.
 */
public final class ColorFactory extends kotlin.jvm.internal.Lambda<PlayerHolder> implements Function1<NoArgSimpleBindingKodein<? extends Object>, PlayerHolder> {
    public static final ColorFactory INSTANCE = new ColorFactory();

    public ColorFactory() {
        super(1);
    }

    @Override
    public Object invoke(Object param) {
        NoArgSimpleBindingKodein receiver = (NoArgSimpleBindingKodein) param;
        // Rejects a null receiver before building the holder.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        return new PlayerHolder();
    }
}
