/*
 * Adapts a no-argument Kotlin function into a View touch listener that runs the function on every
 * touch event of any action.
 */
package app.collage.crop;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackTouchListener implements View.OnTouchListener {
    public final Function0<Unit> callback;

    public CallbackTouchListener(Function0<Unit> function0) {
        this.callback = function0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.callback.invoke();
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
