/*
 * Holds a width and height with a mutable integer scale. scaledWidth and scaledHeight divide by
 * scale, while equality, hashing and text use only width and height, so instances that differ only
 * in scale are equal.
 */
package app.data;

public final class Dimensions {
    public final int width;

    /**
     * Integer division truncates: height 1081 at scale 2 gives 540, and a scale of 0 throws
     * ArithmeticException.
     */
    public final int scaledHeight() {
        return height / scale;
    }

    public final int scaledWidth() {
        return width / scale;
    }

    public int scale = 1;
    public final int height;

    public  Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Dimensions) {
                Dimensions other = (Dimensions) o;
                if (this.width == other.width && this.height == other.height) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.width * 31 + this.height;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("size = [");
        builder.append(this.width);
        builder.append('x');
        builder.append(this.height);
        builder.append(']');
        return builder.toString();
    }
}
