/*
 * No-argument callback that replaces the slideshow's effect list with pendingEffects, publishes it
 * through effectListData and seeks playback back to position 0.
 */
package app.editor.ui;

import java.util.ArrayList;

import app.slideshow.SlideShowViewModel;

public final class ResetFilterAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
	public final EffectResetCallback owner;

	public ResetFilterAction(EffectResetCallback oc) {
		super(0);
		this.owner = oc;
	}

	@Override
	public kotlin.Unit invoke() {
		SlideShowViewModel model = owner.outer.getSlideShowViewModel();
		// Assigns the same list object rather than a copy, so later changes through either field
		// show in both.
		ArrayList list = model.effectList = model.pendingEffects;
		model.effectListData.postValue(list);
		model.seekTo(0);

		return kotlin.Unit.INSTANCE;
	}
}
