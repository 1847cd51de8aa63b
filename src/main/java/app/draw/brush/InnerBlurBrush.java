/*
 * Freehand brush whose stroke carries an INNER blur mask of radius 20, so the blur stays inside
 * the stroke's edges. A press resets the path. Each event then adds a quadratic segment that ends
 * at the midpoint of the last and current points.
 */
package app.draw.brush;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import app.draw.DrawingBrush;

public class InnerBlurBrush implements DrawingBrush {

  public Path path = new Path();
  public Paint paint;
  public float lastX, lastY;
  /**
   * Set only by setSize, always 3 more than the size; setWidth does nothing.
   */
  public int width;

  public InnerBlurBrush() {
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setMaskFilter(null);
    paint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.INNER));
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
        // Starts the path at the press point and records that point as control for the first
        // curve.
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
    // Curve from the last point toward the midpoint with the current point. Last (0,0) and current
    // (10,4) end at (5,2).
    path.quadTo(lastX, lastY, (mx + lastX) / 2, (my + lastY) / 2);
    lastX = mx;
    lastY = my;
  }

  @Override
  public void setWidth(float f) {

  }

  @Override
  public void setSize(float f) {
    // The float size is truncated before 3 is added, so 7.9 gives a stroke width of 10.
    width = 3 + (int) f;
    paint.setStrokeWidth(width);
  }

  @Override
  public void setColor(int color) {
    paint.setColor(color);
  }
}
