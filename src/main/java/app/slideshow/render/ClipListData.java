/*
 * Parcelable pair of nested lists, media clips grouped into lists and image slide data grouped
 * into lists, so both can cross a Parcel together. writeToParcel and
 * ClipListCreator.createFromParcel must stay in step: each group is written as an outer count,
 * then for each inner list its count followed by that many element records, clips first and image
 * data second. Encoding of single elements is left to MediaClip and ImageSlideData.
 */
package app.slideshow.render;

import android.os.Parcel;
import android.os.Parcelable;

import app.editor.model.MediaClip;
import app.slideshow.render.transition.ImageSlideData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ClipListData implements Parcelable {
    public static final Parcelable.Creator<ClipListData> CREATOR = new ClipListCreator();
    public final ArrayList<ArrayList<MediaClip>> clipLists;
    public final ArrayList<ArrayList<ImageSlideData>> imageDataLists;

    /**
     * Both lists must be non-null and are kept by reference, so later changes the caller makes to
     * them show up in what gets written.
     */
    public ClipListData(ArrayList<ArrayList<MediaClip>> clipLists,
                        ArrayList<ArrayList<ImageSlideData>> imageDataLists) {
        Intrinsics.checkNotNullParameter(clipLists, "listClip");
        Intrinsics.checkNotNullParameter(imageDataLists, "imageDataList");
        this.clipLists = clipLists;
        this.imageDataLists = imageDataLists;
    }

    @Override
     public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        ArrayList<ArrayList<MediaClip>> one = this.clipLists;
        // The outer count comes first so the reader knows how many inner lists follow; each inner
        // list then writes its own size before its elements.
        parcel.writeInt(one.size());
        Iterator<ArrayList<MediaClip>> it = one.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ArrayList<MediaClip> ls = (ArrayList) it.next();
            parcel.writeInt(ls.size());
            Iterator it2 = ls.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                ((MediaClip) it2.next()).writeToParcel(parcel, 0);
            }
        }
        // The image data lists use the same count-then-elements layout and must come after the
        // clips, matching the read order.
        ArrayList one1 = this.imageDataLists;
        parcel.writeInt(one1.size());
        Iterator imageIt = one1.iterator();
        while (true) {
            if (!imageIt.hasNext()) {
                // Exhausting the outer image iterator ends the method; nothing is written after
                // the image data.
                return;
            }
            ArrayList imageDatas = (ArrayList) imageIt.next();
            parcel.writeInt(imageDatas.size());
            Iterator imageDataIt = imageDatas.iterator();
            while (true) {
                if (!imageDataIt.hasNext()) {
                    break;
                }
                ((ImageSlideData) imageDataIt.next()).writeToParcel(parcel, 0);
            }
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final class ClipListCreator implements Parcelable.Creator<ClipListData> {
        @Override
         public ClipListData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // readInt works as a countdown: each pass reads one inner clip list and decrements it,
            // so a count of 2 reads two lists and the third test, at 0, moves on to the image
            // data. A negative count fails in the ArrayList constructor.
            int readInt = parcel.readInt();
            ArrayList one = new ArrayList(readInt);
            while (true) {
                int listsLeft = readInt - 1;
                if (readInt != 0) {
                    int clipCount = parcel.readInt();
                    ArrayList ls2 = new ArrayList(clipCount);
                    while (true) {
                        int clipsLeft = clipCount - 1;
                        if (clipCount == 0) {
                            break;
                        }
                        ls2.add(MediaClip.CREATOR.createFromParcel(parcel));
                        clipCount = clipsLeft;
                    }
                    one.add(ls2);
                    readInt = listsLeft;
                } else {
                    // Reached once every clip list is read; the image data lists use the same
                    // countdown, and the object is built when that count also reaches 0.
                    int two = parcel.readInt();
                    ArrayList one2 = new ArrayList(two);
                    while (true) {
                        int imageListsLeft = two - 1;
                        if (two != 0) {
                            int imageCount = parcel.readInt();
                            ArrayList ls4 = new ArrayList(imageCount);
                            while (true) {
                                int imagesLeft = imageCount - 1;
                                if (imageCount == 0) {
                                    break;
                                }
                                ls4.add(ImageSlideData.CREATOR.createFromParcel(parcel));
                                imageCount = imagesLeft;
                            }
                            one2.add(ls4);
                            two = imageListsLeft;
                        } else {
                            return new ClipListData(one, one2);
                        }
                    }
                }
            }
        }

        @Override
        public ClipListData[] newArray(int size) {
            return new ClipListData[size];
        }
    }
}
