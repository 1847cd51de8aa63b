/*
 * Applies a new duration to photo clips when the observed Triple arrives. Its first value is the
 * selected clip index, the second the duration, and the third whether the duration applies to
 * every photo clip. The observer rewrites the matching entries in the view model's media list,
 * stores the list in the view model and the timeline, and rebuilds the timeline's clips. It then
 * refreshes the adapter, seek bar and controls and seeks to the selected clip.
 */
package app.editvideo;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import androidx.lifecycle.Observer;
import app.slideshow.EditVideoViewModel;
import app.data.MediaData;
import app.editor.model.MediaClip;
import app.media.model.MediaType;
import app.slideshow.render.SlideTimeline;
import kotlin.Triple;

import java.util.ArrayList;

public final class MediaDurationObserver<T> implements Observer {
    public final EditVideoActivity this$0;

    public MediaDurationObserver(EditVideoActivity editVideoActivity) {
        this.this$0 = editVideoActivity;
    }

    @Override
    public final void onChanged(Object o) {
        Triple it = (Triple) o;
        ArrayList<MediaClip> arrayList = EditVideoActivity.getViewModel(this.this$0).getMediaList();
        this.this$0.hideLoading();
        int intValue = ((Number) it.getFirst()).intValue();
        // The second value is read with intValue and then widened, so only durations within int
        // range carry over unchanged.
        long duration = ((Number) it.getSecond()).intValue();
        boolean applyToAll = (Boolean) it.getThird();
        int size = arrayList.size();
        // Only photo clips get the new duration: the selected one, or all of them
        for (int i = 0; i < size; i++) {
            if (arrayList.get(i).source == MediaType.PHOTO && (i == intValue || applyToAll)) {
                MediaClip mediaDataModel = arrayList.get(i);
                // A match is replaced rather than mutated: a new MediaClip wraps a copy of the
                // data that carries the new duration.
                arrayList.set(i, new MediaClip(MediaData.copy(mediaDataModel.mediaData, 0L, null, null, null, null, null, duration, 0.0f, 0L, duration, 447), 0));
            }
        }
        EditVideoViewModel viewModel = EditVideoActivity.getViewModel(this.this$0);
        viewModel.mediaDataModelList = arrayList;
        SlideTimeline timeline = viewModel.editVideoDataContainer;
        timeline.mediaDataModels = arrayList;
        timeline.rebuildClips();
        this.this$0.mediaAdapter.setItems(arrayList);
        this.this$0.updateSeekBarPosition();
        this.this$0.showControllerView();
        // The seek uses the rebuilt timeline, so rebuildClips must already have run for the
        // position to reflect the new durations.
        int position = EditVideoActivity.getViewModel(this.this$0).editVideoDataContainer.getDurationBefore(intValue);
        EditVideoActivity.getViewModel(this.this$0).seekTo(position);
    }
}
