/*
 * Handles the chosen export quality. A value below 1 means nothing was chosen and only shows a
 * toast. Otherwise it ends sticker editing, shows the progress dialog, starts ProcessVideoLauncher
 * on a new thread with that value, and closes the export dialog.
 */
package app.slideshow.listener;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QualityChoiceHandler extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final ImageSlideShowActivity activity;

    public QualityChoiceHandler(ImageSlideShowActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer obj) {
        int selection = ((Number) obj).intValue();
        if (selection < 1) {
            String message = activity.getString(R.string.please_choose_video_quality);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.please_choose_video_quality)");
            activity.showToast(message);
        } else {
            activity.clearStickerEdit();
            activity.showProgressDialog();
            // The export preparation runs on its own thread, so this callback returns at once; the
            // launcher dismisses the progress dialog when it is done.
            new Thread(new ProcessVideoLauncher(activity, selection)).start();
            activity.dismissExportDialog();
        }
        return Unit.INSTANCE;
    }
}
