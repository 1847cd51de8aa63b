/*
 * Runnable that, when run, starts a coroutine on a new main-dispatcher scope; IoCoroutine wraps an
 * ActivityResultContinuation that holds this object and reaches the camera result through this$1.
 */
package app.medialist;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;

import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Back on the main thread after PickPhotoActivity's camera shot: ActivityResultContinuation shows
 * the shot in Recent and picks it.
 */
public final class ActivityResultScope implements Runnable {
    public final PickPhotoActivity.CameraResultCoroutine this$1;

    /**
     * Keeps the camera result coroutine so the continuation can reach the activity through it.
     */
    public ActivityResultScope(PickPhotoActivity.CameraResultCoroutine cameraResultCoroutine) {
        this.this$1 = cameraResultCoroutine;
    }

    @Override
    public void run() {
        ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null,
                new IoCoroutine(new ActivityResultContinuation(this, null), null), 3, null);
    }
}
