/*
 * Handles the ratio tool's buttons. Kind 0 closes the tool through the activity, and every other
 * kind goes as it is to setRatioMode before the fragment highlights the chosen button again.
 */
package unnamed;

import android.view.View;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import app.editor.ui.RatioToolsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Buttons of the ratio tool: 0 apply; 1 free, 2 square, 3 wide screen and 4 vertical set that
 * ratio at once.
 */
public final class RatioClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    public final RatioToolsFragment fragment;

    public RatioClickAction(int kind, RatioToolsFragment fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        if (kind == 0) {
            ((EditVideoActivity) fragment.getActivity()).finishEditing();
        } else {
            // The kind number doubles as the ratio mode value, so the button kinds and the view
            // model's modes must stay numbered alike.
            RatioToolsFragment.getEditVideoViewModel(fragment).setRatioMode(kind);
            fragment.highlightSelectedRatio();
        }
        return Unit.INSTANCE;
    }
}
