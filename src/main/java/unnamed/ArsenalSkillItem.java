/*
 * A list row for one skill, keyed by the skill id passed to GroupRow. bind fills a SkillViewHolder
 * with the skill's definition and with its cooldown and level for the player. It also hides the
 * level-up button, tints the background when the skill is selected, and sets an ItemClickListener
 * on the clickable area. equals compares only the id, the selection and the player's level, so a
 * row counts as changed when any of these differ.
 */
package unnamed;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.skills.R;

/**
 * A skill of the player's arsenal: the skill's row, marked while it is selected for battle; a tap
 * hands the skill to the callback (which puts it in or takes it out of the selection).
 */
public class ArsenalSkillItem extends GroupRow {
    public final PlayerInfo player;
    public final SelectableSkill skill;
    public final Listener callback;

    public ArsenalSkillItem(PlayerInfo player, SelectableSkill skill, Listener callback) {
        super(skill.id);
        this.player = player;
        this.skill = skill;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.arsenal_skill_item;
    }

    @Override
    public RowViewHolder createViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void bind(RowViewHolder holder, int position) {
        Holder skillHolder = (Holder) holder;
        skillHolder.bindSkill(skill.skillDefinition);
        skillHolder.bindCooldownAndLevel(skill.skillDefinition, player);
        skillHolder.levelUpButton.setVisibility(View.GONE);
        // Colour 0 is fully transparent, so an unselected row shows what lies behind it; setting
        // the colour on every bind also clears the tint on a recycled view.
        skillHolder.itemView.setBackgroundColor(skill.selected
                ? ContextCompat.getColor(skillHolder.itemView.getContext(), R.color.skill_selected_color)
                : 0);
        skillHolder.clickableArea.setOnClickListener(new ItemClickListener(this, skill));
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ArsenalSkillItem)) {
            return false;
        }
        ArsenalSkillItem other = (ArsenalSkillItem) object;
        return other.skill.id == skill.id && other.skill.selected == skill.selected
                && other.player.level == player.level;
    }

    public interface Listener {
        void onItemSelected(SelectableSkill skill);
    }

    public static class Holder extends SkillViewHolder {
        public Holder(View view) {
            super(view);
        }
    }
}
