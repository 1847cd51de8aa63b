/*
 * Forwards a tap on a lookup row to the adapter's onSelectLookup callback with the item bound to
 * that row. It does not change the adapter's selectedPosition.
 */
package app.ui.adapter;

import android.view.View;

import app.editor.model.FilterItem2;

public final class LookupClickListener3 implements View.OnClickListener {
    public final LookupAdapter3 adapter;
    public final FilterItem2 lookupItem;

    public LookupClickListener3(LookupAdapter3 adapter, FilterItem2 lookupItem) {
        this.adapter = adapter;
        this.lookupItem = lookupItem;
    }


    @Override
    public final void onClick(View v) {
        adapter.onSelectLookup.invoke(lookupItem);
    }
}
