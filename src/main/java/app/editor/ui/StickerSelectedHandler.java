/*
 * Callback for a tapped sticker in TextFragment; it passes the sticker's id to the edit video view
 * model's selectSticker.
 */
package app.editor.ui;

import app.editor.model.StickerSelected;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StickerSelectedHandler extends Lambda<Unit> implements Function1<StickerSelected, Unit> {
    public final TextFragment stickerFragment;

    public Unit invoke(StickerSelected stickerSelected) {
        // A null argument fails this check before the view model is touched.
        Intrinsics.checkNotNullParameter(stickerSelected, "stickerSelected");
        this.stickerFragment.getEditVideoViewModel().selectSticker(stickerSelected.id);
        return Unit.INSTANCE;
    }

    public StickerSelectedHandler(TextFragment stickerFragment) {
        super(1);
        this.stickerFragment = stickerFragment;
    }
}
