/*
 * Finishes the music activity with a success result, returning the chosen song and the add-music
 * type in a bundle stored under key_bundle in the result intent.
 */
package app.music.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.editor.model.Song;
import com.lorvevex.photovideomaker.ui.music.MusicActivity;

public final class MusicSelectedObserver<T> implements Observer {
    public final MusicActivity activity;

    @Override
    public void onChanged(Object value) {
        Song songCurrent = (Song) value;
        Log.d("MusicActivity", "jdoe initViews: _onTrimSelectedSuccess " + songCurrent);
        if (songCurrent == null) {
            this.activity.finish();
        }

        Activity resultActivity = this.activity;
        Bundle bundle = new Bundle();
        // These are the keys under which the song and the add-music type are stored inside the
        // nested bundle.
        bundle.putParcelable("key_song_current", songCurrent);
        bundle.putInt("key_type_add_music", this.activity.addMusicType);
        // Hand the bundle back to the calling activity
        Intent intent = new Intent();
        intent.putExtra("key_bundle", bundle);
        // -1 is Activity.RESULT_OK.
        resultActivity.setResult(-1, intent);
        resultActivity.finish();
    }

    public MusicSelectedObserver(MusicActivity activity) {
        this.activity = activity;
    }
}
