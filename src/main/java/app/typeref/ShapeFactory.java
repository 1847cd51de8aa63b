package app.typeref;

import app.ui.state.viewmodel.StateLiveDataViewModelFactory;
import e1.a.a.m0.k;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores its receiver and returns a new StateLiveDataViewModelFactory on every call.
 */
public final class ShapeFactory extends kotlin.jvm.internal.Lambda implements Function1<k<? extends Object>, StateLiveDataViewModelFactory> {
    public static final ShapeFactory INSTANCE = new ShapeFactory();

    public ShapeFactory() {
        super(1);
    }

    @Override
    public Object g(Object param) {
        k receiver = (k) param;
        // Rejects a null receiver before building the factory.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        return new StateLiveDataViewModelFactory();
    }
}
