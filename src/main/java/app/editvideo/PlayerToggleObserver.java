/*
 * Shows the activity's progress bar when the observed Boolean is true and hides it when it is
 * false; a null value would throw on unboxing.
 */
package app.editvideo;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import androidx.lifecycle.Observer;

public final class PlayerToggleObserver<T> implements Observer {
    public final EditVideoActivity this$0;

    public PlayerToggleObserver(EditVideoActivity editVideoActivity) {
        this.this$0 = editVideoActivity;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean it = (Boolean) o;
        if (it) {
            this.this$0.showProgressBar();
        } else {
            this.this$0.hideProgressBar();
        }
    }
}
