/*
 * Draws a stroked rectangle over the image, after the image so it stays on top, while highlighted
 * is true. setIcon sets both the image and the border colour. highlighted is a plain field, so a
 * redraw must be requested after changing it.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.sticker.EffectBorderMargin;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The icon of an effect or split tile; while the tile is held down (highlighted) a border in the
 * tile's colour is drawn round it.
 */
public final class EffectBorderView extends AppCompatImageView {
    public boolean highlighted;
    public final Paint borderPaint = new Paint();
    /**
     * EffectBorderMargin supplies the margin, computed once on first use.
     */
    public final Lazy margin$delegate = LazyKt.lazy(new EffectBorderMargin(this));

    public EffectBorderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    private float getMargin() {
        return ((Number) margin$delegate.getValue()).floatValue();
    }

    /**
     * Shows the icon and takes the border colour from the colour code; a transparent code leaves
     * the border white.
     */
    public final void setIcon(int resId, String colorCode) {
        setImageResource(resId);
        // Color.parseColor throws IllegalArgumentException for a code it cannot read. A #RRGGBB
        // code has full alpha, so only an #AARRGGBB code with alpha 00 falls back to white.
        int color = Color.parseColor(colorCode);
        borderPaint.setColor(Color.alpha(color) == 0 ? Color.WHITE : color);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlighted) {
            float margin = getMargin();
            // A stroke is centred on its path, so a width of 2 × margin on a rectangle inset by
            // margin reaches exactly to the view's edges; e.g. margin 3 paints from 0 to 6 px
            // inside each edge.
            borderPaint.setStrokeWidth(margin * 2);
            canvas.drawRect(margin, margin, getWidth() - margin, getHeight() - margin, borderPaint);
        }
    }
}
