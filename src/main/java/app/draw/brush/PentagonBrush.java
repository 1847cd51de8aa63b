/*
 * Stamps randomised five-pointed star outlines along a touch gesture. handleTouch records
 * touch-down points and strokes on a path shared by every instance, then calls addShape, which
 * stores a centre with random rotation, stroke width, alpha, scale and size in shapes. draw paints
 * every stored shape with the single paint, reconfiguring that paint for each shape. This class
 * never removes shapes, so each call redraws all of them.
 */
package app.draw.brush;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.ArrayList;

import app.draw.DrawingBrush;
import app.draw.model.Stroke;

public class PentagonBrush implements DrawingBrush {
    /**
     * Static, so every instance moves the same path; each touch down starts a new subpath at the
     * touch point.
     */
    public static Path path = new Path();
    public ArrayList<PointF> points = new ArrayList<PointF>();

    public ArrayList<Stroke> strokes = new ArrayList<Stroke>();

    /**
     * Returns a whole number from min to max inclusive: (1, 20) gives floor(r*20)+1, which is 1 to
     * 20.
     */
    public double randomInRange(int min,int max) {
        double x = Math.floor(Math.random()*((max-min)+1))+min;
        return x;
    }

    public ArrayList<PentagonShape> shapes = new ArrayList<PentagonShape>();

    public Paint accentPaint = new Paint();
    public Paint paint = new Paint();

    public class PentagonShape {
        public PointF center = new PointF();
        //amount to scale canvas in
        public float scale;
        //amount to rotate canvas
        public int rotation;
        //set paint stroke width
        public int strokeWidth;
        //set paint alpha
        public int alpha;
        //peramaters of pentagon
        public int width;
        public int height;
    }

    public PentagonBrush (int width, int height) {

        accentPaint.setColor(0xffff0000);
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < shapes.size(); i++) {
            PentagonShape shape = shapes.get(i);

            if (shape != null) {
                // Save the current drawing state and apply the transformation.
                canvas.save();

                // After translating, the shape's box starts at the touch point, so that point is
                // the box's top-left corner and the top vertex lies half the size to its right.
                canvas.translate(shape.center.x, shape.center.y);

                paint.setStyle(Paint.Style.FILL_AND_STROKE);

                paint.setStrokeWidth(shape.strokeWidth);

                paint.setStrokeCap(Paint.Cap.ROUND);

                // setAlpha overrides the alpha of the colour set by setColor, and the width set
                // here replaces the one from setSize for each shape drawn.
                paint.setAlpha(shape.alpha);

                // Scale ranges from 0.1 to 2.0.
                canvas.scale(shape.scale, shape.scale);

                canvas.rotate(shape.rotation * 0);

                // Each of the five passes computes the same outline, so the shape is painted five
                // times over itself.
                for (int j = 5; j > 0; j--){
                    int pentWidth = shape.height;
                    int pentHeight = shape.width;

                    Path path = new Path();

                    int maxLength = Math.min(pentWidth, pentHeight);

                    Rect bounds = new Rect(0, 0, pentWidth, pentHeight);

                    // For size 100 the width offset is about 32.49, the height offset about 105.15
                    // and midLine about 40.16, which splits into parts of about 12.41 and 38.20.
                    double pentWidthOffset = maxLength * Math.tan(Math.toRadians(18));

                    double pentHeightOffset = maxLength / Math.cos(Math.toRadians(18));

                    double midLine = pentHeightOffset/(2+(2*Math.cos(Math.toRadians(72))));

                    double midLineWidth = midLine * Math.cos(Math.toRadians(72));
                    double midLineHeight = midLine * Math.sin(Math.toRadians(72));

                    //starting x and y point for drawn points
                    int exTopX = bounds.left+(pentWidth/2);
                    int exTopY = bounds.top;

                    float midLeftX = (int)(exTopX + pentWidthOffset);
                    float midLeftY = (int)(exTopY + maxLength);

                    // Truncation is toward zero: for size 100 this is 50 - 12.41 - 38.20 = -0.61,
                    // stored as 0.
                    float bottomLeftX = (int)(exTopX - midLineWidth - midLineHeight);
                    float bottomLeftY = (int)(exTopY + midLineHeight);

                    float bottomRightX = (int)(exTopX + midLineWidth + midLineHeight);
                    float bottomRightY = bottomLeftY;

                    float midRightX = (int)(exTopX - pentWidthOffset);
                    float midRightY = midLeftY;

                    // With size 100 the points are (50,0), (82,100), (0,38), (100,38) and
                    // (17,100); joined in this order the lines cross and trace a five-pointed
                    // star.
                    path.moveTo(exTopX, exTopY);
                    path.lineTo(midLeftX, midLeftY);
                    path.lineTo(bottomLeftX, bottomLeftY);
                    path.lineTo(bottomRightX, bottomRightY);
                    path.lineTo(midRightX, midRightY);

                    path.lineTo(exTopX, exTopY);

                    path.close();

                    canvas.drawPath(path, paint);
                }


                // Restore the previously saved drawing state
                canvas.restore();
            }
        }

    }

    @Override
    public void handleTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // ACTION_DOWN adds a shape and then falls through to add a second one at the same point;
        // each move or up adds one more, and other actions are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                PointF p = new PointF();
                p.x = x;
                p.y = y;
                points.add(p);
                path.moveTo(p.x, p.y);
                strokes.add(new Stroke(path, 2, Color.BLACK));
                addShape(x,y);
                // fall through: a touch down adds a second shape
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                addShape(event.getX(), event.getY());
                break;
        }
    }

    public final void addShape(float x, float y){
        PentagonShape shape = new PentagonShape();
        shape.center.x = x;
        shape.center.y = y;
        shape.rotation = (int) randomInRange(0, 180);
        shape.strokeWidth = (int) randomInRange(10, 50);
        shape.alpha = (int) randomInRange(30, 255);
        // Dividing by ten gives a scale from 0.1 to 2.0 in steps of 0.1.
        shape.scale = (float) (randomInRange(1, 20) / 10.0);
        Color.rgb((int) randomInRange(0, 255), (int) randomInRange(0, 255), (int) randomInRange(0, 255));
        // Width and height share one random value from 50 to 100, so maxLength in draw equals that
        // value.
        shape.height = shape.width = (int) randomInRange(50, 100);

        shapes.add(shape);
    }

    @Override
    public void setWidth(float width) {

    }

    @Override
    public void setSize(float size) {
        paint.setStrokeWidth(size);
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
    }

}
