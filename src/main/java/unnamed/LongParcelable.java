/*
 * Wraps one long as a Parcelable. writeToParcel stores only that long, and CREATOR comes from
 * ParcelCreatorFactory with argument 1. Equality and the hash code depend on the value alone, so
 * equal longs give equal objects.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LongParcelable implements ParcelableSupport {
  public static final Parcelable.Creator<LongParcelable> CREATOR = new ParcelCreatorFactory(1);

  public final long value;

  public LongParcelable(long value) {
    this.value = value;
  }

  public final int describeContents() {
    return 0;
  }

  public final boolean equals(Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof LongParcelable))
      return false; 
    return (this.value == ((LongParcelable)obj).value);
  }

  public final int hashCode() {
    return Arrays.hashCode(new Object[] { Long.valueOf(this.value) });
  }

  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeLong(this.value);
  }
}
