/*
 * prepare must come first: it configures the codec, wraps its input Surface in EGL and opens the
 * muxer. drain belongs after frames are swapped, drain(true) once the last one is, and release
 * last. The muxer track is added only when the codec reports its output format, so nothing reaches
 * the file before then.
 */
package app.video.export;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * An H.264 encoder fed through its input surface (drawn on with GLES through an EGL window
 * surface) whose output goes into an MP4 file. Frames are drawn, given their time and swapped on
 * the input surface; drain moves what the encoder has made into the file.
 */
public final class SurfaceEncoder {
    /**
     * 25 frames per second and a key frame every 1 second, that is every 25 frames.
     */
    private static final int FRAME_RATE = 25;
    private static final int IFRAME_INTERVAL = 1;

    public VideoEncoder.EglInputSurface inputSurface;
    private MediaCodec encoder;
    private MediaMuxer muxer;
    private int trackIndex = -1;
    private boolean muxerStarted;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public void prepare(int width, int height, int bitRate, String outputPath) throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        // COLOR_FormatSurface makes the codec take its frames from the Surface made by
        // createInputSurface rather than from input buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);
        encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // createInputSurface has to come after configure and before start, the order MediaCodec
        // requires.
        inputSurface = new VideoEncoder.EglInputSurface(encoder.createInputSurface());
        encoder.start();
        muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        trackIndex = -1;
        muxerStarted = false;
    }

    /**
     * Writes the encoded frames that are ready into the file. With endOfStream the stream is closed
     * first and everything is written before this returns.
     */
    public void drain(boolean endOfStream) {
        if (endOfStream) {
            encoder.signalEndOfInputStream();
        }
        while (true) {
            // Waits up to 10,000 µs, that is 10 ms, for an output buffer.
            int index = encoder.dequeueOutputBuffer(bufferInfo, 10000);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Without end of stream, nothing ready means return at once. At end of stream the
                // loop keeps waiting for the end-of-stream buffer.
                if (!endOfStream) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Reported once, before the first encoded frame; only now can the track be added
                // and the muxer started.
                trackIndex = muxer.addTrack(encoder.getOutputFormat());
                muxer.start();
                muxerStarted = true;
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config data is already carried by the track's format, so a size of 0
                    // skips writing it.
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size != 0 && muxerStarted && data != null) {
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    muxer.writeSampleData(trackIndex, data, bufferInfo);
                }
                encoder.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    public void release() {
        if (encoder != null) {
            encoder.stop();
            encoder.release();
            encoder = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        if (muxer != null) {
            // Stopping a MediaMuxer that never started throws, hence the muxerStarted check.
            if (muxerStarted) {
                muxer.stop();
            }
            muxer.release();
            muxer = null;
        }
    }
}
