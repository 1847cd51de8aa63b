/*
 * Drives the music picker end to end and checks the trimmed song it returns. Each test first puts
 * a 10 s sine tone where one tab will find it: in a folder served by a local catalogue server for
 * the Online tab, or under external storage for the Local tab. The shared trim helper then opens
 * the picker, waits for the single row, expands it and drags the range handles. It taps Apply and
 * reads the result intent. The tests then probe the returned file's length in milliseconds,
 * allowing 300 ms either way.
 */
package com.lorvevex.photovideomaker.ui.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.model.Song;
import app.media.StorageManager;
import app.network.BaseUrl;
import app.network.LocalCatalogueServer;

import com.lorvevex.photovideomaker.DeviceMedia;
import com.lorvevex.photovideomaker.ProbedMediaMetadataRetriever;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.ControlMusicView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The music picker as the editors open it: the Online tab lists the server's catalogue, the Local
 * tab the device's songs; the user picks a song, moves its range and taps Apply, and the screen
 * returns the trimmed copy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProbedMediaMetadataRetriever.class)
public class MusicActivityTest {
    /**
     * A fresh folder per test that JUnit deletes afterwards; the online test serves its catalogue
     * from it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Tab 1 is the Online tab: trim reads onlineFragment's list for any tab other than 0.
     */
    @Test
    public void applyReturnsTheTrimmedOnlineSong() throws Exception {
        // 10 s, since the range keeps start and end at least 3 s apart.
        File mp3 = new File(folder.newFolder("music"), "Sine.mp3");
        DeviceMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=d=10", "-y", mp3.getPath());
        // The server is rooted at the temporary folder, whose music subfolder holds the generated
        // tone.
        LocalCatalogueServer server = new LocalCatalogueServer(folder.getRoot());
        try {
            // Points the app's base URL at the local server. commit writes synchronously, so the
            // value is stored before the picker is built inside trim.
            RuntimeEnvironment.getApplication().getSharedPreferences(BaseUrl.PREFS, Context.MODE_PRIVATE).edit()
                    .putString(BaseUrl.KEY, server.baseUrl()).commit();
            // The start moved to 4 s: 6 s are left.
            assertEquals(6000, Long.parseLong(DeviceMedia.probe(trim(1, 0.4f, 1f))[0]), 300);
        } finally {
            // Stopped in finally so the server is shut down even when the trim or an assertion
            // fails.
            server.stop();
        }
    }

    @Test
    public void applyReturnsTheLocalSongTrimmedAtBothEnds() throws Exception {
        // The Local tab lists device media, so the tone goes under external storage instead of the
        // temporary folder.
        File mp3 = new File(Environment.getExternalStorageDirectory(), "Music/Sine.mp3");
        mp3.getParentFile().mkdirs();
        DeviceMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=d=10", "-y", mp3.getPath());
        // Registers the files under external storage with the device's media, so the Local tab has
        // a song to list.
        DeviceMedia.register(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory());
        // From 2 s to 8 s.
        assertEquals(6000, Long.parseLong(DeviceMedia.probe(trim(0, 0.2f, 0.8f))[0]), 300);
    }

    /**
     * Opens the picker on the tab, picks its first song, drags the range's start and end handles to
     * the fractions of its length, taps Apply and returns the trimmed file that comes back.
     */
    private static File trim(int tab, float start, float end) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so the picker can read storage as soon as it
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The extra's value is handed back unchanged in the result bundle, which the assertion on
        // key_type_add_music checks.
        Intent intent = new Intent(app, MusicActivity.class).putExtra("key_type_add_music", 1);
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // Tab 0 maps to localFragment and every other tab to onlineFragment.
        RecyclerView list = (tab == 0 ? activity.localFragment : activity.onlineFragment).getView().findViewById(R.id.recyclerView);
        // Songs load asynchronously, so this waits until the list holds exactly one item and its
        // row is laid out. Without the laid-out row, findViewHolderForAdapterPosition would return
        // null.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);

        // Tapping the info area expands the row; the wait below treats a visible Apply button as
        // the sign of that.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.constraint_info).performClick();
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvApply).getVisibility() == View.VISIBLE);

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        ControlMusicView range = row.findViewById(R.id.control_music_view);
        // A handle's centre can only travel from thumb/2 to width - thumb/2. A fraction f
        // therefore maps to x = thumb/2 + f * (width - thumb). For example, width 1000 and thumb
        // 40 put f = 0.4 at 20 + 0.4 * 960 = 404.
        float thumb = activity.getResources().getDimension(R.dimen.control_music_width_thumb);
        // Each pair is from-fraction and to-fraction: the start handle rests at 0 and the end
        // handle at 1.
        float[][] drags = {{0, start}, {1, end}};
        for (float[] drag : drags) {
            // A handle already at its target is not touched. With end = 1f, as in the online test,
            // only the start handle is dragged.
            if (drag[0] == drag[1]) continue;
            touch(range, MotionEvent.ACTION_DOWN, thumb / 2 + drag[0] * (range.getWidth() - thumb));
            touch(range, MotionEvent.ACTION_MOVE, thumb / 2 + drag[1] * (range.getWidth() - thumb));
            touch(range, MotionEvent.ACTION_UP, thumb / 2 + drag[1] * (range.getWidth() - thumb));
        }
        row.findViewById(R.id.tvApply).performClick();
        // Apply produces the trimmed copy before finishing, so the test waits for the activity to
        // finish rather than checking at once.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle bundle = shadowOf(activity).getResultIntent().getBundleExtra("key_bundle");
        assertEquals(1, bundle.getInt("key_type_add_music"));
        Song song = bundle.getParcelable("key_song_current");
        assertNotNull(song);
        File trimmed = new File(song.path);
        // The trimmed copy must land in StorageManager.trimDir rather than being the source file
        // itself.
        assertEquals(StorageManager.trimDir, trimmed.getParentFile());
        assertTrue(trimmed.isFile());
        return trimmed;
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The event and down times are equal and y is the vertical middle, so only x decides which
        // handle the touch hits.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Runs the main looper (and the clock) until the condition holds, for at most 30 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time because idleFor below moves only the looper's own
        // clock.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor runs main-looper tasks due within the next 50 ms of looper time. The real
            // sleep lets background work, such as the download or the trim, progress between
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
