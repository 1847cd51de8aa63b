/*
 * Click handler that reads the item at a stored position from the adapter's list at click time and
 * hands it to the adapter's create-now callback.
 */
package app.ui.adapter;

import android.view.View;

import app.data.ItemSample;

public final class ItemClickListener3 implements View.OnClickListener {
    public final SampleGridAdapter adapter;

    public final int position;

    @Override
    public final void onClick(View it) {
        kotlin.jvm.functions.Function1<ItemSample, kotlin.Unit> callback = this.adapter.createNowCallback;
        Object item = this.adapter.items.get(this.position);
        // Fails fast if the list slot holds null, before the cast and the callback run.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "mItemList[position]");
        callback.invoke((ItemSample) item);

    }

    public ItemClickListener3(SampleGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
