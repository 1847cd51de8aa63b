/*
 * Stamp brush that places a heart at the touch point on press, move and release. Every stamp gets
 * a random stroke width, alpha, size and scale. All stamps are kept in a list that draw repaints
 * in full each time, using one fill paint whose colour comes from setColor.
 */
package app.draw.brush;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;

import app.draw.DrawingBrush;
import app.draw.model.Stroke;

import java.util.ArrayList;

//Stamp effect
public class StampBrush implements DrawingBrush {

  public Paint outlinePaint;
  public Paint fillPaint;
  public static Path path;
  public ArrayList<Stroke> strokes = new ArrayList<>();
  public ArrayList<PointF> points;
  /**
   * Every stamp placed so far; it is never cleared here, and draw walks it by index.
   */
  public ArrayList<Stamp> stamps = new ArrayList<>();

  public StampBrush(int w, int h) {
    // fillPaint fills and strokes, so each heart is solid with a rounded edge. draw overwrites its
    // width and alpha for each stamp.
    path = new Path();
    outlinePaint = new Paint();
    fillPaint = new Paint();
    outlinePaint.setColor(0xFFFF0000); // Red
    fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    fillPaint.setStrokeWidth(1);
    fillPaint.setStrokeCap(Paint.Cap.ROUND);
    points = new ArrayList<PointF>();
  }

  @Override
  public void draw(Canvas canvas) {

    for (int i = 0; i < stamps.size(); i++) {
      Stamp stamp = stamps.get(i);
      if (stamp != null) {
        // save and restore bracket each stamp, so its translate and scale do not carry over to the
        // next stamp.
        canvas.save();
        canvas.translate(stamp.position.x, stamp.position.y);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(stamp.strokeWidth);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setAlpha(stamp.alpha);
        canvas.scale(stamp.scale, stamp.scale);
        // Rotation is multiplied by zero, so stamps appear unrotated on screen even though each
        // carries a random angle.
        canvas.rotate(stamp.rotation * 0);
        // The identical heart is drawn eight times over itself. Each pass composites again with
        // the stamp's alpha, so low alphas build up more opacity than a single pass would.
        for (int j = 8; j > 0; j--) {
          int w = stamp.stampWidth;
          int h = stamp.stampHeight;
          Path stampPath = new Path();
          Rect dimensions = new Rect(0, 0, w, h);

          float length = w;
          float depth = h;

          // heart outline laid out in a 130x120 box, scaled to the stamp size
          float fsizex = (float)length / 130;
          // A 65-pixel stamp gives fsizex 0.5 and fsizey about 0.54, because the width and height
          // share one value.
          float fsizey = (float)depth / 120;

          fsizex = fsizex * 1.0f;
          fsizey = fsizey * 1.0f;

          // Starts at the centre notch (65, 20). The path curves round the left lobe down to the
          // bottom point (65, 120), then up the right lobe and back to the notch.
          stampPath.moveTo(dimensions.left + (65.0f * (float) fsizex), dimensions.top + (20.0f * (float) fsizey));

          stampPath.cubicTo(
                  dimensions.left + (65.0f * (float) fsizex), dimensions.top + (17.0f * (float) fsizey),
                  dimensions.left + (60.0f * (float) fsizex), dimensions.top + (5.0f * (float) fsizey),
                  dimensions.left + (45.0f * (float) fsizex), dimensions.top + (5.0f * (float) fsizey));

          stampPath.cubicTo(
                  dimensions.left + (0.0f * (float) fsizex), dimensions.top + (5.0f * (float) fsizey),
                  dimensions.left + (0.0f * (float) fsizex), dimensions.top + (42.5f * (float) fsizey),
                  dimensions.left + (0.0f * (float) fsizex), dimensions.top + (42.5f * (float) fsizey));

          stampPath.cubicTo(
                  dimensions.left + (0.0f * (float) fsizex), dimensions.top + (80.0f * (float) fsizey),
                  dimensions.left + (20.0f * (float) fsizex), dimensions.top + (102.0f * (float) fsizey),
                  dimensions.left + (65.0f * (float) fsizex), dimensions.top + (120.0f * (float) fsizey));

          stampPath.cubicTo(
                  dimensions.left + (110.0f * (float) fsizex), dimensions.top + (102.0f * (float) fsizey),
                  dimensions.left + (130.0f * (float) fsizex), dimensions.top + (80.0f * (float) fsizey),
                  dimensions.left + (130.0f * (float) fsizex), dimensions.top + (42.5f * (float) fsizey));

          stampPath.cubicTo(
                  dimensions.left + (130.0f * (float) fsizex), dimensions.top + (42.5f * (float) fsizey),
                  dimensions.left + (130.0f * (float) fsizex), dimensions.top + (5.0f * (float) fsizey),
                  dimensions.left + (90.0f * (float) fsizex), dimensions.top + (5.0f * (float) fsizey));

          stampPath.cubicTo(
                  dimensions.left + (75.0f * (float) fsizex), dimensions.top + (5.0f * (float) fsizey),
                  dimensions.left + (65.0f * (float) fsizex), dimensions.top + (17.0f * (float) fsizey),
                  dimensions.left + (65.0f * (float) fsizex), dimensions.top + (20.0f * (float) fsizey));

          // Closing the path lets FILL_AND_STROKE fill the whole outline.
          stampPath.close();
          canvas.drawPath(stampPath, fillPaint);
        }

        canvas.restore();
      }
    }
  }

  @Override
  public void handleTouch(MotionEvent motionEvent) {
    float mx = motionEvent.getX();
    float my = motionEvent.getY();

    switch (motionEvent.getAction()) {
      // A press records the point and a stroke on the shared path, then adds one stamp. It then
      // leaves the switch and adds a second stamp, so each press makes two stamps. MOVE and UP add
      // one each.
      case MotionEvent.ACTION_DOWN:
        PointF point = new PointF();
        point.x = mx;
        point.y = my;
        points.add(point);

        path.moveTo(point.x, point.y);

        strokes.add(new Stroke(path, 2, 0xFF000000));

        addStamp(motionEvent);

        break;

      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        break;
      default:
        return;

    }
    addStamp(motionEvent);
  }

  public void addStamp(MotionEvent motionEvent) {
    // randomRange gives inclusive whole numbers: stroke 1..50, alpha 0..255, size 50..100 and
    // rotation 0..180.
    int strokeSize = (int) randomRange(1, 50);
    int alpha = (int) randomRange(0, 255);
    int colorR = (int) randomRange(0, 255);
    int colorG = (int) randomRange(0, 255);
    int colorB = (int) randomRange(0, 255);
    int stampSize = (int) randomRange(50, 100);
    int rotation = (int) randomRange(0, 180);
    // The random value 1..20 is divided by 10, giving a scale from 0.1 to 2.0.
    float scale = (float) ((int) randomRange(1, 20) / 10.0);
    Stamp s = new Stamp();
    s.rotation = rotation;
    s.strokeWidth = strokeSize;
    s.alpha = alpha;
    // The heart is laid out from (0,0), so the touch point becomes its top-left corner rather than
    // its centre. Scaling in draw also pivots on that corner.
    s.position.x = motionEvent.getX();
    s.position.y = motionEvent.getY();
    s.scale = scale;
    Color.rgb(colorR, colorG, colorB);
    // Width and height are equal, so each heart keeps the 130:120 proportions of its layout.
    s.stampWidth = stampSize;
    s.stampHeight = stampSize;
    stamps.add(s);
  }

  @Override
  public void setWidth(float f) {

  }

  @Override
  public void setSize(float f) {

  }

  @Override
  public void setColor(int color) {
    fillPaint.setColor(color);
  }

  public double randomRange(int i, int j) {
    // Inclusive whole number from i to j. For (0, 255), random*256 floors to 0..255.
    return Math.floor(Math.random() * (j - i + 1)) + i;
  }

  /**
   * Per-stamp record built by addStamp and read by draw. It is an inner class, so each instance
   * belongs to a StampBrush.
   */
  public class Stamp {

    /**
     * Created up front so addStamp can write x and y directly.
     */
    public PointF position = new PointF();
    public int rotation;
    public int strokeWidth;
    public int alpha;
    public float scale;
    public int stampWidth;
    public int stampHeight;
  }
}
