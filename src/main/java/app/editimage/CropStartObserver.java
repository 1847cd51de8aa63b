/*
 * Starts turning the current drawing into a sticker. On any emission it shows the progress bar and
 * launches a DrawBitmapCoroutine on the IO dispatcher. That coroutine renders and crops the
 * FreeView drawing and later hides the progress bar again.
 */
package app.editimage;

import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class CropStartObserver<T> implements Observer<Boolean> {
    public final EditImageActivity activity;

    public CropStartObserver(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean it) {
        activity.showProgressBar();
        // The observer is passed as parent so the coroutine can reach the activity through
        // parent.activity.
        Function1 async = new DrawBitmapCoroutine(this, null);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        ViewUtils.launch(scope, null, null, new IoCoroutine(async, null), 3, null);
    }
}
