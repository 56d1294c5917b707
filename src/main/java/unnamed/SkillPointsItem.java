/*
 * List row that shows a skill-point counter with one of three messages. bind prefers the
 * available-points plural, falls back to the levels-until-next-points plural, and otherwise shows
 * a fixed empty text. isSameItem matches any two rows by class alone, while equals compares both
 * counters, so a row keeps its identity while its content can still differ.
 */
package unnamed;

import android.widget.TextView;

public class SkillPointsItem extends GroupRow {

    public final int availableSkillPoints;
    public final int levelsTillSkillPoints;

    public SkillPointsItem(int availableSkillPoints, int levelsTillSkillPoints) {
        this.availableSkillPoints = availableSkillPoints;
        this.levelsTillSkillPoints = levelsTillSkillPoints;
    }

    @Override
    public final int getLayoutId() {
        return com.dalrifen.skills.R.layout.skill_points_counter_layout;
    }

    @Override
    public final boolean isSameItem(ListItem other) {
        return getClass() == other.getClass();
    }

    @Override
    public final void bind(RowViewHolder holder, int position) {
        TextView availablePointsView =
                (TextView) holder.itemView.findViewById(com.dalrifen.skills.R.id.available_skill_points);

        // Example: (2, 5) shows the available plural with 2, and (0, 3) shows the levels plural
        // with 3. (0, 0) or negative values fall through to the empty text.
        if (availableSkillPoints > 0) {
            availablePointsView.setText(availablePointsView.getResources().getQuantityString(
                    com.dalrifen.skills.R.plurals.skill_points_counter,
                    availableSkillPoints,
                    availableSkillPoints
            ));
        } else if (levelsTillSkillPoints > 0) {
            availablePointsView.setText(availablePointsView.getResources().getQuantityString(
                    com.dalrifen.skills.R.plurals.levels_till_skill_points,
                    levelsTillSkillPoints,
                    levelsTillSkillPoints
            ));
        } else {
            availablePointsView.setText(com.dalrifen.skills.R.string.skill_points_empty);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Any non-SkillPointsItem, including null, is unequal; otherwise both counters must match.
        if (!(o instanceof SkillPointsItem)) return false;

        SkillPointsItem that = (SkillPointsItem) o;

        if (availableSkillPoints != that.availableSkillPoints) return false;
        return levelsTillSkillPoints == that.levelsTillSkillPoints;
    }
}
