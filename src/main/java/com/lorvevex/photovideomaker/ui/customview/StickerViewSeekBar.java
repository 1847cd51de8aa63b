/*
 * toX and toValue map 0..maxValue onto the width less one thumb. onDraw paints the range band and
 * two white thumbs, and onTouchEvent moves the nearer thumb. The single listener field takes three
 * shapes. OnRangeChangeListener and OnSeekChangeListener turn the release call onValueChanged into
 * their own stop method, and notifyMoving picks their moving method by type. A plain
 * OnValueChangeListener hears onValueChanged both while moving and on release. The public fields
 * can be written directly, but only the setters redraw.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvevex.photovideomaker.R;

/**
 * A range bar over 0..maxValue with a start and an end thumb: the time a sticker (or a song)
 * covers. Dragging a thumb reports the range while it moves and once more when it is let go.
 */
public final class StickerViewSeekBar extends View {

    /** Told the range {start, end} when a thumb is let go, and while it moves for plain listeners. */
    public interface OnValueChangeListener {
        void onValueChanged(float[] range);
    }

    public interface OnRangeChangeListener extends OnValueChangeListener {
        void onRangeChanged(float start, float end);

        void onRangeChanging(float start, float end);

        @Override
        default void onValueChanged(float[] range) {
            onRangeChanged(range[0], range[1]);
        }
    }

    public interface OnSeekChangeListener extends OnValueChangeListener {
        void onSeekMove(float start, float end);

        void onSeekStop(float start, float end);

        @Override
        default void onValueChanged(float[] range) {
            onSeekStop(range[0], range[1]);
        }
    }

    /**
     * By default the whole 0..100 range is selected.
     */
    public float maxValue = 100f;
    public float currentMinValue;
    public float currentMaxValue = 100f;
    public OnValueChangeListener onValueChangeListener;
    private final Paint rangePaint = new Paint();
    private final Paint thumbPaint = new Paint();
    /**
     * Read once from the dimension resource in the constructor.
     */
    private final float thumbWidth;
    // 0 = none, 1 = start thumb, 2 = end thumb
    private int draggedThumb;

    public StickerViewSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        thumbWidth = getResources().getDimension(R.dimen.width_thumb_seek_bar);
        rangePaint.setColor(ContextCompat.getColor(context, R.color.pinkColor));
        // Alpha 110 of 255 makes the band translucent over what lies below.
        rangePaint.setAlpha(110);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setAntiAlias(true);
    }

    public final void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public final void setCurrentMinValue(float value) {
        this.currentMinValue = value;
        invalidate();
    }

    public final void setCurrentMaxValue(float value) {
        this.currentMaxValue = value;
        invalidate();
    }

    public final void setOnValueChangeListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    private float toX(float value) {
        float track = getWidth() - thumbWidth;
        // Example: width 520, thumb 20, maxValue 100; the value 50 maps to 0.5 × 500 + 10 = 260.
        return maxValue <= 0 ? thumbWidth / 2 : (value / maxValue) * track + thumbWidth / 2;
    }

    private float toValue(float x) {
        float track = getWidth() - thumbWidth;
        // Clamped to 0..maxValue, so a touch past either end snaps to that end.
        float value = track <= 0 ? 0 : ((x - thumbWidth / 2) / track) * maxValue;
        return Math.max(0, Math.min(maxValue, value));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = toX(currentMinValue);
        float end = toX(currentMaxValue);
        // The band is drawn first so the thumbs cover its ends.
        canvas.drawRect(start, 0, end, getHeight(), rangePaint);
        canvas.drawRect(start - thumbWidth / 2, 0, start + thumbWidth / 2, getHeight(), thumbPaint);
        canvas.drawRect(end - thumbWidth / 2, 0, end + thumbWidth / 2, getHeight(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar does not consume touches, so they go on to the parent.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nearness is measured in pixels. A tie goes to the start thumb, so when both
                // thumbs sit on one spot the start is taken and can only move left.
                draggedThumb = Math.abs(event.getX() - toX(currentMinValue)) <= Math.abs(event.getX() - toX(currentMaxValue)) ? 1 : 2;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float value = toValue(event.getX());
                if (draggedThumb == 1) {
                    // The thumbs may meet but never cross; no minimum gap is kept.
                    currentMinValue = Math.min(value, currentMaxValue);
                } else {
                    currentMaxValue = Math.max(value, currentMinValue);
                }
                invalidate();
                notifyMoving();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release reports the final range even when nothing moved, e.g. after a plain tap.
                draggedThumb = 0;
                if (onValueChangeListener != null) {
                    onValueChangeListener.onValueChanged(new float[]{currentMinValue, currentMaxValue});
                }
                return true;
            default:
                // Other actions, such as a second finger, are consumed and change nothing.
                return true;
        }
    }

    private void notifyMoving() {
        OnValueChangeListener listener = onValueChangeListener;
        // Seek listeners are checked first, so an object that implements both interfaces gets only
        // onSeekMove.
        if (listener instanceof OnSeekChangeListener) {
            ((OnSeekChangeListener) listener).onSeekMove(currentMinValue, currentMaxValue);
        } else if (listener instanceof OnRangeChangeListener) {
            ((OnRangeChangeListener) listener).onRangeChanging(currentMinValue, currentMaxValue);
        } else if (listener != null) {
            listener.onValueChanged(new float[]{currentMinValue, currentMaxValue});
        }
    }
}
