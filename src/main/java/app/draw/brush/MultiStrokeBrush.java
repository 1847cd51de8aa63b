/*
 * Draws five straight-line strokes that follow the finger. Each stroke is offset diagonally from
 * the touch point and has its own fixed alpha. Paths are never reset, so every stroke since
 * creation is kept and redrawn. handleTouch appends segments, while setSize and setColor apply to
 * all five paints alike.
 */
package app.draw.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

import app.draw.DrawingBrush;

//point to point
public class MultiStrokeBrush implements DrawingBrush {

  /**
   * One paint per offset stroke. All five share style, round caps, width and colour, and differ
   * only in alpha.
   */
  public Paint paint1;
  public Paint paint2;
  public Paint paint3;
  public Paint paint4;
  public Paint paint5;

  public Path path1 = new Path();
  public Path path2 = new Path();
  public Path path3 = new Path();
  public Path path4 = new Path();
  public Path path5 = new Path();

  /**
   * Per-stroke alpha, from 255 down to 120, assigned in handleTouch and pushed to the paints in
   * draw. Each stays 0 until the first touch.
   */
  public int alpha1;
  public int alpha2;
  public int alpha3;
  public int alpha4;
  public int alpha5;

  /**
   * Set on the first press and never cleared. It keeps MOVE events that arrive before any DOWN
   * from reading a null lastPoint.
   */
  public boolean started;

  /**
   * Held here only; the paints keep their default width until setSize is called.
   */
  public float strokeWidth = 10;

  public PointF lastPoint;

  public MultiStrokeBrush() {
    paint1 = new Paint();
    paint1.setStyle(Paint.Style.STROKE);
    paint1.setStrokeCap(Paint.Cap.ROUND);

    paint2 = new Paint();
    paint2.setStyle(Paint.Style.STROKE);
    paint2.setStrokeCap(Paint.Cap.ROUND);

    paint3 = new Paint();
    paint3.setStyle(Paint.Style.STROKE);
    paint3.setStrokeCap(Paint.Cap.ROUND);

    paint4 = new Paint();
    paint4.setStyle(Paint.Style.STROKE);
    paint4.setStrokeCap(Paint.Cap.ROUND);

    paint5 = new Paint();
    paint5.setStyle(Paint.Style.STROKE);
    paint5.setStrokeCap(Paint.Cap.ROUND);
  }

  @Override
  public void draw(Canvas canvas) {
    // Alpha is reapplied just before drawing, because setColor replaces each paint's alpha with
    // the colour's own.
    paint1.setAlpha(alpha1);
    paint2.setAlpha(alpha2);
    paint3.setAlpha(alpha3);
    paint4.setAlpha(alpha4);
    paint5.setAlpha(alpha5);

    canvas.drawPath(path1, paint1);
    canvas.drawPath(path2, paint2);
    canvas.drawPath(path3, paint3);
    canvas.drawPath(path4, paint4);
    canvas.drawPath(path5, paint5);
  }

  @Override
  public void handleTouch(MotionEvent motionEvent) {
    float mx = motionEvent.getX();
    float my = motionEvent.getY();

    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // A press only moves each path to the touch point. The segment added below is then zero
        // length, because lastPoint equals the current point.
        started = true;
        lastPoint = new PointF(mx, my);

        path1.moveTo(mx, my);
        path2.moveTo(mx, my);
        path3.moveTo(mx, my);
        path4.moveTo(mx, my);
        path5.moveTo(mx, my);
        break;
      case MotionEvent.ACTION_MOVE:
        break;
      // Release and every other action return early without adding a segment.
      default:
        return;
    }

    // Each event adds a segment from the last point to the current one on every path, shifted by
    // fixed offsets of -8, -2, 0, +8 and +2 on both axes. A touch at (100,100) puts path1 at
    // (92,92) and path4 at (108,108).
    if (started) {
      alpha1 = 255;
      path1.moveTo(lastPoint.x - 8, lastPoint.y - 8);
      path1.lineTo(mx - 8, my - 8);

      alpha2 = 230;
      path2.moveTo(lastPoint.x - 2, lastPoint.y - 2);
      path2.lineTo(mx - 2, my - 2);

      alpha3 = 140;
      path3.moveTo(lastPoint.x, lastPoint.y);
      path3.lineTo(mx, my);

      alpha4 = 130;
      path4.moveTo(lastPoint.x + 8, lastPoint.y + 8);
      path4.lineTo(mx + 8, my + 8);

      alpha5 = 120;
      path5.moveTo(lastPoint.x + 2, lastPoint.y + 2);
      path5.lineTo(mx + 2, my + 2);
      // The current point becomes the start of the next segment.
      lastPoint = new PointF(mx, my);
    }
  }

  @Override
  public void setWidth(float f) {

  }

  @Override
  public void setSize(float f) {
    // Applied to all five paints as given, with no clamping.
    strokeWidth = f;
    paint1.setStrokeWidth(strokeWidth);
    paint2.setStrokeWidth(strokeWidth);
    paint3.setStrokeWidth(strokeWidth);
    paint4.setStrokeWidth(strokeWidth);
    paint5.setStrokeWidth(strokeWidth);
  }

  @Override
  public void setColor(int color) {
    paint1.setColor(color);
    paint2.setColor(color);
    paint3.setColor(color);
    paint4.setColor(color);
    paint5.setColor(color);
  }
}
