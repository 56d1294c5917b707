package com.dalrifen.location.npc.shop;

import unnamed.ApiCall;
import unnamed.FieldParam;
import unnamed.FormUrlEncoded;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.PathParam;
import unnamed.PlayerItemsResponse;
import unnamed.ShopResult;

/**
 * Shop endpoints. Both calls address one shop by the id placed into the path; the purchase sends
 * its item and amount as form fields.
 */
public interface RetrofitShopService {

    @GetRequest("api/shop/{id}")
    ApiCall<PlayerItemsResponse> requestContent(@PathParam("id") String shopId);

    /**
     * Buys an amount of one item; the response is a ShopResult rather than a refreshed item list.
     */
    @LabelAnnotation("api/shop/{id}")
    @FormUrlEncoded
    ApiCall<ShopResult> purchase(
            @PathParam("id") String shopId,
            @FieldParam("itemId") String id,
            @FieldParam("amount") int amount);

}
