package app.process_video.render;

/**
 * Completion callback for a clip render; switches to the UI thread before reporting the path.
 */
public final class ClipOutputHandler extends x1.q.c.k implements x1.q.b.l<String, x1.l> {
    public final RenderTask owner;

    public ClipOutputHandler(RenderTask task) {
        super(1);
        this.owner = task;
    }

    @Override
    public Object g(Object obj) {
        String outPath = (String) obj;
        x1.q.c.j.e(outPath, "outPath");
        this.owner.processActivity.runOnUiThread(new EditedPathRunnable(this, outPath));
        return x1.l.a;
    }
}
