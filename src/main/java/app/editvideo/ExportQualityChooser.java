package app.editvideo;

import app.base.ViewUtils;
import app.video.maker.coroutine.IoCoroutineRunner;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import k1.a.CoroutineDispatcher;
import k1.a.Dispatchers;
import x1.Unit;
import x1.q.b.Function1;
import x1.q.c.Lambda;

/**
 * Handles the quality picked in the export dialog; values below 1 mean nothing was chosen.
 */
public final class ExportQualityChooser extends Lambda implements Function1<Integer, Unit> {
    public final EditVideoActivity activity;

    @Override
    public Unit invoke(Integer qualityValue) {
        EditVideoActivity activity;
        String s;
        if (qualityValue < 1) {
            activity = this.activity;
            s = activity.getString(R.string.please_choose_video_quality);
            activity.showToast(s);
        } else {
            // Sticker editing is cleared before the stickers are rendered to bitmaps for export.
            this.activity.clearStickerEdit();
            activity = this.activity;
            activity.showProgressBar();
            PrepareExportCoroutine onRun = new PrepareExportCoroutine(activity, qualityValue, null);
            CoroutineDispatcher coroutineDispatcher = Dispatchers.b_3;
            // Export preparation writes bitmaps to storage, so it runs on a background dispatcher.
            ViewUtils.launch(ViewUtils.createScope(coroutineDispatcher), null, null, new IoCoroutineRunner(onRun, null), 3, null);
            this.activity.dismissExportDialog();
        }
        return Unit.a;
    }

    public ExportQualityChooser(EditVideoActivity activity) {
        super(1);
        this.activity = activity;
    }
}
