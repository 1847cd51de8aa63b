/*
 * Feeds new media lists from a LiveData into StudioFragment. Both modes behave the same: the
 * emitted ArrayList goes to setListMedia only while the fragment's resumed flag is set.
 */
package unnamed;

import app.medialist.StudioFragment;

import java.util.ArrayList;

public final class ListUpdateObserver<T> implements androidx.lifecycle.Observer {
    public final int mode;
    public final Object fragment;
    public ListUpdateObserver(int i, Object obj) {
        this.mode = i;
        this.fragment = obj;
    }
    @Override
    public final void onChanged(Object t) {
        if (this.mode != 0) {
            if (this.mode == 1) {
                ArrayList it = (ArrayList) t;
                StudioFragment studioFragment = (StudioFragment) this.fragment;
                // A list emitted while the fragment is not resumed is dropped here. The fragment
                // only sees a later emission that arrives while it is resumed.
                if (studioFragment.resumed) {
                    studioFragment.setListMedia(it);
                }
                return;
            }
            throw null;
        }
        ArrayList it2 = (ArrayList) t;
        StudioFragment studioFragment2 = (StudioFragment) this.fragment;
        if (studioFragment2.resumed) {
            studioFragment2.setListMedia(it2);
        }
    }
}
