/*
 * Observer that accepts any value and does nothing with it, usable where a callback is required.
 */
package app.music.callbacks;

import androidx.lifecycle.Observer;

public final class EmptySongObserver<T> implements Observer {
    public static final EmptySongObserver INSTANCE = new EmptySongObserver<>();

    @Override
    public void onChanged(Object value) {
        // The song is ignored.
    }
}
