/*
 * Pairs a display name with an adjust kind; both fields are final and set once by the constructor.
 */
package app.filter.tools;

/**
 * A named GPU filter kind of the adjust tool.
 */
public final class FilterInfo {
    public final String name;
    public final AdjustFilterType filterType;

    public FilterInfo(String name, AdjustFilterType filterType) {
        this.name = name;
        this.filterType = filterType;
    }
}
