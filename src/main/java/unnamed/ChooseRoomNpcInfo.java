/*
 * Location NPC read from JSON under "trials-choose-room"; createFragment builds a new
 * ChooseTrialsRoomFragment on each call.
 */
package unnamed;

import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.trials.ChooseTrialsRoomFragment;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** A door to a trials room; choosing it sends its path to the trials NPC. */
@JsonTypeName("trials-choose-room")
public class ChooseRoomNpcInfo extends LocationNpcFactory {
    /**
     * The JSON key is "path", but the value lands in an int field named roomId.
     */
    @JsonSetter("path")
    public int roomId;

    @Override
    public final LocationNpcFragment createFragment() {
        return new ChooseTrialsRoomFragment();
    }
}
