/*
 * Holds one preset's numbers, label and icon id, with checked mutable for the chosen preset.
 * RatioObserver builds "aspectX:aspectY" from it and spots the free preset by its icon.
 */
package app.editor.model;

/**
 * An aspect-ratio preset of the crop and ratio tools: aspectX:aspectY with its label and icon.
 */
public final class CropRatio {
    public final int aspectX;
    public final int aspectY;
    public final String label;
    public final int iconResId;
    public boolean checked;

    public CropRatio(int aspectX, int aspectY, String label, int iconResId, boolean checked) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.label = label;
        this.iconResId = iconResId;
        this.checked = checked;
    }

    // Bit 16 of mask leaves checked at its default, false.
    public CropRatio(int aspectX, int aspectY, String label, int iconResId, boolean checked, int mask) {
        // Example: mask 16 with checked true gives false. Without bit 16, the passed value stands.
        this(aspectX, aspectY, label, iconResId, (mask & 16) == 0 && checked);
    }
}
