/*
 * Runnable that applies one captured progress value to the effect screen. It moves the duration
 * seek bar to that value and writes a label of the form "progress / total", where total is the
 * current effect's duration. Both views come from the host's cached view lookup, and each one is
 * skipped when it is absent.
 */
package app.editor.ui;

import androidx.appcompat.widget.AppCompatTextView;

import app.media.TimeFormatter;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.SeekBarEffect;

public final class DurationUpdater implements Runnable {

    @Override
    public final void run() {
        SeekBarEffect seekBarEffect = (SeekBarEffect) this.host.findCachedView(R.id.seekBarDuration);
        if (seekBarEffect != null) {
            seekBarEffect.setProgress(this.progress);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(TimeFormatter.formatDuration(this.progress));
        sb.append(" / ");
        // The total is read when the runnable executes, not when it is built, so it reflects
        // whichever effect is current at that moment.
        sb.append(TimeFormatter.formatDuration(this.host.getEditVideoViewModel().getCurrentEffect().getDuration()));
        AppCompatTextView appCompatTextView = (AppCompatTextView) this.host.findCachedView(R.id.txtEffectDuration);
        if (appCompatTextView != null) {
            appCompatTextView.setText(sb.toString());
        }
    }

    public DurationUpdater(EffectFragment effectFragment, int i) {
        this.host = effectFragment;
        this.progress = i;
    }

    public final EffectFragment host;
    public final int progress;
}
