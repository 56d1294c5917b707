/*
 * A ShopAdapter for the gold shop that takes the money amount it shows from the player's gold in
 * each PlayerItemsResponse.
 */
package com.dalrifen.location.npc.secretshop;

import unnamed.GoldShopCallback;
import unnamed.PlayerItemsResponse;

import com.dalrifen.location.npc.shop.ShopAdapter;

class GoldItemAdapter extends ShopAdapter {

    public GoldItemAdapter(GoldShopCallback fragment) {
        super(fragment);
    }

    @Override
    public final long getMoneyAmount(PlayerItemsResponse contents) {
        return contents.playerInfo.gold;
    }
}
