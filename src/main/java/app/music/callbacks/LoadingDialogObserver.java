/*
 * Shows or hides the music activity's loading dialog from a Boolean value, creating the dialog on
 * first show and resetting its progress to zero each time it opens.
 */
package app.music.callbacks;

import androidx.lifecycle.Observer;

import app.ui.dialog.ProgressLoadingDialog;
import com.lorvevex.photovideomaker.ui.music.MusicActivity;

public final class LoadingDialogObserver<T> implements Observer {
    public final MusicActivity activity;

    @Override
    public void onChanged(Object value) {
        Boolean isShow = (Boolean) value;
        // The value must be non-null, since it is unboxed here; true shows the dialog and false
        // dismisses it.
        if (isShow.booleanValue()) {
            MusicActivity musicActivity = this.activity;
            if (musicActivity.dialogLoading == null) {
                musicActivity.dialogLoading = new ProgressLoadingDialog(this.activity);
            }

            MusicActivity.getDialogLoading(this.activity).setProgress(0.0F);
            MusicActivity.getDialogLoading(this.activity).show();
        } else {
            MusicActivity.getDialogLoading(this.activity).dismiss();
        }

    }

    public LoadingDialogObserver(MusicActivity activity) {
        this.activity = activity;
    }
}
