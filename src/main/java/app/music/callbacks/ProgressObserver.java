/*
 * Forwards each Float progress value to the music activity's loading dialog.
 */
package app.music.callbacks;

import androidx.lifecycle.Observer;

import app.ui.dialog.ProgressLoadingDialog;
import com.lorvevex.photovideomaker.ui.music.MusicActivity;

public final class ProgressObserver<T> implements Observer {
    public final MusicActivity activity;

    @Override
    public void onChanged(Object value) {
        // The value must be non-null, since it is unboxed when passed to setProgress.
        Float it = (Float) value;
        ProgressLoadingDialog dialog = MusicActivity.getDialogLoading(this.activity);
        dialog.setProgress(it);
    }

    public ProgressObserver(MusicActivity activity) {
        this.activity = activity;
    }
}
