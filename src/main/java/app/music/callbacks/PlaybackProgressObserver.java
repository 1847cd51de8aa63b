/*
 * Local-file counterpart of OnlinePlaybackObserver: each playback position tick moves the
 * LocalSongAdapter's selection marker and, once past the trim end, pauses and rewinds. A tick
 * counts only when the view model's sourceType matches this fragment's, so a fragment whose source
 * is not playing does not react.
 */
package app.music.callbacks;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.model.Song;
import app.ui.adapter.LocalSongAdapter;

import com.lorvevex.photovideomaker.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackProgressObserver<T> implements Observer<Long> {
    public final MusicLocalFragment fragment;
    public PlaybackProgressObserver(MusicLocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Long currentDuration) {
        if (MusicLocalFragment.getViewModel(fragment).sourceType == fragment.sourceType) {
            LocalSongAdapter localSongAdapter = fragment.songAdapter;
            Intrinsics.checkNotNullExpressionValue(currentDuration, "currentDuration");
            RecyclerView recyclerView = (RecyclerView) fragment.findCachedView (R.id.recyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
            localSongAdapter.updateSelectedPosition(currentDuration, recyclerView);
            // past the trim end: pause and rewind to the trim start
            if (currentDuration > MusicLocalFragment.getViewModel(fragment).trimEnd) {
                MusicLocalFragment.getViewModel(fragment).pausePlayback();
                MusicLocalFragment.getViewModel(fragment).seekTo(MusicLocalFragment.getViewModel(fragment).trimStart);
                // Only the first song with selected set is reset: its playing flag is cleared and
                // just that row is redrawn. Example: with trimEnd 30000, a tick of 30001 pauses,
                // seeks to trimStart and puts the marker back at trimStart.
                Song selectedSong = CollectionsKt.firstOrNull(fragment.songAdapter.songs, item -> item.selected);
                if (selectedSong != null) {
                    selectedSong.playing = false;
                    fragment.songAdapter.notifyItemChanged(fragment.songAdapter.songs.indexOf(selectedSong));
                }
                // The marker is moved to trimStart explicitly because playback is now paused and
                // no further tick would move it.
                long trimStart = (long) MusicLocalFragment.getViewModel(fragment).trimStart;
                RecyclerView recyclerView1 = (RecyclerView) fragment.findCachedView (R.id.recyclerView);
                Intrinsics.checkNotNullExpressionValue(recyclerView1, "recyclerView");
                fragment.songAdapter.updateSelectedPosition(trimStart, recyclerView1);

            }
        }
    }
}
