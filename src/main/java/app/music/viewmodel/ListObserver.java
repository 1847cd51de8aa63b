/*
 * Receives the result of the local audio scan and makes it the view model's local track list,
 * which it then posts.
 */
package app.music.viewmodel;

import app.editor.model.Song;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class ListObserver implements Observer<ArrayList<Song>> {
    public final MusicViewModel viewModel;

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public void onNext(ArrayList<Song> list) {
        Intrinsics.checkNotNullParameter(list, "t");
        // Refilled in place so the list object shared through songs stays the same. That same
        // object is then posted.
        this.viewModel.localTracks.clear();
        this.viewModel.localTracks.addAll(list);
        this.viewModel.localTracksLive.postValue(this.viewModel.localTracks);
    }

    public ListObserver(MusicViewModel viewModel2) {
        this.viewModel = viewModel2;
    }
}
