/*
 * List row for one of a player's skills, where the skill id is both the row id and its identity.
 * Binding fills a SkillHolder with the skill's details, the cooldown and level for this player,
 * and a level-up button whose clicks go to a SkillClickListener.
 */
package unnamed;

import android.view.View;

import com.dalrifen.character.PlayerInfo;

import java.util.List;

public class PlayerSkillItem extends GroupRow {

    public final SkillClickListener listener;
    public final SkillDefinition skill;
    public final PlayerInfo playerInfo;

    public class SkillHolder extends SkillViewHolder {
        protected SkillHolder(View itemView) {
            super(itemView);
        }
    }

    public PlayerSkillItem(PlayerInfo playerInfo, SkillDefinition skill, SkillClickListener listener) {
        super(skill.id);
        this.playerInfo = playerInfo;
        this.skill = skill;
        this.listener = listener;
    }

    @Override
    public final long getId() {
        return skill.id;
    }

    @Override
    public final int getLayoutId() {
        return com.dalrifen.skills.R.layout.library_skill_details;
    }

    @Override
    public final RowViewHolder createViewHolder(View itemView) {
        return new SkillHolder(itemView);
    }

    @Override
    public final void bind(RowViewHolder viewHolder, int position) {
        // This overload only casts the holder; all rendering happens in the overload that takes
        // payloads.
        SkillHolder skillHolder = (SkillHolder) viewHolder;
    }

    @Override
    public final void bind(RowViewHolder viewHolder, int position, List payloads) {
        SkillViewHolder skillHolder = (SkillHolder) viewHolder;

        // An empty payload list means a full bind. A partial update refreshes only the cooldown,
        // the level and the button.
        if (payloads.isEmpty()) {
            skillHolder.bindSkill(skill);
        }
        skillHolder.bindCooldownAndLevel(skill, playerInfo);

        View levelUpButton = skillHolder.levelUpButton;
        // The button needs both a spare skill point and a high enough level: with 2 points,
        // required level 5 and player level 4, it stays hidden.
        if (playerInfo.skillPoints > 0 && skill.requiredLevel <= playerInfo.level) {
            levelUpButton.setVisibility(View.VISIBLE);
            levelUpButton.setOnClickListener(v -> listener.onSkillClicked(skill));
        } else {
            levelUpButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean isSameItem(ListItem other) {
        if (getClass() != other.getClass()) {
            return false;
        }
        return this.skill.id == other.getId();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof PlayerSkillItem) {
            PlayerSkillItem those = (PlayerSkillItem) object;
            // Compares the id and the two conditions that decide the button's visibility, so items
            // that differ only in cooldown or point count still compare equal.
            return this.skill.id == those.skill.id
                    && (this.skill.requiredLevel <= this.playerInfo.level) == (those.skill.requiredLevel <= those.playerInfo.level)
                    && (this.playerInfo.skillPoints > 0) == (those.playerInfo.skillPoints > 0);
        }
        return false;
    }

    public interface SkillClickListener {
        void onSkillClicked(SkillDefinition skill);
    }
}
