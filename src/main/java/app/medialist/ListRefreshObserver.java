/*
 * Ignores the emitted value. On every change it passes the view model's current pickedMedia to the
 * fragment adapter's updateMediaCount.
 */
package app.medialist;

import androidx.lifecycle.Observer;

public final class ListRefreshObserver<T> implements Observer {
    public final MediaListFragment fragment;

    public ListRefreshObserver(MediaListFragment mediaListFragment) {
        this.fragment = mediaListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        MediaListFragment mediaListFragment = this.fragment;
        mediaListFragment.adapter.updateMediaCount(MediaListFragment.requireViewModel(mediaListFragment).pickedMedia);
    }
}
