/*
 * Renders one joinable-battle row: two teams of player icons and nicknames, an info area that can
 * expand, and a join button. The three-argument bind fills up to five slots per team with
 * bindPlayer. A team of more than five shows four slots plus a count instead. It then hands all
 * visibility to updateVisibility, which must run after bindPlayer because bindPlayer makes every
 * slot it touches visible. Expansion state lives in the expandedIds set, keyed by lobby id and
 * shared by every row built with it, so it survives view recycling; tapping the info area toggles
 * it and redraws the holder in place.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.dalrifen.location.R;

import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

public class BattleInfoItem extends GroupRow {

    public static final int ZERO = 0;

    public interface BattleInfoListener {
        void onItemSelected(final LobbyInfo item);
    }

    public final LobbyInfo item;
    /**
     * Ids of expanded lobbies; this row both reads and mutates it, so every row given the same set
     * sees the same expansion state.
     */
    public final Collection expandedIds;
    public final BattleInfoListener listener;
    /**
     * Only its busy flag is read, to disable the join button while it is set.
     */
    public final LocationInfo battleState;
    /**
     * Applied to infoLayout for the collapsed look; expandedConstraints is the counterpart, and
     * exactly one of the two is applied on each bind or tap.
     */
    public final ConstraintSet collapsedConstraints;
    public final ConstraintSet expandedConstraints;

    public BattleInfoItem(
        BattleInfoListener listener,
        TreeSet expandedIds,
        LocationInfo battleState,
        LobbyInfo item,
        ConstraintSet collapsedConstraints,
        ConstraintSet expandedConstraints
    ) {
        super(item.id);
        this.listener = listener;
        this.expandedIds = expandedIds;
        this.battleState = battleState;
        this.item = item;
        this.collapsedConstraints = collapsedConstraints;
        this.expandedConstraints = expandedConstraints;
    }

    @Override
    public final RowViewHolder createViewHolder(View view) {
        // Receives the view inflated from getLayoutId; the ViewHolder looks up every slot view
        // once so binds don't search the tree again.
        return new ViewHolder(view);
    }

    /**
     * Does nothing; the three-argument overload below binds the whole row.
     */
    @Override
    public final void bind(RowViewHolder genericHolder, int position) {
        // all binding happens in bindWithPayloads
    }

    @Override
    public final void bind(RowViewHolder genericHolder, int ignored, List ignored2) {
        ViewHolder holder = (ViewHolder) genericHolder;
        int teamASize = item.teamA.size();
        // Team A must hold at least one member: slot 1 is bound with no size check, so an empty
        // list throws IndexOutOfBoundsException.
        bindPlayer((PlayerSummary) item.teamA.get(0), holder.team1Member1Icon, holder.team1Member1Nick);
        if (teamASize > 1) {
            bindPlayer((PlayerSummary) item.teamA.get(1), holder.team1Member2Icon, holder.team1Member2Nick);
        }
        if (teamASize > 2) {
            bindPlayer((PlayerSummary) item.teamA.get(2), holder.team1Member3Icon, holder.team1Member3Nick);
        }
        if (teamASize > 3) {
            bindPlayer((PlayerSummary) item.teamA.get(3), holder.team1Member4Icon, holder.team1Member4Nick);
        }
        // Slot 5 and the overflow count exclude each other: past five members the fifth slot stays
        // empty and the count shows everyone after the fourth, e.g. 7 members give slots 1 to 4
        // plus the text 3, while exactly five fill slot 5.
        if (teamASize > 5) {
            String summary = String.valueOf(teamASize - 4);
            holder.team1MoreMembersCount.setText(summary);
        } else if (teamASize > 4) {
            bindPlayer((PlayerSummary) item.teamA.get(4), holder.team1Member5Icon, holder.team1Member5Nick);
        }

        int teamBSize = item.teamB.size();
        // Unlike team A, team B may be empty; its first slot is bound only when present and is
        // hidden later by updateVisibility.
        if (teamBSize > 0) {
            bindPlayer((PlayerSummary) item.teamB.get(0), holder.team2Member1Icon, holder.team2Member1Nick);
        }
        if (teamBSize > 1) {
            bindPlayer((PlayerSummary) item.teamB.get(1), holder.team2Member2Icon, holder.team2Member2Nick);
        }
        if (teamBSize > 2) {
            bindPlayer((PlayerSummary) item.teamB.get(2), holder.team2Member3Icon, holder.team2Member3Nick);
        }
        if (teamBSize > 3) {
            bindPlayer((PlayerSummary) item.teamB.get(3), holder.team2Member4Icon, holder.team2Member4Nick);
        }
        if (teamBSize > 5) {
            String summary = String.valueOf(teamBSize - 4);
            holder.team2MoreMembersCount.setText(summary);
        } else if (teamBSize > 4) {
            bindPlayer((PlayerSummary) item.teamB.get(4), holder.team2Member5Icon, holder.team2Member5Nick);
        }

        // Here the layout is picked by canJoin rather than by expandedIds, and isExpanded below is
        // true, so nicknames show whichever constraints are applied.
        if (item.teamA.size() < 2 && item.teamB.size() < 2) {
            // at most one member per team: nothing to expand
            if (item.canJoin) {
                expandedConstraints.applyTo(holder.infoLayout);
            } else {
                collapsedConstraints.applyTo(holder.infoLayout);
            }
            // Rows are recycled, so a tap listener left by an earlier bind must be removed;
            // setClickable(false) has to come second because setOnClickListener turns clickable on
            // even when given null.
            holder.infoLayout.setOnClickListener(null);
            holder.infoLayout.setClickable(false);
        } else {
            // The saved state is reapplied on every bind so a recycled holder shows this lobby's
            // expansion and not the previous lobby's.
            if (expandedIds.contains(item.id)) {
                expandedConstraints.applyTo(holder.infoLayout);
            } else {
                collapsedConstraints.applyTo(holder.infoLayout);
            }
            // Toggles the shared set, then redraws this holder directly without a rebind; item and
            // holder are captured at bind time, and the next bind of the holder replaces this
            // listener.
            holder.infoLayout.setOnClickListener((view) -> {
                if (expandedIds.contains(item.id)) {
                    expandedIds.remove(item.id);
                } else {
                    expandedIds.add(item.id);
                }
                final boolean displayInfo = expandedIds.contains(item.id);
                if (displayInfo) {
                    expandedConstraints.applyTo(holder.infoLayout);
                } else {
                    collapsedConstraints.applyTo(holder.infoLayout);
                }
                updateVisibility(holder, battleState, item, displayInfo);
            });
        }

        // Cleared for lobbies that can't be joined so a recycled holder can't report an earlier
        // lobby; updateVisibility hides the actions area in that case.
        if (item.canJoin) {
            holder.joinButton.setOnClickListener((view) -> listener.onItemSelected(item));
        } else {
            holder.joinButton.setOnClickListener(null);
        }
        // True for rows with at most one member per team whatever canJoin says, otherwise it
        // follows expandedIds; e.g. teams of 1 and 3 with the id absent give false.
        final boolean isExpanded = item.teamA.size() < 2 && item.teamB.size() < 2
            || expandedIds.contains(item.id);
        updateVisibility(holder, battleState, item, isExpanded);
    }

    /**
     * Called from bind after bindPlayer and from the tap listener; it overrides the VISIBLE state
     * bindPlayer leaves on nicknames and slots, so bind must call it last.
     */
    public static void updateVisibility(
        ViewHolder holder, LocationInfo battleState, LobbyInfo item, boolean displayInfo) {
        if (displayInfo) {
            holder.team1Member1Nick.setVisibility(View.VISIBLE);
            holder.team2Member1Nick.setVisibility(View.VISIBLE);
            // The actions area appears only for joinable lobbies while expanded; while
            // battleState.busy is set the join button stays visible but disabled.
            if (item.canJoin) {
                holder.actionsContainer.setVisibility(View.VISIBLE);
                if (battleState.busy) {
                    holder.joinButton.setEnabled(false);
                } else {
                    holder.joinButton.setEnabled(true);
                }
            } else {
                holder.actionsContainer.setVisibility(View.GONE);
            }
        } else {
            holder.team1Member1Nick.setVisibility(View.GONE);
            holder.team2Member1Nick.setVisibility(View.GONE);
            holder.actionsContainer.setVisibility(View.GONE);
        }

        // Each slot k from 2 to 4 shows its icon when the team has at least k members and its
        // nickname only when also expanded, e.g. 3 members collapsed show icons 1 to 3 and no
        // nicknames.
        int teamASize = item.teamA.size();
        if (teamASize > 1) {
            holder.team1Member2Icon.setVisibility(View.VISIBLE);
            holder.team1Member2Nick.setVisibility(displayInfo ? View.VISIBLE : View.GONE);
        } else {
            holder.team1Member2Icon.setVisibility(View.GONE);
            holder.team1Member2Nick.setVisibility(View.GONE);
        }
        if (teamASize > 2) {
            holder.team1Member3Icon.setVisibility(View.VISIBLE);
            holder.team1Member3Nick.setVisibility(displayInfo ? View.VISIBLE : View.GONE);
        } else {
            holder.team1Member3Icon.setVisibility(View.GONE);
            holder.team1Member3Nick.setVisibility(View.GONE);
        }
        if (teamASize > 3) {
            holder.team1Member4Icon.setVisibility(View.VISIBLE);
            holder.team1Member4Nick.setVisibility(displayInfo ? View.VISIBLE : View.GONE);
        } else {
            holder.team1Member4Icon.setVisibility(View.GONE);
            holder.team1Member4Nick.setVisibility(View.GONE);
        }
        // Slot 5 is only for exactly five members; six or more use the overflow view instead,
        // matching bind.
        if (teamASize > 4 && teamASize < 6) {
            holder.team1Member5Icon.setVisibility(View.VISIBLE);
            holder.team1Member5Nick.setVisibility(displayInfo ? View.VISIBLE : View.GONE);
        } else {
            holder.team1Member5Icon.setVisibility(View.GONE);
            holder.team1Member5Nick.setVisibility(View.GONE);
        }

        if (teamASize > 5) {
            holder.team1MoreMembers.setVisibility(View.VISIBLE);
        } else {
            holder.team1MoreMembers.setVisibility(View.GONE);
        }

        int teamBSize = item.teamB.size();
        // Must follow the displayInfo block above, which may have just made this nickname visible;
        // a non-empty team B relies on bindPlayer having shown its first icon.
        if (teamBSize < 1) {
            holder.team2Member1Icon.setVisibility(View.GONE);
            holder.team2Member1Nick.setVisibility(View.GONE);
        }
        if (teamBSize > 1) {
            holder.team2Member2Icon.setVisibility(View.VISIBLE);
            holder.team2Member2Nick.setVisibility(displayInfo ? View.VISIBLE : View.GONE);
        } else {
            holder.team2Member2Icon.setVisibility(View.GONE);
            holder.team2Member2Nick.setVisibility(View.GONE);
        }
        if (teamBSize > 2) {
            holder.team2Member3Icon.setVisibility(View.VISIBLE);
            holder.team2Member3Nick.setVisibility(displayInfo ? View.VISIBLE : View.GONE);
        } else {
            holder.team2Member3Icon.setVisibility(View.GONE);
            holder.team2Member3Nick.setVisibility(View.GONE);
        }
        if (teamBSize > 3) {
            holder.team2Member4Icon.setVisibility(View.VISIBLE);
            holder.team2Member4Nick.setVisibility(displayInfo ? View.VISIBLE : View.GONE);
        } else {
            holder.team2Member4Icon.setVisibility(View.GONE);
            holder.team2Member4Nick.setVisibility(View.GONE);
        }
        if (teamBSize > 4 && teamBSize < 6) {
            holder.team2Member5Icon.setVisibility(View.VISIBLE);
            holder.team2Member5Nick.setVisibility(displayInfo ? View.VISIBLE : View.GONE);
        } else {
            holder.team2Member5Icon.setVisibility(View.GONE);
            holder.team2Member5Nick.setVisibility(View.GONE);
        }

        if (teamBSize > 5) {
            holder.team2MoreMembers.setVisibility(View.VISIBLE);
        } else {
            holder.team2MoreMembers.setVisibility(View.GONE);
        }
    }

    /**
     * Shows both views first, since updateVisibility may have hidden them for an earlier lobby on
     * this holder; deferred is set on the request before into starts the load.
     */
    public static void bindPlayer(
        PlayerSummary teamMember, ImageView iconView, TextView textView
    ) {
        iconView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        final ImageRequest request = ImageLoader.get().load(teamMember.iconUrl);
        request.deferred = true;
        request.into(iconView);
        textView.setText(teamMember.name);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.location_battle_info_row;
    }

    /**
     * Rows match when both are lobby rows with the same lobby id, whatever their teams or
     * expansion.
     */
    @Override
    public final boolean isSameItem(ListItem other) {
        return other instanceof BattleInfoItem && ((BattleInfoItem) other).item.id == item.id;
    }

    /**
     * Holds every view of the row; each team has five icon and nickname slots plus an overflow
     * group and its count text.
     */
    public static class ViewHolder extends RowViewHolder {

        public final ConstraintLayout infoLayout;
        public final ViewGroup actionsContainer;
        public final View joinButton;

        public final ImageView team1Member1Icon;
        public final TextView team1Member1Nick;

        public final ImageView team1Member2Icon;
        public final TextView team1Member2Nick;

        public final ImageView team1Member3Icon;
        public final TextView team1Member3Nick;

        public final ImageView team1Member4Icon;
        public final TextView team1Member4Nick;

        public final ImageView team1Member5Icon;
        public final TextView team1Member5Nick;

        public final ViewGroup team1MoreMembers;
        public final TextView team1MoreMembersCount;

        public final ImageView team2Member1Icon;
        public final TextView team2Member1Nick;

        public final ImageView team2Member2Icon;
        public final TextView team2Member2Nick;

        public final ImageView team2Member3Icon;
        public final TextView team2Member3Nick;

        public final ImageView team2Member4Icon;
        public final TextView team2Member4Nick;

        public final ImageView team2Member5Icon;
        public final TextView team2Member5Nick;

        public final ViewGroup team2MoreMembers;
        public final TextView team2MoreMembersCount;

        public ViewHolder(View itemView) {
            super(itemView);
            infoLayout = itemView.findViewById(R.id.location_battle_info);
            actionsContainer = itemView.findViewById(R.id.location_battle_actions);
            joinButton = itemView.findViewById(R.id.location_battle_join);
            team1Member1Icon = itemView.findViewById(R.id.battle_team1_member1_icon);
            team1Member1Nick = itemView.findViewById(R.id.battle_team1_member1_nick);
            team1Member2Icon = itemView.findViewById(R.id.battle_team1_member2_icon);
            team1Member2Nick = itemView.findViewById(R.id.battle_team1_member2_nick);
            team1Member3Icon = itemView.findViewById(R.id.battle_team1_member3_icon);
            team1Member3Nick = itemView.findViewById(R.id.battle_team1_member3_nick);
            team1Member4Icon = itemView.findViewById(R.id.battle_team1_member4_icon);
            team1Member4Nick = itemView.findViewById(R.id.battle_team1_member4_nick);
            team1Member5Icon = itemView.findViewById(R.id.battle_team1_member5_icon);
            team1Member5Nick = itemView.findViewById(R.id.battle_team1_member5_nick);
            team1MoreMembers = itemView.findViewById(R.id.battle_team1_more_members);
            team1MoreMembersCount = itemView.findViewById(R.id.battle_team1_more_members_count);
            team2Member1Icon = itemView.findViewById(R.id.battle_team2_member1_icon);
            team2Member1Nick = itemView.findViewById(R.id.battle_team2_member1_nick);
            team2Member2Icon = itemView.findViewById(R.id.battle_team2_member2_icon);
            team2Member2Nick = itemView.findViewById(R.id.battle_team2_member2_nick);
            team2Member3Icon = itemView.findViewById(R.id.battle_team2_member3_icon);
            team2Member3Nick = itemView.findViewById(R.id.battle_team2_member3_nick);
            team2Member4Icon = itemView.findViewById(R.id.battle_team2_member4_icon);
            team2Member4Nick = itemView.findViewById(R.id.battle_team2_member4_nick);
            team2Member5Icon = itemView.findViewById(R.id.battle_team2_member5_icon);
            team2Member5Nick = itemView.findViewById(R.id.battle_team2_member5_nick);
            team2MoreMembers = itemView.findViewById(R.id.battle_team2_more_members);
            team2MoreMembersCount = itemView.findViewById(R.id.battle_team2_more_members_count);
        }
    }
}
