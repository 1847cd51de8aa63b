/*
 * Each setDataSource variant first checks whether the source is a local file. If it is, the
 * variant registers that file's DeviceMedia.probe results with the shadow, then sets the source as
 * usual. The file's path is kept, so frames the shadow cannot give are decoded from the file with
 * ffmpeg, and scaled frames are cut from the same result.
 */
package com.lorvevex.photovideomaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileDescriptor;
import java.util.Locale;

/**
 * The device's media metadata reader for runs and tests: MediaMetadataRetriever as Robolectric
 * shadows it, which also knows the duration, video size and tracks that ffprobe reads from a local
 * file when the file is opened, so files made while the app runs (downloads, trims) are read too,
 * and gives the video frame at a time as ffmpeg decodes it.
 * Use it with @Config(shadows = ProbedMediaMetadataRetriever.class) or in robolectric.properties.
 */
@Implements(MediaMetadataRetriever.class)
public class ProbedMediaMetadataRetriever extends ShadowMediaMetadataRetriever {
    /**
     * Last local file given as a source; while it is null, the ffmpeg fallback is off.
     */
    private String path;

    @Implementation
    @Override
    protected void setDataSource(Context context, Uri uri) {
        // The file is the URI's path, but the metadata is keyed by the whole URI string; a URI
        // that is not a local file adds nothing.
        probe(uri.getPath(), uri.toString());
        super.setDataSource(context, uri);
    }

    @Implementation
    @Override
    protected void setDataSource(String path) {
        probe(path, path);
        super.setDataSource(path);
    }

    @Implementation
    @Override
    protected void setDataSource(FileDescriptor fd, long offset, long length) {
        try {
            String file = DeviceMedia.path(fd); // Glide opens files this way
            // Failures of both the path lookup and the probe are swallowed, so every descriptor
            // still reaches the shadow.
            probe(file, file);
        } catch (Exception ignored) {
            // not a file
        }
        super.setDataSource(fd, offset, length);
    }

    @Implementation
    @Override
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height) {
        Bitmap frame = getFrameAtTime(timeUs, option);
        if (frame == null) return null;
        // Fits the frame inside width × height keeping its aspect ratio: 320×240 into 100×100
        // takes min(0.3125, 0.4167) = 0.3125, giving 100×75.
        float scale = Math.min((float) width / frame.getWidth(), (float) height / frame.getHeight());
        return Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * scale), Math.round(frame.getHeight() * scale), true);
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        Bitmap given = super.getFrameAtTime(timeUs, option);
        if (given != null || path == null) return given;
        try {
            File png = File.createTempFile("frame", ".png");
            // Placing -ss before -i seeks the input to the time in seconds, so 1,500,000 µs
            // becomes 1.500; option is not used.
            DeviceMedia.run("ffmpeg", "-v", "error", "-y", "-ss", String.format(Locale.ROOT, "%.3f", timeUs / 1e6), "-i", path,
                    "-frames:v", "1", png.getPath());
            Bitmap frame = BitmapFactory.decodeFile(png.getPath());
            png.delete();
            return frame;
        } catch (Exception e) {
            return null; // no video track, or no frame at that time
        }
    }

    private void probe(String path, String key) {
        if (path == null || !new File(path).isFile()) return;
        this.path = path;
        String[] probe = DeviceMedia.probe(new File(path));
        addMetadata(key, MediaMetadataRetriever.METADATA_KEY_DURATION, probe[0]);
        // Width and height are added only when entry 1 is present.
        if (probe[1] != null) {
            addMetadata(key, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, probe[1]);
            addMetadata(key, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, probe[2]);
        }
        addMetadata(key, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, probe[3]);
        addMetadata(key, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, probe[4]);
    }
}
