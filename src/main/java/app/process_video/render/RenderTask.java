/*
 * Renders the slideshow to a video file on the calling thread. call builds an ExportConfig from
 * the stored inputs, keeps it in the activity's audioMixer field, and loads the slide timeline,
 * the first two images and the filter's LUT bitmap. It then prepares the encoder, makes its EGL
 * surface current, turns each sticker into a texture, and draws frames in timeline order with
 * presentation times, posting progress up to 90 percent. After release, a cancelled file is
 * deleted; otherwise the file is moved to an output path or merged with clips, and
 * EncodeCompletion gets the final path. Errors inside encoding go to onExportFailed, while earlier
 * ones are rethrown.
 */
package app.process_video.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import com.lorvevex.photovideomaker.application.VideoMakerApplication;
import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

import app.data.DataSample;
import app.data.ItemSample;
import app.data.StickerConfig;
import app.data.StickerForRenderData;
import app.editor.model.FilterItem2;
import app.media.StorageManager;
import app.render.TextureRenderer;
import app.slideshow.render.frame.ImageTransitionData;
import app.slideshow.render.frame.SlideDataContainer;
import app.slideshow.render.frame.SlideRenderEngine;
import app.video.export.ExportConfig;
import app.video.export.VideoEncoder;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

// Represents rendering tasks in background
public final class RenderTask<V> implements Callable {
    /**
     * Blocks for the whole render, including a one-second sleep. Every path that returns gives an
     * empty string.
     */
    @Override
    public Object call() {
        try {
            // The config is stored on the activity, and the rest of call reads it back from there;
            // rendering is skipped when it is null.
            this.activity.audioMixer = new ExportConfig(
                this.imageList,
                this.audioList,
                this.stickerList,
                this.effectList,
                this.timeline,
                this.transitionList,
                this.speed,
                this.outputMode,
                this.slideList,
                this.activity.splitList
            );
            FilterItem2 filterItem = this.filterModel;
            // A null filterModel keeps whatever filter the slide data already has.
            if (filterItem != null) {
                ExportConfig filterTarget = this.activity.audioMixer;
                if (filterTarget != null) {
                    filterTarget.slideData.setFilter(filterItem);
                }
            }
            ExportConfig encoder = this.activity.audioMixer;
            if (encoder != null) {
                // Created up front and passed either to the rename branch or to mergeClips, which
                // report the final path through it.
                EncodeCompletion onComplete = new EncodeCompletion(this);
                DataSample sample = encoder.timeline.dataSample;
                SlideDataContainer slideData = encoder.slideData;
                // Display and transition times per slide come from the timeline sample and are set
                // before prepareTimeline runs.
                slideData.delayTimeList = sample.delayTimeList;
                slideData = encoder.slideData;
                slideData.transitionTimeList = sample.transitionTimeList;
                encoder.slideData.prepareTimeline();
                // Prepare slide data
                SlideDataContainer container = encoder.slideData;
                ArrayList<ImageTransitionData> imageSlideDataList = encoder.slideList;
                // Replaces any earlier slides and restarts the index at 0, so rendering begins
                // with the first slide.
                container.imageSlideList.clear();
                container.imageSlideList.addAll(imageSlideDataList);
                container.currentIndex = 0;
                // Needs at least one slide. On an empty list get(0) fails outside the inner try,
                // so the exception leaves call through sneakyThrow and onExportFailed is not
                // called.
                ImageTransitionData firstSlide = (ImageTransitionData) container.imageSlideList.get(0);
                // Load first two images as textures
                container.mCurrentBitmap = container.loadBitmap(firstSlide.fromImagePath);
                container.mNextBitmap = container.loadBitmap(firstSlide.toImagePath);
                container.duration = firstSlide.duration;
                // Load the LUT bitmap of the selected filter
                String lutPath = "lut/" + container.filterItem.filter.name + ".jpg";
                Context context = VideoMakerApplication.getAppContext();
                // A filter name with no matching asset also throws here, outside the inner try.
                InputStream inputStream = context.getAssets().open(lutPath);
                Bitmap lutBitmap = BitmapFactory.decodeStream(inputStream);
                container.mFilterBitmap = lutBitmap;
                // Set output bitrate from the resolution
                int resolution = encoder.resolution;
                // Only 1080 and 720 override the bitrate, with 10,000,000 and 5,000,000; other
                // resolutions keep the value the config already holds.
                if (resolution == 1080) {
                    encoder.bitrate = 10000000;
                }
                else if (resolution == 720) {
                    encoder.bitrate = 5000000;
                }
                // True only between a successful prepare and the normal release, so the catch
                // releases the encoder only when it is prepared and not yet released.
                boolean releasePending = false;
                try {
                    // Set before prepare; every progress value below divides by it.
                    encoder.totalDuration = encoder.slideData.getTotalDuration();
                    encoder.prepare();
                    releasePending = true;
                    VideoEncoder.EglInputSurface surface = encoder.encoderSurface;
                    EGLSurface eglSurface = surface.eglSurface;
                    // Makes the encoder's input surface current on this thread; the renderer
                    // setup, texture loads and drawing below all depend on it, so it must come
                    // first.
                    EGL14.eglMakeCurrent(surface.display, eglSurface, eglSurface, surface.context);
                    // Initialize the slide renderer
                    encoder.slideRenderer.initialize();
                    // Prepare all stickers
                    for (StickerForRenderData sticker : encoder.stickerData) {
                        TextureRenderer renderer = new TextureRenderer();
                        String path = sticker.stickerPath;
                        Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
                        renderer.loadTexture(bitmap);
                        // Each sticker keeps its start and end offsets next to its loaded texture.
                        StickerConfig config = new StickerConfig(sticker.startOffset, sticker.endOffset, renderer, null, 8);
                        encoder.stickerConfigs.add(config);
                    }
                    // Clears to opaque black and sets the blend function before any frame is
                    // drawn.
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                    GLES20.glClear(16640);
                    GLES20.glEnable(3042);
                    GLES20.glBlendFunc(770, 771);
                    Thread.sleep(1000L);
                    // Without stickers, effects and audio only the slides and their transitions are drawn
                    boolean slidesOnly = encoder.stickerConfigs.isEmpty() && encoder.effectList.isEmpty()
                            && encoder.audioList.isEmpty();
                    if (slidesOnly) {
                        int size = encoder.slideList.size();
                        int time = 0;
                        // With a display time of 3000 and a transition of 1000, the slide gets one
                        // frame at 0, then transition frames at 3000, 3040, … 3960, and the next
                        // slide starts at 4000.
                        for (int index = 0; index < size; index++) {
                            int displayTime = encoder.slideData.delayTimeList.get(index);
                            int transitionTime = encoder.slideData.transitionTimeList.get(index);
                            encoder.drawFrame(false);
                            if (time == 0) {
                                encoder.prepareFrame(0);
                            }
                            encoder.setSlideIndex(time);
                            SlideRenderEngine renderer = encoder.slideRenderer;
                            renderer.currentSlide = encoder.slideData.getSlideAt(time);
                            renderer.drawSlide();
                            encoder.slideRenderer.renderFrame();
                            // Times are in milliseconds; multiplying by 1,000,000 gives the
                            // nanosecond presentation time that the EGL surface takes.
                            encoder.encoderSurface.setPresentationTime(time * 1000000L);
                            encoder.encoderSurface.swapBuffers();
                            // Progress covers 0 to 90 percent: time 4000 of an 8000 total posts
                            // 45.
                            float progress = time * 0.9f / encoder.totalDuration * 100;
                            ProcessVideoActivity.postProgress(this.activity, progress);
                            int transitionStart = time + displayTime;
                            time = transitionStart + transitionTime;
                            // Steps of 40 ms give 25 frames per second during a transition.
                            for (int frameTime = transitionStart; frameTime < time; frameTime += 40) {
                                encoder.drawFrame(false);
                                float transitionProgress = encoder.slideData.getProgress(frameTime);
                                encoder.slideRenderer.setProgress(transitionProgress);
                                encoder.slideRenderer.renderFrame();
                                encoder.encoderSurface.setPresentationTime(frameTime * 1000000L);
                                encoder.encoderSurface.swapBuffers();
                                float frameProgress = frameTime * 0.9f / encoder.totalDuration * 100;
                                ProcessVideoActivity.postProgress(this.activity, frameProgress);
                            }
                        }
                    }
                    else {
                        // Here every display period is drawn frame by frame, and drawOverlays runs
                        // on each frame.
                        int size = encoder.slideList.size();
                        int time = 0;
                        for (int index = 0; index < size; index++) {
                            int displayTime = encoder.slideData.delayTimeList.get(index);
                            int transitionTime = encoder.slideData.transitionTimeList.get(index);
                            encoder.drawFrame(false);
                            if (time == 0) {
                                encoder.prepareFrame(0);
                            }
                            encoder.setSlideIndex(time);
                            SlideRenderEngine renderer = encoder.slideRenderer;
                            renderer.currentSlide = encoder.slideData.getSlideAt(time);
                            renderer.drawSlide();
                            int transitionStart = displayTime + time;
                            // With 200 ms steps, a display time of 3100 gives frames at 0, 200, …
                            // 3000. The step to 3200 ends the loop, and the overshoot is dropped
                            // when time is reset below.
                            while (time < transitionStart) {
                                encoder.drawFrame(false);
                                boolean shortStep = encoder.prepareFrame(time);
                                // When the timeline has moved to another slide, that slide is
                                // drawn fresh; otherwise only the progress within the current
                                // slide is updated.
                                if (encoder.isSlideChanged(time)) {
                                    SlideRenderEngine slideRenderer = encoder.slideRenderer;
                                    slideRenderer.currentSlide = encoder.slideData.getSlideAt(time);
                                    slideRenderer.drawSlide();
                                }
                                else {
                                    float slideProgress = encoder.slideData.getProgress(time);
                                    encoder.slideRenderer.setProgress(slideProgress);
                                }
                                encoder.slideRenderer.renderFrame();
                                // Drawn after the slide so overlays appear on top of it.
                                encoder.drawOverlays(time);
                                encoder.encoderSurface.setPresentationTime(time * 1000000L);
                                encoder.encoderSurface.swapBuffers();
                                float progress = time * 0.9f / encoder.totalDuration * 100;
                                ProcessVideoActivity.postProgress(this.activity, progress);
                                // Advance 40 ms when prepareFrame returned true, otherwise 200 ms
                                time += shortStep ? 40 : 200;
                            }
                            // Resetting from transitionStart, not from the loop's last value,
                            // keeps each slide on the schedule from delayTimeList and
                            // transitionTimeList.
                            time = transitionStart + transitionTime;
                            for (int frameTime = transitionStart; frameTime < time; frameTime += 40) {
                                encoder.drawFrame(false);
                                encoder.prepareFrame(frameTime);
                                boolean slideChanged = encoder.isSlideChanged(frameTime);
                                // Unlike the display loop, the transition loop updates the slide
                                // index on every frame, after checking for a change.
                                encoder.setSlideIndex(frameTime);
                                if (slideChanged) {
                                    SlideRenderEngine slideRenderer = encoder.slideRenderer;
                                    slideRenderer.currentSlide = encoder.slideData.getSlideAt(frameTime);
                                    slideRenderer.drawSlide();
                                }
                                else {
                                    float slideProgress = encoder.slideData.getProgress(frameTime);
                                    encoder.slideRenderer.setProgress(slideProgress);
                                }
                                encoder.slideRenderer.renderFrame();
                                encoder.drawOverlays(frameTime);
                                encoder.encoderSurface.setPresentationTime(frameTime * 1000000L);
                                encoder.encoderSurface.swapBuffers();
                                float frameProgress = frameTime * 0.9f / encoder.totalDuration * 100;
                                ProcessVideoActivity.postProgress(this.activity, frameProgress);
                            }
                        }
                    }
                    // The only call with true, made once after the last frame and before release.
                    encoder.drawFrame(true);
                    // Cleared before the normal release, so an exception from release itself does
                    // not trigger a second release in the catch.
                    releasePending = false;
                    encoder.release();
                    // A cancelled render leaves no file behind and returns without calling either
                    // the completion or onExportFailed.
                    if (encoder.cancelled) {
                        File file = new File(encoder.outputPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        return "";
                    }
                    // With no extra clips, the single rendered file is moved to its final output
                    // path. A completion is reported only when the file is moved there; else the
                    // export failed.
                    if (encoder.clipPaths.isEmpty()) {
                        File file = new File(encoder.outputPath);
                        File target = new File(StorageManager.instance.createVideoOutputPath(encoder.resolution));
                        if (file.exists() && file.renameTo(target)) {
                            String absolutePath = target.getAbsolutePath();
                            onComplete.onEncoded(absolutePath);
                        } else {
                            this.activity.onExportFailed();
                        }
                        return "";
                    }
                    // With extra clips, merging takes over and reports through onComplete.
                    encoder.mergeClips(onComplete);
                    return "";
                }
                catch (Exception e) {
                    // Exceptions from this release are swallowed so that onExportFailed is still
                    // reached.
                    if (releasePending) {
                        try {
                            encoder.release();
                        }
                        catch (Exception ignored) {
                        }
                    }
                    // Encoding errors end the task and the screen with a message
                    this.activity.onExportFailed();
                    return "";
                }
            }
            // Reached only when the config is null: nothing is rendered and nothing is reported.
            return "";
        } catch (Throwable throwable) {
            // sneakyThrow throws the original Throwable itself, so this outer throw is never
            // reached.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * This field and the eight after it are passed unchanged to the ExportConfig constructor in
     * call.
     */
    public final ArrayList imageList;

    public final ArrayList audioList;

    public final ArrayList stickerList;

    public final ArrayList effectList;

    public final ItemSample timeline;

    public final ArrayList transitionList;

    public final float speed;

    public final int outputMode;

    public final ArrayList slideList;

    /**
     * Optional; null keeps the slide data's existing filter.
     */
    public final FilterItem2 filterModel;

    /**
     * Receives the config, progress updates and failures; its splitList is also passed into the
     * config.
     */
    public final ProcessVideoActivity activity;

    public RenderTask(ArrayList imageList, ArrayList audioList, ArrayList stickerList, ArrayList effectList,
    ItemSample timeline, ArrayList transitionList, float speed, int outputMode, ArrayList slideList,
    FilterItem2 filterModel, ProcessVideoActivity activity)
    {
        super();
        this.imageList = imageList;
        this.audioList = audioList;
        this.stickerList = stickerList;
        this.effectList = effectList;
        this.timeline = timeline;
        this.transitionList = transitionList;
        this.speed = speed;
        this.outputMode = outputMode;
        this.slideList = slideList;
        this.filterModel = filterModel;
        this.activity = activity;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
