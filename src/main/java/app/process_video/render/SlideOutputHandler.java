/*
 * Completion callback that EncodeVideoCallable invokes, from the thread running call(), with the
 * output path. It checks the path for null and posts a ShowResultRunnable to the activity's UI
 * thread.
 */
package app.process_video.render;

public final class SlideOutputHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final EncodeVideoCallable owner;

    public SlideOutputHandler(EncodeVideoCallable channelSlideList) {
        super(1);
        this.owner = channelSlideList;
    }

    @Override
    public kotlin.Unit invoke(String obj) {
        String outPath = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outPath, "outPath");
        this.owner.activity.runOnUiThread(new ShowResultRunnable(this, outPath));
        return kotlin.Unit.INSTANCE;
    }
}
