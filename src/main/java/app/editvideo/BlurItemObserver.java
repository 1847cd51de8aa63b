/*
 * Receives each new BackgroundSettings value from an observed LiveData and runs a BlurItemRunnable
 * for it on the activity's UI thread, which applies the blur to both preview views.
 */
package app.editvideo;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import androidx.lifecycle.Observer;
import app.video.settings.BackgroundSettings;

public final class BlurItemObserver<T> implements Observer {
    public final EditVideoActivity this$0;

    public BlurItemObserver(EditVideoActivity editVideoActivity) {
        this.this$0 = editVideoActivity;
    }

    @Override
    public final void onChanged(Object o) {
        BackgroundSettings item = (BackgroundSettings) o;
        this.this$0.runOnUiThread(new BlurItemRunnable(this, item));
    }
}
