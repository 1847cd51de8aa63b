/*
 * Loads each new local song list into the fragment's LocalSongAdapter and settles the status
 * views. An update that finds the progress bar visible swaps it for the no-song image and the
 * "nothing here" text, and later updates skip that step while the bar stays hidden. The no-music
 * layout is then shown or hidden according to whether the list has songs, and the adapter's
 * contents are replaced.
 */
package app.music.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.base.ViewUtils;
import app.editor.model.Song;
import app.ui.adapter.LocalSongAdapter;

import com.lorvevex.photovideomaker.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

public final class SongListObserver<T> implements Observer<ArrayList<Song>> {
    public final MusicLocalFragment fragment;

    public SongListObserver(MusicLocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ArrayList<Song> songs) {
        ProgressBar progressBar = (ProgressBar) fragment.findCachedView (R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        // The status switch runs even when songs arrive, so the image and text are already in
        // place if a later list is empty.
        if (progressBar.getVisibility() == View.VISIBLE) {
            ProgressBar bar = (ProgressBar) fragment.findCachedView (R.id.progressBar);
            Intrinsics.checkNotNullExpressionValue(bar, "progressBar");
            ViewUtils.hide(bar);
            AppCompatImageView imgNoSong = (AppCompatImageView) fragment.findCachedView (R.id.imgNoSong);
            Intrinsics.checkNotNullExpressionValue(imgNoSong, "imgNoSong");
            ViewUtils.show(imgNoSong);
            AppCompatTextView txtDescription = (AppCompatTextView) fragment.findCachedView (R.id.txtDescription);
            Intrinsics.checkNotNullExpressionValue(txtDescription, "txtDescription");
            txtDescription.setText(fragment.getString(R.string.nothing_here));
        }

        // A null list counts as empty here, so linear_no_music becomes visible in both cases.
        boolean hasSongs = songs != null && !songs.isEmpty();
        LinearLayout linearNoMusic = (LinearLayout) fragment.findCachedView (R.id.linear_no_music);
        Intrinsics.checkNotNullExpressionValue(linearNoMusic, "linear_no_music");
        linearNoMusic.setVisibility(hasSongs ? View.GONE : View.VISIBLE);

        LocalSongAdapter localSongAdapter = fragment.songAdapter;
        Intrinsics.checkNotNullExpressionValue(songs, "songs");
        Objects.requireNonNull(localSongAdapter);
        Intrinsics.checkNotNullParameter(songs, "arrayList");
        // Clearing and then adding keeps the adapter's own list object and refills it, and
        // notifyDataSetChanged then redraws every row.
        localSongAdapter.songs.clear();
        localSongAdapter.songs.addAll(songs);
        localSongAdapter.notifyDataSetChanged();
        Log.d("MusicLocalFragment", "jdoe songs update = " + songs.size());
    }
}
