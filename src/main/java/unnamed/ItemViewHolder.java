/*
 * Base RecyclerView holder that fills an item row from an ItemTemplate: bind sets the name and
 * description, asks addStats for a list of stat lines and joins them into the stats text. addStats
 * checks the template's fields in a fixed order and adds one line per set value, skipping nulls,
 * zeros and false flags, and subclasses may override it. The static helpers formatRange and
 * colorText and the instance helper formatModifier build the signed and colored text for those
 * lines. The stacks and gift label views are hidden once at construction.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.inventory.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemViewHolder<T extends ItemTemplate> extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final TextView name;
    public final TextView description;
    public final TextView stats;
    public final FrameLayout additionalViews;

    public ItemViewHolder(View itemView) {
        super(itemView);
        // Every id looked up here, plus item_stacks and item_gift_label, must exist in the
        // inflated layout; a missing stacks or gift view throws NullPointerException in the
        // constructor, and a missing text view fails later in bind.
        icon = itemView.findViewById(R.id.item_icon);
        name = itemView.findViewById(R.id.item_name);
        description = itemView.findViewById(R.id.item_description);
        stats = itemView.findViewById(R.id.item_stats);
        additionalViews = itemView.findViewById(R.id.additional_views);

        // Stacks and gift label are hidden once and nothing here shows them again, so a subclass
        // that wants them has to make them visible itself.
        itemView.findViewById(R.id.item_stacks).setVisibility(View.GONE);
        itemView.findViewById(R.id.item_gift_label).setVisibility(View.GONE);
    }

    /**
     * Name and description are set directly; stat lines come from addStats, using the stats view's
     * context for strings and colors, so an override of addStats changes what bind shows.
     */
    public final void bind(ItemTemplate itemTemplate) {
        name.setText(itemTemplate.name);
        description.setText(itemTemplate.description);
        ArrayList<CharSequence> statsStrings = new ArrayList<>();
        addStats(itemTemplate, stats.getContext(), statsStrings);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A newline goes only between entries: three lines give a, newline, b, newline, c with no
        // trailing break, and an empty list leaves the stats text empty. Appending each
        // CharSequence keeps spans such as the colors from colorText.
        for (int i = 0; i < statsStrings.size(); i++) {
            builder.append(statsStrings.get(i));
            if (i < (statsStrings.size() - 1)) {
                builder.append("\n");
            }
        }
        stats.setText(builder);
    }

    /**
     * Lines are added in the order of the checks below, which is the order they are shown; each
     * value appears only when set, and both the item and its type must be non-null since type is
     * dereferenced first.
     */
    public void addStats(ItemTemplate item, Context context, ArrayList<CharSequence> stats) {

        // Apart from the granted skill, the two-handed line is the only one colored here, using
        // the item_prop_2h color.
        if (item.type.isTwoHanded()) {
            stats.add(
                    colorText(context.getText(R.string.item_prop_2h), context, R.color.item_prop_2h)
            );
        }
        // The job variable is reused for the rejected job; each job puts its title string into the
        // requirement text.
        CharacterJob job = item.requiredJob;
        if (job != null) {
            stats.add(context.getString(R.string.item_req_job, context.getString(job.titleRes)));
        }
        job = item.rejectJob;
        if (job != null) {
            stats.add(context.getString(R.string.item_reject_job, context.getString(job.titleRes)));
        }
        // Level 1 or below adds no line, so the level requirement appears from level 2 up.
        if (item.minLevel > 1) {
            stats.add(context.getString(R.string.item_req_level, item.minLevel));
        }
        // Minimum attributes are shown through toString, so their text depends on that type's own
        // formatting, not on formatRange.
        if (item.minStr != null) {
            stats.add(context.getString(R.string.item_template_min_str, item.minStr.toString()));
        }
        if (item.minAgi != null) {
            stats.add(context.getString(R.string.item_template_min_agi, item.minAgi.toString()));
        }
        if (item.minDex != null) {
            stats.add(context.getString(R.string.item_template_min_dex, item.minDex.toString()));
        }
        if (item.minVit != null) {
            stats.add(context.getString(R.string.item_template_min_vit, item.minVit.toString()));
        }
        if (item.minWis != null) {
            stats.add(context.getString(R.string.item_template_min_wis, item.minWis.toString()));
        }
        if (item.minLuk != null) {
            stats.add(context.getString(R.string.item_template_min_luk, item.minLuk.toString()));
        }
        // Weight is shown only when above 0 and is passed as a number, so the resource's format
        // specifier decides how it prints.
        if (item.weight > 0) {
            stats.add(context.getString(R.string.item_stat_weight, item.weight));
        }
        if (item.sockets > 0) {
            // Sockets go in as a String while weight goes in as a number, so each resource's
            // format specifier must match that argument type.
            stats.add(context.getString(R.string.item_stat_sockets, String.valueOf(item.sockets)));
        }
        // Null and NEUTRAL add no line; an element outside the switch maps to -1 and the line
        // still appears, with an empty element name.
        if (item.modifier != null && item.modifier != Element.NEUTRAL) {
            int elementRes;
            switch (item.modifier) {
                case FIRE:
                    elementRes = R.string.element_fire;
                    break;
                case WATER:
                    elementRes = R.string.element_water;
                    break;
                case EARTH:
                    elementRes = R.string.element_earth;
                    break;
                case WIND:
                    elementRes = R.string.element_wind;
                    break;
                case POISON:
                    elementRes = R.string.element_poison;
                    break;
                case HOLY:
                    elementRes = R.string.element_holy;
                    break;
                case UNDEAD:
                    elementRes = R.string.element_undead;
                    break;
                default:
                    elementRes = -1;
            }
            stats.add(context.getString(R.string.item_stat_modifier,
                    elementRes != -1 ? context.getString(elementRes) : ""));
        }
        // A fixed damage above 0 wins; the range is shown only when dmg is 0 or less and the range
        // is set.
        if (item.dmg > 0) {
            stats.add(context.getString(R.string.item_stat_dmg_simple, item.dmg));
        } else if (item.dmgRange != null) {
            stats.add(context.getString(R.string.item_template_dmg, item.dmgRange.toString()));
        }
        // Bonus damage percent and bonus player damage are ranges, so they go through formatRange,
        // which signs each end.
        if (item.bonusDmgPercent != null) {
            stats.add(formatRange(context, R.string.item_stat_bonus_dmg_percent, item.bonusDmgPercent));
        }
        if (item.bonusPlayerDmg != null) {
            stats.add(formatRange(context, R.string.item_stat_bonus_player_dmg, item.bonusPlayerDmg));
        }
        // Any nonzero fixed magic damage, negative included, takes formatModifier; the range falls
        // back to its toString, unlike the percent range below, which goes through formatRange.
        if (item.bonusMagicDmg != 0) {
            stats.add(formatModifier(R.string.item_stat_mdmg, item.bonusMagicDmg, context));
        } else if (item.bonusMagicDmgRange != null) {
            stats.add(context.getString(R.string.item_template_mdmg, item.bonusMagicDmgRange.toString()));
        }
        // As with magic damage, a nonzero percent wins over the range; zero with a null range adds
        // no line.
        if (item.bonusMagicDmgPercent != 0) {
            stats.add(formatModifier(R.string.item_stat_mdmg_percent, item.bonusMagicDmgPercent, context));
        } else if (item.bonusMagicDmgPercentRange != null) {
            stats.add(formatRange(context, R.string.item_stat_mdmg_percent, item.bonusMagicDmgPercentRange));
        }
        if (item.bonusRangedDmgPercent != null) {
            stats.add(formatRange(context, R.string.item_stat_ranged_dmg_percent, item.bonusRangedDmgPercent));
        }
        if (item.armor != null) {
            stats.add(formatRange(context, R.string.item_stat_armor, item.armor));
        }
        if (item.magicDef != null) {
            stats.add(formatRange(context, R.string.item_stat_magic_def, item.magicDef));
        }
        if (item.bonusBlock != null) {
            stats.add(formatRange(context, R.string.item_stat_block, item.bonusBlock));
        }
        if (item.bonusStr != null) {
            stats.add(formatRange(context, R.string.item_stat_str, item.bonusStr));
        }
        if (item.bonusAgi != null) {
            stats.add(formatRange(context, R.string.item_stat_agi, item.bonusAgi));
        }
        if (item.bonusDex != null) {
            stats.add(formatRange(context, R.string.item_stat_dex, item.bonusDex));
        }
        if (item.bonusVit != null) {
            stats.add(formatRange(context, R.string.item_stat_vit, item.bonusVit));
        }
        if (item.bonusWis != null) {
            stats.add(formatRange(context, R.string.item_stat_wis, item.bonusWis));
        }
        if (item.bonusLuk != null) {
            stats.add(formatRange(context, R.string.item_stat_luk, item.bonusLuk));
        }
        if (item.bonusFleeRate != null) {
            stats.add(formatRange(context, R.string.item_stat_flee, item.bonusFleeRate));
        }
        if (item.bonusHitRate != null) {
            stats.add(formatRange(context, R.string.item_stat_hit, item.bonusHitRate));
        }
        if (item.bonusCritRate != null) {
            stats.add(formatRange(context, R.string.item_stat_crit, item.bonusCritRate));
        }
        if (item.bonusCritDmg != null) {
            stats.add(formatRange(context, R.string.item_stat_crit_dmg, item.bonusCritDmg));
        }
        if (item.bonusStunChance != null) {
            stats.add(formatRange(context, R.string.item_stat_stun_chance, item.bonusStunChance));
        }
        if (item.bonusFreezeChance != null) {
            stats.add(formatRange(context, R.string.item_stat_freeze_chance, item.bonusFreezeChance));
        }
        if (item.bonusBlindChance != null) {
            stats.add(formatRange(context, R.string.item_stat_blind_chance, item.bonusBlindChance));
        }
        if (item.bonusPoisonChance != null) {
            stats.add(formatRange(context, R.string.item_stat_poison_chance, item.bonusPoisonChance));
        }
        if (item.bonusBleedChance != null) {
            stats.add(formatRange(context, R.string.item_stat_bleed_chance, item.bonusBleedChance));
        }
        if (item.bonusStoneChance != null) {
            stats.add(formatRange(context, R.string.item_stat_stone_chance, item.bonusStoneChance));
        }
        if (item.bonusBurnChance != null) {
            stats.add(formatRange(context, R.string.item_stat_burn_chance, item.bonusBurnChance));
        }
        if (item.bonusSilenceChance != null) {
            stats.add(formatRange(context, R.string.item_stat_silence_chance, item.bonusSilenceChance));
        }
        if (item.bonusCurseChance != null) {
            stats.add(formatRange(context, R.string.item_stat_curse_chance, item.bonusCurseChance));
        }
        if (item.bonusHp != null) {
            stats.add(formatRange(context, R.string.item_stat_hp, item.bonusHp));
        }
        if (item.bonusHpPercent != null) {
            stats.add(formatRange(context, R.string.item_stat_hp_percent, item.bonusHpPercent));
        }
        if (item.bonusHpRegenRange != null) {
            stats.add(formatRange(context, R.string.item_stat_hp_regen, item.bonusHpRegenRange));
        }
        if (item.bonusMana != null) {
            stats.add(formatRange(context, R.string.item_stat_mana, item.bonusMana));
        }
        if (item.bonusManaPercent != null) {
            stats.add(formatRange(context, R.string.item_stat_mana_percent, item.bonusManaPercent));
        }
        if (item.bonusManaRegenRange != null) {
            stats.add(formatRange(context, R.string.item_stat_mana_regen, item.bonusManaRegenRange));
        }
        // Element resistances are plain ints shown through formatModifier when nonzero, e.g. 15
        // gives +15 and -10 gives -10.
        if (item.fireRes != 0) {
            stats.add(formatModifier(R.string.item_stat_fire_res, item.fireRes, context));
        }
        if (item.earthRes != 0) {
            stats.add(formatModifier(R.string.item_stat_earth_res, item.earthRes, context));
        }
        if (item.windRes != 0) {
            stats.add(formatModifier(R.string.item_stat_wind_res, item.windRes, context));
        }
        if (item.waterRes != 0) {
            stats.add(formatModifier(R.string.item_stat_water_res, item.waterRes, context));
        }
        if (item.undeadRes != 0) {
            stats.add(formatModifier(R.string.item_stat_undead_res, item.undeadRes, context));
        }
        if (item.holyRes != 0) {
            stats.add(formatModifier(R.string.item_stat_holy_res, item.holyRes, context));
        }
        if (item.poisonRes != 0) {
            stats.add(formatModifier(R.string.item_stat_poison_res, item.poisonRes, context));
        }
        // From here the status resistances are ranges rather than ints, so they are checked for
        // null instead of zero.
        if (item.projectileRes != null) {
            stats.add(formatRange(context, R.string.item_stat_projectile_res, item.projectileRes));
        }
        if (item.playerDamageRes != null) {
            stats.add(formatRange(context, R.string.item_stat_player_dmg_res, item.playerDamageRes));
        }
        if (item.freezeRes != null) {
            stats.add(formatRange(context, R.string.item_stat_freeze_res, item.freezeRes));
        }
        if (item.stoneRes != null) {
            stats.add(formatRange(context, R.string.item_stat_stone_res, item.stoneRes));
        }
        if (item.stunRes != null) {
            stats.add(formatRange(context, R.string.item_stat_stun_res, item.stunRes));
        }
        if (item.bleedRes != null) {
            stats.add(formatRange(context, R.string.item_stat_bleed_res, item.bleedRes));
        }
        if (item.blindRes != null) {
            stats.add(formatRange(context, R.string.item_stat_blind_res, item.blindRes));
        }
        if (item.silenceRes != null) {
            stats.add(formatRange(context, R.string.item_stat_silence_res, item.silenceRes));
        }
        if (item.curseRes != null) {
            stats.add(formatRange(context, R.string.item_stat_curse_res, item.curseRes));
        }
        // Each immunity flag that is true adds its fixed text, with no value.
        if (item.freezeImmune) {
            stats.add(context.getString(R.string.item_prop_freeze_immune));
        }
        if (item.stoneImmune) {
            stats.add(context.getString(R.string.item_prop_stone_immune));
        }
        if (item.stunImmune) {
            stats.add(context.getString(R.string.item_prop_stun_immune));
        }
        if (item.bleedImmune) {
            stats.add(context.getString(R.string.item_prop_bleed_immune));
        }
        if (item.poisonImmune) {
            stats.add(context.getString(R.string.item_prop_poison_immune));
        }
        if (item.blindImmune) {
            stats.add(context.getString(R.string.item_prop_blind_immune));
        }
        if (item.silenceImmune) {
            stats.add(context.getString(R.string.item_prop_silence_immune));
        }
        if (item.curseImmune) {
            stats.add(context.getString(R.string.item_prop_curse_immune));
        }
        if (item.bonusExpGain != null) {
            stats.add(formatRange(context, R.string.item_stat_exp_gain, item.bonusExpGain));
        }
        if (item.rareFind != null) {
            stats.add(formatRange(context, R.string.item_stat_rare_find, item.rareFind));
        }
        // The granted skill description is colored over its whole length with the item_prop_skill
        // color.
        if (item.grantedSkillDescription != null) {
            stats.add(colorText(item.grantedSkillDescription, context, R.color.item_prop_skill));
        }
        if (item.randomProperties != null) {
            // The list is cast unchecked, so each element must be a String or the loop throws
            // ClassCastException; entries are added as given, after every other line.
            for (String randomProperty : (List<String>) item.randomProperties) {
                stats.add(randomProperty);
            }
        }
    }

    // Formats a single signed value, or a "min — max" range with signs
    public static String formatRange(Context context, int resId, StatRange range) {
        String bonusText;
        // Equal bounds give one signed value: 5 gives +5, 0 gives 0, -3 gives -3. Unequal bounds
        // give both ends, each signed the same way: 2 and 6 give +2 — +6, and -3 and 4 give -3 —
        // +4. The range must be non-null, which addStats checks before each call.
        if (range.minValue == range.maxValue) {
            bonusText = (range.minValue > 0 ? "+" : "") + range.minValue;
        } else {
            bonusText = (range.minValue > 0 ? "+" + range.minValue : range.minValue)
                    + " — "
                    + (range.maxValue > 0 ? "+" + range.maxValue : range.maxValue);
        }
        // The built value text is the only format argument, so the resource must take a single
        // string placeholder.
        return context.getString(resId, bonusText);
    }

    /**
     * Returns a new builder holding the text with one foreground color span over its full length;
     * the color is looked up through ContextCompat from the given color resource.
     */
    public static SpannableStringBuilder colorText(CharSequence text, Context context, int colorRes) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                0, sb.length(), 0);
        return sb;
    }

    /**
     * Positive values get a "+" prefix through MathUtils.concat. Zero and negatives are passed
     * as the plain Integer, so -10 shows as "-10".
     */
    public final String formatModifier(int propNameRes, int value, Context context) {
        // Every call in addStats passes a nonzero value, so in practice positive values get the
        // plus sign and negative ones keep their own minus sign.
        return context.getString(propNameRes,
                value > 0 ? MathUtils.concat("+", value) : Integer.valueOf(value));
    }

}
