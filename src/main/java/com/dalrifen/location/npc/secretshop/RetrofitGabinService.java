package com.dalrifen.location.npc.secretshop;

import java.util.List;

import unnamed.GabinGreetingResponse;
import unnamed.OfferItem;
import unnamed.PlayerItemsResponse;
import unnamed.ShopResponse;
import unnamed.c10;
import unnamed.c40;
import unnamed.h70;
import unnamed.lu0;
import unnamed.rr0;

/**
 * Endpoints of the secret shop NPC: greeting, gold shop content, gold shop purchase and the list
 * of purchasable goods.
 */
public interface RetrofitGabinService {

    @h70("api/gabin/")
    rr0<GabinGreetingResponse> getGabinGreeting();

    @h70("api/gabin/goldshop/")
    rr0<PlayerItemsResponse> requestGoldShopContent();

    /**
     * Form-encoded purchase: the item id is sent as "item" and the version as "v".
     */
    @c40
    @lu0("api/gabin/goldshop/buy/")
    rr0<ShopResponse> purchaseGoldShopItem(
        @c10("item") String itemId,
        @c10("v") Integer version
    );

    @h70("api/goods/")
    rr0<List<OfferItem>> getPurchasableGoods();

}
