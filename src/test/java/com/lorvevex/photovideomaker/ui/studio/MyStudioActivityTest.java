/*
 * Checks the studio screen that lists the app's finished outputs. setUp empties the output folder,
 * renders two short test videos and one still with ffmpeg's testsrc pattern through
 * DeviceMedia.run, and registers them. The test opens the activity, finds the video and photo
 * pages by their StudioFragment media type, and waits until they list 2 and 1 items. It then taps
 * one item of each list to check the share screen it starts, and long-presses to enter selection.
 * Finally it selects all, confirms deletion in the dialog, and checks that the files are gone from
 * disk and that the empty icon shows.
 */
package com.lorvevex.photovideomaker.ui.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.DeviceMedia;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.share.ShareImageActivity;
import com.lorvevex.photovideomaker.ui.share.ShareVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.media.StorageManager;
import app.media.model.MediaType;
import app.medialist.StudioFragment;

@RunWith(RobolectricTestRunner.class)
public class MyStudioActivityTest {
    /**
     * The output folder, kept so that the test can check the files are gone after deletion.
     */
    private File folder;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, read from the package info, so the test
        // does not depend on which storage permission the screen checks.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        folder = new File(StorageManager.OUTPUT_VIDEO_PATH);
        folder.mkdirs();
        // The output folder is fixed once per run; outputs of other tests may be there.
        for (File old : folder.listFiles()) {
            old.delete();
        }
        // A 1-second 160x120 clip of the test pattern; -y overwrites any earlier file and -v error
        // keeps ffmpeg quiet.
        DeviceMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=1:size=160x120", "-y", new File(folder, "video-1.mp4").getPath());
        // A 2-second clip, so the two videos differ in length.
        DeviceMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120", "-y", new File(folder, "video-2.mp4").getPath());
        // -frames:v 1 keeps a single frame of the pattern as the PNG image.
        DeviceMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120", "-frames:v", "1", "-y", new File(folder, "image-1.png").getPath());
        DeviceMedia.register(app, folder);
    }

    @Test
    public void listsTheOutputsThenSelectsAllAndDeletesThem() throws Exception {
        ActivityController<MyStudioActivity> controller = Robolectric.buildActivity(MyStudioActivity.class).setup();
        MyStudioActivity activity = controller.get();
        RecyclerView videos = grid(activity, MediaType.VIDEO);
        RecyclerView images = grid(activity, MediaType.PHOTO);
        // Two videos and one image, the three files written in setUp.
        waitFor(() -> videos.getAdapter().getItemCount() == 2 && images.getAdapter().getItemCount() == 1);

        // A tap opens the share screen of that output.
        videos.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), opened.getComponent().getClassName());
        // The order of the two videos in the list is not fixed by the test, so only the extension
        // is checked.
        assertTrue(opened.getStringExtra("VideoPath").endsWith(".mp4"));
        images.getChildAt(0).performClick();
        // getNextStartedActivity consumes the previous Intent, so this call sees only the image
        // tap's.
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), opened.getComponent().getClassName());
        // Only one image exists, so its exact name can be checked.
        assertTrue(opened.getStringExtra("ImageName").endsWith("image-1.png"));

        // A long press starts selecting; select all then checks every item of both tabs.
        videos.getChildAt(0).performLongClick();
        // The delete button becoming visible is taken as the sign that selection mode has started.
        waitFor(() -> activity.findViewById(R.id.btnDeleteStudio).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btnSelectAllStudio).performClick();
        // 3 means both videos plus the image: select all also reaches the photo page, not only the
        // page that was long-pressed.
        assertEquals(3, MyStudioActivity.getViewModel(activity).countSelected());

        activity.findViewById(R.id.btnDeleteStudio).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        waitFor(() -> videos.getAdapter().getItemCount() == 0 && images.getAdapter().getItemCount() == 0);

        assertFalse(new File(folder, "video-1.mp4").exists());
        assertFalse(new File(folder, "video-2.mp4").exists());
        assertFalse(new File(folder, "image-1.png").exists());
        // iconNoItem is looked up in the video list's parent, so only the video page's empty state
        // is checked.
        assertEquals(View.VISIBLE, ((View) videos.getParent()).findViewById(R.id.iconNoItem).getVisibility());
        // Runs the remaining lifecycle steps to destroy the activity at the end of the test.
        controller.pause().stop().destroy();
    }

    /**
     * Finds the list of the StudioFragment whose mediaType matches; fragments are created during
     * setup(), so a missing page fails the test at once.
     */
    private static RecyclerView grid(MyStudioActivity activity, MediaType type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StudioFragment && ((StudioFragment) fragment).mediaType == type) {
                return fragment.getView().findViewById(R.id.studioRecyclerView);
            }
        }
        throw new AssertionError("no " + type + " page");
    }

    /** Runs the main looper until the condition holds; the list loads on the IO dispatcher. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds, each sleeping 50 ms of real time for background work and advancing
        // the main looper's clock by 100 ms so delayed posts also run.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked once more after the loop, so a condition met during the last round still passes.
        assertTrue(condition.getAsBoolean());
    }
}
