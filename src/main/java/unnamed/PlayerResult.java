/*
 * A serializable JSON result that pairs an integer result code with a player summary.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class PlayerResult implements Serializable {
    public int result;
    public PlayerSummary player;

    @JsonSetter("player")
    public void setPlayer(PlayerSummary player) {
        this.player = player;
    }

    @JsonSetter("result")
    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Equality depends only on exact class and the player's playerId. The result code is
            // ignored, and a null player on either side throws NullPointerException.
            return o != null && o.getClass() == this.getClass() && ((PlayerResult) o).player.playerId == this.player.playerId;
        }
    }
}
