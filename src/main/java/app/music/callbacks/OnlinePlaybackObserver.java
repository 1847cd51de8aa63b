/*
 * Follows the playback position for the online song list, keeps the adapter's selected row in step
 * with it and enforces the trim window. A tick is ignored unless the view model's sourceType
 * equals this fragment's, so a fragment whose source is not the one playing does not react.
 */
package app.music.callbacks;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ItemMusicOnline;
import app.ui.adapter.MusicOnlineAdapter;

import com.lorvevex.photovideomaker.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OnlinePlaybackObserver<T> implements Observer {
    public final MusicOnlineFragment fragment;

    public OnlinePlaybackObserver(MusicOnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        Long currentDuration = (Long) obj;
        if (MusicOnlineFragment.getViewModel(fragment).sourceType == fragment.sourceType) {
            MusicOnlineAdapter musicOnlineAdapter = fragment.songAdapter;
            Intrinsics.checkNotNullExpressionValue(currentDuration, "currentDuration");
            RecyclerView recyclerView = (RecyclerView) fragment.findCachedView (R.id.recyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
            musicOnlineAdapter.updateSelectedPosition(currentDuration, recyclerView);
            // past the trim end: pause and rewind to the trim start
            if (currentDuration > MusicOnlineFragment.getViewModel(fragment).trimEnd) {
                MusicOnlineFragment.getViewModel(fragment).pausePlayback();
                MusicOnlineFragment.getViewModel(fragment).seekTo(MusicOnlineFragment.getViewModel(fragment).trimStart);
                // Example: with trimStart 5000 and trimEnd 20000, a tick of 20100 pauses, seeks
                // back to 5000, clears isPlaying on the first selected song and redraws its row. A
                // tick of exactly 20000 is not past the end and plays on.
                ItemMusicOnline selectedSong = CollectionsKt.firstOrNull(fragment.songAdapter.songs, item -> item.isSelected);
                if (selectedSong != null) {
                    selectedSong.isPlaying = false;
                    fragment.songAdapter.notifyItemChanged(fragment.songAdapter.songs.indexOf(selectedSong));
                }
                // The marker is moved to trimStart here because playback is now paused, so no
                // further tick would move it off the overrun position.
                long trimStart = (long) MusicOnlineFragment.getViewModel(fragment).trimStart;
                RecyclerView recyclerView1 = (RecyclerView) fragment.findCachedView (R.id.recyclerView);
                Intrinsics.checkNotNullExpressionValue(recyclerView1, "recyclerView");
                fragment.songAdapter.updateSelectedPosition(trimStart, recyclerView1);
            }
        }
    }
}
