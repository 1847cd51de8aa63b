/*
 * Passes the opacity to the drawing tools fragment only when a change on the opacity picker ends;
 * in-progress changes are ignored.
 */
package app.editor.ui;

import com.lorvevex.photovideomaker.ui.customview.OpacityView;

public final class OpacityListener implements OpacityView.OnOpacityChangeListener {
    public final DrawToolsFragment fragment;

    @Override // com.lorvevex.photovideomaker.ui.customview.OpacityView.OnOpacityChangeListener
    public void onOpacityChanged(float f) {
        // The picker's value is inverted before use, so a reported 0.25 sets an opacity of 0.75.
        this.fragment.setOpacity(1.0f - f);
    }

    public OpacityListener(DrawToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.lorvevex.photovideomaker.ui.customview.OpacityView.OnOpacityChangeListener
    public void onOpacityChanging(float f) {
    }
}
