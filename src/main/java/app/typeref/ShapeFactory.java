/*
 * A singleton one-argument Kotlin lambda used as a Kodein binding body. Each invoke null-checks
 * its binding receiver, makes no other use of it, and returns a new StateLiveDataViewModelFactory,
 * so every call produces a separate factory.
 */
package app.typeref;

import app.ui.state.viewmodel.StateLiveDataViewModelFactory;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShapeFactory extends kotlin.jvm.internal.Lambda<StateLiveDataViewModelFactory> implements Function1<NoArgSimpleBindingKodein<? extends Object>, StateLiveDataViewModelFactory> {
    public static final ShapeFactory INSTANCE = new ShapeFactory();

    public ShapeFactory() {
        super(1);
    }

    @Override
    public StateLiveDataViewModelFactory invoke(NoArgSimpleBindingKodein<? extends Object> param) {
        NoArgSimpleBindingKodein receiver = (NoArgSimpleBindingKodein) param;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        return new StateLiveDataViewModelFactory();
    }
}
