package com.lorvevex.photovideomaker;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

/**
 * The device's media metadata reader for runs and tests: MediaMetadataRetriever as Robolectric
 * shadows it, which also knows the duration (and video size) that ffprobe reads from a local file
 * when the file is opened, so files made while the app runs (downloads, trims) are read too.
 * Use it with @Config(shadows = ProbedMediaMetadataRetriever.class) or in robolectric.properties.
 */
@Implements(MediaMetadataRetriever.class)
public class ProbedMediaMetadataRetriever extends ShadowMediaMetadataRetriever {

    @Implementation
    @Override
    protected void setDataSource(Context context, Uri uri) {
        probe(uri.getPath(), uri.toString());
        super.setDataSource(context, uri);
    }

    @Implementation
    @Override
    protected void setDataSource(String path) {
        probe(path, path);
        super.setDataSource(path);
    }

    private static void probe(String path, String key) {
        if (path == null || !new File(path).isFile()) return;
        String[] probe = DeviceMedia.probe(new File(path));
        addMetadata(key, MediaMetadataRetriever.METADATA_KEY_DURATION, probe[0]);
        if (probe[1] != null) {
            addMetadata(key, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, probe[1]);
            addMetadata(key, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, probe[2]);
        }
    }
}
