/*
 * Draws a horizontal timeline bar that the user can scrub. It paints a background line across the
 * vertical middle, one coloured segment for each EffectData entry placed by its start and end time
 * relative to maxValue, and a vertical thumb line at progressValue. Touches pass from onTouchEvent
 * to updateProgressFromTouch, which clamps the progress, tells the ProgressListener and redraws.
 * Lifting or cancelling the touch reports onProgressStopped. setEffects, setMaxValue and
 * setProgress replace state from outside, and each asks for a redraw.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvevex.photovideomaker.R;

import app.editor.model.EffectData;
import app.video.editor.ui.view.EffectThumbWidth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class SeekBarEffect extends View {
    /**
     * Time length that maps to the full width. Every drawn position divides by it, so it must be
     * nonzero for the coordinates to be finite. It starts at 100.
     */
    public float maxValue;
    public ProgressListener progressListener;
    /**
     * Current position in the same units as maxValue. Touch input keeps it between 0 and maxValue,
     * but setProgress stores whatever it is given.
     */
    public float progressValue;
    public HashMap viewCache;
    /**
     * Opacity fraction for effect segments: 0.7, which gives roughly 70 percent alpha.
     */
    public final double ratio;
    public final Paint paintBackground = new Paint();
    public final Paint paintThumb = new Paint();
    public final Paint paintEffect = new Paint();
    /**
     * EffectThumbWidth computes the thumb width lazily on first read. The constructor reads it, so
     * it is resolved during construction.
     */
    public final Lazy widthThumb$delegate = LazyKt.lazy(new EffectThumbWidth(this));
    /**
     * Segments that onDraw paints. This view owns the list, and setEffects refills it.
     */
    public final ArrayList<EffectData> listEffect = new ArrayList<>();

    public SeekBarEffect(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.ratio = 0.7d;
        this.paintBackground.setAntiAlias(true);
        this.paintBackground.setStyle(Paint.Style.FILL);
        this.paintBackground.setColor(0);
        this.paintThumb.setAntiAlias(true);
        this.paintThumb.setStyle(Paint.Style.FILL);
        this.paintThumb.setColor(-65536);
        // The stroke width equals the thumb width, so the vertical thumb line is drawn as thick as
        // that lazily computed value.
        this.paintThumb.setStrokeWidth(getWidthThumb());
        this.paintEffect.setAntiAlias(true);
        this.paintEffect.setStyle(Paint.Style.FILL);
        Paint paint = this.paintEffect;
        Resources resources = getResources();
        paint.setStrokeWidth(resources.getDimension(R.dimen.item_effect_height));
        Paint paint2 = this.paintEffect;
        // Initial alpha only: onDraw sets the colour and alpha again for every segment.
        paint2.setAlpha(MathKt.roundToInt(255 * this.ratio));
        this.maxValue = 100.0f;
    }

    private final float getWidthThumb() {
        return ((Number) this.widthThumb$delegate.getValue()).floatValue();
    }

    public final void updateProgressFromTouch(MotionEvent motionEvent) {
        // Maps the touch x to progress linearly over the full view width. For example, with width
        // 500, maxValue 100 and a touch 125 px right of the view's left edge, progress becomes 25.
        // It is then clamped to the range 0 to maxValue.
        this.progressValue = (this.maxValue * motionEvent.getX()) / getWidth();
        float f = this.progressValue;
        if (f < 0) {
            this.progressValue = 0.0f;
        } else if (f > this.maxValue) {
            this.progressValue = this.maxValue;
        }
        // The listener hears every down and move after clamping, so it never receives a value
        // outside 0 to maxValue.
        ProgressListener progressListener = this.progressListener;
        if (progressListener != null) {
            progressListener.onProgressChanged(this.progressValue);
        }
        invalidate();
    }

    // Caches findViewById results by view id.
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A missing id is stored as null, but the null lookup counts as a miss, so absent ids are
        // searched again on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        // The canvas is checked for null at each drawing step. When it is null nothing is drawn,
        // but the loop still updates paintEffect.
        if (canvas != null) {
            canvas.drawLine(0.0f, getHeight() / 2.0f, getWidth(), getHeight() / 2.0f, this.paintBackground);
        }
        Iterator<EffectData> it2 = this.listEffect.iterator();
        while (it2.hasNext()) {
            EffectData next = it2.next();
            // setColor also replaces the alpha, so setAlpha must come after it. Color.parseColor
            // throws for a colorCode it cannot parse.
            this.paintEffect.setColor(Color.parseColor(next.colorCode));
            // An entry whose colorCode is exactly "#00000000" stays invisible. Every other colour
            // is drawn at the fixed ratio alpha, whatever alpha its own code holds.
            this.paintEffect.setAlpha(Intrinsics.areEqual(next.colorCode, "#00000000") ? 0 : MathKt.roundToInt(255 * this.ratio));
            if (canvas != null) {
                // Example: startTime 20, endTime 50, maxValue 100 and width 500 give a segment
                // from x 100 to x 250 along the middle line.
                float startTime = (next.startTime / this.maxValue) * getWidth();
                float height = getHeight() / 2.0f;
                float endTime = (next.endTime / this.maxValue) * getWidth();
                float height2 = getHeight() / 2.0f;
                Paint paint = this.paintEffect;
                canvas.drawLine(startTime, height, endTime, height2, paint);
            }
        }
        if (canvas != null) {
            // The thumb x is inset by half the thumb width at each end, so the thick line stays
            // inside the view. Example: width 500, thumb 10 and progress 25 of 100 give 0.25 * 490
            // + 5 = 127.5. Both endpoints share this x.
            float width = ((this.progressValue / this.maxValue) * (getWidth() - getWidthThumb())) + (getWidthThumb() / 2.0f);
            float width2 = ((this.progressValue / this.maxValue) * (getWidth() - getWidthThumb())) + (getWidthThumb() / 2.0f);
            Paint paint2 = this.paintThumb;
            canvas.drawLine(width, 0.0f, width2, getHeight(), paint2);
        }
    }

    @Override // android.view.View
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        if (motionEvent == null) {
            return false;
        }
        // Masking drops the pointer index bits. 0, 1, 2 and 3 are ACTION_DOWN, ACTION_UP,
        // ACTION_MOVE and ACTION_CANCEL.
        int action = motionEvent.getAction() & 255;
        if (action == 0) {
            updateProgressFromTouch(motionEvent);
            if (getParent() != null) {
                // Disallowing intercept stops a scrolling parent from taking over the drag.
                // Returning true on down is what delivers the later move and up events.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        } else if (action == 1 || action == 3) {
            ProgressListener progressListener = this.progressListener;
            if (progressListener != null) {
                progressListener.onProgressStopped(this.progressValue);
                return true;
            }
            return true;
        } else if (action != 2) {
            return true;
        } else {
            updateProgressFromTouch(motionEvent);
            return true;
        }
    }

    /**
     * Copies the references into the view's own list, so later changes to the caller's list do not
     * show until setEffects is called again.
     */
    public final void setEffects(ArrayList<EffectData> arrayList) {
        this.listEffect.clear();
        this.listEffect.addAll(arrayList);
        invalidate();
    }

    public final void setMaxValue(float f) {
        this.maxValue = f;
        invalidate();
    }

    /** The same, for a length given in whole milliseconds. */
    public final void setMaxValue(int max) {
        setMaxValue((float) max);
    }

    /**
     * Unlike touch input, this neither clamps nor calls the listener, so positions set from code
     * are not reported back.
     */
    public final void setProgress(float f) {
        this.progressValue = f;
        invalidate();
    }

    /**
     * onProgressChanged fires on each touch down or move, and onProgressStopped on up or cancel.
     * Both pass the progress in maxValue units.
     */
    public interface ProgressListener {
        void onProgressChanged(float f);

        void onProgressStopped(float f);
    }
}
