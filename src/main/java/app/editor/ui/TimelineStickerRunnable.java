/*
 * UI-thread step of BitmapCallbackLambda. It adds the delivered bitmap as a thumbnail to the
 * StickerLayout in the music fragment's view. If that view was never set, it throws Kotlin's
 * uninitialized-property exception instead.
 */
package app.editor.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.StickerLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TimelineStickerRunnable implements Runnable {
    public final BitmapCallbackLambda callback;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        BitmapCallbackLambda binding = this.callback;
        View rootView = binding.fragment.viewFragment;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
            throw null;
        }
        StickerLayout stickerLayout = rootView.findViewById(R.id.durationMusicHighlightView);
        stickerLayout.addThumbnail(this.bitmap);
    }

    public TimelineStickerRunnable(BitmapCallbackLambda binding, Bitmap bitmap) {
        this.callback = binding;
        this.bitmap = bitmap;
    }
}
