/*
 * Runs on the UI thread to turn one decoded frame into a center-cropped image view and append it
 * to the backgroundThumb row of TrimVideoFragment. BitmapReadyHandler posts one task per bitmap,
 * so the thumbnails appear in the order they were posted.
 */
package app.editor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvevex.photovideomaker.R;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailAddTask implements Runnable {
    public final app.editor.ui.BitmapReadyHandler owner;
    public final Bitmap bitmap;

    @Override
    public final void run() {

        // A null bitmap, or a fragment without a context, adds nothing.
        if (this.bitmap != null) {
            int defaultValue = TrimVideoFragment.DEFAULT_VALUE;
            if (this.owner.backgroundFragment.getContext() != null) {
                Context context = this.owner.backgroundFragment.getContext();
                Intrinsics.checkNotNull(context);
                AppCompatImageView timelineView = new AppCompatImageView(context, null);
                // Each thumbnail is a tenth of the timeline width, so ten of them fill it; for a
                // 1080-pixel timeline each one is 108 pixels wide.
                int thumbnailWidth = ((Number) this.owner.backgroundFragment.timelineWidth.getValue()).intValue() / 10;
                // -1 is MATCH_PARENT, so the thumbnail takes the full height of the row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbnailWidth, -1);
                timelineView.setImageBitmap(this.bitmap);
                timelineView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                timelineView.setLayoutParams(params);
                if (this.owner.backgroundFragment.viewFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                    throw null;
                }
                LinearLayout backgroundLayout = this.owner.backgroundFragment.viewFragment.findViewById(R.id.backgroundThumb);
                backgroundLayout.addView(timelineView);
            }
        }
    }

    public ThumbnailAddTask(app.editor.ui.BitmapReadyHandler owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }
}
