/*
 * Serializable item record filled by Jackson. Each @JsonSetter binds one snake_case JSON key to a
 * camelCase field, and the annotation's key string, not the method name, decides what is bound.
 * The fields carry identity and display data, stack and durability counters, immunity flags,
 * resistances, stat requirements, damage and bonus values, job restrictions and nested runes.
 * getDisplayName is the only method that derives a value, and a few setters accept a key while
 * storing nothing.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.dalrifen.inventory.ItemType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class ItemData implements Serializable {

    /**
     * Read from the id key as a long, while every other numeric field here is an int.
     */
    public long id;
    public String icon;
    public String name;
    public ItemType type;
    public int weight;
    public String description;
    public int sellPrice;
    /**
     * Current and maximum durability come from separate keys and are stored as given, with no
     * check tying one to the other.
     */
    public int durability;
    public int maxDurability;
    public int durationMinutes;
    /**
     * Kept as the raw string from expiration_date_string; this class parses no date from it.
     */
    public String expirationDateString;
    /**
     * Read by getDisplayName, where zero or any negative value leaves the name without a suffix.
     */
    public int upgradeLevel;
    /**
     * maxStack and count come from separate keys and are stored independently, with no check that
     * count stays within maxStack.
     */
    public int maxStack;
    public int count;
    public int version;
    /**
     * Immunity flags stay false when their key is absent, because the setter is then never called
     * and Java initialises boolean fields to false.
     */
    public boolean poisonImmune;
    public boolean silenceImmune;
    public boolean curseImmune;
    public boolean blindImmune;
    public boolean stoneImmune;
    public boolean bleedImmune;
    public boolean stunImmune;
    public boolean freezeImmune;
    public boolean gift;
    public boolean loot;
    public boolean questItem;
    public boolean breakable;
    public boolean usable;
    public boolean legacy;
    /**
     * Resistances default to 0 when missing. Each has its own key, for example fire_res fills
     * fireRes and player_damage_res fills playerDamageRes.
     */
    public int fireRes;
    public int windRes;
    public int waterRes;
    public int earthRes;
    public int holyRes;
    public int undeadRes;
    public int freezeRes;
    public int stoneRes;
    public int stunRes;
    public int bleedRes;
    public int blindRes;
    public int silenceRes;
    public int curseRes;
    public int poisonRes;
    public int projectileRes;
    public int playerDamageRes;
    /**
     * The level and per-stat requirements are each read from a required_* key and stay 0 when
     * absent.
     */
    public int requiredLevel;
    public int requiredStr;
    public int requiredAgi;
    public int requiredDex;
    public int requiredVit;
    public int requiredLuk;
    public int requiredWis;
    /**
     * The base and total damage pairs come from four separate keys, and none is computed from
     * another in this class.
     */
    public int minDmg;
    public int maxDmg;
    public int totalMinDmg;
    public int totalMaxDmg;
    /**
     * Bonus values arrive from bonus_* keys. Fields named Percent or Chance are still plain ints,
     * stored exactly as received.
     */
    public int bonusCritRate;
    public int bonusCritDmg;
    public int bonusMagicDef;
    public int bonusPlayerDmg;
    public int bonusMagicDmg;
    public int bonusMagicDmgPercent;
    public int bonusFireDmg;
    public int bonusWindDmg;
    public int bonusWaterDmg;
    public int bonusEarthDmg;
    public int bonusHolyDmg;
    public int bonusUndeadDmg;
    public int bonusPoisonDmg;
    public int bonusRangedDmgPercent;
    public int bonusDmgPercent;
    public int bonusPoisonChance;
    public int bonusStoneChance;
    public int bonusSilenceChance;
    public int bonusCurseChance;
    public int bonusBurnChance;
    public int bonusBlindChance;
    public int bonusBleedChance;
    public int bonusStunChance;
    public int bonusFreezeChance;
    public int bonusHp;
    public int bonusHpRegen;
    public int bonusHpPercent;
    public int bonusMana;
    public int bonusManaRegen;
    public int bonusManaPercent;
    public int bonusVit;
    public int bonusStr;
    public int bonusAgi;
    public int bonusDex;
    public int bonusLuk;
    public int bonusWis;
    public int bonusArmor;
    /**
     * Taken as sent from total_bonus_armor, not summed from bonusArmor.
     */
    public int totalBonusArmor;
    public int bonusHitRate;
    public int bonusFleeRate;
    public int bonusBlockChance;
    public int bonusExpGain;
    public int rareFind;
    public int sockets;
    /**
     * Read from the modifier key and left null when the key is absent.
     */
    public Element modifier;
    /**
     * requiredJob and rejectJob come from required_job and reject_job and are null when those keys
     * are missing.
     */
    public CharacterJob requiredJob;
    public CharacterJob rejectJob;
    public String grantedSkillDescription;
    /**
     * Starts as an empty ArrayList, so an item without a runes key still has a collection.
     * setRunes replaces this list instead of adding to it.
     */
    public Collection<ItemData> runes = new ArrayList<>();

    /**
     * Example: name "Sword" with upgradeLevel 3 gives "Sword +3", while level 0 or -1 returns name
     * unchanged. A null name with level 3 concatenates to "null +3".
     */
    public final String getDisplayName() {
        if (upgradeLevel <= 0) {
            return name;
        }
        return name + " +" + upgradeLevel;
    }

    /**
     * The annotation value is the JSON key Jackson matches, so bonus_freeze_chance lands in
     * bonusFreezeChance whatever the method is called.
     */
    @JsonSetter("bonus_freeze_chance")
    public void setBonusFreezeChance(int val) {
        bonusFreezeChance = val;
    }

    /**
     * Also the base for getDisplayName; the upgrade suffix is never stored in this field.
     */
    @JsonSetter("name")
    public void setName(String val) {
        name = val;
    }

    @JsonSetter("bonus_hit_rate")
    public void setBonusHitRate(int val) {
        bonusHitRate = val;
    }

    @JsonSetter("player_damage_res")
    public void setPlayerDamageRes(int val) {
        playerDamageRes = val;
    }

    @JsonSetter("bonus_holy_dmg")
    public void setBonusHolyDmg(int val) {
        bonusHolyDmg = val;
    }

    @JsonSetter("poison_immune")
    public void setPoisonImmune(boolean val) {
        poisonImmune = val;
    }

    @JsonSetter("bonus_hp")
    public void setBonusHp(int val) {
        bonusHp = val;
    }

    @JsonSetter("poison_res")
    public void setPoisonRes(int val) {
        poisonRes = val;
    }

    @JsonSetter("bonus_hp_percent")
    public void setBonusHpPercent(int val) {
        bonusHpPercent = val;
    }

    @JsonSetter("projectile_res")
    public void setProjectileRes(int val) {
        projectileRes = val;
    }

    @JsonSetter("bonus_hp_regen")
    public void setBonusHpRegen(int val) {
        bonusHpRegen = val;
    }

    @JsonSetter("quest_item")
    public void setQuestItem(boolean val) {
        questItem = val;
    }

    @JsonSetter("bonus_luk")
    public void setBonusLuk(int val) {
        bonusLuk = val;
    }

    @JsonSetter("rare_find")
    public void setRareFind(int val) {
        rareFind = val;
    }

    @JsonSetter("bonus_magic_def")
    public void setBonusMagicDef(int val) {
        bonusMagicDef = val;
    }

    /**
     * Receives an already converted CharacterJob, and how the JSON value becomes one is decided by
     * that type, not here.
     */
    @JsonSetter("reject_job")
    public void setRejectJob(CharacterJob val) {
        rejectJob = val;
    }

    @JsonSetter("bonus_magic_dmg")
    public void setBonusMagicDmg(int val) {
        bonusMagicDmg = val;
    }

    @JsonSetter("required_agi")
    public void setRequiredAgi(int val) {
        requiredAgi = val;
    }

    @JsonSetter("bonus_magic_dmg_percent")
    public void setBonusMagicDmgPercent(int val) {
        bonusMagicDmgPercent = val;
    }

    @JsonSetter("required_dex")
    public void setRequiredDex(int val) {
        requiredDex = val;
    }

    @JsonSetter("bonus_mana")
    public void setBonusMana(int val) {
        bonusMana = val;
    }

    @JsonSetter("required_job")
    public void setRequiredJob(CharacterJob val) {
        requiredJob = val;
    }

    @JsonSetter("bonus_mana_percent")
    public void setBonusManaPercent(int val) {
        bonusManaPercent = val;
    }

    @JsonSetter("required_level")
    public void setRequiredLevel(int val) {
        requiredLevel = val;
    }

    @JsonSetter("bonus_mana_regen")
    public void setBonusManaRegen(int val) {
        bonusManaRegen = val;
    }

    @JsonSetter("required_luk")
    public void setRequiredLuk(int val) {
        requiredLuk = val;
    }

    @JsonSetter("bonus_player_dmg")
    public void setBonusPlayerDmg(int val) {
        bonusPlayerDmg = val;
    }

    @JsonSetter("required_str")
    public void setRequiredStr(int val) {
        requiredStr = val;
    }

    @JsonSetter("bonus_poison_chance")
    public void setBonusPoisonChance(int val) {
        bonusPoisonChance = val;
    }

    @JsonSetter("required_vit")
    public void setRequiredVit(int val) {
        requiredVit = val;
    }

    @JsonSetter("bonus_poison_dmg")
    public void setBonusPoisonDmg(int val) {
        bonusPoisonDmg = val;
    }

    @JsonSetter("required_wis")
    public void setRequiredWis(int val) {
        requiredWis = val;
    }

    @JsonSetter("bonus_ranged_dmg_percent")
    public void setBonusRangedDmgPercent(int val) {
        bonusRangedDmgPercent = val;
    }

    /**
     * Each rune is itself an ItemData, so nested rune objects are read with this same set of keys.
     * A null value replaces the default list with null.
     */
    @JsonSetter("runes")
    public void setRunes(Collection<ItemData> val) {
        runes = val;
    }

    @JsonSetter("bonus_silence_chance")
    public void setBonusSilenceChance(int val) {
        bonusSilenceChance = val;
    }

    @JsonSetter("sell_price")
    public void setSellPrice(int val) {
        sellPrice = val;
    }

    @JsonSetter("bonus_stone_chance")
    public void setBonusStoneChance(int val) {
        bonusStoneChance = val;
    }

    @JsonSetter("silence_immune")
    public void setSilenceImmune(boolean val) {
        silenceImmune = val;
    }

    @JsonSetter("bonus_str")
    public void setBonusStr(int val) {
        bonusStr = val;
    }

    @JsonSetter("silence_res")
    public void setSilenceRes(int val) {
        silenceRes = val;
    }

    @JsonSetter("bonus_stun_chance")
    public void setBonusStunChance(int val) {
        bonusStunChance = val;
    }

    @JsonSetter("sockets")
    public void setSockets(int val) {
        sockets = val;
    }

    @JsonSetter("bonus_undead_dmg")
    public void setBonusUndeadDmg(int val) {
        bonusUndeadDmg = val;
    }

    @JsonSetter("stone_immune")
    public void setStoneImmune(boolean val) {
        stoneImmune = val;
    }

    @JsonSetter("bonus_vit")
    public void setBonusVit(int val) {
        bonusVit = val;
    }

    @JsonSetter("stone_res")
    public void setStoneRes(int val) {
        stoneRes = val;
    }

    @JsonSetter("bonus_water_dmg")
    public void setBonusWaterDmg(int val) {
        bonusWaterDmg = val;
    }

    @JsonSetter("stun_immune")
    public void setStunImmune(boolean val) {
        stunImmune = val;
    }

    @JsonSetter("bonus_wind_dmg")
    public void setBonusWindDmg(int val) {
        bonusWindDmg = val;
    }

    @JsonSetter("stun_res")
    public void setStunRes(int val) {
        stunRes = val;
    }

    @JsonSetter("bonus_wis")
    public void setBonusWis(int val) {
        bonusWis = val;
    }

    /**
     * Overwrites the total directly; calling setBonusArmor afterwards does not change it.
     */
    @JsonSetter("total_bonus_armor")
    public void setTotalBonusArmor(int val) {
        totalBonusArmor = val;
    }

    @JsonSetter("breakable")
    public void setBreakable(boolean val) {
        breakable = val;
    }

    @JsonSetter("total_max_dmg")
    public void setTotalMaxDmg(int val) {
        totalMaxDmg = val;
    }

    @JsonSetter("bleed_immune")
    public void setBleedImmune(boolean val) {
        bleedImmune = val;
    }

    /**
     * Stored as given, even if it exceeds the value set by setMaxStack.
     */
    @JsonSetter("count")
    public void setCount(int val) {
        count = val;
    }

    @JsonSetter("total_min_dmg")
    public void setTotalMinDmg(int val) {
        totalMinDmg = val;
    }

    @JsonSetter("bleed_res")
    public void setBleedRes(int val) {
        bleedRes = val;
    }

    @JsonSetter("curse_immune")
    public void setCurseImmune(boolean val) {
        curseImmune = val;
    }

    @JsonSetter("type")
    public void setType(ItemType val) {
        type = val;
    }

    @JsonSetter("curse_res")
    public void setCurseRes(int val) {
        curseRes = val;
    }

    @JsonSetter("undead_res")
    public void setUndeadRes(int val) {
        undeadRes = val;
    }

    @JsonSetter("blind_immune")
    public void setBlindImmune(boolean val) {
        blindImmune = val;
    }

    @JsonSetter("description")
    public void setDescription(String val) {
        description = val;
    }

    /**
     * The upgradable key is read and its value dropped; no field holds it.
     */
    @JsonSetter("upgradable")
    public void setUpgradable(boolean val) {
    }

    /**
     * dmg_reduce_percent is likewise accepted without being kept.
     */
    @JsonSetter("dmg_reduce_percent")
    public void setDmgReducePercent(int val) {
    }

    /**
     * Feeds the display suffix: 2 makes a name of "Axe" display as "Axe +2".
     */
    @JsonSetter("upgrade_level")
    public void setUpgradeLevel(int val) {
        upgradeLevel = val;
    }

    @JsonSetter("blind_res")
    public void setBlindRes(int val) {
        blindRes = val;
    }

    @JsonSetter("durability")
    public void setDurability(int val) {
        durability = val;
    }

    @JsonSetter("usable")
    public void setUsable(boolean val) {
        usable = val;
    }

    @JsonSetter("bonus_agi")
    public void setBonusAgi(int val) {
        bonusAgi = val;
    }

    @JsonSetter("duration_minutes")
    public void setDurationMinutes(int val) {
        durationMinutes = val;
    }

    @JsonSetter("version")
    public void setVersion(int val) {
        version = val;
    }

    @JsonSetter("earth_res")
    public void setEarthRes(int val) {
        earthRes = val;
    }

    @JsonSetter("water_res")
    public void setWaterRes(int val) {
        waterRes = val;
    }

    @JsonSetter("bonus_armor")
    public void setBonusArmor(int val) {
        bonusArmor = val;
    }

    /**
     * The ephemeral key is consumed and its value discarded.
     */
    @JsonSetter("ephemeral")
    public void setEphemeral(boolean val) {
    }

    @JsonSetter("weight")
    public void setWeight(int val) {
        weight = val;
    }

    @JsonSetter("bonus_bleed_chance")
    public void setBonusBleedChance(int val) {
        bonusBleedChance = val;
    }

    /**
     * Stored verbatim, and a malformed or missing date goes unnoticed here.
     */
    @JsonSetter("expiration_date_string")
    public void setExpirationDateString(String val) {
        expirationDateString = val;
    }

    @JsonSetter("wind_res")
    public void setWindRes(int val) {
        windRes = val;
    }

    @JsonSetter("fire_res")
    public void setFireRes(int val) {
        fireRes = val;
    }

    @JsonSetter("bonus_blind_chance")
    public void setBonusBlindChance(int val) {
        bonusBlindChance = val;
    }

    @JsonSetter("freeze_immune")
    public void setFreezeImmune(boolean val) {
        freezeImmune = val;
    }

    @JsonSetter("bonus_block_chance")
    public void setBonusBlockChance(int val) {
        bonusBlockChance = val;
    }

    @JsonSetter("freeze_res")
    public void setFreezeRes(int val) {
        freezeRes = val;
    }

    @JsonSetter("bonus_burn_chance")
    public void setBonusBurnChance(int val) {
        bonusBurnChance = val;
    }

    @JsonSetter("gift")
    public void setGift(boolean val) {
        gift = val;
    }

    @JsonSetter("granted_skill_description")
    public void setGrantedSkillDescription(String val) {
        grantedSkillDescription = val;
    }

    @JsonSetter("bonus_crit_dmg")
    public void setBonusCritDmg(int val) {
        bonusCritDmg = val;
    }

    @JsonSetter("holy_res")
    public void setHolyRes(int val) {
        holyRes = val;
    }

    @JsonSetter("bonus_crit_rate")
    public void setBonusCritRate(int val) {
        bonusCritRate = val;
    }

    @JsonSetter("icon")
    public void setIcon(String val) {
        icon = val;
    }

    /**
     * bonus_crit_res is accepted, but no field stores its value.
     */
    @JsonSetter("bonus_crit_res")
    public void setBonusCritRes(int val) {
    }

    /**
     * Taking a long keeps ids beyond int range intact.
     */
    @JsonSetter("id")
    public void setId(long val) {
        id = val;
    }

    @JsonSetter("bonus_curse_chance")
    public void setBonusCurseChance(int val) {
        bonusCurseChance = val;
    }

    @JsonSetter("legacy")
    public void setLegacy(boolean val) {
        legacy = val;
    }

    @JsonSetter("bonus_dex")
    public void setBonusDex(int val) {
        bonusDex = val;
    }

    @JsonSetter("loot")
    public void setLoot(boolean val) {
        loot = val;
    }

    @JsonSetter("bonus_dmg_percent")
    public void setBonusDmgPercent(int val) {
        bonusDmgPercent = val;
    }

    @JsonSetter("max_dmg")
    public void setMaxDmg(int val) {
        maxDmg = val;
    }

    @JsonSetter("bonus_earth_dmg")
    public void setBonusEarthDmg(int val) {
        bonusEarthDmg = val;
    }

    @JsonSetter("max_durability")
    public void setMaxDurability(int val) {
        maxDurability = val;
    }

    @JsonSetter("bonus_exp_gain")
    public void setBonusExpGain(int val) {
        bonusExpGain = val;
    }

    @JsonSetter("max_stack")
    public void setMaxStack(int val) {
        maxStack = val;
    }

    @JsonSetter("bonus_fire_dmg")
    public void setBonusFireDmg(int val) {
        bonusFireDmg = val;
    }

    @JsonSetter("min_dmg")
    public void setMinDmg(int val) {
        minDmg = val;
    }

    @JsonSetter("bonus_flee_rate")
    public void setBonusFleeRate(int val) {
        bonusFleeRate = val;
    }

    /**
     * Takes an Element already built by Jackson; an absent key leaves modifier null.
     */
    @JsonSetter("modifier")
    public void setModifier(Element val) {
        modifier = val;
    }

}
