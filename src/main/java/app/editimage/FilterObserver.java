/*
 * Reacts to a filter choice by showing the progress bar and launching ApplyFilterCoroutine on the
 * IO dispatcher.
 */
package app.editimage;

import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.base.ViewUtils;
import app.editor.model.FilterData;
import app.ui.pager.IoCoroutine;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class FilterObserver<T> implements Observer<FilterData> {
    public final EditImageActivity activity;

    public FilterObserver(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(FilterData it) {
        // Without a preview bitmap there is nothing to filter, so the choice is ignored and no
        // progress bar is shown.
        if (EditImageActivity.getViewModel(this.activity).previewBitmap == null) {
            return;
        }
        activity.showProgressBar();
        // The observer itself is passed as owner, so the coroutine reaches the activity through
        // owner.activity.
        Function1 async = new ApplyFilterCoroutine(this, it, null);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        ViewUtils.launch(scope, null, null, new IoCoroutine(async, null), 3, null);
    }
}
