/*
 * Runs on the UI thread after ClipOutputHandler posts it. It passes the output path to the
 * activity's onVideoReady, reaching the activity through the handler's owning task.
 */
package app.process_video.render;

import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

public final class EditedPathRunnable implements Runnable {
    public final ClipOutputHandler owner;
    public final String outPath;

    public EditedPathRunnable(ClipOutputHandler handler, String str) {
        this.owner = handler;
        this.outPath = str;
    }

    @Override
    public final void run() {
        ProcessVideoActivity processActivity = this.owner.owner.activity;
        String outPath = this.outPath;
        int i = ProcessVideoActivity.DEFAULT_INDEX;
        processActivity.onVideoReady(outPath);
    }
}
