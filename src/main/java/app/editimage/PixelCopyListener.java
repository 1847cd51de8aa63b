/*
 * Bridges a PixelCopy request to a callback: once the copy finishes, the bitmap supplied with the
 * request is handed to callback.
 */
package app.editimage;

import android.graphics.Bitmap;
import android.view.PixelCopy;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Bitmap bitmap;
    public final Function1 callback;
    public final View view;

    public PixelCopyListener(Bitmap bitmap, View view, Function1 callback) {
        this.bitmap = bitmap;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        // 0 is PixelCopy.SUCCESS; for any other result the callback is not called and the bitmap
        // is left unused.
        if (copyResult == 0) {
            Function1 callback = this.callback;
            Bitmap bitmap = this.bitmap;
            callback.invoke(bitmap);
        }

    }
}
