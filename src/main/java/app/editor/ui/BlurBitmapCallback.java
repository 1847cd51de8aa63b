/*
 * Receives a finished bitmap from any thread and hands it to ApplyBitmapRunnable on the owning
 * fragment's activity UI thread, where it is added to the sticker layout.
 */
package app.editor.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BlurBitmapCallback extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final StickerFragment2 owner;

    public BlurBitmapCallback(StickerFragment2 stickerFragment2) {
        super(1);
        this.owner = stickerFragment2;
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        Intrinsics.checkNotNullParameter(bitmap2, "bitmap");
        Activity e = this.owner.getActivity();
        // While the fragment is detached, getActivity() returns null and the bitmap is dropped
        // without notice.
        if (e != null) {
            // Posting the work instead of calling it directly keeps the view change on the UI
            // thread, whichever thread invoked this.
            e.runOnUiThread(new ApplyBitmapRunnable(this, bitmap2));
        }
        return Unit.INSTANCE;
    }
}
