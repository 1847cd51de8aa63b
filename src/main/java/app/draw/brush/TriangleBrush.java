/*
 * Stamps randomised triangles along a touch gesture. handleTouch records touch-down points and
 * strokes on a path shared by every instance, then calls addShape, which stores a centre with
 * random rotation, stroke width, alpha, scale and size in shapes. draw paints every stored shape
 * with the one paint, setting its style, width, cap and alpha for each shape. Shapes accumulate
 * and are all redrawn on each call.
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

public class TriangleBrush implements DrawingBrush {
    /**
     * Static: all TriangleBrush instances share this path, and each touch down begins a new
     * subpath at the touch point.
     */
    public static Path path = new Path();
    public ArrayList<PointF> points = new ArrayList<PointF>();

    public ArrayList<Stroke> strokes = new ArrayList<Stroke>();

    /**
     * Returns a whole number in [min, max]: (0, 255) yields floor(r*256), which is 0 to 255.
     */
    public double randomInRange(int min,int max) {
        double x = Math.floor(Math.random()*((max-min)+1))+min;
        return x;
    }

    public ArrayList<TriangleShape> shapes = new ArrayList<TriangleShape>();

    public Paint accentPaint = new Paint();
    public Paint paint = new Paint();

    public class TriangleShape {
        public PointF center = new PointF();
        //amount to scale canvas in
        public float scale;
        //amount to rotate canvas
        public int rotation;
        //set paint stroke width
        public int strokeWidth;
        //set paint alpha
        public int alpha;
        //peramaters of triangle
        public int width;
        public int height;
    }

    public TriangleBrush () {

        accentPaint.setColor(0xffff0000);
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < shapes.size(); i++) {
            TriangleShape shape = shapes.get(i);

            if (shape != null) {
                // Save the current drawing state and apply the transformation.
                canvas.save();

                // The triangle is drawn from the origin, so the touch point becomes the top-left
                // corner of its box.
                canvas.translate(shape.center.x, shape.center.y);

                paint.setStyle(Paint.Style.FILL_AND_STROKE);

                paint.setStrokeWidth(shape.strokeWidth);

                paint.setStrokeCap(Paint.Cap.ROUND);

                paint.setAlpha(shape.alpha);

                canvas.scale(shape.scale, shape.scale);

                canvas.rotate(shape.rotation * 0);

                // All five passes build the same triangle, so it is painted five times over
                // itself.
                for (int j = 5; j > 0; j--){
                    int triWidth = shape.height;
                    int triHeight = shape.width;

                    Path path = new Path();

                    double maxLength = Math.min(triWidth, triHeight);

                    Rect bounds = new Rect(0, 0, triWidth, triHeight);

                    //starting x and y point for drawn points
                    int exTopX = bounds.left+(triWidth/2);
                    int exTopY = bounds.top;

                    // Integer division: size 75 gives the apex at (37,0), the left corner at
                    // (0,75) and the right corner at (74,75).
                    float bottomLeftX = (exTopX - triWidth/2);
                    float bottomLeftY = (int)(exTopY + maxLength);

                    float bottomRightX = (exTopX + triWidth/2);
                    float bottomRightY = bottomLeftY;

                    path.moveTo(exTopX, exTopY);
                    path.lineTo(bottomRightX, bottomRightY);
                    path.lineTo(bottomLeftX, bottomLeftY);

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
        // ACTION_DOWN adds one shape, then falls through to add another at the same point; move
        // and up add one each, and other actions are ignored.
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
        TriangleShape shape = new TriangleShape();
        shape.center.x = x;
        shape.center.y = y;
        shape.rotation = (int) randomInRange(0, 180);
        shape.strokeWidth = (int) randomInRange(10, 50);
        // Alpha can be anything from 0 to 255.
        shape.alpha = (int) randomInRange(0, 255);
        // Casting to int truncates: draws of 1 to 9 give 0, 10 to 19 give 1, and 20 gives 2.
        shape.scale = (int) (randomInRange(1, 20) / 10.0);
        Color.rgb((int) randomInRange(0, 255), (int) randomInRange(0, 255), (int) randomInRange(0, 255));
        // Width and height share one value from 50 to 100, so maxLength in draw equals that value.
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
