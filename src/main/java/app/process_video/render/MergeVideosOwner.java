/*
 * Holds only a final reference to the processing screen, set once by the constructor.
 */
package app.process_video.render;

import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

/**
 * The screen whose rendered clips MergeVideosTask joins.
 */
public final class MergeVideosOwner {
    public final ProcessVideoActivity activity;

    public MergeVideosOwner(ProcessVideoActivity activity) {
        this.activity = activity;
    }
}
