/*
 * Serializable fighter record filled by Jackson through setters for the JSON keys nick, level and
 * avatar.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/** A fighter of a past battle, as the battle history shows it: nick, level and avatar. */
public class Combatant implements Serializable {
    public String nick;
    public int level;
    /**
     * Kept as the server's string, unparsed.
     */
    public String avatar;

    @JsonSetter("nick")
    public void setNick(String nick) {
        this.nick = nick;
    }

    @JsonSetter("level")
    public void setLevel(int level) {
        this.level = level;
    }

    @JsonSetter("avatar")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
