package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.location.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a forming team's details as one list row. The row shows the HTML description, a
 * start-raid button that only the leader sees, a leave button and a nested list of members. Member
 * rows are rebuilt on every bind and carry whether each member is the viewer and whether the
 * viewer leads. Clicks are reported through TeamActionListener.
 */
public class TeamDetailsItem extends ListItem {

    public final TeamInfo team;
    public final PlayerInfo player;
    public final TeamActionListener listener;

    public TeamDetailsItem(TeamInfo team, PlayerInfo player,
                           TeamActionListener listener) {
        // The team id is passed to ListItem as this row's id.
        super(team.id);

        this.team = team;
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.instance_team_matcher_forming_team_details;
    }

    @Override
    public final RowViewHolder createViewHolder(View itemView) {
        return new TeamViewHolder(itemView);
    }

    @Override
    public final void bind(RowViewHolder viewHolder, int position) {
        TeamViewHolder holder = (TeamViewHolder) viewHolder;
    }

    @Override
    public final void bind(RowViewHolder viewHolder, int position, List payloads) {
        TeamViewHolder holder = (TeamViewHolder) viewHolder;
        // Description and buttons are set only on a full bind; a bind carrying payloads refreshes
        // just the member list below.
        if (payloads.isEmpty()) {
            holder.itemView.getContext();
            CharSequence description = HtmlConverter.fromHtml(team.description);
            holder.descriptionView.setText(description);

            // Leadership is decided by comparing the viewer's player id with the leader's.
            boolean isLeader = player.playerId == team.leader.playerId;
            if (isLeader) {
                holder.startRaidButton.setVisibility(View.VISIBLE);
                holder.startRaidButton.setOnClickListener(view -> listener.onStartRaidClick());
            } else {
                holder.startRaidButton.setVisibility(View.GONE);
                // The listener is cleared for non-leaders so a recycled holder can't keep a
                // previous team's start action.
                holder.startRaidButton.setOnClickListener(null);
            }
            holder.leaveButton.setOnClickListener(view -> listener.onLeaveClick());
        }

        List<ItemActions> items = new ArrayList<>();
        boolean isLeader = team.leader.playerId == player.playerId;
        // Each ItemActions records whether this member is the viewer, whether the viewer leads,
        // and a KickActionListener built on this item.
        for (PlayerSummary member : (List<PlayerSummary>) team.members) {
            items.add(new ItemActions(
                    member,
                    member.playerId == player.playerId,
                    isLeader,
                    new KickActionListener(this)
            ));
        }
        holder.membersAdapter.update(items);
    }

    /**
     * Rows match by team id alone, while equals compares the whole TeamInfo. Two items for the
     * same team with different descriptions are the same item but not equal.
     */
    @Override
    public final boolean isSameItem(ListItem other) {
        if (!(other instanceof TeamDetailsItem)) return false;
        TeamDetailsItem item = (TeamDetailsItem) other;
        return team.id == item.team.id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TeamDetailsItem)) return false;
        TeamDetailsItem item = (TeamDetailsItem) other;
        return team.equals(item.team);
    }

    public static class TeamViewHolder extends RowViewHolder {

        public final TextView descriptionView;
        public final ItemAdapter membersAdapter;
        public final Button leaveButton;
        public final Button startRaidButton;

        /**
         * Views are looked up once per holder. The fixed button labels and the members adapter are
         * set here, so binds only change visibility, text and listeners.
         */
        public TeamViewHolder(View itemView) {
            super(itemView);
            descriptionView = itemView.findViewById(R.id.key_description);

            RecyclerView membersList = itemView.findViewById(
                    R.id.instance_team_members_list);
            leaveButton = itemView.findViewById(
                    R.id.instance_team_default_action);
            startRaidButton = itemView.findViewById(
                    R.id.instance_team_alternative_action);

            leaveButton.setText(R.string.instance_team_leave);
            startRaidButton.setText(R.string.instance_team_start_raid);

            membersAdapter = new ItemAdapter();
            membersList.setAdapter(membersAdapter);
        }
    }

    public interface TeamActionListener {

        void onStartRaidClick();

        void onLeaveClick();

        void onPlayerClick(View view, PlayerSummary player);

        void onPlayerLongClick(View view, PlayerSummary player);

        void onKickClick(PlayerSummary player);
    }
}
