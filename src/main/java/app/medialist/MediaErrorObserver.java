/*
 * Shows the "can't select this file" toast on the photo-and-video picker each time the observed
 * value changes. The value itself is never read, so any emission, including null, triggers the
 * message.
 */
package app.medialist;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoVideoActivity;

import androidx.lifecycle.Observer;

public final class MediaErrorObserver<T> implements Observer {
    public final PickPhotoVideoActivity activity;

    public MediaErrorObserver(PickPhotoVideoActivity pickPhotoVideoActivity) {
        this.activity = pickPhotoVideoActivity;
    }

    @Override
    public void onChanged(Object obj) {
        PickPhotoVideoActivity pickPhotoVideoActivity = this.activity;
        String string = pickPhotoVideoActivity.getString(R.string.can_t_select_this_file);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.can_t_select_this_file)");
        pickPhotoVideoActivity.showToast(string);
    }
}
