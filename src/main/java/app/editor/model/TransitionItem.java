/*
 * Wraps a transition with a selected flag for list display and carries both through a Parcel. The
 * three constructors differ only in how selected is set.
 */
package app.editor.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.transition.model.Transition;

/**
 * One entry of a transition list: the transition and whether it is the one picked in the list.
 */
public final class TransitionItem implements Parcelable {
    public static final Parcelable.Creator<TransitionItem> CREATOR = new TransitionItemCreator();

    public final Transition transition;
    public boolean selected;

    public TransitionItem(Transition transition, boolean selected) {
        this.transition = transition;
        this.selected = selected;
    }

    // Bit 2 of mask leaves selected at its default, false.
    public TransitionItem(Transition transition, boolean selected, int mask) {
        // Example: mask 2 with selected true gives false, while any mask without bit 2 keeps
        // selected as passed.
        this(transition, (mask & 2) == 0 && selected);
    }

    public TransitionItem(Transition transition) {
        this(transition, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        transition.writeToParcel(parcel, 0);
        // The flag is written as an int, 1 or 0, and createFromParcel turns any nonzero value back
        // into true.
        parcel.writeInt(selected ? 1 : 0);
    }

    public static final class TransitionItemCreator implements Parcelable.Creator<TransitionItem> {
        @Override
        public TransitionItem createFromParcel(Parcel in) {
            // The transition is read first because writeToParcel wrote it before the flag.
            return new TransitionItem(Transition.CREATOR.createFromParcel(in), in.readInt() != 0);
        }

        @Override
        public TransitionItem[] newArray(int size) {
            return new TransitionItem[size];
        }
    }
}
