/*
 * A no-argument Kotlin function that returns the effect border margin from the wrapped view's
 * resources, in pixels. It reads the resource again on each invoke.
 */
package app.ui.sticker;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.EffectBorderView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EffectBorderMargin extends Lambda<Float> implements Function0<Float> {
    public final EffectBorderView view;

    @Override
    public Float invoke() {
        return Float.valueOf(this.view.getResources().getDimension(R.dimen.effect_border_view_margin));
    }

    public EffectBorderMargin(EffectBorderView view) {
        // The 0 is the arity, meaning invoke takes no arguments.
        super(0);
        this.view = view;
    }
}
