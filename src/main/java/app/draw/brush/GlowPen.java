/*
 * Draws one smoothed stroke with a white shadow behind it: handleTouch rebuilds the path from
 * touch events, keeping the previous point in lastX/lastY, and draw paints it with the pen's
 * paint. Touch coordinates are truncated to whole pixels before use. ACTION_DOWN resets the path,
 * so each gesture replaces the last one, and setSize and setColor configure the paint that draw
 * uses.
 */
package app.draw.brush;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import app.draw.DrawingBrush;

public class GlowPen implements DrawingBrush {
    public Paint paint;
    public Path path;
    public int lastX;
    public int lastY;

    public Paint innerGlowPaint;
    public Paint outerGlowPaint;
    public Paint solidGlowPaint;

    public int width;
    public int color;
    public int baseWidth;


    /**
     * Each call builds three new white stroke paints with round joins and blur masks of radius 15
     * in the INNER, OUTER and SOLID modes, replacing the ones from the previous call.
     */
    @Override
    public void draw(Canvas canvas) {

        innerGlowPaint = new Paint();
        innerGlowPaint.setStrokeWidth(width);
        innerGlowPaint.setAlpha(0);
        innerGlowPaint.setColor(Color.WHITE);
        innerGlowPaint.setAntiAlias(true);
        innerGlowPaint.setDither(true);
        innerGlowPaint.setStyle(Paint.Style.STROKE);
        innerGlowPaint.setStrokeJoin(Paint.Join.ROUND);
        outerGlowPaint = new Paint();
        outerGlowPaint.setStrokeWidth(width);
        outerGlowPaint.setAlpha(0);
        outerGlowPaint.setColor(Color.WHITE);
        outerGlowPaint.setAntiAlias(true);
        outerGlowPaint.setDither(true);
        outerGlowPaint.setStyle(Paint.Style.STROKE);
        outerGlowPaint.setStrokeJoin(Paint.Join.ROUND);
        solidGlowPaint = new Paint();
        solidGlowPaint.setStrokeWidth(width);
        solidGlowPaint.setAlpha(0);
        solidGlowPaint.setColor(Color.WHITE);
        solidGlowPaint.setAntiAlias(true);
        solidGlowPaint.setDither(true);
        solidGlowPaint.setStyle(Paint.Style.STROKE);
        solidGlowPaint.setStrokeJoin(Paint.Join.ROUND);

        innerGlowPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.INNER));
        outerGlowPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.OUTER));
        solidGlowPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.SOLID));

        paint.setAntiAlias(true);
        // Adds a white shadow blurred by radius 30 and shifted 10 pixels right and 5 pixels down.
        paint.setShadowLayer(30.0f, 10.0f, 5.0f, Color.WHITE);

        canvas.drawPath(path, paint);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Casting truncates, so a touch at 12.8 is stored as 12; the midpoint in the curve below
        // divides by 2.0f and keeps halves, so 12 and 15 give 13.5.
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                path.lineTo(lastX, lastY);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return;
        }
        // Down, move and up all curve the path towards the touch point
        path.quadTo(lastX, lastY, (x + lastX) / 2.0f, (y + lastY) / 2.0f);
        lastX = x;
        lastY = y;
    }

    public GlowPen() {
        path = new Path();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setWidth(float width) {
    }

    @Override
    public void setSize(float size) {
        // No padding is added here: size 6.9 gives width 6, and baseWidth holds the same value.
        width = (int) size;
        baseWidth = width;
        paint.setStrokeWidth(baseWidth);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

}
