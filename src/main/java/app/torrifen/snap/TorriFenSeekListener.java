/*
 * Forwards each seek value straight to the activity's playAt, with no range check or conversion.
 */
package app.torrifen.snap;

import com.lorvevex.photovideomaker.ui.torrifen.TorriFenActivity;

import app.snap.listener.SeekValueListener;

public final class TorriFenSeekListener implements SeekValueListener {
    public final TorriFenActivity activity;

    public TorriFenSeekListener(TorriFenActivity torriFenActivity) {
        this.activity = torriFenActivity;
    }

    @Override
    public void onValueChanged(int i) {
        this.activity.playAt(i);
    }
}
