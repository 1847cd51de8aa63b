/*
 * Checks that PolygonPathBuilder.buildPolygon fills a Path and returns its corner points. With no
 * rounding, a five-sided shape gives five vertices and reaches center plus radius. A rounding
 * larger than the apothem turns the shape into a single circle whose radius is the apothem.
 */
package app.geometry;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PolygonPathBuilderTest {
    @Test
    public void sharpCornersGiveOneVertexPerSide() {
        Path path = new Path();
        List<Point> points = new PolygonPathBuilder().buildPolygon(path, 5, 50f, 50f, 10f, 0f, 0f);
        assertEquals(5, points.size());
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // The right edge is 50 + 10 = 60, so one vertex lies a full radius straight right of the
        // center.
        assertEquals(60f, bounds.right, 0.01f);
    }

    @Test
    public void cornerRadiusBeyondTheApothemGivesACircle() {
        Path path = new Path();
        // apothem of a square with radius 10 is about 7.07
        List<Point> points = new PolygonPathBuilder().buildPolygon(path, 4, 50f, 50f, 10f, 8f, 0f);
        assertEquals(1, points.size());
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // The circle's left edge is the center minus the apothem (50 - 7.07), not minus the radius
        // 10.
        assertEquals(50f - 7.07f, bounds.left, 0.01f);
    }
}
