/*
 * Parcelable view state that adds a checked flag to the parent state. writeToParcel writes the
 * super state and then the flag as an int, and the constructor reads the flag after super(source,
 * null), so the two orders must stay aligned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends ParcelableState {
    public static final Parcelable.Creator<SavedState> CREATOR =
            new StateCreator(7);
    public boolean checked;

    public SavedState(Parcel source) {
        super(source, null);
        checked = source.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
        out.writeInt(checked ? 1 : 0);
    }
}
