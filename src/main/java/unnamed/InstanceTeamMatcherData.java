package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.instance.InstanceTeamMatcherFragment;

/**
 * This type name selects the subclass during polymorphic JSON reading; area_name fills areaName.
 */
@JsonTypeName("instance-team-matcher")
public class InstanceTeamMatcherData extends LocationNpcFactory {

    public String areaName;
    /** Shown in place of the team list's first row when the player is in no team and may make none. */
    @JsonSetter("description")
    public String description;

    @Override
    public final LocationNpcFragment createFragment() {
        return new InstanceTeamMatcherFragment();
    }

    @JsonSetter("area_name")
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

}
