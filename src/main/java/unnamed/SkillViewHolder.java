/*
 * Binds one skill row in a list. The constructor looks up every child view once. bindSkill sets
 * the icon, name, description and the tactics and mana badges. bindCooldownAndLevel builds the
 * multi-line requirements text, coloring the level line when the player is below it. onRecycled
 * releases the icon. The class is abstract, so subclasses decide when these bind methods are
 * called and with which skill and player.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.skills.R;

import java.util.ArrayList;

public abstract class SkillViewHolder extends RowViewHolder {
    public final ImageView icon;
    public final TextView descriptionText;
    public final View clickableArea;
    public final TextView nameText;
    public final View levelUpButton;
    public final ViewGroup tacticsRequirement;
    public final ViewGroup hitTacticsRequirement;
    public final TextView hitTacticsCounter;
    public final ViewGroup blockTacticsRequirement;
    public final TextView blockTacticsCounter;
    public final ViewGroup critTacticsRequirement;
    public final TextView critTacticsCounter;
    public final ViewGroup dodgeTacticsRequirement;
    public final TextView dodgeTacticsCounter;
    public final ViewGroup manaRequirement;
    public final TextView manaCounter;
    public final TextView requirementsText;

    public SkillViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.skill_icon);
        this.nameText = (TextView) view.findViewById(R.id.skill_name);
        this.descriptionText = (TextView) view.findViewById(R.id.skill_description);
        this.clickableArea = view.findViewById(R.id.skill_clickable);
        this.levelUpButton = view.findViewById(R.id.skill_level_up);
        this.requirementsText = (TextView) view.findViewById(R.id.skill_requirements);
        this.tacticsRequirement = (ViewGroup) view.findViewById(R.id.skill_tactics_requirement);
        this.hitTacticsRequirement = (ViewGroup) view.findViewById(R.id.required_hit_tactics);
        this.hitTacticsCounter = (TextView) view.findViewById(R.id.required_hit_tactics_counter);
        this.blockTacticsRequirement = (ViewGroup) view.findViewById(R.id.required_block_tactics);
        this.blockTacticsCounter = (TextView) view.findViewById(R.id.required_block_tactics_counter);
        this.critTacticsRequirement = (ViewGroup) view.findViewById(R.id.required_crit_tactics);
        this.critTacticsCounter = (TextView) view.findViewById(R.id.required_crit_tactics_counter);
        this.dodgeTacticsRequirement = (ViewGroup) view.findViewById(R.id.required_dodge_tactics);
        this.dodgeTacticsCounter = (TextView) view.findViewById(R.id.required_dodge_tactics_counter);
        this.manaRequirement = (ViewGroup) view.findViewById(R.id.required_mana);
        this.manaCounter = (TextView) view.findViewById(R.id.required_mana_counter);
    }

    /**
     * 0 or less hides the badge. 1 shows it without a counter. Larger counts show a counter, e.g.
     * 3 shows "x3".
     */
    public static void setRequirementCount(ViewGroup viewGroup, TextView textView, int i) {
        if (i > 0) {
            viewGroup.setVisibility(View.VISIBLE);
            if (i > 1) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("x" + i);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            viewGroup.setVisibility(View.GONE);
        }
    }

    public final void onRecycled() {
        // Clears the bound item inherited from RowViewHolder so the recycled holder no longer
        // refers to the old skill.
        item = null;
        // The pending image request is cancelled before the drawable is cleared, so a late load
        // for the old skill cannot fill the reused view.
        ImageLoader.getInstance().cancelRequest(this.icon);
        this.icon.setImageDrawable(null);
    }

    public final void bindSkill(SkillDefinition skill) {
        ImageRequest request = ImageLoader.getInstance().load(skill.iconUrl);
        request.deferred = true;
        request.into(this.icon);
        this.nameText.setText(skill.name);
        this.descriptionText.setText(skill.description);
        CombatStats requirements = skill.requirements;
        // When every requirement is zero the whole tactics block is hidden and the single badges
        // are left as they are.
        if (requirements.hitCount > 0 || requirements.blockCount > 0 || requirements.critCount > 0 || requirements.dodgeCount > 0 || requirements.mana > 0) {
            this.tacticsRequirement.setVisibility(View.VISIBLE);
            setRequirementCount(this.hitTacticsRequirement, this.hitTacticsCounter, requirements.hitCount);
            setRequirementCount(this.blockTacticsRequirement, this.blockTacticsCounter, requirements.blockCount);
            setRequirementCount(this.critTacticsRequirement, this.critTacticsCounter, requirements.critCount);
            setRequirementCount(this.dodgeTacticsRequirement, this.dodgeTacticsCounter, requirements.dodgeCount);
            setRequirementCount(this.manaRequirement, this.manaCounter, requirements.mana);
            // Returning here skips the hide below; the block is hidden only when no requirement is
            // positive.
            return;
        }
        this.tacticsRequirement.setVisibility(View.GONE);
    }

    public final void bindCooldownAndLevel(SkillDefinition skill, PlayerInfo playerInfo) {
        Context context = this.itemView.getContext();
        ArrayList arrayList = new ArrayList();
        int i = skill.initialCooldown;
        // An initial cooldown is listed when it is 1 or more, but a regular cooldown only when it
        // exceeds 1, so a cooldown of 1 adds no line.
        if (i > 0) {
            arrayList.add(context.getResources().getQuantityString(R.plurals.skill_initial_cooldown, i, Integer.valueOf(i)));
        }
        int i2 = skill.cooldown;
        if (i2 > 1) {
            arrayList.add(context.getResources().getQuantityString(R.plurals.skill_cooldown, i2, Integer.valueOf(i2)));
        }
        int i3 = skill.requiredLevel;
        // Level 1 needs no line, since every player meets it.
        if (i3 > 1) {
            String levelText = context.getString(R.string.skill_req_level, Integer.valueOf(i3));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(levelText);
            // With no player info the level line stays uncolored; it turns the missing-requirement
            // color only when the player's level is known and below the required level.
            if (playerInfo != null && playerInfo.level < skill.requiredLevel) {
                // The span covers the whole level line; the flag 0 sets no special span behavior.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.skill_requirement_missing_color)), 0, spannableStringBuilder.length(), 0);
            }
            arrayList.add(spannableStringBuilder);
        }
        // With no lines the text view is hidden and keeps its old text.
        if (arrayList.isEmpty()) {
            this.requirementsText.setVisibility(View.GONE);
            return;
        }
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
        // Lines are joined with newlines and no trailing break, e.g. three entries give "a\nb\nc",
        // and spans from the level line are kept.
        for (int i4 = 0; i4 < arrayList.size(); i4++) {
            spannableStringBuilder2.append((CharSequence) arrayList.get(i4));
            if (i4 < arrayList.size() - 1) {
                spannableStringBuilder2.append("\n");
            }
        }
        this.requirementsText.setText(spannableStringBuilder2);
        this.requirementsText.setVisibility(View.VISIBLE);
    }
}
