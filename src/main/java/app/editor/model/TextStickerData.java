/*
 * Holds the look of a text sticker, from text, font and colours to stroke, label and shadow
 * settings, with value semantics: equals, hashCode and toString cover all 21 fields in declaration
 * order. copy builds a new instance taking each field either from a source object or from an
 * argument, chosen by one bit per field. writeToParcel and ParcelCreator carry the same fields
 * through an Android Parcel and must keep an identical write and read order, with a 1/0 presence
 * flag before each nullable colour and before the line list.
 */
package app.editor.model;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class TextStickerData implements Parcelable {
    /**
     * Android looks up a static field with exactly this name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<TextStickerData> CREATOR = new ParcelCreator();
    /**
     * The only final field; all others can change after construction, which also changes equals
     * and hashCode.
     */
    public final int stickerId;
    /**
     * Must be non-null when constructed; the constructor throws otherwise.
     */
    public String text;
    public float textSize;
    public int textColor;
    public int fontId;
    /**
     * The three Integer colours may be null; each is parcelled behind a presence flag.
     */
    public Integer strokeColor;
    public Integer labelColor;
    public float strokeSize;
    public float textOpacity;
    public float strokeOpacity;
    public float extractSize;
    public float labelOpacity;
    public float shadowDx;
    public float shadowDy;
    public Integer shadowColor;
    public float shadowOpacity;
    public int textStyle;
    public boolean isStrike;
    public boolean isUnderline;
    public int ordinal;
    /**
     * May be null; kept by reference, not copied, by the constructor and by copy.
     */
    public ArrayList<String> lines;

    /**
     * Bit i of mask keeps the source's value for the i-th field in parameter order, from bit 0 for
     * stickerId up to bit 20 (1048576) for lines; a clear bit takes the argument. Example: mask
     * 2097143, all 21 bits except 8, returns the source with only textColor replaced.
     */
    public static TextStickerData copy(TextStickerData source, int id, String text, float textSize, int textColor, int fontId, Integer strokeColor, Integer labelColor, float strokeSize, float textOpacity, float strokeOpacity, float extractSize, float labelOpacity, float shadowDx, float shadowDy, Integer shadowColor, float shadowOpacity, int textStyle, boolean isStrike, boolean isUnderline, int ordinal, ArrayList lines, int mask) {
        // text is resolved before the null check, so a null text argument is allowed when bit 2
        // takes it from the source.
        String copiedText = (mask & 2) != 0 ? source.text : text;
        Intrinsics.checkNotNullParameter(copiedText, "text");
        return new TextStickerData((mask & 1) != 0 ? source.stickerId : id, copiedText, (mask & 4) != 0 ? source.textSize : textSize, (mask & 8) != 0 ? source.textColor : textColor, (mask & 16) != 0 ? source.fontId : fontId, (mask & 32) != 0 ? source.strokeColor : strokeColor, (mask & 64) != 0 ? source.labelColor : labelColor, (mask & 128) != 0 ? source.strokeSize : strokeSize, (mask & 256) != 0 ? source.textOpacity : textOpacity, (mask & 512) != 0 ? source.strokeOpacity : strokeOpacity, (mask & 1024) != 0 ? source.extractSize : extractSize, (mask & 2048) != 0 ? source.labelOpacity : labelOpacity, (mask & 4096) != 0 ? source.shadowDx : shadowDx, (mask & 8192) != 0 ? source.shadowDy : shadowDy, (mask & 16384) != 0 ? source.shadowColor : shadowColor, (mask & 32768) != 0 ? source.shadowOpacity : shadowOpacity, (mask & 65536) != 0 ? source.textStyle : textStyle, (mask & 131072) != 0 ? source.isStrike : isStrike, (mask & 262144) != 0 ? source.isUnderline : isUnderline, (mask & 524288) != 0 ? source.ordinal : ordinal, (mask & 1048576) != 0 ? source.lines : lines);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // 0: no special objects such as file descriptors are flagged in the parcelled content.
        return 0;
    }

    public TextStickerData(int id, String text, float textSize, int textColor, int fontId, Integer strokeColor, Integer labelColor, float strokeSize, float textOpacity, float strokeOpacity, float extractSize, float labelOpacity, float shadowDx, float shadowDy, Integer shadowColor, float shadowOpacity, int textStyle, boolean isStrike, boolean isUnderline, int ordinal, ArrayList<String> lines) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.stickerId = id;
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.fontId = fontId;
        this.strokeColor = strokeColor;
        this.labelColor = labelColor;
        this.strokeSize = strokeSize;
        this.textOpacity = textOpacity;
        this.strokeOpacity = strokeOpacity;
        this.extractSize = extractSize;
        this.labelOpacity = labelOpacity;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowColor = shadowColor;
        this.shadowOpacity = shadowOpacity;
        this.textStyle = textStyle;
        this.isStrike = isStrike;
        this.isUnderline = isUnderline;
        this.ordinal = ordinal;
        this.lines = lines;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TextStickerData) {
                TextStickerData other = (TextStickerData) obj;
                // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f,
                // matching the floatToIntBits values in hashCode; Integer fields and lines go
                // through null-safe equals, so lists compare element by element.
                if (this.stickerId == other.stickerId && Intrinsics.areEqual(this.text, other.text) && Float.compare(this.textSize, other.textSize) == 0 && this.textColor == other.textColor && this.fontId == other.fontId && Intrinsics.areEqual(this.strokeColor, other.strokeColor) && Intrinsics.areEqual(this.labelColor, other.labelColor) && Float.compare(this.strokeSize, other.strokeSize) == 0 && Float.compare(this.textOpacity, other.textOpacity) == 0 && Float.compare(this.strokeOpacity, other.strokeOpacity) == 0 && Float.compare(this.extractSize, other.extractSize) == 0 && Float.compare(this.labelOpacity, other.labelOpacity) == 0 && Float.compare(this.shadowDx, other.shadowDx) == 0 && Float.compare(this.shadowDy, other.shadowDy) == 0 && Intrinsics.areEqual(this.shadowColor, other.shadowColor) && Float.compare(this.shadowOpacity, other.shadowOpacity) == 0 && this.textStyle == other.textStyle && this.isStrike == other.isStrike && this.isUnderline == other.isUnderline && this.ordinal == other.ordinal && Intrinsics.areEqual(this.lines, other.lines)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds every field in declaration order with multiplier 31, using 0 for null references
        // and 1 or 0 for booleans, so objects equal under equals hash alike.
        int result = this.stickerId * 31;
        String text = this.text;
        int linesHash = 0;
        int hashCode = (((((((((result + (text != null ? text.hashCode() : 0)) * 31) + Float.floatToIntBits(this.textSize)) * 31) + this.textColor) * 31) + this.fontId) * 31) + (this.strokeColor != null ? this.strokeColor.hashCode() : 0)) * 31;
        Integer labelColor = this.labelColor;
        int hashCode2 = (((((((((((((((((((((hashCode + (labelColor != null ? labelColor.hashCode() : 0)) * 31) + Float.floatToIntBits(this.strokeSize)) * 31) + Float.floatToIntBits(this.textOpacity)) * 31) + Float.floatToIntBits(this.strokeOpacity)) * 31) + Float.floatToIntBits(this.extractSize)) * 31) + Float.floatToIntBits(this.labelOpacity)) * 31) + Float.floatToIntBits(this.shadowDx)) * 31) + Float.floatToIntBits(this.shadowDy)) * 31) + (this.shadowColor != null ? this.shadowColor.hashCode() : 0)) * 31) + Float.floatToIntBits(this.shadowOpacity)) * 31) + this.textStyle) * 31;
        boolean strike = this.isStrike;
        // underlineBit starts at 1 and drops to 0 only when isUnderline is false, giving the same
        // 1/0 as strikeBit.
        int underlineBit = 1;
        int strikeBit = strike ? 1 : 0;
        int withStrike = (hashCode2 + strikeBit) * 31;
        boolean underline = this.isUnderline;
        if (!underline) {
            underlineBit = underline ? 1 : 0;
        }
        int withOrdinal = (((withStrike + underlineBit) * 31) + this.ordinal) * 31;
        ArrayList<String> lines = this.lines;
        if (lines != null) {
            linesHash = lines.hashCode();
        }
        return withOrdinal + linesHash;
    }

    @Override // java.lang.Object
    public String toString() {
        // The first field is labelled id, not stickerId.
        StringBuilder sb = new StringBuilder("TextStickerData(id=");
        sb.append(this.stickerId);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", textSize=");
        sb.append(this.textSize);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(", fontId=");
        sb.append(this.fontId);
        sb.append(", strokeColor=");
        sb.append(this.strokeColor);
        sb.append(", labelColor=");
        sb.append(this.labelColor);
        sb.append(", strokeSize=");
        sb.append(this.strokeSize);
        sb.append(", textOpacity=");
        sb.append(this.textOpacity);
        sb.append(", strokeOpacity=");
        sb.append(this.strokeOpacity);
        sb.append(", extractSize=");
        sb.append(this.extractSize);
        sb.append(", labelOpacity=");
        sb.append(this.labelOpacity);
        sb.append(", shadowDx=");
        sb.append(this.shadowDx);
        sb.append(", shadowDy=");
        sb.append(this.shadowDy);
        sb.append(", shadowColor=");
        sb.append(this.shadowColor);
        sb.append(", shadowOpacity=");
        sb.append(this.shadowOpacity);
        sb.append(", textStyle=");
        sb.append(this.textStyle);
        sb.append(", isStrike=");
        sb.append(this.isStrike);
        sb.append(", isUnderline=");
        sb.append(this.isUnderline);
        sb.append(", ordinal=");
        sb.append(this.ordinal);
        sb.append(", lines=");
        sb.append(this.lines);
        sb.append(")");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Write order is the read order in createFromParcel; adding or moving a field needs both
        // changed together.
        parcel.writeInt(this.stickerId);
        parcel.writeString(this.text);
        parcel.writeFloat(this.textSize);
        parcel.writeInt(this.textColor);
        parcel.writeInt(this.fontId);
        // Each nullable Integer is written as flag 1 then the value, or flag 0 alone.
        if (this.strokeColor != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.strokeColor.intValue());
        } else {
            parcel.writeInt(0);
        }
        if (this.labelColor != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.labelColor.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeFloat(this.strokeSize);
        parcel.writeFloat(this.textOpacity);
        parcel.writeFloat(this.strokeOpacity);
        parcel.writeFloat(this.extractSize);
        parcel.writeFloat(this.labelOpacity);
        parcel.writeFloat(this.shadowDx);
        parcel.writeFloat(this.shadowDy);
        if (this.shadowColor != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.shadowColor.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeFloat(this.shadowOpacity);
        parcel.writeInt(this.textStyle);
        // Booleans travel as ints 1 or 0.
        parcel.writeInt(this.isStrike ? 1 : 0);
        parcel.writeInt(this.isUnderline ? 1 : 0);
        parcel.writeInt(this.ordinal);
        ArrayList<String> arrayList = this.lines;
        // lines is written as flag 1, the count, then each string in order; a null list is flag 0
        // with nothing after it.
        if (arrayList != null) {
            parcel.writeInt(1);
            parcel.writeInt(arrayList.size());
            Iterator<String> it = arrayList.iterator();
            while (it.hasNext()) {
                parcel.writeString(it.next());
            }
            return;
        }
        parcel.writeInt(0);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            ArrayList<String> lines;
            // Reads fields in exactly the order writeToParcel wrote them; a null text string makes
            // the constructor throw.
            Intrinsics.checkNotNullParameter(parcel, "in");
            int id = parcel.readInt();
            String text = parcel.readString();
            float textSize = parcel.readFloat();
            int textColor = parcel.readInt();
            int fontId = parcel.readInt();
            // Each flag is read before its value, so the value's readInt only runs when the flag
            // is non-zero.
            Integer strokeColor = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            Integer labelColor = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            float strokeSize = parcel.readFloat();
            float textOpacity = parcel.readFloat();
            float strokeOpacity = parcel.readFloat();
            float extractSize = parcel.readFloat();
            float labelOpacity = parcel.readFloat();
            float shadowDx = parcel.readFloat();
            float shadowDy = parcel.readFloat();
            Integer shadowColor = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            float shadowOpacity = parcel.readFloat();
            int textStyle = parcel.readInt();
            // Any non-zero int reads as true for isStrike and isUnderline.
            boolean isUnderline = true;
            boolean isStrike = parcel.readInt() != 0;
            if (parcel.readInt() == 0) {
                isUnderline = false;
            }
            int ordinal = parcel.readInt();
            // Rebuilds lines from the stored count of strings; flag 0 gives null, not an empty
            // list.
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                lines = new ArrayList<>(count);
                while (count != 0) {
                    lines.add(parcel.readString());
                    count--;
                }
            } else {
                lines = null;
            }
            return new TextStickerData(id, text, textSize, textColor, fontId, strokeColor, labelColor, strokeSize, textOpacity, strokeOpacity, extractSize, labelOpacity, shadowDx, shadowDy, shadowColor, shadowOpacity, textStyle, isStrike, isUnderline, ordinal, lines);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return new TextStickerData[size];
        }
    }
}
