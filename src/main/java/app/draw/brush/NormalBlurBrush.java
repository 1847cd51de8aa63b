/*
 * Freehand brush that draws its path with a NORMAL blur mask of radius 10, which softens the
 * stroke on both sides of its edge. Each press starts a fresh path. Every event then appends a
 * quadratic curve ending midway between the previous and current touch points.
 */
package app.draw.brush;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import app.draw.DrawingBrush;

public class NormalBlurBrush implements DrawingBrush {

  public Path path = new Path();
  public Paint paint;
  public float lastX, lastY;
  /**
   * Only setSize writes this, as size plus 3; setWidth has no effect.
   */
  public int width;

  public NormalBlurBrush() {
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawPath(path, paint);
  }

  @Override
  public void handleTouch(MotionEvent motionEvent) {
    float mx = motionEvent.getX();
    float my = motionEvent.getY();

    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        path.reset();
        // The press point becomes both the path start and the control point of the first curve.
        path.moveTo(mx, my);
        lastX = mx;
        lastY = my;
        path.lineTo(lastX, lastY);
        break;
      case MotionEvent.ACTION_MOVE:
        break;
      case MotionEvent.ACTION_UP:
        path.lineTo(lastX, lastY);
        break;
      default:
        return;
    }
    // Ends at the midpoint of the previous and current points, with the previous point as control.
    // Previous (2,2) and current (8,6) end at (5,4).
    path.quadTo(lastX, lastY, (mx + lastX) / 2, (my + lastY) / 2);
    lastX = mx;
    lastY = my;
  }

  @Override
  public void setWidth(float f) {

  }

  @Override
  public void setSize(float f) {
    // Size is truncated to an int first, so 4.5 yields a stroke width of 7.
    width = 3 + (int) f;
    paint.setStrokeWidth(width);
  }

  @Override
  public void setColor(int color) {
    paint.setColor(color);
  }
}
