/*
 * Click handler that routes the speed tool's cancel through the activity's exit prompt.
 */
package app.editor.ui;

import android.view.View;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Cancel of the speed tool: after the exit prompt, ApplyAndRefreshAction puts back the clip's
 * speed from when the tool opened.
 */
public final class EditVideoPreviewOpenerC extends Lambda<Unit> implements Function1<View, Unit> {
    public final SpeedFragment owner;

    /**
     * The owner is kept so that ApplyAndRefreshAction, which receives this object, can reach the
     * speed tool.
     */
    public EditVideoPreviewOpenerC(SpeedFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(View view) {
        ((EditVideoActivity) owner.getActivity()).confirmExitThen(new ApplyAndRefreshAction(this));
        // The click leaves the speed untouched; any restoring is left to the action handed to
        // confirmExitThen.
        return Unit.INSTANCE;
    }
}
