package app.process_video.render;

import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

/**
 * Observer for the render action; only its subscription is tracked, so it is disposed with the
 * activity's other disposables.
 */
public final class EncoderListener implements io.reactivex.Observer {
    public final ProcessVideoActivity activity;

    public EncoderListener(ProcessVideoActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void a() {
    }

    @Override
    public void b(io.reactivex.disposables.Disposable d) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(d, "d");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter("renderSlideAction " + d, "message");
        // Tracking the subscription lets the activity cancel the render.
        this.activity.disposables.c(d);
    }

    @Override
    public void g(Object t) {
        String outPath = (String) t;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outPath, "outPath");
    }

    @Override
    public void f(Throwable e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
    }
}
