/*
 * Builds its four children in code as one horizontal row, where the seek bar takes the width the
 * icon and the two texts leave. Bar values are the same milliseconds passed to setMaxDuration and
 * setCurrentDuration. SeekBar clamps progress to its max, so a position shows only once a positive
 * max is set. The tracking flag is written by the bar's touch callbacks and read by
 * setCurrentDuration, so incoming positions don't move the bar under the user's finger.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorvevex.photovideomaker.R;

import app.media.TimeFormatter;

/**
 * Player bar under a video: a play/pause state icon, the current time, a seek bar and the total
 * time, all in milliseconds. A position update shows the playing state; showPausedState and reset
 * show the paused one. Dragging the bar reports the percent while it moves and the time when it
 * is let go.
 */
public final class VideoControllerView extends LinearLayout {

    public interface OnChangeListener {
        void onChange(int time);

        void onProgress(float progress);
    }

    private final AppCompatImageView stateIcon;
    private final AppCompatTextView currentText;
    private final SeekBar seekBar;
    private final AppCompatTextView totalText;
    private OnChangeListener listener;
    private boolean tracking;

    public VideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Eight dp in pixels: at density 2.0 it is 16 px, so the icon is a 48 px square.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);

        stateIcon = new AppCompatImageView(context);
        stateIcon.setImageResource(R.drawable.ic_play);
        addView(stateIcon, new LayoutParams(padding * 3, padding * 3));

        currentText = new AppCompatTextView(context);
        currentText.setTextColor(Color.WHITE);
        addView(currentText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        seekBar = new SeekBar(context);
        seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        totalText = new AppCompatTextView(context);
        totalText.setTextColor(Color.WHITE);
        addView(totalText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // setProgress calls from setCurrentDuration and reset arrive with fromUser false,
                // so they never reach the listener.
                if (fromUser) {
                    currentText.setText(TimeFormatter.formatMillisAsClock(progress));
                    // Skipped while max is 0, as right after construction, because no finite
                    // percent exists then.
                    if (listener != null && bar.getMax() > 0) {
                        // For example, a progress of 2500 with a max of 10000 gives 25.0.
                        listener.onProgress(progress * 100f / bar.getMax());
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Cleared before the listener runs, so later positions move the bar again.
                tracking = false;
                if (listener != null) {
                    // Gets the bar's value in milliseconds; with max 0 this is always 0.
                    listener.onChange(bar.getProgress());
                }
            }
        });
        setMaxDuration(0);
        reset();
    }

    public final void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public final void setMaxDuration(int duration) {
        seekBar.setMax(duration);
        totalText.setText(TimeFormatter.formatMillisAsClock(duration));
    }

    /** Shows the position; while the user drags the bar, only the bar's own value is shown. */
    public final void setCurrentDuration(int position) {
        // The pause icon is set on every position, even during a drag; only showPausedState and
        // reset bring back the play icon.
        stateIcon.setImageResource(R.drawable.ic_video_pause);
        if (!tracking) {
            seekBar.setProgress(position);
            currentText.setText(TimeFormatter.formatMillisAsClock(position));
        }
    }

    public final void showPausedState() {
        stateIcon.setImageResource(R.drawable.ic_play);
    }

    public final void reset() {
        // Goes through with fromUser false, so no listener call follows.
        seekBar.setProgress(0);
        currentText.setText(TimeFormatter.formatMillisAsClock(0));
        showPausedState();
    }
}
