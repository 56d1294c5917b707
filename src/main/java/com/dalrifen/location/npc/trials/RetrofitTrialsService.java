package com.dalrifen.location.npc.trials;

import unnamed.ApiCall;
import unnamed.FieldParam;
import unnamed.FormUrlEncoded;
import unnamed.GetRequest;
import unnamed.JoinTeamResponse;
import unnamed.LabelAnnotation;
import unnamed.PathParam;
import unnamed.StartTrialsResponse;
import unnamed.TeamsSummary;

/**
 * Trials endpoints, addressed by NPC id. The trials calls use the trials path and the team calls
 * use the trials-entrance path.
 */
public interface RetrofitTrialsService {

    @GetRequest("api/npc/trials/{id}/")
    ApiCall<Boolean> canProceed(
            @PathParam("id") long npcId);

    /**
     * The chosen room is sent as the form field "path".
     */
    @FormUrlEncoded
    @LabelAnnotation("api/npc/trials/{id}/proceed")
    ApiCall<Boolean> chooseRoom(
            @PathParam("id") long npcId,
            @FieldParam("path") int path);

    @LabelAnnotation("api/npc/trials/{id}/abandon")
    ApiCall<Boolean> abandonTrials(
            @PathParam("id") long npcId);

    @GetRequest("api/npc/trials-entrance/{id}/teams/summary")
    ApiCall<TeamsSummary> requestTeamsSummary(
            @PathParam("id") long npcId);

    @LabelAnnotation("api/npc/trials-entrance/{id}/teams/join")
    @FormUrlEncoded
    ApiCall<JoinTeamResponse> joinTeam(
            @PathParam("id") long npcId,
            @FieldParam("team") long team);

    @LabelAnnotation("api/npc/trials-entrance/{id}/teams/leave")
    ApiCall<TeamsSummary> leaveTeam(
            @PathParam("id") long npcId);

    /**
     * The member is identified by an int sent as "member", unlike the long team id used when
     * joining.
     */
    @LabelAnnotation("api/npc/trials-entrance/{id}/teams/remove")
    @FormUrlEncoded
    ApiCall<TeamsSummary> removeMember(
            @PathParam("id") long npcId,
            @FieldParam("member") int position);

    @LabelAnnotation("api/npc/trials-entrance/{id}/teams/start")
    ApiCall<StartTrialsResponse> startTrials(
            @PathParam("id") long npcId);

}
