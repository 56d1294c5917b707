/*
 * Jackson picks this class for the type name "shop"; each call makes a new fragment, and no shopId
 * is passed to it here.
 */
package unnamed;

import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.shop.ShopFragment;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** A shop NPC: its screen sells the items of the shop named by shopId. */
@JsonTypeName("shop")
public class ShopNpcInfo extends LocationNpcFactory {
    @JsonSetter("shop_id")
    public String shopId;

    @Override
    public LocationNpcFragment createFragment() {
        return new ShopFragment();
    }
}
