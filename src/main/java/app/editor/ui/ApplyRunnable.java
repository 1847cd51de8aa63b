/*
 * Restores the music tool's working song list when its cancel is confirmed, by copying the saved
 * selection back into the view model and publishing it again.
 */
package app.editor.ui;

import java.util.ArrayList;

import app.slideshow.EditVideoViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Cancel of the music tool, after the exit prompt: the working song list goes back to the songs
 * of the video, and the music plays them again.
 */
public final class ApplyRunnable extends Lambda<Unit> implements Function0<Unit> {
    public final ApplyClickListener owner;

    public ApplyRunnable(ApplyClickListener owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        // The owner's fragment must be the music tool, because any other fragment makes this cast
        // throw.
        EditVideoViewModel viewModel = ((MusicToolFragment) owner.getFragment()).editVideoViewModel;
        // songs gets a fresh copy, so later edits to it leave selectedSongs untouched. The live
        // data, however, receives selectedSongs itself.
        viewModel.songs = new ArrayList<>(viewModel.selectedSongs);
        viewModel.songListLiveData.postValue(viewModel.selectedSongs);
        return Unit.INSTANCE;
    }
}
