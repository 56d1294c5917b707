/*
 * Each call returns a deferred Single or Completable that the caller subscribes to. submitAction
 * takes the chosen skill and target ids, useConsumable takes an item id, and completeEducation
 * only signals completion.
 */
package unnamed;

/**
 * The battle requests the battle screen and the tutorial screens are given (the battle
 * repository): the battle state, a turn, a consumable, the end of a battle and of the tutorial.
 */
public interface EducationService {
    Completable completeEducation();

    Single<BattleFinishResponse> finishBattle();

    Single<BattleState> requestBattleInfo();

    Single<BattleActionResult> submitAction(long skillId, long targetId);

    Single<BattleActionResult> useConsumable(long itemId);
}
