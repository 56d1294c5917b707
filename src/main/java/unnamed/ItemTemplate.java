/*
 * Holds one item definition read from JSON. Jackson creates it through the no-argument
 * constructor, then calls the @JsonSetter method for each key present, and each setter stores its
 * argument in the public field of matching name. Keys are snake_case and fields camelCase, e.g.
 * min_level fills minLevel. Values are kept as given, with no range check, no defaulting and no
 * cross-field rule. The class is Serializable, so Java serialization also writes every field, and
 * that succeeds only if the objects held in them are serializable too.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.dalrifen.inventory.ItemType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All fields are public and mutable, so other code can read or overwrite them directly without
 * going through the setters; nothing here synchronizes access.
 */
public class ItemTemplate implements Serializable {
    /**
     * Reference-typed fields, this one and every String, ItemType, Element, CharacterJob and
     * StatRange field, stay null when their key is absent, since only present keys reach a setter.
     */
    public String id;
    public String name;
    public String description;
    public String icon;
    /**
     * Bound from key type; how a JSON value becomes an ItemType depends on that type's own Jackson
     * mapping.
     */
    public ItemType type;
    /**
     * Bound from key modifier, although the field holds an Element.
     */
    public Element modifier;
    /**
     * Primitive fields such as weight default to 0, and booleans to false, when the key is absent,
     * so a missing value and an explicit 0 look the same.
     */
    public int weight;
    /**
     * requiredJob and rejectJob come from separate keys, required_job and reject_job, and are set
     * independently; no check here relates them.
     */
    public CharacterJob requiredJob;
    public CharacterJob rejectJob;
    /**
     * minLevel is a single int, while the six attribute requirements that follow are StatRange
     * values bound from min_str through min_luk.
     */
    public int minLevel;
    public StatRange minStr;
    public StatRange minAgi;
    public StatRange minDex;
    public StatRange minVit;
    public StatRange minWis;
    public StatRange minLuk;
    /**
     * Stored as given from key sockets; a negative number is kept unchanged.
     */
    public int sockets;
    /**
     * dmg (key dmg) and dmgRange (key dmg_range) are independent: each setter writes only its own
     * field, so an item may carry both, either or neither.
     */
    public int dmg;
    public StatRange dmgRange;
    public StatRange armor;
    public StatRange magicDef;

    public StatRange bonusStr;
    public StatRange bonusAgi;
    public StatRange bonusDex;
    public StatRange bonusVit;
    public StatRange bonusWis;
    public StatRange bonusLuk;

    /**
     * The six elemental resistances are plain ints, e.g. "fire_res": 20 stores 20 in fireRes;
     * unlike the StatRange resistances below, they cannot hold a range.
     */
    public int fireRes;
    public int earthRes;
    public int waterRes;
    public int windRes;
    public int undeadRes;
    public int holyRes;

    public StatRange projectileRes;

    public StatRange playerDamageRes;

    /**
     * Each status effect pairs a StatRange resistance with a boolean immunity from its own key,
     * e.g. stone_res and stone_immune; the two are stored independently, so immune can be true
     * while the resistance is null.
     */
    public StatRange stoneRes;
    public boolean stoneImmune;
    public StatRange freezeRes;
    public boolean freezeImmune;
    public StatRange curseRes;
    public boolean curseImmune;
    public StatRange blindRes;
    public boolean blindImmune;
    public StatRange silenceRes;
    public boolean silenceImmune;
    public StatRange stunRes;
    public boolean stunImmune;
    public StatRange bleedRes;
    public boolean bleedImmune;
    /**
     * Poison breaks that pattern: its resistance is an int, defaulting to 0, not a StatRange.
     */
    public int poisonRes;
    public boolean poisonImmune;

    public StatRange bonusPlayerDmg;
    public StatRange bonusDmgPercent;
    /**
     * Magic damage has both range and single-value forms under distinct keys:
     * bonus_magic_dmg_range fills this field and bonus_magic_dmg fills bonusMagicDmg; the percent
     * pair works the same way.
     */
    public StatRange bonusMagicDmgRange;
    public int bonusMagicDmg;
    public StatRange bonusMagicDmgPercentRange;
    public int bonusMagicDmgPercent;
    public StatRange bonusRangedDmgPercent;

    /**
     * Chance bonuses are all StatRange, one per status effect; bonusBurnChance has no matching
     * resistance or immunity field in this class.
     */
    public StatRange bonusStunChance;
    public StatRange bonusFreezeChance;
    public StatRange bonusStoneChance;
    public StatRange bonusCurseChance;
    public StatRange bonusBlindChance;
    public StatRange bonusSilenceChance;
    public StatRange bonusPoisonChance;
    public StatRange bonusBleedChance;
    public StatRange bonusBurnChance;
    public StatRange bonusCritDmg;

    /**
     * HP and mana each come as flat, percent and regen ranges, keyed bonus_hp, bonus_hp_percent,
     * bonus_hp_regen_range and the matching mana keys.
     */
    public StatRange bonusHp;
    public StatRange bonusHpPercent;
    public StatRange bonusHpRegenRange;
    public StatRange bonusMana;
    public StatRange bonusManaPercent;
    public StatRange bonusManaRegenRange;

    public StatRange bonusHitRate;
    public StatRange bonusFleeRate;
    public StatRange bonusCritRate;
    public StatRange bonusBlock;
    public StatRange bonusExpGain;
    public StatRange rareFind;

    /**
     * Stored as plain text from key granted_skill_description.
     */
    public String grantedSkillDescription;

    /**
     * Raw List starting as an empty ArrayList, so an item without random_properties still has a
     * non-null, empty list; the setter replaces this list outright rather than adding to it.
     */
    public List randomProperties = new ArrayList();

    /**
     * Jackson builds the object through this no-argument constructor before calling any setter, so
     * it must stay.
     */
    public ItemTemplate() {
    }

    /**
     * Example: reading {"id":"sword","weight":3} calls setId("sword") and setWeight(3); every
     * other field keeps its default.
     */
    @JsonSetter("id")
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Calling a setter again simply overwrites the field, so the last value set wins.
     */
    @JsonSetter("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonSetter("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonSetter("icon")
    public void setIcon(String icon) {
        this.icon = icon;
    }

    @JsonSetter("type")
    public void setType(ItemType type) {
        this.type = type;
    }

    @JsonSetter("modifier")
    public void setModifier(Element modifier) {
        this.modifier = modifier;
    }

    @JsonSetter("weight")
    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * The annotation value, not the method name, decides the key: required_job maps here although
     * the method is setRequiredJob.
     */
    @JsonSetter("required_job")
    public void setRequiredJob(CharacterJob requiredJob) {
        this.requiredJob = requiredJob;
    }

    @JsonSetter("reject_job")
    public void setRejectJob(CharacterJob rejectJob) {
        this.rejectJob = rejectJob;
    }

    @JsonSetter("min_level")
    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    /**
     * Each min_* key must hold JSON that Jackson can bind to StatRange; its shape is defined by
     * StatRange, not here.
     */
    @JsonSetter("min_str")
    public void setMinStr(StatRange minStr) {
        this.minStr = minStr;
    }

    @JsonSetter("min_agi")
    public void setMinAgi(StatRange minAgi) {
        this.minAgi = minAgi;
    }

    @JsonSetter("min_dex")
    public void setMinDex(StatRange minDex) {
        this.minDex = minDex;
    }

    @JsonSetter("min_vit")
    public void setMinVit(StatRange minVit) {
        this.minVit = minVit;
    }

    @JsonSetter("min_wis")
    public void setMinWis(StatRange minWis) {
        this.minWis = minWis;
    }

    @JsonSetter("min_luk")
    public void setMinLuk(StatRange minLuk) {
        this.minLuk = minLuk;
    }

    @JsonSetter("sockets")
    public void setSockets(int sockets) {
        this.sockets = sockets;
    }

    @JsonSetter("dmg")
    public void setDmg(int dmg) {
        this.dmg = dmg;
    }

    @JsonSetter("dmg_range")
    public void setDmgRange(StatRange dmgRange) {
        this.dmgRange = dmgRange;
    }

    @JsonSetter("armor")
    public void setArmor(StatRange armor) {
        this.armor = armor;
    }

    @JsonSetter("magic_def")
    public void setMagicDef(StatRange magicDef) {
        this.magicDef = magicDef;
    }

    @JsonSetter("bonus_str")
    public void setBonusStr(StatRange bonusStr) {
        this.bonusStr = bonusStr;
    }

    @JsonSetter("bonus_agi")
    public void setBonusAgi(StatRange bonusAgi) {
        this.bonusAgi = bonusAgi;
    }

    @JsonSetter("bonus_dex")
    public void setBonusDex(StatRange bonusDex) {
        this.bonusDex = bonusDex;
    }


    @JsonSetter("bonus_vit")
    public void setBonusVit(StatRange bonusVit) {
        this.bonusVit = bonusVit;
    }


    @JsonSetter("bonus_wis")
    public void setBonusWis(StatRange bonusWis) {
        this.bonusWis = bonusWis;
    }


    @JsonSetter("bonus_luk")
    public void setBonusLuk(StatRange bonusLuk) {
        this.bonusLuk = bonusLuk;
    }


    /**
     * No clamping: any int, negative included, is stored as is.
     */
    @JsonSetter("fire_res")
    public void setFireRes(int fireRes) {
        this.fireRes = fireRes;
    }


    @JsonSetter("earth_res")
    public void setEarthRes(int earthRes) {
        this.earthRes = earthRes;
    }


    @JsonSetter("water_res")
    public void setWaterRes(int waterRes) {
        this.waterRes = waterRes;
    }


    @JsonSetter("wind_res")
    public void setWindRes(int windRes) {
        this.windRes = windRes;
    }


    @JsonSetter("undead_res")
    public void setUndeadRes(int undeadRes) {
        this.undeadRes = undeadRes;
    }

    @JsonSetter("holy_res")
    public void setHolyRes(int holyRes) {
        this.holyRes = holyRes;
    }

    @JsonSetter("projectile_res")
    public void setProjectileRes(StatRange projectileRes) {
        this.projectileRes = projectileRes;
    }

    @JsonSetter("player_damage_res")
    public void setPlayerDamageRes(StatRange playerDamageRes) {
        this.playerDamageRes = playerDamageRes;
    }

    @JsonSetter("stone_res")
    public void setStoneRes(StatRange stoneRes) {
        this.stoneRes = stoneRes;
    }

    /**
     * A JSON false and an absent key both leave stoneImmune false.
     */
    @JsonSetter("stone_immune")
    public void setStoneImmune(boolean stoneImmune) {
        this.stoneImmune = stoneImmune;
    }

    @JsonSetter("freeze_res")
    public void setFreezeRes(StatRange freezeRes) {
        this.freezeRes = freezeRes;
    }

    @JsonSetter("freeze_immune")
    public void setFreezeImmune(boolean freezeImmune) {
        this.freezeImmune = freezeImmune;
    }

    @JsonSetter("curse_res")
    public void setCurseRes(StatRange curseRes) {
        this.curseRes = curseRes;
    }

    @JsonSetter("curse_immune")
    public void setCurseImmune(boolean curseImmune) {
        this.curseImmune = curseImmune;
    }

    @JsonSetter("blind_res")
    public void setBlindRes(StatRange blindRes) {
        this.blindRes = blindRes;
    }

    @JsonSetter("blind_immune")
    public void setBlindImmune(boolean blindImmune) {
        this.blindImmune = blindImmune;
    }

    @JsonSetter("silence_res")
    public void setSilenceRes(StatRange silenceRes) {
        this.silenceRes = silenceRes;
    }

    @JsonSetter("silence_immune")
    public void setSilenceImmune(boolean silenceImmune) {
        this.silenceImmune = silenceImmune;
    }

    @JsonSetter("stun_res")
    public void setStunRes(StatRange stunRes) {
        this.stunRes = stunRes;
    }

    @JsonSetter("stun_immune")
    public void setStunImmune(boolean stunImmune) {
        this.stunImmune = stunImmune;
    }

    @JsonSetter("bleed_res")
    public void setBleedRes(StatRange bleedRes) {
        this.bleedRes = bleedRes;
    }

    @JsonSetter("bleed_immune")
    public void setBleedImmune(boolean bleedImmune) {
        this.bleedImmune = bleedImmune;
    }

    @JsonSetter("poison_res")
    public void setPoisonRes(int poisonRes) {
        this.poisonRes = poisonRes;
    }

    @JsonSetter("poison_immune")
    public void setPoisonImmune(boolean poisonImmune) {
        this.poisonImmune = poisonImmune;
    }

    @JsonSetter("bonus_player_dmg")
    public void setBonusPlayerDmg(StatRange bonusPlayerDmg) {
        this.bonusPlayerDmg = bonusPlayerDmg;
    }

    @JsonSetter("bonus_dmg_percent")
    public void setBonusDmgPercent(StatRange bonusDmgPercent) {
        this.bonusDmgPercent = bonusDmgPercent;
    }

    @JsonSetter("bonus_magic_dmg_range")
    public void setBonusMagicDmgRange(StatRange bonusMagicDmgRange) {
        this.bonusMagicDmgRange = bonusMagicDmgRange;
    }

    /**
     * Single int counterpart of bonusMagicDmgRange; an absent key leaves 0.
     */
    @JsonSetter("bonus_magic_dmg")
    public void setBonusMagicDmg(int bonusMagicDmg) {
        this.bonusMagicDmg = bonusMagicDmg;
    }

    @JsonSetter("bonus_magic_dmg_percent_range")
    public void setBonusMagicDmgPercentRange(StatRange bonusMagicDmgPercentRange) {
        this.bonusMagicDmgPercentRange = bonusMagicDmgPercentRange;
    }

    @JsonSetter("bonus_magic_dmg_percent")
    public void setBonusMagicDmgPercent(int bonusMagicDmgPercent) {
        this.bonusMagicDmgPercent = bonusMagicDmgPercent;
    }

    @JsonSetter("bonus_ranged_dmg_percent")
    public void setBonusRangedDmgPercent(StatRange bonusRangedDmgPercent) {
        this.bonusRangedDmgPercent = bonusRangedDmgPercent;
    }

    @JsonSetter("bonus_stun_chance")
    public void setBonusStunChance(StatRange bonusStunChance) {
        this.bonusStunChance = bonusStunChance;
    }

    @JsonSetter("bonus_freeze_chance")
    public void setBonusFreezeChance(StatRange bonusFreezeChance) {
        this.bonusFreezeChance = bonusFreezeChance;
    }

    @JsonSetter("bonus_stone_chance")
    public void setBonusStoneChance(StatRange bonusStoneChance) {
        this.bonusStoneChance = bonusStoneChance;
    }

    @JsonSetter("bonus_curse_chance")
    public void setBonusCurseChance(StatRange bonusCurseChance) {
        this.bonusCurseChance = bonusCurseChance;
    }

    @JsonSetter("bonus_blind_chance")
    public void setBonusBlindChance(StatRange bonusBlindChance) {
        this.bonusBlindChance = bonusBlindChance;
    }

    @JsonSetter("bonus_silence_chance")
    public void setBonusSilenceChance(StatRange bonusSilenceChance) {
        this.bonusSilenceChance = bonusSilenceChance;
    }

    @JsonSetter("bonus_poison_chance")
    public void setBonusPoisonChance(StatRange bonusPoisonChance) {
        this.bonusPoisonChance = bonusPoisonChance;
    }

    @JsonSetter("bonus_bleed_chance")
    public void setBonusBleedChance(StatRange bonusBleedChance) {
        this.bonusBleedChance = bonusBleedChance;
    }

    @JsonSetter("bonus_burn_chance")
    public void setBonusBurnChance(StatRange bonusBurnChance) {
        this.bonusBurnChance = bonusBurnChance;
    }

    @JsonSetter("bonus_crit_dmg")
    public void setBonusCritDmg(StatRange bonusCritDmg) {
        this.bonusCritDmg = bonusCritDmg;
    }

    @JsonSetter("bonus_hp")
    public void setBonusHp(StatRange bonusHp) {
        this.bonusHp = bonusHp;
    }

    @JsonSetter("bonus_hp_percent")
    public void setBonusHpPercent(StatRange bonusHpPercent) {
        this.bonusHpPercent = bonusHpPercent;
    }

    @JsonSetter("bonus_hp_regen_range")
    public void setBonusHpRegenRange(StatRange bonusHpRegenRange) {
        this.bonusHpRegenRange = bonusHpRegenRange;
    }

    @JsonSetter("bonus_mana")
    public void setBonusMana(StatRange bonusMana) {
        this.bonusMana = bonusMana;
    }

    @JsonSetter("bonus_mana_percent")
    public void setBonusManaPercent(StatRange bonusManaPercent) {
        this.bonusManaPercent = bonusManaPercent;
    }

    @JsonSetter("bonus_mana_regen_range")
    public void setBonusManaRegenRange(StatRange bonusManaRegenRange) {
        this.bonusManaRegenRange = bonusManaRegenRange;
    }

    @JsonSetter("bonus_hit_rate")
    public void setBonusHitRate(StatRange bonusHitRate) {
        this.bonusHitRate = bonusHitRate;
    }

    @JsonSetter("bonus_flee_rate")
    public void setBonusFleeRate(StatRange bonusFleeRate) {
        this.bonusFleeRate = bonusFleeRate;
    }

    @JsonSetter("bonus_crit_rate")
    public void setBonusCritRate(StatRange bonusCritRate) {
        this.bonusCritRate = bonusCritRate;
    }

    @JsonSetter("bonus_block")
    public void setBonusBlock(StatRange bonusBlock) {
        this.bonusBlock = bonusBlock;
    }

    @JsonSetter("bonus_exp_gain")
    public void setBonusExpGain(StatRange bonusExpGain) {
        this.bonusExpGain = bonusExpGain;
    }

    @JsonSetter("rare_find")
    public void setRareFind(StatRange rareFind) {
        this.rareFind = rareFind;
    }

    @JsonSetter("granted_skill_description")
    public void setGrantedSkillDescription(String grantedSkillDescription) {
        this.grantedSkillDescription = grantedSkillDescription;
    }

    /**
     * The List<String> parameter makes Jackson bind each element as a String even though the field
     * is a raw List; an explicit JSON null replaces the default empty list with null.
     */
    @JsonSetter("random_properties")
    public void setRandomProperties(List<String> randomProperties) {
        this.randomProperties = randomProperties;
    }

    /**
     * Accepted but ignored.
     * @param durability Ignored.
     */
    @JsonSetter("durability")
    public void setDurability(StatRange durability) {
    }
}
