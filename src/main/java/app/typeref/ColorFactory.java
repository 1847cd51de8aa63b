package app.typeref;

import app.player.PlayerHolder;
import e1.a.a.m0.k;
import x1.q.b.l;
import x1.q.c.j;

/**
 * Ignores its receiver and returns a new PlayerHolder on every call.
 */
public final class ColorFactory extends x1.q.c.k implements l<k<? extends Object>, PlayerHolder> {
    public static final ColorFactory INSTANCE = new ColorFactory();

    public ColorFactory() {
        super(1);
    }

    @Override
    public Object g(Object param) {
        k receiver = (k) param;
        // Rejects a null receiver before building the holder.
        j.e(receiver, "$receiver");
        return new PlayerHolder();
    }
}
