/*
 * Adapter for the list of resettable skills, with a single selection. The skills field holds the
 * source list, and rebuildItems turns it into SkillItem rows carrying selection flags and submits
 * them. SkillDiffCallback then decides which rows change. Binding either fills a whole row or,
 * when a payload is given, only updates its alpha.
 */
package com.dalrifen.location.npc.deadtree;

import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.location.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeadTreeCallback;
import unnamed.SkillDefinition;


public class ResetSkillAdapter extends ListAdapter {
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new SkillDiffCallback();

    public final ResetListener listener;
    public List<SkillDefinition> skills;
    /**
     * Null means nothing is selected; otherwise it holds the id of the chosen skill.
     */
    public Integer selectedSkillId;

    public ResetSkillAdapter(DeadTreeCallback listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    /**
     * Binding is done in the payload overload below, which overrides the library default that
     * would call this method.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        SkillItem skillItem = (SkillItem) getItem(position);
        SkillViewHolder skillHolder = (SkillViewHolder) holder;
        View v = skillHolder.itemView;
        // A non-empty payload comes from SkillDiffCallback.getChangePayload and means only the selection
        // changed, so only the alpha is updated.
        if (payloads.isEmpty()) {
            skillHolder.bindSkill(skillItem.skill);
            skillHolder.bindCooldownAndLevel(skillItem.skill, null);
            // A fresh click listener is set on each full bind, so the row selects the skill it now
            // shows.
            v.setOnClickListener(
                    new DeadTreeClickListener(this, skillItem));
        }

        // Dim the skills that are not selected once a selection exists
        if (!skillItem.selected && skillItem.hasSelection) {
            v.setAlpha(0.45f);
        } else {
            v.setAlpha(1.0f);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater =
                LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.library_skill_details, parent, false);
        return new SkillViewHolder(v);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        SkillViewHolder skillHolder = (SkillViewHolder) holder;
        skillHolder.onRecycled();
    }

    public final void rebuildItems() {
        // skills must be set before this runs. Example: ids 3, 5 and 7 with selectedSkillId 5 give
        // three rows with hasSelection true and selected true only for 5, so rows 3 and 7 are
        // dimmed to 0.45. A null selection leaves both flags false on every row.
        ArrayList items = new ArrayList<>(skills.size());
        for (SkillDefinition skill : skills) {
            SkillItem item = new SkillItem();
            item.skill = skill;
            Integer selectedId = this.selectedSkillId;
            boolean selected = false;
            if (selectedId == null) {
                item.hasSelection = false;
                item.selected = false;
            } else {
                item.hasSelection = true;
                selectedId = this.selectedSkillId;
                if (skill.id == selectedId.intValue()) {

                    selected = true;
                }

                item.selected = selected;
            }
            items.add(item);
        }
        // submitList diffs these rows against the current ones with SkillDiffCallback, so only
        // rows whose selection look changed are rebound.
        submitList(items);
    }

    public interface ResetListener {
        void onReset();
    }

    public static class SkillItem {
        public SkillDefinition skill;
        /**
         * True whenever any skill is selected; together with selected, it sets the row's alpha.
         */
        public boolean hasSelection;
        public boolean selected;
    }

    public static class SkillViewHolder extends unnamed.SkillViewHolder {
        protected SkillViewHolder() {
            super(null);
        }

        SkillViewHolder(View view) {
            super(view);
        }
    }
}
