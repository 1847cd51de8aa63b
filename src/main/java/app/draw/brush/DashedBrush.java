/*
 * Single-stroke brush that smooths the finger path with quadratic curves. It draws the path either
 * dashed or, in eraser mode, as a stroke that clears pixels. handleTouch rebuilds the path on each
 * press. setSize sets the stroke width and dash length, and for the eraser also the clear transfer
 * mode.
 */
package app.draw.brush;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;

import app.draw.DrawingBrush;

public final class DashedBrush implements DrawingBrush {

  public boolean eraser;
  public Paint paint;
  public Path path;
  /**
   * Last touch point in whole pixels; it is the control point for the next curve segment.
   */
  public int lastX;
  public int lastY;
  public int size;
  public int dashLength;
  public int color;

  public DashedBrush(boolean eraser) {
    this.eraser = eraser;
    paint = new Paint();
    path = new Path();
    paint.setStyle(Paint.Style.STROKE);
  }

  public void draw(Canvas canvas) {
    // The dash pattern is rebuilt on every draw from dashLength: on for three times it, off for
    // once. Size 5 gives dashLength 8, so 24 on and 8 off. The eraser keeps a solid stroke.
    if (!eraser) {
      paint.setPathEffect(
        new DashPathEffect(new float[]{(float) (dashLength * 3), (float) dashLength}, 0.0F));
    }
    canvas.drawPath(path, paint);
  }

  public void handleTouch(MotionEvent motionEvent) {
    int x = (int) motionEvent.getX();
    int y = (int) motionEvent.getY();

    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Each press discards the previous stroke, so only the current one is kept.
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
        path.lineTo(lastX, lastY);
        break;
      case MotionEvent.ACTION_MOVE:
        break;
      case MotionEvent.ACTION_UP:
        // On lift, a line to the last point is added before the final curve segment below.
        path.lineTo(lastX, lastY);
        break;
      default:
        return;
    }

    // DOWN, MOVE and UP all add a curve toward the midpoint of the last point and the new one.
    extendPath(x, y);
  }

  public void setWidth(float f) {

  }

  public void setSize(float size) {
    this.size = (int) size;
    dashLength = (int) size + 3;
    paint.setStrokeWidth(this.size);
    if (eraser) {
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
  }

  public void setColor(int color) {
    this.color = color;
    paint.setColor(color);
  }

  public void extendPath(float x, float y) {
    // The curve ends halfway between the previous and current points, with the previous point as
    // control, which rounds off corners. Last (10,10) and new (20,30) end at (15,20).
    path.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
    lastX = (int) x;
    lastY = (int) y;
  }
}
