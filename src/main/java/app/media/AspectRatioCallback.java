package app.media;

/**
 * Reduces a width and height pair to its simplest ratio before passing it on, e.g. 1920x1080 gives
 * 16x9.
 */
public final class AspectRatioCallback extends x1.q.c.k implements x1.q.b.l<int[], x1.l> {
    public final x1.q.b.l callback;

    public AspectRatioCallback(x1.q.b.l callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object g(Object o) {
        int[] intArray = (int[]) o;
        x1.q.c.j.e(intArray, "intArray");
        int width = intArray[0];
        int height = intArray[1];
        // divide both by the largest common divisor not above half the width
        for (int divisor = width / 2; divisor >= 1; divisor--) {
            if (width % divisor == 0 && height % divisor == 0) {
                width /= divisor;
                height /= divisor;
                break;
            }
        }
        this.callback.g(new x1.e<>(width, height));
        return x1.l.a;
    }
}
