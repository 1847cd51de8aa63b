/*
 * Reacts to a Triple that reports the result of an edit to the current clip: a success flag, a
 * title and a duration. On failure it only hides the loading indicator and shows a toast. On
 * success it replaces the current clip when the title differs and rebuilds the timeline. It then
 * refreshes the seek bar and controls, plays from that index, and reloads the adapter.
 */
package app.editvideo;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import androidx.lifecycle.Observer;
import app.slideshow.EditVideoViewModel;
import app.data.MediaData;
import app.editor.model.MediaClip;
import kotlin.Triple;

import java.util.ArrayList;
import java.util.Objects;

public final class MediaListUpdateObserver<T> implements Observer {
    public final EditVideoActivity this$0;

    public MediaListUpdateObserver(EditVideoActivity editVideoActivity) {
        this.this$0 = editVideoActivity;
    }

    @Override
    public final void onChanged(Object o) {
        Triple it = (Triple) o;
        this.this$0.hideLoading();
        if (!(Boolean) it.getFirst()) {
            this.this$0.showToast("Error!");
            return;
        }
        ArrayList<MediaClip> arrayList = EditVideoActivity.getViewModel(this.this$0).getMediaList();
        int i = EditVideoActivity.getViewModel(this.this$0).getCurrentFrameIndex();
        MediaClip model = arrayList.get(i);
        // A new duration paired with the same title is not applied, because replacement happens
        // only when the title changes; Objects.equals also treats two null titles as equal.
        if (!Objects.equals((String) it.getSecond(), model.title)) {
            MediaClip newItem = new MediaClip(MediaData.copy(model.mediaData, 0L, (String) it.getSecond(), null, null, null, null, ((Number) it.getThird()).longValue(), 0.0f, 0L, ((Number) it.getThird()).longValue(), 189), 0);
            EditVideoViewModel viewModel = EditVideoActivity.getViewModel(this.this$0);
            ArrayList<MediaClip> mediaDataModelList = viewModel.mediaDataModelList;
            mediaDataModelList.set(i, newItem);
            viewModel.editVideoDataContainer.rebuildClips();
        }
        this.this$0.updateSeekBarPosition();
        this.this$0.showControllerView();
        EditVideoActivity.getViewModel(this.this$0).playMediaAt(i);
        this.this$0.mediaAdapter.setItems(arrayList);
    }
}
