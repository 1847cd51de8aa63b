/*
 * Runs when the permission result arrives: it copies the audio assets and, if access is granted,
 * checks free space under the app's DCIM folder. With enough space it opens the photo picker for
 * the sample behind an interstitial.
 */
package app.torrifen.snap;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;
import com.lorvevex.photovideomaker.ui.torrifen.GridSampleActivity;

import java.io.File;

import app.data.ItemSample;
import app.media.AudioAssetCopier;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class GridSampleStorageChecker<T> implements Consumer<Boolean> {
    public final GridSampleActivity activity;
    public final ItemSample data;

    public GridSampleStorageChecker(GridSampleActivity gridSampleActivity, ItemSample itemSample) {
        this.activity = gridSampleActivity;
        this.data = itemSample;
    }

    @Override
    public final void accept(Boolean bool) {
        // Runs before the grant check, so the copy is attempted even when permission was refused.
        AudioAssetCopier.INSTANCE.copyAudioAssets(this.activity);
        Intrinsics.checkNotNullExpressionValue(bool, "granted");
        // A refused permission ends here with no message.
        if (bool.booleanValue()) {
            long j;
            try {
                File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                Context appContext = VideoMakerApplication.getAppContext();
                String string = appContext.getString(R.string.app_name);
                File file = new File(externalStoragePublicDirectory, string);
                if (!file.exists()) {
                    file.mkdirs();
                }
                StatFs statFs = new StatFs(file.getAbsolutePath());
                // Free space in whole MiB, rounded down, e.g. 60000 free blocks of 4096 bytes give
                // 245760000 / 1048576 = 234.
                j = (statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong()) / 1048576;
            } catch (Exception unused) {
                // Any failure in the block falls back to 120, which is at or below the limit, so a
                // failed measurement is reported as low space.
                j = 120;
            }
            // More than 200 MiB is needed to go on; exactly 200 is rejected with the toast.
            if (j <= 200) {
                GridSampleActivity gridSampleActivity = this.activity;
                String string2 = gridSampleActivity.getString(R.string.free_space_too_low);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.free_space_too_low)");
                gridSampleActivity.showToast(string2);
                return;
            }
            GridSampleActivity gridSampleActivity2 = this.activity;
            gridSampleActivity2.showInterstitialThen(new GridSampleOpenPickerAction(gridSampleActivity2, this.data));
        }
    }
}
