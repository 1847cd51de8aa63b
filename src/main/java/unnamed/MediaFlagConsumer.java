/*
 * Observer that, for a StudioFragment owner, sets the checked flag on every adapter item: kind 0
 * clears it and kind 1 sets it. The observed value itself is ignored, and the whole list is
 * redrawn afterwards.
 */
package unnamed;

import app.editor.model.StudioDataModel;
import app.medialist.StudioFragment;
import app.ui.adapter.StudioGridAdapter;

public final class MediaFlagConsumer<T> implements androidx.lifecycle.Observer {
	public MediaFlagConsumer(int kind, Object o1) {
		this.kind = kind;
		this.owner = o1;
	}
	
	@Override
	public final void onChanged(Object it) {
		switch (kind) {
			case 0: {
				StudioGridAdapter adapter = ((StudioFragment) owner).adapter;
				for (StudioDataModel media : adapter.items) {
					media.checked = false;
				}

				// Every item changed, so the whole list is rebound rather than single positions.
				adapter.notifyDataSetChanged();
				return;
			}

			case 1: {
				StudioGridAdapter adapter = ((StudioFragment) owner).adapter;
				int size = adapter.items.size();

				for (StudioDataModel media : adapter.items) {
					media.checked = true;
				}
				adapter.notifyDataSetChanged();
				return;
			}

			default:
				throw null;
		}
	}


	public final Object owner;
	public final int kind;
}
