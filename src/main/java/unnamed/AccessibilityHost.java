/*
 * Shows one forming team as a list row and routes its actions. The adapter gets the layout from
 * getLayoutId and builds a TeamViewHolder through createViewHolder. bindWithPayloads then shows
 * start raid only to the team leader and fills the nested members list. Button and member events
 * go to the shared TeamDetailsListener. isSameItem matches rows by team id alone, while equals
 * compares the whole TeamInfo.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.location.R;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityHost extends RecyclerItem {
    public final TeamInfo team;
    public final PlayerInfo playerInfo;
    public final TeamDetailsListener listener;

    public AccessibilityHost(TeamInfo team, PlayerInfo playerInfo, TeamDetailsListener listener) {
        // The team id doubles as the row id handed to the RecyclerItem constructor.
        super(team.id);
        this.team = team;
        this.playerInfo = playerInfo;
        this.listener = listener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.instance_team_matcher_forming_team_details;
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder,
                                    int position) {
        TeamViewHolder h = (TeamViewHolder) holder;
    }

    /**
     * An empty payload list means a full bind, which also sets up both buttons; the members list
     * is rebuilt on every call, partial binds included.
     */
    @Override
    public final void bindWithPayloads(RecyclerViewHolder holder, int position, List payloads) {
        TeamViewHolder h = (TeamViewHolder) holder;
        if (payloads.isEmpty()) {
            // only the team leader may start the raid
            if (this.playerInfo.playerId == this.team.leader.id) {
                h.startRaidButton.setVisibility(View.VISIBLE);
                // Action code 0 marks the start raid button for the shared click class; the leave
                // button below uses 1.
                h.startRaidButton.setOnClickListener(new TeamActionClickListener(this.listener, 0));
            } else {
                // Hiding alone is not enough on a recycled holder, so the listener that an earlier
                // leader row set is cleared too.
                h.startRaidButton.setVisibility(View.GONE);
                h.startRaidButton.setOnClickListener(null);
            }
            h.leaveButton.setOnClickListener(new TeamActionClickListener(listener, 1));
        }

        ArrayList list = new ArrayList<>();
        // Computed once before the loop, so every member row gets the same flag for whether the
        // viewing player leads the team.
        boolean isTeamLeader = this.team.leader.id == this.playerInfo.playerId;
        for (TeamMember member : (List<TeamMember>) this.team.members) {
            // The second argument marks the row of the viewing player; the callback wraps this
            // item.
            list.add(new TeamMemberItem(member, member.playerId == this.playerInfo.playerId,
                    isTeamLeader, new TeamItemCallback(this)));
        }
        // Hands a freshly built list to the nested adapter on every bind.
        h.membersAdapter.setItems(list);
    }

    @Override
    public final RecyclerViewHolder createViewHolder(View v) {
        return new TeamViewHolder(v);
    }

    @Override
    public final boolean isSameItem(RecyclerItem otherItem) {
        // Two hosts count as the same row when their team ids match, even if other team fields
        // differ.
        return !(otherItem instanceof AccessibilityHost) ? false :
                this.team.id == (((AccessibilityHost) otherItem).team).id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccessibilityHost)) return false;
        TeamInfo teamInfo = ((AccessibilityHost) o).team;
        return team.equals(teamInfo);
    }
    public interface TeamDetailsListener {
        void onMemberSelected(TeamMember member);
        void onMemberClicked(View v, TeamMember member);

        void onMemberActionClicked(View v, TeamMember member);

        void onLeaveClicked();

        void onStartRaidClicked();
    }
    /**
     * Looks up both buttons and the nested members list once per inflated row, and each holder
     * owns its own ItemAdapter.
     */
    public static class TeamViewHolder extends RecyclerViewHolder {
        public final Button leaveButton;
        public final Button startRaidButton;
        public final ItemAdapter membersAdapter;

        public TeamViewHolder(View itemView) {
            super(itemView);
            RecyclerView membersList = itemView.findViewById(R.id.instance_team_members_list);
            this.leaveButton = itemView.findViewById(R.id.instance_team_default_action);
            this.startRaidButton = itemView.findViewById(R.id.instance_team_alternative_action);
            // Both labels are fixed here, so binding only toggles visibility and click listeners.
            this.leaveButton.setText(R.string.instance_team_leave);
            this.startRaidButton.setText(R.string.instance_team_start_raid);
            this.membersAdapter = new ItemAdapter<>();
            membersList.setAdapter(this.membersAdapter);
        }
    }
}
