/*
 * Bitmap callback that adds a loaded image as a slide show sticker under the stored path, and
 * ignores a null bitmap.
 */
package app.slideshow;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SlideShowStickerCallback extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final SlideShowViewModel viewModel;
    public final String path;

    public SlideShowStickerCallback(SlideShowViewModel slideShowViewModel, String str) {
        super(1);
        this.viewModel = slideShowViewModel;
        this.path = str;
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        if (bitmap != null) {
            // The path is fixed at construction, so each callback instance is tied to one image
            // file.
            SlideShowViewModel.addSticker(this.viewModel, this.path, bitmap);
        }
        return Unit.INSTANCE;
    }
}
