/*
 * An immutable label and int icon value for a tool item, and getName returns the label.
 */
package app.editor.model;

/**
 * A labelled icon of a tool bar or tool list.
 */
public final class AdjustItem {
    public final String label;
    public final int icon;

    public AdjustItem(String label, int icon) {
        this.label = label;
        this.icon = icon;
    }

    public String getName() {
        return label;
    }
}
