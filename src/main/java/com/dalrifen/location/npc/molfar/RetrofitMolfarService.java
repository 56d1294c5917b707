/*
 * Declares the molfar quest calls: a GET-annotated call fetches the first screen, and a
 * form-encoded call sends the option id and the selected item ids to the same path.
 */
package com.dalrifen.location.npc.molfar;

import java.util.Collection;

import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.QuestScreenResponse;
import unnamed.Single;

public interface RetrofitMolfarService {

    @GetRequest("api/npc/molfar/quests")
    Single<QuestScreenResponse> getStartScreen();

    @FormEncoded
    @LabelAnnotation("api/npc/molfar/quests")
    Single<QuestScreenResponse> selectOption(@FormField("option") int optionId,
                                              @FormField("select") Collection<Long> selection);

}
