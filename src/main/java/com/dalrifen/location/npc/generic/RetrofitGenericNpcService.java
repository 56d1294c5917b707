/*
 * Declares the HTTP calls for generic NPCs. Two calls fetch and advance a quest dialog addressed
 * by a suffix and an id, and three calls check, enter and abandon an instance area addressed by
 * id. Path placeholders are filled from the PathParam arguments; for example, suffix "x" and id 5
 * give api/npc/x/5.
 */
package com.dalrifen.location.npc.generic;

import java.util.Collection;

import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.PathParam;
import unnamed.QuestScreenResponse;
import unnamed.Single;

public interface RetrofitGenericNpcService {

    @GetRequest("api/npc/{suffix}/{id}")
    Single<QuestScreenResponse> getStartScreen(
            @PathParam("suffix") String suffix,
            @PathParam("id") long npcId
    );

    /**
     * The form-encoded body carries the option id as "option" and the selected values as "select".
     */
    @FormEncoded
    @LabelAnnotation("api/npc/{suffix}/{id}")
    Single<QuestScreenResponse> selectOption(
            @PathParam("suffix") String suffix,
            @PathParam("id") long npcId,
            @FormField("option") int optionId,
            @FormField("select") Collection<Long> filedValues
    );

    @LabelAnnotation("api/npc/instance/{id}/proceed")
    Single<Boolean> proceedInstanceArea(
            @PathParam("id") long npcId
    );

    /**
     * Asks for the proceed check with a GET on the instance path; the answer is a Boolean.
     */
    @GetRequest("api/npc/instance/{id}/")
    Single<Boolean> canProceed(
            @PathParam("id") long npcId
    );

    @LabelAnnotation("api/npc/instance/{id}/abandon")
    Single<Boolean> leaveInstanceArea(
            @PathParam("id") long npcId
    );

}
