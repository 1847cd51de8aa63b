/*
 * A mutable holder, so the draw tool can update its settings in place. The mask constructor fills
 * defaults for the arguments whose bits are set.
 */
package app.editor.model;

/**
 * The draw tool's settings kept between openings of the tool: brush and eraser sizes, the chosen
 * brush, the colour as a hex string and its opacity from 0 to 1.
 */
public final class DrawSettings {
    public int drawSize;
    public int eraserSize;
    public int brushIndex;
    public String colorString;
    public float opacity;

    public DrawSettings(int drawSize, int eraserSize, int brushIndex, String colorString, float opacity) {
        this.drawSize = drawSize;
        this.eraserSize = eraserSize;
        this.brushIndex = brushIndex;
        this.colorString = colorString;
        this.opacity = opacity;
    }

    // Bits 1, 2, 4, 8 and 16 of mask give the arguments their defaults, the sizes and colour the
    // draw view starts with.
    public DrawSettings(int drawSize, int eraserSize, int brushIndex, String colorString, float opacity, int mask) {
        // Example: mask 31 gives sizes 30 and 30, brush 0, "#E3256B" and opacity 1.0 whatever was
        // passed. Mask 8 replaces only the colour.
        this((mask & 1) != 0 ? 30 : drawSize, (mask & 2) != 0 ? 30 : eraserSize, (mask & 4) != 0 ? 0 : brushIndex,
                (mask & 8) != 0 ? "#E3256B" : colorString, (mask & 16) != 0 ? 1.0f : opacity);
    }
}
