/*
 * A list row showing one forming team for an instance: its HTML description, a join button and a
 * nested list of members. All binding happens in the payload overload, and the plain bind is
 * empty. The description is rebuilt only on a full bind, meaning an empty payload list. The button
 * state and the member rows are refreshed on every bind. Diffing treats two rows as the same item
 * when their team ids match, and compares content through TeamInfo.equals.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.location.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InstanceTeamItem extends ListItem {
    public final TeamInfo team;
    public final PlayerInfo playerInfo;
    public final TeamActionListener listener;

    /**
     * Looks the views up once per holder. The join label and the hidden alternative action are
     * fixed here, so binds never touch them.
     */
    public static class TeamViewHolder extends RowViewHolder {
        public final TextView descriptionView;
        public final Button actionButton;
        public final ItemAdapter membersAdapter;

        public TeamViewHolder(View view) {
            super(view);
            this.descriptionView = (TextView) view.findViewById(R.id.key_description);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.instance_team_members_list);
            Button button = (Button) view.findViewById(R.id.instance_team_default_action);
            this.actionButton = button;
            button.setText(R.string.instance_team_join);
            // Visibility 8 is View.GONE, so only the default action button takes up space.
            view.findViewById(R.id.instance_team_alternative_action).setVisibility(8);
            ItemAdapter itemAdapter = new ItemAdapter();
            this.membersAdapter = itemAdapter;
            recyclerView.setAdapter(itemAdapter);
        }
    }

    public interface TeamActionListener {
        void onMemberButtonClicked(View view, PlayerSummary teamMember);

        void onMemberClicked(View view, PlayerSummary teamMember);

        void onTeamActionClicked(TeamInfo teamInfo);
    }

    public InstanceTeamItem(TeamInfo teamInfo, PlayerInfo playerInfo, TeamActionListener teamActionListener) {
        super(teamInfo.id);
        this.team = teamInfo;
        this.playerInfo = playerInfo;
        this.listener = teamActionListener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.instance_team_matcher_forming_team_details;
    }

    @Override
    public final void bind(RowViewHolder recyclerViewHolder, int i) {
        // Binding is done in the payload overload.
    }

    @Override
    public final void bind(RowViewHolder recyclerViewHolder, int i, List list) {
        TeamViewHolder teamViewHolder = (TeamViewHolder) recyclerViewHolder;
        // An empty payload list means a full bind. Partial binds keep the description text that is
        // already shown.
        if (list.isEmpty()) {
            teamViewHolder.itemView.getContext();
            SpannableStringBuilder fromHtml = HtmlConverter.fromHtml(this.team.description);
            teamViewHolder.descriptionView.setText(fromHtml);
        }
        TeamInfo teamInfo = this.team;
        // For a team that cannot be joined, the click listener is cleared as well as disabled, so
        // a recycled holder cannot keep a previous team's action.
        if (teamInfo.joinable) {
            teamViewHolder.actionButton.setEnabled(true);
            teamViewHolder.actionButton.setOnClickListener(view -> listener.onTeamActionClicked(team));
        } else {
            teamViewHolder.actionButton.setOnClickListener(null);
            teamViewHolder.actionButton.setEnabled(false);
        }
        ArrayList arrayList = new ArrayList();
        Iterator<PlayerSummary> it = ((List<PlayerSummary>) teamInfo.members).iterator();
        while (it.hasNext()) {
            PlayerSummary next = it.next();
            // Each member becomes an ItemActions row. The second argument is true only for the
            // member whose playerId equals the current player's.
            arrayList.add(new ItemActions(next, next.playerId == this.playerInfo.playerId, false, new TeamMemberCallback(this)));
        }
        // A new member list is built and passed to the nested adapter on every bind, whatever the
        // payload.
        teamViewHolder.membersAdapter.update(arrayList);
    }

    @Override
    public final RowViewHolder createViewHolder(View view) {
        return new TeamViewHolder(view);
    }

    @Override
    public final boolean isSameItem(ListItem recyclerItem) {
        // Identity uses only the team id, so a team whose content changed still counts as the same
        // row and is rebound rather than replaced.
        return (recyclerItem instanceof InstanceTeamItem) && ((InstanceTeamItem) recyclerItem).team.id == this.team.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstanceTeamItem) {
            return this.team.equals(((InstanceTeamItem) obj).team);
        }
        return false;
    }
}
