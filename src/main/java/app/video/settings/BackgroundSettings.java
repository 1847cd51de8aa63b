/*
 * Carries the background choice between screens as a Parcelable. writeToParcel and
 * createFromParcel use one fixed order: type name, blur level, image path, rgba array, hex. The
 * bitmap is never written, so a copy read back always has a null bitmap.
 */
package app.video.settings;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.video.types.BackgroundType;

/**
 * The background chosen in the background tools: its type, the blur level 1..5, the picked image
 * (in memory, or its saved path once it travels to another screen) and the colour as rgba 0..1
 * plus its hex string.
 */
public final class BackgroundSettings implements Parcelable {
    public BackgroundType type;
    public int blurLevel;
    public Bitmap bitmap;
    public String imagePath;
    public float[] rgba;
    public String colorHex;

    public BackgroundSettings(BackgroundType type, int blurLevel, Bitmap bitmap, String imagePath, float[] rgba, String colorHex) {
        this.type = type;
        this.blurLevel = blurLevel;
        this.bitmap = bitmap;
        this.imagePath = imagePath;
        this.rgba = rgba;
        this.colorHex = colorHex;
    }

    // Bits 1, 2, 4, 8, 16 and 32 of mask give the arguments their defaults: a DEFAULT background
    // at the middle blur level 3, no image, black.
    public BackgroundSettings(BackgroundType type, int blurLevel, Bitmap bitmap, String imagePath, float[] rgba, String colorHex, int mask) {
        // Example: mask 62 (2+4+8+16+32) keeps only the type and gives blur 3, no bitmap or path,
        // rgba {0, 0, 0, 1} and "#000000". Mask 0 takes every argument as given.
        this((mask & 1) != 0 ? BackgroundType.DEFAULT : type, (mask & 2) != 0 ? 3 : blurLevel, (mask & 4) != 0 ? null : bitmap,
                (mask & 8) != 0 ? null : imagePath, (mask & 16) != 0 ? new float[]{0f, 0f, 0f, 1f} : rgba,
                (mask & 32) != 0 ? "#000000" : colorHex);
    }

    public BackgroundType getBackgroundType() {
        return type;
    }

    public void setBackgroundType(BackgroundType type) {
        this.type = type;
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The bitmap stays behind; the receiving screen reloads the image from imagePath.
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written by name and read back with valueOf, so a null type throws here and an unknown
        // name throws on reading.
        out.writeString(type.name());
        out.writeInt(blurLevel);
        out.writeString(imagePath);
        // writeFloatArray writes the length first, so a null rgba comes back as null from
        // createFloatArray.
        out.writeFloatArray(rgba);
        out.writeString(colorHex);
    }

    public static final Creator<BackgroundSettings> CREATOR = new Creator<BackgroundSettings>() {
        @Override
        public BackgroundSettings createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, which matches the write order.
            return new BackgroundSettings(BackgroundType.valueOf(in.readString()), in.readInt(), null, in.readString(),
                    in.createFloatArray(), in.readString());
        }

        @Override
        public BackgroundSettings[] newArray(int size) {
            return new BackgroundSettings[size];
        }
    };
}
