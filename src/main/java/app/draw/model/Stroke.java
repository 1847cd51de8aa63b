/*
 * Value holder that pairs a Path with a stroke width and an ARGB colour. Instances are compared
 * and hashed field by field.
 */
package app.draw.model;

import android.graphics.Path;

import kotlin.jvm.internal.Intrinsics;

public final class Stroke {

    /**
     * Held by reference. StampBrush passes its shared path, so later edits to that path show
     * through every Stroke that holds it.
     */
    public Path path;
    public int strokeWidth;
    public int color;

    public Stroke(Path path, int strokeWidth, int color) {
        this.path = path;
        this.strokeWidth = strokeWidth;
        this.color = color;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Stroke) {
                Stroke m = (Stroke) o;
                // Intrinsics.areEqual treats two null paths as equal and otherwise calls equals on
                // this path.
                if (Intrinsics.areEqual(this.path, m.path)
                        && this.strokeWidth == m.strokeWidth
                        && this.color == m.color) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        Path path = this.path;
        // A null path hashes as 0, which keeps hashCode consistent with the null handling in
        // equals.
        int pathHash = path != null ? path.hashCode() : 0;
        return (pathHash * 31 + this.strokeWidth) * 31 + this.color;
    }

    public String toString() {
        return "DrawingBrushProperty(path=" + this.path + ", strokeWidth=" + this.strokeWidth + ", color=" + this.color + ")";
    }
}
