/*
 * Reduces a width and height pair to its lowest terms and hands the result to the wrapped
 * one-argument function as a Pair. For example, 1920 by 1080 becomes 16 by 9.
 */
package app.media;

public final class AspectRatioCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<int[], kotlin.Unit> {
    public final kotlin.jvm.functions.Function1 callback;

    public AspectRatioCallback(kotlin.jvm.functions.Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public kotlin.Unit invoke(int[] o) {
        int[] intArray = (int[]) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intArray, "intArray");
        // Only the first two elements are read, so an array shorter than two throws
        // ArrayIndexOutOfBoundsException before the callback runs.
        int width = intArray[0];
        int height = intArray[1];
        // divide both by the largest common divisor not above the width
        for (int divisor = width; divisor >= 1; divisor--) {
            if (width % divisor == 0 && height % divisor == 0) {
                width /= divisor;
                height /= divisor;
                break;
            }
        }
        this.callback.invoke(new kotlin.Pair<>(width, height));
        return kotlin.Unit.INSTANCE;
    }
}
