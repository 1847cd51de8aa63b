/*
 * Hosts a sticker time-range editor. It inflates a layout holding a row of thumbnail images and a
 * StickerViewSeekBar, then forwards range and listener calls to that seek bar. Callers add frames
 * with addThumbnail, then call bindSticker to show the bar with a total duration, the sticker's
 * start and end times, and a change listener. The other setters each adjust one part of that state
 * later. Child views are found by id through a per-layout cache.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvevex.photovideomaker.R;

import app.editor.model.StickerInfo;
import app.video.editor.ui.view.ScreenWidth;
import app.base.ViewUtils;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class StickerLayout extends ConstraintLayout {
    public HashMap _$_findViewCache;
    /**
     * ScreenWidth resolves this lazily on first use, which is the first addThumbnail call.
     */
    public final Lazy widthScreen$delegate = LazyKt.lazy(new ScreenWidth(this));

    public StickerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this layout as the root makes the inflated views its children, so the ids
        // used below can be found with findViewById.
        View.inflate(getContext(), R.layout.ticker_seekbar_layout, this);
    }

    public final void addThumbnail(Bitmap bitmap) {
        AppCompatImageView appCompatImageView = new AppCompatImageView(getContext(), null);
        // Each thumbnail is a tenth of getWidthScreen wide and fills the row height. With 1080
        // that is 108 px, so ten thumbnails span that width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getWidthScreen() / 10, -1);
        appCompatImageView.setImageBitmap(bitmap);
        // CENTER_CROP fills the fixed slot and trims the frame's overflow instead of distorting
        // it.
        appCompatImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        appCompatImageView.setLayoutParams(layoutParams);
        ((LinearLayout) _$_findCachedViewById(R.id.linear_background_seekBar)).addView(appCompatImageView);
    }

    private final int getWidthScreen() {
        return ((Number) this.widthScreen$delegate.getValue()).intValue();
    }

    // Caches findViewById results by view id.
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A missing id is cached as null, but reads back as a miss, so it is searched again on
        // each call.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findCachedView(int id) {
        return (T) _$_findCachedViewById(id);
    }

    public final void bindSticker(StickerInfo stickerInfo, long duration, StickerViewSeekBar.OnValueChangeListener onValueChangeListener) {
        // Steps run in order: show the bar, set its total, set start and end from the sticker,
        // then attach the listener. Any listener attached earlier is still the one in place while
        // the values are set.
        StickerViewSeekBar stickerViewSeekBar = (StickerViewSeekBar) _$_findCachedViewById(R.id.sticker_seekBar);
        ViewUtils.show(stickerViewSeekBar);
        stickerViewSeekBar.setMaxValue(duration);
        stickerViewSeekBar.setCurrentMinValue(stickerInfo.startTime);
        stickerViewSeekBar.setCurrentMaxValue(stickerInfo.endTime);
        setOnValueChangeSeekbar(onValueChangeListener);
    }

    /** The same, for a duration given as an int. */
    public final void bindSticker(StickerInfo stickerInfo, int duration, StickerViewSeekBar.OnValueChangeListener onValueChangeListener) {
        bindSticker(stickerInfo, (long) duration, onValueChangeListener);
    }

    public final void setCurrentMaxValue(float f) {
        ((StickerViewSeekBar) _$_findCachedViewById(R.id.sticker_seekBar)).setCurrentMaxValue(f);
    }

    public final void setCurrentMinValue(float f) {
        ((StickerViewSeekBar) _$_findCachedViewById(R.id.sticker_seekBar)).setCurrentMinValue(f);
    }

    /**
     * Enables or disables input on the seek bar only; the thumbnail row is not touched.
     */
    public final void setEnableSeekBar(boolean enabled) {
        StickerViewSeekBar stickerViewSeekBar = (StickerViewSeekBar) _$_findCachedViewById(R.id.sticker_seekBar);
        stickerViewSeekBar.setEnabled(enabled);
    }

    public final void setOnValueChangeSeekbar(StickerViewSeekBar.OnValueChangeListener onValueChangeListener) {
        ((StickerViewSeekBar) _$_findCachedViewById(R.id.sticker_seekBar))
                .setOnValueChangeListener(onValueChangeListener);
    }

    /**
     * Changes only the total; the current start and end values stay as last set.
     */
    public final void setTotalDuration(float f) {
        ((StickerViewSeekBar) _$_findCachedViewById(R.id.sticker_seekBar)).setMaxValue(f);
    }
}
