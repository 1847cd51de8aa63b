/*
 * Forwards a click on a song row to the callback of the holder's adapter, passing no arguments and
 * ignoring which view was tapped.
 */
package app.ui.adapter;

import android.view.View;

public final class CallbackClickListener implements View.OnClickListener {
    public final SongViewHolder owner;

    @Override
    public final void onClick(View view) {
        this.owner.adapter.callback.invoke();
    }

    public CallbackClickListener(SongViewHolder owner) {
        this.owner = owner;
    }
}
