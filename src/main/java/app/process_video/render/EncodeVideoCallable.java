/*
 * Builds one VideoEncoder for the current slide group and drives its OpenGL frame loop on the
 * thread that runs call(). Stickers that getClipRange places inside the group's window on the full
 * timeline are kept with the start and end it returns. The encoder receives the group's clips and
 * transitions along with the activity's size, ratio, background, flip and filter settings, and it
 * is also stored in the activity's videoRenderer field. For each clip the loop draws a first frame
 * and then hold frames, and after every clip but the last it draws transition frames, reporting
 * progress during those.
 */
package app.process_video.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.EGL14;
import android.opengl.GLES20;

import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import app.data.StickerConfig;
import app.data.StickerForRenderData;
import app.editor.model.FilterItem2;
import app.editor.model.MediaClip;
import app.editor.model.TransitionItem;
import app.render.TextureRenderer;
import app.slideshow.render.SlideTimeline;
import app.slideshow.render.transition.SlideFrame;
import app.video.export.VideoEncoder;
import app.video.settings.BackgroundSettings;
import app.video.types.BackgroundType;

/**
 * Encodes the slide group at the current index into one video and returns an empty string in every
 * case; the result path goes through the completion callback instead, a failure through
 * ProcessVideoActivity.onExportFailed.
 */
public final class EncodeVideoCallable<V> implements Callable {
    /**
     * Source of the slide, sticker and output settings read before encoding starts, and target of
     * the videoRenderer field and the progress, result and failure callbacks.
     */
    public final ProcessVideoActivity activity;
    /**
     * Supplies the transitions of the group at the activity's current slideIndex.
     */
    public final CollectSlideListTask slideTask;

    public EncodeVideoCallable(ProcessVideoActivity activity2, CollectSlideListTask channelSlideTask) {
        this.activity = activity2;
        this.slideTask = channelSlideTask;
    }

    @Override
    public Object call() {
        int i = ProcessVideoActivity.DEFAULT_INDEX;
        ArrayList<StickerForRenderData> stickerDataForRenderers = new ArrayList<>();
        // The group's window on the full timeline: the start is the length of everything before
        // this group, and the end adds this group's own length.
        long presentationStart = this.activity.getPrecedingDuration();
        long presentationEnd = this.activity.getCurrentDuration() + presentationStart;
        for (StickerForRenderData model : this.activity.stickerList) {
            // getClipRange yields whether the sticker falls in the window, plus a start and an
            // end; only matching stickers are kept, with those bounds narrowed from long to int.
            kotlin.Triple pair = this.activity.getClipRange(presentationStart, presentationEnd, model);
            if ((Boolean) pair.getFirst()) {
                String str = model.stickerPath;
                int startOffset = (int) ((Number) pair.getSecond()).longValue();
                int endOffset = (int) ((Number) pair.getThird()).longValue();
                StickerForRenderData item = new StickerForRenderData(str, startOffset, endOffset);
                StringBuilder temp = new StringBuilder("sticker path = ");
                temp.append(model.stickerPath);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(temp.toString(), "message");
                stickerDataForRenderers.add(item);
            }
        }
        // Read from the same slideIndex as the clip list below, so both lists describe one group.
        ArrayList<TransitionItem> collectList = this.slideTask.invoke();
        Object item2 = this.activity.slideList.get(this.activity.slideIndex);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item2, "mVideoDataSlideList[mCount]");
        ArrayList<MediaClip> videoDataSlideList = (ArrayList<MediaClip>) item2;
        ArrayList<MediaClip> clipsForRenderers = videoDataSlideList;
        String ratio = this.activity.ratio;
        int clipWidth = this.activity.outputWidth;
        int clipHeight = this.activity.outputHeight;
        Object item3 = this.activity.slideList.get(this.activity.slideIndex);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item3, "mVideoDataSlideList[mCount]");
        ArrayList<MediaClip> imageSlideDataList = (ArrayList<MediaClip>) item3;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageSlideDataList, "imageSlideDataList");
        Iterator iterator = imageSlideDataList.iterator();
        // Example: clip lengths of 2000, 3000 and 2500 sum to 7500, and the next line adds 2000
        // for the two gaps, giving 9500; an empty group yields -1000.
        long durationMs = 0;
        while (iterator.hasNext()) {
            durationMs += ((MediaClip) iterator.next()).length;
        }
        // One second of transition between every two clips.
        long imageMs = durationMs + (imageSlideDataList.size() - 1) * 1000;
        BackgroundSettings backgroundBlur = this.activity.backgroundBlur;
        boolean flipVertical = this.activity.flipVertical;
        boolean flipHorizontal = this.activity.flipHorizontal;
        // The new encoder is stored on the activity before any frame is drawn, so the activity's
        // public field refers to it while encoding runs.
        this.activity.videoRenderer = new VideoEncoder(clipsForRenderers, stickerDataForRenderers, ratio, clipWidth, clipHeight, collectList, imageMs, backgroundBlur, flipVertical, flipHorizontal);
        FilterItem2 filterDataModel = this.activity.filterModel;
        VideoEncoder videoRenderer = this.activity.videoRenderer;
        if (videoRenderer != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterDataModel, "filterDataModel");
            // The filter goes to the slide renderer only, and it is set before encoding starts.
            videoRenderer.renderer.setFilter(filterDataModel);
        }
        VideoEncoder videoRendererRef = this.activity.videoRenderer;
        if (videoRendererRef == null) {
            // Without an encoder nothing is encoded, and neither the result nor the failure
            // callback fires.
            return "";
        }
        // Completion handler: it posts the finished path to the UI thread, where
        // activity.onPathReady receives it.
        SlideOutputHandler channelSlide = new SlideOutputHandler(this);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channelSlide, "onComplete");
        int width = videoRendererRef.width;
        // Widths of 1080 and up get 10,000,000 and widths from 720 to 1079 get 5,000,000; narrower
        // output keeps the encoder's own bitRate.
        if (width >= 1080) {
            videoRendererRef.bitRate = 10000000;
        } else if (width >= 720) {
            videoRendererRef.bitRate = 5000000;
        }
        // Tracks whether release has run, so the error path does not release the encoder a second
        // time.
        boolean released = false;
        // Only work from here on is covered by the catch below; a failure earlier, such as in the
        // sticker range lookup, propagates out of call().
        try {
            System.currentTimeMillis();
            videoRendererRef.prepareEncoder();
            VideoEncoder.EglInputSurface eglInputSurface = videoRendererRef.inputSurface;
            if (eglInputSurface == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                throw null;
            }
            // The encoder's EGL context is made current on this thread before any shader or
            // texture work, so every later GL call draws into the encoder's input surface.
            EGL14.eglMakeCurrent(eglInputSurface.display, eglInputSurface.eglSurface, eglInputSurface.eglSurface, eglInputSurface.context);
            videoRendererRef.fadeRenderer.compileVertexShader();
            videoRendererRef.blurRenderer.compileVertexShader();
            // Each sticker image is decoded from its file, uploaded into its own TextureRenderer
            // and added to the encoder's clips with its offsets. A file that fails to decode makes
            // the null check throw, and the catch block then reports the export as failed.
            for (StickerForRenderData stickerData2 : videoRendererRef.stickerList) {
                TextureRenderer drawer = new TextureRenderer();
                String filePath = stickerData2.stickerPath;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filePath, "filePath");
                File file = new File(filePath);
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "BitmapFactory.decodeFile(file.absolutePath)");
                drawer.loadTexture(bitmap);
                StickerForRenderData stickerData = stickerData2;
                StickerConfig stickerConfig = new StickerConfig(stickerData.startOffset, stickerData.endOffset, drawer, null, 8);
                videoRendererRef.clips.add(stickerConfig);
            }
            // With a plain color background the blurred background is not drawn.
            boolean isColorBackground;
            BackgroundSettings background = videoRendererRef.blurRenderer.background;
            if (background.type == BackgroundType.COLOR) {
                float[] rgba = background.rgba;
                if (rgba == null) {
                    // A color background with no stored components falls back to opaque white, the
                    // same clear color used with a blurred background.
                    rgba = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
                }
                GLES20.glClearColor(rgba[0], rgba[1], rgba[2], rgba[3]);
                isColorBackground = true;
            } else {
                GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
                isColorBackground = false;
            }
            // Clear and blend state is set once here and stays on the context for every frame the
            // loop draws.
            GLES20.glClear(16640);
            GLES20.glEnable(3042);
            GLES20.glBlendFunc(770, 771);
            int viewportWidth = videoRendererRef.width;
            int viewportHeight = videoRendererRef.height;
            GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
            // The blur renderer is given the output size, matching the viewport just set.
            videoRendererRef.blurRenderer.viewWidth = viewportWidth;
            videoRendererRef.blurRenderer.viewHeight = viewportHeight;
            Thread.sleep(1000L);
            Boolean vertical = videoRendererRef.flipVertical;
            Boolean horizontal = videoRendererRef.flipHorizontal;
            // Both renderers take the same flip flags, so the background and the foreground image
            // are mirrored alike.
            videoRendererRef.blurRenderer.flipVertical = vertical;
            videoRendererRef.blurRenderer.flipHorizontal = horizontal;
            videoRendererRef.fadeRenderer.flipVertical = vertical;
            videoRendererRef.fadeRenderer.flipHorizontal = horizontal;
            // Length of each transition, in the same units as clip lengths; it sets how long every
            // section between two clips runs.
            long duration_ms = videoRendererRef.renderer.transitionDuration;
            int imageCount = videoRendererRef.imageList.size();
            int index = 0;
            // Presentation time at which the next clip starts; it moves forward by each clip's
            // length, plus the transition length after every clip but the last.
            int imagePresentationTime = 0;
            while (true) {
                if (index >= imageCount) {
                    // After the last clip the encoder is drained with the end flag set and then
                    // released.
                    videoRendererRef.drainEncoder(true);
                    videoRendererRef.release();
                    released = true;
                    // A stopped encode deletes its partial output file and returns without calling
                    // the completion handler.
                    if (videoRendererRef.stopped) {
                        File file2 = new File(videoRendererRef.outputPath);
                        if (file2.exists()) {
                            file2.delete();
                        }
                        return "";
                    }
                    System.currentTimeMillis();
                    // Reached only when the loop has run through every clip and the encoder was
                    // not stopped.
                    channelSlide.invoke(videoRendererRef.outputPath);
                    long actualDuration = videoRendererRef.durationMs / 1000;
                    Math.pow(10.0f, 6);
                    return "";
                }
                long time_ms = videoRendererRef.imageList.get(index).length;
                videoRendererRef.drainEncoder(false);
                // The transition for this clip index is set before the frame at the clip's start
                // time is rendered.
                videoRendererRef.applyTransition(index);
                SlideFrame frame = videoRendererRef.renderer.renderFrameAt(imagePresentationTime, false);
                // A null frame leaves both renderers drawing the frame they already hold; a new
                // frame is flagged dirty on both.
                if (frame != null) {
                    videoRendererRef.fadeRenderer.currentDirty = true;
                    videoRendererRef.fadeRenderer.frame = frame;
                    videoRendererRef.blurRenderer.bitmapDirty = true;
                    videoRendererRef.blurRenderer.frame = frame;
                }
                if (!isColorBackground) {
                    videoRendererRef.blurRenderer.draw();
                }
                videoRendererRef.fadeRenderer.draw();
                long n = imagePresentationTime;
                videoRendererRef.renderFrame(n);
                VideoEncoder.EglInputSurface eglInputSurface2 = videoRendererRef.inputSurface;
                if (eglInputSurface2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                    throw null;
                }
                // The millisecond timestamp is scaled by 1,000,000 and attached to the frame, and
                // swapBuffers then hands the frame on.
                eglInputSurface2.setPresentationTime(n * 1000000L);
                VideoEncoder.EglInputSurface eglInputSurface3 = videoRendererRef.inputSurface;
                if (eglInputSurface3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                    throw null;
                }
                eglInputSurface3.swapBuffers();
                // Hold the still image: one frame every 200 ms until the clip ends.
                long right = time_ms + n;
                // Holds cover n up to, but not including, n plus the clip length. Example: n of 0
                // and a length of 3000 give frames at 0, 200, ..., 2800, fifteen in all; a length
                // of 0 or less gives an empty range and no hold frames.
                kotlin.ranges.LongRange holdRange = right <= Long.MIN_VALUE ? kotlin.ranges.LongRange.Companion.getEMPTY() : new kotlin.ranges.LongRange(n, right - 1L);
                kotlin.ranges.LongProgression range = kotlin.ranges.RangesKt.step(holdRange, 200L);
                long j = range.getFirst();
                long last = range.getLast();
                long j2 = range.getStep();
                // getLast is the last value the step reaches, so the equality check below ends the
                // loop on exactly that frame.
                if (j2 >= 0L ? j <= last : j >= last) {
                    while (true) {
                        videoRendererRef.drainEncoder(false);
                        if (!isColorBackground) {
                            videoRendererRef.blurRenderer.draw();
                        }
                        videoRendererRef.fadeRenderer.draw();
                        videoRendererRef.renderFrame(j);
                        VideoEncoder.EglInputSurface eglInputSurface4 = videoRendererRef.inputSurface;
                        if (eglInputSurface4 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                            throw null;
                        }
                        eglInputSurface4.setPresentationTime(j * 1000000L);
                        VideoEncoder.EglInputSurface eglInputSurface5 = videoRendererRef.inputSurface;
                        if (eglInputSurface5 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                            throw null;
                        }
                        eglInputSurface5.swapBuffers();
                        if (j == last) {
                            break;
                        }
                        j += j2;
                    }
                }
                // The clip's end time, narrowed to int; the transition, if any, starts here.
                int i_end = (int) right;
                if (index < videoRendererRef.imageList.size() - 1) {
                    // Transition to the next clip: one frame every 40 ms.
                    imagePresentationTime = (int) (i_end + duration_ms);
                    // Example: a clip end of 3000 and a transition length of 1000 give frames at
                    // 3000, 3040, ..., 3960, twenty-five in all, and the next clip starts at 4000;
                    // a transition length of 0 gives no frames.
                    kotlin.ranges.IntProgression transitionSteps = kotlin.ranges.RangesKt.step(kotlin.ranges.RangesKt.until(i_end, imagePresentationTime), 40);
                    int time_ms3 = transitionSteps.getFirst();
                    int transitionLast = transitionSteps.getLast();
                    int transitionStep = transitionSteps.getStep();
                    if (transitionStep >= 0 ? time_ms3 <= transitionLast : time_ms3 >= transitionLast) {
                        while (true) {
                            videoRendererRef.drainEncoder(false);
                            // The same progress value goes to the foreground frame and, when the
                            // blurred background is drawn, to its frame too.
                            float progress = videoRendererRef.renderer.getTransitionProgress(time_ms3);
                            if (!isColorBackground) {
                                SlideFrame slideFrame = videoRendererRef.blurRenderer.frame;
                                if (slideFrame != null) {
                                    slideFrame.progressTransition = progress;
                                }
                                videoRendererRef.blurRenderer.draw();
                            }
                            SlideFrame slideFrame2 = videoRendererRef.fadeRenderer.frame;
                            if (slideFrame2 != null) {
                                slideFrame2.progressTransition = progress;
                            }
                            videoRendererRef.fadeRenderer.draw();
                            long time_ms4 = time_ms3;
                            videoRendererRef.renderFrame(time_ms4);
                            VideoEncoder.EglInputSurface eglInputSurface6 = videoRendererRef.inputSurface;
                            if (eglInputSurface6 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                                throw null;
                            }
                            eglInputSurface6.setPresentationTime(time_ms4 * 1000000L);
                            VideoEncoder.EglInputSurface eglInputSurface7 = videoRendererRef.inputSurface;
                            if (eglInputSurface7 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                                throw null;
                            }
                            eglInputSurface7.swapBuffers();
                            // Progress is the frame time times 0.9, divided by the encoder's
                            // durationMs, and it is reported only during transitions; for example,
                            // 3960 over 10000 gives 0.3564.
                            float progress2 = Float.valueOf(time_ms3 * 0.9f / videoRendererRef.durationMs).floatValue();
                            this.activity.onFloatProgress.invoke(progress2);
                            if (time_ms3 == transitionLast) {
                                break;
                            }
                            time_ms3 += transitionStep;
                        }
                    }
                } else {
                    // After the last clip there is no transition, so the next start time is just
                    // the clip's end.
                    imagePresentationTime = i_end;
                }
                index++;
            }
        } catch (Exception e) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("performEncodeVideo: Error = " + e, "message");
            if (!released) {
                // Release is attempted only if it has not already run; an exception from it is
                // ignored so that the failure report below still runs.
                try {
                    videoRendererRef.release();
                } catch (Exception ignored) {
                }
            }
            // The failure is reported on this thread, and the method still returns an empty
            // string.
            this.activity.onExportFailed();
            return "";
        }
    }
}
