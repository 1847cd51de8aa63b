/*
 * Queries MediaStore for every image or every video, newest first, and turns each row into a
 * MediaData carrying its path, file name, folder and added time. The finished list goes to the
 * callback on the calling thread, and only videos also read their duration column.
 */
package app.media.source;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.data.MediaData;
import app.media.model.MediaType;

import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads the photos or videos of MediaStore. Each file's folder is its parent directory, which is
 * how the pickers group files into albums.
 */
public final class LocalMediaLoader implements MediaListLoader {

    @Override
    public void loadMedia(MediaType mediaType, Function1<? super ArrayList<MediaData>, Unit> callback) {
        boolean video = mediaType == MediaType.VIDEO;
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Column order matters below: index 0 is the path, 1 the added time and, for videos only,
        // 2 the duration.
        String[] projection = video ? new String[]{"_data", "date_added", "duration"} : new String[]{"_data", "date_added"};
        ArrayList<MediaData> list = new ArrayList<>();
        Cursor cursor = VideoMakerApplication.getContext().getContentResolver().query(uri, projection, null, null, "date_added DESC");
        // A null cursor skips the loop, so the callback still runs, with an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                File file = new File(path);
                File folder = file.getParentFile();
                // A path with no parent directory gets an empty folder path and name instead of
                // failing.
                String folderPath = folder != null ? folder.getAbsolutePath() : "";
                String folderName = folder != null ? folder.getName() : "";
                // date_added is in seconds; the pickers compare it with file times in ms.
                long dateAdded = cursor.getLong(1) * 1000;
                if (video) {
                    // Mask 896: speed 1, start 0 and end at the full duration.
                    list.add(new MediaData(dateAdded, path, file.getName(), mediaType, folderPath, folderName, cursor.getLong(2), 0f, 0L, 0L, 896));
                } else {
                    // Mask 960: a photo lasts the default 2000 ms.
                    list.add(new MediaData(dateAdded, path, file.getName(), mediaType, folderPath, folderName, 0L, 0f, 0L, 0L, 960));
                }
            }
            cursor.close();
        }
        // Runs once per call, after the cursor has been closed.
        callback.invoke(list);
    }
}
