/*
 * The view's own click listener starts a 300 ms ValueAnimator from 0 to 1, handing it to
 * RippleSizeUpdateListener and RippleAnimationListener together with this view. While animating is
 * true, onDraw paints a translucent white circle of radius rippleSize at the centre. maxRippleSize
 * is kept at half the longer side.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.sticker.RippleAnimationListener;
import app.ui.sticker.RippleSizeUpdateListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A text button that answers a tap with a ripple growing from its centre; the click action runs
 * when the ripple ends. Taps during a ripple are ignored.
 */
public class RippleTextView extends AppCompatTextView {
    public boolean animating;
    public int rippleSize;
    public float maxRippleSize;
    private Function0<Unit> onClick;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x55FFFFFF);
        // Setting another OnClickListener on this view replaces this one and its ripple; the tap
        // action is given through setClick.
        setOnClickListener(v -> {
            // animating is the guard: taps do nothing until it is cleared, so at most one animator
            // is started at a time.
            if (animating) {
                return;
            }
            animating = true;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(300);
            animator.addUpdateListener(new RippleSizeUpdateListener(this));
            animator.addListener(new RippleAnimationListener(this));
            animator.start();
        });
    }

    public Function0<Unit> getOnClick() {
        return onClick;
    }

    public void setClick(Function0<Unit> onClick) {
        this.onClick = onClick;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 200 × 60 view gives 100. The value is recomputed on every size change.
        maxRippleSize = Math.max(w, h) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            // rippleSize is an int, so the circle grows in whole pixels.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, rippleSize, paint);
        }
    }
}
