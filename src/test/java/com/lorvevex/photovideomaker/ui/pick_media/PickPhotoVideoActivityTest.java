/*
 * Checks the combined photo and video picker as the home screen opens it, without extras. It
 * reuses the photo files and the tap, settle and write helpers from PickPhotoActivityTest. After
 * the pager is moved to page 1, two picks are refused with the at-least-three toast. Tapping tile
 * 1 again makes a third pick, after which the video editor opens with three clips and a positive
 * width and height ratio.
 */
package com.lorvevex.photovideomaker.ui.pick_media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lorvevex.photovideomaker.DeviceMedia;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.editor.model.MediaClip;

@RunWith(RobolectricTestRunner.class)
public class PickPhotoVideoActivityTest {

    @Test
    public void picksThreePhotosAndOpensTheVideoEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Trip");
        folder.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            PickPhotoActivityTest.write(new File(folder, name));
        }
        // Registration makes the three files visible to the picker's media listing.
        DeviceMedia.register(app, Environment.getExternalStorageDirectory());

        // Home opens the picker without extras.
        PickPhotoVideoActivity activity = Robolectric.buildActivity(PickPhotoVideoActivity.class, new Intent(app, PickPhotoVideoActivity.class)).setup().get();
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        PickPhotoActivityTest.tap(activity, 1);
        PickPhotoActivityTest.tap(activity, 2);
        activity.findViewById(R.id.startButton).performClick();
        // 500 ms lets the start button's check run and post its toast.
        PickPhotoActivityTest.settle(500);
        assertEquals(activity.getString(R.string.select_at_least_3_image_or_video_lager_3_sec), ShadowToast.getTextOfLatestToast());

        // Tile 1 is tapped a second time and counts as a third pick, which the counter confirms.
        // The equal titles of the first and third clips below come from this repeated pick.
        PickPhotoActivityTest.tap(activity, 1);
        assertEquals("3", ((TextView) activity.findViewById(R.id.numberMediaPicked)).getText().toString());
        activity.findViewById(R.id.startButton).performClick();
        PickPhotoActivityTest.settle(500);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<MediaClip> picked = next.getParcelableArrayListExtra("Media picked list");
        assertEquals(3, picked.size());
        assertEquals(picked.get(0).title, picked.get(2).title);
        // Both ratio extras must be present and positive; 0 is the default when one is missing.
        assertTrue(next.getIntExtra("ratio_width", 0) > 0 && next.getIntExtra("ratio_height", 0) > 0);
    }
}
