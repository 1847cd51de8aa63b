/*
 * Pushes each new online song list into the fragment's adapter and chooses the status shown when
 * the list is empty. An empty list makes linear_no_music visible, and its message is first offered
 * to the network check. A fallback runs only when that check returns false, and which fallback
 * runs depends on the view model's filterActive flag.
 */
package app.music.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.data.ItemMusicOnline;
import app.ui.adapter.MusicOnlineAdapter;

import com.lorvevex.photovideomaker.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

public final class OnlineSongsObserver<T> implements Observer<ArrayList<ItemMusicOnline>> {
    public final MusicOnlineFragment fragment;
    public final NetworkAvailabilityCheck noInternetMessage;
    public final EmptyListMessage emptyMessage;
    public final LoadingMessage loadingMessage;

    public OnlineSongsObserver(MusicOnlineFragment fragment, NetworkAvailabilityCheck noInternetMessage, EmptyListMessage emptyMessage, LoadingMessage loadingMessage) {
        this.fragment = fragment;
        this.noInternetMessage = noInternetMessage;
        this.emptyMessage = emptyMessage;
        this.loadingMessage = loadingMessage;
    }

    @Override
    public void onChanged(ArrayList<ItemMusicOnline> songs) {
        Log.d("MusicOnlineFragment", "jdoe listener: _listSongOnline " + songs.size());
        LinearLayout linearNoMusic = (LinearLayout) fragment.findCachedView (R.id.linear_no_music);
        Intrinsics.checkNotNullExpressionValue(linearNoMusic, "linear_no_music");
        linearNoMusic.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);

        if (songs.isEmpty()) {
            // With filterActive true the fallback is the empty message; with it false the fallback
            // is the loading message. For example, an empty unfiltered list with the network check
            // returning false reads as loading.
            if (MusicOnlineFragment.getViewModel(fragment).filterActive) {
                boolean handled = noInternetMessage.handleNetworkError();
                if (!handled) {
                    emptyMessage.showEmptyMessage();
                }
            } else {
                boolean handled = noInternetMessage.handleNetworkError();
                if (!handled) {
                    loadingMessage.showLoadingMessage();
                }
            }
        }

        MusicOnlineAdapter musicOnlineAdapter = fragment.songAdapter;
        Intrinsics.checkNotNullExpressionValue(songs, "songs");
        Objects.requireNonNull(musicOnlineAdapter);
        Intrinsics.checkNotNullParameter(songs, "arrayList");
        // The adapter's own list is cleared and refilled in place rather than replaced, and
        // notifyDataSetChanged redraws every row, including when the new list is empty.
        musicOnlineAdapter.songs.clear();
        musicOnlineAdapter.songs.addAll(songs);
        musicOnlineAdapter.notifyDataSetChanged();
        Log.d("MusicOnlineFragment", "jdoe songs update = " + songs.size());
    }
}
