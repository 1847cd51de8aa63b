/*
 * Error consumer for the permission request on the grid sample screen: every failure shows the
 * same fixed toast, and the throwable is not inspected.
 */
package app.torrifen.snap;

import com.lorvevex.photovideomaker.ui.torrifen.GridSampleActivity;

import io.reactivex.functions.Consumer;

public final class GridSamplePermissionErrorHandler<T> implements Consumer<Throwable> {
    public final GridSampleActivity activity;

    public GridSamplePermissionErrorHandler(GridSampleActivity gridSampleActivity) {
        this.activity = gridSampleActivity;
    }

    @Override
    public final void accept(Throwable th) {
        this.activity.showToast("Error request permission");
    }
}
