/*
 * Server answer to a quest step: the next screen to show, of any QuestNode kind, and the updated
 * player.
 */
package unnamed;

import com.dalrifen.character.PlayerInfo;
import com.fasterxml.jackson.annotation.JsonSetter;

/** A quest NPC's answer: the screen to show next and the player's info after the step. */
public class QuestScreenResponse {
    @JsonSetter("screen")
    public QuestNode screen;
    @JsonSetter("player")
    public PlayerInfo player;
}
