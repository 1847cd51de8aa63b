package app.editimage;

import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;

/**
 * Runs AdjustProgressCoroutine for each posted pair on the IO scope, off the main thread.
 */
public final class StickerPairObserver<T> implements r1.q.s {
    public final EditImageActivity activity;

    @Override
    public void a(Object o) {
        x1.e pair = (x1.e) o;
        EditImageActivity activity = this.activity;
        // The pair must be non-null; a null value fails here before anything is launched.
        x1.q.c.j.d(pair, "it");
        int defaultIndex = EditImageActivity.DEFAULT_INDEX;
        AdjustProgressCoroutine onRun = new AdjustProgressCoroutine(activity, pair, null);
        x1.q.c.j.e(activity, "$this$runOnIO");
        x1.q.c.j.e(onRun, "onRun");
        ViewUtils.launch(ViewUtils.createScope(k1.a.h0.b_3), null, null, new IoCoroutine(onRun, null), 3, null);
    }

    public StickerPairObserver(EditImageActivity activity) {
        this.activity = activity;
    }
}
