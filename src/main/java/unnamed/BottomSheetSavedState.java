/*
 * Saves five bottom sheet settings so they survive a state restore. One constructor copies them
 * from a BottomSheetBehavior. writeToParcel writes them after the parent state, and the Parcel
 * constructor reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends BaseSavedState {
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new SavedStateCreator(12);

    public final int state;
    public final int peekHeight;
    public final boolean fitToContents;
    public final boolean hideable;
    public final boolean skipCollapsed;

    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads must match the write order in writeToParcel exactly: state, peekHeight, then the
        // three flags. Reordering one side alone shifts every later value.
        state = parcel.readInt();
        peekHeight = parcel.readInt();
        // Booleans are stored as ints, so only 1 restores true; writeToParcel writes only 1 or 0.
        fitToContents = parcel.readInt() == 1;
        hideable = parcel.readInt() == 1;
        skipCollapsed = parcel.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
        out.writeInt(state);
        out.writeInt(peekHeight);
        out.writeInt(fitToContents ? 1 : 0);
        out.writeInt(hideable ? 1 : 0);
        out.writeInt(skipCollapsed ? 1 : 0);
    }

    public BottomSheetSavedState(AbsSavedState source, BottomSheetBehavior behavior) {
        super(source);
        state = behavior.u;
        peekHeight = behavior.d;
        fitToContents = behavior.b;
        hideable = behavior.s;
        skipCollapsed = behavior.t;
    }
}
