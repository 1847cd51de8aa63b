/*
 * A no-argument Kotlin function that returns the seek bar thumb width from the wrapped view's
 * resources, in pixels. It reads the dimension again on each invoke.
 */
package app.ui.sticker;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.OpacityView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpacityThumbWidth extends Lambda<Float> implements Function0<Float> {
    public final OpacityView view;

    @Override
    public Float invoke() {
        return Float.valueOf(this.view.getResources().getDimension(R.dimen.width_thumb_seek_bar));
    }

    public OpacityThumbWidth(OpacityView view) {
        // The arity passed to Lambda is 0, matching Function0.
        super(0);
        this.view = view;
    }
}
