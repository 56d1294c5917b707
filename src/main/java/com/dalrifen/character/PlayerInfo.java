/*
 * Serializable snapshot of one player: identity, flags, level and experience, weight, base and
 * bonus stats, hp and mana, money, unspent stat and skill points, effects, items and server
 * values. Callers read the public fields directly; each setter assigns one field. The character
 * host reads username for the toolbar title and statPoints and skillPoints for the tab markers.
 */
package com.dalrifen.character;

import java.io.Serializable;
import java.util.List;

import unnamed.CharacterJob;
import unnamed.Gender;
import unnamed.PlayerEffect;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so changing the fields
 * makes earlier serialized instances unreadable. Gender, CharacterJob and the list elements must
 * also be serializable, or writing throws NotSerializableException.
 */
public class PlayerInfo implements Serializable
{
    /**
     * Assigned through setId, not a setter named after this field.
     */
    public int playerId;
    public String username;
    public long lastUpdateTime;
    public int version;
    public boolean premium;
    public Gender gender;
    public CharacterJob job;
    /**
     * level, exp and nextLevelExp are stored as given; this class never compares exp with
     * nextLevelExp.
     */
    public int level;

    public int exp;

    public int nextLevelExp;

    public String avatar;
    public String icon;

    public boolean champion;

    public boolean musician;

    public boolean arenaKiller;

    public boolean educationCompleted;

    public boolean moderator;

    public boolean bot;

    public int carryingWeight;

    public int maxWeight;

    /**
     * Base values are kept apart from the bonus values below; no total is computed here.
     */
    public int baseStr;
    public int baseVit;
    public int baseAgi;
    public int baseDex;
    public int baseWis;
    public int baseLuk;

    public int bonusStr;
    public int bonusVit;
    public int bonusAgi;
    public int bonusDex;
    public int bonusWis;
    public int bonusLuk;

    /**
     * Current values are stored beside their maxima without clamping.
     */
    public int hp;
    public int maxHp;
    public int mana;
    public int maxMana;
    public int hpRegenerationTime;
    public int manaRegenerationTime;

    /**
     * money is a long while gold is an int, so their ranges differ.
     */
    public long money;
    public int gold;

    /**
     * A value of 1 or more makes the character host add a "+" marker to the first tab.
     */
    public int statPoints;

    /**
     * A value of 1 or more makes the character host add a "+" marker to the second tab.
     */
    public int skillPoints;
    /**
     * null until set, since the constructor assigns nothing.
     */
    public List<PlayerEffect> effects;
    /** The items the player carries. */
    public List<unnamed.ItemData> items;
    public long serverTime;
    public long battleId;
    public int arenaPoints;

    /**
     * Leaves every field at its default of 0, false or null, so username is null until setUsername
     * runs.
     */
    public PlayerInfo() {
    }

    public void setId(int id)
    {
        this.playerId = id;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public void setLastUpdateTime(long lastUpdateTime)
    {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public void setPremium(boolean premium)
    {
        this.premium = premium;
    }

    public void setLocationName(String locationName)
    {
    }

    public void setLocationId(Integer locationId)
    {
    }

    public void setGender(Gender gender)
    {
        this.gender = gender;
    }

    public void setJob(CharacterJob job)
    {
        this.job = job;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setExp(int exp)
    {
        this.exp = exp;
    }

    public void setNextLevelExp(int nextLevelExp)
    {
        this.nextLevelExp = nextLevelExp;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public void setChampion(boolean champion)
    {
        this.champion = champion;
    }

    public void setMusician(boolean musician)
    {
        this.musician = musician;
    }

    public void setArenaKiller(boolean arenaKiller)
    {
        this.arenaKiller = arenaKiller;
    }

    public void setEducationCompleted(boolean educationCompleted)
    {
        this.educationCompleted = educationCompleted;
    }

    public void setModerator(boolean moderator)
    {
        this.moderator = moderator;
    }

    public void setBot(boolean bot)
    {
        this.bot = bot;
    }

    public void setCarryingWeight(int carryingWeight)
    {
        this.carryingWeight = carryingWeight;
    }

    public void setMaxWeight(int maxWeight)
    {
        this.maxWeight = maxWeight;
    }

    public void setBaseStr(int baseStr)
    {
        this.baseStr = baseStr;
    }

    public void setBaseVit(int baseVit)
    {
        this.baseVit = baseVit;
    }

    public void setBaseAgi(int baseAgi)
    {
        this.baseAgi = baseAgi;
    }

    public void setBaseDex(int baseDex)
    {
        this.baseDex = baseDex;
    }

    public void setBaseWis(int baseWis)
    {
        this.baseWis = baseWis;
    }

    public void setBaseLuk(int baseLuk)
    {
        this.baseLuk = baseLuk;
    }

    public void setBonusStr(int bonusStr)
    {
        this.bonusStr = bonusStr;
    }

    public void setBonusVit(int bonusVit)
    {
        this.bonusVit = bonusVit;
    }

    public void setBonusAgi(int bonusAgi)
    {
        this.bonusAgi = bonusAgi;
    }

    public void setBonusDex(int bonusDex)
    {
        this.bonusDex = bonusDex;
    }

    public void setBonusWis(int bonusWis)
    {
        this.bonusWis = bonusWis;
    }

    public void setBonusLuk(int bonusLuk)
    {
        this.bonusLuk = bonusLuk;
    }

    public void setHp(int hp)
    {
        this.hp = hp;
    }

    public void setMaxHp(int maxHp)
    {
        this.maxHp = maxHp;
    }

    public void setMana(int mana)
    {
        this.mana = mana;
    }

    public void setMaxMana(int maxMana)
    {
        this.maxMana = maxMana;
    }

    public void setHpRegenerationTime(int hpRegenerationTime)
    {
        this.hpRegenerationTime = hpRegenerationTime;
    }

    public void setManaRegenerationTime(int manaRegenerationTime)
    {
        this.manaRegenerationTime = manaRegenerationTime;
    }

    public void setMoney(long money)
    {
        this.money = money;
    }

    public void setGold(int gold)
    {
        this.gold = gold;
    }

    public void setStatPoints(int statPoints)
    {
        this.statPoints = statPoints;
    }

    public void setSkillPoints(int skillPoints)
    {
        this.skillPoints = skillPoints;
    }

    public void setEffects(List<PlayerEffect> effects)
    {
        this.effects = effects;
    }

    public void setServerTime(long serverTime)
    {
        this.serverTime = serverTime;
    }

    public void setBattleId(long battleId)
    {
        this.battleId = battleId;
    }

    public void setArenaPoints(int arenaPoints)
    {
        this.arenaPoints = arenaPoints;
    }
}
