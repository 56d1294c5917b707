/*
 * HTTP API for the arena-shop ears NPC. It has a GET for the shop summary and form-encoded calls
 * for the initial page, later ranges and selling an item. The position and pageSize fields carry
 * the values that EarsDataSource passes from the paging parameters.
 */
package com.dalrifen.location.npc.arenashop;

import java.util.List;

import unnamed.EarShopSummary;
import unnamed.FormField;
import unnamed.FormEncoded;
import unnamed.GetRequest;
import unnamed.PagedItems;
import unnamed.ItemData;
import unnamed.LabelAnnotation;
import unnamed.Single;
import unnamed.EarSaleResult;

public interface RetrofitArenaShopEarsNpcService {
    @GetRequest("api/npc/arenashop-ears/summary")
    Single<EarShopSummary> getEarShopSummary();

    @FormEncoded
    @LabelAnnotation("api/npc/arenashop-ears/initial")
    Single<PagedItems> requestInitialContent(@FormField("position") int position,
                                                                @FormField("pageSize") int pageSize);

    @FormEncoded
    @LabelAnnotation("api/npc/arenashop-ears/range")
    Single<List<ItemData>> requestContentRange(@FormField("position") int position,
                                                      @FormField("pageSize") int pageSize);

    @FormEncoded
    @LabelAnnotation("api/npc/arenashop-ears/sell")
    Single<EarSaleResult> sellItem(@FormField("item") Long itemId);
}
