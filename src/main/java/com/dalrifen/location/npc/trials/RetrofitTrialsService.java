/*
 * Server calls for the trials NPCs: checking and choosing a room, abandoning the trials, and
 * managing teams at the entrance (summary, join, leave, remove a member, start). Every call
 * returns a Single, and each path's {id} is filled from the NPC id argument.
 */
package com.dalrifen.location.npc.trials;

import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GetRequest;
import unnamed.JoinTeamResponse;
import unnamed.LabelAnnotation;
import unnamed.PathParam;
import unnamed.RaidStartResponse;
import unnamed.Single;
import unnamed.TeamSummary;

public interface RetrofitTrialsService {

    @GetRequest("api/npc/trials/{id}/")
    Single<Boolean> canProceed(
            @PathParam("id") long npcId);

    @FormEncoded
    @LabelAnnotation("api/npc/trials/{id}/proceed")
    Single<Boolean> chooseRoom(
            @PathParam("id") long npcId,
            @FormField("path") int path);

    @LabelAnnotation("api/npc/trials/{id}/abandon")
    Single<Boolean> abandonTrials(
            @PathParam("id") long npcId);

    @GetRequest("api/npc/trials-entrance/{id}/teams/summary")
    Single<TeamSummary> requestTeamsSummary(
            @PathParam("id") long npcId);

    @LabelAnnotation("api/npc/trials-entrance/{id}/teams/join")
    @FormEncoded
    Single<JoinTeamResponse> joinTeam(
            @PathParam("id") long npcId,
            @FormField("team") long team);

    /**
     * leaveTeam and removeMember both answer with an updated TeamSummary, while joinTeam answers
     * with a JoinTeamResponse.
     */
    @LabelAnnotation("api/npc/trials-entrance/{id}/teams/leave")
    Single<TeamSummary> leaveTeam(
            @PathParam("id") long npcId);

    /**
     * The member form field carries whatever int the caller passes; TeamMemberActionListener
     * passes the member's player id.
     */
    @LabelAnnotation("api/npc/trials-entrance/{id}/teams/remove")
    @FormEncoded
    Single<TeamSummary> removeMember(
            @PathParam("id") long npcId,
            @FormField("member") int position);

    @LabelAnnotation("api/npc/trials-entrance/{id}/teams/start")
    Single<RaidStartResponse> startTrials(
            @PathParam("id") long npcId);

}
