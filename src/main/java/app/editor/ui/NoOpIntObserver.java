/*
 * Stateless observer whose onChanged discards every value; the single INSTANCE can be shared by
 * every subscriber.
 */
package app.editor.ui;

import androidx.lifecycle.Observer;

public final class NoOpIntObserver<T> implements Observer {
    public static final NoOpIntObserver INSTANCE = new NoOpIntObserver<>();

    @Override
    public void onChanged(Object o) {
    }
}
