/*
 * Copies each emitted boolean into the studio grid adapter's selectMode and redraws every cell.
 */
package app.medialist;

import app.ui.adapter.StudioGridAdapter;

import androidx.lifecycle.Observer;

public final class LoadingObserver<T> implements Observer {
    public final StudioFragment fragment;

    public LoadingObserver(StudioFragment studioFragment) {
        this.fragment = studioFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        StudioGridAdapter studioGridAdapter = this.fragment.adapter;
        // A null emission fails this check before selectMode is changed.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "it");
        boolean booleanValue = bool.booleanValue();
        studioGridAdapter.selectMode = booleanValue;
        studioGridAdapter.notifyDataSetChanged();
    }
}
