/*
 * Describes one brush in the draw tool's list, where selected is the only mutable field.
 */
package app.editor.model;

/**
 * One brush of the draw tool: the FreeView brush type, its preview drawable and its name.
 */
public final class BrushItem {
    public final int brushType;
    public final int drawableId;
    public final String name;
    public boolean selected;

    public BrushItem(int brushType, int drawableId, String name, boolean selected) {
        this.brushType = brushType;
        this.drawableId = drawableId;
        this.name = name;
        this.selected = selected;
    }

    // Bit 8 of mask leaves selected at its default, false.
    public BrushItem(int brushType, int drawableId, String name, boolean selected, int mask) {
        // Example: mask 8 with selected true still gives false, while mask 0 keeps the passed
        // value. Other bits of the mask are ignored.
        this(brushType, drawableId, name, (mask & 8) == 0 && selected);
    }
}
