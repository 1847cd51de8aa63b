/*
 * Drives the slideshow editor end to end under Robolectric. It writes two small JPEGs and an empty
 * soundtrack file into the app's storage folders, then opens the editor with the picked paths and
 * a three-slide template. It swaps the first slide's transition through the tools bar and saves at
 * 720p. Any step that depends on background work goes through waitFor, which alternates
 * main-looper idles with short sleeps. The test ends by reading the Intent started for
 * ProcessVideoActivity and checking its bundle: quality, template id, three transitions with the
 * new one first, one effect and no stickers.
 */
package com.lorvevex.photovideomaker.ui.slide_show_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.data.DataSample;
import app.data.ItemSample;
import app.editor.model.TransitionItem;
import app.media.StorageManager;
import app.slideshow.SlideShowViewModel;

@RunWith(RobolectricTestRunner.class)
public class ImageSlideShowActivityTest {

    @Test
    public void makesTheTemplateFromThePhotosChangesATransitionAndExportsIt() throws Exception {
        // Granted before the activity is built, so the permission is already held when setup()
        // runs the activity's lifecycle.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two photos on the device, as the photo picker hands them over
        File photos = new File(StorageManager.EXTERNAL_STORAGE_PATH, "DCIM/Camera");
        photos.mkdirs();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Each photo is 320x240 with one differing pixel at (10, 10): 0xFF0000 for the first
            // and 0xFF0000 + 0x00FF00 = 0xFFFF00 for the second, so the two images are not
            // identical.
            BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
            image.setRGB(10, 10, 0xFF0000 + i * 0x00FF00);
            File photo = new File(photos, "photo" + i + ".jpg");
            ImageIO.write(image, "jpg", photo);
            paths.add(photo.getAbsolutePath());
        }
        // A template of three slides with one effect; its soundtrack has been downloaded.
        DataSample dataSample = new DataSample(new ArrayList<>(), 0f, new ArrayList<>(Arrays.asList(2000, 2000, 2000)), 3, 0,
                new ArrayList<>(Arrays.asList(1000, 1000, 1000)), new ArrayList<>(Arrays.asList(1, 2, 0)),
                new ArrayList<>(Arrays.asList(0, 1000, 1)), 2);
        // The id 7 matches the name of the music file created below and is checked again in the
        // exported bundle.
        ItemSample sample = new ItemSample(7, "Spring", "", "", "", dataSample);
        File music = new File(StorageManager.MUSIC_ONLINE_PATH, "7.mp3");
        music.getParentFile().mkdirs();
        // createNewFile leaves the file empty.
        music.createNewFile();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSlideShowActivity.class);
        intent.putStringArrayListExtra("Image picked list", paths);
        intent.putExtra("sampleVideoData", sample);
        // setup() runs create, start, post-create, resume and visible, so the views exist when the
        // test looks them up.
        ImageSlideShowActivity activity = Robolectric.buildActivity(ImageSlideShowActivity.class, intent).setup().get();
        SlideShowViewModel viewModel = ImageSlideShowActivity.getViewModel(activity);
        // Loading ends with the first frame shown
        waitFor(() -> viewModel.transitionList.size() == 3 && viewModel.effectList.size() == 1
                && viewModel.frameData.getValue() != null);

        // Transition tool: pick another transition for the first slide, then apply
        RecyclerView tools = activity.findViewById(R.id.createSlideShowToolsContainer);
        // Forces a measure and layout pass so that getChildAt returns bound item views instead of
        // null.
        layout(tools);
        // The position of the transition tool in the bar is hard-coded as child 1.
        tools.getChildAt(1).performClick();
        // Runs the click's posted work so the transition panel exists before it is looked up.
        idle();
        RecyclerView transitions = activity.findViewById(R.id.transitionRecyclerView);
        layout(transitions);
        // Kept by reference so that the wait below detects a replacement object, not merely an
        // equal one.
        TransitionItem before = viewModel.transitionList.get(0);
        // Child 3 is the fourth transition in the list; the test only requires that the pick
        // replaces the first slide's item.
        transitions.getChildAt(3).performClick();
        waitFor(() -> viewModel.transitionList.get(0) != before);
        TransitionItem picked = viewModel.transitionList.get(0);
        assertNotSame(before, picked);
        activity.findViewById(R.id.btnApply).performClick();
        idle();

        // Save at 720p
        activity.findViewById(R.id.btnSave).performClick();
        idle();
        // The most recently shown dialog, here the quality chooser opened by Save.
        Dialog quality = ShadowDialog.getLatestDialog();
        ((RadioButton) quality.findViewById(R.id.quality720)).setChecked(true);
        quality.findViewById(R.id.btnSaveQuality).performClick();
        // peekNextStartedActivity looks without consuming, so the Intent is still there for
        // getNextStartedActivity below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent export = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProcessVideoActivity.class.getName(), export.getComponent().getClassName());
        assertEquals(1001, export.getIntExtra("action", 0));
        Bundle bundle = export.getBundleExtra("key_bundle");
        assertNotNull(bundle);
        assertEquals(720, bundle.getInt("videoQuality"));
        assertEquals(7, ((ItemSample) bundle.getParcelable("sampleVideoData")).itemId);
        ArrayList<TransitionItem> gsTransition = bundle.getParcelableArrayList("gsTransition");
        assertEquals(3, gsTransition.size());
        // Compared by name rather than by identity, so the check holds whether or not the bundle
        // carries copies of the items.
        assertEquals(picked.transition.transitionName, gsTransition.get(0).transition.transitionName);
        assertEquals(1, bundle.getParcelableArrayList("effectList").size());
        assertEquals(0, bundle.getParcelableArrayList("stickerDataList").size());
    }

    /**
     * An exact 1080x400 measure and layout; a RecyclerView only creates children for the rows that
     * fit in that size.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 400);
    }

    /**
     * Runs every task already due on the main looper; tasks posted with a delay stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor loads the slides and exports off the main thread, so the test waits for them. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of a 20 ms sleep, about five seconds plus the work run, before giving
        // up.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // One last idle and check after the loop, so a condition met during the final sleep still
        // passes.
        idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
