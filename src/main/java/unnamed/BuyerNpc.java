/*
 * Location NPC bound to the JSON type name "buyer"; each createFragment call builds a new
 * DarbyBuyerNpcFragment for its screen.
 */
package unnamed;

import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.buyer.DarbyBuyerNpcFragment;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** The buyer NPC: its screen buys the player's items. */
@JsonTypeName("buyer")
public class BuyerNpc extends LocationNpcFactory {

    @Override
    public final LocationNpcFragment createFragment() {
        return new DarbyBuyerNpcFragment();
    }
}
