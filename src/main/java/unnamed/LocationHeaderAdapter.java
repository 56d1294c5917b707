/*
 * A header row whose location is set from outside after construction and is read only when the row
 * is bound.
 */
package unnamed;

import android.widget.TextView;

import com.dalrifen.location.R;

/** The location's name at the top of the list. */
public final class LocationHeaderAdapter extends GroupRow {
    public LocationInfo location;

    @Override
    public int getLayoutId() {
        return R.layout.location_header;
    }

    /**
     * A null location leaves the name view empty; a later change to location shows only after a
     * rebind.
     */
    @Override
    public void bind(RowViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.location_name)).setText(location == null ? null : location.name);
    }
}
