/*
 * Contract for a brush: it builds its shape from touch events and renders that shape onto a
 * Canvas.
 */
package app.draw;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface DrawingBrush {

  void draw(Canvas canvas);

  void handleTouch(MotionEvent motionEvent);

  void setWidth(float width);

  void setSize(float size);

  void setColor(int color);
}
