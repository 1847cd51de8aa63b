/*
 * Only stores the ImageSlideShowActivity in the public final field this$0, where the transition
 * actions can reach it.
 */
package unnamed;

import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

/**
 * Holds the slideshow screen for the apply-all and delete-all transition actions.
 */
public final class TransitionCallback {
    public final ImageSlideShowActivity this$0;

    public TransitionCallback(ImageSlideShowActivity activity) {
        this.this$0 = activity;
    }
}
