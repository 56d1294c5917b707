/*
 * Binds an inventory item into a RecyclerView row: icon, name, gift marker, description, stack
 * count and a multi-line stats block. bind fills the fixed views, then asks addExtraLines for stat
 * lines, which by default come from collectProperties; the lines are joined with newlines into
 * statsText, and that view is hidden when no line is produced. collectProperties reads the item's
 * fields in a fixed order and appends a line only for values that differ from their default,
 * styled through applyColor, formatStat, requirementText and jobRequirement. It then recurses into
 * each socketed rune to add one indented block per rune. Stack count is bound separately by
 * bindStacks, which bind does not call.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.inventory.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract row holder whose views are looked up once in the constructor and reused on every bind
 * of a recycled row.
 */
public abstract class ItemViewHolder2<T extends ItemData> extends RecyclerView.ViewHolder {

    public static final int DEFAULT_TYPE = 0;
    public final ImageView itemIcon;
    public final TextView itemName;
    /**
     * Checked for null before each use, since findViewById returns null when the inflated layout
     * has no view with this id.
     */
    public final View giftLabel;
    public final TextView stacksText;
    public final TextView descriptionText;
    public final TextView statsText;

    /**
     * The layout passed in is expected to contain the icon, name, stacks, description and stats
     * ids; only the gift label is treated as optional.
     */
    public ItemViewHolder2(@NonNull View itemView) {
        super(itemView);
        itemIcon = itemView.findViewById(R.id.item_icon);
        itemName = itemView.findViewById(R.id.item_name);
        giftLabel = itemView.findViewById(R.id.item_gift_label);
        stacksText = itemView.findViewById(R.id.item_stacks);
        descriptionText = itemView.findViewById(R.id.item_description);
        statsText = itemView.findViewById(R.id.item_stats);
    }

    /**
     * Every call rewrites each view it touches, so a recycled row keeps nothing from the item it
     * showed before. A null playerInfo means requirement lines are never colored as unmet.
     */
    public final void bind(ItemData item, @Nullable PlayerInfo playerInfo) {
        Context itemContext = itemView.getContext();
        // The request is configured before into() starts it, so the deferred and centerInside
        // settings apply to this load.
        ImageRequest iconRequest = ImageLoader.get().load(item.icon);
        iconRequest.deferred = true;
        iconRequest.options.centerInside = true;
        iconRequest.into(itemIcon);
        String name = item.getDisplayName();
        itemName.setText(name);
        // The gift marker is set both here and in bindStacks, so either call alone leaves it
        // matching the item.
        if (giftLabel != null) {
            giftLabel.setVisibility(
                    item.gift ? View.VISIBLE : View.GONE);
        }

        String description = item.description;
        descriptionText.setText(description);

        // Filled by addExtraLines; the order lines are added in is the order they are shown in.
        ArrayList<CharSequence> stats = new ArrayList<>();
        addExtraLines(item, playerInfo, itemContext, stats);
        // Hiding the view when there are no lines keeps an empty block from taking space in the
        // row.
        if (stats.isEmpty()) {
            statsText.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder text = new SpannableStringBuilder();
            for (int i = 0; i < stats.size(); i++) {
                text.append(stats.get(i));
                // A newline goes only between lines, so three lines give two separators and no
                // trailing blank line.
                if (i < stats.size() - 1) {
                    text.append("\n");
                }
            }
            statsText.setText(text);
            statsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The count shows only when both the item can stack and more than one is held: count 3 with
     * maxStack 10 shows "3/10", while count 1 or maxStack 1 hides the view.
     */
    public final void bindStacks(ItemData item) {
        if (item.maxStack <= 1 || item.count <= 1) {
            stacksText.setVisibility(View.GONE);
        } else {
            stacksText.setVisibility(View.VISIBLE);
            stacksText.setText(item.count + "/" + item.maxStack);
        }
        if (giftLabel != null) {
            giftLabel.setVisibility(item.gift ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Overridable hook for the stats block; by default it adds exactly what collectProperties
     * produces, and an override can add lines before or after calling it.
     */
    public void addExtraLines(ItemData item,
            @Nullable PlayerInfo playerInfo, Context context, ArrayList<CharSequence> stats) {
        collectProperties(item, playerInfo, context, stats);
    }

    /**
     * Appends to target without clearing it, so the caller owns the list and may already have
     * lines in it. Recursive: each rune in item.runes is passed back through this method with its
     * own fresh list.
     */
    public final void collectProperties(ItemData item,
            @Nullable PlayerInfo playerInfo, Context context, List<CharSequence> target) {
        // The legacy and two-handed lines are copied into a SpannableStringBuilder because getText
        // may return an immutable CharSequence that cannot take a color span.
        if (item.legacy) {
            CharSequence line = context.getText(R.string.item_prop_legacy);
            @ColorRes int color = R.color.item_prop_legacy;
            line = new SpannableStringBuilder(line);
            applyColor((SpannableStringBuilder) line, context, color);
            target.add(line);
        }
        if (item.type.isTwoHanded()) {
            CharSequence line = context.getText(R.string.item_prop_2h);
            @ColorRes int color = R.color.item_prop_2h;
            line = new SpannableStringBuilder(line);
            applyColor((SpannableStringBuilder) line, context, color);
            target.add(line);
        }
        // Loot items skip the whole breakability and durability section.
        if (!item.loot) {
            // unbreakable when the item itself is, or when any of its runes is
            boolean nonBreakable = !item.breakable;
            // A breakable item still counts as unbreakable if any rune socketed into it is
            // unbreakable; the loop stops at the first such rune.
            if (item.breakable && item.runes != null) {
                for (ItemData rune : item.runes) {
                    if (!rune.breakable) {
                        nonBreakable = true;
                        break;
                    }
                }
            }
            if (nonBreakable) {
                target.add(context.getString(R.string.item_prop_unbreakable));
            } else if (item.maxDurability > 0) {
                String durabilityText = context.getString(R.string.item_stat_durability,
                        item.durability, item.maxDurability);
                SpannableStringBuilder line = new SpannableStringBuilder(durabilityText);
                // Converting to double avoids integer division: 30 / 100 would be 0 as int, but is
                // 0.30 here.
                double durabilityPct = Double.valueOf(item.durability) / Double.valueOf(item.maxDurability);
                // At or under a third of maximum the line turns the warning color: 30/100 gives
                // 0.30 and is colored, 34/100 gives 0.34 and is not.
                if (durabilityPct <= 0.33) {
                    applyColor(line, context,
                            R.color.item_durability_warning_color);
                }
                target.add(line);
            }
        }
        // Without playerInfo the job check counts as met, so nothing is colored red.
        if (item.requiredJob != null) {
            target.add(jobRequirement(item.requiredJob,
                    (playerInfo == null || playerInfo.job == item.requiredJob),
                    R.string.item_req_job, context));
        }
        // A rejected job is unmet only when the player's job equals it; a missing playerInfo again
        // counts as met.
        if (item.rejectJob != null) {
            target.add(jobRequirement(item.rejectJob,
                    (playerInfo == null || playerInfo.job != item.rejectJob),
                    R.string.item_reject_job, context));
        }

        // Requirements of 1 or less are omitted, so a line appears only for values of 2 and above.
        if (item.requiredLevel > 1) {
            // Integer.MIN_VALUE marks "no player", which requirementText recognizes and then never
            // colors the line.
            int playerStat = (playerInfo != null) ? playerInfo.level : Integer.MIN_VALUE;
            target.add(requirementText(item.requiredLevel, playerStat,
                    R.string.item_req_level, context));
        }
        if (item.requiredStr > 1) {
            int playerStat = (playerInfo != null) ? playerInfo.baseStr : Integer.MIN_VALUE;
            target.add(requirementText(item.requiredStr, playerStat,
                    R.string.item_req_str, context));
        }
        if (item.requiredAgi > 1) {
            int playerStat = (playerInfo != null) ? playerInfo.baseAgi : Integer.MIN_VALUE;
            target.add(requirementText(item.requiredAgi, playerStat,
                    R.string.item_req_agi, context));
        }
        if (item.requiredDex > 1) {
            int playerStat = (playerInfo != null) ? playerInfo.baseDex : Integer.MIN_VALUE;
            target.add(requirementText(item.requiredDex, playerStat,
                    R.string.item_req_dex, context));
        }
        if (item.requiredVit > 1) {
            int playerStat = (playerInfo != null) ? playerInfo.baseVit : Integer.MIN_VALUE;
            target.add(requirementText(item.requiredVit, playerStat,
                    R.string.item_req_vit, context));
        }
        if (item.requiredWis > 1) {
            int playerStat = (playerInfo != null) ? playerInfo.baseWis : Integer.MIN_VALUE;
            target.add(requirementText(item.requiredWis, playerStat,
                    R.string.item_req_wis, context));
        }
        if (item.requiredLuk > 1) {
            int playerStat = (playerInfo != null) ? playerInfo.baseLuk : Integer.MIN_VALUE;
            target.add(requirementText(item.requiredLuk, playerStat,
                    R.string.item_req_luk, context));
        }

        if (item.weight > 0) {
            target.add(context.getString(R.string.item_stat_weight, item.weight));
        }
        if (item.durationMinutes > 0) {
            target.add(context.getString(R.string.item_stat_duration, item.durationMinutes));
        }
        if (null != item.expirationDateString) {
            target.add(context.getString(R.string.item_stat_expiration_date, item.expirationDateString));
        }

        // The socket line appears only while some socket is still free; with 3 sockets and 3 runes
        // it is omitted.
        if (item.sockets > 0 && item.runes.size() < item.sockets) {
            target.add(socketsText(item, context));
        }

        // Null and NEUTRAL modifiers add no line; any element outside the listed cases falls to
        // the default branch and gets an empty name.
        if (item.modifier != null && item.modifier != Element.NEUTRAL) {
            String modifierName = switch (item.modifier) {
                case FIRE -> context.getString(R.string.element_fire);
                case EARTH -> context.getString(R.string.element_earth);
                case WIND -> context.getString(R.string.element_wind);
                case WATER -> context.getString(R.string.element_water);
                case POISON -> context.getString(R.string.element_poison);
                case HOLY -> context.getString(R.string.element_holy);
                case UNDEAD -> context.getString(R.string.element_undead);
                default -> "";
            };
            target.add(context.getString(R.string.item_stat_modifier, modifierName));
        }

        // Damage has three forms: a single value when min equals max, a plain range, or a range
        // with totals when the total maximum differs from the base maximum. For example 10-12 with
        // a total maximum of 15 uses the total form with all four numbers.
        if (item.minDmg > 0) {
            if (item.minDmg != item.maxDmg) {
                if (item.totalMaxDmg != item.maxDmg) {
                    target.add(context.getString(R.string.item_stat_total_dmg,
                            item.totalMinDmg, item.totalMaxDmg, item.minDmg, item.maxDmg));
                } else {
                    target.add(context.getString(R.string.item_stat_dmg,
                            item.minDmg, item.maxDmg));
                }
            } else {
                target.add(context.getString(R.string.item_stat_dmg_simple,
                        item.maxDmg));
            }
        }

        // From here on each bonus is added only when nonzero, so negative values are listed too,
        // as penalties without a plus sign.
        if (item.bonusDmgPercent != 0) {
            target.add(formatStat(R.string.item_stat_bonus_dmg_percent, item.bonusDmgPercent, context));
        }
        if (item.bonusPlayerDmg != 0) {
            target.add(formatStat(R.string.item_stat_bonus_player_dmg, item.bonusPlayerDmg, context));
        }
        if (item.bonusMagicDmg != 0) {
            target.add(formatStat(R.string.item_stat_mdmg, item.bonusMagicDmg, context));
        }
        if (item.bonusMagicDmgPercent != 0) {
            target.add(formatStat(R.string.item_stat_mdmg_percent, item.bonusMagicDmgPercent, context));
        }
        if (item.bonusRangedDmgPercent != 0) {
            target.add(formatStat(R.string.item_stat_ranged_dmg_percent, item.bonusRangedDmgPercent, context));
        }

        if (item.bonusFireDmg != 0) {
            target.add(formatStat(R.string.item_stat_fire_dmg, item.bonusFireDmg, context));
        }
        if (item.bonusWindDmg != 0) {
            target.add(formatStat(R.string.item_stat_wind_dmg, item.bonusWindDmg, context));
        }
        if (item.bonusWaterDmg != 0) {
            target.add(formatStat(R.string.item_stat_water_dmg, item.bonusWaterDmg, context));
        }
        if (item.bonusEarthDmg != 0) {
            target.add(formatStat(R.string.item_stat_earth_dmg, item.bonusEarthDmg, context));
        }
        if (item.bonusPoisonDmg != 0) {
            target.add(formatStat(R.string.item_stat_poison_dmg, item.bonusPoisonDmg, context));
        }
        if (item.bonusHolyDmg != 0) {
            target.add(formatStat(R.string.item_stat_holy_dmg, item.bonusHolyDmg, context));
        }
        if (item.bonusUndeadDmg != 0) {
            target.add(formatStat(R.string.item_stat_undead_dmg, item.bonusUndeadDmg, context));
        }

        if (item.bonusCritRate != 0) {
            target.add(formatStat(R.string.item_stat_crit, item.bonusCritRate, context));
        }
        if (item.bonusCritDmg != 0) {
            target.add(formatStat(R.string.item_stat_crit_dmg, item.bonusCritDmg, context));
        }
        if (item.bonusStunChance != 0) {
            target.add(formatStat(R.string.item_stat_stun_chance, item.bonusStunChance, context));
        }
        if (item.bonusFreezeChance != 0) {
            target.add(formatStat(R.string.item_stat_freeze_chance, item.bonusFreezeChance, context));
        }
        if (item.bonusBlindChance != 0) {
            target.add(formatStat(R.string.item_stat_blind_chance, item.bonusBlindChance, context));
        }
        if (item.bonusPoisonChance != 0) {
            target.add(formatStat(R.string.item_stat_poison_chance, item.bonusPoisonChance, context));
        }
        if (item.bonusBleedChance != 0) {
            target.add(formatStat(R.string.item_stat_bleed_chance, item.bonusBleedChance, context));
        }
        if (item.bonusStoneChance != 0) {
            target.add(formatStat(R.string.item_stat_stone_chance, item.bonusStoneChance, context));
        }
        if (item.bonusBurnChance != 0) {
            target.add(formatStat(R.string.item_stat_burn_chance, item.bonusBurnChance, context));
        }
        if (item.bonusSilenceChance != 0) {
            target.add(formatStat(R.string.item_stat_silence_chance, item.bonusSilenceChance, context));
        }
        if (item.bonusCurseChance != 0) {
            target.add(formatStat(R.string.item_stat_curse_chance, item.bonusCurseChance, context));
        }

        if (item.bonusArmor != 0) {
            // When the total differs from the base bonus both are shown, each with the same sign
            // rule formatStat uses: total 8 and bonus 5 become "+8" and "+5", while -2 stays -2.
            if (item.totalBonusArmor != item.bonusArmor) {
                Object totalArmor = item.totalBonusArmor > 0
                        ? MathUtils.concat("+", item.totalBonusArmor) : Integer.valueOf(item.totalBonusArmor);
                Object bonusArmor = item.bonusArmor > 0
                        ? MathUtils.concat("+", item.bonusArmor) : Integer.valueOf(item.bonusArmor);
                target.add(context.getString(R.string.item_stat_total_armor, totalArmor, bonusArmor));
            } else {
                target.add(formatStat(R.string.item_stat_armor, item.bonusArmor, context));
            }
        }
        if (item.bonusMagicDef != 0) {
            target.add(formatStat(R.string.item_stat_magic_def, item.bonusMagicDef, context));
        }
        if (item.bonusBlockChance != 0) {
            target.add(formatStat(R.string.item_stat_block, item.bonusBlockChance, context));
        }

        if (item.bonusStr != 0) {
            target.add(formatStat(R.string.item_stat_str, item.bonusStr, context));
        }
        if (item.bonusAgi != 0) {
            target.add(formatStat(R.string.item_stat_agi, item.bonusAgi, context));
        }
        if (item.bonusDex != 0) {
            target.add(formatStat(R.string.item_stat_dex, item.bonusDex, context));
        }
        if (item.bonusVit != 0) {
            target.add(formatStat(R.string.item_stat_vit, item.bonusVit, context));
        }
        if (item.bonusWis != 0) {
            target.add(formatStat(R.string.item_stat_wis, item.bonusWis, context));
        }
        if (item.bonusLuk != 0) {
            target.add(formatStat(R.string.item_stat_luk, item.bonusLuk, context));
        }

        if (item.bonusFleeRate != 0) {
            target.add(formatStat(R.string.item_stat_flee, item.bonusFleeRate, context));
        }
        if (item.bonusHitRate != 0) {
            target.add(formatStat(R.string.item_stat_hit, item.bonusHitRate, context));
        }

        if (item.bonusHp != 0) {
            target.add(formatStat(R.string.item_stat_hp, item.bonusHp, context));
        }
        if (item.bonusHpPercent != 0) {
            target.add(formatStat(R.string.item_stat_hp_percent, item.bonusHpPercent, context));
        }
        if (item.bonusHpRegen != 0) {
            target.add(formatStat(R.string.item_stat_hp_regen, item.bonusHpRegen, context));
        }
        if (item.bonusMana != 0) {
            target.add(formatStat(R.string.item_stat_mana, item.bonusMana, context));
        }
        if (item.bonusManaPercent != 0) {
            target.add(formatStat(R.string.item_stat_mana_percent, item.bonusManaPercent, context));
        }
        if (item.bonusManaRegen != 0) {
            target.add(formatStat(R.string.item_stat_mana_regen, item.bonusManaRegen, context));
        }

        if (item.fireRes != 0) {
            target.add(formatStat(R.string.item_stat_fire_res, item.fireRes, context));
        }
        if (item.earthRes != 0) {
            target.add(formatStat(R.string.item_stat_earth_res, item.earthRes, context));
        }
        if (item.windRes != 0) {
            target.add(formatStat(R.string.item_stat_wind_res, item.windRes, context));
        }
        if (item.waterRes != 0) {
            target.add(formatStat(R.string.item_stat_water_res, item.waterRes, context));
        }
        if (item.undeadRes != 0) {
            target.add(formatStat(R.string.item_stat_undead_res, item.undeadRes, context));
        }
        if (item.holyRes != 0) {
            target.add(formatStat(R.string.item_stat_holy_res, item.holyRes, context));
        }
        if (item.poisonRes != 0) {
            target.add(formatStat(R.string.item_stat_poison_res, item.poisonRes, context));
        }
        if (item.projectileRes != 0) {
            target.add(formatStat(R.string.item_stat_projectile_res, item.projectileRes, context));
        }
        if (item.playerDamageRes != 0) {
            target.add(formatStat(R.string.item_stat_player_dmg_res, item.playerDamageRes, context));
        }

        if (item.freezeRes != 0) {
            target.add(formatStat(R.string.item_stat_freeze_res, item.freezeRes, context));
        }
        if (item.stoneRes != 0) {
            target.add(formatStat(R.string.item_stat_stone_res, item.stoneRes, context));
        }
        if (item.stunRes != 0) {
            target.add(formatStat(R.string.item_stat_stun_res, item.stunRes, context));
        }
        if (item.bleedRes != 0) {
            target.add(formatStat(R.string.item_stat_bleed_res, item.bleedRes, context));
        }
        if (item.blindRes != 0) {
            target.add(formatStat(R.string.item_stat_blind_res, item.blindRes, context));
        }
        if (item.silenceRes != 0) {
            target.add(formatStat(R.string.item_stat_silence_res, item.silenceRes, context));
        }
        if (item.curseRes != 0) {
            target.add(formatStat(R.string.item_stat_curse_res, item.curseRes, context));
        }

        // Immunities are plain flags, so each adds a fixed line with no value.
        if (item.freezeImmune) {
            target.add(context.getString(R.string.item_prop_freeze_immune));
        }
        if (item.stoneImmune) {
            target.add(context.getString(R.string.item_prop_stone_immune));
        }
        if (item.stunImmune) {
            target.add(context.getString(R.string.item_prop_stun_immune));
        }
        if (item.bleedImmune) {
            target.add(context.getString(R.string.item_prop_bleed_immune));
        }
        if (item.poisonImmune) {
            target.add(context.getString(R.string.item_prop_poison_immune));
        }
        if (item.blindImmune) {
            target.add(context.getString(R.string.item_prop_blind_immune));
        }
        if (item.silenceImmune) {
            target.add(context.getString(R.string.item_prop_silence_immune));
        }
        if (item.curseImmune) {
            target.add(context.getString(R.string.item_prop_curse_immune));
        }

        if (item.bonusExpGain != 0) {
            target.add(formatStat(R.string.item_stat_exp_gain, item.bonusExpGain, context));
        }
        if (item.rareFind != 0) {
            target.add(formatStat(R.string.item_stat_rare_find, item.rareFind, context));
        }

        // The granted skill text is wrapped in a builder so the skill color can be applied without
        // touching the item's own CharSequence.
        if (item.grantedSkillDescription != null) {
            CharSequence grantedSkillDescription = item.grantedSkillDescription;
            @ColorRes int color = R.color.item_prop_skill;
            grantedSkillDescription = new SpannableStringBuilder(grantedSkillDescription);
            applyColor((SpannableStringBuilder) grantedSkillDescription, context, color);
            target.add(grantedSkillDescription);
        }

        // Each rune becomes one list entry: its name in a medium font, then its own stats on
        // following lines, each indented.
        if (item.runes != null) {
            for (ItemData rune : item.runes) {
                ArrayList<CharSequence> runeStats = new ArrayList<>();
                // The rune's upgrade level is set to zero before its stats are collected and is
                // not set back afterwards.
                rune.setUpgradeLevel(0);
                boolean runeBreakable = rune.breakable;
                // Forcing breakable to true for the recursive call keeps the rune's block from
                // printing its own unbreakable line; the saved flag is restored right after, so
                // the rune ends with its original value.
                rune.setBreakable(true);
                collectProperties(rune, playerInfo, context, runeStats);
                rune.setBreakable(runeBreakable);
                // Only the name is spanned; the stat lines appended after it keep their own spans
                // and are not in the medium font.
                SpannableStringBuilder lineBuilder = new SpannableStringBuilder(rune.name);
                lineBuilder.setSpan(new TypefaceSpan("sans-serif-medium"), 0, lineBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                lineBuilder.append("\n");
                for (int i = 0; i < runeStats.size(); i++) {
                    // U+2001 is a wide space used as an indent in front of each rune stat line.
                    lineBuilder.append("\u2001").append(runeStats.get(i));
                    if (i < runeStats.size() - 1) {
                        lineBuilder.append("\n");
                    }
                }
                target.add(lineBuilder);
            }
        }
    }

    public final void applyColor(SpannableStringBuilder text, Context context,
            @ColorRes int colorId) {
        // The span covers the whole text as it is now; text appended later is not colored.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorId)),
                0, text.length(), 0);
    }

    /**
     * Positive values get a leading plus and others are passed as Integer: 5 becomes "+5", -3
     * stays -3, and 0 would show as 0, though callers skip zero.
     */
    public final String formatStat(@StringRes int resId, int value, Context context) {
        Object formatted = (value > 0) ? MathUtils.concat("+", value) : Integer.valueOf(value);
        return context.getString(resId, formatted);
    }

    /**
     * Returns a plain String when the requirement is met or the player is unknown, and a red
     * spanned copy only when it is unmet.
     */
    public final CharSequence requirementText(int required, int playerStat,
            @StringRes int resId, Context context) {
        CharSequence text = context.getString(resId, required);
        // With 5 required and a player stat of 3 the line is red; with a stat of 5 or more, or the
        // MIN_VALUE marker, it stays plain.
        if (playerStat != Integer.MIN_VALUE && required > playerStat) {
            @ColorRes int color = R.color.item_requirement_missing_color;
            SpannableStringBuilder redText = new SpannableStringBuilder(text);
            applyColor(redText, context, color);
            text = redText;
        }
        return text;
    }

    /**
     * The job title is resolved from the job's own string resource and placed into the requirement
     * template; isMatch is computed by the caller, so this method only styles.
     */
    public final CharSequence jobRequirement(CharacterJob job, boolean isMatch,
            @StringRes int resId, Context context) {
        CharSequence text = context.getString(resId, context.getString(job.getTitleResId()));
        if (!isMatch) {
            @ColorRes int color = R.color.item_requirement_missing_color;
            SpannableStringBuilder redText = new SpannableStringBuilder(text);
            applyColor(redText, context, color);
            text = redText;
        }
        return text;
    }

    /**
     * Shows how many sockets are free: with no runes just the total, e.g. "3"; otherwise free over
     * total, so 3 sockets holding 1 rune gives "2/3".
     */
    public CharSequence socketsText(ItemData item, Context context) {
        if (item.runes.isEmpty()) {
            return context.getString(R.string.item_stat_sockets, String.valueOf(item.sockets));
        }
        return context.getString(R.string.item_stat_sockets, item.sockets - item.runes.size() + "/" + item.sockets);
    }
}
