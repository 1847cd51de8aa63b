/*
 * A Runnable for the main thread that brings the effect tool's bar and time label in line with one
 * playback position.
 */
package app.editor.ui;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.SeekBarEffect;

import app.media.TimeFormatter;

/**
 * Moves the effect tool's bar to the playback position and shows "position / length".
 */
public final class SelectionRunnable implements Runnable {
    public final EffectFragment host;
    public final int position;

    public SelectionRunnable(EffectFragment host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void run() {
        // Each view is looked up and null-checked on its own, so a missing bar does not stop the
        // label from updating.
        SeekBarEffect seekBarEffect = (SeekBarEffect) host.findCachedView(R.id.seekBarDuration);
        if (seekBarEffect != null) {
            seekBarEffect.setProgress(position);
        }
        AppCompatTextView durationText = (AppCompatTextView) host.findCachedView(R.id.txtEffectDuration);
        if (durationText != null) {
            // Both parts use formatMillisDetailed. The total is read from the slide data container
            // on every run, so a changed slideshow length shows at once.
            durationText.setText(TimeFormatter.formatMillisDetailed(position) + " / "
                    + TimeFormatter.formatMillisDetailed(host.getViewModel().getSlideDataContainer().getTotalDuration()));
        }
    }
}
