/*
 * Builds the add-text editing panel: it inflates its layout, wires the close, apply, keyboard,
 * color, font, alignment and shadow controls to listener objects, and hosts one TextStickerView in
 * the text container. The controls share state through the fields: editMode picks which part of
 * the sticker the opacity bar changes, textSticker is the sticker being edited, and tabKeyboard
 * records whether the keyboard icon is the active tool. findViewCached backs every view lookup
 * here, so the constructor inflates the layout before it looks anything up. setEditTextSticker
 * swaps in a fresh copy of an existing sticker, and resetToTextMode syncs the color list and
 * opacity bar to that sticker's text color and opacity.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;
import com.xw.repo.BubbleSeekBar;

import app.base.ViewUtils;
import app.editor.model.ColorPicker;
import app.editor.model.TextStickerData;
import app.ui.adapter.ColorPickerAdapter;
import app.ui.adapter.FontPickerAdapter;
import app.ui.sticker.ColorSelectFunction;
import app.ui.sticker.FontSelectFunction;
import app.ui.sticker.FontTabClickListener;
import app.ui.sticker.KeyboardToggleListener;
import app.ui.sticker.ShadowTabClickListener;
import app.ui.sticker.TextSizeListener;
import app.ui.sticker.TextStickerView;
import app.ui.sticker.TextTabClickListener;

import unnamed.ActionClickListener;
import unnamed.TextAlignClickListener;

import java.util.HashMap;
import java.util.Iterator;

public final class AddTextLayout extends ConstraintLayout {

    /**
     * Read by updateOpacity to choose the sticker part the opacity value goes to; it starts at 0
     * and resetToTextMode sets it back to 0.
     */
    public int editMode;
    public final ColorPickerAdapter colorAdapter;
    public final FontPickerAdapter fontAdapter;
    /**
     * Stays null until setOnClickControlListener is called.
     */
    public OnClickControlListener onClickControlListener;
    /**
     * Starts true; updateToolIcons sets it true only when the clicked icon is the keyboard icon,
     * and false for any other icon.
     */
    public boolean tabKeyboard;
    /**
     * Raw map from boxed view ids to views, created on the first findViewCached call.
     */
    public HashMap viewCache;

    public final OnClickControlListener getOnClickControlListener() {
        return this.onClickControlListener;
    }

    /**
     * Replaced on every recreateTextSticker call, so a reference taken earlier points at a sticker
     * that is no longer in the container; methods here null-check it before use.
     */
    public TextStickerView textSticker;

    /**
     * Looks a child up by id once and reuses the result; if findViewById returns null, that null
     * is stored but get returns null again, so the next call repeats the lookup.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    /**
     * The adapters only capture this, so they can be built before inflation; every findViewCached
     * call comes after View.inflate, so each one finds the inflated children.
     */
    public AddTextLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ColorSelectFunction colorSelectFunction2 = new ColorSelectFunction(this);
        this.colorAdapter = new ColorPickerAdapter(colorSelectFunction2);
        FontSelectFunction fontSelectFunction2 = new FontSelectFunction(this);
        this.fontAdapter = new FontPickerAdapter(fontSelectFunction2);
        this.tabKeyboard = true;
        View.inflate(getContext(), R.layout.layout_add_text, this);
        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewCached(R.id.iv_close);
        // Close and apply share one listener type and are told apart only by the 0 and 1 passed
        // in.
        ViewUtils.setClickAction(appCompatImageView, new ActionClickListener(0, this));
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) findViewCached(R.id.iv_apply);
        ViewUtils.setClickAction(appCompatImageView2, new ActionClickListener(1, this));
        ((AppCompatImageView) findViewCached(R.id.iv_keyboard)).setOnClickListener(new KeyboardToggleListener(this));
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.colorRecyclerView);
        // Orientation 0 is horizontal in LinearLayoutManager, so the color swatches scroll
        // sideways; reverse layout is off.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        RecyclerView recyclerView2 = (RecyclerView) findViewCached(R.id.colorRecyclerView);
        recyclerView2.setAdapter(this.colorAdapter);
        ((AppCompatImageView) findViewCached(R.id.ivColor)).setOnClickListener(new TextTabClickListener(this));
        RecyclerView recyclerView3 = (RecyclerView) findViewCached(R.id.recyclerViewFont);
        // Orientation 1 is vertical, so the fonts form a top-to-bottom list.
        recyclerView3.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        RecyclerView recyclerView4 = (RecyclerView) findViewCached(R.id.recyclerViewFont);
        recyclerView4.setAdapter(this.fontAdapter);
        ((AppCompatImageView) findViewCached(R.id.ivFont)).setOnClickListener(new FontTabClickListener(this));
        // textSticker is still null at this point, so only the three align icons change; the
        // sticker is created later by recreateTextSticker.
        setAlignMode(Layout.Alignment.ALIGN_CENTER.ordinal());
        AppCompatImageView appCompatImageView5 = (AppCompatImageView) findViewCached(R.id.imgAlignLeft);
        // The three align buttons share one listener type, told apart by 0, 1 and 2.
        ViewUtils.setClickAction(appCompatImageView5, new TextAlignClickListener(0, this));
        AppCompatImageView appCompatImageView6 = (AppCompatImageView) findViewCached(R.id.imgAlignCenter);
        ViewUtils.setClickAction(appCompatImageView6, new TextAlignClickListener(1, this));
        AppCompatImageView appCompatImageView7 = (AppCompatImageView) findViewCached(R.id.imgAlignRight);
        ViewUtils.setClickAction(appCompatImageView7, new TextAlignClickListener(2, this));
        ((AppCompatImageView) findViewCached(R.id.ivShadow)).setOnClickListener(new ShadowTabClickListener(this));
        // Runs after all listeners are set, so the sticker shown when the panel opens is this
        // first one.
        recreateTextSticker();
        BubbleSeekBar bubbleSeekBar = (BubbleSeekBar) findViewCached(R.id.opacitySeekBarColor);
        bubbleSeekBar.setOnProgressChangedListener(new TextSizeListener(this));
    }

    public final void setOnClickControlListener(OnClickControlListener onClickControlListener2) {
        this.onClickControlListener = onClickControlListener2;
    }

    // Applies the opacity to the part selected by editMode: 0 text, 1 stroke, 2 label, else shadow
    public static final void updateOpacity(AddTextLayout layout, float f) {
        // With no sticker, no mode changes anything.
        int i = layout.editMode;
        if (i == 0) {
            TextStickerView textStickerView = layout.textSticker;
            if (textStickerView != null) {
                textStickerView.setOpacityText(f);
            }
        } else if (i == 1) {
            TextStickerView textStickerView = layout.textSticker;
            if (textStickerView != null) {
                textStickerView.setOpacityStroke(f);
            }
        } else {
            TextStickerView textStickerView = layout.textSticker;
            if (i == 2) {
                if (textStickerView != null) {
                    textStickerView.setOpacityLabel(f);
                }
            } else if (textStickerView != null) {
                textStickerView.setOpacityShadow(f);
            }
        }
    }

    /**
     * Returns editing to the text part: mode 0, the text underline shown, the Text tab colored,
     * then the color list and opacity bar synced to the sticker's text color and opacity. Without
     * a sticker or its data, both values are null; updateTextStyle then clears the selection,
     * scrolls to position 0 and leaves the bar unchanged.
     */
    public static final void resetToTextMode(AddTextLayout layout) {
        layout.editMode = 0;
        View findViewCached = layout.findViewCached(R.id.line_Text);
        layout.updateLineIndicators(findViewCached);
        AppCompatTextView appCompatTextView = (AppCompatTextView) layout.findViewCached(R.id.tv_select_text);
        layout.updateTextTabs(appCompatTextView);
        TextStickerView textStickerView = layout.textSticker;
        Float f = null;
        TextStickerData textStickerData;
        Integer valueOf = (textStickerView == null || (textStickerData = textStickerView.getTextStickerData()) == null) ? null : textStickerData.textColor;
        TextStickerView textStickerView2 = layout.textSticker;
        if (textStickerView2 != null) {
            TextStickerData textStickerData2 = textStickerView2.getTextStickerData();
            if (textStickerData2 != null) {
                f = textStickerData2.textOpacity;
            }
        }
        layout.updateTextStyle(valueOf, f);
    }

    /**
     * Colors the label pink when its id equals the chosen view's id and black otherwise, so
     * passing a tab label itself selects that label.
     */
    public final void setTabTextColor(AppCompatTextView appCompatTextView, View view) {
        int i;
        if (appCompatTextView.getId() == view.getId()) {
            i = R.color.pinkColor;
        } else {
            i = R.color.black;
        }
        appCompatTextView.setTextColor(androidx.core.content.ContextCompat.getColor(appCompatTextView.getContext(), i));
    }

    /**
     * The label whose id matches view turns pink; a view that is none of the three leaves all
     * three black.
     */
    public final void updateTextTabs(View view) {
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(R.id.tv_select_text);
        setTabTextColor(appCompatTextView, view);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) findViewCached(R.id.tv_select_stroke);
        setTabTextColor(appCompatTextView2, view);
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) findViewCached(R.id.tv_select_label);
        setTabTextColor(appCompatTextView3, view);
    }

    /**
     * Defers the keyboard-icon click until a layout pass gives this view a nonzero size; the
     * listener removes itself once it fires.
     */
    public final void clickKeyboard() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ClickKeyboardLayoutListener(this));
    }

    /**
     * Shows the underline whose id matches view and passes 0 (VISIBLE) and 4 (INVISIBLE) as the
     * two states, so hidden lines keep their space in the layout.
     */
    public final void updateLineIndicators(View view) {
        View findViewCached = findViewCached(R.id.line_Text);
        ViewUtils.setVisible(findViewCached, findViewCached(R.id.line_Text).getId() == view.getId(), 0, 4);
        View findViewCached2 = findViewCached(R.id.line_Stroke);
        ViewUtils.setVisible(findViewCached2, findViewCached(R.id.line_Stroke).getId() == view.getId(), 0, 4);
        View findViewCached3 = findViewCached(R.id.line_Label);
        ViewUtils.setVisible(findViewCached3, findViewCached(R.id.line_Label).getId() == view.getId(), 0, 4);
    }

    /**
     * Moves the color list's selection to the swatch whose parsed hex equals num, notifying only
     * the rows that changed, then scrolls to it and sets the opacity bar to f. For example, if num
     * is the int from Color.parseColor("#FF0000") and a swatch's hex parses to the same int, that
     * swatch is selected and shown. With no match, nothing is selected and the list scrolls to 0.
     * A swatch hex that Color.parseColor cannot parse makes it throw IllegalArgumentException.
     */
    public final void updateTextStyle(Integer num, Float f) {
        ColorPicker obj;
        ColorPickerAdapter colorPickerAdapter = this.colorAdapter;
        // First pass unselects only the first selected swatch it finds.
        Iterator<ColorPicker> it = colorPickerAdapter.colors.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (obj.selected) {
                break;
            }
        }
        ColorPicker colorPicker = obj;
        if (colorPicker != null) {
            colorPicker.selected = false;
            colorPickerAdapter.notifyItemChanged(colorPickerAdapter.colors.indexOf(colorPicker));
        }
        ColorPicker obj2;
        // Second pass stops at the first swatch whose color equals num; when num is null, no
        // swatch matches.
        Iterator<ColorPicker> it2 = colorPickerAdapter.colors.iterator();
        while (true) {
            if (!it2.hasNext()) {
                obj2 = null;
                break;
            }
            obj2 = it2.next();
            int parseColor = Color.parseColor(obj2.getHexColor());
            if (num != null && num.intValue() == parseColor) {
                break;
            }
        }
        ColorPicker colorPicker2 = obj2;
        if (colorPicker2 != null) {
            colorPicker2.selected = true;
            colorPickerAdapter.notifyItemChanged(colorPickerAdapter.colors.indexOf(colorPicker2));
        }
        ColorPickerAdapter colorPickerAdapter2 = this.colorAdapter;
        ColorPicker obj3;
        // Repeats the match to get the scroll index, which falls back to 0 when nothing matches.
        Iterator<ColorPicker> it3 = colorPickerAdapter2.colors.iterator();
        while (true) {
            if (!it3.hasNext()) {
                obj3 = null;
                break;
            }
            obj3 = it3.next();
            int parseColor = Color.parseColor(obj3.getHexColor());
            if (num != null && num.intValue() == parseColor) {
                break;
            }
        }
        ColorPicker colorPicker3 = obj3;
        int indexOf = colorPicker3 != null ? colorPickerAdapter2.colors.indexOf(colorPicker3) : 0;
        ((RecyclerView) findViewCached(R.id.colorRecyclerView)).scrollToPosition(indexOf);
        // A null opacity leaves the seek bar where it is.
        if (f != null) {
            float floatValue = f.floatValue();
            ((BubbleSeekBar) findViewCached(R.id.opacitySeekBarColor)).setProgress(floatValue);
        }
    }

    public final void setTabKeyboard(boolean z) {
        this.tabKeyboard = z;
    }

    /**
     * Stores the alignment ordinal in the sticker data and rebuilds the bitmap only when the value
     * changes. It then marks active the icon whose Layout.Alignment ordinal equals i: NORMAL for
     * left, CENTER for center, OPPOSITE for right. A value matching none of these three leaves all
     * icons inactive.
     */
    private final void setAlignMode(int i) {
        TextStickerView textStickerView = this.textSticker;
        if (textStickerView != null) {
            TextStickerData textStickerData = textStickerView.textStickerData;
            if (textStickerData.ordinal != i) {
                textStickerData.ordinal = i;
                textStickerView.updateBitmap();
            }
        }
        ((AppCompatImageView) findViewCached(R.id.imgAlignLeft)).setImageResource(Layout.Alignment.ALIGN_NORMAL.ordinal() == i ? R.drawable.ic_text_align_left_active : R.drawable.ic_text_align_left);
        ((AppCompatImageView) findViewCached(R.id.imgAlignCenter)).setImageResource(Layout.Alignment.ALIGN_CENTER.ordinal() == i ? R.drawable.ic_text_align_center_active : R.drawable.ic_text_align_center);
        ((AppCompatImageView) findViewCached(R.id.imgAlignRight)).setImageResource(Layout.Alignment.ALIGN_OPPOSITE.ordinal() == i ? R.drawable.ic_text_align_right_active : R.drawable.ic_text_align_right);
    }

    /**
     * Creates a new sticker, empties the text container and adds the new sticker, so the container
     * holds only this one and the earlier sticker leaves the layout.
     */
    public final void recreateTextSticker() {
        Context context = getContext();
        TextStickerView textStickerView = new TextStickerView(context, null);
        // generateViewId returns an id that does not clash with ids defined in resources.
        textStickerView.setId(View.generateViewId());
        this.textSticker = textStickerView;
        ((LinearLayout) findViewCached(R.id.textContainer)).removeAllViews();
        TextStickerView textStickerView2 = this.textSticker;
        if (textStickerView2 != null) {
            ((LinearLayout) findViewCached(R.id.textContainer)).addView(textStickerView2);
        }
    }

    /**
     * Looks up the input method service, toggles the soft keyboard with show flag 2 (SHOW_FORCED),
     * then focuses the sticker so that typed text goes into it.
     */
    public static final void showKeyboard(AddTextLayout layout) {
        InputMethodManager inputMethodManager = (InputMethodManager) layout.getContext().getSystemService("input_method");
        inputMethodManager.toggleSoftInput(2, 0);
        TextStickerView textStickerView2 = layout.textSticker;
        if (textStickerView2 != null) {
            textStickerView2.requestFocus();
        }
    }

    /**
     * Static entry point for alignment changes; i is a Layout.Alignment ordinal.
     */
    public static final void applyAlignMode(AddTextLayout layout, int i) {
        layout.setAlignMode(i);
    }

    /**
     * 0 is VISIBLE; nothing in this class sets the detail view back to hidden.
     */
    public static final void showDetailView(AddTextLayout layout) {
        ConstraintLayout constraintLayout = (ConstraintLayout) layout.findViewCached(R.id.detailView);
        constraintLayout.setVisibility(0);
    }

    /**
     * Loads an existing sticker for editing. A new sticker takes the source's id in place of its
     * generated one, the source's bitmap and data built by TextStickerData.copy, then shows the
     * text with the cursor at the end and takes focus. With a null source, the fresh empty sticker
     * stays.
     */
    public final void setEditTextSticker(TextStickerView textStickerView) {
        recreateTextSticker();
        if (textStickerView != null) {
            TextStickerView textStickerView2 = this.textSticker;
            if (textStickerView2 != null) {
                textStickerView2.setId(textStickerView.getId());
                textStickerView2.setBitmap(textStickerView.getMBitmap());
                textStickerView2.setTextStickerData(TextStickerData.copy(textStickerView.getTextStickerData(), 0, null, 0.0f, 0, 0, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 0.0f, 0, false, false, 0, null, 2097151));
                textStickerView2.setText(textStickerView2.getTextStickerData().text);
                // Places the cursor after the last character of the copied text.
                textStickerView2.setSelection(textStickerView2.getTextStickerData().text.length());
                textStickerView2.requestFocus();
            }
        }
        // Redraws the sticker and the panel whether or not a source sticker was given.
        EditText editText = this.textSticker;
        if (editText != null) {
            editText.invalidate();
        }
        invalidate();
    }

    /**
     * Gives the active drawable to whichever of the keyboard, font and shadow icons has icon's id,
     * and the default drawable to the others. It also sets tabKeyboard true only when icon is the
     * keyboard icon.
     */
    public static final void updateToolIcons(AddTextLayout layout, AppCompatImageView appCompatImageView) {
        int i;
        int i2;
        int i3;
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) layout.findViewCached(R.id.iv_keyboard);
        AppCompatImageView appCompatImageView3 = (AppCompatImageView) layout.findViewCached(R.id.iv_keyboard);
        if (appCompatImageView3.getId() == appCompatImageView.getId()) {
            layout.tabKeyboard = true;
            i = R.drawable.ic_keyboard_active;
        } else {
            layout.tabKeyboard = false;
            i = R.drawable.ic_keyboard;
        }
        appCompatImageView2.setImageResource(i);
        AppCompatImageView appCompatImageView4 = (AppCompatImageView) layout.findViewCached(R.id.ivFont);
        AppCompatImageView appCompatImageView5 = (AppCompatImageView) layout.findViewCached(R.id.ivFont);
        if (appCompatImageView5.getId() == appCompatImageView.getId()) {
            i2 = R.drawable.ic_font_active;
        } else {
            i2 = R.drawable.ic_font_default;
        }
        appCompatImageView4.setImageResource(i2);
        AppCompatImageView appCompatImageView6 = (AppCompatImageView) layout.findViewCached(R.id.ivShadow);
        AppCompatImageView appCompatImageView7 = (AppCompatImageView) layout.findViewCached(R.id.ivShadow);
        if (appCompatImageView7.getId() == appCompatImageView.getId()) {
            i3 = R.drawable.ic_shadow_active;
        } else {
            i3 = R.drawable.ic_shadow_default;
        }
        appCompatImageView6.setImageResource(i3);
    }

    /**
     * Shows whichever of the keyboard, font, color and shadow underlines has view's id and makes
     * the rest INVISIBLE (4), so they keep their space.
     */
    public static final void updateTabLines(AddTextLayout layout, View view) {
        View findViewCached = layout.findViewCached(R.id.line_Keyboard);
        View findViewCached2 = layout.findViewCached(R.id.line_Keyboard);
        ViewUtils.setVisible(findViewCached, findViewCached2.getId() == view.getId(), 0, 4);
        View findViewCached3 = layout.findViewCached(R.id.line_Font);
        View findViewCached4 = layout.findViewCached(R.id.line_Font);
        ViewUtils.setVisible(findViewCached3, findViewCached4.getId() == view.getId(), 0, 4);
        View findViewCached5 = layout.findViewCached(R.id.line_Color);
        View findViewCached6 = layout.findViewCached(R.id.line_Color);
        ViewUtils.setVisible(findViewCached5, findViewCached6.getId() == view.getId(), 0, 4);
        View findViewCached7 = layout.findViewCached(R.id.line_Shadow);
        View findViewCached8 = layout.findViewCached(R.id.line_Shadow);
        ViewUtils.setVisible(findViewCached7, findViewCached8.getId() == view.getId(), 0, 4);
    }

    // Instance forms of the static helpers, for the tab listeners written in Kotlin

    public final void showDetailView() {
        showDetailView(this);
    }

    public final void updateTabLines(View view) {
        updateTabLines(this, view);
    }

    public final void updateToolIcons(AppCompatImageView icon) {
        updateToolIcons(this, icon);
    }

    /**
     * Presses the keyboard icon once the panel has been laid out.
     */
    public final void addGlobalLayoutCallback() {
        clickKeyboard();
    }

    public final void resetToTextMode() {
        resetToTextMode(this);
    }

    /**
     * Receives the panel's outcome: onCancel with nothing, or onConfirm with the edited sticker.
     */
    public interface OnClickControlListener {
        void onCancel();

        void onConfirm(TextStickerView textStickerView);
    }

}
