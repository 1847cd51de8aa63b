/*
 * Creates one ExoPlayer on the application context and turns URIs into progressive media sources
 * for it to play. Both player fields point to the same instance, so preparing or releasing through
 * either one affects both.
 */
package app.editor.model;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;

/**
 * The music preview player: one ExoPlayer, reached as exoPlayer or player, and the media sources
 * it plays (a local file or an http URL).
 */
public final class PlayerWrapper {
    public final SimpleExoPlayer exoPlayer;
    public final SimpleExoPlayer player;

    public PlayerWrapper() {
        // Building on the application context keeps the player from being tied to any one screen's
        // lifetime.
        this.exoPlayer = new SimpleExoPlayer.Builder(VideoMakerApplication.getAppContext()).build();
        // The online tab selects songs from an IO thread; as in the ExoPlayer the app was made
        // with, that only logs a warning.
        this.exoPlayer.setThrowsWhenUsingWrongThread(false);
        this.player = this.exoPlayer;
    }

    public MediaSource buildMediaSource(Context context, Uri uri) {
        // A new data source factory is made on every call. Its user agent is built from the app
        // name string, and DefaultDataSourceFactory serves both local file and http URIs.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, context.getString(R.string.app_name)));
        // ProgressiveMediaSource plays a single plain media file, not adaptive streams such as
        // DASH or HLS.
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
    }
}
