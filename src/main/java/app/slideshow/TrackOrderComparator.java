package app.slideshow;

import app.base.ViewUtils;
import app.editor.model.SplitData;

import java.util.Comparator;

/**
 * Sorts splits by ascending start time.
 */
public final class TrackOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ViewUtils.compareInts(Long.valueOf(((SplitData) t).startTime), Long.valueOf(((SplitData) t2).startTime));
    }
}
