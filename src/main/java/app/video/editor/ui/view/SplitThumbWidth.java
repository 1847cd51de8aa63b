/*
 * A Kotlin Function0 for SeekBarSplit that reads width_thumb_seek_bar from the view's resources
 * whenever it is invoked. The dimension comes back in density-scaled pixels as a float, not
 * rounded.
 */
package app.video.editor.ui.view;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.SeekBarSplit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily supplies the thumb width of the given seek bar in pixels.
 */
public final class SplitThumbWidth extends Lambda<Float> implements Function0<Float> {
    public final SeekBarSplit view;

    public SplitThumbWidth(SeekBarSplit view) {
        super(0);
        this.view = view;
    }

    @Override
    public Float invoke() {
        return view.getResources().getDimension(R.dimen.width_thumb_seek_bar);
    }
}
