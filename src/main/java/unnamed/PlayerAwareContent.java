/*
 * A single accessor for the player info that arrived with the content, so others can pass it on.
 */
package unnamed;

import com.dalrifen.character.PlayerInfo;

/**
 * Content of a character screen that carries the player's info as the server sent it with the
 * answer; ContentLoadingFragment hands it on to the player info cache.
 */
public interface PlayerAwareContent {
    PlayerInfo getPlayerInfo();
}
