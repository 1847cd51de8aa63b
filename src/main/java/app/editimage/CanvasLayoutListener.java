/*
 * One-shot global layout listener. Once the target view has a nonzero measured size, it resizes
 * the image constraint layout to match its constraints, capped at the activity's free space
 * height. It then refits the cropper image, re-limits the translation of every sticker to the new
 * bounds, and hides the progress bar unless a save is still in progress.
 */
package app.editimage;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.collage.CropperView;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.ui.sticker.StickerView;

public final class CanvasLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View targetView;
    public final EditImageActivity activity;
    public final ConstraintLayout.LayoutParams layoutParams;

    public CanvasLayoutListener(View view, EditImageActivity editImageActivity, ConstraintLayout.LayoutParams layoutParams) {
        this.targetView = view;
        this.activity = editImageActivity;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onGlobalLayout() {
        View view = this.targetView;
        // Layout passes that report zero width or zero height are ignored, and the listener stays
        // registered until a real size arrives.
        if (view.getMeasuredHeight() > 0 && view.getMeasuredWidth() > 0) {
            // Removed first so the layout changes below, which cause another layout pass, cannot
            // run this method again.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            ConstraintLayout.LayoutParams params = this.layoutParams;
            // In ConstraintLayout a width and height of 0 mean match constraints, so the view
            // takes its size from its constraints and matchConstraintMaxHeight caps the height.
            params.width = 0;
            params.height = 0;
            params.matchConstraintMaxHeight = this.activity.getSpaceHeight();
            ConstraintLayout constraintImage = (ConstraintLayout) this.activity.findCachedView(R.id.constraint_image);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintImage, "constraint_image");
            constraintImage.setLayoutParams(this.layoutParams);
            view.invalidate();
            ((CropperView) this.activity.findCachedView(R.id.imgEditor)).fitImageToView();
            FrameLayout frameLayout = (FrameLayout) this.activity.findCachedView(R.id.stickerContainer);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout, "stickerContainer");
            int childCount = frameLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = frameLayout.getChildAt(i);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(childAt, "getChildAt(index)");
                // Children of the container that are not StickerViews are skipped.
                if (childAt instanceof StickerView) {
                    ((StickerView) childAt).limitTranslation();
                }
            }
            // While a blur is pending, the progress bar is left showing for the blur path to
            // finish.
            if (!this.activity.isSaving) {
                this.activity.hideProgressBar();
            }
        }
    }
}
