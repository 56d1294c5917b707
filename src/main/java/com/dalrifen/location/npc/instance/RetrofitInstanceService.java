/*
 * Declares the team calls of an instance entrance. Every path lies under
 * api/npc/instance-entrance/{id}/teams/ with the NPC id as the path parameter. The summary is
 * fetched with a GET. Join sends a team id and remove sends a member id as form fields. Leave and
 * remove answer with a new TeamSummary, while join and start have response types of their own.
 */
package com.dalrifen.location.npc.instance;

import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GetRequest;
import unnamed.JoinTeamResponse;
import unnamed.LabelAnnotation;
import unnamed.PathParam;
import unnamed.RaidStartResponse;
import unnamed.Single;
import unnamed.TeamSummary;

public interface RetrofitInstanceService {

    @GetRequest("api/npc/instance-entrance/{id}/teams/summary")
    Single<TeamSummary> requestTeamsSummary(
            @PathParam("id") long npcId
    );

    @FormEncoded
    @LabelAnnotation("api/npc/instance-entrance/{id}/teams/join")
    Single<JoinTeamResponse> joinTeam(
            @PathParam("id") long npcId,
            @FormField("team") long teamId
    );

    @LabelAnnotation("api/npc/instance-entrance/{id}/teams/leave")
    Single<TeamSummary> leaveTeam(
            @PathParam("id") long npcId
    );


    @FormEncoded
    @LabelAnnotation("api/npc/instance-entrance/{id}/teams/remove")
    Single<TeamSummary> removeMember(
            @PathParam("id") long npcId,
            @FormField("member") int memberId
    );

    @LabelAnnotation("api/npc/instance-entrance/{id}/teams/start")
    Single<RaidStartResponse> startRaid(
            @PathParam("id") long npcId
    );

}
