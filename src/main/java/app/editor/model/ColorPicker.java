/*
 * Holds one swatch's colour string and a mutable selected flag that starts false. The three
 * getters all return the same string.
 */
package app.editor.model;

/**
 * One swatch of a colour palette: the colour as a "#RRGGBB" (or "#AARRGGBB") string, and whether
 * it is the picked one.
 */
public final class ColorPicker {
    public final String colorHex;
    public boolean selected;

    public ColorPicker(String colorHex) {
        this.colorHex = colorHex;
    }

    public ColorPicker(int color) {
        // %08X writes all eight hex digits, alpha first, so 0xFF000000 becomes "#FF000000" and a
        // negative int prints as its unsigned bits.
        this(String.format("#%08X", color));
    }

    public String getColor() {
        return colorHex;
    }

    public String getHex() {
        return colorHex;
    }

    public String getHexColor() {
        return colorHex;
    }
}
