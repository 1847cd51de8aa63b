/*
 * Stores any base view-model fragment, so it serves both the sticker tool and the text tool.
 */
package app.editor.ui;

/**
 * Holds a sticker or text tool, whose stickers are restored by ResetEditStateAction.
 */
public final class StickerResetCallback {
    public final app.base.BaseViewModelFragment outer;

    public StickerResetCallback(app.base.BaseViewModelFragment outer) {
        this.outer = outer;
    }
}
