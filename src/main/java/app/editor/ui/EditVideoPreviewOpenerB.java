/*
 * Click handler that routes the filter tool's cancel through the activity's exit prompt.
 */
package app.editor.ui;

import android.view.View;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Cancel of the filter tool: after the exit prompt, ApplyBackupFilterAction puts back the filter
 * from when the tool opened.
 */
public final class EditVideoPreviewOpenerB extends Lambda<Unit> implements Function1<View, Unit> {
    public final FilterToolsFragment owner;

    /**
     * The owner is kept so that ApplyBackupFilterAction, which receives this object, can reach the
     * filter tool.
     */
    public EditVideoPreviewOpenerB(FilterToolsFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(View view) {
        ((EditVideoActivity) owner.getActivity()).confirmExitThen(new ApplyBackupFilterAction(this));
        // No filter changes on the click itself; putting one back is the job of the action given
        // to confirmExitThen.
        return Unit.INSTANCE;
    }
}
