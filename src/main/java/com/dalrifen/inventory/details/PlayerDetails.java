/*
 * Serializable holder for one player's details as returned by getPlayerDetails. It keeps the id,
 * avatar, level, job, location name, base and bonus values for six stats, and the list of equipped
 * items. The setters fill these fields one by one, and PlayerDetailsFragment reads the stats and
 * the item list.
 */
package com.dalrifen.inventory.details;

import java.io.Serializable;
import java.util.List;

import unnamed.CharacterJob;
import unnamed.EquippedSlotsData;
import unnamed.Gender;

public class PlayerDetails implements Serializable {

    public int id;
    public String avatar;
    public int level;
    public CharacterJob job;
    public String locationName;

    /**
     * Each stat is split into base and bonus. formatStats shows the sum with the split in
     * brackets: base 10 with bonus 3 gives "13 (10+3)", and bonus 0 gives just "10".
     */
    public int baseStr,
    bonusStr,
    baseAgi,
    bonusAgi,
    baseDex,
    bonusDex,
    baseVit,
    bonusVit,
    baseWis,
    bonusWis,
    baseLuk,
    bonusLuk;


    /**
     * findEquippedItem iterates this list without a null check, so it must be set before any slot
     * lookup. In each entry's equippedSlots, the slot the item occupies comes first and any
     * further slots it covers follow.
     */
    public List<EquippedSlotsData> equippedItems;


    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUsername(String username) {
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIcon(String iconUrl) {
    }

    public void setPremium(boolean premium) {
    }

    public void setGender(Gender gender) {
    }

    public void setJob(CharacterJob job) {
        this.job = job;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setHp(int hp) {
    }

    public void setMaxHp(int maxHp) {
    }

    public void setHpRegenerationTime(int hpRegenerationTime) {
    }

    public void setMana(int mana) {
    }

    public void setMaxMana(int maxMana) {
    }

    public void setManaRegenerationTime(int manaRegenerationTime) {
    }

    public void setBaseStr(int baseStr) {
        this.baseStr = baseStr;
    }

    public void setBonusStr(int bonusStr) {
        this.bonusStr = bonusStr;
    }

    public void setBaseAgi(int baseAgi) {
        this.baseAgi = baseAgi;
    }

    public void setBonusAgi(int bonusAgi) {
        this.bonusAgi = bonusAgi;
    }

    public void setBaseDex(int baseDex) {
        this.baseDex = baseDex;
    }

    public void setBonusDex(int bonusDex) {
        this.bonusDex = bonusDex;
    }

    public void setBaseVit(int baseVit) {
        this.baseVit = baseVit;
    }

    public void setBonusVit(int bonusVit) {
        this.bonusVit = bonusVit;
    }

    public void setBaseWis(int baseWis) {
        this.baseWis = baseWis;
    }

    public void setBonusWis(int bonusWis) {
        this.bonusWis = bonusWis;
    }

    public void setBaseLuk(int baseLuk) {
        this.baseLuk = baseLuk;
    }

    public void setBonusLuk(int bonusLuk) {
        this.bonusLuk = bonusLuk;
    }

    public void setBattleId(long battleId) {
    }

    public void setEquippedItems(List<EquippedSlotsData> equippedItems) {
        this.equippedItems = equippedItems;
    }

}
