/*
 * Fragment for the local music tab: it lists device songs through LocalSongAdapter and routes row
 * events to a MusicViewModel scoped to the hosting activity. The adapter gets four callbacks: a
 * click that selects and starts a song, a seek that sets the trim range and resumes from its
 * start, and two LocalMusicActionHandler instances for play/pause and trim. onViewCreated must run
 * before any callback, because they all read musicViewModel, which is set there. Views are looked
 * up through a per-fragment cache that onDestroyView empties.
 */
package app.music.callbacks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.editor.model.PlayerWrapper;
import app.editor.model.Song;
import app.media.model.SourceType;
import app.music.viewmodel.MusicViewModel;
import app.ui.adapter.LocalSongAdapter;
import app.base.ViewUtils;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class MusicLocalFragment extends Fragment {

    public SourceType sourceType;
    public MusicViewModel musicViewModel;
    /**
     * Maps view ids to views that have been found; findCachedView fills it and onDestroyView
     * clears it.
     */
    public HashMap viewCache;
    public final LocalSongAdapter songAdapter;

    public MusicLocalFragment() {
        super(R.layout.fragment_music);
        this.sourceType = SourceType.LOCAL;
        // Row click: selects the song, which also loads it into the player.
        this.songAdapter = new LocalSongAdapter(new Function1<Song, Unit>() {
            @Override
            public Unit invoke(Song song) {
                Log.d("MusicLocalFragment", "jdoe click " + song.name);
                MusicLocalFragment.this.selectSong(song);
                return Unit.INSTANCE;
            }
        }, new Function2<Long, Long, Unit>() {
            @Override
            public Unit invoke(Long trimStart, Long trimEnd) {
                Log.d("MusicLocalFragment", "jdoe onSeek: ");
                MusicViewModel mMusicViewModel = getViewModel(MusicLocalFragment.this);
                // The Long start is unboxed and widened to float once, so trimStart and the seek
                // target share one value; dragging to 2000..8000 stores that range and plays from
                // 2000.
                float start = trimStart;
                mMusicViewModel.trimStart = start;
                mMusicViewModel.trimEnd = trimEnd;
                getViewModel(MusicLocalFragment.this).pausePlayback();
                getViewModel(MusicLocalFragment.this).seekTo(start);
                // Resumes only if nothing is playing after the pause above.
                if (!getViewModel(MusicLocalFragment.this).isPlaying()) {
                    getViewModel(MusicLocalFragment.this).startPlayback();
                }
                return Unit.INSTANCE;
            }
        }, new LocalMusicActionHandler(0, this), new LocalMusicActionHandler(1, this));
    }

    /**
     * Static accessor used by the callbacks and handlers; it returns null until onViewCreated has
     * run.
     */
    public static final MusicViewModel getViewModel(MusicLocalFragment fragment) {
        return fragment.musicViewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (this.getActivity() != null) {
            FragmentActivity activity = this.getActivity();
            // Scoped to the activity, so both music tabs and the activity get the same
            // MusicViewModel instance and share its player and trim range.
            ViewModel viewModel = new ViewModelProvider(activity).get(MusicViewModel.class);
            if (viewModel != null) {
                MusicViewModel vm = (MusicViewModel) viewModel;
                this.musicViewModel = vm;
                RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recyclerView);
                SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView2.getItemAnimator();
                // With change animations off, notifyItemChanged redraws a row in place instead of
                // crossfading it.
                animator.setSupportsChangeAnimations(false);

                RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
                Context context = this.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
                recyclerView.setAdapter(this.songAdapter);
                recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
                recyclerView.setHasFixedSize(true);
                // The tab starts in a loading state, with the progress bar shown, the empty image
                // hidden and loading text, until the song list observer runs.
                ProgressBar progressBar = (ProgressBar) findCachedView(R.id.progressBar);
                ViewUtils.show(progressBar);
                AppCompatImageView imgNoSong = (AppCompatImageView) findCachedView(R.id.imgNoSong);
                ViewUtils.hide(imgNoSong);
                TextView txtDescription = (AppCompatTextView) findCachedView(R.id.txtDescription);
                txtDescription.setText(this.getString(R.string.loading));
                LinearLayout linearNoMusic = (LinearLayout) findCachedView(R.id.linear_no_music);
                linearNoMusic.setOnClickListener(NoMusicClickListener.INSTANCE);

                vm = this.musicViewModel;
                // These observers follow the view lifecycle, so they stop when the view is
                // destroyed and are registered again on the next onViewCreated.
                vm.localSongsLive.observe(this.getViewLifecycleOwner(), new SongListObserver<>(this));

                vm = this.musicViewModel;
                vm.positionLive.observe(this.getViewLifecycleOwner(), new PlaybackProgressObserver<>(this));
            } else {
                // sneakyThrow never returns normally; the throw only marks this path as ending.
                throw sneakyThrow(new Exception("Invalid Activity"));
            }
        } else {
            throw sneakyThrow(new Exception("Invalid Activity"));
        }
    }

    /**
     * Switches playback to the given song: pause, make it the selected track, reset every other
     * selected song in the view model's list, then load its file and play it.
     */
    private final void selectSong(Song song) {
        Log.d("MusicLocalFragment", "jdoe selectSong: ");
        MusicViewModel vm = this.musicViewModel;
        vm.pausePlayback();

        vm = this.musicViewModel;
        vm.selectedTrack = song;
        // Selected songs are gathered first and reset in a second pass; the new song is skipped by
        // reference, so it keeps its flags and trim range.
        ArrayList<Song> selectedSongs = new ArrayList<>();
        for (Song item : vm.songs) {
            if (item.selected) {
                selectedSongs.add(item);
            }
        }
        // Reset every other selected song
        for (Song other : selectedSongs) {
            if (vm.selectedTrack != other) {
                other.selected = false;
                other.playing = false;
                other.startTime = 0L;
                // Every other song gets its full range back, from 0 to its duration, with progress
                // cleared.
                other.endTime = other.duration;
                other.currentProgress = 0L;
            }
        }
        vm.pendingLive.postValue(null);

        vm = this.musicViewModel;
        // The view model's trim range is taken from the song's own stored start and end times.
        float start = song.startTime;
        float end = song.endTime;
        vm.trimStart = start;
        vm.trimEnd = end;
        String path = song.path;
        PlayerWrapper player = vm.player;
        VideoMakerApplication application = VideoMakerApplication.instance;
        Context context = VideoMakerApplication.getAppContext();
        try {
            Uri uri = Uri.fromFile(new File(path));
            MediaSource mediaSource = player.buildMediaSource(context, uri);
            // Both flags reset position and state, so the new source plays from its start; a
            // failure to build or prepare is only printed, and startPlayback below still runs.
            player.player.prepare(mediaSource, true, true);
            player.player.setPlayWhenReady(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        vm = this.musicViewModel;
        vm.startPlayback();
    }

    /**
     * Marks the first selected row in the adapter as not playing and redraws only that row; the
     * player itself is not touched, and nothing happens when no row is selected.
     */
    public final void pausePlayback() {
        Log.d("MusicLocalFragment", "jdoe pause: fun pause");
        LocalSongAdapter adapter = this.songAdapter;
        Iterator<Song> iterator = adapter.songs.iterator();

        Song selectedSong;
        while (true) {
            if (iterator.hasNext()) {
                Song item = iterator.next();
                if (!item.selected) {
                    continue;
                }

                selectedSong = item;
                break;
            }

            selectedSong = null;
            break;
        }

        if (selectedSong != null) {
            selectedSong.playing = false;
            adapter.notifyItemChanged(adapter.songs.indexOf(selectedSong));
        }
    }

    /**
     * Clears the selected song when the user switches to the other tab.
     */
    public final void resetSelection() {
        this.songAdapter.clearSelection();
        // Every row is redrawn, since any of them may have lost its selection.
        this.songAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing drops views of the destroyed layout, so findCachedView looks them up again in
        // the next one.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns the view with this id from the cache or from the fragment's root view, and caches
     * the result; it returns null while there is no root view. A lookup that finds nothing stores
     * null, so the next call repeats it.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache.get(id)) == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("MusicLocalFragment", "jdoe onPause: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("MusicLocalFragment", "jdoe onResume: ");
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
