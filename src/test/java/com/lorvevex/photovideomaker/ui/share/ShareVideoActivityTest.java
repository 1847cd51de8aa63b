/*
 * Checks the share screen on a real 1 s video in the output folder: the player starts, a tap
 * toggles play and pause, and deleting asks for confirmation first. The setup grants every
 * permission the app's manifest requests. It then generates the clip with ffmpeg and registers the
 * folder. Once Yes is confirmed, the file is gone and the screen finishes.
 */
package com.lorvevex.photovideomaker.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.lorvevex.photovideomaker.DeviceMedia;
import com.lorvevex.photovideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.media.StorageManager;

@RunWith(RobolectricTestRunner.class)
public class ShareVideoActivityTest {
    private File video;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the requested permissions from the app's own package info, so the grant follows
        // the manifest.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        File folder = new File(StorageManager.OUTPUT_VIDEO_PATH);
        folder.mkdirs();
        video = new File(folder, "video-1.mp4");
        // inheritIO sends ffmpeg's errors to the test output; the exit code must be 0 for the clip
        // to count as made.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=1:size=160x120",
                "-y", video.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        DeviceMedia.register(app, folder);
    }

    @Test
    public void playsTogglesAndDeletesTheVideoAfterConfirm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareVideoActivity.class);
        intent.putExtra("VideoPath", video.getPath());
        ActivityController<ShareVideoActivity> controller = Robolectric.buildActivity(ShareVideoActivity.class, intent).setup();
        ShareVideoActivity activity = controller.get();
        // Runs posted main-thread work, so the player is created and the video length is read
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.player);
        // The 1 s clip must report about 1000 ms, within 100 ms.
        assertEquals(1000, activity.maxDuration, 100);

        // A tap on the video toggles play and pause.
        boolean playing = activity.player.getPlayWhenReady();
        activity.findViewById(R.id.bgViewInShare).performClick();
        assertEquals(!playing, activity.player.getPlayWhenReady());

        activity.findViewById(R.id.btnDeleteVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap only opens the confirmation dialog, so the file must still exist.
        assertTrue(video.exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(video.exists());
        assertTrue(activity.isFinishing());
        // Takes the activity through pause, stop and destroy, so its teardown callbacks run after
        // the test.
        controller.pause().stop().destroy();
    }
}
