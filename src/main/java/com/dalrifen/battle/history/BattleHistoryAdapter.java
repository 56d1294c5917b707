/*
 * Binds battle history entries into rows that preview each team as up to four avatar slots, plus a
 * badge counting the members left out; a nick is shown only when a team shows one avatar.
 * onBindViewHolder decides how many avatars each team shows, fills team 2 itself and hands team 1
 * to bindTeamPreview. buildBattleTitle formats the nick and level. Rows are diffed by id through
 * DIFF_CALLBACK, and that id is also their stable id.
 */
package com.dalrifen.battle.history;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.battle.ResourceIds;

import java.util.List;

import unnamed.ActionClickListener;
import unnamed.BattleHistoryEntry;
import unnamed.Combatant;
import unnamed.ImageLoader;
import unnamed.ImageRequest;

public class BattleHistoryAdapter extends ListAdapter<BattleHistoryEntry, RecyclerView.ViewHolder> {

    /**
     * Shared by all adapters; identity is the entry id, the same value getItemId reports.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new BattleDiffCallback();

    public final OnBattleClickListener listener;

    public BattleHistoryAdapter(OnBattleClickListener listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
        // Stable ids let RecyclerView keep a row's views across updates; getItemId supplies the
        // entry id.
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int i) {
        return ((BattleHistoryEntry) getItem(i)).id;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        return new BattleViewHolder(inflater.inflate(ResourceIds.LayoutIds.battles_history_element, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BattleViewHolder vh = (BattleViewHolder) holder;
        BattleHistoryEntry item = (BattleHistoryEntry) getItem(position);
        // The click target for opening the battle's details is rebound on each bind, so it always
        // refers to the entry now shown.
        ActionClickListener action = new ActionClickListener(8, this, item);
        vh.openDetailsView.setOnClickListener(action);

        List<Combatant> team2List = item.team2;
        // A battle with no second team hides the vs sign and every team-2 view, and team 1 may use
        // all four slots.
        if (team2List.isEmpty()) {
            vh.vsSignView.setVisibility(8);

            vh.team2Member1Icon.setVisibility(8);
            vh.team2Member1Nick.setVisibility(8);
            vh.team2Member2Icon.setVisibility(8);
            vh.team2Member3Icon.setVisibility(8);
            vh.team2Member4Icon.setVisibility(8);
            vh.team2MoreMembers.setVisibility(8);

            List<Combatant> team1List = item.team1;
            int team1 = team1List.size();
            // team1 must hold at least one combatant, since bindTeamPreview always loads its first
            // avatar.
            bindTeamPreview(vh, team1List, Math.min(4, team1));
        } else {
            vh.vsSignView.setVisibility(View.VISIBLE);

            List<Combatant> team1List = item.team1;
            int team1Count = team1List.size();
            int team2Count = team2List.size();

            int maxAvatars = 6;
            // When the teams total more than six, team 2 is cut to two avatars first. For example,
            // 5 against 3 sums to 8, so team 2 shows 2 with a badge of 1 and team 1 shows 4 with a
            // badge of 1. A 3 against 3 battle sums to 6 and shows all six with no badges.
            if (team1Count + team2Count > maxAvatars) {
                team2Count = Math.min(2, team2Count);
            }
            // Either way a team shows at most four avatars; the badge counts the rest.
            team1Count = Math.min(4, team1Count);
            team2Count = Math.min(4, team2Count);

            bindTeamPreview(vh, item.team1, team1Count);

            int totalTeam2 = team2List.size();
            // The team-2 badge counts the members that got no slot; 1 against 10 leaves 2 shown
            // and a badge of 8.
            if (team2Count < totalTeam2) {
                vh.team2MoreMembers.setVisibility(View.VISIBLE);
                vh.team2MoreMembersCount.setText(String.valueOf(totalTeam2 - team2Count));
            } else {
                vh.team2MoreMembers.setVisibility(8);
            }

            // team2Count never exceeds the list size here, so this equals team2Count.
            int visibleFromTeam2 = Math.min(team2Count, totalTeam2);
            // Slots are filled from the fourth down. Slot n is shown only when at least n avatars
            // are visible, and it then loads the n-th combatant's avatar.
            if (visibleFromTeam2 < 4) {
                vh.team2Member4Icon.setVisibility(8);
            } else {
                vh.team2Member4Icon.setVisibility(View.VISIBLE);
                ImageRequest request = ImageLoader.get().load(((Combatant) team2List.get(3)).avatar);
                // Each avatar request is deferred and center-cropped; the team-1 slots use the
                // same settings.
                request.deferred = true;
                request.options.centerCrop = true;
                request.into(vh.team2Member4Icon);
            }

            if (visibleFromTeam2 < 3) {
                vh.team2Member3Icon.setVisibility(8);
            } else {
                vh.team2Member3Icon.setVisibility(View.VISIBLE);
                ImageRequest request = ImageLoader.get().load(((Combatant) team2List.get(2)).avatar);
                request.deferred = true;
                request.options.centerCrop = true;
                request.into(vh.team2Member3Icon);
            }

            if (visibleFromTeam2 < 2) {
                vh.team2Member2Icon.setVisibility(8);
            } else {
                vh.team2Member2Icon.setVisibility(View.VISIBLE);
                ImageRequest request = ImageLoader.get().load(((Combatant) team2List.get(1)).avatar);
                request.deferred = true;
                request.options.centerCrop = true;
                request.into(vh.team2Member2Icon);
            }

            // The first slot is always loaded, since this branch runs only when team 2 is
            // non-empty.
            ImageRequest request = ImageLoader.get().load(((Combatant) team2List.get(0)).avatar);
            request.deferred = true;
            request.options.centerCrop = true;
            request.into(vh.team2Member1Icon);
            // The nick is shown only when exactly one team-2 avatar is visible; with two or more
            // it is hidden.
            if (visibleFromTeam2 < 2) {
                vh.team2Member1Nick.setVisibility(View.VISIBLE);
                vh.team2Member1Nick.setText(buildBattleTitle((Combatant) team2List.get(0)));
            } else {
                vh.team2Member1Nick.setVisibility(8);
            }
        }
    }

    /**
     * Fills the team-1 row. The list is team 1 and the count is the
     * number of avatars to show, at most 4.
     */
    public static void bindTeamPreview(BattleViewHolder holder, List<Combatant> team1, int visibleCount) {
        // The badge count is the members beyond the shown avatars: 6 members with 4 shown gives 2.
        if (visibleCount < team1.size()) {
            holder.team1MoreMembers.setVisibility(View.VISIBLE);
            holder.team1MoreMembersCount.setText(String.valueOf(team1.size() - visibleCount));
        } else {
            holder.team1MoreMembers.setVisibility(8);
        }

        // Slots four down to two are hidden or loaded by visibleCount, in the same order as the
        // team-2 code in onBindViewHolder.
        if (visibleCount < 4) {
            holder.team1Member4Icon.setVisibility(8);
        } else {
            holder.team1Member4Icon.setVisibility(View.VISIBLE);
            ImageRequest request = ImageLoader.get().load(team1.get(3).avatar);
            request.deferred = true;
            request.options.centerCrop = true;
            request.into(holder.team1Member4Icon);
        }

        if (visibleCount < 3) {
            holder.team1Member3Icon.setVisibility(8);
        } else {
            holder.team1Member3Icon.setVisibility(View.VISIBLE);
            ImageRequest request = ImageLoader.get().load(team1.get(2).avatar);
            request.deferred = true;
            request.options.centerCrop = true;
            request.into(holder.team1Member3Icon);
        }

        if (visibleCount < 2) {
            holder.team1Member2Icon.setVisibility(8);
        } else {
            holder.team1Member2Icon.setVisibility(View.VISIBLE);
            ImageRequest request = ImageLoader.get().load(team1.get(1).avatar);
            request.deferred = true;
            request.options.centerCrop = true;
            request.into(holder.team1Member2Icon);
        }

        // Slot one is loaded whatever visibleCount is, so team1 must not be empty.
        ImageRequest request = ImageLoader.get().load(team1.get(0).avatar);
        request.deferred = true;
        request.options.centerCrop = true;
        request.into(holder.team1Member1Icon);

        // With one avatar visible, the first member's formatted title is shown; otherwise the nick
        // view is hidden.
        if (visibleCount < 2) {
            holder.team1Member1Nick.setVisibility(View.VISIBLE);
            holder.team1Member1Nick.setText(buildBattleTitle(team1.get(0)));
        } else {
            holder.team1Member1Nick.setVisibility(8);
        }
    }

    /**
     * Builds a title such as Hero[12] for nick Hero at level 12. The nick (characters 0 to 4) is
     * in sans-serif-medium, the bracketed level (4 to 8) is at 85% size, and a BattleTitleSpan
     * covers all 8 characters.
     */
    public static SpannableStringBuilder buildBattleTitle(Combatant combatant) {
        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append(combatant.nick);
        str.setSpan(
                new TypefaceSpan("sans-serif-medium"),
                0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // start marks where the nick ends, so the size span covers only the bracketed level.
        int start = str.length();
        str.append("[").append(String.valueOf(combatant.level)).append("]");
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.85f);
        str.setSpan(
                sizeSpan,
                start, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // The marker span is added last and covers the whole string, nick and level alike.
        BattleTitleSpan tagSpan = new BattleTitleSpan();
        str.setSpan(
                tagSpan,
                0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return str;
    }

    /**
     * Callback type that takes a battle id; the adapter keeps an instance as listener.
     */
    public interface OnBattleClickListener {
        void onBattleSelected(long battleId);
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding only sets visibility,
     * text and images. It holds four avatar slots per team, a nick view for the single-avatar
     * case, the vs sign, and a more-members badge with its count.
     */
    public static class BattleViewHolder extends RecyclerView.ViewHolder {
        public final View openDetailsView;

        public final ImageView team1Member1Icon;
        public final TextView team1Member1Nick;

        public final ImageView team1Member2Icon;

        public final ImageView team1Member3Icon;

        public final ImageView team1Member4Icon;

        public final ViewGroup team1MoreMembers;
        public final TextView team1MoreMembersCount;

        public final View vsSignView;

        public final ImageView team2Member1Icon;
        public final TextView team2Member1Nick;

        public final ImageView team2Member2Icon;

        public final ImageView team2Member3Icon;

        public final ImageView team2Member4Icon;

        public final ViewGroup team2MoreMembers;
        public final TextView team2MoreMembersCount;

        public BattleViewHolder(View view) {
            super(view);
            // Every id must exist in battles_history_element; a missing one leaves a null field,
            // and the next bind that touches it throws.
            this.openDetailsView = view.findViewById(ResourceIds.ViewIds.open_battle_details);

            this.team1Member1Icon = (ImageView) view.findViewById(ResourceIds.ViewIds.battle_team1_member1_icon);
            this.team1Member1Nick = (TextView) view.findViewById(ResourceIds.ViewIds.battle_team1_member1_nick);

            this.team1Member2Icon = (ImageView) view.findViewById(ResourceIds.ViewIds.battle_team1_member2_icon);

            this.team1Member3Icon = (ImageView) view.findViewById(ResourceIds.ViewIds.battle_team1_member3_icon);

            this.team1Member4Icon = (ImageView) view.findViewById(ResourceIds.ViewIds.battle_team1_member4_icon);

            this.team1MoreMembers = (ViewGroup) view.findViewById(ResourceIds.ViewIds.battle_team1_more_members);
            this.team1MoreMembersCount = (TextView) view.findViewById(ResourceIds.ViewIds.battle_team1_more_members_count);

            this.vsSignView = view.findViewById(ResourceIds.ViewIds.battle_vs_sign);

            this.team2Member1Icon = (ImageView) view.findViewById(ResourceIds.ViewIds.battle_team2_member1_icon);
            this.team2Member1Nick = (TextView) view.findViewById(ResourceIds.ViewIds.battle_team2_member1_nick);

            this.team2Member2Icon = (ImageView) view.findViewById(ResourceIds.ViewIds.battle_team2_member2_icon);

            this.team2Member3Icon = (ImageView) view.findViewById(ResourceIds.ViewIds.battle_team2_member3_icon);

            this.team2Member4Icon = (ImageView) view.findViewById(ResourceIds.ViewIds.battle_team2_member4_icon);

            this.team2MoreMembers = (ViewGroup) view.findViewById(ResourceIds.ViewIds.battle_team2_more_members);
            this.team2MoreMembersCount = (TextView) view.findViewById(ResourceIds.ViewIds.battle_team2_more_members_count);
        }
    }
}
