/*
 * Declares two pairs of calls, one pair for the mage path and one for the Nikodim path. In each
 * pair the start screen is fetched with a GET-annotated call, and a chosen option is sent to the
 * same path with the form fields option and select.
 */
package com.dalrifen.location.npc.mage;

import java.util.Collection;

import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.QuestScreenResponse;
import unnamed.Single;

public interface RetrofitMageService {

    @GetRequest("api/npc/mage/")
    Single<QuestScreenResponse> getStartScreen();

    @FormEncoded
    @LabelAnnotation("api/npc/mage/")
    Single<QuestScreenResponse> selectOption(@FormField("option") int optionId,
                                              @FormField("select") Collection<Long> selection);

    @GetRequest("api/npc/Nikodim/")
    Single<QuestScreenResponse> getNikodimStartScreen();

    @FormEncoded
    @LabelAnnotation("api/npc/Nikodim/")
    Single<QuestScreenResponse> selectNikodimOption(@FormField("option") int optionId,
                                              @FormField("select") Collection<Long> selection);

}
