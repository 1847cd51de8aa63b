/*
 * Click handler for the opacity screen whose result depends on the fragment's isOpacityLocked
 * flag. When the flag is set, it posts true to the edit-image view model's applyEvent. Otherwise
 * it shows the sticker chooser and hides the opacity group, swapping the two panels.
 */
package app.editor.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.ViewUtils;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.ChooseStickerLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GroupToggleClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public GroupToggleClickHandler(OpacityFragment fragment) {
        // Arity 1 matches the single View argument that invoke receives.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View it) {
        if (fragment.isOpacityLocked) {
            fragment.getEditImageViewModel().applyEvent.setValue(Boolean.TRUE);
        } else {
            // Both views are looked up in the fragment view on every click rather than cached.
            ChooseStickerLayout chooseStickerLayout = (ChooseStickerLayout) fragment.getFragmentView().findViewById(R.id.chooseStickerLayout);
            ViewUtils.showView(chooseStickerLayout);
            ConstraintLayout groupOpacity = (ConstraintLayout) fragment.getFragmentView().findViewById(R.id.groupOpacity);
            ViewUtils.hideView(groupOpacity);
        }
        return Unit.INSTANCE;
    }

    public final OpacityFragment fragment;
}
