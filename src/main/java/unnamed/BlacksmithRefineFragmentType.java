/*
 * Tags this LocationNpcFactory subtype with the Jackson type name blacksmith-refine; its
 * createFragment returns a new BlacksmithRefineFragment on every call.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.blacksmith.BlacksmithRefineFragment;

@JsonTypeName("blacksmith-refine")
public class BlacksmithRefineFragmentType extends LocationNpcFactory {

    @Override
    public final LocationNpcFragment createFragment() {
        return new BlacksmithRefineFragment();
    }

}
