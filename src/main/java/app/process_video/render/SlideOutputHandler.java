package app.process_video.render;

/**
 * Completion callback of the encoder; forwards the output path to the UI thread.
 */
public final class SlideOutputHandler extends x1.q.c.k implements x1.q.b.l<String, x1.l> {
    public final EncodeVideoCallable owner;

    public SlideOutputHandler(EncodeVideoCallable channelSlideList) {
        super(1);
        this.owner = channelSlideList;
    }

    @Override
    public Object g(Object obj) {
        String outPath = (String) obj;
        x1.q.c.j.e(outPath, "outPath");
        this.owner.activity.runOnUiThread(new ShowResultRunnable(this, outPath));
        return x1.l.a;
    }
}
