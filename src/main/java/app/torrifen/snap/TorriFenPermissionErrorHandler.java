/*
 * Reports any failure of the permission request on the TorriFen screen with one fixed toast; the
 * throwable's details are dropped.
 */
package app.torrifen.snap;

import com.lorvevex.photovideomaker.ui.torrifen.TorriFenActivity;

import io.reactivex.functions.Consumer;

public final class TorriFenPermissionErrorHandler<T> implements Consumer<Throwable> {
    public final TorriFenActivity activity;

    public TorriFenPermissionErrorHandler(TorriFenActivity torriFenActivity) {
        this.activity = torriFenActivity;
    }

    @Override
    public final void accept(Throwable th) {
        this.activity.showToast("Error request permission");
    }
}
