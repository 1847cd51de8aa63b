/*
 * A singleton one-argument Kotlin lambda used as a Kodein binding body. Each invoke null-checks
 * its binding receiver, makes no other use of it, and returns a new PlayerWrapper, so every call
 * produces a fresh instance.
 */
package app.typeref;

import app.editor.model.PlayerWrapper;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ColorFactory extends kotlin.jvm.internal.Lambda<PlayerWrapper> implements Function1<NoArgSimpleBindingKodein<? extends Object>, PlayerWrapper> {
    public static final ColorFactory INSTANCE = new ColorFactory();

    public ColorFactory() {
        super(1);
    }

    @Override
    public PlayerWrapper invoke(NoArgSimpleBindingKodein<? extends Object> param) {
        NoArgSimpleBindingKodein receiver = (NoArgSimpleBindingKodein) param;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        return new PlayerWrapper();
    }
}
