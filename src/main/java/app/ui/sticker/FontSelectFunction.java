/*
 * A one-argument function that copies the fontId of a chosen FontItem into the current text
 * sticker of the AddTextLayout it was built with, then calls updateBitmap. When there is no
 * sticker, the pick is ignored and Unit is still returned.
 */
package app.ui.sticker;

import com.lorvevex.photovideomaker.ui.customview.AddTextLayout;

import app.editor.model.FontItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class FontSelectFunction extends kotlin.jvm.internal.Lambda<Unit> implements Function1<FontItem, Unit> {
    public final Object receiver;

    public FontSelectFunction(AddTextLayout addTextLayout) {
        super(1);
        this.receiver = addTextLayout;
    }

    @Override
    public Unit invoke(FontItem p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        AddTextLayout addTextLayout = (AddTextLayout) this.receiver;
        TextStickerView textSticker = addTextLayout.textSticker;
        if (textSticker != null) {
            // Only the id is stored, not the FontItem itself.
            textSticker.textStickerData.fontId = p1.fontId;
            textSticker.updateBitmap();
        }
        return Unit.INSTANCE;
    }
}
