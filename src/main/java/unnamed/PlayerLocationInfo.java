/*
 * Serializable pair of a player summary and a location name, filled from the JSON keys player_info
 * and location_name.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class PlayerLocationInfo implements Serializable
{
    public PlayerSummary playerInfo;
    public String locationName;

    @JsonSetter("location_name")
    public void setLocationName (String name) { this.locationName = name; }

    @JsonSetter("player_info")
    public void setPlayerInfo (PlayerSummary member) { this.playerInfo = member; }

    @Override
    public final boolean equals (Object obj)
    {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PlayerLocationInfo)) {
            return false;
        }
        PlayerLocationInfo other = (PlayerLocationInfo)obj;
        // Equal when player ids match by == and location names are equal; the fields of both
        // objects must be non-null here.
        return other.playerInfo.playerId == this.playerInfo.playerId &&
                other.locationName.equals(this.locationName);
    }
}
