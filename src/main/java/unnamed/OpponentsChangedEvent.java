/*
 * A Jackson subtype for "battle-targets", holding one map of fighter ids to target ids, set from
 * the "targets" key.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Map;

/** Fighters picked new targets: fighter id to the id of the fighter it now aims at. */
@JsonTypeName("battle-targets")
public class OpponentsChangedEvent extends BaseMessage {
    /**
     * JSON object keys are strings; Jackson reads them as Long here.
     */
    public Map<Long, Long> targets;

    @JsonSetter("targets")
    public void setTargets(Map<Long, Long> targets) { this.targets = targets; }
}
