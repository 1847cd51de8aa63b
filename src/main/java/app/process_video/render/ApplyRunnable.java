/*
 * Pushes a render progress value, given as a percentage, into the activity's loading bar and
 * loading label. As a Runnable it is meant to be posted to the thread that owns these views.
 */
package app.process_video.render;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.SeekBarLoadingDialog;
import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class ApplyRunnable implements Runnable {
    public final ProcessVideoActivity activity;
    /**
     * Percentage used twice below: divided for the bar and rounded for the text.
     */
    public final float progress;

    public ApplyRunnable(ProcessVideoActivity processVideoActivity, float f) {
        this.activity = processVideoActivity;
        this.progress = f;
    }

public final void run() {
    SeekBarLoadingDialog seekBarLoadingDialog = (SeekBarLoadingDialog) this.activity.findCachedView(R.id.loadingBar);
        // The bar takes a ratio, so 42.6 becomes 0.426, while the label rounds the same value to
        // "43%".
        seekBarLoadingDialog.setProgressRatio(progress / 100.0f);
        AppCompatTextView appCompatTextView = (AppCompatTextView) this.activity.findCachedView(R.id.txtLoading);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "txtLoading");
        appCompatTextView.setText(activity.getString(R.string.loading) + " " + MathKt.roundToInt(progress) + "%");
    }
}
