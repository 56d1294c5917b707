/*
 * Registered under the JSON type name "arenashop-rewards"; it keeps the shop fields inherited from
 * ShopNpcInfo and only swaps the screen for an ArenaShopRewardsFragment.
 */
package unnamed;

import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.arenashop.ArenaShopRewardsFragment;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** The arena rewards shop NPC: a shop (its shopId) whose screen sells for arena points. */
@JsonTypeName("arenashop-rewards")
public class ArenaShopRewardsNpc extends ShopNpcInfo {

    @Override
    public final LocationNpcFragment createFragment() {
        return new ArenaShopRewardsFragment();
    }
}
