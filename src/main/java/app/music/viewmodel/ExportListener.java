/*
 * Receives the outcome of an FFmpeg job for the music screen. On success it posts a Song for the
 * output file to trackLive, taking the duration from the job's params and the name, author and
 * bitmap from the view model's selectedTrack. Errors and progress are only logged.
 */
package app.music.viewmodel;

import android.util.Log;

import app.editor.model.Song;
import app.media.FFmpegTask;

public final class ExportListener implements FFmpegTask.ProgressListener {
    /**
     * Path of the output file, used as the new Song's path.
     */
    public final String name;
    public final FFmpegTask.Params task;
    public final MusicViewModel viewModel;

    @Override // app.media.FFmpegTask.ProgressListener
    public void onSuccess() {
        Song track;

        Log.d("MusicViewModel", "jdoe onCompleted: ");
        // Name, author and bitmap are read from selectedTrack when the job succeeds, not when it
        // started.
        track = new Song(this.name, this.task.duration, String.valueOf((this.viewModel.selectedTrack != null ? this.viewModel.selectedTrack.name : null)), String.valueOf((this.viewModel.selectedTrack != null ? this.viewModel.selectedTrack.author : null)), 0L, 0L, false, false, null, 0L, this.viewModel.selectedTrack != null ? this.viewModel.selectedTrack.bitmap : null, 1008);
        this.viewModel.trackLive.postValue(track);
    }

    @Override // app.media.FFmpegTask.ProgressListener
    public void onProgress(double process) {
        Log.d("MusicViewModel", "jdoe onProgress: ");
    }

    @Override // app.media.FFmpegTask.ProgressListener
    public void onError(String error) {
        // trackLive and the loading flag are left untouched on error.
        Log.d("MusicViewModel", "jdoe onFailed: " + error);
    }

    public ExportListener(FFmpegTask.Params task2, MusicViewModel viewModel2, String name2) {

        this.task = task2;
        this.viewModel = viewModel2;
        this.name = name2;
    }
}
