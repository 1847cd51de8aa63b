/*
 * A font choice for the text tool whose id always equals its fontId.
 */
package app.editor.model;

/**
 * A bundled font of the text tool: its label and its font resource; the resource id is also the
 * item's id.
 */
public final class FontItem {
    public final String name;
    public final int fontId;
    public final int id;

    public FontItem(String name, int fontId) {
        this.name = name;
        this.fontId = fontId;
        this.id = fontId;
    }
}
