/*
 * Seek-bar listener for ImageTrimFragment that keeps the seconds value at least 1 and rewrites the
 * header with it on every change; release does nothing.
 */
package app.editor.ui;

import android.widget.TextView;

import com.lorvevex.photovideomaker.R;
import com.xw.repo.BubbleSeekBar;

public final class TimeSeekBarListener extends BubbleSeekBar.OnProgressChangedListenerAdapter {
    public final ImageTrimFragment fragment;

    @Override
    public void onProgressChanged(BubbleSeekBar progressView, int progressInteger, float progressFloat, boolean fromUserBoolean) {

        // Values below 1 are pushed back to 1 on the bar and in the header, e.g. dragging to 0
        // shows 1 second.
        if (progressInteger < 1) {
            BubbleSeekBar bubbleSeekBar = ImageTrimFragment.getViewFragment(fragment).findViewById(R.id.timeSeekBar);
            bubbleSeekBar.setProgress(1.0F);
            progressInteger = 1;

        }

        TextView txtHeader = ImageTrimFragment.getViewFragment(fragment).findViewById(R.id.titleHeader);
        String formatStr = fragment.getString(R.string.time_seconds_per_picture);
        // Formats with the corrected integer, not progressFloat.
        txtHeader.setText(String.format(formatStr, progressInteger));
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progressInteger, float progressFloat) {
    }

    public TimeSeekBarListener(ImageTrimFragment imageTrimFragment) {
        super();
        this.fragment = imageTrimFragment;
    }
}
