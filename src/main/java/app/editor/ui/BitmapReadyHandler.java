/*
 * Takes a bitmap from its caller and posts a ThumbnailAddTask to the UI thread of the owning
 * TrimVideoFragment's activity, where the thumbnail view is built and added.
 */
package app.editor.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BitmapReadyHandler extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final TrimVideoFragment backgroundFragment;

    public Unit invoke(Bitmap bitmap) {
        Activity activity = this.backgroundFragment.getActivity();
        // A detached fragment has no activity, so the bitmap is dropped without error.
        if (activity != null) {
            activity.runOnUiThread(new ThumbnailAddTask(this, bitmap));
        }

        return Unit.INSTANCE;
    }

    public BitmapReadyHandler(final TrimVideoFragment backgroundFragment) {
        super(1);
        this.backgroundFragment = backgroundFragment;
    }
}
