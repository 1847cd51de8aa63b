/*
 * Listens to a sticker's time-range bar. Both start and end of a drag refresh the time labels. On
 * release, it moves the sticker to the new range, seeks playback to the start and reads the media
 * list.
 */
package app.editor.ui;

import app.editor.model.StickerInfo;

import com.lorvevex.photovideomaker.ui.customview.StickerViewSeekBar;

public final class StickerSeekListener2 implements StickerViewSeekBar.OnRangeChangeListener {
	public final StickerFragment owner;
	public final StickerInfo sticker;

	public StickerSeekListener2(StickerFragment sf, StickerInfo sticker) {
		this.owner = sf;
		this.sticker = sticker;
	}

	@Override
	public void onSeekEnd(float startTime, float endTime) {
		StickerFragment.updateTimeLabels(owner, startTime, endTime);
		// The start is truncated toward zero, so 1.9 becomes 1, while the end is passed unchanged
		// as a float.
		owner.getEditVideoViewModel().moveSticker(sticker, (long) startTime, endTime);
		// The same start truncated to int picks the frame to seek to.
		owner.getEditVideoViewModel().seekToFrame((int) startTime);
		owner.getEditVideoViewModel().getMediaList();
		return;
	}

	@Override
	public void onSeekStart(float startTime, float endTime) {
		StickerFragment.updateTimeLabels(owner, startTime, endTime);
	}
}
