/*
 * Handles the permission result on the TorriFen screen by copying audio assets. When access is
 * granted, the app's DCIM folder must have more than 200 MiB free, and then the photo picker opens
 * directly with no interstitial step.
 */
package app.torrifen.snap;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;
import com.lorvevex.photovideomaker.ui.torrifen.TorriFenActivity;

import java.io.File;

import app.media.AudioAssetCopier;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TorriFenStorageChecker<T> implements Consumer<Boolean> {
    public final TorriFenActivity activity;

    public TorriFenStorageChecker(TorriFenActivity torriFenActivity) {
        this.activity = torriFenActivity;
    }

    @Override
    public final void accept(Boolean bool) {
        // Done before the grant is checked, so it also runs when permission is refused.
        AudioAssetCopier.INSTANCE.copyAudioAssets(this.activity);
        Intrinsics.checkNotNullExpressionValue(bool, "granted");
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
                // Whole MiB, rounded down: 100000 blocks of 2048 bytes give 204800000 / 1048576 =
                // 195, which fails the check below.
                j = (statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong()) / 1048576;
            } catch (Exception unused) {
                // The fallback 120 does not pass the check below, so a failed measurement shows
                // the low-space toast.
                j = 120;
            }
            if (j <= 200) {
                TorriFenActivity torriFenActivity = this.activity;
                String string2 = torriFenActivity.getString(R.string.free_space_too_low);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.free_space_too_low)");
                torriFenActivity.showToast(string2);
                return;
            }
            this.activity.openPhotoPicker();
        }
    }
}
