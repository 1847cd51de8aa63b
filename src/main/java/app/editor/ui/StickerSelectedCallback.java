/*
 * Receives a StickerSelected event and asks the owning StickerFragment2's EditVideoViewModel to
 * select that sticker by id; a null argument fails the not-null check before anything else runs.
 */
package app.editor.ui;

import app.editor.model.StickerSelected;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StickerSelectedCallback extends Lambda<Unit> implements Function1<StickerSelected, Unit> {
    public final StickerFragment2 owner;

    public StickerSelectedCallback(StickerFragment2 stickerFragment2) {
        super(1);
        this.owner = stickerFragment2;
    }

    @Override
    public Unit invoke(StickerSelected stickerSelected) {
        StickerSelected stickerSelected2 = stickerSelected;
        Intrinsics.checkNotNullParameter(stickerSelected2, "stickerSelected");
        // Only the event's id is passed on; its other fields are not read here.
        this.owner.getEditVideoViewModel().selectSticker(stickerSelected2.id);
        return Unit.INSTANCE;
    }
}
