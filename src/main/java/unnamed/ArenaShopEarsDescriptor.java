/*
 * Factory subtype that Jackson picks for the type name "arenashop-ears"; each createFragment call
 * returns a new ArenaShopEarsFragment.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.arenashop.ArenaShopEarsFragment;

@JsonTypeName("arenashop-ears")
public class ArenaShopEarsDescriptor extends LocationNpcFactory {

    @Override
    public final LocationNpcFragment createFragment() {
        return new ArenaShopEarsFragment();
    }
}
