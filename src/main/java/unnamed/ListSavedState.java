/*
 * Saved view state for a list, written to and restored from a parcel. The constructor must read
 * fields in exactly the order writeToParcel writes them: position, children, expanded flag, width,
 * height.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import java.util.Arrays;

public final class ListSavedState extends View.BaseSavedState
{
    public static final Parcelable.Creator<ListSavedState> CREATOR = new ParcelCreatorFactory(3);

    public ListChild[] children;
    public int height;
    public boolean expanded;
    public int position;
    public int width;

    @Override
    public final void writeToParcel (final Parcel parcel, int flag)
    {
        super.writeToParcel(parcel, flag);
        parcel.writeInt(this.position);
        parcel.writeParcelableArray((Parcelable[])this.children, flag);
        // The boolean is stored as the int 1 or 0 and is read back as true for any non-zero value.
        parcel.writeInt(this.expanded ? 1 : 0);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }

    public ListSavedState (Parcel source)
    {
        super(source);
        this.position = source.readInt();
        Parcelable[] parcelables = source.readParcelableArray(ListChild.class.getClassLoader());
        // Copies the generic parcelable array into a typed ListChild array, and a null array stays
        // null.
        this.children = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, ListChild[].class);
        this.expanded = source.readInt() != 0x0;

        this.width = source.readInt();
        this.height = source.readInt();
    }
}
