/*
 * Sorts SplitData items by ascending startTime, compared as long values. Its arguments are cast to
 * SplitData, so it works only on lists of that type.
 */
package app.slideshow;

import kotlin.comparisons.ComparisonsKt;
import app.editor.model.SplitData;

import java.util.Comparator;

public final class TrackOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Long.valueOf(((SplitData) t).startTime), Long.valueOf(((SplitData) t2).startTime));
    }
}
