/*
 * Pairs a list entry with its GPU filter and adjust kind. The second constructor lets a bit mask
 * force selected off, and FilterType supplies each kind's starting slider value.
 */
package app.editor.model;

import app.filter.tools.FilterInfo;

/**
 * One entry of the adjust tool: its icon and label, the adjust kind with its current strength,
 * and the GPU filter it makes.
 */
public final class FilterItem {
    public final int icon;
    public final String label;
    public final FilterType type;
    public final FilterInfo filter;
    public boolean selected;

    public FilterItem(int icon, String label, FilterType type, FilterInfo filter, boolean selected) {
        this.icon = icon;
        this.label = label;
        this.type = type;
        this.filter = filter;
        this.selected = selected;
    }

    // Bit 16 of mask leaves selected at its default, false.
    public FilterItem(int icon, String label, FilterType type, FilterInfo filter, boolean selected, int mask) {
        // Example: mask 16 with selected true gives false, while mask 0 passes selected through
        // unchanged.
        this(icon, label, type, filter, (mask & 16) == 0 && selected);
    }

    /**
     * The adjust kinds in the order of the tool's list. intensity is the slider value from 0 to 1;
     * each starts where its filter leaves the image unchanged.
     */
    public enum FilterType {
        NONE(0f),
        BRIGHTNESS(0.5f),
        CONTRAST(0.5f),
        SATURATION(0.5f),
        SHADOW(0f),
        HUE(0f),
        GAMMA(0.33f),
        SEPIA(0f),
        SHARPEN(0.5f),
        SOBEL(0f),
        THRESHOLD(0f),
        RGB(1f),
        POSTERIZE(1f),
        WARMTH(0.5f),
        OPACITY(1f);

        /**
         * Each enum constant exists once per process, so writing intensity changes it for every
         * item of that kind, not for one item alone.
         */
        public float intensity;

        FilterType(float intensity) {
            this.intensity = intensity;
        }
    }
}
