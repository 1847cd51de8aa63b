/*
 * A mutable pair of double coordinates; toString prints each coordinate with six decimals.
 */
package app.geometry;

public class Point {
    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public String toString() {
        return String.format("(%f,%f)", this.x, this.y);
    }
}
