/*
 * Any change on opacityVisibleLiveData, whatever its value, returns OpacityFragment to chooser
 * mode through updateLayoutVisibility, but only while the fragment is resumed.
 */
package app.editor.ui;

import androidx.lifecycle.Observer;

public final class OpacityVisibilityObserver<T> implements Observer {
    public final OpacityFragment fragment;

    public OpacityVisibilityObserver(OpacityFragment opacityFragment) {
        this.fragment = opacityFragment;
    }

    @Override
    public void onChanged(Object o) {
        if (this.fragment.isResumed) {
            this.fragment.updateLayoutVisibility();
        }
    }
}
