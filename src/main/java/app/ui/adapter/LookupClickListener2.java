/*
 * Handles a tap on a crop-ratio row. It moves the adapter's selectedPosition to this row, redraws
 * only the old and new rows, unchecks every CropRatio that was checked, checks the tapped one and
 * passes it to onSelectLookup.
 */
package app.ui.adapter;

import android.view.View;

import app.editor.model.CropRatio;

import java.util.ArrayList;
import java.util.Iterator;

public final class LookupClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        LookupAdapter2 lookupAdapter2 = this.adapter;
        int position = this.position;
        int old = lookupAdapter2.selectedPosition;
        lookupAdapter2.selectedPosition = position;
        // Both rows are refreshed so the old row loses its frame and the new one gains it. If the
        // same row is tapped again, both calls refresh that single row.
        lookupAdapter2.notifyItemChanged(old);
        lookupAdapter2.notifyItemChanged(lookupAdapter2.selectedPosition);
        Iterable allItems = this.adapter.items;
        // Checked entries are gathered first and unchecked afterwards. The tapped entry is then
        // checked, so it ends up checked even if it was one of those cleared.
        ArrayList<Object> checkedItems = new ArrayList<>();
        for (Object element : allItems) {
            if (((CropRatio) element).checked) {
                checkedItems.add(element);
            }
        }
        Iterator<Object> iterator = checkedItems.iterator();
        while (iterator.hasNext()) {
            ((CropRatio) iterator.next()).checked = false;
        }
        this.lookup.checked = true;
        this.adapter.onSelectLookup.invoke(this.lookup);
    }

    public LookupClickListener2(LookupAdapter2 lookupAdapter2, int position, CropRatio cropRatio) {
        this.adapter = lookupAdapter2;
        this.position = position;
        this.lookup = cropRatio;
    }

    public final LookupAdapter2 adapter;

    public final int position;

    public final CropRatio lookup;
}
