/*
 * Click handler that routes the ratio tool's cancel through the activity's exit prompt.
 */
package app.editor.ui;

import android.view.View;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Cancel of the ratio tool: after the exit prompt, OnAddStickerAction puts back the ratio from
 * when the tool opened.
 */
public final class EditVideoOpenerB extends Lambda<Unit> implements Function1<View, Unit> {
    public final RatioToolsFragment fragment;

    /**
     * The fragment is kept so that OnAddStickerAction, which receives this object, can reach the
     * ratio tool.
     */
    public EditVideoOpenerB(RatioToolsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        ((EditVideoActivity) fragment.getActivity()).confirmExitThen(new OnAddStickerAction(this));
        // Nothing is reverted on the click itself; that work belongs to the action given to
        // confirmExitThen.
        return Unit.INSTANCE;
    }
}
