// Stands in for com.xw.repo:bubbleseekbar (BubbleSeekBar 3.x), which is not served here: a plain
// seek bar view with the members the app calls. The bubble and its animations are left out.
// Range, start value, section count and track colours come from the layout's bsb_* attributes
// (declared by the app's res), with the library's defaults when a layout gives none.
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

/**
 * Draws a track whose part left of the thumb takes the second colour, a round thumb, and optional
 * labels at section marks, and maps touch x linearly onto the min..max range. Attributes are
 * looked up by name at runtime, so any attribute the app does not declare falls back to the
 * default. Down and move update progress and report fromUser true, while up or cancel report the
 * final value. setProgress reports fromUser false and stores the value unclamped; only drawing
 * clamps the thumb.
 */
public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    public static abstract class OnProgressChangedListenerAdapter implements OnProgressChangedListener {
        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }

        @Override
        public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }
    }

    public interface CustomSectionTextArray {
        SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array);
    }

    private final float min;
    private final float max;
    private float progress;
    private final int sectionCount;
    private final int trackColor;
    private int secondTrackColor;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SparseArray<String> sectionTextArray;
    private OnProgressChangedListener progressListener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        min = attrFloat(context, attrs, "bsb_min", 0f);
        max = attrFloat(context, attrs, "bsb_max", 100f);
        progress = attrFloat(context, attrs, "bsb_progress", min);
        sectionCount = (int) attrFloat(context, attrs, "bsb_section_count", 10f);
        trackColor = attrColor(context, attrs, "bsb_track_color", Color.LTGRAY);
        secondTrackColor = attrColor(context, attrs, "bsb_second_track_color", Color.BLUE);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private static TypedArray attr(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[] {id});
    }

    private static float attrFloat(Context context, AttributeSet attrs, String name, float defaultValue) {
        TypedArray a = attr(context, attrs, name);
        if (a == null) {
            return defaultValue;
        }
        float value = a.getFloat(0, defaultValue);
        a.recycle();
        return value;
    }

    private static int attrColor(Context context, AttributeSet attrs, String name, int defaultValue) {
        TypedArray a = attr(context, attrs, name);
        if (a == null) {
            return defaultValue;
        }
        int value = a.getColor(0, defaultValue);
        a.recycle();
        return value;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        progressListener = onProgressChangedListener;
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        sectionTextArray = customSectionTextArray.onCustomize(sectionCount, new SparseArray<String>());
        requestLayout();
        invalidate();
    }

    public void setSecondTrackColor(int color) {
        secondTrackColor = color;
        invalidate();
    }

    public void setProgress(float value) {
        progress = value;
        if (progressListener != null) {
            progressListener.onProgressChanged(this, getProgress(), getProgressFloat(), false);
        }
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    // Like the library: the float is given to one decimal place.
    public float getProgressFloat() {
        return BigDecimal.valueOf(progress).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float trackY() {
        return getPaddingTop() + thumbRadius() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius() * 4) + getPaddingTop() + getPaddingBottom();
        if (sectionTextArray != null) {
            height += (int) (paint.getTextSize() * 1.5f);
        }
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        float y = trackY();
        float fraction = max > min ? (Math.min(Math.max(progress, min), max) - min) / (max - min) : 0f;
        float x = left + (right - left) * fraction;
        paint.setStrokeWidth(2 * density);
        paint.setColor(trackColor);
        canvas.drawLine(x, y, right, y, paint);
        paint.setColor(secondTrackColor);
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, thumbRadius(), paint);
        if (sectionTextArray != null && sectionCount > 0) {
            paint.setColor(trackColor);
            for (int i = 0; i <= sectionCount; i++) {
                String text = sectionTextArray.get(i);
                if (text != null) {
                    float sx = left + (right - left) * i / sectionCount;
                    canvas.drawText(text, sx, y + thumbRadius() * 2 + paint.getTextSize(), paint);
                }
            }
        }
    }

    private void seekTo(float touchX) {
        float left = trackLeft();
        float right = trackRight();
        float fraction = right > left ? (touchX - left) / (right - left) : 0f;
        fraction = Math.min(Math.max(fraction, 0f), 1f);
        progress = min + (max - min) * fraction;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                if (progressListener != null) {
                    progressListener.onProgressChanged(this, getProgress(), getProgressFloat(), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (progressListener != null) {
                    progressListener.getProgressOnActionUp(this, getProgress(), getProgressFloat());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
