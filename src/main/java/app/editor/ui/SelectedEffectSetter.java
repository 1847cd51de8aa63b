/*
 * Callback that takes a chosen CropRatio and posts it to the ImageRatioFragment's view model. A
 * null ratio throws before anything is posted, and postValue lets it be called from any thread.
 */
package app.editor.ui;

import app.editor.model.CropRatio;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedEffectSetter extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<CropRatio, kotlin.Unit> {
	public final ImageRatioFragment owner;

	public SelectedEffectSetter(ImageRatioFragment frag) {
		super(1);
		this.owner = frag;
	}

	@Override
	public kotlin.Unit invoke(CropRatio val) {
		CropRatio ratio = (CropRatio) val;
		Intrinsics.checkNotNullParameter(ratio, "it");
		owner.getEditImageViewModel().ratioLiveData.postValue(ratio);
		return kotlin.Unit.INSTANCE;
	}
}
