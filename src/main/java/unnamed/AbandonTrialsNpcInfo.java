/*
 * A location NPC type registered under the JSON type name "trials-abandon". It carries a text
 * field filled from "text", and it builds a new AbandonTrialsFragment on each createFragment call.
 */
package unnamed;

import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.trials.AbandonTrialsFragment;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** The way out of running trials; text names what is left behind in the prompt. */
@JsonTypeName("trials-abandon")
public class AbandonTrialsNpcInfo extends LocationNpcFactory {
    @JsonSetter("text")
    public String text;

    @Override
    public final LocationNpcFragment createFragment() {
        return new AbandonTrialsFragment();
    }
}
