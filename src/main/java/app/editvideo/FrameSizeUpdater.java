/*
 * Zero-argument callback that carries a target width and height for the slideshow GL view. Each
 * time it is invoked, it wraps a new FrameSizeCoroutine in an IoCoroutine and launches it on a
 * fresh main-dispatcher scope. The resize work is therefore scheduled on the main thread, and
 * invoke returns Unit without waiting for it.
 */
package app.editvideo;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class FrameSizeUpdater extends Lambda<Unit> implements Function0<Unit> {
    public final EditVideoActivity this$0;
    public final int width;
    public final int height;

    public FrameSizeUpdater(EditVideoActivity editVideoActivity, int i, int i2) {
        super(0);
        this.this$0 = editVideoActivity;
        this.width = i;
        this.height = i2;
    }

    @Override
    public Unit invoke() {
        // A null continuation is passed because the block is started fresh by the launch below.
        Function1<Continuation<? super Unit>, Object> onRun = new FrameSizeCoroutine(this, null);
        // Runs on the main dispatcher
        ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new IoCoroutine(onRun, null), 3, null);
        return Unit.INSTANCE;
    }
}
