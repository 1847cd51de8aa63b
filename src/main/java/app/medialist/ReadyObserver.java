/*
 * Acts only when the emitted value is Boolean.FALSE. It marks the fragment as fully loaded, clears
 * the adapter's loadingMore flag and makes one further call on the adapter. TRUE and null
 * emissions are ignored.
 */
package app.medialist;

import app.ui.adapter.MediaListAdapter;

import androidx.lifecycle.Observer;

public final class ReadyObserver<T> implements Observer {
    public final MediaListFragment fragment;

    public ReadyObserver(MediaListFragment mediaListFragment) {
        this.fragment = mediaListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        if (kotlin.jvm.internal.Intrinsics.areEqual((Boolean) obj, Boolean.FALSE)) {
            MediaListFragment mediaListFragment = this.fragment;
            mediaListFragment.allLoaded = true;
            MediaListAdapter mediaListAdapter = mediaListFragment.adapter;
            mediaListAdapter.loadingMore = false;
            mediaListAdapter.a_4.b();
        }
    }
}
