/*
 * A one-argument function that takes a ColorPicker chosen in the text editor. It writes that color
 * into the text sticker held by the AddTextLayout given at construction. The layout's editMode
 * decides which sticker color field changes, and nothing changes while the layout has no sticker.
 */
package app.ui.sticker;

import android.graphics.Color;

import com.lorvevex.photovideomaker.ui.customview.AddTextLayout;

import app.editor.model.ColorPicker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ColorSelectFunction extends kotlin.jvm.internal.Lambda<Unit> implements Function1<ColorPicker, Unit> {
    /**
     * Kept as Object and cast back to AddTextLayout on each call, which works because the
     * constructor only ever stores an AddTextLayout.
     */
    public final Object receiver;

    public ColorSelectFunction(AddTextLayout addTextLayout) {
        // Arity 1 matches the single ColorPicker argument.
        super(1);
        this.receiver = addTextLayout;
    }

    // Applies the picked color to the text property chosen by the layout's edit mode.
    @Override
    public Unit invoke(ColorPicker p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        AddTextLayout addTextLayout = (AddTextLayout) this.receiver;
        int i = addTextLayout.editMode;
        // Mode 0 sets textColor, 1 sets strokeColor and 2 sets labelColor; any other value, such
        // as 3 or -1, falls through to shadowColor.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    TextStickerView textSticker = addTextLayout.textSticker;
                    if (textSticker != null) {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // read; for example "#FF0000" gives 0xFFFF0000.
                        int parseColor = Color.parseColor(p1.colorHex);
                        textSticker.textStickerData.shadowColor = parseColor;
                        // Called only after the field is written, so it sees the new color.
                        textSticker.updateBitmap();
                    }
                } else {
                    TextStickerView textSticker = addTextLayout.textSticker;
                    if (textSticker != null) {
                        int parseColor = Color.parseColor(p1.colorHex);
                        textSticker.textStickerData.labelColor = parseColor;
                        textSticker.updateBitmap();
                    }
                }
            } else {
                TextStickerView textSticker = addTextLayout.textSticker;
                if (textSticker != null) {
                    int parseColor = Color.parseColor(p1.colorHex);
                    textSticker.textStickerData.strokeColor = parseColor;
                    textSticker.updateBitmap();
                }
            }
        } else {
            TextStickerView textSticker = addTextLayout.textSticker;
            if (textSticker != null) {
                int parseColor = Color.parseColor(p1.colorHex);
                textSticker.textStickerData.textColor = parseColor;
                textSticker.updateBitmap();
            }
        }
        return Unit.INSTANCE;
    }
}
