/*
 * Gives items whose layout is item_studio_square one grid cell, and every other layout the
 * adapter's full spanCount. With 3 spans, a non-square item fills all 3 columns.
 */
package app.medialist;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lorvevex.photovideomaker.R;

public final class StudioSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final StudioFragment fragment;

    public StudioSpanSizeLookup(StudioFragment studioFragment) {
        this.fragment = studioFragment;
    }

    @Override
    public int getSpanSize(int i) {
        return this.fragment.adapter.getLayoutRes(i) == R.layout.item_studio_square ? 1 : this.fragment.adapter.spanCount;
    }
}
