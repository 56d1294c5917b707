/*
 * Jackson subtype of QuestNode registered under the type name quest-nested. It adds an npc field
 * that is filled from the JSON npc property through its setter.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("quest-nested")
public class QuestNestedNode extends QuestNode {

    public LocationNpcFactory npc;

    @JsonSetter("npc")
    public void setNpc(LocationNpcFactory npc) {
        this.npc = npc;
    }

}
