/*
 * ShopAdapter whose money amount is the player's arena points, read from the PlayerItemsResponse's
 * playerInfo.
 */
package com.dalrifen.location.npc.arenashop;

import unnamed.Collector;
import unnamed.PlayerItemsResponse;

import com.dalrifen.location.npc.shop.ShopAdapter;

class ArenaRewardsItemKeys extends ShopAdapter {

    public ArenaRewardsItemKeys(Collector actionListener) {
        super(actionListener);
    }

    @Override
    public final long getMoneyAmount(PlayerItemsResponse targetEntry) {
        return targetEntry.playerInfo.arenaPoints;
    }
}
