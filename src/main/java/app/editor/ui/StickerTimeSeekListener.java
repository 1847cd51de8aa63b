/*
 * Seek listener for a sticker's start and end times in the video editor. Dragging updates only the
 * start and end labels. Stopping updates the labels, stores the new timing on the sticker through
 * the EditVideoViewModel, refreshes the preview, and then seeks it to the new start.
 */
package app.editor.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.editor.model.StickerInfo;
import kotlin.math.MathKt;
import app.media.TimeFormatter;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.StickerViewSeekBar;

public final class StickerTimeSeekListener implements StickerViewSeekBar.OnSeekChangeListener {
    public StickerTimeSeekListener(View view, StickerFragment2 fragment, StickerInfo sticker) {
        this.view = view;
        this.fragment = fragment;
        this.sticker = sticker;
    }

    @Override
    public void onSeekMove(float start, float end) {
        AppCompatTextView tvStickerStart = view.findViewById(R.id.tv_sticker_start);
        // Start is rounded twice: first to a whole number, then again after dividing by 1000. For
        // example, a start of 2499.6 becomes 2500, then 2.5, then 3, whereas an end of 2499.6
        // becomes 2.4996 and then 2.
        tvStickerStart.setText(TimeFormatter.formatSecondsAsClock(MathKt.roundToInt(MathKt.roundToInt(start) / 1000f)));
        AppCompatTextView tvStickerEnd = view.findViewById(R.id.tv_sticker_end);
        tvStickerEnd.setText(TimeFormatter.formatSecondsAsClock(MathKt.roundToInt(end / 1000f)));
    }

    @Override
    public void onSeekStop(float start, float end) {
        AppCompatTextView tvStickerStart = view.findViewById(R.id.tv_sticker_start);
        tvStickerStart.setText(TimeFormatter.formatSecondsAsClock(MathKt.roundToInt(MathKt.roundToInt(start) / 1000f)));
        AppCompatTextView tvStickerEnd = view.findViewById(R.id.tv_sticker_end);
        tvStickerEnd.setText(TimeFormatter.formatSecondsAsClock(MathKt.roundToInt(end / 1000f)));
        // Start is truncated to a long, while end is passed through as a float.
        fragment.getEditVideoViewModel().updateStickerTiming(sticker, (long) start, end);
        fragment.getEditVideoViewModel().refreshPreview();
        // The seek comes last, after the timing is stored and the preview has been refreshed.
        fragment.getEditVideoViewModel().seekPreview((int) start);
    }

    public final StickerFragment2 fragment;
    public final View view;
    public final StickerInfo sticker;
}
