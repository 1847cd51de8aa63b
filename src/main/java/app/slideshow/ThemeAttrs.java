/*
 * Holds constant int arrays grouped under border, filter, shape, sticker and text names. They are
 * shared static arrays, so callers must not change their contents.
 */
package app.slideshow;

public final class ThemeAttrs {
    public static final int[] BORDER_ATTRS = {2130969456};
    public static final int[] FILTER_ATTRS = {2130968670, 2130968859, 2130969394};
    public static final int[] SHAPE_ATTRS = {2130968671, 2130968858};
    public static final int[] STICKER_ATTRS = {2130968805, 2130969089, 2130969583};
    public static final int[] TEXT_ATTRS = {2130969037, 2130969038, 2130969039, 2130969311};
}
