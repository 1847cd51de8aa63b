/*
 * A one-argument Kotlin click callback for the text panel's two icons. It reads the panel's
 * control listener at click time, so a listener set after construction is used, and with no
 * listener the click does nothing.
 */
package unnamed;

import android.view.View;

import com.lorvevex.photovideomaker.ui.customview.AddTextLayout;

/**
 * Click on the text panel's close (kind 0) or apply (kind 1) icon: tells the panel's control
 * listener to cancel, or to confirm with the text sticker being edited.
 */
public final class ActionClickListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final int kind;
    public final AddTextLayout layout;

    public ActionClickListener(int kind, AddTextLayout layout) {
        super(1);
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final kotlin.Unit invoke(View view) {
        AddTextLayout.OnClickControlListener listener = layout.getOnClickControlListener();
        if (listener != null) {
            if (kind == 0) {
                listener.onCancel();
            } else {
                // Any kind other than 0 confirms, passing the sticker as it stands at click time.
                listener.onConfirm(layout.textSticker);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
