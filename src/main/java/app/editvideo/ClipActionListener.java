/*
 * Handles a clip's delete tap by checking the clip count, pausing playback and showing a
 * confirmation that carries the index to RemoveClipAction.
 */
package app.editvideo;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Delete icon of the clip strip: asks first, then RemoveClipAction takes the clip out. The last
 * clip left cannot be removed.
 */
public final class ClipActionListener extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final EditVideoActivity this$0;

    public ClipActionListener(EditVideoActivity activity) {
        super(1);
        this.this$0 = activity;
    }

    @Override
    public Unit invoke(Integer index) {
        // With one clip or none the tap does nothing, and no dialog is shown.
        if (this$0.editVideoViewModel.getMediaList().size() > 1) {
            // Playback is paused before the dialog appears, so the video is not playing behind it.
            this$0.editVideoViewModel.pausePlayback();
            this$0.showConfirmDialog(null, this$0.getString(R.string.delete_clip_confirm), new RemoveClipAction(this, index), null, true);
        }
        return Unit.INSTANCE;
    }
}
