/*
 * Routes the sticker tool's buttons by kind, and kinds 2, 3 and any higher share one branch.
 * Opening the chooser first hides the tool panels and pauses playback, then shows
 * chooseStickerLayout from the fragment's view.
 */
package unnamed;

import android.view.View;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import app.base.ViewUtils;
import app.editor.ui.StickerFragment2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Buttons of the sticker tool: 0 apply, 1 closes the opacity panel, 2 and 3 (text button and
 * icon) open the sticker chooser.
 */
public final class StickerToolAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    public final StickerFragment2 fragment;

    public StickerToolAction(int kind, StickerFragment2 fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        if (kind == 0) {
            ((EditVideoActivity) fragment.getActivity()).finishEditing();
        } else if (kind == 1) {
            fragment.hideToolPanels();
        } else {
            fragment.hideToolPanels();
            // Playback is paused before the chooser appears, and nothing here resumes it.
            fragment.getEditVideoViewModel().pausePlayback();
            ViewUtils.show(fragment.getViewFragment().findViewById(R.id.chooseStickerLayout));
        }
        return Unit.INSTANCE;
    }
}
