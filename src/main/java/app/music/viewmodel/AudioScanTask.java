/*
 * Queries the device's media store for audio rows whose duration is not "0". Each row whose file
 * still exists on disk becomes a Song, which is appended to the list given at construction, and
 * call returns that list. Null columns fall back to an empty string, to "0" for duration and to
 * "-1" for the album id.
 */
package app.music.viewmodel;

import android.database.Cursor;
import android.provider.MediaStore;

import app.editor.model.Song;

import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AudioScanTask<V> implements Callable<ArrayList<Song>> {
    /**
     * Owned by the caller and never cleared here, so each call appends after whatever the list
     * already holds.
     */
    public final ArrayList<Song> result;

    public AudioScanTask(ArrayList<Song> result2) {
        this.result = result2;
    }

    @Override // java.util.concurrent.Callable
    public final ArrayList<Song> call() {
        String str;
        String str2;
        String str3;
        String str4;

        Cursor it = VideoMakerApplication.getAppContext().
                getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "duration !=?", new String[]{"0"}, null);


        // ContentResolver.query may return null, and then the list is returned unchanged.
        if (it != null) {
            while (it.moveToNext()) {
                File file = new File(it.getString(it.getColumnIndex("_data")));
                // Rows whose _data path no longer exists on disk are skipped.
                if (file.exists()) {
                    String path2 = it.getString(it.getColumnIndex("_data"));
                    // Duration is taken as stored, in the provider's units. The zeros, falses and
                    // trailing number are passed as fixed values.
                    Song song = new Song(path2 != null ? path2 : "", Long.parseLong((str4 = it.getString(it.getColumnIndex("duration"))) != null ? str4 : "0"), (str3 = it.getString(it.getColumnIndex("_display_name"))) != null ? str3 : "", (str2 = it.getString(it.getColumnIndex("artist"))) != null ? str2 : "", 0L, 0L, false, false, (str = it.getString(it.getColumnIndex("album_id"))) != null ? str : "-1", 0L, null, 1776);

                    this.result.add(song);
                }
            }
            it.close();
        }
        return this.result;
    }
}
