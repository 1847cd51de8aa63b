/*
 * Holds the state for rendering one photo run. The constructor turns the ratio into the timeline's
 * aspect ratio, gives the timeline the photos, rebuilds its clips and total duration, and hands
 * the background to blurRenderer. prepareEncoder opens a width by height encoder. Between it and
 * release, frames are drawn with the renderers and renderFrame's stickers, then timed and swapped
 * on inputSurface, and drainEncoder moves the output into the file.
 */
package app.video.export;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

import java.io.IOException;
import java.util.ArrayList;

import app.data.StickerConfig;
import app.data.StickerForRenderData;
import app.editor.model.MediaClip;
import app.editor.model.TransitionItem;
import app.media.StorageManager;
import app.slideshow.render.SlideTimeline;
import app.slideshow.render.transition.SlideTransitionRenderer;
import app.slideshow.render.transition.TransitionDrawer;
import app.video.settings.BackgroundSettings;

/**
 * Renders one run of photos of the video editor into an MP4 clip, the way the editor previews
 * it: the blurred background (blurRenderer), the fitted photos with their transitions
 * (fadeRenderer) and the stickers on top, drawn with GLES on the encoder's input surface.
 * EncodeVideoCallable drives it frame by frame.
 */
public final class VideoEncoder {

    /** The EGL context and window surface over the encoder's input surface. */
    public static final class EglInputSurface {
        /**
         * EGL_RECORDABLE_ANDROID, from the EGL_ANDROID_recordable extension, asks for a config
         * whose surfaces a video encoder can take; EGL14 has no constant for it.
         */
        private static final int EGL_RECORDABLE_ANDROID = 0x3142;

        public EGLDisplay display;
        public EGLContext context;
        public EGLSurface eglSurface;
        private Surface surface;

        public EglInputSurface(Surface surface) {
            this.surface = surface;
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            // Writes the EGL major and minor version into version[0] and version[1]; failure
            // throws at once.
            if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
                throw new RuntimeException("unable to initialize EGL14");
            }
            // 8 bits per RGBA channel, GLES 2 rendering and recordable; EGL_NONE ends the list.
            int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // Asks for at most one matching config and uses configs[0] for both the context and
            // the surface.
            EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0);
            int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
            // A GLES 2 context that shares with no other, so textures and programs from other
            // contexts are not visible in it.
            context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
            eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], surface, new int[]{EGL14.EGL_NONE}, 0);
            if (context == null || eglSurface == null) {
                throw new RuntimeException("unable to create the EGL surface of the encoder");
            }
        }

        /** Time of the frame drawn next, in nanoseconds. */
        public void setPresentationTime(long nsecs) {
            // The codec takes this as the sample's time: at 25 fps, frame 50 is 2,000,000,000 ns.
            EGLExt.eglPresentationTimeANDROID(display, eglSurface, nsecs);
        }

        public boolean swapBuffers() {
            return EGL14.eglSwapBuffers(display, eglSurface);
        }

        public void release() {
            // Unbinds first so nothing is current while the surface and context are destroyed; the
            // codec's Surface is released last.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, eglSurface);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
            surface.release();
        }
    }

    public final ArrayList<MediaClip> imageList;
    public final ArrayList<StickerForRenderData> stickerList;
    public final ArrayList<StickerConfig> clips = new ArrayList<>();
    public final ArrayList<TransitionItem> transitionList;
    public final int width;
    public final int height;
    public final long durationMs;
    public final boolean flipVertical;
    public final boolean flipHorizontal;
    /**
     * 2 Mbit/s. prepareEncoder reads it, so a change only counts before that call.
     */
    public int bitRate = 2000000;
    public final String outputPath = StorageManager.instance.createTempVideoPath();
    public final SlideTimeline renderer = new SlideTimeline();
    public final TransitionDrawer blurRenderer = new TransitionDrawer();
    public final SlideTransitionRenderer fadeRenderer = new SlideTransitionRenderer();
    public EglInputSurface inputSurface;
    /**
     * volatile, so a write on one thread is seen by a reader on another.
     */
    public volatile boolean stopped;
    private final SurfaceEncoder encoder = new SurfaceEncoder();

    public VideoEncoder(ArrayList<MediaClip> imageList, ArrayList<StickerForRenderData> stickerList, String ratio,
                        int width, int height, ArrayList<TransitionItem> transitionList, long durationMs,
                        BackgroundSettings background, boolean flipVertical, boolean flipHorizontal) {
        this.imageList = imageList;
        this.stickerList = stickerList;
        this.width = width;
        this.height = height;
        this.transitionList = transitionList;
        this.durationMs = durationMs;
        this.flipVertical = flipVertical;
        this.flipHorizontal = flipHorizontal;
        String[] sides = ratio.split(":");
        // "16:9" gives 16/9, about 1.78. A ratio without a colon throws
        // ArrayIndexOutOfBoundsException, and a side that is not a number throws
        // NumberFormatException.
        renderer.aspectRatio = Float.parseFloat(sides[0]) / Float.parseFloat(sides[1]);
        renderer.mediaDataModels = imageList;
        renderer.rebuildClips();
        renderer.computeTotalDuration();
        blurRenderer.background = background;
        blurRenderer.backgroundDirty = true;
    }

    public final void prepareEncoder() throws IOException {
        encoder.prepare(width, height, bitRate, outputPath);
        inputSurface = encoder.inputSurface;
    }

    public final void drainEncoder(boolean endOfStream) {
        encoder.drain(endOfStream);
    }

    /** Takes the transition that follows photo index into both renderers. */
    public final void applyTransition(int index) {
        // An index past the list's end leaves both renderers as they are, so the last transition
        // set carries on.
        if (index >= transitionList.size()) {
            return;
        }
        TransitionItem item = transitionList.get(index);
        // Both programs are relinked only when resId differs from the current one, so repeating
        // the same transition skips the relink.
        if (fadeRenderer.filterInfo.resId != item.transition.resId) {
            fadeRenderer.filterInfo = item.transition;
            fadeRenderer.linkProgram();
            blurRenderer.gsTransition = item.transition;
            blurRenderer.linkProgram();
        }
    }

    /** Draws the stickers shown at the time (ms from the start of this clip). */
    public final void renderFrame(long timeMs) {
        for (StickerConfig sticker : clips) {
            // Inclusive on both ends: a sticker from 500 to 1500 ms is drawn at both 500 and 1500.
            if (sticker.startOffset <= timeMs && timeMs <= sticker.endOffset) {
                sticker.stickerDrawer.draw();
            }
        }
    }

    public final void release() {
        encoder.release();
        inputSurface = null;
    }
}
