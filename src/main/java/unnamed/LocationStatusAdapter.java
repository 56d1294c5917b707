/*
 * buildStatus turns a LocationInfo into a Status, and the row keeps that in pendingStatus until
 * bind gets the StatusHolder. The holder then becomes the binder, and later Status values can go
 * to it directly. StatusHolder shows the seconds left of the walk and hides the walk row when none
 * are left. It also feeds the effects into a horizontal EffectAdapter list.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.location.R;

import java.util.Collections;
import java.util.List;

/**
 * The player's state in the location: the route being walked (with its end time and a cancel
 * button) and the effects on the player. Until its row is bound the status waits in pendingStatus.
 */
public final class LocationStatusAdapter extends GroupRow {
    public final CancelListener cancelListener;
    public final EffectAdapter.OnEffectClickListener effectListener;
    public ValueBinder binder;
    public Status pendingStatus;

    /**
     * T must implement both listener interfaces, so a single object handles the cancel button and
     * the effect taps.
     */
    public <T extends CancelListener & EffectAdapter.OnEffectClickListener> LocationStatusAdapter(T listener) {
        this.cancelListener = listener;
        this.effectListener = listener;
    }

    /**
     * The walk's end is moved from server time to this device's clock, counted from loadedAtMillis.
     */
    public static Status buildStatus(LocationInfo location, long loadedAtMillis) {
        // Example: transitionEnd 1030, serverTime 1000 and loadedAtMillis 500000 give 530000. When
        // transitionEnd is not after serverTime, including 0, the result is 0 and the walk row
        // stays hidden.
        long walkEndMillis = location.transitionEnd > location.serverTime
                ? loadedAtMillis + (location.transitionEnd - location.serverTime) * 1000L : 0L;
        // A missing player or a missing effects list becomes an empty list, so submitList never
        // gets null from here.
        List effects = location.player == null || location.player.effects == null
                ? Collections.emptyList() : location.player.effects;
        return new Status(walkEndMillis, effects);
    }

    @Override
    public int getLayoutId() {
        return R.layout.location_status;
    }

    @Override
    public RowViewHolder createViewHolder(View itemView) {
        return new StatusHolder(itemView, this);
    }

    @Override
    public void bind(RowViewHolder holder, int position) {
        // The cast holds because createViewHolder makes every holder of this row a StatusHolder.
        binder = (StatusHolder) holder;
        // A pending status is submitted once and then dropped, so a rebind does not show an old
        // status again.
        if (pendingStatus != null) {
            binder.submit(pendingStatus);
            pendingStatus = null;
        }
    }

    public interface CancelListener {
        void onCancelTransition();
    }

    public static final class Status {
        public final long walkEndMillis;
        public final List effects;

        public Status(long walkEndMillis, List effects) {
            this.walkEndMillis = walkEndMillis;
            this.effects = effects;
        }
    }

    public static final class StatusHolder extends RowViewHolder implements ValueBinder {
        public final View walkRow;
        public final TextView walkText;
        public final EffectAdapter effects;

        public StatusHolder(View view, LocationStatusAdapter owner) {
            super(view);
            walkRow = view.findViewById(R.id.location_transition);
            walkText = view.findViewById(R.id.location_transition_text);
            view.findViewById(R.id.location_transition_cancel).setOnClickListener(v -> owner.cancelListener.onCancelTransition());
            effects = new EffectAdapter(owner.effectListener);
            RecyclerView list = view.findViewById(R.id.location_effects);
            list.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
            list.setAdapter(effects);
        }

        @Override
        public void submit(Object value) {
            Status status = (Status) value;
            // Adding 999 rounds up to whole seconds: 1500 ms left gives 2 and 1 ms gives 1. A
            // value of 0 or less gives 0, which hides the row.
            long secondsLeft = (status.walkEndMillis - System.currentTimeMillis() + 999L) / 1000L;
            if (secondsLeft > 0) {
                walkRow.setVisibility(View.VISIBLE);
                walkText.setText(walkText.getResources().getString(R.string.location_transition_left, secondsLeft));
            } else {
                walkRow.setVisibility(View.GONE);
            }
            // The effects list is replaced on every submit, whether or not a walk is shown.
            effects.submitList(status.effects);
        }
    }
}
