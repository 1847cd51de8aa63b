/*
 * End-to-end Robolectric tests of the export screen that make real media with ffmpeg and check the
 * results with ffprobe and ffmpeg. Each test builds an intent, either by hand through exportIntent
 * or through the slideshow editor, and passes it to shared. shared starts the screen and waits
 * until the share screen opens. Because rendering runs on worker threads, every wait loop both
 * idles the main looper and sleeps, under a deadline. Clips and songs go in a temporary folder,
 * while the template music goes to the StorageManager folders.
 */
package com.lorvevex.photovideomaker.ui.process_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.data.DataSample;
import app.data.FilterData;
import app.data.ItemSample;
import app.data.MediaData;
import app.data.StickerForRenderData;
import app.editor.model.FilterItem2;
import app.editor.model.MediaClip;
import app.editor.model.Song;
import app.editor.model.TransitionItem;
import app.media.FilterType;
import app.media.StorageManager;
import app.media.model.MediaType;
import app.slideshow.SlideShowViewModel;
import app.slideshow.listener.ProcessVideoLauncher;
import app.slideshow.render.ClipListData;
import app.slideshow.render.transition.ImageSlideData;
import app.transition.model.Transition;
import app.video.settings.BackgroundSettings;

import com.lorvevex.photovideomaker.DeviceMedia;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ProbedMediaMetadataRetriever;
import com.lorvevex.photovideomaker.ui.share.ShareVideoActivity;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The export of an edited video as the editor starts it (action 1003): every clip is re-encoded
 * at the chosen size, the clips are joined, the result lands in the output folder and the share
 * screen opens with it. A template slideshow (action 1001) is rendered and shared the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProbedMediaMetadataRetriever.class)
public class ProcessVideoActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * With two speed-1 runs, the joined length should be about 2 + 2 s, allowing 300 ms of encoder
     * slack. For the size, initViews takes scale = 480 / min(4, 3) = 160, then width = round(4 *
     * 160 / 2) * 2 = 640 and height = round(3 * 160 / 2) * 2 = 480.
     */
    @Test
    public void twoClipsAreJoinedIntoTheOutputFolderAndShared() throws Exception {
        File clip = testClip();
        File video = export(clip, new ArrayList<>(), 1f, 1f);
        // Two 2 s clips one after the other, 640x480 for quality 480 at 4:3.
        assertEquals(4000, Long.parseLong(DeviceMedia.probe(video)[0]), 300);
        // With csv=p=0, ffprobe prints only "width,height" for the first video stream, so the
        // string can be compared directly.
        assertEquals("640,480", DeviceMedia.run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height", "-of", "csv=p=0", video.getPath()).trim());
    }

    /**
     * A file holding plain text in place of a video has to end in onExportFailed: a toast, finish,
     * and no share screen.
     */
    @Test
    public void aClipThatCannotBeReadEndsTheExportWithAMessage() throws Exception {
        File clip = folder.newFile("broken.mp4");
        Files.write(clip.toPath(), "not a video".getBytes());
        ProcessVideoActivity activity = Robolectric.buildActivity(ProcessVideoActivity.class,
                exportIntent(clip, new ArrayList<>(), 1f)).setup().get();
        long end = System.currentTimeMillis() + 30000;
        // onExportFailed posts its toast and finish to the UI thread, so the loop keeps idling the
        // looper until the screen is finishing.
        while (!activity.isFinishing()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(activity.getString(R.string.save_video_failed), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returning null proves the share screen was never started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFasterClipIsShorter() throws Exception {
        // The clip lasts 2000 ms, and at speed 2 that gives about 1000 ms of output.
        File video = export(testClip(), new ArrayList<>(), 2f);
        // One 2 s clip at double speed.
        assertEquals(1000, Long.parseLong(DeviceMedia.probe(video)[0]), 300);
    }

    /**
     * Three 2 s runs make 6 s of video under a 2.5 s soundtrack and a 2 s picked song. Both should
     * be audible at 0.5 s. At 4.5 s, only the soundtrack should still be heard, because it repeats
     * while the picked song has ended.
     */
    @Test
    public void theTemplateSoundtrackLoopsToTheEndAndAPickedSongPlaysOnceUnderTheWholeVideo() throws Exception {
        // The template's soundtrack as AudioManagerImpl.initDefaultSong makes it (a 2.5 s file),
        // its duration corrected from the player.
        File sample = new File(StorageManager.MUSIC_SAMPLE_PATH, "1.mp3");
        sample.getParentFile().mkdirs();
        DeviceMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=2.5", "-y", sample.getPath());
        Song soundtrack = new Song(sample.getPath(), 1, "", "", 0, 0, false, false, null, 0, null, 2032);
        // The duration is set to the length of the file written just above.
        soundtrack.duration = 2500;
        // A song trimmed in the music picker to 2 s, as ExportListener hands it back.
        File trimmed = new File(folder.getRoot(), "trimmed.mp3");
        DeviceMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=2", "-y", trimmed.getPath());
        Song picked = new Song(trimmed.getPath(), 2000, "a", "b", 0, 0, false, false, null, 0, null, 1008);

        File clip = testClip();
        // Each song gets its own export, and so its own activity, over the same three runs.
        for (Song song : new Song[]{soundtrack, picked}) {
            ArrayList<Song> songs = new ArrayList<>();
            songs.add(song);
            File video = export(clip, songs, 1f, 1f, 1f);
            assertEquals(6000, Long.parseLong(DeviceMedia.probe(video)[0]), 300);
            assertTrue(meanVolume(video, 0.5) > -40);
            // A mean above -40 dB means sound is present. The assertion expects that to be true
            // only for the repeating soundtrack.
            assertEquals(song == soundtrack, meanVolume(video, 4.5) > -40);
        }
    }

    @Test
    public void aTemplateSlideshowIsRenderedWithItsSoundtrackAndShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The export only starts in onAdditionalSetup, once storage access is granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Three photos and a template whose soundtrack is downloaded, as the photo picker hands them over
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File photo = new File(folder.getRoot(), "p" + i + ".png");
            DeviceMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=size=320x240", "-frames:v", "1", "-y", photo.getPath());
            photos.add(photo.getPath());
        }
        // The same 7.mp3 file is written to the online folder and copied into the sample folder.
        DataSample dataSample = new DataSample(new ArrayList<>(), 0f, new ArrayList<>(Arrays.asList(2000, 2000, 2000)), 3, 0,
                new ArrayList<>(Arrays.asList(1000, 1000, 1000)), new ArrayList<>(Arrays.asList(1, 2, 0)), new ArrayList<>(), 2);
        File music = new File(StorageManager.MUSIC_ONLINE_PATH, "7.mp3");
        music.getParentFile().mkdirs();
        DeviceMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=2.5", "-y", music.getPath());
        new File(StorageManager.MUSIC_SAMPLE_PATH).mkdirs();
        Files.copy(music.toPath(), new File(StorageManager.MUSIC_SAMPLE_PATH, "7.mp3").toPath());
        Intent intent = new Intent(app, ImageSlideShowActivity.class).putStringArrayListExtra("Image picked list", photos)
                .putExtra("sampleVideoData", new ItemSample(7, "Spring", "", "", "", dataSample));
        ImageSlideShowActivity editor = Robolectric.buildActivity(ImageSlideShowActivity.class, intent).setup().get();
        SlideShowViewModel viewModel = ImageSlideShowActivity.getViewModel(editor);
        long end = System.currentTimeMillis() + 10000;
        // The test waits up to 10 s for the editor to build its frame data and load the template's
        // song before saving.
        while (viewModel.frameData.getValue() == null || editor.getAudioController().getSongs().isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        // Save at 720p, as the quality dialog starts it
        new ProcessVideoLauncher(editor, 720).run();
        // ProcessVideoLauncher starts the export screen from the editor, and its intent goes to
        // shared unchanged.
        File video = shared(shadowOf(editor).getNextStartedActivity());
        int duration = viewModel.getSlideDataContainer().totalDuration();
        assertEquals(duration, Long.parseLong(DeviceMedia.probe(video)[0]), 300);
        assertTrue(meanVolume(video, 0.5) > -40);
        // Checking sound 1.2 s before the end shows that the 2.5 s soundtrack lasts for the whole
        // slideshow.
        assertTrue(meanVolume(video, duration / 1000.0 - 1.2) > -40);
    }

    /** The mean volume in dB of the video's sound for the second after the given time. */
    private static double meanVolume(File video, double from) throws Exception {
        // Putting -ss before -i seeks the input, and -t 1 keeps one second. volumedetect then
        // reports the mean level, and the null muxer writes no file.
        String out = DeviceMedia.run("ffmpeg", "-ss", String.valueOf(from), "-t", "1", "-i", video.getPath(), "-af", "volumedetect", "-f", "null", "-");
        // (?s) lets the pattern cross line breaks, so only the number after "mean_volume:" is
        // kept.
        return Double.parseDouble(out.replaceAll("(?s).*mean_volume: (\\S+) dB.*", "$1"));
    }

    private File testClip() throws Exception {
        // Every call writes the same x.mp4 and -y overwrites it, so several calls in one test give
        // identical clips.
        File clip = new File(folder.getRoot(), "x.mp4");
        DeviceMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=320x240", "-y", clip.getPath());
        return clip;
    }

    /**
     * Starts the export screen with one video run per speed and the songs, and waits for the share
     * screen.
     */
    private File export(File clip, ArrayList<Song> songs, float... speeds) throws Exception {
        return shared(exportIntent(clip, songs, speeds));
    }

    private static Intent exportIntent(File clip, ArrayList<Song> songs, float... speeds) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ArrayList<ArrayList<MediaClip>> runs = new ArrayList<>();
        ArrayList<ArrayList<ImageSlideData>> slides = new ArrayList<>();
        ArrayList<TransitionItem> transitions = new ArrayList<>();
        // Each speed becomes a run holding one video clip at that speed, plus one empty slide list
        // and one transition. The clip's index is the run's position.
        for (float speed : speeds) {
            MediaData media = new MediaData(1L, clip.getPath(), clip.getName(), MediaType.VIDEO, "", "", 2000L, speed, 0L, 2000L);
            ArrayList<MediaClip> run = new ArrayList<>();
            run.add(new MediaClip(media, runs.size()));
            runs.add(run);
            slides.add(new ArrayList<>());
            transitions.add(new TransitionItem(new Transition(), false));
        }
        // These keys are the ones initViews reads for action 1003, with quality 480 at 4:3 giving
        // a 640x480 output.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("stickerDataList", new ArrayList<StickerForRenderData>());
        bundle.putParcelable("mediaDataExport", new ClipListData(runs, slides));
        bundle.putParcelableArrayList("listSong", songs);
        bundle.putInt("videoQuality", 480);
        bundle.putString("ratioString", "4:3");
        bundle.putParcelableArrayList("gsTransition", transitions);
        bundle.putParcelable("filterDataModel", new FilterItem2(new FilterData(FilterType.DEFAULT, "DEFAULT"), 0f));
        bundle.putBoolean("isFlipVertical", false);
        bundle.putBoolean("isFlipHorizontal", false);
        bundle.putParcelable("itemBackgroundBlur", new BackgroundSettings(null, 0, null, null, null, null, 63));
        // Action 1003 makes onAdditionalSetup call exportNextClip, not the template slideshow
        // path.
        return new Intent(app, ProcessVideoActivity.class).putExtra("key_bundle", bundle).putExtra("action", 1003);
    }

    /** Starts the export screen with the intent and waits for the share screen; returns its video. */
    private static File shared(Intent intent) throws Exception {
        ProcessVideoActivity activity = Robolectric.buildActivity(ProcessVideoActivity.class, intent).setup().get();
        // The 60 s deadline covers re-encoding every run, the ffmpeg join and the optional music
        // mix.
        long end = System.currentTimeMillis() + 60000;
        Intent share;
        while ((share = shadowOf(activity).getNextStartedActivity()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("VideoPath");
        assertNotNull(path);
        File video = new File(path);
        // saveOutput names the file through createVideoOutputPath, and RenameFileTask moves it
        // there before the share screen opens.
        assertEquals(new File(StorageManager.OUTPUT_VIDEO_PATH), video.getParentFile());
        assertTrue(video.isFile());
        // onVideoReady calls finish right after starting the share screen.
        assertTrue(activity.isFinishing());
        return video;
    }
}
