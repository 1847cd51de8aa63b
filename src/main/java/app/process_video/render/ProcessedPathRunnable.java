/*
 * Posted to the UI thread by RenameFileTask after a successful move; it passes the task's
 * outputPath to the activity's onVideoReady.
 */
package app.process_video.render;

import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

public final class ProcessedPathRunnable implements Runnable {
    public final RenameFileTask task;

    public ProcessedPathRunnable(RenameFileTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        RenameFileTask renameTask = this.task;
        ProcessVideoActivity activity = renameTask.activity;
        String outputPath = renameTask.outputPath;
        int i = ProcessVideoActivity.DEFAULT_INDEX;
        activity.onVideoReady(outputPath);
    }
}
