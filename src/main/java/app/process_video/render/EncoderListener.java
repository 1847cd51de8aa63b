/*
 * Observer for the slide render stream that only registers its subscription, adding the Disposable
 * to the activity's disposables. Emitted paths and errors are checked for null and otherwise
 * dropped, and completion does nothing, so nothing here acts on a result.
 */
package app.process_video.render;

import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

public final class EncoderListener implements io.reactivex.Observer {
    public final ProcessVideoActivity activity;

    public EncoderListener(ProcessVideoActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(d, "d");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter("renderSlideAction " + d, "message");
        this.activity.disposables.add(d);
    }

    @Override
    public void onNext(Object t) {
        String outPath = (String) t;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outPath, "outPath");
    }

    @Override
    public void onError(Throwable e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
    }
}
