/*
 * Sketch brush that, for each touch event, draws a centre line from the previous point to the
 * current one. Two more copies are added with random offsets from 0 to width+1 pixels, one shifted
 * up-left and one down-right. The path is never reset, so all strokes accumulate.
 */
package app.draw.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

import app.draw.DrawingBrush;

// line sketch effect
public class SymmetricLineBrush implements DrawingBrush {

  public Path path = new Path();
  public Paint paint;
  public int width;

  public PointF anchor;

  public SymmetricLineBrush() {
    paint = new Paint();
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawPath(path, paint);
  }

  @Override
  public void handleTouch(MotionEvent motionEvent) {
    float mx = motionEvent.getX();
    float my = motionEvent.getY();

    // The cases have no break between them. DOWN runs the DOWN, UP and MOVE code, and UP runs the
    // UP and MOVE code.
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        anchor = new PointF(mx, my);

        path.moveTo(mx, my);
      case MotionEvent.ACTION_UP:
        // Resetting the anchor to the current point means the segments below start and end at one
        // spot for DOWN and UP. Only the random jitter gives them any length.
        anchor = new PointF(mx, my);
        path.lineTo(anchor.x, anchor.y);
      case MotionEvent.ACTION_MOVE:

        // Jitter copy with both ends shifted up-left by independent amounts, so it wobbles in
        // angle as well as position. Width 4 gives offsets of 0..5.
        path.moveTo((float) (anchor.x - randomRange(0, width + 1)), (float) (anchor
          .y - randomRange(0, width + 1)));
        path.lineTo((float) (mx - randomRange(0, width + 1)),
          (float) (my - randomRange(0, width + 1)));
        path.moveTo(anchor.x, anchor.y);
        path.lineTo(mx, my);

        path.moveTo((float) (anchor.x + randomRange(0, width + 1)),
          (float) (anchor.y + randomRange(0, width + 1)));

        path.lineTo((float) (mx + randomRange(0, width + 1)),
          (float) (my + randomRange(0, width + 1)));

        // The current point anchors the next event's segments.
        anchor = new PointF(mx, my);
        break;
      default:
        return;
    }
  }

  @Override
  public void setWidth(float f) {

  }

  @Override
  public void setSize(float f) {
    width = (int) f;
    // The cap of 10 bounds both the stroke width and the jitter, which then ranges over 0..11
    // pixels.
    if (f > 10) {
      width = 10;
    }

    paint.setStrokeWidth(width);
  }

  @Override
  public void setColor(int color) {
    paint.setColor(color);
  }

  public double randomRange(int i, int j) {
    // Inclusive whole number from i to j. For (0, 5), random*6 floors to 0..5.
    return Math.floor(Math.random() * (j - i + 1)) + i;
  }
}
