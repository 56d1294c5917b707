/*
 * A single list row that inflates the create-team layout and passes its button's click to the
 * listener.
 */
package unnamed;

import android.view.View;

import com.dalrifen.location.R;

/** The team list's first row while the player is in no team: a button that makes a new team. */
public class CreateTeamItem extends ListItem {
    public final Listener listener;

    public CreateTeamItem(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.instance_team_matcher_create_team;
    }

    @Override
    public final void bind(RowViewHolder holder, int position) {
        // The click handler is set on every bind, so a recycled view always calls this row's
        // listener.
        holder.itemView.findViewById(R.id.instance_team_create)
                .setOnClickListener(view -> listener.onTeamCreationSelected());
    }

    @Override
    public final boolean isSameItem(ListItem other) {
        // Any two create-team rows count as the same item, because the row carries no data of its
        // own; list diffs therefore keep one such row in place.
        return other instanceof CreateTeamItem;
    }

    public interface Listener {
        void onTeamCreationSelected();
    }
}
