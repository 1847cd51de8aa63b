/*
 * Action on the EditVideoViewModel reached through a SlideShowBinder's activity, rewriting the
 * transitionList. Kind 0 copies the transition at currentMediaPosition to the earlier slots, and
 * kind 1 resets every transition not named "None" and then posts the current item. Any other kind
 * throws.
 */
package unnamed;

import java.util.ArrayList;

import app.slideshow.EditVideoViewModel;
import app.editor.model.MediaClip;
import app.editor.model.TransitionItem;
import app.media.model.MediaType;
import app.transition.model.Transition;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TransitionSelectionAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
	public TransitionSelectionAction(int kind, Object o1) {
		super(0);
		this.kind = kind;
		this.owner = o1;
	}
	
	@Override
	public kotlin.Unit invoke() {
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		switch (kind) {
			case 0: {
				// Copies the current transition to every other non-video slot except the last one.
				EditVideoViewModel viewModel = EditVideoActivity.getViewModel(((SlideShowBinder) owner).activity);
				// Read once before the loop, so replacing slots never changes the transition being
				// copied.
				Transition current = viewModel.transitionList.get(viewModel.currentMediaPosition).transition;
				// The last slot is never visited; with four transitions, i runs from 0 to 2 and
				// slot 3 keeps its value.
				int size = viewModel.transitionList.size() - 1;
				for (int i = 0; i < size; i++) {
					ArrayList<MediaClip> mediaDataModelList = viewModel.mediaDataModelList;
					// Checked on every pass, so an unset list throws Kotlin's
					// uninitialized-property exception before any slot changes.
					if (mediaDataModelList == null) {
						Intrinsics.throwUninitializedPropertyAccessException("mediaDataModelList");
						throw null;
					}
					// Slots whose media is a video keep their transition, and slots whose
					// transition already has the same name are skipped.
					if (mediaDataModelList.get(i).source != MediaType.VIDEO
							&& !Intrinsics.areEqual(viewModel.transitionList.get(i).transition.transitionName, current.transitionName)) {
						viewModel.transitionList.set(i, new TransitionItem(current, false, 2));
					}
				}
				return unit;
			}

			case 1: {
				// Resets every transition that is not "None" and republishes the current one.
				EditVideoViewModel viewModel = EditVideoActivity.getViewModel(((SlideShowBinder) owner).activity);
				int size = viewModel.transitionList.size();
				for (int i = 0; i < size; i++) {
					if (!Intrinsics.areEqual(viewModel.transitionList.get(i).transition.transitionName, "None")) {
						viewModel.transitionList.set(i, new TransitionItem(new Transition(0, null, 3), false, 2));
					}
				}

				// Read after the reset loop, so the posted item is the new one for
				// currentMediaPosition; postValue hands it to observers on the main thread.
				Object transitionItem = viewModel.transitionList.get(viewModel.currentMediaPosition);
				Intrinsics.checkNotNullExpressionValue(transitionItem, "transitionList[currentMediaPosition]");
				viewModel.currentTransitionLiveData.postValue((TransitionItem) transitionItem);
				return unit;
			}
			default:
				throw null;
		}
	}
	
	
	
	public final Object owner;
	public final int kind;
}
