/*
 * From the top offset down, draws dimmed areas outside minProgress..maxProgress and a pink frame
 * round the kept part. It also draws a white position line and two thumb circles on the frame's
 * top edge, the selected one full size and the other at 80%. toX and toValue convert between
 * values and x, keeping one thumb radius clear at each end. onTouchEvent picks the nearer thumb
 * and moves it through moveThumb. The listener hears onSeekStart, then onSeekMove for each move,
 * then onSeekStop and onSeekEnd on release.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.TimelineDimensionProvider;

/**
 * Range bar over the video's frame strip in the trim tool: two thumbs mark the start and end kept
 * (at least gap apart), a line marks the playing position. Values are in the units of maxValue
 * (milliseconds of the clip).
 */
public final class TrimVideoTimeline extends View {

    public interface OnTrimSeekListener {
        void onSeekStart(float start);

        void onSeekMove(float start, float end);

        void onSeekStop(float start, float end);

        void onSeekEnd(float start);
    }

    public HashMap _$_findViewCache;
    /**
     * TimelineDimensionProvider supplies the radius with selector 0 and the top offset with
     * selector 1, each resolved once and cast to Float when read.
     */
    public final Lazy thumbRadius = LazyKt.lazy(new TimelineDimensionProvider(0, this));
    public final Lazy topOffset = LazyKt.lazy(new TimelineDimensionProvider(1, this));
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Playing position. */
    public float currentProgress;
    /** Where the last seek put the playing position. */
    public float timePositionPercent;
    /** The thumb being dragged: 0 start, 1 end. */
    public float selectedThumb;
    public int type;
    public float maxValue = 100f;
    public float minProgress;
    public float maxProgress = 100f;
    public float gap;
    public OnTrimSeekListener listener;

    public TrimVideoTimeline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final float getMinProgress() {
        return minProgress;
    }

    public final float getMaxProgress() {
        return maxProgress;
    }

    public final float getCurrentProgress() {
        return currentProgress;
    }

    public final void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public final void setCurrentMinValue(float value) {
        minProgress = value;
        invalidate();
    }

    public final void setCurrentMaxValue(float value) {
        maxProgress = value;
        invalidate();
    }

    public final void setGap(float gap) {
        // The gap is only read while dragging, so this setter does not redraw.
        this.gap = gap;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setOnValueChangeListener(OnTrimSeekListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return (Float) thumbRadius.getValue();
    }

    private float toX(float value) {
        // Example: radius 15, width 330, maxValue 10000; the value 5000 maps to 15 + 0.5 × 300 =
        // 165.
        return radius() + value / maxValue * (getWidth() - 2 * radius());
    }

    private float toValue(float x) {
        // Clamped to 0..maxValue, so a touch outside the track snaps to an end.
        float value = (x - radius()) / (getWidth() - 2 * radius()) * maxValue;
        return Math.max(0f, Math.min(value, maxValue));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float top = (Float) topOffset.getValue();
        float bottom = getHeight();
        float start = toX(minProgress);
        float end = toX(maxProgress);
        // The parts that are cut away are dimmed.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, top, start, bottom, paint);
        canvas.drawRect(end, top, getWidth(), bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The frame's stroke is a third of the thumb radius.
        paint.setStrokeWidth(radius() / 3);
        paint.setColor(0xFFFF4081);
        canvas.drawRect(start, top, end, bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawLine(toX(currentProgress), 0, toX(currentProgress), bottom, paint);
        // selectedThumb keeps its value after release, so the last dragged thumb stays full size.
        // It starts at 0, the start thumb.
        canvas.drawCircle(start, top, selectedThumb == 0f ? radius() : radius() * 0.8f, paint);
        canvas.drawCircle(end, top, selectedThumb == 1f ? radius() : radius() * 0.8f, paint);
    }

    /** A touch takes the nearer thumb and drags it, keeping the two at least gap apart. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        // getAction is compared unmasked, so a second finger's pointer actions match no case and
        // go to View's default handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Takes the nearer thumb in value units, and a tie goes to the start; e.g. range
                // 2000..8000, touch at 6000 takes the end thumb.
                selectedThumb = Math.abs(value - minProgress) <= Math.abs(value - maxProgress) ? 0f : 1f;
                if (listener != null) {
                    // The listener gets the start as it was before the thumb jumps to the touch.
                    listener.onSeekStart(minProgress);
                }
                // The chosen thumb jumps to the touch at once, but no onSeekMove is sent for the
                // down.
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                if (listener != null) {
                    listener.onSeekMove(minProgress, maxProgress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onSeekStop(minProgress, maxProgress);
                    // Release sends both calls: onSeekStop with the range and onSeekEnd with the
                    // start.
                    listener.onSeekEnd(minProgress);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveThumb(float value) {
        if (selectedThumb == 0f) {
            // The start stays at or below maxProgress − gap. Example: end 8000, gap 1000, touch at
            // 7500; the start becomes 7000.
            minProgress = Math.min(value, maxProgress - gap);
            // The 0 floor is applied after the gap limit, so it wins when maxProgress is less than
            // gap.
            minProgress = Math.max(minProgress, 0f);
        } else {
            maxProgress = Math.max(value, minProgress + gap);
            // The end stays at or above minProgress + gap, and the maxValue ceiling is applied
            // last, so it wins near the end of the clip.
            maxProgress = Math.min(maxProgress, maxValue);
        }
        invalidate();
    }
}
