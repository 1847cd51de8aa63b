/*
 * Click handler for one grid cell: each click passes the position fixed at construction to the
 * adapter's preview callback.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final SampleGridAdapter adapter;

    public final int position;

    @Override
    public final void onClick(View it) {
        this.adapter.previewCallback.invoke(this.position);
    }

    public ItemClickListener2(SampleGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
