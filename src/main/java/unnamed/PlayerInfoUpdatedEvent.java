/*
 * An immutable event carrying the player info just taken, for bus subscribers.
 */
package unnamed;

import com.dalrifen.character.PlayerInfo;

/** Posted when the player info cache takes a newer player info. */
public final class PlayerInfoUpdatedEvent {
    public final PlayerInfo playerInfo;

    public PlayerInfoUpdatedEvent(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }
}
