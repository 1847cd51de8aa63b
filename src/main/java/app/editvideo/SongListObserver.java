/*
 * Updates the audio when the observed song list changes. The player's own volume is set to 0 while
 * the list holds any song and back to 1 when it is empty. The audio controller then receives the
 * list together with the current position and playing state.
 */
package app.editvideo;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class SongListObserver<T> implements Observer {
    public final EditVideoActivity this$0;

    public SongListObserver(EditVideoActivity editVideoActivity) {
        this.this$0 = editVideoActivity;
    }

    @Override
    public final void onChanged(Object o) {
        ArrayList it = (ArrayList) o;
        // The video's own sound is muted while songs are added
        if (it.isEmpty()) {
            EditVideoActivity.getViewModel(this.this$0).mPlayer.setVolume(1.0f);
        } else {
            EditVideoActivity.getViewModel(this.this$0).mPlayer.setVolume(0.0f);
        }
        EditVideoActivity editVideoActivity = this.this$0;
        editVideoActivity.getAudioController().setPlaylist(it, editVideoActivity.getCurrentPosition(), editVideoActivity.isPlaying());
    }
}
