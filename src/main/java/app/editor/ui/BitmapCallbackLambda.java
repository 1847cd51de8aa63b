package app.editor.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import x1.Unit;
import x1.q.b.Function1;
import x1.q.c.Intrinsics;
import x1.q.c.Lambda;

/**
 * Frame bitmaps arrive off the main thread; they are posted to the UI thread and dropped once the
 * fragment has no activity.
 */
public final class BitmapCallbackLambda extends Lambda implements Function1<Bitmap, Unit> {
    public final MusicToolFragment fragment;

    @Override
    public Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.e(bitmap, "bitmap");
        Activity activity = this.fragment.e();
        if (activity != null) {
            activity.runOnUiThread(new TimelineStickerRunnable(this, bitmap));
        }
        return Unit.INSTANCE;
    }

    public BitmapCallbackLambda(MusicToolFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
