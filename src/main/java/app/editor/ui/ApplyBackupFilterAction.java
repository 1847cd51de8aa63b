/*
 * Callback that hands the view model's backup filter model to setTransition.
 */
package app.editor.ui;

import app.slideshow.EditVideoViewModel;
import app.editor.model.FilterItem2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyBackupFilterAction extends Lambda<Unit> implements Function0<Unit> {
    public final EditVideoPreviewOpenerB owner;

    @Override
    public Unit invoke() {
        EditVideoViewModel editVideoViewModel = this.owner.owner.editVideoViewModel;
        // Reads backupFilterDataModel at call time, so the filter restored is whatever was backed
        // up when the action runs, not when it was built.
        FilterItem2 filterDataModel = editVideoViewModel.backupFilterDataModel;
        editVideoViewModel.setTransition(filterDataModel);
        return Unit.INSTANCE;
    }

    public ApplyBackupFilterAction(EditVideoPreviewOpenerB owner) {
        super(0);
        this.owner = owner;
    }

}
