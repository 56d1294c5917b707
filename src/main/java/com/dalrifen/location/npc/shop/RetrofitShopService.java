/*
 * Declares the shop's two server calls, each returning a Single. One loads the player's items for
 * a shop; the other buys a given amount of one item in that shop.
 */
package com.dalrifen.location.npc.shop;

import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.PathParam;
import unnamed.PlayerItemsResponse;
import unnamed.ShopResponse;
import unnamed.Single;

public interface RetrofitShopService {

    @GetRequest("api/shop/{id}")
    Single<PlayerItemsResponse> requestContent(@PathParam("id") String shopId);

    @LabelAnnotation("api/shop/{id}")
    @FormEncoded
    Single<ShopResponse> purchase(
            @PathParam("id") String shopId,
            @FormField("itemId") String id,
            @FormField("amount") int amount);

}
