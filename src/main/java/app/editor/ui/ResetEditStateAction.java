/*
 * No-argument callback that restores the slideshow's stickers, then posts false to loadingData and
 * true to playingData. postValue delivers on the main thread later, so observers see both changes
 * only after restoreStickers has finished.
 */
package app.editor.ui;

import app.slideshow.SlideShowViewModel;

public final class ResetEditStateAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
	public final StickerResetCallback owner;

	public ResetEditStateAction(StickerResetCallback e) {
		super(0);
		this.owner = e;
	}

	@Override
	public kotlin.Unit invoke() {
		owner.outer.getSlideShowViewModel().restoreStickers();
		SlideShowViewModel cpy1 = owner.outer.getSlideShowViewModel();
		Boolean val = Boolean.FALSE;
		cpy1.loadingData.postValue(val);
		cpy1 = owner.outer.getSlideShowViewModel();
		cpy1.playingData.postValue(Boolean.TRUE);
		return kotlin.Unit.INSTANCE;
	}
}
