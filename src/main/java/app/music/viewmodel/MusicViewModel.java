/*
 * Holds the music picker's state: device songs from a media-store scan, online catalogue entries,
 * a selected song with a trim range, and an ExoPlayer wrapper for previews. Lists reach the UI
 * through MutableLiveData. Filtering posts new filtered lists while localTracks and musicEntries
 * keep the full lists, so clearFilter can restore them. Once startPlayback or startTimer runs, a
 * Timer polls the playback position every 500 ms until cancelTimer or pausePlayback stops it. The
 * trimming helpers build FFmpeg arguments and a time-stamped output path for the download and
 * export callbacks.
 */
package app.music.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import app.data.ItemMusicOnline;
import app.editor.model.PlayerEventListener;
import app.editor.model.PlayerWrapper;
import app.editor.model.Song;
import app.media.StorageManager;
import app.media.model.SourceType;

import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public final class MusicViewModel extends ViewModel {
    /**
     * True from filterByMusicName until clearFilter.
     */
    public boolean filterActive;
    /**
     * Last position in ms read by the progress timer.
     */
    public long currentPosition;
    public ItemMusicOnline selectedEntry;
    public Song selectedTrack;
    public SourceType sourceType;
    /**
     * Trim range in ms, held as floats. trimEnd may be lowered to the file's real duration after a
     * download.
     */
    public float trimEnd;
    public float trimStart;

    /**
     * Set by setSourceUrl and cleared by PlaybackStateHandler at the next ready state, so onReady
     * fires once per new source.
     */
    public boolean sourceLoading;

    public enum LoadState {
        REQUESTING,
        SUCCESS,
        ERROR
    }

    /**
     * setLoadState mirrors this into loadStateData. Assigning the field directly notifies no
     * observer.
     */
    public LoadState loadState = LoadState.REQUESTING;

    public final MutableLiveData<Object> loadStateData = new MutableLiveData<>();
    public final ArrayList<ItemMusicOnline> musicEntries = new ArrayList<>();
    public PlayerWrapper player = new PlayerWrapper();
    /**
     * Null whenever no polling is running.
     */
    public Timer progressTimer;

    public final MutableLiveData<Float> progressLive = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<ItemMusicOnline>> entriesLive = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Song>> localTracksLive = new MutableLiveData<>();
    public final MutableLiveData<Object> pendingLive = new MutableLiveData<>();
    /**
     * Full list of device songs, replaced in place only by ListObserver. Filters post other lists
     * and leave this one intact.
     */
    public final ArrayList<Song> localTracks = new ArrayList<>();
    public final MutableLiveData<Boolean> loadingLive = new MutableLiveData<>();

    public final MutableLiveData<Song> selectedTrackLive = new MutableLiveData<>();
    public final MutableLiveData<Object> errorLive = new MutableLiveData<>();
    public final MutableLiveData<Long> positionLive = new MutableLiveData<>();
    public final MutableLiveData<Object> doneLive = new MutableLiveData<>();
    public final MutableLiveData<Song> trackLive = new MutableLiveData<>();
    // The names the fragments use for the lists and the load state above.
    public final MutableLiveData<ArrayList<Song>> localSongsLive = localTracksLive;
    /**
     * These are the same objects as above, not copies, so observing either name sees the same
     * updates.
     */
    public final MutableLiveData<ArrayList<ItemMusicOnline>> onlineSongsLive = entriesLive;
    public final MutableLiveData<Object> loadStateLive = loadStateData;
    public final ArrayList<Song> songs = localTracks;

    public MusicViewModel() {
        this.sourceType = SourceType.LOCAL;
    }

    public final String[] buildTrimArgs(String inputPath, long startMs, long endMs, String outputPath) {
        // Example: 15000 to 45000 ms gives -ss 15.0 and -t 30.0. -y overwrites the output, -vn
        // drops any video stream and -c:a copy copies the audio without re-encoding.
        return new String[]{"-y", "-i", inputPath, "-ss", String.valueOf(startMs / ((float) 1000)), "-t", String.valueOf(((float) (endMs - startMs)) / ((float) 1000)), "-vn", "-c:a", "copy", "-strict", "-2", outputPath};
    }

    public final String buildOutputPath(Song song) {
        String extension;
        // A null song yields an empty path.
        if (song == null) {
            return "";
        }
        // The extension is the text after the last dot. It is kept only if it contains wav, ogg or
        // wma in any case, so "a.WAV" keeps "WAV" while "song.mp3" becomes mp4.
        List list = StringsKt.split(song.path, new String[]{"."}, false, 0);
        if (!list.isEmpty()) {
            extension = (String) CollectionsKt.last(list);
            if (!StringsKt.contains(extension, "wav", true) && !StringsKt.contains(extension, "ogg", true) && !StringsKt.contains(extension, "wma", true)) {
                extension = "mp4";
            }
        } else {
            extension = "mp4";
        }
        StorageManager companion = StorageManager.instance;
        Intrinsics.checkNotNullParameter(extension, "extension");
        // Creates the app, temp and trim folders when missing. The result of mkdirs is not
        // checked.
        if (!StorageManager.VIDEO_MAKER_DIR.exists()) {
            StorageManager.VIDEO_MAKER_DIR.mkdirs();
        }
        if (!StorageManager.TEMP_DIR.exists()) {
            StorageManager.TEMP_DIR.mkdirs();
        }
        if (!StorageManager.trimDir.exists()) {
            StorageManager.trimDir.mkdirs();
        }
        StringBuilder t = new StringBuilder("video_");
        // The name has the form video_<year_month_day_hour_minute_second>.<extension>, with the
        // time taken to the second, inside the trim folder.
        String t2 = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date());

        t.append(t2).append('.').append(extension);
        File mypath = new File(StorageManager.trimDir, t.toString());
        String absolutePath = mypath.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "mypath.absolutePath");
        return absolutePath;
    }

    public final PlayerWrapper getPlayerWrapper() {
        return this.player;
    }

    /**
     * Lists the device's audio on an IO thread; ListObserver then refills localTracks on the main
     * thread and posts it to localTracksLive.
     */
    public final void loadLocalMusic() {
        // A fresh list per call, so each scan starts empty before ListObserver copies it.
        Observable.fromCallable(new AudioScanTask<>(new ArrayList<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListObserver(this));
    }

    /**
     * Keeps the catalogue's entries, each with its duration read from the "mm:ss" (or "h:mm:ss")
     * text and the whole song as trim range, and posts them.
     */
    public final void submitOnlineResults(ArrayList<ItemMusicOnline> entries) {
        for (ItemMusicOnline entry : entries) {
            long seconds = 0;
            // Example: "3:25" gives 3*60+25 = 205 s, so durationTime and endTime are both 205000.
            // "1:02:03" gives 3723 s. A non-numeric part throws NumberFormatException.
            for (String part : entry.durationString.split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
            entry.durationTime = seconds * 1000;
            entry.endTime = entry.durationTime;
        }
        // Replaced in place so the posted list object stays the same one that clearFilter
        // re-posts.
        this.musicEntries.clear();
        this.musicEntries.addAll(entries);
        this.entriesLive.postValue(this.musicEntries);
    }

    /**
     * Hands the player's state changes to PlaybackStateHandler: onEnded when a song ends, onReady
     * once a new source is ready. Player errors are ignored.
     */
    public final void initPlayerListener(Function0<Unit> onEnded, Function0<Unit> onReady) {
        this.player.exoPlayer.addListener(new PlayerEventListener(NoOpAction.INSTANCE, new PlaybackStateHandler(this, onEnded, onReady)));
    }

    public final void cancelTimer() {
        Timer timer = progressTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Left null afterwards, so cancelTimer and startTimer can be called in any order.
        progressTimer = null;
    }

    public final void clearFilter() {
        this.filterActive = false;
        // setValue must run on the main thread, unlike the postValue calls elsewhere in this
        // class.
        this.localTracksLive.setValue(this.localTracks);
        this.entriesLive.setValue(this.musicEntries);
    }

    public final void filterByMusicName(String musicName) {
        Intrinsics.checkNotNullParameter(musicName, "musicName");
        ArrayList<Song> arrayList = this.localTracks;
        ArrayList<Song> arrayList2 = new ArrayList<>();
        for (Song obj : arrayList) {
            // Case-insensitive substring match, so an empty query keeps every song.
            if (StringsKt.contains(obj.name, musicName, true)) {
                arrayList2.add(obj);
            }
        }
        // Observers get a new list. localTracks itself is untouched, which clearFilter relies on.
        this.localTracksLive.setValue(new ArrayList<>(arrayList2));
        ArrayList<ItemMusicOnline> arrayList3 = this.musicEntries;
        ArrayList<ItemMusicOnline> arrayList4 = new ArrayList<>();
        for (ItemMusicOnline obj2 : arrayList3) {
            if (StringsKt.contains(obj2.name, musicName, true)) {
                arrayList4.add(obj2);
            }
        }

        this.entriesLive.setValue(new ArrayList<>(arrayList4));
        this.filterActive = true;
    }

    // Returns up to 10 online entry paths around the given index
    public final ArrayList<String> getNearbyPaths(int index) {
        // Fewer than 10 entries returns all of them, otherwise exactly 10. Example with 30
        // entries: index 2 gives 0-9, index 12 gives 7-16, and index 27 gives start 22, which
        // 22+10 >= 30 moves to 20, returning 20-29.
        ArrayList<String> paths = new ArrayList<>();
        int len = this.musicEntries.size();
        if (len < 10) {
            for (ItemMusicOnline path : this.musicEntries) {
                paths.add(path.fileMp3Url);
            }
            return paths;
        }
        int start = Math.max(index - 5, 0);
        if (start + 10 >= len) {
            start = len - 10;
        }

        int end = start + 10;
        while (start < end) {
            paths.add(this.musicEntries.get(start).fileMp3Url);
            start++;
        }
        return paths;
    }

    public final boolean isPlaying() {
        PlayerWrapper wrapper = this.player;
        // 3 is the player's ready state
        return wrapper.exoPlayer.getPlaybackState() == 3 && wrapper.exoPlayer.getPlayWhenReady();
    }

    public final void pausePlayback() {
        PlayerWrapper wrapper = this.player;
        Log.d("MediaController", "jdoe pause: ");
        wrapper.exoPlayer.setPlayWhenReady(false);
        cancelTimer();
    }

    public final void seekTo(float seekDuration) {
        PlayerWrapper wrapper = this.player;
        long position = MathKt.roundToLong(seekDuration);
        SimpleExoPlayer exoPlayer = wrapper.exoPlayer;
        // The position is rounded to whole ms, and the seek stays in the current window.
        exoPlayer.seekTo(exoPlayer.getCurrentWindowIndex(), position);
    }

    public final void setLoadState(LoadState value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.loadState = value;
        // Uses postValue, so it may be called from any thread.
        this.loadStateData.postValue(value);
    }

    public final void setSourceUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Set before preparing so that PlaybackStateHandler calls onReady when this source becomes
        // ready.
        this.sourceLoading = true;
        Log.d("MusicViewModel", "jdoe setDataSourceUrl: ");
        PlayerWrapper wrapper = this.player;
        Context context = VideoMakerApplication.getAppContext();
        try {
            Log.d("MediaController", "jdoe setDataSourceUrl: " + url);
            Uri uri = Uri.parse(url);
            wrapper.exoPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(2).setUsage(1).build(), false);
            MediaSource mediaSource = wrapper.buildMediaSource(context, uri);
            // Prepares the new source with position and state reset, and starts playback as soon
            // as it is ready.
            wrapper.exoPlayer.prepare(mediaSource, true, true);
            wrapper.exoPlayer.setPlayWhenReady(true);
        } catch (Exception e) {
            // Any failure is only printed, and sourceLoading stays true.
            e.printStackTrace();
        }
    }

    public final void startPlayback() {
        PlayerWrapper wrapper = this.player;
        Log.d("MediaController", "jdoe start: ");
        wrapper.exoPlayer.setPlayWhenReady(true);
        startTimer();
    }

    public final void startTimer() {
        // Any running timer is cancelled first, so only one timer polls at a time.
        Timer timer = this.progressTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.progressTimer = null;
        this.progressTimer = new Timer();
        Timer timer2 = this.progressTimer;
        if (timer2 != null) {
            // Fires at once and then every 500 ms until cancelled.
            timer2.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The player is read on its own thread, as it asks.
                    new Handler(MusicViewModel.this.player.exoPlayer.getApplicationLooper()).post(() -> {
                        MusicViewModel.this.currentPosition = MusicViewModel.this.player.exoPlayer.getCurrentPosition();
                        Intrinsics.checkNotNullParameter("currentTime = " + MusicViewModel.this.currentPosition, "message");
                        // Posted from the player's thread. Observers get the latest value on the
                        // main thread.
                        MusicViewModel.this.positionLive.postValue(MusicViewModel.this.currentPosition);
                    });
                }
            }, 0L, 500L);
        }
    }
}
