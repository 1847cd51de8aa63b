/*
 * Keeps the video editor's timeline, playback position and tool state, and the editor screen
 * observes the LiveData fields. Playback runs on a 40 ms main-thread tick: onTick works out the
 * timeline position, from the player for a video clip or by adding one tick for a photo clip, and
 * hands it either to showPosition or to onClipEnd. Every jump goes through seekTo, loadClip and
 * showPosition: loadClip picks the clip at the position and loads its video into mPlayer if it
 * changed, and showPosition records the position and posts the frame, media index and position.
 * The tools edit clips, filter, ratio, songs and stickers here and recompute the timeline where
 * lengths change; stickers keep a backup for cancel.
 */
package app.slideshow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.FilterData;
import app.editor.model.FilterItem2;
import app.editor.model.MediaClip;
import app.editor.model.Song;
import app.editor.model.StickerInfo;
import app.editor.model.TransitionItem;
import app.media.FFmpegTask;
import app.media.FilterType;
import app.media.StorageManager;
import app.media.model.MediaType;
import app.slideshow.render.SlideTimeline;
import app.slideshow.render.transition.SlideFrame;
import app.transition.model.Transition;
import app.ui.sticker.TextStickerView;
import app.video.settings.BackgroundSettings;
import app.video.types.BackgroundType;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * State and playback of the video editor. The picked clips (mediaDataModelList) are laid out on
 * editVideoDataContainer, where runs of photos make one clip and each video is a clip of its own.
 * A video clip plays through mPlayer; a photo clip is drawn as slide frames on a 40 ms tick. The
 * tools change the fields here and the screen follows the LiveData below.
 */
public final class EditVideoViewModel extends ViewModel {
    /**
     * 40 ms between ticks gives 25 position updates a second, and a photo clip advances by exactly
     * this much per tick.
     */
    private static final long TICK_MS = 40L;

    /**
     * Holds the clips grouped for playback in clipLists, their start times and the total length in
     * ms; every lookup below goes through it.
     */
    public final SlideTimeline editVideoDataContainer = new SlideTimeline();
    public ArrayList<MediaClip> mediaDataModelList = new ArrayList<>();
    /** One entry per media item: entry i plays between item i and item i + 1. */
    public ArrayList<TransitionItem> transitionList = new ArrayList<>();
    public ArrayList<TransitionItem> transitionsCache = new ArrayList<>();

    /**
     * Built once with the application context and released in onCleared; this one player is reused
     * for every video clip.
     */
    public final SimpleExoPlayer mPlayer = new SimpleExoPlayer.Builder(VideoMakerApplication.getAppContext()).build();
    /**
     * Main-looper handler, so ticks run on the main thread and can touch the player.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks(tick) cancels whatever tick is pending.
     */
    private final Runnable tick = new PlaybackTick();
    /** Path, trim and speed of the video the player holds, so an unchanged clip is not reloaded. */
    private String loadedVideo;
    /**
     * Timeline position in ms of what is on screen; volatile, so a read on another thread sees the
     * latest write from showPosition.
     */
    public volatile int currentPosition;
    /**
     * Index into clipLists of the clip being shown; loadClip sets it from the position.
     */
    public int currentClipIndex;
    /**
     * Starts at -1, so the first showPosition always sees a change and posts the media index.
     */
    public int currentMediaPosition = -1;
    /**
     * True between startPlayLoop and pausePlayback; onTick does nothing while it is false.
     */
    public boolean isPlaying2;
    /** Trim of a video and the speed tool loop the current clip; the photo trim stops at its end. */
    public boolean isRepeatAll;
    public boolean isRepeatMode;
    /**
     * When set, reaching the clip end pauses playback instead of moving to the next clip.
     */
    public boolean isFinished;
    public SlideFrame currentFrame;

    /** The filter applied to the whole video, and its copy from when the filter tool opened. */
    public FilterItem2 currentTransition = new FilterItem2(new FilterData(FilterType.DEFAULT, "DEFAULT"), 0f);
    /**
     * Starts as the same object as currentTransition; setTransition swaps in a new object and
     * leaves this one as it was.
     */
    public FilterItem2 backupFilterDataModel = currentTransition;
    public BackgroundSettings textFormat = new BackgroundSettings(null, 0, null, null, null, null, 63);
    /**
     * The same object as textFormat at first, so setTextStyle's in-place change shows in both
     * until one of them is replaced, for example with copyTextFormat.
     */
    public BackgroundSettings textFormatBackup = textFormat;
    /** Vertical and horizontal flip, and their values from when the flip tool opened. */
    public boolean isMuted;
    public boolean isLooping;
    public boolean isAutoAdvance;
    public boolean isTransitionEnabled;
    /** 1 free (the picked media's own ratio), 2 square, 3 wide screen, 4 vertical. */
    public int ratioMode = 1;
    public int backupRatio = 1;
    /**
     * The free mode's size, applied by setRatioMode(1); 1:1 until changed.
     */
    public int freeRatioWidth = 1;
    public int freeRatioHeight = 1;
    /** Speed of the current clip from when the speed tool opened. */
    public float playbackSpeed = 1f;
    /** Songs of the video, and the music tool's working copy. */
    public ArrayList<Song> selectedSongs = new ArrayList<>();
    public ArrayList<Song> songs = new ArrayList<>();
    /**
     * Each sticker's info with its bitmap; a sticker is found by the id in its info.
     */
    public ArrayList<Pair<StickerInfo, Bitmap>> stickerList = new ArrayList<>();
    public ArrayList<Pair<StickerInfo, Bitmap>> stickerBackup = new ArrayList<>();

    public final MutableLiveData<Integer> positionData = new MutableLiveData<>();
    public final MutableLiveData<Integer> seekPositionLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> playLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> pauseLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> endLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loopCompleteData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> stopLiveData = new MutableLiveData<>();
    public final MutableLiveData<MediaType> mediaTypeLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> videoPathLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> ratioLiveData = new MutableLiveData<>();
    public final MutableLiveData<Pair<SlideFrame, TransitionItem>> frameLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> mediaPositionLiveData = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<MediaClip>> mediaListLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();
    public final MutableLiveData<Triple<Integer, Integer, Boolean>> durationLiveData = new MutableLiveData<>();
    public final MutableLiveData<Triple<Boolean, String, Long>> trimLiveData = new MutableLiveData<>();
    public final MutableLiveData<TransitionItem> currentTransitionLiveData = new MutableLiveData<>();
    public final MutableLiveData<TransitionItem> transitionItemLiveData = new MutableLiveData<>();
    public final MutableLiveData<FilterItem2> filterItemLiveData = new MutableLiveData<>();
    public final MutableLiveData<Float> progressLiveData = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, Boolean>> flipLiveData = new MutableLiveData<>();
    public final MutableLiveData<BackgroundSettings> textStyleLiveData = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Song>> songListLiveData = new MutableLiveData<>();
    public final MutableLiveData<Pair<StickerInfo, Bitmap>> stickerAddedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Pair<StickerInfo, Bitmap>> stickerUpdatedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> stickerSelectedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> aspectRatioLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer[]> stickerOpacity = new MutableLiveData<>();
    public final MutableLiveData<TextStickerView> editTextLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> clearSelectionLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> restoreStickerLiveData = new MutableLiveData<>();
    /** Image stickers and text stickers take touches only while their tool is open. */
    public final MutableLiveData<Boolean> muteLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> resumeLiveData = new MutableLiveData<>();
    /** Tool panel raised to the top guideline, or back at its usual place. */
    public final MutableLiveData<Boolean> panelVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> toolsVisible = new MutableLiveData<>();

    final class PlaybackTick implements Runnable {
        @Override
        public void run() {
            onTick();
        }
    }

    @Override
    protected void onCleared() {
        // The pending tick is removed before the player is released, so no tick reaches a released
        // player.
        handler.removeCallbacks(tick);
        mPlayer.release();
    }

    public final ArrayList<MediaClip> getMediaList() {
        return mediaDataModelList;
    }

    public final boolean isMediaEmpty() {
        return mediaDataModelList.isEmpty();
    }

    public final float getTotalDuration() {
        return editVideoDataContainer.totalDuration;
    }

    public final long getTotalDurationMs() {
        // Truncates the float total: 12345.9 becomes 12345.
        return (long) editVideoDataContainer.totalDuration;
    }

    /** Brings the transitions in line with the media list and measures the timeline again. */
    public final void onMediaListChanged() {
        // Only adds entries, each with a default transition: 3 items and 1 transition give 2 new
        // ones, and extra entries are kept.
        while (transitionList.size() < mediaDataModelList.size()) {
            transitionList.add(new TransitionItem(new Transition(), false));
        }
        // The new total must exist before refreshStickers clamps sticker times to it.
        editVideoDataContainer.computeTotalDuration();
        refreshStickers();
        // postValue, so this may be called from any thread.
        mediaListLiveData.postValue(mediaDataModelList);
    }

    // ---------------------------------------------------------------- timeline helpers

    private int getClipStart(int clipIndex) {
        return (int) editVideoDataContainer.getClipStartTime(clipIndex);
    }

    /**
     * A clip ends where the next one begins; the last clip ends at the total length.
     */
    private int getClipEnd(int clipIndex) {
        if (clipIndex + 1 < editVideoDataContainer.clipLists.size()) {
            return getClipStart(clipIndex + 1);
        }
        return (int) editVideoDataContainer.totalDuration;
    }

    /**
     * Linear scan for the first clip whose successor starts after position: with starts 0, 3000
     * and 8000, position 5000 gives 1, anything from 8000 on gives 2, and an empty timeline gives
     * 0.
     */
    private int clipIndexAt(int position) {
        int size = editVideoDataContainer.clipLists.size();
        for (int i = 0; i < size - 1; i++) {
            if (position < getClipStart(i + 1)) {
                return i;
            }
        }
        return Math.max(size - 1, 0);
    }

    /** Index in the media list of the item shown at the current position. */
    public final int getCurrentFrameIndex() {
        return mediaIndexAt(currentPosition);
    }

    /**
     * The same scan over media items using getDurationBefore, so within a run of photos that forms
     * one clip it still finds the single photo at the position.
     */
    private int mediaIndexAt(int position) {
        int size = mediaDataModelList.size();
        for (int i = 0; i < size - 1; i++) {
            if (position < editVideoDataContainer.getDurationBefore(i + 1)) {
                return i;
            }
        }
        return Math.max(size - 1, 0);
    }

    public final MediaType getCurrentMediaType() {
        // Throws IndexOutOfBoundsException on an empty list, since mediaIndexAt then returns 0.
        return mediaDataModelList.get(getCurrentFrameIndex()).source;
    }

    public final MediaClip getClip(int clipIndex) {
        // A clip's type is read from its first item; in a photo run every item is a photo. Needs
        // at least one clip.
        return editVideoDataContainer.clipLists.get(clipIndex).get(0);
    }

    // ---------------------------------------------------------------- playback

    public final void setPlayWhenReady(boolean play) {
        if (play) {
            startPlayLoop();
        } else {
            pausePlayback();
        }
    }

    public final void startPlayLoop() {
        if (mediaDataModelList.isEmpty()) {
            return;
        }
        isPlaying2 = true;
        if (getClip(currentClipIndex).source == MediaType.VIDEO) {
            mPlayer.setPlayWhenReady(true);
        }
        // Removing first keeps a single tick chain, so calling this while already playing does not
        // double the rate.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
        playLiveData.postValue(true);
    }

    public final void pausePlayback() {
        isPlaying2 = false;
        handler.removeCallbacks(tick);
        // The player is paused whatever kind of clip is current.
        mPlayer.setPlayWhenReady(false);
        pauseLiveData.postValue(true);
    }

    public final void pausePlayer() {
        pausePlayback();
    }

    public final void togglePlayback() {
        if (isPlaying2) {
            pausePlayback();
        } else {
            startPlayLoop();
        }
    }

    private void onTick() {
        if (!isPlaying2 || mediaDataModelList.isEmpty()) {
            return;
        }
        int clipIndex = currentClipIndex;
        MediaClip clip = getClip(clipIndex);
        int end = getClipEnd(clipIndex);
        int position;
        boolean ended;
        if (clip.source == MediaType.VIDEO) {
            // The player's position is video time, so it is divided by the speed: clip start 3000,
            // player at 4000 and speed 2 give 5000.
            position = getClipStart(clipIndex) + (int) (mPlayer.getCurrentPosition() / clip.mediaData.speed);
            ended = mPlayer.getPlaybackState() == Player.STATE_ENDED || position >= end;
        } else {
            // A photo clip has no player, so time moves on by one tick: 1960 becomes 2000.
            position = currentPosition + (int) TICK_MS;
            ended = position >= end;
        }
        if (ended) {
            onClipEnd();
        } else {
            showPosition(position);
        }
        // Posted again only while still playing, since onClipEnd may have paused.
        if (isPlaying2) {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    /**
     * The trim and speed tools start the clip again, the photo trim stops, and otherwise the next
     * clip plays; after the last clip playback stops and endLiveData rewinds the screen.
     */
    private void onClipEnd() {
        // Repeat is checked before isFinished, so a repeating clip never stops here.
        if (isRepeatAll || isRepeatMode) {
            seekTo(getClipStart(currentClipIndex));
            loopCompleteData.postValue(true);
            // The seek rewinds the player inside loadClip, and play is then set again for a video.
            if (getClip(currentClipIndex).source == MediaType.VIDEO) {
                mPlayer.setPlayWhenReady(true);
            }
        } else if (isFinished) {
            pausePlayback();
        } else if (currentClipIndex + 1 < editVideoDataContainer.clipLists.size()) {
            advanceClip();
        } else {
            pausePlayback();
            endLiveData.postValue(true);
        }
    }

    /** Moves to the start of the next clip; a video starts playing when playback runs. */
    public final void advanceClip() {
        // loadClip works currentClipIndex out again from the start time, so a zero-length next
        // clip resolves to a later index.
        currentClipIndex++;
        loadClip(getClipStart(currentClipIndex), null);
        if (isPlaying2 && getClip(currentClipIndex).source == MediaType.VIDEO) {
            mPlayer.setPlayWhenReady(true);
        }
    }

    /** Shows the clip that holds position: a video is put into the player, a photo is drawn. */
    public final void loadClip(int position, Function0<Unit> callBack) {
        if (mediaDataModelList.isEmpty()) {
            return;
        }
        int clipIndex = clipIndexAt(position);
        currentClipIndex = clipIndex;
        MediaClip clip = getClip(clipIndex);
        if (clip.source == MediaType.VIDEO) {
            // Names the loaded item by path, trim and speed, for example "/v.mp4:0:5000:1.0"; the
            // same key skips the reload and only seeks.
            String key = clip.title + ":" + clip.mediaData.start + ":" + clip.mediaData.end + ":" + clip.mediaData.speed;
            if (!key.equals(loadedVideo)) {
                loadedVideo = key;
                mPlayer.setMediaItem(new MediaItem.Builder()
                        .setUri(clip.title)
                        .setClipStartPositionMs(clip.mediaData.start)
                        .setClipEndPositionMs(clip.mediaData.end)
                        .build());
                mPlayer.setPlaybackParameters(new PlaybackParameters(clip.mediaData.speed));
                // prepare is needed after setMediaItem for the player to load the new item.
                mPlayer.prepare();
                videoPathLiveData.postValue(clip.title);
            }
            mPlayer.setPlayWhenReady(isPlaying2);
            // The timeline offset is scaled back to video time: 2000 ms into the clip at speed 2
            // seeks to 4000.
            mPlayer.seekTo((long) ((position - getClipStart(clipIndex)) * clip.mediaData.speed));
        } else {
            mPlayer.setPlayWhenReady(false);
        }
        if (mediaTypeLiveData.getValue() != clip.source) {
            mediaTypeLiveData.postValue(clip.source);
        }
        showPosition(position);
        // The callback runs synchronously, after the position is shown.
        if (callBack != null) {
            callBack.invoke();
        }
    }

    /** Sets the position, draws a photo frame there and tells the screen. */
    private void showPosition(int position) {
        currentPosition = position;
        if (getClip(currentClipIndex).source == MediaType.PHOTO) {
            // Only photo clips get a drawn frame; a video's picture comes from the player.
            SlideFrame frame = editVideoDataContainer.renderFrameAt(position, false);
            if (frame != null) {
                postFrame(this, frame);
            }
        }
        int mediaIndex = mediaIndexAt(position);
        // The media index and its transition are posted only when the index changes, not on every
        // tick.
        if (mediaIndex != currentMediaPosition) {
            currentMediaPosition = mediaIndex;
            mediaPositionLiveData.postValue(mediaIndex);
            if (mediaIndex < transitionList.size()) {
                currentTransitionLiveData.postValue(transitionList.get(mediaIndex));
            }
        }
        positionData.postValue(position);
    }

    public static final void postFrame(EditVideoViewModel viewModel, SlideFrame frame) {
        viewModel.currentFrame = frame;
        // The transition is looked up at the frame's own time, and is null past the end of
        // transitionList.
        int mediaIndex = viewModel.mediaIndexAt(frame.time);
        TransitionItem transition = mediaIndex < viewModel.transitionList.size() ? viewModel.transitionList.get(mediaIndex) : null;
        viewModel.frameLiveData.postValue(new Pair<>(frame, transition));
    }

    /** Positions outside the timeline are held at its ends. */
    public final void seekTo(int position) {
        if (mediaDataModelList.isEmpty()) {
            return;
        }
        int total = (int) editVideoDataContainer.totalDuration;
        // Clamped into the timeline: with a total of 10000, -50 becomes 0 and 12000 becomes 10000.
        int target = Math.max(0, Math.min(position, total));
        loadClip(target, null);
        // Posted after loadClip, so observers find the new clip already in place.
        seekPositionLiveData.postValue(target);
    }

    public final void setPosition(int position) {
        seekTo(position);
    }

    /** A position inside the current clip, counted from its start. */
    public final void seekToProgress(int progress) {
        // Clip start 3000 and progress 500 seek to 3500.
        seekTo(getClipStart(currentClipIndex) + progress);
    }

    /** Starts playback at the start of the media item at index. */
    public final void playMediaAt(int index) {
        // getDurationBefore(index) is where media item index starts on the timeline.
        seekTo(editVideoDataContainer.getDurationBefore(index));
        startPlayLoop();
    }

    /** Shows the current position again, with the player reloaded if the clip changed. */
    public final void syncPlayerPosition() {
        // The clamp in seekTo pulls a position past a shortened timeline back to its end.
        seekTo(currentPosition);
    }

    // ---------------------------------------------------------------- tools

    /** Keeps the current clip's speed, so cancel can put it back. */
    public final void updateSpeed() {
        // Needs at least one clip.
        playbackSpeed = getClip(currentClipIndex).mediaData.speed;
    }

    public final void setClipSpeed(float speed) {
        MediaClip clip = getClip(currentClipIndex);
        // Photo clips and an unchanged speed return at once, so nothing is reloaded.
        if (clip.source != MediaType.VIDEO || clip.mediaData.speed == speed) {
            return;
        }
        clip.mediaData.speed = speed;
        // Speed changes the clip's length, so the total is recomputed and stickers clamped before
        // the seek.
        editVideoDataContainer.computeTotalDuration();
        refreshStickers();
        mPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        // Cleared so the next loadClip builds the media item again.
        loadedVideo = null;
        // The clip starts again from its beginning at the new speed.
        seekTo(getClipStart(currentClipIndex));
        refreshLiveData.postValue(true);
    }

    /**
     * Cuts the current video to start..end (ms inside the clip) into a new file; trimLiveData
     * then reports (success, new path, new length).
     */
    public final void trimVideo(long start, long end) {
        MediaClip clip = getClip(currentClipIndex);
        // mkdirs returns false without error when the folder already exists.
        StorageManager.trimDir.mkdirs();
        // The current time in the name gives each call its own file.
        String output = new File(StorageManager.trimDir, "trim_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        FFmpegTask.Params params = new FFmpegTask.Params();
        params.duration = end - start;
        // Times go to ffmpeg in seconds, with -ss before -i seeking the input: start 1500 and end
        // 4000 give -ss 1.5 and -t 2.5, and -y overwrites an existing output.
        params.command = new String[]{"-y", "-ss", String.valueOf(start / 1000f), "-i", clip.title,
                "-t", String.valueOf((end - start) / 1000f), "-preset", "ultrafast", output};
        params.listener = new TrimListener(output, end - start);
        stopLiveData.postValue(true);
        new FFmpegTask(params, null).execute();
    }

    final class TrimListener implements FFmpegTask.ProgressListener {
        final String output;
        final long duration;

        TrimListener(String output, long duration) {
            this.output = output;
            this.duration = duration;
        }

        @Override
        public void onProgress(double percent) {
        }

        @Override
        public void onSuccess() {
            // Reports the real length read from the new file, or the requested one if it cannot be
            // read.
            trimLiveData.postValue(new Triple<>(true, output, readDuration(output, duration)));
        }

        @Override
        public void onError(String message) {
            // On failure the path is still passed, with the requested length; the file may not
            // exist.
            trimLiveData.postValue(new Triple<>(false, output, duration));
        }
    }

    private static long readDuration(String path, long fallback) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            // The duration metadata is ms as text; a null value returns the fallback, and an
            // unparsable one throws into the catch, which returns it too.
            return value != null ? Long.parseLong(value) : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    /** The filter of the whole video. */
    public final void setTransition(FilterItem2 filterItem) {
        currentTransition = filterItem;
        // The timeline gets the filter as well, and the intensity is posted on its own.
        editVideoDataContainer.setFilter(filterItem);
        filterItemLiveData.postValue(filterItem);
        progressLiveData.postValue(filterItem.intensity);
    }

    /** The transition at the current item, also sent to the transition tool. */
    public final TransitionItem updateCurrentTransition() {
        int index = getCurrentFrameIndex();
        // Null when the current item has no transition entry yet.
        if (index >= transitionList.size()) {
            return null;
        }
        TransitionItem item = transitionList.get(index);
        currentTransitionLiveData.postValue(item);
        return item;
    }

    public final void setMuted(boolean flipVertical) {
        // Both values are posted together, so an observer of flipLiveData always gets the full
        // pair.
        isMuted = flipVertical;
        flipLiveData.postValue(new Pair<>(isMuted, isLooping));
    }

    public final void setLoopState(boolean flipHorizontal) {
        isLooping = flipHorizontal;
        flipLiveData.postValue(new Pair<>(isMuted, isLooping));
    }

    public final void setRatioMode(int mode) {
        ratioMode = mode;
        // Modes 2, 3 and 4 are fixed ratios; any other value uses the free size.
        if (mode == 2) {
            setAspectRatio(1, 1);
        } else if (mode == 3) {
            setAspectRatio(16, 9);
        } else if (mode == 4) {
            setAspectRatio(9, 16);
        } else {
            setAspectRatio(freeRatioWidth, freeRatioHeight);
        }
    }

    /** Photo frames are drawn again at the new ratio, and the screen resizes the preview. */
    public final void setAspectRatio(int width, int height) {
        // Float division keeps the fraction: 16:9 gives 1.777..., where the int division 9 / 16
        // would give 0.
        editVideoDataContainer.aspectRatio = width / (float) height;
        editVideoDataContainer.aspectRatioLabel = width + ":" + height;
        editVideoDataContainer.dirty = true;
        ratioLiveData.postValue(width + ":" + height);
    }

    /** A copy of the background, so a later change of the copy leaves the editor's own alone. */
    public final BackgroundSettings copyTextFormat() {
        // The bitmap is the same object in both, since only its reference is copied.
        return new BackgroundSettings(textFormat.type, textFormat.blurLevel, textFormat.bitmap, textFormat.imagePath, textFormat.rgba, textFormat.colorHex);
    }

    public final void setTextStyle(BackgroundType type) {
        // Changes the editor's own object in place and posts that same object.
        textFormat.type = type;
        textStyleLiveData.postValue(textFormat);
    }

    /** index -1 adds the song, any other index replaces that song. */
    public final void updateSong(Song song, int index) {
        // An index outside songs throws from set; selectedSongs is not touched.
        if (index == -1) {
            songs.add(song);
        } else {
            songs.set(index, song);
        }
        songListLiveData.postValue(songs);
    }

    // ---------------------------------------------------------------- stickers

    public static final void addSticker(EditVideoViewModel viewModel, String path, Bitmap bitmap) {
        // The new sticker gets a process-unique id from View.generateViewId and spans the whole
        // current timeline, from 0 to the total in ms.
        StickerInfo stickerInfo = new StickerInfo(View.generateViewId(), path, 0L, viewModel.getTotalDurationMs(), null, true, null, 0, 0, 0, 1008);
        Pair<StickerInfo, Bitmap> pair = new Pair<>(stickerInfo, bitmap);
        viewModel.stickerList.add(pair);
        viewModel.stickerAddedLiveData.postValue(pair);
    }

    /** Stores the text sticker with its rendered bitmap; stickerAddedLiveData then shows it. */
    public final void saveTextSticker(TextStickerView textStickerView) {
        // The render runs on an IO thread and the subscriber on the main thread.
        Observable.fromCallable(new EditStickerSaveTask<>(this, textStickerView, textStickerView.textStickerData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EditStickerSubscriber(this));
    }

    public final StickerInfo findStickerById(int id) {
        // Linear search that returns the first match by id, or null.
        for (Pair<StickerInfo, Bitmap> pair : stickerList) {
            if (pair.getFirst().id == id) {
                return pair.getFirst();
            }
        }
        return null;
    }

    /** Stops playback at the sticker's start, where it shows. */
    public final void selectSticker(int id) {
        StickerInfo info = findStickerById(id);
        if (info != null) {
            // Pausing first keeps the tick from moving the position off the sticker's start.
            pausePlayback();
            seekTo((int) info.startTime);
            stickerSelectedLiveData.postValue(id);
        }
    }

    /**
     * Looks the stored sticker up by id, so the passed object may be a copy; end is truncated,
     * 2500.9 becoming 2500, and an unknown id changes nothing.
     */
    public final void updateStickerTime(StickerInfo sticker, long start, float end) {
        StickerInfo info = findStickerById(sticker.id);
        if (info != null) {
            info.startTime = start;
            info.endTime = (long) end;
        }
    }

    public final void updateStickerTiming(StickerInfo sticker, long start, float end) {
        updateStickerTime(sticker, start, end);
    }

    public final void refreshPreview() {
        pausePlayback();
    }

    public final void seekPreview(int position) {
        seekTo(position);
    }

    /** Keeps every sticker inside the timeline after its length changed. */
    public final void refreshStickers() {
        long total = getTotalDurationMs();
        for (Pair<StickerInfo, Bitmap> pair : stickerList) {
            StickerInfo info = pair.getFirst();
            // Total 8000 and a sticker at 9000-12000: end becomes 8000, start 9000 is then past it
            // and becomes 0, giving 0-8000.
            if (info.endTime > total) {
                info.endTime = total;
            }
            if (info.startTime > info.endTime) {
                info.startTime = 0L;
            }
        }
    }

    /** Keeps a copy of the stickers (times, matrix, opacity) for cancel. */
    public final void copyStickers() {
        stickerBackup.clear();
        for (Pair<StickerInfo, Bitmap> pair : stickerList) {
            StickerInfo info = pair.getFirst();
            // The matrix is cloned so later moves do not reach the backup; the bitmap stays
            // shared.
            StickerInfo copy = StickerInfo.copy(info, 0, info.path, 0L, 0L, info.saveMatrix.clone(), false, info.textInfo, 0, 0, 0, 1023 - 16);
            stickerBackup.add(new Pair<>(copy, pair.getSecond()));
        }
    }

    /** Puts back the stickers kept by copyStickers; the screen rebuilds their views. */
    public final void reset() {
        // A new list, so a later copyStickers clearing the backup leaves stickerList whole; the
        // StickerInfo objects in it are the backup's own.
        stickerList = new ArrayList<>(stickerBackup);
        restoreStickerLiveData.postValue(true);
    }

    /**
     * Makes timeline thumbnails: one picture every step ms from time on, each handed to callBack
     * off the main thread.
     */
    public final void setUiCallback(Function1<? super Bitmap, Unit> callBack) {
        // Ten steps over the timeline: a total of 10000 gives a picture every 1000 ms, and an
        // empty timeline starts no thread.
        float step = getTotalDuration() / 10f;
        if (step > 0f) {
            // Each call starts its own thread.
            new Thread(new ThumbnailJob(callBack, step)).start();
        }
    }

    public final void setBitmapCallback(Function1<? super Bitmap, Unit> callBack) {
        setUiCallback(callBack);
    }

    public final void setOnStateListener(Function1<? super Bitmap, Unit> callBack) {
        setUiCallback(callBack);
    }

    final class ThumbnailJob implements Runnable {
        final Function1<? super Bitmap, Unit> callBack;
        final float step;

        ThumbnailJob(Function1<? super Bitmap, Unit> callBack, float step) {
            this.callBack = callBack;
            this.step = step;
        }

        @Override
        public void run() {
            // Starts from time 0 on this worker thread.
            stepFrameAt(EditVideoViewModel.this, 0f, step, (Function1<Bitmap, Unit>) callBack);
        }
    }

    /** The picture at time, then FrameStepper asks for the one at time + step. */
    public static final void stepFrameAt(EditVideoViewModel viewModel, float time, float step, Function1<? super Bitmap, Unit> callBack) {
        // frameAt runs on the calling thread, so the first picture is made on the worker.
        new FrameStepper(viewModel).onFrameReady(viewModel.frameAt((int) time), callBack, time, step);
    }

    public final Bitmap frameAt(int position) {
        try {
            MediaClip item = mediaDataModelList.get(mediaIndexAt(position));
            Bitmap bitmap;
            if (item.source == MediaType.VIDEO) {
                int clipIndex = clipIndexAt(position);
                // Timeline offset to video time: trim start 500, clip start 3000, position 4000
                // and speed 2 give 500 + 2000 = 2500 ms.
                long timeMs = item.mediaData.start + (long) ((position - getClipStart(clipIndex)) * item.mediaData.speed);
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(item.title);
                // getFrameAtTime takes microseconds, hence the * 1000; OPTION_CLOSEST_SYNC takes
                // the nearest key frame.
                bitmap = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                retriever.release();
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at one eighth of each side, since the thumbnail is only 120 pixels wide.
                options.inSampleSize = 8;
                bitmap = BitmapFactory.decodeFile(item.title, options);
            }
            if (bitmap == null) {
                return null;
            }
            // Scaled to 120 wide keeping the ratio: 1920x1080 gives 120x67, and Math.max keeps
            // very wide pictures at least 1 high, where 4000x20 would give 0.
            return Bitmap.createScaledBitmap(bitmap, 120, Math.max(1, bitmap.getHeight() * 120 / bitmap.getWidth()), false);
        } catch (Exception e) {
            // Any failure, such as an unreadable file, yields null instead of an exception.
            return null;
        }
    }
}
