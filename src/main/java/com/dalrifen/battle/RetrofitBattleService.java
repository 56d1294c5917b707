package com.dalrifen.battle;

import unnamed.BattleActionResult;
import unnamed.BattleFinishResponse;
import unnamed.BattleState;
import unnamed.Completable;
import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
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
}
