/*
 * Callback that takes a loaded bitmap and adds it to the edit view model as a new image item under
 * the stored path.
 */
package app.slideshow;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadBitmapCallback extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final EditImageViewModel viewModel;
    public final String uri;

    public LoadBitmapCallback(EditImageViewModel editImageViewModel, String str) {
        super(1);
        this.viewModel = editImageViewModel;
        this.uri = str;
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        // A null bitmap is dropped: no item is added and nothing is posted to stickerLiveData.
        if (bitmap != null) {
            EditImageViewModel.addBitmapItem(this.viewModel, this.uri, bitmap);
        }
        return Unit.INSTANCE;
    }
}
