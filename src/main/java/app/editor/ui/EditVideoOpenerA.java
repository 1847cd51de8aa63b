/*
 * Click handler that routes the background tool's cancel through the activity's exit prompt.
 */
package app.editor.ui;

import android.view.View;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Cancel of the background tool: after the exit prompt, OnApplyStickerAction puts back the
 * background from when the tool opened.
 */
public final class EditVideoOpenerA extends Lambda<Unit> implements Function1<View, Unit> {
    public final BackgroundFragment fragment;

    /**
     * The fragment is kept so that OnApplyStickerAction, which receives this object, can reach it.
     */
    public EditVideoOpenerA(BackgroundFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        ((EditVideoActivity) fragment.getActivity()).confirmExitThen(new OnApplyStickerAction(this));
        // The click itself changes nothing; any restoring is left to the action handed to
        // confirmExitThen.
        return Unit.INSTANCE;
    }
}
