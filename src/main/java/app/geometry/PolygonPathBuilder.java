/*
 * Fills an android.graphics.Path with a regular polygon centered on a given point, with optionally
 * rounded corners, rotates the path, and returns matching reference points. buildPolygon picks one
 * of three shapes by comparing cornerRadius with the polygon's inradius, and it reuses the rect
 * field for every corner arc.
 */
package app.geometry;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class PolygonPathBuilder {

    /**
     * Scratch bounds for each corner arc, overwritten once per vertex, so one builder should not
     * serve two buildPolygon calls at the same time.
     */
    public final RectF rect = new RectF();

    public PolygonPathBuilder() {
        new Path();
    }

    /**
     * Writes a regular polygon (with corners rounded by cornerRadius) into path and returns its key points.
     * Falls back to a circle when the corner radius does not fit.
     */
    public List<Point> buildPolygon(Path path, int sides, float centerX, float centerY, float rx, float cornerRadius, float rotate) {

        List<Point> polygon = new ArrayList<>();
        // The path is cleared first, so any earlier contents of the caller's Path are discarded.
        path.reset();

        // innerRc is the inradius of a regular polygon whose circumradius is rx, computed as
        // rx·cos(180°/sides); for 4 sides and rx 100 it is about 70.7. A corner radius larger than
        // that cannot fit, so a circle of radius innerRc replaces the polygon and only the center
        // point is returned.
        float innerRc = (float) (((double) rx) * Math.cos(toRadians(180.0d / ((double) sides))));
        if (((double) innerRc) < ((double) cornerRadius)) {
            path.addCircle(centerX, centerY, innerRc, Path.Direction.CW);
            polygon.add(new Point(centerX, centerY));
        } else {
            // A near-zero radius gives straight edges through vertices at angles 360·i/sides
            // measured from the positive x axis, starting at (centerX + rx, centerY).
            if (((double) Math.abs(cornerRadius)) < 0.01d) {
                List<Point> linePoints = new ArrayList<>();
                for (int i = 0; i < sides; i++) {
                    float x = (float) (((double) centerX) + (((double) rx) * Math.cos(toRadians((360.0d / ((double) sides)) * ((double) i)))));
                    float y = (float) (((double) centerY) + (((double) rx) * Math.sin(toRadians((360.0d / ((double) sides)) * ((double) i)))));
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                    linePoints.add(new Point(x, y));
                }
                path.close();
                polygon.addAll(linePoints);
            } else {
                List<Point> linePoints2 = new ArrayList<>();

                // cornerAngle equals 180/sides, and newRx pulls each arc center inward by
                // cornerRadius/sin(interiorAngle) so that each arc meets the two edges beside it.
                // For 4 sides, rx 100 and cornerRadius 10: interiorAngle is 45, cornerAngle is 45,
                // and newRx ≈ 100 − 14.14 = 85.86.
                double interiorAngle = 90.0d - (180.0d / ((double) sides));
                float cornerAngle = (float) (90.0d - interiorAngle);
                double newRx = ((double) rx) - (((double) cornerRadius) / Math.sin(toRadians(interiorAngle)));
                for (int i2 = 0; i2 < sides; i2++) {
                    float x2 = (float) (((double) centerX) + (Math.cos(toRadians((360.0d / ((double) sides)) * ((double) i2))) * newRx));
                    float y2 = (float) (((double) centerY) + (Math.sin(toRadians((360.0d / ((double) sides)) * ((double) i2))) * newRx));
                    RectF rectF = this.rect;
                    float centerCircleX = x2 - cornerRadius;
                    float centerCircleY = y2 - cornerRadius;
                    float centerCircleX2 = x2 + cornerRadius;
                    float centerCircleY2 = y2 + cornerRadius;
                    rectF.set(centerCircleX, centerCircleY, centerCircleX2, centerCircleY2);
                    // Adds the four bounding-box corners of each arc, so the returned list holds
                    // 4·sides points.
                    linePoints2.add(new Point(centerCircleX, centerCircleY));
                    linePoints2.add(new Point(centerCircleX, centerCircleY2));
                    linePoints2.add(new Point(centerCircleX2, centerCircleY));
                    linePoints2.add(new Point(centerCircleX2, centerCircleY2));
                    // Each arc sweeps 2·cornerAngle centered on its vertex's direction, and arcTo
                    // joins it to the previous arc with a straight edge.
                    path.arcTo(this.rect, (float) (((360.0d / ((double) sides)) * ((double) i2)) - ((double) cornerAngle)), cornerAngle * 2.0f);
                }
                path.close();
                polygon.addAll(linePoints2);
            }
            // The rotation is applied only to the path; the returned points stay unrotated.
            Matrix matrix = new Matrix();
            matrix.setRotate(rotate, centerX, centerY);
            path.transform(matrix);
        }
        return polygon;
    }

    public static double toRadians(double degrees) {
        // Converts degrees to radians at 2π/360 per degree, the same factor Math.toRadians uses.
        return (degrees * 6.283185307179586d) / 360.0d;
    }
}
