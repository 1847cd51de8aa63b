/*
 * Applies an observed (StickerInfo, Bitmap) pair to the sticker container. If a child with the
 * info's id exists, its bitmap is replaced while its current matrix is kept, and its text data is
 * set from the info. Otherwise a new StickerView is built, placed, configured, added, wired to a
 * StickerEventListener and selected. For a new view, the info's isSticker flag decides placement:
 * non-stickers reuse the saved matrix and are then clamped using half the container size, while
 * stickers are centred in the container.
 */
package app.editimage;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.editor.model.StickerInfo;
import app.editor.model.TextStickerData;
import app.ui.sticker.StickerView;

public final class StickerUpdateObserver<T> implements androidx.lifecycle.Observer {
    public final EditImageActivity activity;

    @Override
    public void onChanged(Object o) {
        kotlin.Pair pair = (kotlin.Pair) o;
        StickerView stickerViewActive;
        // True when the info is not marked as a sticker; it affects only how a newly created view
        // is placed.
        boolean addIfNotExist = !((StickerInfo) pair.getFirst()).isSticker;
        FrameLayout stickerContainer = (FrameLayout) this.activity.findCachedView(R.id.stickerContainer);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stickerContainer, "stickerContainer");
        int childCount = stickerContainer.getChildCount();
        // Stays true unless an existing child matched, in which case no new view is created.
        boolean addNewSticker = true;
        for (int i = 0; i < childCount; ++i) {
            View childAt = stickerContainer.getChildAt(i);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(childAt, "getChildAt(index)");
            if (childAt.getId() == ((StickerInfo) pair.getFirst()).id) {
                stickerViewActive = (StickerView) childAt;
                // Passing the view's own matrix keeps its position, scale and rotation while only
                // the image changes.
                stickerViewActive.setStickerBitmapWithMatrix((Bitmap) pair.getSecond(), stickerViewActive.getStickerMatrix());
                stickerViewActive.setEnabled(true);
                TextStickerData textStickerDataCopy = null;
                TextStickerData textStickerData = ((StickerInfo) pair.getFirst()).textInfo;
                if (textStickerData != null) {
                    textStickerDataCopy = TextStickerData.copy(textStickerData, 0, null, 0.0f, 0, 0, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 0.0f, 0, false, false, 0, null, 2097151);
                }
                // When textInfo is null the copy stays null, which clears any text data on the
                // matched view.
                stickerViewActive.setTextStickerData(textStickerDataCopy);
                childAt.invalidate();
                addNewSticker = false;
            }
        }
        if (addNewSticker) {
            EditImageActivity activity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pair, "pair");
            StickerView stickerView = new StickerView(activity, null);
            if (addIfNotExist) {
                stickerView.setStickerBitmapWithMatrix((Bitmap) pair.getSecond(), ((StickerInfo) pair.getFirst()).saveMatrix);
            } else {
                Bitmap bitmap = (Bitmap) pair.getSecond();
                FrameLayout stickerContainer2 = (FrameLayout) activity.findCachedView(R.id.stickerContainer);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stickerContainer2, "stickerContainer");
                // Centring uses the container's current width and height, so the container needs
                // to be laid out for the sticker to land in the middle.
                int width = stickerContainer2.getWidth();
                FrameLayout stickerContainer3 = (FrameLayout) activity.findCachedView(R.id.stickerContainer);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stickerContainer3, "stickerContainer");
                stickerView.setStickerBitmapCentered(bitmap, true, width, stickerContainer3.getHeight());
            }
            stickerView.setId(((StickerInfo) pair.getFirst()).id);
            stickerView.setEnabled(true);
            stickerView.setTextStickerData(((StickerInfo) pair.getFirst()).textInfo);
            // Opacity comes straight from the info and is applied before the view is added.
            stickerView.setAlphaBitmap(((StickerInfo) pair.getFirst()).opacity);
            ((FrameLayout) activity.findCachedView(R.id.stickerContainer)).addView(stickerView);
            if (addIfNotExist) {
                StickerView stickerView2 = stickerView;
                FrameLayout stickerContainer4 = (FrameLayout) activity.findCachedView(R.id.stickerContainer);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stickerContainer4, "stickerContainer");
                int centerX = stickerContainer4.getWidth() / 2;
                FrameLayout stickerContainer5 = (FrameLayout) activity.findCachedView(R.id.stickerContainer);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stickerContainer5, "stickerContainer");
                // Half the container's width and height are the values passed for clamping; a 1080
                // by 1920 container gives 540 and 960.
                stickerView2.clampTranslateToBounds(centerX, stickerContainer5.getHeight() / 2);
            }
            // The listener is given this same view, so its delete and edit callbacks act on the
            // sticker just created.
            stickerView.setOperationListener(new StickerEventListener(activity, stickerView));
            activity.selectSticker(stickerView);
        }
    }

    public StickerUpdateObserver(EditImageActivity activity) {
        this.activity = activity;
    }
}
