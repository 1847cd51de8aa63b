/*
 * Handles the export quality picked in a dialog. A value below 1 only shows a toast. Any other
 * value clears sticker editing, shows the progress bar and starts PrepareExportCoroutine on an IO
 * dispatcher scope, then closes the dialog.
 */
package app.editvideo;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExportQualityChooser extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final EditVideoActivity activity;

    @Override
    public Unit invoke(Integer qualityValue) {
        EditVideoActivity activity;
        String s;
        // For example, 0 means no quality was chosen, so the dialog stays open and nothing is
        // exported.
        if (qualityValue < 1) {
            activity = this.activity;
            s = activity.getString(R.string.please_choose_video_quality);
            activity.showToast(s);
        } else {
            this.activity.clearStickerEdit();
            activity = this.activity;
            activity.showProgressBar();
            PrepareExportCoroutine onRun = new PrepareExportCoroutine(activity, qualityValue, null);
            CoroutineDispatcher coroutineDispatcher = Dispatchers.getIO();
            // The preparation runs in an IO dispatcher scope, so the sticker bitmaps are drawn and
            // saved away from the caller.
            ViewUtils.launch(CoroutineScopeKt.CoroutineScope(coroutineDispatcher), null, null, new IoCoroutine(onRun, null), 3, null);
            // The dialog closes right after the launch, without waiting for the preparation to
            // finish.
            this.activity.dismissExportDialog();
        }
        return Unit.INSTANCE;
    }

    public ExportQualityChooser(EditVideoActivity activity) {
        super(1);
        this.activity = activity;
    }
}
