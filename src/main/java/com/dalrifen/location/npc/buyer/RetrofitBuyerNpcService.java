/*
 * HTTP API for the buyer NPC: a summary, the initial page and later ranges of items filtered by
 * "f", a single sale by item id and a bulk sale of loot. Each call returns a Single.
 */
package com.dalrifen.location.npc.buyer;

import java.util.List;

import unnamed.PagedItems;
import unnamed.ItemData;
import unnamed.LabelAnnotation;
import unnamed.PlayerInventoryInfo;
import unnamed.SellResult;
import unnamed.FormField;
import unnamed.FormEncoded;
import unnamed.GetRequest;
import unnamed.Single;

public interface RetrofitBuyerNpcService {

    @GetRequest("api/npc/buyer/summary")
    Single<PlayerInventoryInfo> getBuyerSummary();

    /**
     * The paging fields position and pageSize come straight from the data source's load
     * parameters; the initial call returns PagedItems, whereas range calls return a plain list.
     */
    @FormEncoded
    @LabelAnnotation("api/npc/buyer/content/initial")
    Single<PagedItems> requestInitialContent(
            @FormField("f") String filter,
            @FormField("position") int position,
            @FormField("pageSize") int pageSize
    );

    @FormEncoded
    @LabelAnnotation("api/npc/buyer/content/range")
    Single<List<ItemData>> requestContentRange(
            @FormField("f") String filter,
            @FormField("position") int position,
            @FormField("pageSize") int pageSize
    );

    @FormEncoded
    @LabelAnnotation("api/npc/buyer/sell")
    Single<SellResult> sellItem(@FormField("item") Long itemId);

    @LabelAnnotation("api/npc/buyer/sell/bulk/loot")
    Single<SellResult> bulkSellLoot();

}
