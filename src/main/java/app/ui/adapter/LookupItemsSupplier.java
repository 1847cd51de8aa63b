/*
 * Builds the filter list for LookupAdapter's lazy: one unselected FilterData per FilterType
 * constant, named by the constant's name. The fixed count of 47 requires FilterType to declare at
 * least that many constants, and only the first 47 in declaration order are used.
 */
package app.ui.adapter;

import java.util.ArrayList;

import app.editor.model.FilterData;
import app.media.FilterType;

public final class LookupItemsSupplier extends kotlin.jvm.internal.Lambda<ArrayList<FilterData>> implements kotlin.jvm.functions.Function0<ArrayList<FilterData>> {
    public static final LookupItemsSupplier INSTANCE = new LookupItemsSupplier();

    public LookupItemsSupplier() {
        super(0);
    }

    @Override
    public ArrayList<FilterData> invoke() {
        ArrayList<FilterData> arrayList = new ArrayList<>();
        FilterType[] values = FilterType.values();
        for (int i = 0; i < 47; i++) {
            arrayList.add(new FilterData(values[i].name(), null, false, 1.0F));
        }
        return arrayList;
    }
}
