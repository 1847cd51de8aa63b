/*
 * Adds one bitmap as a thumbnail to the StickerLayout with id sticker_layout, found in the view of
 * the StickerFragment2 that owns the callback. BlurBitmapCallback posts it through runOnUiThread,
 * so the view changes on the UI thread.
 */
package app.editor.ui;

import android.graphics.Bitmap;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.StickerLayout;

public final class ApplyBitmapRunnable implements Runnable {
    public final BlurBitmapCallback owner;
    public final Bitmap bitmap;

    public ApplyBitmapRunnable(BlurBitmapCallback blurBitmapCallback, Bitmap bitmap) {
        this.owner = blurBitmapCallback;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        ((StickerLayout) this.owner.owner.getViewFragment().findViewById(R.id.sticker_layout)).addThumbnail(this.bitmap);
    }
}
