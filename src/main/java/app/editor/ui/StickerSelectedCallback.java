package app.editor.ui;

import app.editor.model.StickerSelected;
import x1.Unit;
import x1.q.b.Function1;
import x1.q.c.Intrinsics;
import x1.q.c.Lambda;

public final class StickerSelectedCallback extends Lambda implements Function1<StickerSelected, Unit> {
    public final StickerFragment2 owner;

    public StickerSelectedCallback(StickerFragment2 stickerFragment2) {
        super(1);
        this.owner = stickerFragment2;
    }

    @Override
    public Unit invoke(StickerSelected stickerSelected) {
        StickerSelected stickerSelected2 = stickerSelected;
        Intrinsics.e(stickerSelected2, "stickerSelected");
        // Only the sticker id is passed on; the view model resolves the selection itself.
        this.owner.getEditVideoViewModel().selectSticker(stickerSelected2.id);
        return Unit.INSTANCE;
    }
}
