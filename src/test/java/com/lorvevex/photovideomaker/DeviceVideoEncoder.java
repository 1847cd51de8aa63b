/*
 * Makes MediaCodec, EGL and MediaMuxer work together like a hardware encoder feeding a muxer,
 * linked through four static maps. The encoder's input Surface is remembered, and an EGL window
 * surface made over it is tied to that encoder. After that, each eglSwapBuffers queues one frame,
 * whose only content is its time, into the encoder's input buffers. On the muxer side each handle
 * gets a Track that records the H.264 track's format and every sample time, and stopping the muxer
 * turns those times into an MP4 through ffmpeg.
 */
package com.lorvevex.photovideomaker;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEGL14;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaMuxer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the device's hardware video encoder, for runs and tests: an encoder fed through
 * its input surface (createInputSurface, drawn on through an EGL window surface) takes one frame
 * for each eglSwapBuffers, at the time eglPresentationTimeANDROID gave it, and gives it back as an
 * output buffer with that time; signalEndOfInputStream ends the stream. A muxer with an H.264 video
 * track writes a real MP4 when it stops: one frame of one solid colour for each sample, at the
 * sample's time, encoded by ffmpeg at the track's size (GL draws nothing here). Other encoders and
 * muxers behave as Robolectric shadows them. Registered in robolectric.properties.
 */
public final class DeviceVideoEncoder {
    /**
     * Encoder for each Surface returned by createInputSurface; an identity map, since the lookup
     * key is the very object later passed to eglCreateWindowSurface as its window.
     */
    private static final Map<Surface, Codec> INPUT_SURFACES = Collections.synchronizedMap(new IdentityHashMap<>());
    /**
     * Encoder for each EGL window surface made over one of those Surfaces; swaps on surfaces
     * missing here never reach an encoder.
     */
    private static final Map<EGLSurface, Codec> WINDOW_SURFACES = Collections.synchronizedMap(new IdentityHashMap<>());
    /**
     * Last time in nanoseconds set for each EGL surface; it stays until set again, so a swap with
     * no new time reuses the previous one.
     */
    private static final Map<EGLSurface, Long> PRESENTATION_TIMES = Collections.synchronizedMap(new IdentityHashMap<>());
    /**
     * Track for each muxer handle, from nativeSetup until nativeStop removes it; handles compare
     * by value, so a plain concurrent map serves.
     */
    private static final Map<Long, Track> TRACKS = new ConcurrentHashMap<>();

    private DeviceVideoEncoder() {
    }

    /** MediaCodec: an encoder with an input surface turns swapped frames into output buffers. */
    @Implements(MediaCodec.class)
    public static class Codec extends ShadowMediaCodec {
        /** Times (µs) of frames swapped and not yet queued; null is the end of the stream. */
        private final LinkedList<Long> frames = new LinkedList<>();

        @Implementation
        protected Surface createInputSurface() {
            Surface surface = new Surface(new SurfaceTexture(0));
            // Registered before it is returned, so a window surface made over it right afterwards
            // finds this encoder.
            INPUT_SURFACES.put(surface, this);
            return surface;
        }

        @Implementation
        protected synchronized void signalEndOfInputStream() {
            // The null end marker joins the same queue, so it is queued only after every frame
            // swapped before it.
            frames.add(null);
            feed();
        }

        /**
         * Called from eglSwapBuffers with the time in microseconds; synchronized like every other
         * caller of feed, so frames and the input buffers are handled by one thread at a time.
         */
        synchronized void frameSwapped(long timeUs) {
            frames.add(timeUs);
            feed();
        }

        @Implementation
        @Override
        protected int native_dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
            synchronized (this) {
                // Frames that found no free input buffer earlier get another chance before output
                // is read; the shadow's dequeue then runs after the lock is released.
                feed();
            }
            return super.native_dequeueOutputBuffer(info, timeoutUs);
        }

        /** Queues the waiting frames into the input buffers that are free. */
        private void feed() {
            while (!frames.isEmpty()) {
                // A timeout of 0 polls without waiting; with no free buffer the loop stops and the
                // remaining frames wait for the next swap, end signal or output dequeue.
                int index = native_dequeueInputBuffer(0);
                if (index < 0) return;
                // Taken from the queue only once a buffer is known, so a frame is never lost for
                // want of one.
                Long time = frames.poll();
                ByteBuffer buffer = getBuffer(true, index);
                // clear resets the position to 0, so the time is written at the start and the
                // position afterwards is its 8 bytes.
                buffer.clear();
                if (time == null) {
                    // The end of stream goes in as an empty buffer carrying the flag, at time 0.
                    native_queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    // The input holds only the frame's time (8 bytes) and is queued with that same
                    // time; a swap at 66,666,666 ns arrives here as 66,666 µs.
                    buffer.putLong(time);
                    native_queueInputBuffer(index, 0, buffer.position(), time, 0);
                }
            }
        }
    }

    /** EGL14: a window surface over an encoder's input surface hands each swapped frame to it. */
    @Implements(EGL14.class)
    public static class Egl extends ShadowEGL14 {
        @Implementation
        protected static EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window,
                                                           int[] attributes, int offset) {
            // The shadow makes the surface; it is tied to an encoder only when window is one of
            // the Surfaces createInputSurface returned.
            EGLSurface surface = ShadowEGL14.eglCreateWindowSurface(display, config, window, attributes, offset);
            Codec codec = INPUT_SURFACES.get(window);
            if (codec != null) WINDOW_SURFACES.put(surface, codec);
            return surface;
        }

        @Implementation
        protected static boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
            // Looked up before the shadow's own swap, so the frame is queued for the surface that
            // was drawn on.
            Codec codec = WINDOW_SURFACES.get(surface);
            if (codec != null) {
                Long time = PRESENTATION_TIMES.get(surface);
                // Integer division turns nanoseconds into microseconds and drops the remainder:
                // 33,333,333 ns becomes 33,333 µs; a surface with no time set gives 0.
                codec.frameSwapped(time == null ? 0 : time / 1000);
            }
            return ShadowEGL14.eglSwapBuffers(display, surface);
        }
    }

    /** EGLExt: the time of the frame drawn next on a surface. */
    @Implements(EGLExt.class)
    public static class EglExt {
        @Implementation
        protected static boolean eglPresentationTimeANDROID(EGLDisplay display, EGLSurface surface, long nanoseconds) {
            // Read on the next swap of this surface; success is always reported.
            PRESENTATION_TIMES.put(surface, nanoseconds);
            return true;
        }
    }

    /** MediaMuxer: a muxer with an H.264 video track writes it as an MP4 file when it stops. */
    @Implements(MediaMuxer.class)
    public static class Muxer extends ShadowMediaMuxer {
        @Implementation
        protected static long nativeSetup(FileDescriptor fd, int format) throws IOException {
            // The shadow's handle keys the Track. The path is taken from the descriptor now,
            // because write needs it after the muxer stops.
            long handle = ShadowMediaMuxer.nativeSetup(fd, format);
            Track track = new Track();
            track.path = DeviceMedia.path(fd);
            TRACKS.put(handle, track);
            return handle;
        }

        @Implementation
        protected static int nativeAddTrack(long handle, String[] keys, Object[] values) {
            int index = ShadowMediaMuxer.nativeAddTrack(handle, keys, values);
            Track track = TRACKS.get(handle);
            // Keys and values are parallel arrays, so a key's position in keys gives its value's
            // position in values.
            List<String> names = Arrays.asList(keys);
            // Only an H.264 track is recorded. Other tracks, such as audio, leave the Track as it
            // was, and index stays -1 until an H.264 track is added.
            if (track != null && MediaFormat.MIMETYPE_VIDEO_AVC.equals(values[names.indexOf(MediaFormat.KEY_MIME)])) {
                track.index = index;
                track.width = (Integer) values[names.indexOf(MediaFormat.KEY_WIDTH)];
                track.height = (Integer) values[names.indexOf(MediaFormat.KEY_HEIGHT)];
                // Read through Number, because the frame rate may be stored as either an integer
                // or a floating value.
                track.frameRate = ((Number) values[names.indexOf(MediaFormat.KEY_FRAME_RATE)]).doubleValue();
            }
            return index;
        }

        @Implementation
        protected static void nativeWriteSampleData(long handle, int trackIndex, ByteBuffer data, int offset, int size,
                                                    long timeUs, int flags) {
            Track track = TRACKS.get(handle);
            // Times are kept in write order; samples of other tracks are not recorded.
            if (track != null && track.index == trackIndex) track.times.add(timeUs);
            ShadowMediaMuxer.nativeWriteSampleData(handle, trackIndex, data, offset, size, timeUs, flags);
        }

        @Implementation
        protected static void nativeStop(long handle) {
            // The shadow stops first, then the Track is dropped. A file is written only with a
            // video track and at least one sample, because write reads the first sample's time.
            ShadowMediaMuxer.nativeStop(handle);
            Track track = TRACKS.remove(handle);
            if (track != null && track.index >= 0 && !track.times.isEmpty()) track.write();
        }
    }

    private static final class Track {
        String path;
        /**
         * -1 until an H.264 track is added; while it stays -1, nativeStop writes nothing.
         */
        int index = -1;
        int width;
        int height;
        double frameRate;
        final ArrayList<Long> times = new ArrayList<>();

        /** The frames, each shown from its time to the next one's; the last for one frame at the frame rate. */
        void write() {
            try {
                // One binary PPM frame serves every list entry: a P6 header with the size, then
                // width × height RGB triples with every byte 0x60, giving a flat grey image.
                File frame = File.createTempFile("frame", ".ppm");
                try (FileOutputStream out = new FileOutputStream(frame)) {
                    // Locale.ROOT keeps the numbers as ASCII digits whatever the default locale
                    // is.
                    out.write(String.format(Locale.ROOT, "P6 %d %d 255\n", width, height).getBytes());
                    byte[] pixels = new byte[width * height * 3];
                    Arrays.fill(pixels, (byte) 0x60);
                    out.write(pixels);
                }
                File list = File.createTempFile("frames", ".txt");
                try (PrintWriter out = new PrintWriter(list)) {
                    out.println("ffconcat version 1.0");
                    for (int i = 0; i < times.size(); i++) {
                        // Each duration is the gap to the next sample; the last has no next, so it
                        // lasts one frame period rounded to µs. Times 0, 40,000 and 100,000 at 25
                        // fps give durations 0.040000, 0.060000 and 0.040000 s.
                        long next = i + 1 < times.size() ? times.get(i + 1) : times.get(i) + Math.round(1e6 / frameRate);
                        out.println("file '" + frame.getPath() + "'");
                        out.printf(Locale.ROOT, "duration %.6f%n", (next - times.get(i)) / 1e6);
                    }
                }
                // -safe 0 lets the list name an absolute temp path; -output_ts_offset starts the
                // video at the first sample's time rather than 0; -fps_mode vfr keeps each frame
                // at its listed time instead of filling to a constant rate.
                DeviceMedia.run("ffmpeg", "-v", "error", "-y", "-f", "concat", "-safe", "0", "-i", list.getPath(),
                        "-output_ts_offset", String.format(Locale.ROOT, "%.6f", times.get(0) / 1e6), "-fps_mode", "vfr",
                        "-c:v", "libx264", "-pix_fmt", "yuv420p", "-f", "mp4", path);
                frame.delete();
                list.delete();
            } catch (Exception e) {
                // Any failure, from the temp files or from ffmpeg, reaches the caller of
                // nativeStop as an unchecked exception that names the output path.
                throw new IllegalStateException("the MP4 could not be written to " + path, e);
            }
        }
    }
}
