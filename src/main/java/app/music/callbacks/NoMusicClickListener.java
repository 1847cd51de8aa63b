/*
 * Stateless click handler for the no-music layout, shared through INSTANCE; a click only writes a
 * debug log line and changes nothing.
 */
package app.music.callbacks;

import android.util.Log;
import android.view.View;

public final class NoMusicClickListener implements android.view.View.OnClickListener {
    public static final NoMusicClickListener INSTANCE = new NoMusicClickListener();

    @Override
    public final void onClick(View view) {
        Log.d("MusicLocalFragment", "jdoe initView: click linear_no_music");
    }
}
