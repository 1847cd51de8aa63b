/*
 * Sorts EffectData items by ascending order value. Its arguments are cast to EffectData, so it
 * works only on lists of that type.
 */
package app.slideshow;

import kotlin.comparisons.ComparisonsKt;
import app.editor.model.EffectData;

import java.util.Comparator;

public final class ItemOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Integer.valueOf(((EffectData) t).order), Integer.valueOf(((EffectData) t2).order));
    }
}
