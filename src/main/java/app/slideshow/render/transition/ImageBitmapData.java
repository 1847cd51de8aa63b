/*
 * Parcelable record tying a slide id and an image path to two bitmaps, the original and a scaled
 * one. The writer and the creator share a fixed field order: id, original bitmap, scaled bitmap,
 * path; changing one side without the other corrupts every field after the change.
 */
package app.slideshow.render.transition;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ImageBitmapData implements Parcelable {

    public static final Parcelable.Creator<ImageBitmapData> CREATOR =
            new ImageBitmapDataCreator();

    public final Bitmap originBitmap;
    public final Bitmap scaledBitmap;
    public final String pathImage;

    public final long slideId;

    /**
     * All three object arguments must be non-null, so a parcel whose path reads back as null fails
     * here.
     */
    public ImageBitmapData(long slideId, Bitmap originBitmap, Bitmap scaledBitmap,
                           String pathImage) {
        Intrinsics.checkNotNullParameter(originBitmap, "originBitmap");
        Intrinsics.checkNotNullParameter(scaledBitmap, "scaledBitmap");
        Intrinsics.checkNotNullParameter(pathImage, "pathImage");
        this.slideId = slideId;
        this.originBitmap = originBitmap;
        this.scaledBitmap = scaledBitmap;
        this.pathImage = pathImage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(slideId);
        // Each bitmap is written by Bitmap.writeToParcel and read back with Bitmap.CREATOR at the
        // same position.
        originBitmap.writeToParcel(parcel, 0);
        scaledBitmap.writeToParcel(parcel, 0);
        parcel.writeString(pathImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class ImageBitmapDataCreator implements Parcelable.Creator<ImageBitmapData> {
        @Override
         public ImageBitmapData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates arguments left to right, which keeps these reads in the write order.
            return new ImageBitmapData(parcel.readLong(),
                    Bitmap.CREATOR.createFromParcel(parcel),
                    Bitmap.CREATOR.createFromParcel(parcel), parcel.readString());
        }

        @Override
         public ImageBitmapData[] newArray(int size) {
            return new ImageBitmapData[size];
        }
    }
}
