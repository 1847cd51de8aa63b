package app.editor.ui;

import androidx.fragment.app.Fragment;

/**
 * A tool panel of the video editor whose cancel goes through ApplyClickListener (the music tool).
 */
public abstract class EditVideoHost extends Fragment {
    /** Read by LiveDataFlagObserver. */
    public boolean flag;
}
