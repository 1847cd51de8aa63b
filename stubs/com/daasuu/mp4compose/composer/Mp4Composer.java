// Stands in for com.daasuu.mp4compose.composer.Mp4Composer (Mp4Composer-android 0.4, the app's
// modified fork with LUT strength, background blur and sprites), which is not served here.
// Its GL renderer is a plain stand-in: the LUT filter, the background blur and the sprites are
// kept but not drawn. The encode itself is real: start() runs Debian's ffmpeg program to re-encode
// srcPath into destPath with the size (fitted, letterboxed), video bitrate, trim, flips and mute
// asked for, and reports progress, completion or failure to the listener on its worker thread.
package com.daasuu.mp4compose.composer;

import android.util.Size;

import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.Sprite;
import com.daasuu.mp4compose.filter.GlLutFilter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Mp4Composer {

    public interface Listener {
        void onProgress(double progress);

        void onCurrentWrittenVideoTime(long timeUs);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    private final String srcPath;
    private final String destPath;
    private Size outputResolution;
    private FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    /**
     * A bitrate of -1 adds no -b:v and leaves the rate to libx264's defaults, whereas Mp4Composer
     * works out a bitrate from the output size when none is set.
     */
    private int bitrate = -1;
    private boolean mute;
    private boolean flipVertical;
    private boolean flipHorizontal;
    private long trimStartMs;
    private long trimEndMs = -1;
    private Listener listener;
    private GlLutFilter lutFilter;
    private Object backgroundBlur;
    private final List<Sprite> sprites = new ArrayList<>();
    private ExecutorService executorService;
    private Process engine;
    private boolean started;
    private boolean canceled;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public Mp4Composer size(int width, int height) {
        this.outputResolution = new Size(width, height);
        return this;
    }

    public Mp4Composer fillMode(FillMode fillMode) {
        this.fillMode = fillMode;
        return this;
    }

    public Mp4Composer videoBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public Mp4Composer mute(boolean mute) {
        this.mute = mute;
        return this;
    }

    public Mp4Composer flipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
        return this;
    }

    public Mp4Composer flipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
        return this;
    }

    public Mp4Composer trim(long trimStartMs, long trimEndMs) {
        this.trimStartMs = trimStartMs;
        this.trimEndMs = trimEndMs;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Mp4Composer lutFilter(GlLutFilter lutFilter) {
        this.lutFilter = lutFilter;
        return this;
    }

    // The app's background settings (colour, image or blur) for the letterbox area.
    public Mp4Composer backgroundBlur(Object backgroundBlur) {
        this.backgroundBlur = backgroundBlur;
        return this;
    }

    public List<Sprite> getSprites() {
        return sprites;
    }

    public Mp4Composer start() {
        // A composer that has already started does nothing on a second call.
        if (started) {
            return this;
        }
        started = true;
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.execute(this::compose);
        return this;
    }

    public void cancel() {
        canceled = true;
        if (engine != null) {
            engine.destroy();
        }
    }

    private static String seconds(long ms) {
        return String.valueOf(ms / 1000.0);
    }

    private List<String> command() {
        List<String> args = new ArrayList<>();
        args.add("ffmpeg");
        args.add("-y");
        args.add("-nostdin");
        args.add("-nostats");
        args.add("-progress");
        args.add("pipe:1");
        if (trimStartMs > 0) {
            args.add("-ss");
            args.add(seconds(trimStartMs));
        }
        if (trimEndMs > trimStartMs) {
            args.add("-t");
            args.add(seconds(trimEndMs - trimStartMs));
        }
        args.add("-i");
        args.add(srcPath);
        List<String> filters = new ArrayList<>();
        if (flipVertical) {
            filters.add("vflip");
        }
        if (flipHorizontal) {
            filters.add("hflip");
        }
        if (outputResolution != null) {
            int w = outputResolution.getWidth();
            int h = outputResolution.getHeight();
            // PRESERVE_ASPECT_FIT: the whole frame fits inside the size, the rest is padded.
            filters.add("scale=" + w + ":" + h + ":force_original_aspect_ratio=decrease");
            filters.add("pad=" + w + ":" + h + ":(ow-iw)/2:(oh-ih)/2");
            filters.add("setsar=1");
        }
        if (!filters.isEmpty()) {
            args.add("-vf");
            args.add(String.join(",", filters));
        }
        args.add("-c:v");
        // The stub encodes with ffmpeg's libx264 software encoder, whereas Mp4Composer encodes
        // H.264 through Android's MediaCodec.
        args.add("libx264");
        args.add("-pix_fmt");
        args.add("yuv420p");
        if (bitrate > 0) {
            args.add("-b:v");
            args.add(String.valueOf(bitrate));
        }
        if (mute) {
            args.add("-an");
        } else {
            args.add("-c:a");
            args.add("aac");
        }
        args.add(destPath);
        return args;
    }

    // "Duration: 00:01:02.50, start: ..." from ffmpeg's description of the input, in microseconds.
    private static long durationUs(String line) {
        String[] parts = line.substring("Duration: ".length(), line.indexOf(',')).split(":");
        return (long) ((Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Double.parseDouble(parts[2])) * 1000000);
    }

    private void compose() {
        long totalUs = trimEndMs > trimStartMs ? (trimEndMs - trimStartMs) * 1000 : 0;
        try {
            engine = new ProcessBuilder(command()).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(engine.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (totalUs == 0 && line.startsWith("Duration: ") && !line.startsWith("Duration: N/A")) {
                    totalUs = durationUs(line);
                } else if (line.startsWith("out_time_us=") && !line.endsWith("N/A")) {
                    long timeUs = Long.parseLong(line.substring("out_time_us=".length()));
                    listener.onCurrentWrittenVideoTime(timeUs);
                    if (totalUs > 0) {
                        listener.onProgress(Math.min(1.0, Math.max(0.0, (double) timeUs / totalUs)));
                    }
                }
            }
            int exitCode = engine.waitFor();
            if (canceled) {
                listener.onCanceled();
            } else if (exitCode == 0) {
                listener.onProgress(1.0);
                listener.onCompleted();
            } else {
                listener.onFailed(new IOException("ffmpeg exited with code " + exitCode));
            }
        } catch (Exception e) {
            listener.onFailed(e);
        }
    }
}
