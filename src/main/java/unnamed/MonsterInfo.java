/*
 * A plain Jackson data holder with no logic. Any field whose key is absent keeps its Java default
 * of 0, false or null, so a partly filled monster reads as zeros.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

/**
 * A monster: in a location's list (id, name, avatar and its type, which the attack sends), and
 * with its stats as the monster details request answers. Jackson fills the fields by their keys.
 */
public class MonsterInfo implements Serializable {
    /**
     * A String, matching the String monsterId that LocationRepository.attackMonster takes.
     */
    @JsonSetter("id")
    public String id;
    @JsonSetter("name")
    public String name;
    @JsonSetter("avatar_url")
    public String avatarUrl;
    @JsonSetter("mob_type")
    public int mobType;
    /**
     * MonsterRow shows this number as plain text.
     */
    @JsonSetter("level")
    public int level;
    @JsonSetter("boss")
    public boolean boss;
    @JsonSetter("aggressive")
    public boolean aggressive;
    /**
     * Jackson maps the JSON value to a Gender constant.
     */
    @JsonSetter("gender")
    public Gender gender;
    @JsonSetter("assists")
    public String assists;
    /**
     * An int, like the hp argument of LocationRepository.attackMonster.
     */
    @JsonSetter("hp")
    public int hp;
    @JsonSetter("min_damage")
    public int minDamage;
    @JsonSetter("max_damage")
    public int maxDamage;
    @JsonSetter("experience")
    public int experience;
    @JsonSetter("defense")
    public int defense;
    @JsonSetter("defense_bonus")
    public int defenseBonus;
    @JsonSetter("magic_defense")
    public int magicDefense;
    @JsonSetter("magic_defense_bonus")
    public int magicDefenseBonus;
    @JsonSetter("hit")
    public int hit;
    @JsonSetter("flee")
    public int flee;
    /**
     * Each kind of resistance has its own int, read from its own key.
     */
    @JsonSetter("projectile_resistance")
    public int projectileResistance;
    @JsonSetter("fire_resistance")
    public int fireResistance;
    @JsonSetter("earth_resistance")
    public int earthResistance;
    @JsonSetter("water_resistance")
    public int waterResistance;
    @JsonSetter("wind_resistance")
    public int windResistance;
    @JsonSetter("poison_resistance")
    public int poisonResistance;
    @JsonSetter("holy_resistance")
    public int holyResistance;
    @JsonSetter("undead_resistance")
    public int undeadResistance;
    /**
     * Short keys such as "str" and "agi" fill fields with full names.
     */
    @JsonSetter("str")
    public int strength;
    @JsonSetter("agi")
    public int agility;
    @JsonSetter("dex")
    public int dexterity;
    @JsonSetter("vit")
    public int vitality;
    @JsonSetter("wis")
    public int wisdom;
    @JsonSetter("luk")
    public int luck;
    /** What the monster may drop, each with its chance (the details request answers it). */
    @JsonSetter("drops")
    public List<PercentChanceItem> drops;
}
