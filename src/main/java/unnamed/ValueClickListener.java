/*
 * Row click handler for PickedMediaAdapter. After rejecting a null click view, mode 0 passes the
 * stored value to onSelection and mode 1 passes it to onClickDelete. Other modes throw a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.ui.adapter.PickedMediaAdapter;

public final class ValueClickListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final int mode;
    /**
     * This is fixed at construction, so the callback gets the value from when the listener was
     * built, even if the adapter's items move later.
     */
    public final int value;
    public final Object viewModel;
    public ValueClickListener(int i, int i2, Object obj) {
        super(1);
        this.mode = i;
        this.value = i2;
        this.viewModel = obj;
    }
    @Override
    public final kotlin.Unit invoke(View view) {
    	if (this.mode != 0) {
	        if (this.mode != 1) {
	            throw null;
	        }
	        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
	        ((PickedMediaAdapter) this.viewModel).onClickDelete.invoke(this.value);
	        return kotlin.Unit.INSTANCE;
	    }
	    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
	    ((PickedMediaAdapter) this.viewModel).onSelection.invoke(this.value);
	    return kotlin.Unit.INSTANCE;
    }
}
