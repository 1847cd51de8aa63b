/*
 * Handles the transition tool's buttons by kind, either closing the editing panel or switching the
 * panel state held in the view model.
 */
package app.editor.ui;

import android.view.View;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Buttons of the transition tool: 0 apply, 1 raises the panel over the preview (the clip grid
 * gets room), 2 puts it back.
 */
public final class ClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    public final TransitionFragment fragment;

    public ClickAction(int kind, TransitionFragment fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        // Kind 0 finishes editing and kind 1 only raises the panel. Every other kind lowers the
        // panel and shows the tools again.
        if (kind == 0) {
            ((EditVideoActivity) fragment.getActivity()).finishEditing();
        } else if (kind == 1) {
            fragment.editVideoViewModel.panelVisible.setValue(true);
        } else {
            // Lowering the panel also sets toolsVisible to true, so the tool bar comes back
            // together with it.
            fragment.editVideoViewModel.panelVisible.setValue(false);
            fragment.editVideoViewModel.toolsVisible.setValue(true);
        }
        return Unit.INSTANCE;
    }
}
