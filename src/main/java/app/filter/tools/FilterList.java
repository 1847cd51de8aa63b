/*
 * Builds the adjust tool's list of FilterInfo entries; addFilter only appends, so duplicates are
 * kept and list order is call order.
 */
package app.filter.tools;

import java.util.ArrayList;

/**
 * Collects the filter kinds of the adjust tool in the order they are added.
 */
public final class FilterList {
    public final ArrayList<FilterInfo> filters = new ArrayList<>();

    public final void addFilter(String name, AdjustFilterType filterType) {
        filters.add(new FilterInfo(name, filterType));
    }
}
