/*
 * When invoked, posts the slide-show view model's current splitBuffer as the new value of its
 * splitListData live data, reaching the model through the holder's owner.
 */
package app.editor.ui;

import app.slideshow.SlideShowViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PostSplitBufferAction extends Lambda<Unit> implements Function0<Unit> {
	public final OwnerHolder owner;

	@Override
	public Unit invoke() {
		SlideShowViewModel viewModel = this.owner.owner.getSlideShowViewModel();
		viewModel.splitListData.postValue(viewModel.splitBuffer);
		return Unit.INSTANCE;
	}

	public PostSplitBufferAction(OwnerHolder ownerHolder1) {
		super(0);
		this.owner = ownerHolder1;
	}
}
