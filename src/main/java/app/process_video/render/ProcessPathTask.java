/*
 * No-argument function holding an activity and a path. Invoking it calls the activity's saveOutput
 * with that path on whichever thread runs it, then returns Unit.
 */
package app.process_video.render;

import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

public final class ProcessPathTask extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ProcessVideoActivity activity;
    public final String path;

    public ProcessPathTask(ProcessVideoActivity activity, String str) {
        super(0);
        this.activity = activity;
        this.path = str;
    }

    @Override
    public kotlin.Unit invoke() {
        ProcessVideoActivity activity = this.activity;
        String path = this.path;
        int i = ProcessVideoActivity.DEFAULT_INDEX;
        activity.saveOutput(path);
        return kotlin.Unit.INSTANCE;
    }
}
