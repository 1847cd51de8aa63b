/*
 * Describes one selectable effect as an int res, a name, an EffectType and a color code string,
 * all fixed at construction. Three getters expose res, name and color code, while effectType is
 * read directly as a public field. equals, hashCode and toString cover all four fields.
 */
package app.data;

import app.ui.adapter.EffectType;
import kotlin.jvm.internal.Intrinsics;

public final class ItemEffect {
    public final String colorCode;
    public final String effectName;
    public final EffectType effectType;
    public final int res;

    /**
     * Only the three object arguments are null-checked; res is stored as given, with no range
     * check.
     */
    public ItemEffect(int res2, String effectName2, EffectType effectType2, String colorCode2) {
        Intrinsics.checkNotNullParameter(effectName2, "effectName");
        Intrinsics.checkNotNullParameter(effectType2, "effectType");
        Intrinsics.checkNotNullParameter(colorCode2, "colorCode");
        this.res = res2;
        this.effectName = effectName2;
        this.effectType = effectType2;
        this.colorCode = colorCode2;
    }

    public final String getEffectName() {
        return effectName;
    }

    public final int getRes() {
        return res;
    }

    public final String getColorCode() {
        return colorCode;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ItemEffect) {
                ItemEffect that = (ItemEffect) other;
                // All four fields must match; effectType is compared through Intrinsics.areEqual,
                // which for an enum amounts to comparing identity.
                if ((this.res == that.res) && Intrinsics.areEqual(this.effectName, that.effectName) && Intrinsics.areEqual(this.effectType, that.effectType) && Intrinsics.areEqual(this.colorCode, that.colorCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in declaration order: ((res·31 + nameHash)·31 + typeHash)·31 +
        // colorHash; res 1 with every other hash at 0 gives 31 → 961 → 29791.
        int i = this.res * 31;
        String str = this.effectName;
        int i2 = 0;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        EffectType effectType = this.effectType;
        int hashCode2 = (hashCode + (effectType != null ? effectType.hashCode() : 0)) * 31;
        String str2 = this.colorCode;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode2 + i2;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ItemEffect(res=");
        stringBuilder.append(this.res);
        stringBuilder.append(", effectName=");
        stringBuilder.append(this.effectName);
        stringBuilder.append(", effectType=");
        stringBuilder.append(this.effectType);
        stringBuilder.append(", colorCode=");
        stringBuilder.append(this.colorCode);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
