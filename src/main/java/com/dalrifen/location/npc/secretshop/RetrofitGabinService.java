/*
 * Declares the Gabin endpoints, each returning a Single: the greeting, the gold shop content, a
 * form-encoded buy call that sends the item id and a version as fields item and v, and the list of
 * purchasable goods.
 */
package com.dalrifen.location.npc.secretshop;

import java.util.List;

import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GabinGreetingResponse;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.OfferItem;
import unnamed.PlayerItemsResponse;
import unnamed.ShopResponse;
import unnamed.Single;

public interface RetrofitGabinService {

    @GetRequest("api/gabin/")
    Single<GabinGreetingResponse> getGabinGreeting();

    @GetRequest("api/gabin/goldshop/")
    Single<PlayerItemsResponse> requestGoldShopContent();

    /**
     * Form-encoded, so itemId and version are sent as the form fields item and v.
     */
    @FormEncoded
    @LabelAnnotation("api/gabin/goldshop/buy/")
    Single<ShopResponse> purchaseGoldShopItem(
        @FormField("item") String itemId,
        @FormField("v") Integer version
    );

    @GetRequest("api/goods/")
    Single<List<OfferItem>> getPurchasableGoods();

}
