/*
 * Enables or disables sticker views in the video editor's sticker container according to an
 * emitted Boolean. Both kinds walk every child of the container in order and apply the value to
 * only some of them: kind 0 to image stickers, kind 1 to views that carry text sticker data.
 * Non-matching children keep their current state, and any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import app.ui.sticker.StickerView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observes sticker enablement changes to enable or disable the stickers of [EditVideoActivity].
 */
public final class StickerEnableObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    public StickerEnableObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object it) {
        int kind = this.kind;
        if (kind == 0) {
            Boolean enabled = (Boolean) it;
            ViewGroup stickerContainer = (FrameLayout) ((EditVideoActivity) this.target).findCachedView(R.id.stickerContainer);
            Intrinsics.checkNotNullExpressionValue(stickerContainer, "stickerContainer");
            // childCount is read once before the loop, so the loop relies on the container not
            // changing while it runs.
            int childCount = stickerContainer.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childAt = stickerContainer.getChildAt(index);
                Intrinsics.checkExpressionValueIsNotNull(childAt, "getChildAt(index)");
                // The cast assumes the container holds only sticker views; any other child would
                // throw a ClassCastException.
                StickerView stickerView = (StickerView) childAt;
                if (stickerView.isImageSticker()) {
                    // The null check on the emitted value sits inside the filter. A null emission
                    // therefore fails only when a matching sticker is reached, and an empty
                    // container accepts it silently.
                    Intrinsics.checkNotNullExpressionValue(enabled, "it");
                    stickerView.setEnabled(enabled.booleanValue());
                }
            }
        } else if (kind == 1) {
            Boolean enabled = (Boolean) it;
            ViewGroup stickerContainer = (FrameLayout) ((EditVideoActivity) this.target).findCachedView(R.id.stickerContainer);
            Intrinsics.checkNotNullExpressionValue(stickerContainer, "stickerContainer");
            int childCount = stickerContainer.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childAt = stickerContainer.getChildAt(index);
                Intrinsics.checkExpressionValueIsNotNull(childAt, "getChildAt(index)");
                StickerView stickerView = (StickerView) childAt;
                // Text stickers are recognised by non-null text sticker data, unlike kind 0, which
                // asks the view itself.
                if (stickerView.textStickerData != null) {
                    Intrinsics.checkNotNullExpressionValue(enabled, "it");
                    stickerView.setEnabled(enabled.booleanValue());
                }
            }
        } else {
            throw null;
        }
    }
}
