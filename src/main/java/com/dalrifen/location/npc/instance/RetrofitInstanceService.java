package com.dalrifen.location.npc.instance;

import unnamed.FieldParam;
import unnamed.FormEncoded;
import unnamed.GetRequest;
import unnamed.JoinTeamResponse;
import unnamed.LabelAnnotation;
import unnamed.PathParam;
import unnamed.RaidStartResponse;
import unnamed.SingleRequest;
import unnamed.TeamSummary;

/**
 * HTTP endpoints for forming and starting a raid team at an instance entrance.
 */
public interface RetrofitInstanceService {

    @GetRequest("api/npc/instance-entrance/{id}/teams/summary")
    SingleRequest<TeamSummary> requestTeamsSummary(
            @PathParam("id") long npcId
    );

    @FormEncoded
    @LabelAnnotation("api/npc/instance-entrance/{id}/teams/join")
    SingleRequest<JoinTeamResponse> joinTeam(
            @PathParam("id") long npcId,
            @FieldParam("team") long teamId
    );

    /**
     * Leave and remove answer with the new team summary, so the list can refresh without another
     * request.
     */
    @LabelAnnotation("api/npc/instance-entrance/{id}/teams/leave")
    SingleRequest<TeamSummary> leaveTeam(
            @PathParam("id") long npcId
    );


    @FormEncoded
    @LabelAnnotation("api/npc/instance-entrance/{id}/teams/remove")
    SingleRequest<TeamSummary> removeMember(
            @PathParam("id") long npcId,
            @FieldParam("member") int memberId
    );

    @LabelAnnotation("api/npc/instance-entrance/{id}/teams/start")
    SingleRequest<RaidStartResponse> startRaid(
            @PathParam("id") long npcId
    );

}
