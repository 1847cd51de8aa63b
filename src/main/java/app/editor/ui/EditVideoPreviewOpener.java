/*
 * Click handler that routes the text tool's cancel through the activity's exit prompt.
 */
package app.editor.ui;

import android.view.View;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Cancel of the text tool: after the exit prompt, ToggleVisibilityAction puts back the stickers
 * from when the tool opened.
 */
public final class EditVideoPreviewOpener extends Lambda<Unit> implements Function1<View, Unit> {
    public final TextFragment owner;

    /**
     * The owner is kept so that ToggleVisibilityAction, which is built around this object, can
     * reach the text tool.
     */
    public EditVideoPreviewOpener(TextFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(View view) {
        ((EditVideoActivity) owner.getActivity()).confirmExitThen(new ToggleVisibilityAction(this));
        // The click alters no state; the restoring is done by the action passed to
        // confirmExitThen.
        return Unit.INSTANCE;
    }
}
