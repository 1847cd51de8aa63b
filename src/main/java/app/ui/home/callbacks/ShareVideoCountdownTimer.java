/*
 * Repeating timer that, on each tick, copies the player's current position into the share screen's
 * video controller on the UI thread.
 */
package app.ui.home.callbacks;

import android.os.CountDownTimer;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.VideoControllerView;
import com.lorvevex.photovideomaker.ui.share.ShareVideoActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class ShareVideoCountdownTimer extends CountDownTimer {
    public final ShareVideoActivity activity;

    /**
     * j is the countdown length and j2 the tick interval, both in milliseconds as CountDownTimer
     * takes them.
     */
    public ShareVideoCountdownTimer(ShareVideoActivity shareVideoActivity, long j, long j2) {
        super(j, j2);
        this.activity = shareVideoActivity;
    }

    public void onFinish() {
        // Restarting on finish keeps the timer running until it is cancelled.
        start();
    }

    public void onTick(long j) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                VideoControllerView videoControllerView = (VideoControllerView) ShareVideoCountdownTimer.this.activity.findCachedView(R.id.videoControllerView);
                SimpleExoPlayer player = ShareVideoCountdownTimer.this.activity.player;
                // The position in milliseconds is narrowed to int; with no player the controller
                // shows 0.
                videoControllerView.setCurrentDuration(player != null ? (int) player.getCurrentPosition() : 0);
            }
        });
    }
}
