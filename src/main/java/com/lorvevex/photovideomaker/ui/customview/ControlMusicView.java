/*
 * toX maps values in 0..maxValue onto x positions inset by half a thumb at each end, and toValue
 * maps x back. onDraw paints the track, the selected range, both thumbs and the position line from
 * the current fields. onTouchEvent moves a thumb. The setters only store a value and redraw;
 * nothing clamps currentMin, currentMax or current when they are set, only dragging does. Every
 * drag step runs move and then report, which tells both kinds of listener, so the two
 * setOnValueChangeListener overloads can be used together.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;


import com.lorvevex.photovideomaker.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import unnamed.ControlMusicDimensionProvider;

/**
 * Range slider of the music trimmer: over a track of maxValue (ms) two thumbs set the start and
 * the end, kept at least gap apart, and a line marks the playback position. Dragging a thumb
 * reports the range while it moves and once more when it is let go.
 */
public final class ControlMusicView extends View {

    /** onRangeChanging while a thumb moves, onRangeChanged when it is let go. */
    public interface OnRangeChangeListener {
        void onRangeChanged(float min, float max);

        void onRangeChanging(float min, float max);
    }

    /**
     * Thumb width and control height are resolved lazily through ControlMusicDimensionProvider,
     * with selector 0 for the width and 1 for the height.
     */
    private final Lazy<Float> thumbWidth = LazyKt.lazy(new ControlMusicDimensionProvider(0, this));
    private final Lazy<Float> controlHeight = LazyKt.lazy(new ControlMusicDimensionProvider(1, this));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxValue;
    private float currentMin;
    private float currentMax;
    private float current;
    private float gap;
    // 0 while no thumb is held, 1 for the start thumb, 2 for the end thumb
    private int dragging;
    private OnRangeChangeListener rangeListener;
    private Function3<? super Long, ? super Long, ? super Boolean, Unit> valueListener;

    public ControlMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxValue(Number value) {
        maxValue = value.floatValue();
        invalidate();
    }

    public void setCurrentMinValue(Number value) {
        currentMin = value.floatValue();
        invalidate();
    }

    public void setCurrentMaxValue(Number value) {
        currentMax = value.floatValue();
        invalidate();
    }

    public void setCurrentValue(Number value) {
        current = value.floatValue();
        invalidate();
    }

    public void setGap(Number value) {
        // The gap is only read while dragging, so this setter does not redraw.
        gap = value.floatValue();
    }

    public void setOnValueChangeListener(OnRangeChangeListener listener) {
        rangeListener = listener;
    }

    /** The listener gets the start, the end and whether the thumb was let go. */
    public void setOnValueChangeListener(Function3<? super Long, ? super Long, ? super Boolean, Unit> listener) {
        valueListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is whatever the parent offers. The height asks for controlHeight rounded to
        // whole pixels, within the parent's limits.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(controlHeight.getValue()), heightMeasureSpec));
    }

    private float toX(float value) {
        float half = thumbWidth.getValue() / 2;
        // Example: thumb 20, width 220, maxValue 60000; the value 30000 maps to 10 + 0.5 × 200 =
        // 110. While maxValue is 0 or less, every value sits at the left end, which avoids a
        // division by zero.
        return maxValue <= 0 ? half : half + value / maxValue * (getWidth() - 2 * half);
    }

    private float toValue(float x) {
        float half = thumbWidth.getValue() / 2;
        float width = getWidth() - 2 * half;
        // Clamped to 0..maxValue, so a touch past either end gives 0 or maxValue. When the view is
        // no wider than a thumb, the result is 0.
        return width <= 0 ? 0 : Math.max(0, Math.min(maxValue, (x - half) / width * maxValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = thumbWidth.getValue() / 2;
        float middle = getHeight() / 2f;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.musicTrack));
        // The track is a 4 px band across the middle and the range is an 8 px band. Each thumb is
        // a full-height bar, one thumb wide, centred on its value.
        canvas.drawRect(half, middle - 2, getWidth() - half, middle + 2, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.musicRange));
        canvas.drawRect(toX(currentMin), middle - 4, toX(currentMax), middle + 4, paint);
        canvas.drawRect(toX(currentMin) - half, 0, toX(currentMin) + half, getHeight(), paint);
        canvas.drawRect(toX(currentMax) - half, 0, toX(currentMax) + half, getHeight(), paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.musicPosition));
        canvas.drawRect(toX(current) - 1.5f, 0, toX(current) + 1.5f, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Takes the nearer thumb, and a tie goes to the start thumb. Example: range
                // 10000..20000, touch at 16000; the distances are 6000 and 4000, so the end thumb
                // is taken. The down event itself moves nothing.
                dragging = Math.abs(value - currentMin) <= Math.abs(value - currentMax) ? 1 : 2;
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(value);
                report(false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both end the drag with a final done report, so a cancelled gesture
                // counts as a release.
                move(value);
                report(true);
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float value) {
        if (dragging == 1) {
            // The start stays within 0..currentMax − gap. Example: end 20000, gap 3000, drag to
            // 19000; the start becomes 17000.
            currentMin = Math.max(0, Math.min(value, currentMax - gap));
        } else if (dragging == 2) {
            // The end stays within currentMin + gap..maxValue.
            currentMax = Math.min(maxValue, Math.max(value, currentMin + gap));
        }
        invalidate();
    }

    private void report(boolean done) {
        if (rangeListener != null) {
            if (done) {
                rangeListener.onRangeChanged(currentMin, currentMax);
            } else {
                rangeListener.onRangeChanging(currentMin, currentMax);
            }
        }
        if (valueListener != null) {
            // Values are cut to whole units for this listener, e.g. 12345.9 becomes 12345.
            valueListener.invoke((long) currentMin, (long) currentMax, done);
        }
    }
}
