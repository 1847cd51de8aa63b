/*
 * Lists the split layouts in the order SplitAdapter builds its rows; each ordinal also picks the
 * matching entry in splitIconRes and the color_split array, so reordering constants changes which
 * icon and color each split gets.
 */
package app.ui.adapter;

public enum SplitType {
    DEFAULT,
    FUZZY,
    MIXED,
    TWO,
    THREE,
    FOUR,
    SIX,
    NINE
}
