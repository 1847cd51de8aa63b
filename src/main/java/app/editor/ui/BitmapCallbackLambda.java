/*
 * Receives a bitmap from a callback, rejects a null one, and posts a TimelineStickerRunnable to
 * the owning fragment's activity so the thumbnail is added on the UI thread. If the fragment has
 * no activity, the bitmap is dropped.
 */
package app.editor.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BitmapCallbackLambda extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final MusicToolFragment fragment;

    @Override
    public Unit invoke(Bitmap obj) {
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Activity activity = this.fragment.getActivity();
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
