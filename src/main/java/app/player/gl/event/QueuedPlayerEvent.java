/*
 * Carries a view and a video path, both fixed at construction, and calls setVideoPath with them
 * when run, on whatever thread runs it.
 */
package app.player.gl.event;

import com.daasuu.gpuv.player.GPUPlayerView;

/**
 * Queued on the video view's GL thread: tells it the path of the video it plays.
 */
public final class QueuedPlayerEvent implements Runnable {
    public final GPUPlayerView view;
    public final String path;

    public QueuedPlayerEvent(GPUPlayerView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void run() {
        view.setVideoPath(path);
    }
}
