/*
 * Builds filter entries and makes copies that take chosen fields from another entry, picked by a
 * bit mask.
 */
package app.editor.model;

/**
 * One LUT filter of the image editor: the filter name (also the name of its LUT asset unless
 * lutName says otherwise), whether it is the picked one, and its strength from 0 to 1.
 */
public final class FilterData {
    public final String name;
    public final String lutName;
    public boolean selected;
    public float intensity;

    public FilterData(String name, String lutName, boolean selected, float intensity) {
        this.name = name;
        // A null lutName falls back to name, so lutName is null only when name is. This also holds
        // for copies made by copyWithDefaults.
        this.lutName = lutName != null ? lutName : name;
        this.selected = selected;
        this.intensity = intensity;
    }

    // Bits 1, 2, 4 and 8 of mask take name, lutName, selected and intensity from source.
    public static FilterData copyWithDefaults(FilterData source, String name, String lutName, boolean selected, float intensity, int mask) {
        // Example: mask 5 (1 and 4) keeps source.name and source.selected and uses the given
        // lutName and intensity. Mask 0 ignores source for every field.
        return new FilterData((mask & 1) != 0 ? source.name : name, (mask & 2) != 0 ? source.lutName : lutName,
                (mask & 4) != 0 ? source.selected : selected, (mask & 8) != 0 ? source.intensity : intensity);
    }
}
