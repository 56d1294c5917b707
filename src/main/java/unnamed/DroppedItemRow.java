/*
 * Binds one ground item into a collapsible ConstraintLayout row. The open state lives in the
 * shared expandedIds set rather than in the row, so it carries over when the row is bound again or
 * its view is recycled. A tap on the row toggles the id and applies the matching constraint set
 * again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.dalrifen.location.R;

import java.util.TreeSet;

/**
 * An item on the ground: icon and name; a tap opens or closes the row, and the open row offers a
 * pick-up when the item can be picked up. Open rows are kept by id in the shared set. The row's
 * view is tagged "dropped-item-" plus the item id, so a picked-up item's icon can be found.
 */
public final class DroppedItemRow extends GroupRow {
    public final PickUpListener listener;
    public final TreeSet expandedIds;
    public final LocationInfo location;
    public final GroundItem item;
    public final ConstraintSet collapsedConstraints;
    public final ConstraintSet expandedConstraints;

    public DroppedItemRow(PickUpListener listener, TreeSet expandedIds, LocationInfo location, GroundItem item,
                          ConstraintSet collapsedConstraints, ConstraintSet expandedConstraints) {
        super(item.id);
        this.listener = listener;
        this.expandedIds = expandedIds;
        this.location = location;
        this.item = item;
        this.collapsedConstraints = collapsedConstraints;
        this.expandedConstraints = expandedConstraints;
    }

    @Override
    public int getLayoutId() {
        return R.layout.location_dropped_item_row_collapsed;
    }

    @Override
    public void bind(RowViewHolder holder, int position) {
        ConstraintLayout row = (ConstraintLayout) holder.itemView;
        // The tag is set again on every bind, because a recycled view still carries the previous
        // item's tag.
        row.setTag("dropped-item-" + item.id);
        ImageLoader.get().load(item.icon).into((ImageView) row.findViewById(R.id.item_icon));
        ((TextView) row.findViewById(R.id.item_name)).setText(item.name);
        View pickUp = row.findViewById(R.id.item_pick_up);
        pickUp.setOnClickListener(v -> listener.onPickUp(item));
        // The state is restored from the shared set before the click handler is attached, so a
        // recycled view does not keep the previous row's open state.
        show(row, pickUp, expandedIds.contains(item.id));
        row.setOnClickListener(v -> {
            // remove returns false when the id was absent, and the id is then added: a closed
            // row's first tap adds it, and the second tap removes it.
            if (!expandedIds.remove(item.id)) {
                expandedIds.add(item.id);
            }
            show(row, pickUp, expandedIds.contains(item.id));
        });
    }

    public void show(ConstraintLayout row, View pickUp, boolean expanded) {
        (expanded ? expandedConstraints : collapsedConstraints).applyTo(row);
        pickUp.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // The enabled state is recomputed on every show, so a location that has become locked
        // disables pick-up at the next bind or toggle.
        pickUp.setEnabled(item.canPickUp && !location.locked);
    }

    public interface PickUpListener {
        void onPickUp(GroundItem item);
    }
}
