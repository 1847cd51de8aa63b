/*
 * Draws a double-line stroke: each touch event it handles adds two parallel segments to one path.
 * This class never resets the path, so all gestures accumulate, and draw paints them with a
 * butt-capped stroke paint.
 */
package app.draw.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

import app.draw.DrawingBrush;

public class LinePen implements DrawingBrush {
    public Paint paint;
    public Path path = new Path();

    public boolean drawing;
    public PointF lastPoint;
    public float size;
    public float strokeWidth;


    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // ACTION_DOWN falls through, so its segments start and end at the same point. lastPoint
        // stays null until the first down, and the drawing flag is false until then. Other actions
        // are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawing = true;
                lastPoint = new PointF(x, y);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    path.moveTo(lastPoint.x, lastPoint.y);
                    path.lineTo(x, y);
                    // The second segment is shifted up and left by half the size: with size 10, a
                    // move from (0,0) to (20,0) adds (-5,-5) to (15,-5).
                    path.moveTo(lastPoint.x - size / 2, lastPoint.y - size / 2);
                    path.lineTo(x - size / 2, y - size / 2);
                    lastPoint = new PointF(x, y);
                }
                break;
        }

    }

    public LinePen() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    public void setWidth(float width) {
    }

    @Override
    public void setSize(float size) {
        this.size = size;
        strokeWidth = (int) size + 3;
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
    }

}
