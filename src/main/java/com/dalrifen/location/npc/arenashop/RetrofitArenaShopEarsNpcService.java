package com.dalrifen.location.npc.arenashop;

import java.util.List;

import unnamed.EarShopSummary;
import unnamed.Field;
import unnamed.FormUrlEncoded;
import unnamed.GET;
import unnamed.InitialContentResponse;
import unnamed.ItemData;
import unnamed.POST;
import unnamed.RequestSingle;
import unnamed.SellResponse;

public interface RetrofitArenaShopEarsNpcService {
    @GET("api/npc/arenashop-ears/summary")
    RequestSingle<EarShopSummary> getEarShopSummary();

    /**
     * Both paging calls send position and pageSize as form fields. The initial call returns a
     * wrapper response, while the range call returns a plain list.
     */
    @FormUrlEncoded
    @POST("api/npc/arenashop-ears/initial")
    RequestSingle<InitialContentResponse> requestInitialContent(@Field("position") int position,
                                                                @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/npc/arenashop-ears/range")
    RequestSingle<List<ItemData>> requestContentRange(@Field("position") int position,
                                                      @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/npc/arenashop-ears/sell")
    RequestSingle<SellResponse> sellItem(@Field("item") Long itemId);
}
