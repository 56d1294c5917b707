package unnamed;

import java.io.Serializable;

/**
 * An effect on the player, as the server lists it in PlayerInfo.effects.
 */
public class PlayerEffect implements Serializable {
}
