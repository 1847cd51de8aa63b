/*
 * Moves a finished file from inputPath to outputPath with File.renameTo, then reports success on
 * the UI thread through a ProcessedPathRunnable.
 */
package app.process_video.render;

import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

import java.io.File;

public final class RenameFileTask extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ProcessVideoActivity activity;
    public final String inputPath;
    public final String outputPath;

    public RenameFileTask(ProcessVideoActivity activity, String inputPath, String outputPath) {
        super(0);
        this.activity = activity;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    @Override
    public kotlin.Unit invoke() {
        // A failed move reports the export as failed, not the output path as ready.
        if (new File(this.inputPath).renameTo(new File(this.outputPath))) {
            this.activity.runOnUiThread(new ProcessedPathRunnable(this));
        } else {
            // This failure call runs on the thread that invoked the task, while the success path
            // is posted to the UI thread.
            this.activity.onExportFailed();
        }
        return kotlin.Unit.INSTANCE;
    }
}
