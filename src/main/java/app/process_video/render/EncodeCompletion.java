/*
 * Each onEncoded call makes a new ClipOutputHandler for the same task and passes it the finished
 * path.
 */
package app.process_video.render;

/**
 * Completion of a slideshow render: hands the finished video's path to the screen on the UI
 * thread.
 */
public final class EncodeCompletion {
    public final RenderTask task;

    public EncodeCompletion(RenderTask task) {
        this.task = task;
    }

    public final void onEncoded(String path) {
        new ClipOutputHandler(task).invoke(path);
    }
}
