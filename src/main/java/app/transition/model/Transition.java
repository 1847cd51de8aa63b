/*
 * Describes one transition by its shader resource and display name, and lets it travel in a Parcel
 * as an int followed by a string.
 */
package app.transition.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvevex.photovideomaker.R;

/**
 * A GL transition between two pictures: the raw resource holding its GLSL source (a function
 * vec4 transition(vec2 uv) over getFromColor/getToColor and progress) and its name. The default
 * is "None", a plain cut.
 */
public final class Transition implements Parcelable {
    public static final Parcelable.Creator<Transition> CREATOR = new TransitionCreator();

    public final int resId;
    public final String transitionName;

    public Transition(int resId, String transitionName) {
        this.resId = resId;
        this.transitionName = transitionName;
    }

    // Bit 1 of mask gives resId its default, bit 2 the name.
    public Transition(int resId, String transitionName, int mask) {
        // For example, mask 3, as the no-argument constructor passes, gives transition_none and
        // "None" whatever was passed; mask 1 alone keeps the passed name.
        this((mask & 1) != 0 ? R.raw.transition_none : resId, (mask & 2) != 0 ? "None" : transitionName);
    }

    public Transition() {
        this(0, null, 3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match createFromParcel, which reads the int first and then the
        // string.
        parcel.writeInt(resId);
        parcel.writeString(transitionName);
    }

    public static final class TransitionCreator implements Parcelable.Creator<Transition> {
        @Override
        public Transition createFromParcel(Parcel in) {
            return new Transition(in.readInt(), in.readString());
        }

        @Override
        public Transition[] newArray(int size) {
            return new Transition[size];
        }
    }
}
