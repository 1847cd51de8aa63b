/*
 * Copies each file in the app's "audio" asset folder into StorageManager.AUDIO_PATH, creating that
 * directory first. The whole copy is skipped once the default background sound file exists, and
 * files already present are not overwritten. Any exception, checked ones included, reaches the
 * caller unchanged through sneakyThrow.
 */
package app.media;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class AudioAssetCopier {

    /**
     * Shared instance; the class holds no state.
     */
    public static final AudioAssetCopier INSTANCE = new AudioAssetCopier();

    public final void copyAudioAssets(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            File audioDir = new File(StorageManager.AUDIO_PATH);
            if (!audioDir.exists()) {
                audioDir.mkdirs();
            }

            File defaultSound = new File(StorageManager.DEFAULT_BG_SOUND_PATH);
            // The default sound file marks that the copy already ran. If it is missing, every
            // absent asset file is copied again, not only that one.
            if (!defaultSound.exists()) {
                String[] fileNames = context.getAssets().list("audio");
                if (fileNames != null) {
                    for (String fileName : fileNames) {
                        File target = new File(StorageManager.AUDIO_PATH + "/" + fileName);
                        if (!target.exists()) {
                            InputStream input = context.getAssets().open("audio/" + fileName);
                            Intrinsics.checkNotNullExpressionValue(input, "context.assets.open(\"audio/$fileName\")");
                            FileOutputStream output = new FileOutputStream(target);

                            // The file is streamed in 1 KB chunks; write uses read's count, so a
                            // short final chunk adds no stale bytes from the previous chunk.
                            byte[] buffer = new byte[1024];
                            int read;
                            while ((read = input.read(buffer)) != -1) {
                                output.write(buffer, 0, read);
                            }

                            input.close();
                            output.close();
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Writing throw here only lets the catch block end the
            // method under Java's flow rules.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged at
        // run time, whether it is checked or not.
        throw (T) thrown;
    }

}
