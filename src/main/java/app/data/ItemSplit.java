/*
 * Immutable value holding an int res (read back through getResId), a split name, a SplitType and a
 * color code string. Equality and hashing cover all four fields, so two splits match only when
 * every field matches.
 */
package app.data;

import app.ui.adapter.SplitType;

public final class ItemSplit {
    public final int res;
    public final String splitName;
    public final SplitType splitType;
    public final String colorCode;

    /**
     * Name, type and color must be non-null or the Kotlin check throws; res is stored without any
     * range check.
     */
    public ItemSplit(final int res,final String splitName,final SplitType splitType,final String colorCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splitName, "splitName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splitType, "splitType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorCode, "colorCode");
        this.res = res;
        this.splitName = splitName;
        this.splitType = splitType;
        this.colorCode = colorCode;
    }

    public final String getSplitName() {
        return splitName;
    }

    public final int getResId() {
        return res;
    }

    public final String getColorCode() {
        return colorCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ItemSplit) {
                ItemSplit other = (ItemSplit) o;
                // The SplitType is compared with the null-safe areEqual, which falls back to its
                // equals.
                if (this.res == other.res && kotlin.jvm.internal.Intrinsics.areEqual(this.splitName, other.splitName)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.splitType, other.splitType)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.colorCode, other.colorCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from res and folds in each reference field with multiplier 31; for example, res 5
        // with all three field hashes 0 gives 5 × 31 × 31 × 31 = 148955.
        var result = Integer.valueOf(this.res).hashCode();
        result = result * 31 + (this.splitName != null ? this.splitName.hashCode() : 0);
        result = result * 31 + (this.splitType != null ? this.splitType.hashCode() : 0);
        result = result * 31 + (this.colorCode != null ? this.colorCode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ItemSplit(res=");
        builder.append(this.res);
        builder.append(", splitName=");
        builder.append(this.splitName);
        builder.append(", splitType=");
        builder.append(this.splitType);
        builder.append(", colorCode=");
        builder.append(this.colorCode);
        builder.append(")");
        return builder.toString();
    }
}
