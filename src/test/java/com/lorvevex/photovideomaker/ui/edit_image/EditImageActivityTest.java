/*
 * Drives the photo editor under Robolectric: each test opens it on a two-colour photo, works its
 * tools with clicks and touch events, and checks the result by pixel colour. openEditorOnAPhoto
 * prepares the device and the file, flipHorizontally applies the flip tool, and waitFor idles the
 * main looper while background work finishes, failing the test if the condition never holds. Red
 * on the left and blue on the right make a flip visible as the colour near the left edge.
 */
package com.lorvevex.photovideomaker.ui.edit_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.collage.CropperView;
import com.lorvevex.photovideomaker.ui.share.ShareImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.media.StorageManager;
import app.ui.sticker.StickerView;

/**
 * Native graphics make bitmaps hold real pixels, so getPixel and the saved PNG show the colours
 * that were drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {

    @Test
    public void flipsThePhotoSavesThePngAndOpensTheShareScreen() throws Exception {
        EditImageActivity activity = openEditorOnAPhoto();
        CropperView editor = activity.findViewById(R.id.imgEditor);

        flipHorizontally(activity);
        activity.findViewById(R.id.btnApply).performClick();
        // The flip panel's views leave the layout once the change is applied.
        waitFor(() -> activity.findViewById(R.id.groupHorizontal) == null);

        // Save: a PNG of the picture area lands in the output folder and the share screen opens.
        activity.findViewById(R.id.btnSave).performClick();
        // Saving finishes in the background; peek leaves the intent in place for
        // getNextStartedActivity to take.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("ImageName");
        assertNotNull(path);
        File png = new File(path);
        assertTrue(png.exists());
        assertEquals(StorageManager.OUTPUT_VIDEO_PATH, png.getParent());
        assertTrue(png.getName().endsWith(".png"));
        View area = activity.findViewById(R.id.constraint_image);
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(area.getWidth(), saved.getWidth());
        assertEquals(area.getHeight(), saved.getHeight());
        // The flipped picture is what was saved: its left edge is now blue.
        float[] leftEdge = {2, 30};
        // (2, 30) sits near the left edge, halfway down the 80×60 photo, where it was red. The
        // image matrix maps it from bitmap coordinates to the matching spot in the area-sized
        // saved image.
        editor.imageView.getImageMatrix().mapPoints(leftEdge);
        assertTrue(isBlue(saved.getPixel((int) leftEdge[0], (int) leftEdge[1])));
    }

    @Test
    public void cancellingTheFlipToolAfterConfirmingPutsThePhotoBack() throws Exception {
        EditImageActivity activity = openEditorOnAPhoto();
        CropperView editor = activity.findViewById(R.id.imgEditor);

        flipHorizontally(activity);
        activity.findViewById(R.id.btnCancel).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Confirming discards the flip, so the wait is for the panel to close and the left edge to
        // turn red again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();

        waitFor(() -> activity.findViewById(R.id.groupHorizontal) == null && isRed(editor.imageView.bitmap.getPixel(5, 30)));
        assertFalse(activity.editImageViewModel.isFlipped);
    }

    @Test
    public void aStrokeOfTheDrawToolBecomesAStickerWhereItWasDrawn() throws Exception {
        EditImageActivity activity = openEditorOnAPhoto();
        RecyclerView tools = activity.findViewById(R.id.toolsRecyclerView);
        // Position 9 is the tool that shows drawView; scrolling first makes sure its holder exists
        // before the click.
        tools.scrollToPosition(9);
        waitFor(() -> tools.findViewHolderForAdapterPosition(9) != null);
        tools.findViewHolderForAdapterPosition(9).itemView.performClick();
        waitFor(() -> activity.findViewById(R.id.drawView) != null);

        View freeView = activity.findViewById(R.id.freeView);
        long now = SystemClock.uptimeMillis();
        // One stroke from (40, 50) to (120, 90); all three events share the down time, with event
        // times 50 ms apart.
        freeView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 50, 0));
        freeView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 120, 90, 0));
        freeView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 120, 90, 0));
        activity.findViewById(R.id.btnApply).performClick();

        ViewGroup stickers = activity.findViewById(R.id.stickerContainer);
        waitFor(() -> stickers.getChildCount() == 1);
        float[] matrix = ((StickerView) stickers.getChildAt(0)).getStickerMatrix();
        // translated to the stroke's top left, less the brush's half width
        assertTrue(matrix[2] > 20 && matrix[2] < 40 && matrix[5] > 30 && matrix[5] < 50);
    }

    // A photo on external storage, red on the left and blue on the right, opened the way the photo
    // picker opens it.
    private static EditImageActivity openEditorOnAPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The editor's GPUImage needs a device with OpenGL ES 2.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in its high 16 bits, so 0x20000 is version 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);

        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/photo.jpg");
        photo.getParentFile().mkdirs();
        Bitmap source = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // Left half (x 0–40) red, right half (40–80) blue. JPEG at quality 95 shifts these colours
        // slightly, which is why isRed and isBlue use thresholds.
        canvas.drawRect(0, 0, 40, 60, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(40, 0, 80, 60, paint);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }

        Intent intent = new Intent(app, EditImageActivity.class).putExtra("key_path_image", photo.getPath());
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        CropperView editor = activity.findViewById(R.id.imgEditor);
        // Both the activity's edit bitmap and the editor's bitmap load asynchronously, and both
        // must be present before a tool can act.
        waitFor(() -> activity.getEditBitmap() != null && editor.imageView.bitmap != null);
        return activity;
    }

    // The flip tool from the tool bar, then its horizontal flip.
    private static void flipHorizontally(EditImageActivity activity) throws Exception {
        CropperView editor = activity.findViewById(R.id.imgEditor);
        RecyclerView tools = activity.findViewById(R.id.toolsRecyclerView);
        // Position 8 is the flip tool; a horizontal flip swaps the halves, so pixel (5, 30) turns
        // blue once the flipped bitmap is shown.
        tools.scrollToPosition(8);
        waitFor(() -> tools.findViewHolderForAdapterPosition(8) != null);
        tools.findViewHolderForAdapterPosition(8).itemView.performClick();
        waitFor(() -> activity.findViewById(R.id.groupHorizontal) != null);
        activity.findViewById(R.id.groupHorizontal).performClick();
        waitFor(() -> isBlue(editor.imageView.bitmap.getPixel(5, 30)));
    }

    private static boolean isBlue(int color) {
        // Loose bounds accept the tints that JPEG and scaling leave behind; a colour can be
        // neither red nor blue.
        return Color.blue(color) > 150 && Color.red(color) < 100;
    }

    private static boolean isRed(int color) {
        return Color.red(color) > 150 && Color.blue(color) < 100;
    }

    // Runs the main looper and gives the IO coroutines time until the condition holds.
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of idling and a 20 ms sleep (about 4 s), stopping early once the
        // condition holds; a final idle runs anything posted during the last sleep before the
        // assert.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
