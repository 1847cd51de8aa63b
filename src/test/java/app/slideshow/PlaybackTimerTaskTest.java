/*
 * Runs one PlaybackTimerTask tick on a two-slide show positioned 10 ms before its end, then checks
 * that playback stops and rewinds. After the tick the frame at time 0 must be flagged for reload
 * and must show the same bitmap the container holds as fromFrame. Real PNG files are written to a
 * temporary folder so SlideDataContainer has images to decode.
 */
package app.slideshow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import app.slideshow.render.frame.FrameImage;
import app.slideshow.render.frame.SlideDataContainer;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTimerTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theEndOfPlaybackShowsTheFirstSlideAgain() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File photo = folder.newFile("photo" + i + ".png");
            ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "png", photo);
            paths.add(photo.getAbsolutePath());
        }
        SlideDataContainer container = new SlideDataContainer(paths);
        // The show has two 1000 ms delays and two 500 ms transitions; rebuildTimeline runs after
        // both lists are replaced, so getTotalDuration is derived from them.
        container.delayTimeList = new ArrayList<>(Arrays.asList(1000, 1000));
        container.transitionTimeList = new ArrayList<>(Arrays.asList(500, 500));
        container.rebuildTimeline();
        SlideShowViewModel viewModel = new SlideShowViewModel();
        viewModel.slideDataContainer = container;
        // Playing on the last slide, one tick before the end
        container.frameAt(2000);
        viewModel.playing = true;
        // Ten milliseconds short of the total duration, so this single run must cross the end.
        viewModel.currentPosition = container.getTotalDuration() - 10;

        new PlaybackTimerTask(viewModel).run();

        assertFalse(viewModel.playing);
        // fromFrame is read after the tick, so this ties the reloaded first frame to the bitmap
        // the tick left in the container.
        Bitmap firstPicture = container.fromFrame;
        FrameImage frame = container.frameAt(0);
        assertTrue(frame.needReload);
        assertSame(firstPicture, frame.imageSlideFrame.currentBitmap);
    }
}
