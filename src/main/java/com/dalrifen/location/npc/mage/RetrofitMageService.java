package com.dalrifen.location.npc.mage;

import java.util.Collection;

import unnamed.Field;
import unnamed.FormUrlEncoded;
import unnamed.GET;
import unnamed.POST;
import unnamed.QuestScreenResponse;
import unnamed.Request;

/**
 * Each NPC has a GET that loads its start screen and a form POST that sends the chosen option to
 * the same path.
 */
public interface RetrofitMageService {

    @GET("api/npc/mage/")
    Request<QuestScreenResponse> getStartScreen();

    /**
     * The selection goes out as one repeated "select" form field per id, next to the single
     * "option" field.
     */
    @FormUrlEncoded
    @POST("api/npc/mage/")
    Request<QuestScreenResponse> selectOption(@Field("option") int optionId,
                                              @Field("select") Collection<Long> selection);

    @GET("api/npc/Nikodim/")
    Request<QuestScreenResponse> getNikodimStartScreen();

    @FormUrlEncoded
    @POST("api/npc/Nikodim/")
    Request<QuestScreenResponse> selectNikodimOption(@Field("option") int optionId,
                                              @Field("select") Collection<Long> selection);

}
