/*
 * Parcelable snapshot of a list anchor: its position and pixel offset.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinearSavedState implements Parcelable {
    public int anchorPosition;
    public int anchorOffset;

    /**
     * Copy constructor; the source must be non-null.
     */
    public LinearSavedState(LinearSavedState linearSavedState) {
        anchorPosition = linearSavedState.anchorPosition;
        anchorOffset = linearSavedState.anchorOffset;
    }

    /**
     * Reads in the order writeToParcel writes, position first and then offset; swapping either
     * side would exchange the two values.
     */
    public LinearSavedState(Parcel parcel) {
        anchorPosition = parcel.readInt();
        anchorOffset = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // E.g. anchor 5 at offset -12 gives "SavedState{mAnchorPosition=5, mAnchorOffset=-12}".
        return "SavedState{mAnchorPosition=" + anchorPosition + ", mAnchorOffset=" + anchorOffset + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(anchorPosition);
        parcel.writeInt(anchorOffset);
    }

    /**
     * Parcel restoration goes through IndexedCreator, built with selector 27.
     */
    public static final Parcelable.Creator<LinearSavedState> CREATOR = new IndexedCreator(27);
}
