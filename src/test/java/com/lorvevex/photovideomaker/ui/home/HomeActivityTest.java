/*
 * Runs the home screen over an output folder holding exactly one video and one PNG. It checks that
 * both are listed in the studio and open a screen. It then checks that the first back press shows
 * the rating prompt, whose Later button finishes the activity and puts off the prompt, and that
 * once rated, a back press asks to confirm exit instead.
 */
package com.lorvevex.photovideomaker.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.share.ShareImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.media.StorageManager;
import app.rating.RateDialog;
import app.rating.RatingPreferences;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void listsOutputsOpensThemAndAsksForARatingThenToExit() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(StorageManager.OUTPUT_VIDEO_PATH);
        folder.mkdirs();
        // The output folder is fixed once per run; outputs of other tests may be there.
        for (File old : folder.listFiles()) {
            // Emptied so that the count below is exactly the two files made here.
            old.delete();
        }
        new File(folder, "clip.mp4").createNewFile();
        new File(folder, "photo.png").createNewFile();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView studio = home.findViewById(R.id.myStudioRecyclerView);
        // Up to 100 rounds idle the looper and lay the list out at a fixed 1080×400, until the
        // adapter holds both items and the list has views for them.
        for (int i = 0; i < 100 && (studio.getAdapter().getItemCount() < 2 || studio.getChildCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            studio.measure(1080, 400);
            studio.layout(0, 0, 1080, 400);
            Thread.sleep(20);
        }
        assertEquals(2, studio.getAdapter().getItemCount());
        for (int i = 0; i < studio.getChildCount(); i++) {
            studio.getChildAt(i).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            // The share-image screen counts as the PNG's; any other screen must carry VideoPath.
            String path = opened.getComponent().getClassName().equals(ShareImageActivity.class.getName())
                    ? "png" : opened.getStringExtra("VideoPath");
            assertNotNull(path);
        }

        home.onBackPressed();
        ViewGroup root = home.findViewById(R.id.baseRootView);
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof RateDialog);
        home.findViewById(R.id.btnLater).performClick();
        assertTrue(home.isFinishing());
        // Later stores the next time to show the prompt, which must lie in the future.
        assertTrue(RatingPreferences.instance.preferences.getLong("TimeShowRating", -1) > System.currentTimeMillis());

        // commit writes synchronously, so the new activity sees Rated set.
        RatingPreferences.instance.preferences.edit().putBoolean("Rated", true).commit();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        again.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnYes).performClick();
        assertTrue(again.isFinishing());
    }
}
