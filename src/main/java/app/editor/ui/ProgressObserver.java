package app.editor.ui;

import androidx.lifecycle.Observer;

/**
 * Keeps preview playback of an image clip to its first second.
 */
public final class ProgressObserver<T> implements Observer<Integer> {
    public final ImageTrimFragment fragment;

    // Pauses and returns to the clip start once a second has played past it.
    @Override
    public void onChanged(Integer it) {
        int position = it;
        // Only acts while the fragment is resumed; e.g. start 5000 ms, position 6000 ms gives a
        // 1000 ms gap, so playback pauses and seeks back to 5000.
        if (position - fragment.lastPosition >= 1000 && fragment.resumed) {
            ImageTrimFragment.getEditVideoViewModel(fragment).pausePlayer();
            ImageTrimFragment.getEditVideoViewModel(fragment).seekTo(fragment.lastPosition);
        }
    }

    public ProgressObserver(ImageTrimFragment imageTrimFragment) {
        this.fragment = imageTrimFragment;
    }
}
