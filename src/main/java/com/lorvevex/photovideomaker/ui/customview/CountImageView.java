/*
 * Makes itself square and paints a count badge over the image after the normal draw. The badge
 * appears only when countVisible is true and setCount has set a positive count. Setting
 * countVisible does not redraw, so the change shows at the next invalidate.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Square thumbnail of a picker grid; when countVisible, a badge in its corner tells how many
 * times the file is picked (nothing while it is not picked).
 */
public class CountImageView extends AppCompatImageView {
    public boolean countVisible;
    private int count;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CountImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        badgePaint.setColor(0xFFE91E63);
        textPaint.setColor(Color.WHITE);
        // The text size is 12 dp scaled by screen density, and the badge radius reuses it.
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both sides, so the height follows the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (countVisible && count > 0) {
            // The badge centre is 1.2 radii in from the top and right edges. Example: radius 36 px
            // on a view 300 px wide; the centre is (256.8, 43.2).
            float radius = textPaint.getTextSize();
            float x = getWidth() - radius * 1.2f;
            float y = radius * 1.2f;
            canvas.drawCircle(x, y, radius, badgePaint);
            // Shifting by half of descent + ascent centres the digits vertically on y.
            canvas.drawText(String.valueOf(count), x, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
