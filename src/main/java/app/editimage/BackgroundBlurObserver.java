/*
 * Observes background settings and, on each change, marks the activity as saving and launches a
 * BackgroundBlurCoroutine on an IO-dispatcher scope, which applies the blur or the color.
 */
package app.editimage;

import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;
import kotlinx.coroutines.CoroutineScopeKt;

public final class BackgroundBlurObserver<T> implements androidx.lifecycle.Observer {
    public final EditImageActivity activity;

    @Override
    public void onChanged(Object o) {
        app.video.settings.BackgroundSettings backgroundSettings = (app.video.settings.BackgroundSettings) o;
        EditImageActivity activity2 = this.activity;
        // Set before the launch so that CanvasLayoutListener keeps the progress bar showing while
        // the blur work is still pending.
        activity2.isSaving = true;
        BackgroundBlurCoroutine onRun = new BackgroundBlurCoroutine(this, backgroundSettings, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "$this$runOnIO");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onRun, "onRun");
        // A new scope is created on each change, so settings that arrive in quick succession each
        // start their own independent coroutine.
        ViewUtils.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null, null, new IoCoroutine(onRun, null), 3, null);
    }

    public BackgroundBlurObserver(EditImageActivity activity) {
        this.activity = activity;
    }
}
