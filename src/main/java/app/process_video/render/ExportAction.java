/*
 * Re-encodes one video clip for the export. It reads the clip's duration and builds a
 * colour-lookup filter from the activity's selected filter. It turns the activity's stickers that
 * overlap this clip into sprites, then sets up an Mp4Composer with the activity's size, blur, flip
 * and bitrate settings, trimmed to the clip's start and end. The composer writes to a temporary
 * file; if the clip speed is not 1, an FFmpeg command then rewrites that file at the new speed.
 * The finished path goes to the activity's onPathReady, and the clip's duration is added to
 * pendingCount; composer failures go to onExportFailed.
 */
package app.process_video.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.Size;
import android.view.View;

import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.Sprite;
import com.daasuu.mp4compose.composer.Mp4Composer;
import com.daasuu.mp4compose.filter.GlLutFilter;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;
import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

import app.data.MediaData;
import app.data.StickerForRenderData;
import app.editor.model.MediaClip;
import app.media.StorageManager;
import app.core.main.ffmpeg.FfmpegCommand;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Two-argument function object that lets exportVideo be passed as a Kotlin Function2 callback
 * taking a clip and its video file path; invoke always returns Unit.
 */
public final class ExportAction extends Lambda<Unit> implements Function2<MediaClip, String, Unit> {
    @Override
    public Unit invoke(MediaClip mediaClip, String pathVideo) {
        this.exportVideo(mediaClip, pathVideo);
        return Unit.INSTANCE;
    }

    /**
     * Returns as soon as the composer is started, and the output path arrives later through the
     * listener. Any exception during setup, such as a missing LUT asset, is rethrown unchecked to
     * the caller.
     */
    public final void exportVideo(final MediaClip mediaDataModel, final String pathVideo) {
        try {
            int duration;
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(pathVideo);
                // Reads the duration metadata as text in milliseconds; a missing value or any
                // failure leaves duration at 0.
                String durationText = retriever.extractMetadata(9);
                if (durationText != null) {
                    duration = Integer.parseInt(durationText);
                } else {
                    duration = 0;
                }
            }
            catch (Exception e) {
                duration = 0;
            }
            // Kept on the activity so the completion handler can add this clip's duration to
            // pendingCount once its file is ready.
            this.activity.progressStep = duration;
            // The asset path comes from the filter name: a filter named X loads lut/X.jpg. A name
            // with no such asset makes open throw, which ends exportVideo.
            String lutPath = "lut/" + this.activity.filterModel.filter.name + ".jpg";
            Context context = VideoMakerApplication.getAppContext();
            InputStream inputStream = context.getAssets().open(lutPath);
            Bitmap lutBitmap = BitmapFactory.decodeStream(inputStream);
            GlLutFilter lutFilter = new GlLutFilter(lutBitmap);
            lutFilter.setIntensity(this.activity.filterModel.intensity);

            // Collect the stickers that fall into this clip
            ArrayList<Sprite> spriteList = new ArrayList<>();
            // The clip's window on the whole timeline starts after all preceding clips: with 5000
            // before it and a current duration of 3000, the window runs from 5000 to 8000.
            long clipStart = this.activity.getPrecedingDuration();
            long clipEnd = this.activity.getCurrentDuration() + clipStart;
            for (StickerForRenderData sticker : this.activity.stickerList) {
                Triple clipRange = this.activity.getClipRange(clipStart, clipEnd, sticker);
                // The first element of getClipRange tells whether the sticker overlaps the window;
                // the second and third become the sprite's start and end.
                if ((Boolean) clipRange.getFirst()) {
                    Sprite sprite = new Sprite(View.generateViewId(), sticker.stickerPath,
                            ((Number) clipRange.getSecond()).longValue(), ((Number) clipRange.getThird()).longValue(),
                            null, false, 0, 0, 240);
                    spriteList.add(sprite);
                }
            }

            // Sprite times are multiplied by the speed because the composer works on the clip
            // before FFmpeg changes its speed; at speed 2 a sprite at 1000–3000 becomes 2000–6000.
            if (mediaDataModel.mediaData.speed != 1.0f) {
                for (Sprite sprite : spriteList) {
                    float spriteStart = sprite.start;
                    float clipSpeed = mediaDataModel.mediaData.speed;
                    sprite.start = (long) (spriteStart * clipSpeed);
                    sprite.end = (long) (sprite.end * clipSpeed);
                }
            }
            // Shifts each sprite by the trim start so its times are counted from the beginning of
            // the source file; with a start of 500, the sprite above ends at 2500–6500.
            if (mediaDataModel.mediaData.start != 0L) {
                for (Sprite sprite : spriteList) {
                    long spriteStart = sprite.start;
                    long offset = mediaDataModel.mediaData.start;
                    sprite.start = spriteStart + offset;
                    sprite.end += offset;
                }
            }

            // A fresh temporary path for the composer output; it is final because the listener
            // reads it after the composer has started.
            final String pathTemp = StorageManager.instance.createTempVideoPath();
            Mp4Composer exporter = new Mp4Composer(pathVideo, pathTemp);
            exporter.size(this.activity.outputWidth, this.activity.outputHeight);
            exporter.fillMode(FillMode.PRESERVE_ASPECT_FIT);
            exporter.lutFilter(lutFilter);
            exporter.backgroundBlur(this.activity.backgroundBlur);
            exporter.flipVertical(this.activity.flipVertical);
            exporter.flipHorizontal(this.activity.flipHorizontal);
            int videoQuality = this.activity.videoQuality;
            // Bitrate follows the quality setting: 480 or less gives 2,000,000, up to 720 gives
            // 5,000,000, and anything higher, such as 1080, keeps 10,000,000.
            int bitRate = 10000000;
            if (videoQuality <= 480) {
                bitRate = 2000000;
            }
            else if (videoQuality <= 720) {
                bitRate = 5000000;
            }
            exporter.videoBitrate(bitRate);
            // Cleared first so only this clip's stickers are drawn.
            exporter.getSprites().clear();
            exporter.getSprites().addAll(spriteList);

            MediaData mediaData = mediaDataModel.mediaData;
            long trimStart = mediaData.start;
            long trimEnd = mediaData.end;
            // Only the part between the clip's start and end is composed.
            exporter.trim(trimStart, trimEnd);
            exporter.listener(new Mp4Composer.Listener() {
                @Override
                public void onProgress(double progress)
                {
                    // Composer progress is forwarded unchanged to the activity's progressSubject.
                    ExportAction.this.activity.progressSubject.onNext(progress);
                }

                @Override
                public void onCompleted()
                {
                    // At speed 1 the temporary file is already final; any other speed needs a
                    // second pass through FFmpeg.
                    if (mediaDataModel.mediaData.speed != 1.0f) {
                        final String outputPath = StorageManager.instance.createTempVideoPath();
                        String inputPath = pathTemp;
                        float clipSpeed = mediaDataModel.mediaData.speed;
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(inputPath);
                        boolean hasAudio;
                        try {
                            // The has-audio metadata counts only when it reads yes in any letter
                            // case. A missing value or failure means no audio, so only a video
                            // chain is built.
                            String hasAudioText = retriever.extractMetadata(16);
                            if (hasAudioText != null) {
                                String lowerCase = hasAudioText.toLowerCase();
                                hasAudio = lowerCase.equals("yes");
                            } else {
                                hasAudio = false;
                            }
                        }
                        catch (Exception e) {
                            hasAudio = false;
                        }
                        String[] args;
                        if (hasAudio) {
                            args = new String[10];
                            args[0] = "-y";
                            args[1] = "-i";
                            args[2] = inputPath;
                            args[3] = "-filter_complex";
                            // Video timestamps are multiplied by 1/speed, so speed 2 gives
                            // setpts=0.5*PTS. This part is built before the 0.25 case doubles
                            // clipSpeed, so for that case it keeps 4.0.
                            StringBuilder speedChain = new StringBuilder("[0:v]setpts=").append(1 / clipSpeed).append("*PTS[v];[0:a]");
                            String tempoPrefix = "atempo=";
                            StringBuilder tempoFilter;
                            // Quarter speed is applied as two chained atempo filters
                            if (clipSpeed == 0.25F) {
                                tempoFilter = new StringBuilder("atempo=");
                                clipSpeed *= 2F;
                                tempoFilter.append(clipSpeed);
                                tempoPrefix = ",atempo=";
                            } else {
                                tempoFilter = new StringBuilder();
                            }
                            // At speed 2 the filter is [0:v]setpts=0.5*PTS[v];[0:a]atempo=2.0[a].
                            // At 0.25 it is [0:v]setpts=4.0*PTS[v];[0:a]atempo=0.5,atempo=0.5[a],
                            // two factors whose product is 0.25.
                            args[4] = speedChain.append(tempoFilter.append(tempoPrefix).append(clipSpeed).toString()).append("[a]").toString();
                            args[5] = "-map";
                            args[6] = "[v]";
                            args[7] = "-map";
                            args[8] = "[a]";
                            args[9] = outputPath;
                        }
                        else {
                            // Without audio, only the video chain is built and mapped, so the
                            // output has no audio stream.
                            args = new String[] {
                                "-y", "-i", inputPath, "-filter_complex", "[0:v]setpts=" + 1 / clipSpeed + "*PTS[v]", "-map", "[v]", outputPath
                            };
                        }
                        // Runs once the FFmpeg command finishes, and hands on the FFmpeg output
                        // rather than pathTemp.
                        final class ExportCompletion extends Lambda<Unit> implements Function0<Unit> {
                            @Override
                            public Unit invoke()
                            {
                                ProcessVideoActivity videoActivity = ExportAction.this.activity;
                                videoActivity.pendingCount += videoActivity.progressStep;
                                videoActivity.onPathReady.invoke(outputPath);
                                return Unit.INSTANCE;
                            }

                            ExportCompletion()
                            {
                                super(0);
                            }
                        }
                        new FfmpegCommand(args).execute(new ExportCompletion());
                    } else {
                        ProcessVideoActivity videoActivity = ExportAction.this.activity;
                        // Same bookkeeping as after FFmpeg, but the composer's own file is handed
                        // on directly.
                        videoActivity.pendingCount += videoActivity.progressStep;
                        videoActivity.onPathReady.invoke(pathTemp);
                    }
                }

                @Override
                public void onCanceled()
                {
                }

                @Override
                public void onCurrentWrittenVideoTime(long p0)
                {
                }

                @Override
                public void onFailed(Exception p0)
                {
                    // Composer failures are passed to the activity.
                    ExportAction.this.activity.onExportFailed();
                }
            });
            this.activity.exporter = exporter;
            // When the activity has songs, the clip is composed without its own sound.
            if (!this.activity.songList.isEmpty()) {
                Mp4Composer songExporter = this.activity.exporter;
                songExporter.mute(true);
            }
            Mp4Composer currentExporter = this.activity.exporter;
            // Start the export unless it is already running
            currentExporter.start();
        } catch (Throwable throwable) {
            // sneakyThrow throws the original Throwable itself, so this outer throw is never
            // reached.
            throw sneakyThrow(throwable);
        }
    }

    public ExportAction(ProcessVideoActivity activity) {
        // Arity 2 matches the two arguments of invoke.
        super(2);
        this.activity = activity;
    }

    /**
     * Shared export state: settings are read from it, and progress, results and failures are
     * written back to it.
     */
    public final ProcessVideoActivity activity;

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
