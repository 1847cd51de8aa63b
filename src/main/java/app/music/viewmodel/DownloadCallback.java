/*
 * Handles the end of a song download. It reads the file's duration, then posts the file as is,
 * trims it with FFmpeg to the view model's trimStart..trimEnd range, or posts null when no online
 * entry is selected. Results and the loading flag go back through the view model's LiveData with
 * postValue, so these callbacks may arrive on any thread. A download error clears loading and
 * signals errorLive.
 */
package app.music.viewmodel;

import android.util.Log;

import kotlin.math.MathKt;
import app.data.ItemMusicOnline;
import app.editor.model.Song;
import app.media.FFmpegTask;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

public final class DownloadCallback implements OnDownloadListener {
    public final MusicViewModel viewModel;
    public final DurationReader durationReader;
    public final String path;
    public final long startTime;
    public final ItemMusicOnline entry;

    @Override
    public void onDownloadComplete() {

        Log.d("MusicViewModel", "jdoe onDownloadComplete: download file complete");

        // Reads the downloaded file's duration synchronously. The log also shows the time elapsed
        // since startTime.
        long duration = this.durationReader.readDurationMs(this.path);
        Log.d("MusicViewModel", "jdoe onDownloadComplete: duration = " + duration + " --- " + (System.currentTimeMillis() - this.startTime));
        if (this.viewModel.selectedEntry != null) {
            // The whole downloaded file as a Song, with its end position set to the duration. A
            // null author becomes an empty string.
            final Song track = new Song(this.path, duration, this.entry.name, this.entry.author != null ? this.entry.author : "", 0, duration, false, false, null, 0, null, 1984);
            // No trimming needed when the requested range already covers the whole track
            if (this.viewModel.trimStart == ((float) 0) && Math.abs(duration - this.viewModel.trimEnd) <= 1000) {
                // Example: trimStart 0, trimEnd 180000 and a duration of 180400 differ by 400 ms,
                // which is within the 1000 ms tolerance, so the file is posted untrimmed.
                this.viewModel.trackLive.postValue(track);
                this.viewModel.loadingLive.postValue(false);
                return;
            }

            float duration_ = duration;
            // Clamps the range end to the real duration, so a trimEnd of 200000 on a 185000 ms
            // file becomes 185000 before the arguments are built.
            if (this.viewModel.trimEnd > duration_) {
                this.viewModel.trimEnd = duration_;
            }
            final String outPutPath = this.viewModel.buildOutputPath(track);

            final FFmpegTask.Params params = new FFmpegTask.Params();
            // Length of the clip in ms, rounded. It is reused as the trimmed Song's duration on
            // success.
            params.duration = MathKt.roundToLong(this.viewModel.trimEnd - this.viewModel.trimStart);
            // Start and end are truncated to whole ms before they become FFmpeg arguments.
            params.command = this.viewModel.buildTrimArgs(track.path, (long) this.viewModel.trimStart, (long) this.viewModel.trimEnd, outPutPath);
            params.listener = new FFmpegTask.ProgressListener() {
                @Override
                public void onSuccess() {
                    Log.d("MusicViewModel", "jdoe onCompleted: ");
                    // The trimmed file replaces the downloaded one as the posted track. Loading is
                    // cleared first.
                    Song newSong = new Song(outPutPath, params.duration, track.name, track.author, 0L, 0L, false, false, null, 0L, null, 2032);
                    viewModel.loadingLive.postValue(false);
                    viewModel.trackLive.postValue(newSong);
                }

                @Override
                public void onError(String error) {
                    // On failure only the loading flag is cleared, and no track or error is
                    // posted.
                    viewModel.loadingLive.postValue(false);
                    Log.d("MusicViewModel", "jdoe onFailed: " + error);
                }

                @Override
                public void onProgress(double process) {
                    Log.d("MusicViewModel", "jdoe onProgress: ");
                }
            };

            // Starts the trim. The outcome arrives through params.listener above.
            FFmpegTask task = new FFmpegTask(params, null);
            task.execute();

        } else {
            // With no selected online entry nothing is trimmed, and null is posted as the track.
            Log.d("MusicViewModel", "jdoe return luon song");
            this.viewModel.loadingLive.postValue(false);
            this.viewModel.trackLive.postValue(null);
        }
    }

    @Override
    public void onError(Error error) {
        Log.d("MusicViewModel", "jdoe onDownload Error: " + error);
        this.viewModel.loadingLive.postValue(false);
        // errorLive carries no payload, so posting null only signals that the download failed.
        this.viewModel.errorLive.postValue(null);
    }

    public DownloadCallback(MusicViewModel viewModel2, DurationReader durationReader2, String path2, long startTime2, ItemMusicOnline entry2) {
        this.viewModel = viewModel2;
        this.durationReader = durationReader2;
        this.path = path2;
        this.startTime = startTime2;
        this.entry = entry2;
    }
}
