package app.editor.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import x1.Unit;
import x1.q.b.Function1;
import x1.q.c.Intrinsics;
import x1.q.c.Lambda;

public final class BlurBitmapCallback extends Lambda implements Function1<Bitmap, Unit> {
    public final StickerFragment2 owner;

    public BlurBitmapCallback(StickerFragment2 stickerFragment2) {
        super(1);
        this.owner = stickerFragment2;
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        Intrinsics.e(bitmap2, "bitmap");
        Activity e = this.owner.e();
        if (e != null) {
            // The bitmap may arrive off the main thread, so adding the sticker is posted to the UI
            // thread; nothing happens once the fragment has no activity.
            e.runOnUiThread(new ApplyBitmapRunnable(this, bitmap2));
        }
        return Unit.INSTANCE;
    }
}
