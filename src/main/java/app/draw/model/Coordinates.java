/*
 * Value holder for one sprayed circle, with integer centre, radius and alpha. Instances are
 * compared and hashed field by field.
 */
package app.draw.model;

public final class Coordinates {

    public int mx;
    public int my;
    public int radius;
    public int opacity;

    public Coordinates(int mx, int my, int radius, int opacity) {
        this.mx = mx;
        this.my = my;
        this.radius = radius;
        this.opacity = opacity;
    }

    /**
     * Equal only to another Coordinates whose four fields all match. The same instance
     * short-circuits to true.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Coordinates) {
                Coordinates m = (Coordinates) o;
                if (this.mx == m.mx
                        && this.my == m.my
                        && this.radius == m.radius
                        && this.opacity == m.opacity) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Combines the fields with the multiplier 31 in declaration order, consistent with equals.
        // (1,2,3,4) gives ((31+2)*31+3)*31+4 = 31810. Large values wrap silently in int.
        return ((this.mx * 31 + this.my) * 31 + this.radius) * 31 + this.opacity;
    }

    public String toString() {
        return "Coordinates(mx=" + this.mx + ", my=" + this.my + ", radius=" + this.radius + ", opacity=" + this.opacity + ")";
    }
}
