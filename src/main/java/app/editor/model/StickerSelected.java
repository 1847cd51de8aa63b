/*
 * Holds a sticker id with its optional text, an optional bitmap and a mutable selected flag, and
 * compares and hashes over all four fields.
 */
package app.editor.model;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class StickerSelected {
    public final int id;
    public String text;
    public Bitmap bitmap;
    public boolean selected;

    // Bits 2, 4 and 8 of mask reset text, bitmap and selected.
    public StickerSelected(int id, String text, Bitmap bitmap, boolean selected, int mask) {
        // Bit 1 is never examined, so id always comes from the argument. Example: mask 6 clears
        // text and bitmap but keeps selected.
        Bitmap image = (mask & 4) != 0 ? null : bitmap;
        boolean isSelected = (mask & 8) != 0 ? false : selected;
        this.id = id;
        this.text = (mask & 2) != 0 ? null : text;
        this.bitmap = image;
        this.selected = isSelected;
    }

    /**
     * Keeps the given text, which may be null.
     */
    public StickerSelected(int id, String text, Bitmap bitmap, boolean selected) {
        // No argument is null-checked, and bitmap may be null as well.
        this.id = id;
        this.text = text;
        this.bitmap = bitmap;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof StickerSelected) {
                StickerSelected other = (StickerSelected)object;
                // Text and bitmap are compared with a null-safe equals, so two nulls match.
                if (this.id == other.id && Intrinsics.areEqual(this.text, other.text) && Intrinsics.areEqual(this.bitmap, other.bitmap) && this.selected == other.selected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Text, bitmap and selected are mutable and are hashed, so changing them while the object
        // is in a hash-based collection breaks lookups.
        int result = this.id * 31;
        result = (result + (this.text != null ? this.text.hashCode() : 0)) * 31;
        result = (result + (this.bitmap != null ? this.bitmap.hashCode() : 0)) * 31;
        return result + (this.selected ? 1 : 0);
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("StickerSelected(id=").append(this.id).append(", text=").append(this.text)
                .append(", bitmap=").append(this.bitmap).append(", isSelected=").append(this.selected).append(")").toString();
    }

}
