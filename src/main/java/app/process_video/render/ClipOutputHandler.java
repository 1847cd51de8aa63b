/*
 * Takes an output path from rendering and throws on null. It then posts an EditedPathRunnable to
 * the UI thread of the owning task's activity, which reports the path as ready.
 */
package app.process_video.render;

public final class ClipOutputHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final RenderTask owner;

    public ClipOutputHandler(RenderTask task) {
        super(1);
        this.owner = task;
    }

    @Override
    public kotlin.Unit invoke(String obj) {
        String outPath = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outPath, "outPath");
        this.owner.activity.runOnUiThread(new EditedPathRunnable(this, outPath));
        return kotlin.Unit.INSTANCE;
    }
}
