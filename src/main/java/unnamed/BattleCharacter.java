/*
 * Describes one fighter in a battle. Jackson fills the fields named in the JSON through the
 * annotated setters, and the app can also build a fighter directly with its own constructor.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/**
 * One fighter of a battle, ally or foe, as the server sends it in the battle state and in
 * "battle-members": its health, the foe it aims at and how it is shown.
 */
public class BattleCharacter implements Serializable {

    /**
     * The fighter's id, which other fighters' targetId values refer to.
     */
    public long id;
    public String nick;
    public int hp;
    public int maxHp;
    public String avatarUrl;
    /**
     * Holds the id of the fighter this one is aiming at.
     */
    public long targetId;
    /** The fighter's usual turn time, in seconds. */
    public int turnDurationSeconds;

    /**
     * The no-argument constructor lets Jackson create the object before the setters fill it; any
     * field missing from the JSON keeps its zero or null default.
     */
    public BattleCharacter() {
    }

    /** A fighter built by the app itself (the tutorial's): its side, tactics and icon are not kept. */
    public BattleCharacter(long id, String nick, int turnDurationSeconds, boolean npc, int hp, int maxHp, int teamId,
                           CombatStats tactics, String iconUrl, String avatarUrl) {
        this.id = id;
        this.nick = nick;
        this.turnDurationSeconds = turnDurationSeconds;
        this.hp = hp;
        this.maxHp = maxHp;
        this.avatarUrl = avatarUrl;
    }

    @JsonSetter("id")
    public void setId(long id) {
        this.id = id;
    }

    /**
     * The only plain getter here; the remaining fields are public and read directly.
     */
    public String getNick() {
        return nick;
    }

    @JsonSetter("nick")
    public void setNick(String nick) {
        this.nick = nick;
    }

    @JsonSetter("hp")
    public void setHp(int hp) {
        this.hp = hp;
    }

    /**
     * The JSON key max_hp maps to maxHp, which bounds hp for display.
     */
    @JsonSetter("max_hp")
    public void setMaxHp(int maxHp) {
        this.maxHp = maxHp;
    }

    @JsonSetter("avatar_url")
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @JsonSetter("target_id")
    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
