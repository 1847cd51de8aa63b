/*
 * Handles clicks on the keyboard tool in AddTextLayout. It marks the keyboard tab line and icon as
 * selected through the layout's static helpers, hides the color and font detail panels, and only
 * then asks the layout to show the keyboard.
 */
package app.ui.sticker;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.AddTextLayout;

import app.base.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardToggleListener implements View.OnClickListener {
    public final AddTextLayout layout;

    public KeyboardToggleListener(AddTextLayout addTextLayout) { this.layout = addTextLayout; }

    // Switches to the keyboard tab and closes the color and font panels.
    @Override
    public final void onClick(View view) {
        AddTextLayout addTextLayout = layout;
        View keyboardLine = addTextLayout.findViewCached(R.id.line_Keyboard);
        // Throws NullPointerException if the view is not found, so a missing id fails here rather
        // than inside updateTabLines.
        Intrinsics.checkNotNullExpressionValue(keyboardLine, "line_Keyboard");
        AddTextLayout.updateTabLines(addTextLayout, keyboardLine);
        addTextLayout = layout;
        AppCompatImageView keyboardIcon = (AppCompatImageView) addTextLayout.findViewCached(R.id.iv_keyboard);
        Intrinsics.checkNotNullExpressionValue(keyboardIcon, "iv_keyboard");
        AddTextLayout.updateToolIcons(addTextLayout, keyboardIcon);
        ConstraintLayout constraintLayout = (ConstraintLayout) layout.findViewCached(R.id.colorViewDetail);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "colorViewDetail");
        // Both detail panels are hidden every time, whichever one was open.
        ViewUtils.hide(constraintLayout);
        constraintLayout = (ConstraintLayout) layout.findViewCached(R.id.fontViewDetail);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "fontViewDetail");
        ViewUtils.hide(constraintLayout);
        // Runs last, after both panels are hidden.
        AddTextLayout.showKeyboard(layout);
    }
}
