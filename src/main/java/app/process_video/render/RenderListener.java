/*
 * Observer that only adds each subscription's Disposable to the activity's disposables;
 * completion, error and value events are all ignored.
 */
package app.process_video.render;

import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

// Rendering event listener
public final class RenderListener implements io.reactivex.Observer {
    @Override
    public void onComplete()
    {
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d)
    {
        this.activity.disposables.add(d);
    }

    @Override
    public void onError(Throwable e)
    {
    }

    // The rendered output path is not used here
    @Override
    public void onNext(Object outPath)
    {
    }

    public RenderListener(ProcessVideoActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final ProcessVideoActivity activity;
}
