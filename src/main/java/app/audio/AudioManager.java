/*
 * Declares the playback operations for a playlist of songs, plus default methods that map the
 * editor screens' names onto them without adding any state. attach and the song-list methods
 * forward to setContext, getSongs and setPlaylist. The one-argument seekTo and reset call the
 * two-argument seekTo with autoPlay true and false.
 */
package app.audio;

import android.content.Context;

import app.editor.model.Song;

import java.util.ArrayList;

public interface AudioManager {
    ArrayList<Song> getSongs();

    float getVolume();

    void pause();

    void play();

    void playById(String idMusic);

    void replay();

    void seekTo(int position, boolean autoPlay);

    void setContext(Context c);

    void setListener(OnSongCompleteListener listener);

    void setOffset(int offset);

    void setPlaylist(ArrayList<Song> songList, int position, boolean autoPlay);

    // The names the editor screens use

    default void attach(Context c) {
        setContext(c);
    }

    default void setOnSongCompleteListener(OnSongCompleteListener listener) {
        setListener(listener);
    }

    /** Seeks and plays on, as after a song has ended. */
    default void seekTo(int position) {
        seekTo(position, true);
    }

    /** Stops at the start of the playlist. */
    default void reset() {
        seekTo(0, false);
    }

    default ArrayList<Song> getSongList() {
        return getSongs();
    }

    default void setSongList(ArrayList<Song> songList, int position, boolean autoPlay) {
        setPlaylist(songList, position, autoPlay);
    }

    /**
     * Same as the two-argument seekTo, so it pauses, moves, then plays or stays paused.
     */
    default void updatePosition(int position, boolean autoPlay) {
        seekTo(position, autoPlay);
    }
}
