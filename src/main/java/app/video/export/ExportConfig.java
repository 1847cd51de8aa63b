/*
 * Holds one template-slideshow export and the steps called on it. prepare opens a square encoder,
 * resolution pixels a side, and sizes the slide surface to match. For each time, prepareFrame sets
 * split and effect, isSlideChanged and setSlideIndex move to the slide and its transition,
 * drawOverlays draws stickers and drawFrame drains the encoder; release frees it. mergeClips then
 * adds the songs with ffmpeg. cancelled is volatile, so a write on one thread is seen by a reader
 * on another.
 */
package app.video.export;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.core.main.ffmpeg.FfmpegCommand;
import app.data.ItemSample;
import app.data.StickerConfig;
import app.data.StickerForRenderData;
import app.editor.model.EffectData;
import app.editor.model.Song;
import app.editor.model.SplitData;
import app.editor.model.TransitionItem;
import app.media.StorageManager;
import app.process_video.render.EncodeCompletion;
import app.slideshow.render.frame.ImageTransitionData;
import app.slideshow.render.frame.SlideDataContainer;
import app.slideshow.render.frame.SlideRenderEngine;
import app.ui.adapter.EffectType;
import app.ui.adapter.SplitType;
import kotlin.Unit;

/**
 * The export of a template slideshow: its slides, effects, stickers and songs, the GL slide
 * renderer drawing on the encoder's input surface, and the encoder writing the silent video. Once
 * the video is done mergeClips lays the songs under it. RenderTask drives it frame by frame.
 */
public final class ExportConfig {
    public final ArrayList<String> imageList;
    public final ArrayList<Song> audioList;
    public final ArrayList<StickerForRenderData> stickerData;
    public final ArrayList<EffectData> effectList;
    public final ItemSample timeline;
    public final ArrayList<TransitionItem> transitionList;
    public final float volume;
    public final int resolution;
    public final ArrayList<ImageTransitionData> slideList;
    public final ArrayList<SplitData> splitList;
    public final SlideDataContainer slideData;
    public final SlideRenderEngine slideRenderer = new SlideRenderEngine();
    public final ArrayList<StickerConfig> stickerConfigs = new ArrayList<>();
    /** The song files laid under the video by mergeClips. */
    public final ArrayList<String> clipPaths = new ArrayList<>();
    public final String outputPath = StorageManager.instance.createTempVideoPath();
    public VideoEncoder.EglInputSurface encoderSurface;
    /**
     * 2,000,000 bit/s, that is 2 Mbit/s. prepare passes it to the encoder, so a change only counts
     * before prepare.
     */
    public int bitrate = 2000000;
    public int totalDuration;
    public int slideIndex = -1;
    public volatile boolean cancelled;
    /**
     * The effect chosen by the previous prepareFrame, null before the first. The renderer is reset
     * only when the new type differs from it.
     */
    private EffectData currentEffect;
    private final SurfaceEncoder encoder = new SurfaceEncoder();

    public ExportConfig(ArrayList<String> imageList, ArrayList<Song> audioList, ArrayList<StickerForRenderData> stickerData,
                        ArrayList<EffectData> effectList, ItemSample timeline, ArrayList<TransitionItem> transitionList,
                        float volume, int resolution, ArrayList<ImageTransitionData> slideList, ArrayList<SplitData> splitList) {
        this.imageList = imageList;
        this.audioList = audioList;
        this.stickerData = stickerData;
        this.effectList = effectList;
        this.timeline = timeline;
        this.transitionList = transitionList;
        this.volume = volume;
        this.resolution = resolution;
        this.slideList = slideList;
        this.splitList = splitList;
        this.slideData = new SlideDataContainer(imageList);
        for (Song song : audioList) {
            clipPaths.add(song.path);
        }
    }

    /** Starts the encoder; its surface is made current by the caller before anything is drawn. */
    public final void prepare() throws IOException {
        encoder.prepare(resolution, resolution, bitrate, outputPath);
        encoderSurface = encoder.inputSurface;
        slideRenderer.surface.setSize(resolution, resolution);
        slideRenderer.shaderEffect.animated = true;
    }

    /** Writes out what the encoder has made; with endOfStream the video is finished. */
    public final void drawFrame(boolean endOfStream) {
        encoder.drain(endOfStream);
    }

    /**
     * Picks the effect and the split for the time (as the preview's SlideShowViewModel.updateSplit
     * does; a new split lays the slide out again) and says whether the effect moves, in which case
     * frames are drawn every 40 ms instead of every 200 ms.
     */
    public final boolean prepareFrame(int time) {
        // Both ends are inclusive and later entries win: with splits over 0..1000 and 1000..2000
        // ms, time 1000 takes the second. A time no split covers gets DEFAULT.
        SplitType split = SplitType.DEFAULT;
        for (SplitData data : splitList) {
            if (data.startTime <= time && time <= data.endTime) {
                split = data.type;
            }
        }
        slideData.applySplitType(split);
        EffectData effect = null;
        for (EffectData data : effectList) {
            if (data.startTime <= time && time <= data.endTime) {
                effect = data;
            }
        }
        // With no effect covering the time a NONE effect is used, so leaving an effect's range
        // switches the renderer back to no effect.
        if (effect == null) {
            effect = new EffectData(0, 0, EffectType.NONE, "#ffffff");
        }
        // Only a change of type reloads the renderer and sets animated again. An effect that
        // follows another of the same type keeps the renderer as it was set for the first.
        if (currentEffect == null || currentEffect.type != effect.type) {
            slideRenderer.setEffectData(effect);
            slideRenderer.shaderEffect.animated = true;
        }
        currentEffect = effect;
        // NONE always gives false whatever animated holds, so stretches without an effect use the
        // slower rate.
        return slideRenderer.shaderEffect.animated && effect.type != EffectType.NONE;
    }

    public final void setSlideIndex(int time) {
        slideIndex = slideData.slideIndexAt(time);
        // A slide at or past the end of transitionList keeps the previous transition: with 3
        // transitions, slide 3 changes nothing.
        if (slideIndex < transitionList.size()) {
            slideRenderer.setTransition(transitionList.get(slideIndex).transition);
        }
    }

    /** Whether the slide at the time is another one, or its split changed: it is drawn again. */
    public final boolean isSlideChanged(int time) {
        // The index comparison stays true until setSlideIndex stores the new slide, so
        // setSlideIndex has to follow a true result.
        return slideData.forceReload || slideData.slideIndexAt(time) != slideIndex;
    }

    /** Draws the stickers shown at the time over the frame. */
    public final void drawOverlays(int time) {
        for (StickerConfig sticker : stickerConfigs) {
            if (sticker.startOffset <= time && time <= sticker.endOffset) {
                sticker.stickerDrawer.draw();
            }
        }
    }

    public final void release() {
        encoder.release();
        encoderSurface = null;
    }

    /** Lays the songs under the finished video into the output folder, then reports the file. */
    public final void mergeClips(final EncodeCompletion onComplete) {
        final String output = StorageManager.instance.createVideoOutputPath(resolution);
        String[] command = musicCommand(outputPath, audioList, volume, output);
        new FfmpegCommand(command).execute(() -> {
            // The silent temp video is deleted before the merged file's path is reported to
            // onComplete.
            new File(outputPath).delete();
            onComplete.onEncoded(output);
            return Unit.INSTANCE;
        });
    }

    /**
     * The ffmpeg arguments that put the songs, one after another, at the given volume under the
     * video, keeping the video as it is, whole. As the preview's player plays them: the template's
     * soundtrack (AudioManagerImpl.playById's sample or default file, whose range is never set)
     * loops to the video's end; picked songs play once, each cut to its start and end in ms, and
     * the video goes on silent after them.
     */
    public static String[] musicCommand(String videoPath, List<Song> songs, float volume, String outputPath) {
        ArrayList<String> args = new ArrayList<>();
        args.add("-y");
        args.add("-i");
        args.add(videoPath);
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < songs.size(); i++) {
            Song song = songs.get(i);
            if (song.path.startsWith(StorageManager.MUSIC_SAMPLE_PATH) || song.path.equals(StorageManager.DEFAULT_BG_SOUND_PATH)) {
                // -stream_loop -1 repeats the next input without end; -shortest below cuts it
                // where the video ends.
                args.add("-stream_loop");
                args.add("-1");
            } else {
                // Seconds from ms: a song from 5000 to 12500 ms gives -ss 5.0 -t 7.5. An endTime
                // not after startTime adds no -t, so the song runs to the end of its file.
                args.add("-ss");
                args.add(String.valueOf(song.startTime / 1000.0));
                if (song.endTime > song.startTime) {
                    args.add("-t");
                    args.add(String.valueOf((song.endTime - song.startTime) / 1000.0));
                }
            }
            args.add("-i");
            args.add(song.path);
            // Each song's audio stream is named [k:a], with k counting from 1 because input 0 is
            // the video.
            filter.append('[').append(i + 1).append(":a]");
        }
        // For two songs at volume 0.8 this gives [1:a][2:a]concat=n=2:v=0:a=1,volume=0.8,apad[a].
        // The songs are joined end to end, scaled, then followed by endless silence, so the audio
        // never ends first.
        filter.append("concat=n=").append(songs.size()).append(":v=0:a=1,volume=").append(volume).append(",apad[a]");
        args.add("-filter_complex");
        args.add(filter.toString());
        args.add("-map");
        args.add("0:v");
        args.add("-map");
        args.add("[a]");
        // -c:v copy passes the H.264 stream through unchanged and only the audio is encoded, as
        // AAC. With apad the audio never ends, so -shortest always stops the output at the video's
        // end.
        args.add("-c:v");
        args.add("copy");
        args.add("-c:a");
        args.add("aac");
        args.add("-shortest");
        args.add(outputPath);
        return args.toArray(new String[0]);
    }
}
