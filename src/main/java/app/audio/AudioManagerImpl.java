/*
 * Plays a list of songs through one MediaPlayer as one timeline, in milliseconds, whose length is
 * the sum of the songs' durations. seekTo and setPlaylist turn a timeline position into a song and
 * an offset inside it through seekToPosition. seekToPosition loads a new song with prepareCurrent
 * only when the song changes. prepareCurrent resets the player, loads currentSong synchronously
 * and installs a completion callback that moves currentSong to the next entry, or clears it after
 * the last. playById and initDefaultSong instead set up a single looping song found on disk.
 */
package app.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import app.base.ViewUtils;
import app.editor.model.Song;
import app.media.StorageManager;
import app.ui.pager.IoCoroutine;

import java.io.File;
import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

public final class AudioManagerImpl implements AudioManager {
    /**
     * Only checked for null before a delayed seek is launched on song completion; set through
     * setContext.
     */
    public Context context;
    /**
     * Song loaded into mediaPlayer; null means the player has been reset and nothing is loaded.
     */
    public Song currentSong;
    /**
     * Single song built by initDefaultSong; setPlaylist falls back on it when handed an empty
     * list.
     */
    public Song defaultSong;
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public OnSongCompleteListener listener;
    /**
     * Timeline position subtracted from the end of a finished song to decide whether a delayed
     * seek is launched; set through setOffset.
     */
    public int offset;
    /**
     * Owned copy of the songs; its order and the songs' durations define the timeline.
     */
    public final ArrayList<Song> playlist = new ArrayList<>();
    /**
     * Passed to setLooping only when prepareCurrent loads a song, so a change reaches the player
     * with the next load.
     */
    public boolean looping = true;
    public float volume = 1.0f;
    /**
     * Set when playById falls back to the default background sound; with a one-song playlist it
     * makes seekToPosition wrap positions past the song's end.
     */
    public boolean usingDefaultFile;

    @Override // app.audio.AudioManager
    public void pause() {
        // MediaPlayer calls throw IllegalStateException in some states, such as after reset;
        // errors are printed and swallowed.
        try {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    @Override // app.audio.AudioManager
    public ArrayList<Song> getSongs() {
        return this.playlist;
    }

    @Override // app.audio.AudioManager
    public void setListener(OnSongCompleteListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override // app.audio.AudioManager
    public float getVolume() {
        return this.volume;
    }

    @Override // app.audio.AudioManager
    public void play() {
        try {
            // Does nothing if already playing or the playlist is empty; start on a reset,
            // unprepared player throws and lands in the catch.
            if (!this.mediaPlayer.isPlaying() && (!this.playlist.isEmpty())) {
                this.mediaPlayer.start();
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    @Override // app.audio.AudioManager
    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override // app.audio.AudioManager
    public void replay() {
        // Rewinds to the start of the playlist but leaves playback paused; a caller must call play
        // to hear it.
        pause();
        if (!this.playlist.isEmpty()) {
            if (!Intrinsics.areEqual(this.currentSong, this.playlist.get(0))) {
                this.currentSong = this.playlist.get(0);
                // A freshly prepared player already sits at position 0, so no seek is needed on
                // this path.
                prepareCurrent();
                return;
            }
            this.mediaPlayer.seekTo(0);
        }
    }

    @Override // app.audio.AudioManager
    public void setPlaylist(ArrayList<Song> songList, int position, boolean autoPlay) {
        Intrinsics.checkNotNullParameter(songList, "songList");
        // The caller's list is copied into playlist, so later changes to that list have no effect
        // here.
        this.playlist.clear();
        // A non-empty list plays once through with looping off; an empty list falls back to the
        // looping default song, and with no default song the playlist stays empty so
        // seekToPosition loads nothing.
        if (!songList.isEmpty()) {
            this.looping = false;
            this.playlist.addAll(songList);
        } else if (this.defaultSong != null) {
            this.looping = true;
            this.playlist.add(this.defaultSong);
        }
        pause();
        seekToPosition(position);
        if (autoPlay) {
            play();
        }
    }

    @Override // app.audio.AudioManager
    public void playById(String idMusic) {
        File file;
        String path;
        Intrinsics.checkNotNullParameter(idMusic, "idMusic");
        StorageManager storageManager = StorageManager.instance;
        // Looks for idMusic plus .mp3 in the sample folder first, then the default background
        // sound; if neither file exists nothing changes.
        file = new File(StorageManager.MUSIC_SAMPLE_PATH, idMusic + ".mp3");

        if (file.exists()) {
            path = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(path, "file.absolutePath");
        } else {
            file = new File(StorageManager.DEFAULT_BG_SOUND_PATH);
            if (file.exists()) {
                this.usingDefaultFile = true;
                path = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(path, "defaultFile.absolutePath");
            } else {
                return;
            }
        }
        initDefaultSong(path);
    }

    public final void initDefaultSong(String path) {
        // Forces looping for this song, since prepareCurrent reads the flag when it loads.
        this.looping = true;
        Log.d("AudioManagerV3Impl", "jdoe initDefaultSong: " + path);
        Song song = new Song(path, 1, "", "", 0, 0, false, false, null, 0, null, 2032);
        this.defaultSong = song;
        this.currentSong = song;
        ArrayList<Song> arrayList = this.playlist;
        Intrinsics.checkNotNull(song);
        // Replaces the whole playlist with the single song and loads it, paused at position 0.
        arrayList.clear();
        arrayList.add(song);
        prepareCurrent();
    }

    public final void prepareCurrent() {
        try {
            // No song: stop and reset, so play has nothing prepared to start.
            if (this.currentSong == null) {
                pause();
                this.mediaPlayer.reset();
                return;
            }
            MediaPlayer mediaPlayer = this.mediaPlayer;
            // reset must come before setDataSource, and prepare is synchronous, so getDuration is
            // valid further down.
            mediaPlayer.reset();
            mediaPlayer.setLooping(this.looping);
            Song song = this.currentSong;
            mediaPlayer.setDataSource(song != null ? song.path : null);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public final void onCompletion(MediaPlayer mediaPlayer) {
                    // The listener hears of each finished song before the playlist advances.
                    OnSongCompleteListener onSongCompleteListener = AudioManagerImpl.this.listener;
                    if (onSongCompleteListener != null) {
                        onSongCompleteListener.onSongComplete();
                    }
                    AudioManagerImpl audioManagerImpl = AudioManagerImpl.this;
                    int indexOf = audioManagerImpl.playlist.indexOf(audioManagerImpl.currentSong);
                    // Moves on unless the finished song is the last; a song not in the list gives
                    // indexOf -1, which also moves on, to entry 0.
                    if (indexOf < AudioManagerImpl.this.playlist.size() - 1) {
                        // end of the finished song on the playlist timeline
                        long songEnd = 0;
                        // Sums durations up to and including the finished song, e.g. durations
                        // 3000, 5000, 4000 and index 1 give songEnd 8000.
                        if (indexOf >= 0) {
                            int index = 0;
                            long total = 0;
                            while (true) {
                                total += AudioManagerImpl.this.playlist.get(index).duration;
                                if (index == indexOf) {
                                    break;
                                }
                                index++;
                            }
                            songEnd = total;
                        }
                        // With offset 6000 that example leaves remaining 2000, so the next song is
                        // handed to a SeekTask launched on the IO dispatcher instead of being
                        // loaded here.
                        long remaining = songEnd - ((long) AudioManagerImpl.this.offset);
                        AudioManagerImpl audioManagerImpl2 = AudioManagerImpl.this;
                        // currentSong points at the next song before either branch; on the
                        // SeekTask branch it is not loaded into the player here.
                        audioManagerImpl2.currentSong = audioManagerImpl2.playlist.get(indexOf + 1);
                        if (remaining > 0 && AudioManagerImpl.this.context != null) {
                            Context context = AudioManagerImpl.this.context;
                            Intrinsics.checkNotNull(context);
                            SeekTask seekTask = new SeekTask(AudioManagerImpl.this, remaining, null);
                            ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new IoCoroutine(seekTask, null), 3, null);
                            return;
                        }
                        // Otherwise the next song is loaded and started at once.
                        AudioManagerImpl.this.prepareCurrent();
                        AudioManagerImpl.this.play();
                        return;
                    }
                    // After the last song the player is reset and currentSong cleared, so play has
                    // no prepared song until a seek or replay loads one.
                    AudioManagerImpl.this.currentSong = null;
                    AudioManagerImpl.this.mediaPlayer.reset();
                }
            });
            mediaPlayer.setOnErrorListener(MediaErrorListener.INSTANCE);
            Song song2 = this.defaultSong;
            // For the default song the stored duration is replaced by the player's measured one,
            // on both currentSong and defaultSong, so the wrap in seekToPosition uses the real
            // length.
            if (song2 != null && Intrinsics.areEqual(this.currentSong, song2)) {
                int duration = 1;
                Song song3 = this.currentSong;
                if (song3 != null) {
                    duration = (int) song3.duration;
                }
                if (duration != mediaPlayer.getDuration()) {
                    Song song4 = this.currentSong;
                    Intrinsics.checkNotNull(song4);
                    song4.duration = (long) mediaPlayer.getDuration();
                    song2.duration = (long) mediaPlayer.getDuration();
                }
            }
        } catch (Throwable th) {
            // Checked exceptions from setDataSource or prepare, such as for a missing file, reach
            // the caller unwrapped.
            throw rethrow(th);
        }
    }

    @Override // app.audio.AudioManager
    public void setContext(Context c) {
        Intrinsics.checkNotNullParameter(c, "c");
        this.context = c;
    }

    @Override // app.audio.AudioManager
    public void seekTo(int position, boolean autoPlay) {
        // Always pauses first; with autoPlay false the player stays paused at the new position.
        pause();
        seekToPosition(position);
        if (autoPlay) {
            play();
        } else {
            pause();
        }
    }

    /**
     * Maps a timeline position in milliseconds to a song and an offset in it in two passes, the
     * first for the offset and the second for the song, then loads the song if it changed and
     * seeks inside it.
     */
    public final void seekToPosition(int position) {
        int offsetInSong;
        Song song = null;
        if (!this.playlist.isEmpty() && this.playlist.size() == 1 && this.usingDefaultFile) {
            // the looping default song: wrap the position into its length
            long start = 0;
            long duration = this.playlist.get(0).duration;
            while (true) {
                // Example: duration 10000 and position 25000 step start to 20000 and give offset
                // 5000; position 20000 gives offset 10000, the end of a lap.
                if (((long) position) > start + duration) {
                    start += duration;
                } else {
                    offsetInSong = (int) (((long) position) - start);
                    break;
                }
            }
        } else {
            offsetInSong = 0;
            if (!this.playlist.isEmpty()) {
                int size = this.playlist.size();
                long start = 0;
                for (int index = 0; index < size; index++) {
                    Song song2 = this.playlist.get(index);
                    Intrinsics.checkNotNullExpressionValue(song2, "listSong[i]");
                    long end = song2.duration + start;
                    // Ranges are half-open: with durations 3000 and 5000, position 3000 falls in
                    // the second song at offset 0 and 4000 at offset 1000; a position at or past
                    // 8000, or negative, leaves offset 0.
                    if (start <= ((long) position) && end > ((long) position)) {
                        offsetInSong = (int) (((long) position) - start);
                        break;
                    } else {
                        start = end;
                    }
                }
            }
        }
        long songStart = 0;
        if (!this.playlist.isEmpty()) {
            int size2 = this.playlist.size();
            for (int index = 0; index < size2; index++) {
                Song song3 = this.playlist.get(index);
                Intrinsics.checkNotNullExpressionValue(song3, "listSong[i]");
                Song song4 = song3;
                long songEnd = song4.duration + songStart;
                if (songStart <= ((long) position) && songEnd > ((long) position)) {
                    song = song4;
                    break;
                } else {
                    songStart = songEnd;
                }
            }
        }
        // A position beyond the last song finds no song, so the current song is kept and seeked to
        // offsetInSong; this is how the wrapped default-song offset is reached.
        if (!Intrinsics.areEqual(this.currentSong, song) && song != null) {
            this.currentSong = song;
            prepareCurrent();
        }
        if (this.currentSong != null) {
            this.mediaPlayer.seekTo(offsetInSong);
        }
    }

    // lets the checked exceptions of setDataSource/prepare pass without a throws clause
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
