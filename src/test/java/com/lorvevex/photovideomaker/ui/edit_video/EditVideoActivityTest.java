/*
 * Follows the slideshow editor from a picked photo and video to the export request. setUp grants
 * the app's requested permissions and makes both files with ffmpeg's test source; the test then
 * opens EditVideoActivity on them, speeds the video up and saves. waitFor and tapItem keep the
 * main looper running between steps, so adapters, dialogs and background results land before each
 * assertion. The started intent is then read back for the quality, ratio, clips and transitions
 * put in it.
 */
package com.lorvevex.photovideomaker.ui.edit_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.DeviceMedia;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.data.MediaData;
import app.editor.model.MediaClip;
import app.media.model.MediaType;
import app.slideshow.EditVideoViewModel;
import app.slideshow.render.ClipListData;

@RunWith(RobolectricTestRunner.class)
public class EditVideoActivityTest {
    /**
     * Made again by setUp before each test, under DCIM/EditVideo on external storage.
     */
    private File video;
    private File photo;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/EditVideo");
        folder.mkdirs();
        video = new File(folder, "x.mp4");
        photo = new File(folder, "p.jpg");
        // -y overwrites files left by an earlier run; the video is 4 s at 320×240, and the photo
        // is one frame of the same source.
        DeviceMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=4:size=320x240", "-y", video.getPath());
        DeviceMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240", "-frames:v", "1", "-y", photo.getPath());
        DeviceMedia.register(app, Environment.getExternalStorageDirectory());
    }

    /** Runs the main looper until the condition holds, letting the background work go on. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Idles before each check, so work posted to the main looper runs; the assert fails the
        // test once the deadline has passed.
        long end = SystemClock.uptimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", SystemClock.uptimeMillis() < end);
            Thread.sleep(50);
        }
    }

    private static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying the list out again at its own size binds the holder that was
        // scrolled to, so findViewHolderForAdapterPosition can return it.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void speedUpAVideoClipAndSaveStartsTheExportWithTheProject() throws Exception {
        ArrayList<MediaClip> picked = new ArrayList<>();
        // A 3000 ms photo and a 4000 ms video, both at speed 1, give the 7000 ms total checked
        // below.
        picked.add(new MediaClip(new MediaData(1L, photo.getPath(), "p.jpg", MediaType.PHOTO, "1", "EditVideo", 3000L, 1f, 0L, 3000L), 0));
        picked.add(new MediaClip(new MediaData(2L, video.getPath(), "x.mp4", MediaType.VIDEO, "1", "EditVideo", 4000L, 1f, 0L, 4000L), 1));
        // What EditRatioHandler sends once the picker's ratio is known.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditVideoActivity.class)
                .putParcelableArrayListExtra("Media picked list", picked)
                .putExtra("ratio_width", 4)
                .putExtra("ratio_height", 3);
        EditVideoActivity activity = Robolectric.buildActivity(EditVideoActivity.class, intent).setup().get();
        EditVideoViewModel viewModel = EditVideoActivity.getViewModel(activity);
        waitFor(() -> activity.frameReady);
        assertEquals(2, viewModel.editVideoDataContainer.clipLists.size());
        assertEquals(7000f, viewModel.getTotalDuration(), 1f);

        // The video in the clip strip, then the speed tool, 2x on its bar, and apply.
        tapItem((RecyclerView) activity.findViewById(R.id.mediaRecyclerView), 1);
        assertEquals(1, viewModel.currentClipIndex);
        // Position 7 of the tool bar opens the speed bar.
        tapItem((RecyclerView) activity.findViewById(R.id.createSlideShowToolsContainer), 7);
        View speedBar = activity.findViewById(R.id.speedSeekBar);
        assertNotNull(speedBar);
        float density = activity.getResources().getDisplayMetrics().density;
        // 8 dp of padding on each side leaves a track of width − 16 dp; the touch lands five
        // sixths of the way along it, which the assertion below expects to be 2x.
        float x = 8 * density + (speedBar.getWidth() - 16 * density) * 5f / 6f;
        long now = SystemClock.uptimeMillis();
        speedBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10f, 0));
        speedBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10f, 0));
        // Looked up inside toolsAction to get that panel's apply button.
        activity.findViewById(R.id.toolsAction).findViewById(R.id.btnApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2f, viewModel.getClip(1).mediaData.speed, 0f);
        // At 2x the 4000 ms video lasts 2000 ms, so the total falls from 7000 to 5000 ms.
        assertEquals(5000f, viewModel.getTotalDuration(), 1f);

        // Save at 720p.
        activity.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.quality720)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSaveQuality).performClick();
        // The export screen starts only after background work ends, hence the wait.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent export = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProcessVideoActivity.class.getName(), export.getComponent().getClassName());
        assertEquals(1003, export.getIntExtra("action", 0));
        Bundle bundle = export.getBundleExtra("key_bundle");
        assertEquals(720, bundle.getInt("videoQuality"));
        // The ratio extras 4 and 3 come back as the string 4:3.
        assertEquals("4:3", bundle.getString("ratioString"));
        ClipListData clips = bundle.getParcelable("mediaDataExport");
        assertEquals(2, clips.clipLists.size());
        assertEquals(2f, clips.clipLists.get(1).get(0).mediaData.speed, 0f);
        assertEquals(2, bundle.getParcelableArrayList("gsTransition").size());
    }
}
