/*
 * Parcelable saved state for a search view that stores the iconified flag after the superclass
 * state. The reading constructor must consume fields in the order writeToParcel writes them:
 * parent state first, then the boxed boolean.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchViewSavedState extends BaseSavedState {
   public static final Parcelable.Creator<SearchViewSavedState> CREATOR = new SavedStateCreator(0);
   public boolean isIconified;

   public SearchViewSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      // The value is unboxed, so the parcel must hold a Boolean at this position.
      this.isIconified = (Boolean)parcel.readValue(null);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SearchView.SavedState{");
      builder.append(Integer.toHexString(System.identityHashCode(this)));
      builder.append(" isIconified=");
      builder.append(this.isIconified);
      builder.append("}");
      return builder.toString();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeParcelable(this.superState, flags);
      parcel.writeValue(this.isIconified);
   }
}
