/*
 * Binds one route into the location's list and passes a tap to the listener, gated on the
 * location's locked flag as it stood at bind time.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.dalrifen.location.R;

/**
 * A route out of the location: its name and walking time; a tap walks it unless the location is
 * locked.
 */
public final class RouteRow extends GroupRow {
    public final LocationInfo location;
    public final RouteInfo route;
    public final RouteSelectListener listener;

    public RouteRow(LocationInfo location, RouteInfo route, RouteSelectListener listener) {
        // The route id becomes the row's id.
        super(route.id);
        this.location = location;
        this.route = route;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.location_route_row;
    }

    @Override
    public void bind(RowViewHolder holder, int position) {
        View row = holder.itemView;
        TextView name = row.findViewById(R.id.route_name);
        name.setText(route.name);
        TextView duration = row.findViewById(R.id.route_duration);
        duration.setVisibility(View.VISIBLE);
        // The duration in seconds fills the location_route_duration format string, and the view is
        // made visible on every bind.
        duration.setText(row.getResources().getString(R.string.location_route_duration, route.duration));
        boolean enabled = !location.locked;
        row.setEnabled(enabled);
        name.setEnabled(enabled);
        // A locked location leaves no listener; setClickable then follows because Android's
        // setOnClickListener makes a view clickable even when it is given null.
        row.setOnClickListener(enabled ? v -> listener.onRouteSelected(route) : null);
        row.setClickable(enabled);
    }

    @Override
    public boolean isSameItem(ListItem other) {
        // Two rows with the same route id count as the same row when diffing, even if the name or
        // duration changed.
        return other instanceof RouteRow && ((RouteRow) other).route.id.equals(route.id);
    }

    public interface RouteSelectListener {
        /**
         * Called with the tapped route, and only for rows bound while the location was unlocked.
         */
        void onRouteSelected(RouteInfo route);
    }
}
