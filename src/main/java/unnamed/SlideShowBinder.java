/*
 * Only stores the EditVideoActivity given at construction in a public final field, where the
 * transition buttons can reach it.
 */
package unnamed;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

/**
 * The video editor, handed to the two TransitionSelectionAction buttons of its transition dialog.
 */
public final class SlideShowBinder {
    public final EditVideoActivity activity;

    public SlideShowBinder(EditVideoActivity activity) {
        this.activity = activity;
    }
}
