package app.editor.ui;

import app.slideshow.SlideShowViewModel;
import app.slideshow.render.frame.SlideDataContainer;
import x1.Unit;
import x1.q.b.Function1;
import x1.q.c.Intrinsics;
import x1.q.c.Lambda;

public final class SlideIndexCallback extends Lambda implements Function1<Integer, Unit> {
    public final ChangeTransitionFragment owner;

    @Override
    public Unit invoke(Integer num) {
        int intValue = num.intValue();
        SlideShowViewModel slideShowViewModel = ChangeTransitionFragment.getSlideShowViewModel(this.owner);
        SlideDataContainer slideDataContainer = slideShowViewModel.slideDataContainer;
        if (slideDataContainer != null) {
            // The tapped slide index is mapped to its item position before seeking; a missing data
            // container throws.
            slideShowViewModel.seekTo(slideDataContainer.getItemIndex(intValue));
            return Unit.INSTANCE;
        }
        Intrinsics.k("mImageSlideDataContainer");
        throw null;
    }

    public SlideIndexCallback(ChangeTransitionFragment changeTransitionFragment) {
        super(1);
        this.owner = changeTransitionFragment;
    }
}
