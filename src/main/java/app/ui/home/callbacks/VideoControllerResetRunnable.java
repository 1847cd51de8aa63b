/*
 * Moves the share screen's video controller back to position 0, reaching the activity through the
 * PlayerCompletionAction it was built with.
 */
package app.ui.home.callbacks;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.VideoControllerView;
import com.lorvevex.photovideomaker.ui.share.ShareVideoActivity.PlayerCompletionAction;

public final class VideoControllerResetRunnable implements Runnable {
    public final PlayerCompletionAction host;

    public VideoControllerResetRunnable(PlayerCompletionAction videoPlayerHost) {
        this.host = videoPlayerHost;
    }

    public final void run() {
        ((VideoControllerView) this.host.activity.findCachedView(R.id.videoControllerView)).setCurrentDuration(0);
    }
}
