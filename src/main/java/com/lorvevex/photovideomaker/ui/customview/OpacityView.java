/*
 * Draws only the thumb outline, a white 2 dp stroke. progress sets the thumb's left edge along the
 * view's width minus one thumb. Every touch event recomputes progress from the finger's x, redraws
 * and tells onProgressChange.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.sticker.OpacityThumbWidth;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Opacity slider laid over a colour gradient: a thumb the user drags along the width. progress
 * runs from 0 at the left to 1 at the right; the listener hears it while dragging and on release.
 */
public class OpacityView extends View {

    public interface OnOpacityChangeListener {
        void onOpacityChanged(float progress);

        void onOpacityChanging(float progress);
    }

    public OnOpacityChangeListener onProgressChange;
    private float progress;
    private final Lazy<Float> thumbWidth = LazyKt.lazy(new OpacityThumbWidth(this));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OpacityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgress(float progress) {
        // Out-of-range input is clamped, so progress is always between 0 and 1.
        this.progress = Math.min(Math.max(progress, 0f), 1f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = thumbWidth.getValue();
        // Example: width 300, thumb 20, progress 0.5; left is 140 and the thumb spans 140..160. At
        // progress 0 and 1 the thumb stays fully inside the view.
        float left = (getWidth() - width) * progress;
        canvas.drawRect(left, 0, left + width, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = thumbWidth.getValue();
        float track = getWidth() - width;
        // The finger is taken as the thumb's centre; with the sizes above, x 150 gives (150 − 10)
        // / 280 = 0.5. Every action moves the thumb, the down included.
        setProgress(track > 0 ? (event.getX() - width / 2) / track : 0f);
        if (onProgressChange != null) {
            // Only ACTION_UP reports a final value; a cancelled gesture ends with an
            // onOpacityChanging call.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                onProgressChange.onOpacityChanged(progress);
            } else {
                onProgressChange.onOpacityChanging(progress);
            }
        }
        // Consuming every event keeps the move and up events coming to this view.
        return true;
    }
}
