/*
 * Handles a tap on a lookup row by moving the selection. It rebinds only the previously and newly
 * selected rows, clears the selected flag on every FilterData that has it, sets the flag on the
 * tapped entry and passes that entry to onSelectLookup.
 */
package app.ui.adapter;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import app.editor.model.FilterData;

public final class LookupClickListener implements View.OnClickListener {
    public final LookupAdapter adapter;
    public final int position;
    public final FilterData filterData;

    public LookupClickListener(LookupAdapter lookupAdapter, int i, FilterData filterData) {
        this.adapter = lookupAdapter;
        this.position = i;
        this.filterData = filterData;
    }

    @Override
    public final void onClick(View view) {
        int previousPosition = this.adapter.selectedPosition;
        LookupAdapter lookupAdapter = this.adapter;
        lookupAdapter.selectedPosition = this.position;
        // Notifying just the two affected rows turns the old stroke off and the new one on;
        // tapping the already selected row notifies that row twice.
        lookupAdapter.notifyItemChanged(previousPosition);
        this.adapter.notifyItemChanged(this.adapter.selectedPosition);
        Iterable iterable = this.adapter.items;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (((FilterData) obj).selected) {
                arrayList.add(obj);
            }
        }
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            ((FilterData) iterator.next()).selected = false;
        }
        FilterData filterData = this.filterData;
        filterData.selected = true;
        this.adapter.onSelectLookup.invoke(filterData);
    }
}
