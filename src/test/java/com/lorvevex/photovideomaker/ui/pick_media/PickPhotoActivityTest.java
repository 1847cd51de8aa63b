/*
 * Tests the photo picker in three modes: editing one tapped photo, filling a template and opening
 * the slideshow, and returning a camera shot. The setup writes three small files into DCIM/Trip,
 * one minute apart in age, and registers them. With the camera tile first and newest photos next,
 * the grid shows camera, c, b, a at positions 0 to 3. The static helpers tap, grid, settle and
 * write are also used by PickPhotoVideoActivityTest. tap forces layout through grid until four
 * tiles exist, then clicks one; settle pumps the main looper for a span of real time.
 */
package com.lorvevex.photovideomaker.ui.pick_media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.DeviceMedia;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.data.DataSample;
import app.data.ItemSample;
import app.media.StorageManager;
import app.network.LocalCatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class PickPhotoActivityTest {
    private Application app;
    /**
     * Indexed by age: photos[0] is a.jpg, the oldest, and photos[2] is c.jpg, the newest.
     */
    private final File[] photos = new File[3];

    /** Three photos in DCIM/Trip, a.jpg the oldest and c.jpg the newest. */
    @Before
    public void putPhotosOnTheDevice() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Trip");
        folder.mkdirs();
        String[] names = {"a.jpg", "b.jpg", "c.jpg"};
        for (int i = 0; i < 3; i++) {
            photos[i] = new File(folder, names[i]);
            write(photos[i]);
            // Modification times step by 60 000 ms, so c.jpg sorts first in a newest-first grid,
            // at tile 1.
            photos[i].setLastModified(1_600_000_000_000L + i * 60_000L);
        }
        DeviceMedia.register(app, Environment.getExternalStorageDirectory());
    }

    @Test
    public void editImageOpensTheTappedPhotoInTheEditor() throws Exception {
        // With key_edit_image, a tap sends the photo to the editor instead of adding it to a
        // picked list.
        Intent intent = new Intent(app, PickPhotoActivity.class).putExtra("key_edit_image", true);
        PickPhotoActivity activity = Robolectric.buildActivity(PickPhotoActivity.class, intent).setup().get();

        // The camera tile first, then the photos newest first.
        tap(activity, 1);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), opened.getComponent().getClassName());
        // Tile 1 is the newest photo, photos[2].
        assertEquals(photos[2].getPath(), opened.getStringExtra("key_path_image"));
    }

    @Test
    public void templateTakesUpToMaxPhotosAndOpensTheSlideshow() throws Exception {
        // The template's soundtrack is on the server, and not yet on the device.
        File served = new File(app.getCacheDir(), "server");
        new File(served, "music").mkdirs();
        write(new File(served, "music/7.mp3"));
        LocalCatalogueServer server = new LocalCatalogueServer(served);
        // The sample allows at most two photos, which the toast assertion below relies on.
        DataSample data = new DataSample(new ArrayList<>(), 0f, new ArrayList<>(), 2, 0, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 2);
        ItemSample sample = new ItemSample(7, "Trip", "", "", server.baseUrl() + "music/7.mp3", data);
        // A plain activity serves as the caller, so the intent that PickPhotoActivity.start builds
        // can be captured and used to build the picker.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PickPhotoActivity.start(caller, sample);
        Intent start = shadowOf(caller).getNextStartedActivity();
        PickPhotoActivity activity = Robolectric.buildActivity(PickPhotoActivity.class, start).setup().get();

        // Picks a.jpg (tile 3), then c.jpg (tile 1), then tries b.jpg (tile 2). The third pick is
        // refused, so the count stays at 2 and the limit toast shows.
        tap(activity, 3);
        tap(activity, 1);
        tap(activity, 2);
        assertEquals(2, activity.mediaPickedAdapter.getItemCount());
        // The expected text is the string resource with its %d filled by the limit of 2.
        assertEquals(activity.getString(R.string.select_maximum_number_image).replace("%d", "2"), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.startButton).performClick();
        // Polls for up to 100 rounds of about 20 ms each, because the slideshow only starts after
        // the soundtrack is fetched.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            settle(20);
        }
        server.stop();
        // The downloaded soundtrack must exist in both the online music folder and the sample
        // folder.
        assertTrue(new File(StorageManager.MUSIC_ONLINE_PATH, "7.mp3").exists());
        assertTrue(new File(StorageManager.MUSIC_SAMPLE_PATH, "7.mp3").exists());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSlideShowActivity.class.getName(), next.getComponent().getClassName());
        // The order of picks is kept: a.jpg, then c.jpg.
        assertEquals(Arrays.asList(photos[0].getPath(), photos[2].getPath()), next.getStringArrayListExtra("Image picked list"));
        assertEquals(sample, next.getParcelableExtra("sampleVideoData"));
    }

    @Test
    public void aCameraShotIsThePickedPhoto() throws Exception {
        // With key_pick_photo, the picker returns a photo path as its result instead of opening
        // another screen.
        Intent intent = new Intent(app, PickPhotoActivity.class).putExtra("key_pick_photo", true);
        PickPhotoActivity activity = Robolectric.buildActivity(PickPhotoActivity.class, intent).setup().get();

        tap(activity, 0);
        // The camera tile starts an image capture for a result and passes an output URI for the
        // shot.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Writes the file the camera would have saved at capturedImagePath, then delivers
        // RESULT_OK for the capture request.
        write(new File(activity.capturedImagePath));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // Handling the shot is not immediate, so the test waits until the picker finishes.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            settle(20);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.capturedImagePath, shadowOf(activity).getResultIntent().getStringExtra("key_path_image"));
    }

    /** Taps tile N of the photo grid (the camera tile is 0). */
    static void tap(Activity activity, int position) throws Exception {
        // Four tiles means the camera tile plus the three photos. Positions that are not laid out
        // would have no view holder.
        grid(activity, 4).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Lays the screen out until the photo grid shows the given number of tiles. */
    static RecyclerView grid(Activity activity, int tiles) throws Exception {
        // Up to 250 rounds of at least 20 ms each, so the test gives up after about 5 s or more.
        for (int i = 0; i < 250; i++) {
            settle(20);
            View root = activity.getWindow().getDecorView();
            // Forces a measure and layout pass at a fixed 1080x1920 size, so the RecyclerView
            // creates its child tiles.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            RecyclerView grid = activity.findViewById(R.id.photoListView);
            if (grid != null && grid.getChildCount() >= tiles) {
                return grid;
            }
        }
        // fail throws, so the return below is never reached and only satisfies the compiler.
        fail("the photo grid did not show " + tiles + " tiles");
        return null;
    }

    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Idles at least once, then keeps idling with 10 ms real sleeps until the span passes. The
        // final idle runs tasks that background threads posted during the last sleep.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes make the file non-empty; these tests check paths and counts, never image
            // content.
            out.write(new byte[]{1, 2, 3});
        }
    }
}
