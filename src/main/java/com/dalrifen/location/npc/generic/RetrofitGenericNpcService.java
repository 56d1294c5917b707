package com.dalrifen.location.npc.generic;

import java.util.Collection;

import unnamed.FieldParam;
import unnamed.FormEncoded;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.NpcScreenResponse;
import unnamed.PathParam;
import unnamed.SingleRequest;

/**
 * HTTP endpoints for generic and instance-area NPCs.
 */
public interface RetrofitGenericNpcService {

    @GetRequest("api/npc/{suffix}/{id}")
    SingleRequest<NpcScreenResponse> getStartScreen(
            @PathParam("suffix") String suffix,
            @PathParam("id") long npcId
    );

    @FormEncoded
    @LabelAnnotation("api/npc/{suffix}/{id}")
    SingleRequest<NpcScreenResponse> selectOption(
            @PathParam("suffix") String suffix,
            @PathParam("id") long npcId,
            @FieldParam("option") int optionId,
            @FieldParam("select") Collection<Long> filedValues
    );

    @LabelAnnotation("api/npc/instance/{id}/proceed")
    SingleRequest<Boolean> proceedInstanceArea(
            @PathParam("id") long npcId
    );

    /**
     * The trailing slash is part of the path and differs from the proceed and abandon paths.
     */
    @GetRequest("api/npc/instance/{id}/")
    SingleRequest<Boolean> canProceed(
            @PathParam("id") long npcId
    );

    @LabelAnnotation("api/npc/instance/{id}/abandon")
    SingleRequest<Boolean> leaveInstanceArea(
            @PathParam("id") long npcId
    );

}
