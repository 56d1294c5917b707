/*
 * A Jackson-bound player summary that keeps only icon, nick and level. The setters for id, npc and
 * player_id accept those JSON properties and discard their values, so they are read without being
 * treated as unknown.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class PlayerProfile implements Serializable {
    public String icon;
    public String nick;
    public int level;

    @JsonSetter("icon")
    public void setIcon(String str) {
        this.icon = str;
    }

    @JsonSetter("id")
    public void setId(long j) {
    }

    @JsonSetter("level")
    public void setLevel(int i) {
        this.level = i;
    }

    @JsonSetter("nick")
    public void setNick(String str) {
        this.nick = str;
    }

    @JsonSetter("npc")
    public void setNpc(boolean z) {
    }

    @JsonSetter("player_id")
    public void setPlayerId(Integer num) {
    }
}
