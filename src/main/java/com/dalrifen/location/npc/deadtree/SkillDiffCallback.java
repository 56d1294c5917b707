/*
 * Diff rules for the skill reset rows. Rows match by skill id, and a changed row is rebound with a
 * non-null payload, so only its alpha is updated.
 */
package com.dalrifen.location.npc.deadtree;

import androidx.recyclerview.widget.DiffUtil;

class SkillDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final Object getChangePayload(Object oldItem, Object newItem) {
        return new Object();
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ResetSkillAdapter.SkillItem oldSkill = (ResetSkillAdapter.SkillItem) oldItem;
        ResetSkillAdapter.SkillItem newSkill = (ResetSkillAdapter.SkillItem) newItem;
        // On the first selection, only the newly selected row counts as unchanged because it keeps
        // alpha 1.0, and the rest change so that they dim. After that, a row changes only when its
        // selected flag flips; moving from skill 5 to 7 rebinds rows 5 and 7.
        return !oldSkill.hasSelection && newSkill.hasSelection ? newSkill.selected : oldSkill.selected == newSkill.selected;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ResetSkillAdapter.SkillItem oldSkill = (ResetSkillAdapter.SkillItem) oldItem;
        ResetSkillAdapter.SkillItem newSkill = (ResetSkillAdapter.SkillItem) newItem;
        return oldSkill.skill.id == newSkill.skill.id;
    }

    protected SkillDiffCallback() {
        super();
    }
}
