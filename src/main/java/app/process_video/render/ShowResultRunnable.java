/*
 * Posted to the UI thread by SlideOutputHandler; it delivers the encoded path to the activity's
 * onPathReady callback, reached through the handler's owning EncodeVideoCallable.
 */
package app.process_video.render;

public final class ShowResultRunnable implements Runnable {
    public final SlideOutputHandler handler;
    public final String outPath;

    public ShowResultRunnable(SlideOutputHandler channelSlide, String str) {
        this.handler = channelSlide;
        this.outPath = str;
    }

    @Override
    public final void run() {
        SlideOutputHandler channelSlide = this.handler;
        channelSlide.owner.activity.onPathReady.invoke(this.outPath);
    }
}
