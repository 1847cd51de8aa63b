/*
 * Takes an observed playback position and seeks the audio controller to it, passing along whether
 * playback is running. It then refreshes the video controller.
 */
package app.editvideo;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import androidx.lifecycle.Observer;

public final class ProgressObserver<T> implements Observer {
    public final EditVideoActivity this$0;

    public ProgressObserver(EditVideoActivity editVideoActivity) {
        this.this$0 = editVideoActivity;
    }

    @Override
    public final void onChanged(Object o) {
        Integer it = (Integer) o;
        EditVideoActivity editVideoActivity = this.this$0;
        int position = it.intValue();
        int i = EditVideoActivity.DEFAULT_INDEX;
        // The seek receives both the position and the current playing state, so the audio
        // controller gets both in one call.
        editVideoActivity.getAudioController().seekTo(position, editVideoActivity.isPlaying());
        editVideoActivity.updateVideoController();
    }
}
