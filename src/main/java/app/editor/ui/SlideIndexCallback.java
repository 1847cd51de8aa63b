/*
 * Takes an index, translates it with the SlideShowViewModel's SlideDataContainer, and seeks
 * playback to the result, using the view model of the owning ChangeTransitionFragment.
 */
package app.editor.ui;

import app.slideshow.SlideShowViewModel;
import app.slideshow.render.frame.SlideDataContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SlideIndexCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final ChangeTransitionFragment owner;

    @Override
    public Unit invoke(Integer num) {
        // Unboxes the argument, so a null Integer throws NullPointerException.
        int intValue = num.intValue();
        SlideShowViewModel slideShowViewModel = ChangeTransitionFragment.getSlideShowViewModel(this.owner);
        SlideDataContainer slideDataContainer = slideShowViewModel.slideDataContainer;
        // slideDataContainer must be set before the first call; otherwise an
        // uninitialized-property exception naming mImageSlideDataContainer is thrown.
        if (slideDataContainer != null) {
            // seekTo receives the value from getItemIndex, not the incoming index itself.
            slideShowViewModel.seekTo(slideDataContainer.getItemIndex(intValue));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mImageSlideDataContainer");
        throw null;
    }

    public SlideIndexCallback(ChangeTransitionFragment changeTransitionFragment) {
        super(1);
        this.owner = changeTransitionFragment;
    }
}
