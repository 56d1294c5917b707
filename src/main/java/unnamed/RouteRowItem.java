/*
 * List row that shows one entry's name and turns its click handling on or off according to the
 * route's lock and the entry's availability. It is built from route data, the entry and a click
 * listener, and the entry's id becomes the row id. The payload bind sets the name only on a full
 * bind but refreshes the interactive state every time, while equals and isSameItem let the list
 * tell whether a row is the same entry and whether its content changed.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public class RouteRowItem extends GroupRow {
    public final LocationInfo routeData;
    public final LocationNpcFactory item;
    public final RouteClickListener listener;

    public RouteRowItem(LocationInfo routeData, LocationNpcFactory item, RouteClickListener listener) {
        super(item.id);
        this.routeData = routeData;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public final void bind(RowViewHolder holder, int position) {
    }

    @Override
    public final void bind(RowViewHolder holder, int position, List payloads) {
        RouteViewHolder holder2 = (RouteViewHolder) holder;
        // With non-empty payloads the name is not rewritten and only the interactive state below
        // is refreshed.
        if (payloads.isEmpty()) {
            holder2.nameView.setText(this.item.name);
        }
        // A locked route or an unavailable entry fully disables the row and removes its click
        // listener; both branches set every flag explicitly because a reused holder may still
        // carry the opposite state.
        if (this.routeData.locked || !this.item.available) {
            holder2.itemView.setOnClickListener(null);
            holder2.itemView.setFocusable(false);
            holder2.itemView.setClickable(false);
            holder2.itemView.setEnabled(false);
            holder2.nameView.setEnabled(false);
            return;
        }
        holder2.itemView.setFocusable(true);
        holder2.itemView.setClickable(true);
        holder2.itemView.setEnabled(true);
        holder2.itemView.setOnClickListener(new ViewClickHandler(this, 4));
        holder2.nameView.setEnabled(true);
    }

    @Override
    public final RowViewHolder createViewHolder(View view) {
        return new RouteViewHolder(view);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouteRowItem)) {
            return false;
        }
        RouteRowItem routeRowItem = (RouteRowItem) obj;
        // Rows are equal when entry id, route data id and locked flag all match; name and
        // availability are not compared, so a change only in those leaves rows equal.
        return this.item.id == routeRowItem.item.id && this.routeData.getId().equals(routeRowItem.routeData.getId()) && this.routeData.locked == routeRowItem.routeData.locked;
    }

    @Override
    public final int getLayoutId() {
        return com.dalrifen.location.R.layout.location_route_row;
    }

    @Override
    public final boolean isSameItem(ListItem other) {
        // Only the entry id is compared, so the same entry under different route data still counts
        // as the same item.
        return (other instanceof RouteRowItem) && ((RouteRowItem) other).item.id == this.item.id;
    }

    public interface RouteClickListener {
        void onNpcClick(LocationNpcFactory route);
    }

    public static class RouteViewHolder extends RowViewHolder {
        public final TextView nameView;

        public RouteViewHolder(View view) {
            super(view);
            (view.findViewById(com.dalrifen.location.R.id.route_duration)).setVisibility(View.GONE);
            this.nameView = (TextView) view.findViewById(com.dalrifen.location.R.id.route_name);
        }
    }
}
