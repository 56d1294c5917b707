/*
 * Jackson reads "@type" to choose the subclass and fills the shared fields. The screen code then
 * asks the NPC for its fragment and for whether that fragment needs its own activity.
 */
package unnamed;

import com.dalrifen.location.npc.LocationNpcFragment;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * An NPC of a location as the server sends it: the subtype is picked by its "@type" name
 * (@JsonTypeName on each subclass), which also makes the NPC's screen. It travels to that screen
 * as the "npc-info" argument.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@type")
public abstract class LocationNpcFactory implements Serializable {
    @JsonSetter("id")
    public long id;
    @JsonSetter("name")
    public String name;
    @JsonSetter("title")
    public String title;
    @JsonSetter("subtitle")
    public String subtitle;
    /** Whether the NPC can be talked to now; its row is disabled otherwise. */
    @JsonSetter("available")
    public boolean available;

    /**
     * Each shown subclass returns a new fragment per call, so every call makes a separate screen.
     */
    public abstract LocationNpcFragment createFragment();

    /** True: the screen opens in NpcActivity (the quest NPCs); false: it is shown in the game window. */
    public boolean opensActivity() {
        // The default for NPCs shown in the game window; MageNpc and MolfarNpc override it to
        // return true.
        return false;
    }
}
