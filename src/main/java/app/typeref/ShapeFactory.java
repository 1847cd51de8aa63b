package app.typeref;

import app.ui.state.viewmodel.StateLiveDataViewModelFactory;
import e1.a.a.m0.k;
import x1.q.b.l;
import x1.q.c.j;

/**
 * Ignores its receiver and returns a new StateLiveDataViewModelFactory on every call.
 */
public final class ShapeFactory extends x1.q.c.k implements l<k<? extends Object>, StateLiveDataViewModelFactory> {
    public static final ShapeFactory INSTANCE = new ShapeFactory();

    public ShapeFactory() {
        super(1);
    }

    @Override
    public Object g(Object param) {
        k receiver = (k) param;
        // Rejects a null receiver before building the factory.
        j.e(receiver, "$receiver");
        return new StateLiveDataViewModelFactory();
    }
}
