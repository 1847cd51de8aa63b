/*
 * Reports download progress to progressLive as a fraction of the total bytes.
 */
package app.music.viewmodel;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public final class ProgressListener implements OnProgressListener {
    public final MusicViewModel viewModel;

    @Override
    public final void onProgress(Progress event) {
        // Example: 512 of 2048 bytes posts 0.25. Float division means a total of 0 yields NaN or
        // infinity rather than an exception.
        this.viewModel.progressLive.postValue(Float.valueOf(event.currentBytes / ((float) event.totalBytes)));
    }

    public ProgressListener(MusicViewModel viewModel2) {
        this.viewModel = viewModel2;
    }
}
