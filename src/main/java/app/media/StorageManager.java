/*
 * Defines the app's file layout under the external storage root and builds paths within it. A
 * static initializer computes every directory and path once, when the class is first used, and the
 * instance methods use those values. The methods clear the temporary folders, list a folder's
 * files, create timestamped output paths for videos, and save sticker bitmaps as PNG files. Most
 * methods create their target directory before returning a path inside it, so callers can write to
 * the result directly.
 */
package app.media;

import android.graphics.Bitmap;
import android.os.Environment;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class StorageManager {

    /**
     * Single shared instance created in the static block; callers reach the methods through it.
     */
    public static final StorageManager instance;
    public static File EXTERNAL_DIR = null;
    public static File VIDEO_MAKER_DIR = null;
    public static File TEMP_DIR = null;
    public static File trimDir = null;
    public static File CONCAT_DIR = null;
    public static final String EXTERNAL_STORAGE_PATH;
    public static final String TEMP_VIDEO_PATH;
    public static final String MUSIC_SAMPLE_PATH;
    public static final String MUSIC_ONLINE_PATH;
    public static final String AUDIO_PATH;
    public static final String DEFAULT_BG_SOUND_PATH;
    public static final String MUSIC_TEMP_DATA_PATH;
    public static final String STICKER_TEMP_PATH;
    public static final String OUTPUT_VIDEO_PATH;
    public static final String TEMP_IMAGE_PATH;

    static {
        StorageManager storageManager = new StorageManager();
        instance = storageManager;
        EXTERNAL_DIR = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Temporary folders sit under VideoMaker6/.temp in external storage; final videos go to
        // DCIM instead.
        VIDEO_MAKER_DIR = new File(EXTERNAL_DIR, "VideoMaker6");
        TEMP_DIR = new File(VIDEO_MAKER_DIR, ".temp");
        new File(TEMP_DIR, "record");
        trimDir = new File(TEMP_DIR, "trim");
        new File(TEMP_DIR, "trimVideo");
        CONCAT_DIR = new File(TEMP_DIR, "concat");
        EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
        String tempTextPath = TEMP_DIR + "/tempText";
        TEMP_VIDEO_PATH = TEMP_DIR + "/tempvideo";
        String recordAudioPath = TEMP_DIR + "/tempRecordAudio";
        MUSIC_SAMPLE_PATH = TEMP_DIR + "/musicSample";
        MUSIC_ONLINE_PATH = TEMP_DIR + "/musicOnline";
        AUDIO_PATH = TEMP_DIR + "/audio";
        // The default background sound lives inside AUDIO_PATH, which deleteTempFolders does not
        // clear, so it survives cleanup.
        DEFAULT_BG_SOUND_PATH = AUDIO_PATH + "/default_bg_sound.mp3";
        MUSIC_TEMP_DATA_PATH = TEMP_DIR + "/musicTempData";
        STICKER_TEMP_PATH = TEMP_DIR + "/stickerTemp";
        String externalDirPath = String.valueOf(EXTERNAL_DIR);
        // Finished videos go to a folder under DCIM named after the app_name string resource.
        OUTPUT_VIDEO_PATH = new StringBuilder().append(externalDirPath).append("/DCIM/").append(VideoMakerApplication.getAppContext().getString(R.string.app_name)).toString();
        TEMP_IMAGE_PATH = TEMP_DIR + "/tempImage";
    }

    /**
     * Clears five temporary folders; AUDIO_PATH and MUSIC_ONLINE_PATH are left untouched.
     */
    public final void deleteTempFolders() {
        clearDirectory(new File(MUSIC_SAMPLE_PATH));
        clearDirectory(new File(MUSIC_TEMP_DATA_PATH));
        clearDirectory(new File(TEMP_VIDEO_PATH));
        clearDirectory(new File(STICKER_TEMP_PATH));
        clearDirectory(new File(TEMP_IMAGE_PATH));
    }

    /**
     * Deletes only the direct children of dir. File.delete fails on non-empty subdirectories, and
     * a failure returns false rather than throwing, so leftovers go unreported. A missing
     * directory or a thrown exception leaves nothing changed.
     */
    public final void clearDirectory(File dir) {
        try {
            if (dir.exists() && dir.isDirectory() && dir.listFiles() != null) {
                for (File file : dir.listFiles()) {
                    file.delete();
                }

            }
        } catch (Exception exception) {
        }
    }

    /**
     * Creates the folder when missing, then returns its direct children in whatever order
     * listFiles gives.
     */
    public final ArrayList<File> listFilesIn(String folderPath) {

        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        ArrayList<File> files = new ArrayList<>();
        File[] folderFiles = folder.listFiles();
        // listFiles returns null when the path is not a readable directory; an empty array makes
        // that an empty list.
        if (folderFiles == null) {
            folderFiles = new File[0];
        }
        files.addAll(Arrays.asList(folderFiles));
        return files;
    }

    public final String createConcatOutputPath() {

        if (!VIDEO_MAKER_DIR.exists()) {
            VIDEO_MAKER_DIR.mkdirs();
        }
        if (!TEMP_DIR.exists()) {
            TEMP_DIR.mkdirs();
        }
        if (!CONCAT_DIR.exists()) {
            CONCAT_DIR.mkdirs();
        }
        // The name carries a timestamp to the second, such as concat_yyyy_MM_dd_HH_mm_ss.mp4, so
        // two calls within the same second return the same path.
        File file = new File(CONCAT_DIR, new StringBuilder().append("concat_").append(new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH) .format(new Date())).append(".mp4").toString());

        String absolutePath = file.getAbsolutePath();
        return absolutePath;
    }

    /**
     * The name joins the current milliseconds with i, as in video-<millis>-3.mp4, so callers in
     * the same millisecond stay distinct only if they pass different values of i.
     */
    public final String createVideoOutputPath(int i) {

        new File(OUTPUT_VIDEO_PATH).mkdirs();
        StringBuilder sb = new StringBuilder();
        sb.append(OUTPUT_VIDEO_PATH);
        sb.append("/video-");
        sb.append(System.currentTimeMillis());
        sb.append("-");
        sb.append(i);
        sb.append(".mp4");
        return sb.toString();
    }

    public final String createTempVideoPath() {

        // Ensures the temp video folder exists; the name holds only the current milliseconds.
        new File(TEMP_VIDEO_PATH).mkdirs();
        StringBuilder sb = new StringBuilder();
        sb.append(TEMP_VIDEO_PATH);
        sb.append("/video-temp-");
        sb.append(System.currentTimeMillis());
        sb.append(".mp4");
        return sb.toString();
    }

    /**
     * Writes the bitmap as PNG to a file with no extension, named sticker_ followed by the current
     * milliseconds. PNG is lossless, so the quality value of 100 has no effect.
     */
    public final String saveStickerBitmap(Bitmap bitmap) {
        new File(STICKER_TEMP_PATH).mkdirs();

        File file = new File(new StringBuilder().append(STICKER_TEMP_PATH).append("/sticker_").append(System.currentTimeMillis()).toString());

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

        } catch (Exception exception) {
            exception.printStackTrace();

        } finally {
            // The stream is closed in finally so the file handle is released even when compress
            // throws.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        }

        // The path is returned even when writing failed, so the file may be empty or missing.
        return file.getAbsolutePath();
    }

}
