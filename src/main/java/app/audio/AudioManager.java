package app.audio;

import android.content.Context;

import app.editor.model.Song;

import java.util.ArrayList;

/**
 * Plays a playlist of songs addressed by a position on the combined timeline.
 */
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
}
