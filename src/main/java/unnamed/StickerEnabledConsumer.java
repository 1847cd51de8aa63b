/*
 * Observer that applies an observed Boolean to the stickers in ImageSlideShowActivity's sticker
 * container, setting each one enabled or disabled. Kind 0 changes only image stickers, kind 1 only
 * stickers that hold text data, and any other kind throws. Stickers that do not match keep their
 * current state.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;
import app.ui.sticker.StickerView;
import kotlin.jvm.internal.Intrinsics;

public final class StickerEnabledConsumer implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object host;

    public StickerEnabledConsumer(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onChanged(Object it) {
        switch (kind) {
            case 0: {
                Boolean enabled = (Boolean) it;
                ViewGroup stickerContainer = (FrameLayout) ((ImageSlideShowActivity) host).findCachedView(R.id.stickerContainer);
                Intrinsics.checkNotNullExpressionValue(stickerContainer, "stickerContainer");
                // Every child is cast to StickerView, so the container must hold only sticker
                // views, or a ClassCastException is thrown.
                int childCount = stickerContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = stickerContainer.getChildAt(i);
                    Intrinsics.checkExpressionValueIsNotNull(childAt, "getChildAt(index)");
                    StickerView sticker = (StickerView) childAt;
                    if (sticker.isImageSticker()) {
                        // The null check runs only when a matching sticker is found, so a null
                        // value with no matching stickers passes silently; otherwise it throws
                        // before the Boolean is unboxed.
                        Intrinsics.checkNotNullExpressionValue(enabled, "it");
                        sticker.setEnabled(enabled);
                    }
                }
                return;
            }
            case 1: {
                Boolean enabled = (Boolean) it;
                ViewGroup stickerContainer = (FrameLayout) ((ImageSlideShowActivity) host).findCachedView(R.id.stickerContainer);
                Intrinsics.checkNotNullExpressionValue(stickerContainer, "stickerContainer");
                int childCount = stickerContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = stickerContainer.getChildAt(i);
                    Intrinsics.checkExpressionValueIsNotNull(childAt, "getChildAt(index)");
                    StickerView sticker = (StickerView) childAt;
                    // Only stickers with text data are changed; image stickers keep the state set
                    // by kind 0.
                    if (sticker.getTextStickerData() != null) {
                        Intrinsics.checkNotNullExpressionValue(enabled, "it");
                        sticker.setEnabled(enabled);
                    }
                }
                return;
            }
            default:
                throw null;
        }
    }
}
