/*
 * Handles a removed clip by finding the first adapter item whose title equals the removed clip's
 * title and lowering that item's position by one. The whole list is then redrawn. Titles are
 * compared with null-safe equality. If nothing matches, positions stay unchanged but the redraw
 * still happens.
 */
package app.medialist;

import app.editor.model.MediaClip;

import androidx.lifecycle.Observer;

public final class MediaRemovedObserver<T> implements Observer {
    public final MediaListFragment fragment;

    public MediaRemovedObserver(MediaListFragment mediaListFragment) {
        this.fragment = mediaListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        MediaClip mediaClip = (MediaClip) obj;
        MediaListFragment mediaListFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mediaClip, "it");
        for (MediaClip mediaClip2 : mediaListFragment.adapter.items) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(mediaClip2.title, mediaClip.title)) {
                mediaClip2.position--;
                break;
            }
        }
        mediaListFragment.adapter.notifyDataSetChanged();
    }
}
