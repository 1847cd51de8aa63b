/*
 * Makes the tapped image the selected entry. It clears every entry's checked flag through the
 * adapter, checks this one, redraws the whole list, and then passes the position captured at bind
 * time to onSelectPosition if a callback is set.
 */
package app.ui.adapter;

import android.view.View;

import app.editor.model.PathEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageItemClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        this.adapter.clearSelection();
        this.ratio.checked = true;
        this.adapter.notifyDataSetChanged();
        Function1<? super Integer, Unit> function1 = this.adapter.onSelectPosition;
        if (function1 != null) {
            function1.invoke(this.position);
        }
    }

    public ImageItemClickListener(ImageListAdapter imageListAdapter, PathEntry pathEntry, int position) {
        this.adapter = imageListAdapter;
        this.ratio = pathEntry;
        this.position = position;
    }

    public final ImageListAdapter adapter;

    public final PathEntry ratio;

    public final int position;
}
