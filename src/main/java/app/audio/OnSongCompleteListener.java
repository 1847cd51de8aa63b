/*
 * Callback that AudioManagerImpl invokes each time a song finishes, before it advances the
 * playlist.
 */
package app.audio;

public interface OnSongCompleteListener {
    void onSongComplete();
}
