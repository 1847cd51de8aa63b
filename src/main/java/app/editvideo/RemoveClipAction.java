/*
 * Removes the media item at a given index and repositions playback. The item is taken out of the
 * view model's list, the timeline is rebuilt and marked dirty, and the transition at the same
 * index is dropped. The adapter is then refreshed with the new list. Next it chooses the clip list
 * that holds the index, updates the seek bar and stickers, and either seeks or plays depending on
 * the media types. When the last item is removed, playback continues from item 0.
 */
package app.editvideo;

import app.slideshow.EditVideoViewModel;
import app.media.model.MediaType;
import app.editor.model.MediaClip;
import app.slideshow.render.SlideTimeline;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class RemoveClipAction extends Lambda<Unit> implements Function0<Unit> {
    public final ClipActionListener listener;
    public final int index;

    public RemoveClipAction(ClipActionListener listener, int index) {
        super(0);
        this.listener = listener;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        // The activity is taken from the listener's this$0 field.
        EditVideoActivity activity = this.listener.this$0;
        int indexArg = index;
        ArrayList<MediaClip> mediaList = activity.editVideoViewModel.getMediaList();
        int tmpCurrentClipIndex = 0;
        // For example, with 4 items and index 3 this is true, so no earlier duration is kept and
        // playback later moves to index 0.
        boolean atLastIndex = indexArg == mediaList.size() - 1;
        int removedDuration;
        if (atLastIndex) {
            removedDuration = 0;
        } else {
            // The time before the removed item is read while it is still in the timeline; it is
            // the seek target if a photo now fills its slot.
            removedDuration = activity.editVideoViewModel.editVideoDataContainer.getDurationBefore(indexArg);
        }
        // The old item's type is read before removal so that it can be compared with whatever
        // fills the slot afterwards.
        MediaType oldType = mediaList.get(indexArg).source;
        EditVideoViewModel viewModelArg = activity.editVideoViewModel;
        // An index past the end of the view model's list skips the removal, but the adapter update
        // and repositioning below still run.
        if (viewModelArg.mediaDataModelList.size() > indexArg) {
            viewModelArg.mediaDataModelList.remove(indexArg);
            SlideTimeline timeline = viewModelArg.editVideoDataContainer;
            timeline.rebuildClips();
            // After the list shrinks, the timeline is flagged dirty, given a start time of 1 and
            // its cached render frame is dropped.
            timeline.dirty = true;
            timeline.lastStartTime = 1L;
            timeline.renderFrame = null;
            // The transition at the same index is removed as well, and the clips are rebuilt again
            // after that.
            viewModelArg.transitionList.remove(indexArg);
            viewModelArg.editVideoDataContainer.rebuildClips();
        }

        activity.mediaAdapterCallback.onChanged(activity.editVideoViewModel.getMediaList());

        // after removing the last item, continue from the first one
        int newTypeIndex = atLastIndex ? 0 : indexArg;
        if (atLastIndex) {
            indexArg = 0;
        }

        viewModelArg = activity.editVideoViewModel;
        SlideTimeline editVideoDataContainer = viewModelArg.editVideoDataContainer;
        int size = editVideoDataContainer.clipLists.size();
        // Picks the first clip list whose size is greater than the index; for example, list sizes
        // [2, 5] with index 3 give i = 1, and if none fits the index stays 0.
        for (int i = 0; i < size; i++) {
            ArrayList<MediaClip> listClip = editVideoDataContainer.clipLists.get(i);
            int sum = listClip.size();
            if (indexArg >= 0 && sum > indexArg) {
                tmpCurrentClipIndex = i;
                break;
            }
        }
        viewModelArg.currentClipIndex = tmpCurrentClipIndex;
        activity.updateSeekBarPosition();

        activity.editVideoViewModel.refreshStickers();

        // mediaList is read again after the removal, so both lookups need an item at the new
        // index; a type change to PHOTO seeks to the saved time.
        MediaType currentType = mediaList.get(newTypeIndex).source;
        if (oldType != currentType && currentType == MediaType.PHOTO) {
            activity.editVideoViewModel.setPosition(removedDuration);
        } else {
            // A video is played directly, while a photo seeks to the time before its index.
            if (mediaList.get(indexArg).source == MediaType.VIDEO) {
                activity.editVideoViewModel.playMediaAt(indexArg);
            } else {
                int seekTo1 = activity.editVideoViewModel.editVideoDataContainer.getDurationBefore(indexArg);
                activity.editVideoViewModel.seekTo(seekTo1);
            }
            // postValue hands the new type to observers through the main thread.
            activity.editVideoViewModel.mediaTypeLiveData.postValue(mediaList.get(indexArg).source);
        }
        return Unit.INSTANCE;
    }
}
