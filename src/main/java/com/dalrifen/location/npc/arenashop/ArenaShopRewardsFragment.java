/*
 * ShopFragment for arena rewards: its adapter is an ArenaRewardsItemKeys fed by a Collector. Money
 * is the player's arena points, labelled with arena_points_indicator.
 */
package com.dalrifen.location.npc.arenashop;

import com.dalrifen.R;
import com.dalrifen.location.npc.shop.ShopAdapter;
import com.dalrifen.location.npc.shop.ShopFragment;

import unnamed.Collector;
import unnamed.PlayerItemsResponse;

public class ArenaShopRewardsFragment extends ShopFragment {

    public static final int defaultIndex = 0;

    @Override
    public final ShopAdapter createAdapter() {
        return new ArenaRewardsItemKeys(new Collector(this, 17));
    }

    @Override
    public final long getMoneyAmount(PlayerItemsResponse targetEntry) {
        // Returns the same value as ArenaRewardsItemKeys.getMoneyAmount, so the fragment and its
        // adapter agree on the balance.
        return targetEntry.playerInfo.arenaPoints;
    }

    @Override
    public final int getMoneyLabelResId() {
        return R.string.arena_points_indicator;
    }
}
