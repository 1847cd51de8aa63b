/*
 * Puts the slide show's filter back to the copy kept in backupFilterDataModel, reaching the
 * SlideShowViewModel through the owning BackupFilterFragment's outer reference. The backup must
 * have been stored before this runs; otherwise an uninitialized-property exception is thrown.
 */
package app.editor.ui;

import app.editor.model.FilterItem2;
import app.slideshow.SlideShowViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RestoreBackupFilterAction extends Lambda<Unit> implements Function0<Unit> {
    public final BackupFilterFragment owner;

    @Override
    public Unit invoke() {
        SlideShowViewModel s1 = this.owner.outer.getSlideShowViewModel();
        FilterItem2 filterItem = s1.backupFilterDataModel;
        if (filterItem != null) {
            // Applies the stored FilterItem2 as is through setFilterItem, so any filter chosen
            // after the backup was taken is replaced.
            s1.setFilterItem(filterItem);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("backupFilterDataModel");
        throw null;
    }

    public RestoreBackupFilterAction(BackupFilterFragment backupFilterFragment) {
        super(0);
        this.owner = backupFilterFragment;
    }
}
