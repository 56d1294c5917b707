package com.dalrifen.location.npc.molfar;

import java.util.Collection;

import unnamed.Field;
import unnamed.FormUrlEncoded;
import unnamed.GET;
import unnamed.POST;
import unnamed.QuestScreenResponse;
import unnamed.Request;

/**
 * The start screen and option submission share one path and differ only by HTTP method.
 */
public interface RetrofitMolfarService {

    @GET("api/npc/molfar/quests")
    Request<QuestScreenResponse> getStartScreen();

    @FormUrlEncoded
    @POST("api/npc/molfar/quests")
    Request<QuestScreenResponse> selectOption(@Field("option") int optionId,
                                              @Field("select") Collection<Long> selection);

}
