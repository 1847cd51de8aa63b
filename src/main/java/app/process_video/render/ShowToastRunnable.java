/*
 * Shows a fixed message as a toast on the given activity each time the runnable is run.
 */
package app.process_video.render;

import android.widget.Toast;

import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

public final class ShowToastRunnable implements Runnable {
    public final ProcessVideoActivity activity;
    public final String message;

    public ShowToastRunnable(ProcessVideoActivity processVideoActivity, String str) {
        this.activity = processVideoActivity;
        this.message = str;
    }

    public final void run() {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.activity, this.message, 1).show();
    }
}
