/*
 * Feeds DiffUtil the selected skills of two summaries. Both lists are built once in the
 * constructor through SelectedSkillListAdapter.selectedSkills. DiffUtil then asks for sizes and
 * compares positions within these fixed lists.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Diff of the selected skills of two skill summaries: rows match by the skill's id and are
 * unchanged while its name and icon are.
 */
public final class SkillSummaryDiffCallback extends DiffUtil.Callback {
    public final List<SelectableSkill> oldSkills;
    public final List<SelectableSkill> newSkills;

    public SkillSummaryDiffCallback(SkillSummary oldSummary, SkillSummary newSummary) {
        this.oldSkills = SelectedSkillListAdapter.selectedSkills(oldSummary);
        this.newSkills = SelectedSkillListAdapter.selectedSkills(newSummary);
    }

    @Override
    public int getOldListSize() {
        return oldSkills.size();
    }

    @Override
    public int getNewListSize() {
        return newSkills.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Identity is the SelectableSkill id: the same id counts as the same row even at another
        // position.
        return oldSkills.get(oldPosition).id == newSkills.get(newPosition).id;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        SkillDefinition oldSkill = oldSkills.get(oldPosition).skillDefinition;
        SkillDefinition newSkill = newSkills.get(newPosition).skillDefinition;
        // Only name and icon are compared, so a change in description or cooldown alone does not
        // redraw the row. Objects.equals lets either value be null.
        return java.util.Objects.equals(oldSkill.name, newSkill.name)
                && java.util.Objects.equals(oldSkill.iconUrl, newSkill.iconUrl);
    }
}
