/*
 * Serializable record; id is a boxed Integer, so it stays null when it is not set.
 */
package unnamed;

import java.io.Serializable;

/**
 * A friend or an invitation as the friends endpoints send it: the other player's id and profile.
 */
public class FriendInfo implements Serializable {
    public Integer id;
    public PlayerSummary profile;
}
