/*
 * Adapts a one-argument bitmap callback to a (bitmap, index) callback by forwarding only the
 * bitmap to the wrapped function.
 */
package app.slideshow;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BitmapCallbackAdapter extends Lambda<Unit> implements Function2<Bitmap, Integer, Unit> {
    public final Function1 callback;

    public BitmapCallbackAdapter(Function1 function1) {
        super(2);
        this.callback = function1;
    }

    @Override
    public Unit invoke(Bitmap bitmap, Integer index) {
        // The index itself is not used, only unboxed.
        index.intValue();
        // A null bitmap is forwarded as is, so the wrapped callback must handle null; a null index
        // has already thrown at the unboxing above.
        this.callback.invoke(bitmap);
        return Unit.INSTANCE;
    }
}
