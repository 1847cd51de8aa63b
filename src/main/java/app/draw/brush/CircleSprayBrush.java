/*
 * Spray brush that drops circles with random radius and random alpha at the touch point on press
 * and move. Every circle is stored and repainted on each draw with one shared paint, whose colour
 * comes from setColor.
 */
package app.draw.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import app.draw.DrawingBrush;
import app.draw.model.Coordinates;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CircleSprayBrush implements DrawingBrush {
    public int width;
    public Paint paint;

    /**
     * Every sprayed circle so far; it is never cleared here, so draw repaints the whole history
     * each time.
     */
    public List<Coordinates> circles = new ArrayList<>();
    public Random random = new Random();

    public CircleSprayBrush() {
        paint = new Paint();
    }

    @Override
    public void draw(Canvas canvas) {
        for (Coordinates i : circles) {
            // Alpha is set per circle on the shared paint, so each circle keeps its own random
            // opacity while all circles share one colour.
            paint.setAlpha(i.opacity);
            canvas.drawCircle(i.mx, i.my, i.radius, paint);
        }
    }

    @Override
    public void handleTouch(MotionEvent motionEvent) {
        float mx = motionEvent.getX();
        float my = motionEvent.getY();

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN adds one circle here and then reaches the add after the switch, so a
                // press yields two circles at the same point. ACTION_MOVE adds only one.
                circles.add(new Coordinates((int) mx, (int) my, (int) randomRange(5, width * 2), random.nextInt(255)));
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return;
        }
        circles.add(new Coordinates((int) mx, (int) my, (int) randomRange(5, width * 2), random.nextInt(255)));
    }

    @Override
    public void setWidth(float f) {
        // Width is capped at 5, so the radius range 5..width*2 tops out at 10. For width 2 the
        // range 5..4 has size zero, and every radius comes out as 5.
        if(f>5){
            this.width=5;
        } else this.width = (int) f;
        paint.setStrokeWidth(this.width);
    }

    @Override
    public void setSize(float f) {

    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
    }

    public double randomRange(int i, int j) {
        // Returns a whole number from i to j inclusive when j >= i. For (5, 10), random*6 floors
        // to 0..5, and adding 5 gives 5..10.
        return Math.floor(Math.random() * (j - i + 1)) + i;
    }

}
