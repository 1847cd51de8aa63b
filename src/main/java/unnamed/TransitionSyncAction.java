/*
 * Rewrites entries of transitionList in the slide show view model of ImageSlideShowActivity,
 * reached through TransitionCallback. Mode 0 copies the current transition onto other items whose
 * name differs and posts nothing. Mode 1 replaces every item not named "None" and then posts the
 * current item to currentTransitionData.
 */
package unnamed;

import app.slideshow.SlideShowViewModel;

import app.editor.model.TransitionItem;

import app.transition.model.Transition;

import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

public final class TransitionSyncAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int mode;
    public final Object owner;
    public TransitionSyncAction(int i, Object obj) {
        super(0);
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final kotlin.Unit invoke() {
    	if (this.mode != 0) {
    	    if (this.mode != 1) {
    	        throw null;
    	    }
    	    SlideShowViewModel viewModel = ImageSlideShowActivity.getViewModel(((TransitionCallback) this.owner).this$0);
    	    int size = viewModel.transitionList.size();
    	    for (int i2 = 0; i2 < size; i2++) {
    	        // Items already named "None" are kept as they are. Every other entry gets a fresh
    	        // TransitionItem and Transition.
    	        if (!kotlin.jvm.internal.Intrinsics.areEqual(viewModel.transitionList.get(i2).transition.transitionName, "None")) {
    	            viewModel.transitionList.set(i2, new TransitionItem(new Transition(0, null, 3), false, 2));
    	        }
    	    }

    	    // The current item is read after the loop, so the posted value is the replacement
    	    // whenever that position was changed.
    	    Object item = viewModel.transitionList.get(viewModel.currentTransitionIndex);
    	    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "transitionList[currentPosition]");
    	    TransitionItem transitionItem = (TransitionItem) item;
    	    viewModel.currentTransitionData.postValue(transitionItem);
    	    return kotlin.Unit.INSTANCE;
    	}
    	SlideShowViewModel viewModel2 = ImageSlideShowActivity.getViewModel(((TransitionCallback) this.owner).this$0);
    	Transition transition = viewModel2.transitionList.get(viewModel2.currentTransitionIndex).transition;
    	// Every item except the last one takes the current transition.
    	int size2 = viewModel2.transitionList.size() - 1;
    	// For example, take four items with index 1 current and named Fade. Indices 0 and 2 are
    	// replaced unless already Fade, index 3 is left alone, and every replacement shares one
    	// Transition object.
    	for (int i4 = 0; i4 < size2; i4++) {
    	    if (!kotlin.jvm.internal.Intrinsics.areEqual(viewModel2.transitionList.get(i4).transition.transitionName, transition.transitionName)) {
    	        viewModel2.transitionList.set(i4, new TransitionItem(transition, false, 2));
    	    }
    	}

    	return kotlin.Unit.INSTANCE;
    }
}
