/*
 * Jackson fills this reply object from JSON through its @JsonSetter methods: the "player_backpack"
 * key sets playerBackpack and "brief_message" sets briefMessage, both public fields that callers
 * read directly.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class BackpackActionResult implements Serializable {
    public ItemsProvider playerBackpack;
    public String briefMessage;

    @JsonSetter("player_backpack")
    public void setPlayerBackpack(ItemsProvider playerBackpack) {
        this.playerBackpack = playerBackpack;
    }

    @JsonSetter("success")
    public void setSuccess(boolean success) {

    }

    @JsonSetter("brief_message")
    public void setBriefMessage(String briefMessage) {
        this.briefMessage = briefMessage;
    }

    @JsonSetter("persistent_message")
    public void setPersistentMessage(String persistentMessage) {

    }


}
