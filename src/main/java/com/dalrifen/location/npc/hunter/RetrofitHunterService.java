/*
 * Declares the two hunter calls, both on the path api/npc/hunter/: a GET for the start screen, and
 * a form-encoded call that sends the chosen option as "option" and the selected ids as "select".
 */
package com.dalrifen.location.npc.hunter;

import java.util.Collection;

import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.QuestScreenResponse;
import unnamed.Single;

public interface RetrofitHunterService {
    @GetRequest("api/npc/hunter/")
    Single<QuestScreenResponse> getStartScreen();

    @FormEncoded
    @LabelAnnotation("api/npc/hunter/")
    Single<QuestScreenResponse> selectOption(
            @FormField("option") int optionId,
            @FormField("select") Collection<Long> filedValues
    );
}
