/*
 * Shows a playback position on the split screen. It moves the duration seek bar to the given
 * progress and writes "current / total" time text, taking the total from the view model's slide
 * container.
 */
package app.editor.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.SeekBarSplit;

import app.media.TimeFormatter;

public final class SplitProgressRunnable implements Runnable {
    public final SplitFragment fragment;
    public final int progress;

    @Override
    public final void run() {
        int i = this.progress;
        View seekBarView = this.fragment.getViewById(R.id.seekBarDuration);
        // Each view is looked up and null-checked on its own, so a missing seek bar does not stop
        // the text from updating, and the reverse also holds.
        if (seekBarView != null) {
            SeekBarSplit seekBarSplit2 = (SeekBarSplit) seekBarView;
            seekBarSplit2.setProgress(i);
        }

        // For example, progress 1500 with a total of 60000 gives formatMillisDetailed(1500) + " /
        // " + formatMillisDetailed(60000).
        StringBuilder text = new StringBuilder();
        text.append(TimeFormatter.formatMillisDetailed(i))
            .append(" / ")
            .append(TimeFormatter.formatMillisDetailed(this.fragment.getViewModel().getSlideDataContainer().getTotalDuration()));

        View durationView = this.fragment.getViewById(R.id.txtSplitDuration);
        if (durationView != null) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) durationView;
            appCompatTextView.setText(text.toString());
        }
    }

    public SplitProgressRunnable(SplitFragment fragment, int progress) {
        this.fragment = fragment;
        this.progress = progress;
    }
}
