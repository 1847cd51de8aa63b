package app.draw.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.view.MotionEvent;

import app.draw.DrawingBrush;

public class DashPen implements DrawingBrush {

    public Paint paint;      // The paint used to draw the path
    public int strokeWidth;  // The stroke width for the path
    public Path path;        // Our graphic

    public int lastX;        // The last X coordinate
    public int lastY;        // The last Y coordinate

    public int color;

    public DashPen() {
        path = new Path();
        paint = new Paint();
    }

    @Override
    public void draw(Canvas canvas) {
        // The PathEffect repeats a small triangle along the path,
        // spaced by the stroke width and rotated to follow it.
        float dashSize = strokeWidth;
        // The stamp is rebuilt on each draw, so a new size takes effect on the next frame.
        Path dash = new Path();

        // Start in the upper-left-hand corner
        dash.moveTo(-dashSize / 2, -dashSize / 2);

        // Draw a line to the upper-right-hand corner
        dash.lineTo(dashSize / 2, -dashSize / 2);

        // Draw a line to the middle-bottom
        dash.lineTo(0, dashSize / 2);
        // Closing the triangle makes its outline a filled stamp; its side equals the stroke width.
        dash.close();

        // Stamps advance by the stroke width, so at width 10 a triangle is placed every 10 px.
        // ROTATE turns each one to follow the path's direction.
        paint.setPathEffect(
                new PathDashPathEffect(dash,
                        strokeWidth, 0, PathDashPathEffect.Style.ROTATE)
        );

        canvas.drawPath(path, paint);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Coordinates are cut to whole pixels before they are stored in lastX/lastY.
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

    @Override
    public void setWidth(float width) {

    }

    @Override
    public void setSize(float size) {
        // A size of 6.2 gives a stroke width of 9, which also sets the triangle size and spacing.
        strokeWidth = (int) size + 3;
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

}
