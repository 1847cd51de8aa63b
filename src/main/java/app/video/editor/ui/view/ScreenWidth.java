/*
 * A Kotlin Function0 that, on each invoke, reads widthPixels from the display metrics of the
 * StickerLayout's resources: the width of the current display in pixels, in the current
 * orientation.
 */
package app.video.editor.ui.view;

import com.lorvevex.photovideomaker.ui.customview.StickerLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily supplies the screen width in pixels, which sizes the thumbnails of a sticker layout.
 */
public final class ScreenWidth extends Lambda<Integer> implements Function0<Integer> {
    public final StickerLayout view;

    public ScreenWidth(StickerLayout view) {
        super(0);
        this.view = view;
    }

    @Override
    public Integer invoke() {
        return view.getResources().getDisplayMetrics().widthPixels;
    }
}
