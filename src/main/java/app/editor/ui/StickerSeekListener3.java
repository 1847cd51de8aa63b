/*
 * Seek listener for one text sticker's time range. While the user drags, it only refreshes the
 * time labels. On release it also moves the sticker to the new range, redraws the whole sticker
 * list and seeks the preview to the new start.
 */
package app.editor.ui;

import com.lorvevex.photovideomaker.ui.customview.StickerViewSeekBar;

import app.editor.model.StickerInfo;

public final class StickerSeekListener3 implements StickerViewSeekBar.OnSeekChangeListener {
    public StickerSeekListener3(TextStickerFragment fragment, StickerInfo sticker) {
        this.fragment = fragment;
        this.sticker = sticker;
    }

    @Override
    public void onSeekStop(float start, float end) {
        TextStickerFragment.Companion.updateTimeLabels(fragment, start, end);
        fragment.getViewModel().moveSticker(sticker, start, end);
        fragment.getStickerAdapter().notifyDataSetChanged();
        // The float start is truncated toward zero; for example, 1500.9 becomes 1500.
        fragment.getViewModel().seekTo((int) start);
    }

    @Override
    public void onSeekMove(float start, float end) {
        TextStickerFragment.Companion.updateTimeLabels(fragment, start, end);
    }

    public final StickerInfo sticker;
    public final TextStickerFragment fragment;
}
