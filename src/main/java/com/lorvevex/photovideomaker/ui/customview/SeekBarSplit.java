/*
 * Draws a scrubbable timeline that marks split ranges. It paints a background line along the
 * vertical middle, a coloured segment for each SplitData entry scaled by maxValue, and a vertical
 * thumb at progressValue. onTouchEvent sends down and move events through updateProgressFromTouch,
 * which clamps the value, notifies the ProgressListener and redraws. Up or cancel reports
 * onProgressStopped. setSplits, setMaxValue and setProgress change the state from code and each
 * invalidates.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvevex.photovideomaker.R;

import app.editor.model.SplitData;
import app.video.editor.ui.view.SplitThumbWidth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class SeekBarSplit extends View {
    /**
     * Length that spans the whole width. It must be nonzero, because every drawn x divides by it.
     * It defaults to 100.
     */
    public float maxValue;
    public ProgressListener progressListener;
    /**
     * Position in maxValue units. Touches clamp it; setProgress does not.
     */
    public float progressValue;
    public HashMap viewCache;
    public final double ratio;
    public final Paint paintBackground = new Paint();
    public final Paint paintThumb = new Paint();
    public final Paint paintSplit = new Paint();
    /**
     * SplitThumbWidth resolves this lazily. The constructor's stroke setup forces it during
     * construction.
     */
    public final Lazy widthThumb$delegate = LazyKt.lazy(new SplitThumbWidth(this));
    /**
     * The view's own copy of the split ranges, replaced as a whole by setSplits.
     */
    public final ArrayList<SplitData> listSplit = new ArrayList<>();

    public SeekBarSplit(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.ratio = 0.7d;
        this.paintBackground.setAntiAlias(true);
        this.paintBackground.setStyle(Paint.Style.FILL);
        this.paintBackground.setColor(0);
        this.paintThumb.setAntiAlias(true);
        this.paintThumb.setStyle(Paint.Style.FILL);
        this.paintThumb.setColor(-65536);
        // The thumb line is stroked at the thumb width.
        this.paintThumb.setStrokeWidth(getWidthThumb());
        this.paintSplit.setAntiAlias(true);
        this.paintSplit.setStyle(Paint.Style.FILL);
        Paint paint = this.paintSplit;
        Resources resources = getResources();
        paint.setStrokeWidth(resources.getDimension(R.dimen.item_effect_height));
        Paint paint2 = this.paintSplit;
        // Only a starting alpha: each segment resets its colour and alpha in onDraw.
        paint2.setAlpha(MathKt.roundToInt(255 * this.ratio));
        this.maxValue = 100.0f;
    }

    private final float getWidthThumb() {
        return ((Number) this.widthThumb$delegate.getValue()).floatValue();
    }

    public final void updateProgressFromTouch(MotionEvent motionEvent) {
        // Example: width 400, maxValue 100 and a touch at x 300 give progress 75. A touch left of
        // the view gives a negative value, and one past the right edge gives more than maxValue;
        // the clamp below fixes both.
        this.progressValue = (this.maxValue * motionEvent.getX()) / getWidth();
        float f = this.progressValue;
        if (f < 0) {
            this.progressValue = 0.0f;
        } else if (f > this.maxValue) {
            this.progressValue = this.maxValue;
        }
        // The listener is called after clamping on every down and move.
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
        // A null result is cached, yet still reads as a miss, so ids that are not present are
        // looked up each time.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            canvas.drawLine(0.0f, getHeight() / 2.0f, getWidth(), getHeight() / 2.0f, this.paintBackground);
        }
        Iterator<SplitData> it2 = this.listSplit.iterator();
        while (it2.hasNext()) {
            SplitData next = it2.next();
            // setColor overwrites the alpha, which is why setAlpha runs next. parseColor throws on
            // a colour string it does not recognise.
            this.paintSplit.setColor(Color.parseColor(next.colorCode));
            // Only the exact string "#00000000" gives alpha 0. Any other code is drawn at the
            // ratio alpha, ignoring its own alpha.
            this.paintSplit.setAlpha(Intrinsics.areEqual(next.colorCode, "#00000000") ? 0 : MathKt.roundToInt(255 * this.ratio));
            if (canvas != null) {
                // Example: a split from 10 to 40 with maxValue 100 and width 400 runs from x 40 to
                // x 160.
                float startTime = (next.startTime / this.maxValue) * getWidth();
                float height = getHeight() / 2.0f;
                float endTime = (next.endTime / this.maxValue) * getWidth();
                float height2 = getHeight() / 2.0f;
                Paint paint = this.paintSplit;
                canvas.drawLine(startTime, height, endTime, height2, paint);
            }
        }
        if (canvas != null) {
            // The thumb travels over the width minus one thumb width, shifted by half a thumb.
            // Example: width 400, thumb 8 and progress 50 of 100 give 0.5 * 392 + 4 = 200.
            float width = ((this.progressValue / this.maxValue) * (getWidth() - getWidthThumb())) + (getWidthThumb() / 2.0f);
            float width2 = ((this.progressValue / this.maxValue) * (getWidth() - getWidthThumb())) + (getWidthThumb() / 2.0f);
            Paint paint2 = this.paintThumb;
            canvas.drawLine(width, 0.0f, width2, getHeight(), paint2);
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        if (motionEvent == null) {
            return false;
        }
        // Masks off the pointer index. 0 is down, 1 up, 2 move and 3 cancel.
        int action = motionEvent.getAction() & 255;
        if (action == 0) {
            updateProgressFromTouch(motionEvent);
            // The parent is null when the view is detached. Otherwise it is told not to intercept,
            // so the drag stays with this view.
            if (getParent() == null) {
                return true;
            }
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        } else if (action == 1 || action == 3) {
            // Up and cancel pass on the stored progress, not the release position.
            ProgressListener progressListener = this.progressListener;
            if (progressListener == null) {
                return true;
            }
            progressListener.onProgressStopped(this.progressValue);
            return true;
        } else if (action != 2) {
            return true;
        } else {
            updateProgressFromTouch(motionEvent);
            return true;
        }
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
     * Stores the value as given, with no clamp and no listener call.
     */
    public final void setProgress(float f) {
        this.progressValue = f;
        invalidate();
    }

    /**
     * Copies references into listSplit, so the caller's later changes to its list are not seen.
     */
    public final void setSplits(ArrayList<SplitData> arrayList) {
        this.listSplit.clear();
        this.listSplit.addAll(arrayList);
        invalidate();
    }

    /**
     * onProgressChanged fires during touch down and move, and onProgressStopped on release or
     * cancel.
     */
    public interface ProgressListener {
        void onProgressChanged(float f);

        void onProgressStopped(float f);
    }
}
