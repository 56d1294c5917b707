package com.dalrifen.location.npc.buyer;

import java.util.List;

import unnamed.BulkSellResult;
import unnamed.InitialContent;
import unnamed.ItemData;
import unnamed.LabelAnnotation;
import unnamed.PlayerInventoryInfo;
import unnamed.SellResult;
import unnamed.c10;
import unnamed.c40;
import unnamed.h70;
import unnamed.rr0;

/**
 * Buyer endpoints. Paging calls take a filter string plus a position and page size.
 */
public interface RetrofitBuyerNpcService {

    @h70("api/npc/buyer/summary")
    rr0<PlayerInventoryInfo> getBuyerSummary();

    @c40
    @LabelAnnotation("api/npc/buyer/content/initial")
    rr0<InitialContent> requestInitialContent(
            @c10("f") String filter,
            @c10("position") int position,
            @c10("pageSize") int pageSize
    );

    @c40
    @LabelAnnotation("api/npc/buyer/content/range")
    rr0<List<ItemData>> requestContentRange(
            @c10("f") String filter,
            @c10("position") int position,
            @c10("pageSize") int pageSize
    );

    @c40
    @LabelAnnotation("api/npc/buyer/sell")
    rr0<SellResult> sellItem(@c10("item") Long itemId);

    @LabelAnnotation("api/npc/buyer/sell/bulk/loot")
    rr0<BulkSellResult> bulkSellLoot();

}
