/*
 * Draws one smoothed stroke with plain, unblurred edges: handleTouch rebuilds the path from touch
 * events and draw paints it with the pen's paint. lastX/lastY carry the previous touch point
 * between events, and ACTION_DOWN clears the path, so only the latest gesture is kept.
 */
package app.draw.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import app.draw.DrawingBrush;

public class SmoothPen implements DrawingBrush {
    public Paint paint;
    public Path path;

    public float lastX;
    public float lastY;

    public int strokeWidth;

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Each kept event then curves to the midpoint of the last and current points, using the
        // last point as the control point: last (0,0) and touch (8,4) end at (4,2). Unhandled
        // actions return first.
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
        path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);

        lastX = x;
        lastY = y;
    }

    public SmoothPen() {
        path = new Path();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        // Passing null removes any mask filter, so the edges are only anti-aliased.
        paint.setMaskFilter(null);
    }

    @Override
    public void setWidth(float width) {
    }

    @Override
    public void setSize(float size) {
        strokeWidth = (int) size + 3;
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
    }

}
