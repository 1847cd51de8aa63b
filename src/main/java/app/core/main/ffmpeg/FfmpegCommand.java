/*
 * Wraps an argument list for FFmpegTask. execute builds the task's params with a listener that
 * ignores progress, logs the joined command on error and calls the given function on success. The
 * array is kept as passed, so changing it after construction changes later runs.
 */
package app.core.main.ffmpeg;

import android.util.Log;

import app.media.FFmpegTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One ffmpeg run (the arguments after "ffmpeg") on its own thread; the callback runs on that thread
 * when ffmpeg has finished without error. A failed run is only logged.
 */
public final class FfmpegCommand {
    public final String[] command;

    public FfmpegCommand(String... command) {
        this.command = command;
    }

    public final void execute(final Function0<Unit> onSuccess) {
        FFmpegTask.Params params = new FFmpegTask.Params();
        params.command = command;
        params.listener = new FFmpegTask.ProgressListener() {
            @Override
            public void onProgress(double progress) {
            }

            @Override
            public void onError(String message) {
                // The command is logged but the message is not, and onSuccess is not called after
                // an error.
                Log.e("FfmpegCommand", "ffmpeg failed: " + String.join(" ", command));
            }

            @Override
            public void onSuccess() {
                onSuccess.invoke();
            }
        };
        // Each execute starts a new task, so the same command can run more than once.
        new FFmpegTask(params, null).execute();
    }
}
