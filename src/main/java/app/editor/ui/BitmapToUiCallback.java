/*
 * Callback that takes a bitmap and posts a ShowStickerBitmapRunnable to the owning fragment's
 * activity UI thread.
 */
package app.editor.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BitmapToUiCallback extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final TextFragment owner;

    @Override
    public Unit invoke(Bitmap bmp) {
        Activity activity = this.owner.getActivity();
        // If the fragment is detached and getActivity returns null, the bitmap is dropped
        // silently.
        if (activity != null) {
            activity.runOnUiThread(new ShowStickerBitmapRunnable(this, bmp));
        }

        return Unit.INSTANCE;
    }

    public BitmapToUiCallback(TextFragment owner) {
        super(1);
        this.owner = owner;
    }

}
