/*
 * Tests the template grid, fed with the catalogue that Gson reads from the samples.json asset into
 * ItemSample objects. openGrid grants storage write permission and starts the activity with that
 * list. grid idles the main looper and lays the RecyclerView out at 1080x1920 so that its cells
 * exist. The tests check three things: tapping a cell starts TorriFenActivity at that position
 * with the whole list; the length label is minutes and seconds from the template's times, even in
 * a half-hour-offset time zone; and Create Now shows a toast, not the photo picker, until the DCIM
 * app folder reports more than 200 MB free.
 */
package com.lorvevex.photovideomaker.ui.torrifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.TimeZone;

import app.data.ItemSample;
import app.data.ResponseSample;

@RunWith(RobolectricTestRunner.class)
public class GridSampleActivityTest {

    /** Opens the grid as Home does: the templates of samples.json in "sampleVideoData". */
    private GridSampleActivity openGrid(ArrayList<ItemSample> samples) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GridSampleActivity.class);
        intent.putParcelableArrayListExtra("sampleVideoData", samples);
        return Robolectric.buildActivity(GridSampleActivity.class, intent).setup().get();
    }

    private ArrayList<ItemSample> samples() throws Exception {
        try (Reader reader = new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("samples.json"))) {
            // Only the results list of the parsed response is used.
            return new Gson().fromJson(reader, ResponseSample.class).results;
        }
    }

    private RecyclerView grid(GridSampleActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.sampleGridRecyclerView);
        // Idles first so that adapter work posted while the activity started is applied before the
        // measure.
        shadowOf(Looper.getMainLooper()).idle();
        // The 1920 px height must be tall enough for every template in the asset to get a cell, as
        // the first test asserts.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    public void tappingATemplateOpensItsDemoVideoAtThatPosition() throws Exception {
        ArrayList<ItemSample> samples = samples();
        GridSampleActivity activity = openGrid(samples);
        RecyclerView grid = grid(activity);
        assertEquals(samples.size(), grid.getChildCount());
        // The second cell, so the Position extra checked below must be 1.
        View cell = grid.getChildAt(1);
        assertEquals(samples.get(1).itemName, ((TextView) cell.findViewById(R.id.titleSample)).getText().toString());

        cell.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TorriFenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("Position", -1));
        // List equality compares the lists element by element using ItemSample's equals.
        assertEquals(samples, opened.getParcelableArrayListExtra("DataSample"));
    }

    @Test
    public void aTemplateShowsItsLengthWhereTheTimeZoneIsOffByHalfAnHour() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is UTC+5:30; a length formatted as a time of day in the default zone would
        // show the offset, turning 6000 ms into 30:06 instead of 00:06.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            ArrayList<ItemSample> samples = samples();
            int length = 0;
            // The expected length is the sum of every delay and every transition time in ms; for
            // example, 3 × 2000 + 3 × 1000 = 9000 gives 9000 / 60000 = 0 and 9000 / 1000 % 60 = 9,
            // so "00:09".
            for (int part : samples.get(0).dataSample.delayTimeList) length += part;
            for (int part : samples.get(0).dataSample.transitionTimeList) length += part;
            View cell = grid(openGrid(samples)).getChildAt(0);
            assertEquals(String.format("%02d:%02d", length / 60000, length / 1000 % 60),
                    ((TextView) cell.findViewById(R.id.txtDuration)).getText().toString());
        } finally {
            // Restored in finally, so a failing assertion cannot leave the changed default zone
            // for later tests.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void createNowNeedsMoreThan200MbFreeBeforeThePicker() throws Exception {
        ArrayList<ItemSample> samples = samples();
        GridSampleActivity activity = openGrid(samples);
        View createNow = grid(activity).getChildAt(0).findViewById(R.id.btnCreateNow);
        // DCIM/<app name>, the folder whose free space the test fakes.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                activity.getString(R.string.app_name));
        // 51200 blocks of 4 KB are exactly 200 MB: still too little.
        ShadowStatFs.registerStats(folder, 100000, 51200, 51200);

        // With free space exactly at 200 MB the tap must be refused.
        createNow.performClick();

        assertEquals(activity.getString(R.string.free_space_too_low), ShadowToast.getTextOfLatestToast());
        // No activity is started on a refusal.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 51456 blocks are 256 more than before: 256 × 4 KB = 1 MB over 200 MB, which is enough.
        ShadowStatFs.registerStats(folder, 100000, 51456, 51456);
        // Advances the main looper's clock by one second and runs the tasks that come due before
        // the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        createNow.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PickPhotoActivity.class.getName(), opened.getComponent().getClassName());
    }
}
