/*
 * Checks and counts taps from the picker pages and turns each into exactly one LiveData event: an
 * error, the limit, or the clip on videoListLiveData or photoListLiveData depending on
 * isPickMediaEnabled. pickedMedia holds a count per path; addMedia raises it and removeMedia
 * lowers it, and the pages read it to number their thumbnails. Values are set with setValue, so
 * both methods must be called on the main thread.
 */
package app.medialist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.MediaData;
import app.editor.model.MediaClip;
import app.media.model.MediaType;
import app.media.source.MediaListLoader;

import java.io.File;
import java.util.HashMap;

/**
 * State of a picker screen and of its media pages: what is picked, how often each file is picked
 * (the number on its thumbnail), and the events the screen and the pages react to.
 */
public final class PickMediaViewModel extends ViewModel {
    public final MediaListLoader mediaRepository;
    /** Set when the screen hands one pick on at once instead of gathering picks. */
    public boolean isPickMediaEnabled;
    /** The most picks the screen takes; one more sends limitLiveData instead. */
    public int maxMedia = Integer.MAX_VALUE;
    /** Times each file (by path) stands in the picked list. */
    public final HashMap<String, Integer> pickedMedia = new HashMap<>();
    /** A clip tapped to join the picked list (or the camera tile, whose path is empty). */
    public final MutableLiveData<MediaClip> videoListLiveData = new MutableLiveData<>();
    /** The clip tapped when the screen hands one pick on (or the camera tile). */
    public final MutableLiveData<MediaClip> photoListLiveData = new MutableLiveData<>();
    /** A clip taken off the picked list. */
    public final MutableLiveData<MediaClip> removedLiveData = new MutableLiveData<>();
    /** A file new on the device (a camera shot), for the pages to show at once. */
    public final MutableLiveData<MediaData> mediaDataLiveData = new MutableLiveData<>();
    /** A tapped file that cannot be used (gone, or a video without duration). */
    public final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();
    /** A tap past maxMedia. */
    public final MutableLiveData<Boolean> limitLiveData = new MutableLiveData<>();

    public PickMediaViewModel(MediaListLoader mediaListLoader) {
        this.mediaRepository = mediaListLoader;
    }

    /**
     * An empty title, the camera tile, skips the file check and the count and goes straight to the
     * chosen LiveData.
     */
    public final void addMedia(MediaClip clip) {
        if (clip.title.length() > 0) {
            if (!new File(clip.title).exists() || (clip.source == MediaType.VIDEO && clip.length <= 0)) {
                errorLiveData.setValue(true);
                return;
            }
            if (!isPickMediaEnabled) {
                // The limit counts every pick, repeats included: with maxMedia 3 and counts {a: 2,
                // b: 1} the total is 3, so the next tap sends limitLiveData.
                int total = 0;
                for (Integer count : pickedMedia.values()) {
                    total += count;
                }
                if (total >= maxMedia) {
                    limitLiveData.setValue(true);
                    return;
                }
                Integer count = pickedMedia.get(clip.title);
                pickedMedia.put(clip.title, count == null ? 1 : count + 1);
            }
        }
        if (isPickMediaEnabled) {
            photoListLiveData.setValue(clip);
        } else {
            videoListLiveData.setValue(clip);
        }
    }

    /**
     * Lowers the count by one and drops the path when it would reach zero or was never counted: a
     * count of 2 becomes 1, and a count of 1 is removed. removedLiveData is posted in every case.
     */
    public final void removeMedia(MediaClip clip) {
        Integer count = pickedMedia.get(clip.title);
        if (count != null && count > 1) {
            pickedMedia.put(clip.title, count - 1);
        } else {
            pickedMedia.remove(clip.title);
        }
        removedLiveData.setValue(clip);
    }
}
