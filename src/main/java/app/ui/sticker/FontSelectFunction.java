package app.ui.sticker;

import com.lorvevex.photovideomaker.ui.customview.AddTextLayout;

import app.editor.core.model.FontPicker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference bound to an AddTextLayout; applies a chosen FontPicker to the layout's
 * current text sticker.
 */
public final class FontSelectFunction extends FunctionReferenceImpl implements Function1<FontPicker, Unit> {
    public FontSelectFunction(AddTextLayout addTextLayout) {
        super(1, addTextLayout, AddTextLayout.class, "onSelectFont", "onSelectFont(Lcom/lorvevex/photovideomaker/models/FontPicker;)V", 0);
    }

    @Override
    public Unit invoke(FontPicker p1) {
        // Rejects a null picker before reading fontId.
        Intrinsics.checkNotNullParameter(p1, "p1");
        AddTextLayout addTextLayout = (AddTextLayout) this.receiver;
        TextSticker textSticker = addTextLayout.textSticker;
        if (textSticker != null) {
            // The picker's fontId goes into this field as is; with no sticker the choice is
            // ignored.
            textSticker.textStickerData.textSize = p1.fontId;
            textSticker.updateBitmap();
        }
        return Unit.INSTANCE;
    }
}
