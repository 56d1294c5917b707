/*
 * Declares the battle calls as annotated methods that a service factory turns into requests. Each
 * returns a Single with the parsed answer, except completeEducation, which returns a Completable
 * that has no body. Reading calls use GetRequest and the rest use LabelAnnotation, with
 * FormEncoded on those that send fields.
 */
package com.dalrifen.battle;

import unnamed.BattleActionResult;
import java.util.List;

import unnamed.BattleFinishResponse;
import unnamed.BattleHistoryEntry;
import unnamed.BattleLogRecord;
import unnamed.BattleState;
import unnamed.Completable;
import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.PathParam;
import unnamed.QueryParam;
import unnamed.Single;

/**
 * The battle endpoints of the game server. A turn is one action (a skill or an item) on one
 * target; the answer says whether the server took it.
 */
public interface RetrofitBattleService {

    @GetRequest("api/battle/info")
    Single<BattleState> requestBattleInfo();

    @FormEncoded
    @LabelAnnotation("api/battle/action")
    Single<BattleActionResult> submitAction(@FormField("skillId") long skillId, @FormField("targetId") long targetId);

    @FormEncoded
    @LabelAnnotation("api/battle/consumable")
    Single<BattleActionResult> useConsumable(@FormField("itemId") long itemId);

    @LabelAnnotation("api/battle/finish")
    Single<BattleFinishResponse> finishBattle();

    @LabelAnnotation("api/education/complete")
    Completable completeEducation();

    /** The player's past battles, newest first. */
    @GetRequest("api/battle/history")
    Single<List<BattleHistoryEntry>> getBattlesHistory();

    /** A page of a past battle's log: up to limit records after the record with id after (0: from the start). */
    @GetRequest("api/battle/{id}/log")
    Single<List<BattleLogRecord>> getBattleLog(@PathParam("id") long battleId, @QueryParam("after") long after,
            @QueryParam("limit") int limit);
}
