/*
 * Before the shadow takes a local file as its source, registers a MediaInfo for it with the first
 * DeviceMedia.probe entry as the duration and no preparation delay; other paths reach the shadow
 * unchanged.
 */
package com.lorvevex.photovideomaker;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

/**
 * The device's media player for runs and tests: MediaPlayer as Robolectric shadows it, which
 * knows the duration that ffprobe reads from a local file when the file is set as its source.
 * Use it with @Config(shadows = ProbedMediaPlayer.class) or in robolectric.properties.
 */
@Implements(MediaPlayer.class)
public class ProbedMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected void setDataSource(String path) throws IOException {
        if (path != null && new File(path).isFile()) {
            // If the first entry is not an integer, NumberFormatException leaves setDataSource.
            int duration = Integer.parseInt(DeviceMedia.probe(new File(path))[0]);
            addMediaInfo(DataSource.toDataSource(path), new MediaInfo(duration, 0));
        }
        super.setDataSource(path);
    }
}
