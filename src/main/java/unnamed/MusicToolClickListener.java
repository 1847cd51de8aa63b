/*
 * Handles the music tool's buttons by kind. It edits the view model's working songs list and keeps
 * the fragment's selectedIndex, adapter and labels in step with it. Any kind above 2 acts as
 * replace.
 */
package unnamed;

import android.view.View;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import java.util.ArrayList;

import app.editor.ui.MusicToolFragment;
import app.slideshow.EditVideoViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Buttons of the music tool: 0 apply (the working songs become the video's), 1 add a song, 2
 * delete the selected song, 3 replace it.
 */
public final class MusicToolClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    public final MusicToolFragment fragment;

    public MusicToolClickListener(int kind, MusicToolFragment fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        EditVideoViewModel viewModel = fragment.editVideoViewModel;
        if (kind == 0) {
            // A copy, so later edits to songs leave the applied list alone, though the song
            // objects themselves are shared.
            viewModel.selectedSongs = new ArrayList<>(viewModel.songs);
            ((EditVideoActivity) fragment.getActivity()).finishEditing();
        } else if (kind == 1) {
            fragment.openMusicPicker(-1);
        } else if (kind == 2) {
            // The bounds check turns a delete with no selection (-1) into a no-op.
            if (fragment.selectedIndex >= 0 && fragment.selectedIndex < viewModel.songs.size()) {
                viewModel.songs.remove(fragment.selectedIndex);
                // The selection falls back to the first song, or to -1 once the list is empty. For
                // example, deleting index 2 of 3 leaves 2 songs with index 0 selected.
                fragment.selectedIndex = viewModel.songs.isEmpty() ? -1 : 0;
                fragment.musicAdapter.setItems(viewModel.songs);
                fragment.updateSelectedSong();
                fragment.updateMusicDuration();
                viewModel.songListLiveData.postValue(viewModel.songs);
            }
        } else {
            // With no selection this passes -1, the same argument the add button uses.
            fragment.openMusicPicker(fragment.selectedIndex);
        }
        return Unit.INSTANCE;
    }
}
