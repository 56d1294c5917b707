/*
 * Builds the target list from a BattleState and a TargetFilter. update stores the state and
 * reapplies the current filter. setTargetFilter stores a new filter and rebuilds the items, allies
 * first in state order and then foes. Each row shows a fighter's nick and hands its TargetItem to
 * the listener when one is set. The list stays empty until a state is given.
 */
package com.dalrifen.battle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BattleCharacter;
import unnamed.BattleState;
import unnamed.TargetFilter;

/**
 * The fighters a skill may be aimed at, for the target selector: kept up to date from the battle
 * state and narrowed by the chosen skill's target filter. A tap goes to the listener.
 */
public class TargetAdapter extends RecyclerView.Adapter<TargetAdapter.Holder> {

    public interface OnTargetClickListener {
        void onTargetClick(TargetItem item);
    }

    /** One row: a fighter and whether it stands on the battler's side. */
    public static class TargetItem {
        public final BattleCharacter target;
        public final boolean ally;

        public TargetItem(BattleCharacter target, boolean ally) {
            this.target = target;
            this.ally = ally;
        }
    }

    public OnTargetClickListener listener;
    public TargetFilter targetFilter = TargetFilter.ANY;
    public BattleState state;
    public final List<TargetItem> items = new ArrayList<>();

    public void update(BattleState state) {
        this.state = state;
        // The held filter is reapplied (ANY until one is set), so a new state keeps the narrowing
        // the skill chose.
        setTargetFilter(targetFilter);
    }

    public void setTargetFilter(TargetFilter filter) {
        this.targetFilter = filter;
        // The list is rebuilt in full each time, so no fighter appears twice; notifyDataSetChanged
        // then redraws every row.
        items.clear();
        if (state != null) {
            for (BattleCharacter c : state.allies) {
                // Self is the ally whose id equals battlerId. For example, with battlerId 5,
                // ALLY_NOT_SELF keeps a living ally with id 7 and drops the one with id 5.
                boolean self = c.id == state.battlerId;
                // ANY and ANY_NOT_SELF ignore hp, ALLY and ALLY_NOT_SELF need hp above 0, and
                // DEAD_ALLY needs hp below 1, so an ally at hp 0 is listed only for DEAD_ALLY or
                // the ANY filters.
                if (filter == TargetFilter.ANY || (filter == TargetFilter.ANY_NOT_SELF && !self)
                        || (c.hp > 0 && (filter == TargetFilter.ALLY || (filter == TargetFilter.ALLY_NOT_SELF && !self)))
                        || (c.hp < 1 && filter == TargetFilter.DEAD_ALLY)) {
                    items.add(new TargetItem(c, true));
                }
            }
            for (BattleCharacter c : state.foes) {
                // ANY_NOT_SELF keeps every foe, FOE keeps only foes with hp above 0, and the
                // ally-only filters drop all foes.
                if (filter == TargetFilter.ANY || filter == TargetFilter.ANY_NOT_SELF
                        || (c.hp > 0 && filter == TargetFilter.FOE)) {
                    items.add(new TargetItem(c, false));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.target_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TargetItem item = items.get(position);
        holder.name.setText(item.target.getNick());
        // The listener is read at tap time, so one set after binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTargetClick(item);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.target_name);
        }
    }
}
