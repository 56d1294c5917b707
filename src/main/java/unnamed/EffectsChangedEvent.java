/*
 * A message subtype that Jackson picks by the "battle-effects" type name, filling effects from the
 * key of the same name; a missing key leaves the list null.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

/** The effects on the battler changed; the list is the whole new set. */
@JsonTypeName("battle-effects")
public class EffectsChangedEvent extends BaseMessage {
    public List<BattleEffectItem> effects;

    @JsonSetter("effects")
    public void setEffects(List<BattleEffectItem> effects) { this.effects = effects; }
}
