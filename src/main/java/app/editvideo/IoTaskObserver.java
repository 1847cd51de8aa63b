/*
 * Handles each Pair emitted by an observed LiveData by launching an IoTaskCoroutine for it on a
 * new IO-dispatcher scope. The pair is passed through unchanged, the work runs off the main
 * thread, and onChanged returns without waiting for it.
 */
package app.editvideo;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import androidx.lifecycle.Observer;
import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;
import kotlin.Pair;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class IoTaskObserver<T> implements Observer {
    public final EditVideoActivity activity;

    public IoTaskObserver(EditVideoActivity editVideoActivity) {
        this.activity = editVideoActivity;
    }

    @Override
    public final void onChanged(Object o) {
        Pair it = (Pair) o;
        IoTaskCoroutine block = new IoTaskCoroutine(this, it, null);
        // Runs on the IO dispatcher
        ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new IoCoroutine(block, null), 3, null);
    }
}
