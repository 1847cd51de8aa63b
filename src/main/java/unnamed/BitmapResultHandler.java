/*
 * Hands a loaded bitmap on to a frame stepper. The constructor stores a kind, a target size and
 * two untyped references. Each invoke casts the references back to their real types and forwards
 * the bitmap with the stored width and height. Kinds 0 and 1 take the same path, and any other
 * kind throws a NullPointerException.
 */
package unnamed;

import android.graphics.Bitmap;

import app.slideshow.FrameStepper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passes a loaded bitmap with the callback and size on to [FrameStepper].
 */
public final class BitmapResultHandler extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final float width; public final float height;
    public final Object renderer, callback;
    public final int kind;

    @Override
    public final Unit invoke(Bitmap bitmap) {
        switch (kind){
            case 0:
                ((FrameStepper) renderer).stepFrame(bitmap, (Function1) callback, width, height);
                break;
            case 1:
                ((FrameStepper) renderer).stepFrame(bitmap, (Function1) callback, width, height);
                break;
            default:
                throw null;
        }
        return Unit.INSTANCE;
    }

    public BitmapResultHandler(int kind, float width, float height, Object renderer, Object callback) {
        // Arity 1 matches the single bitmap argument that invoke takes.
        super(1);
        this.kind = kind;
        this.width = width;
        this.height = height;
        this.renderer = renderer;
        this.callback = callback;
    }
}
