package com.dalrifen.location.npc.hunter;

import java.util.Collection;

import unnamed.FieldParam;
import unnamed.FormEncoded;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.NpcScreenResponse;
import unnamed.SingleRequest;

/**
 * The start screen and option selection share one path and differ only in request method and form
 * body.
 */
public interface RetrofitHunterService {
    @GetRequest("api/npc/hunter/")
    SingleRequest<NpcScreenResponse> getStartScreen();

    @FormEncoded
    @LabelAnnotation("api/npc/hunter/")
    SingleRequest<NpcScreenResponse> selectOption(
            @FieldParam("option") int optionId,
            @FieldParam("select") Collection<Long> filedValues
    );
}
