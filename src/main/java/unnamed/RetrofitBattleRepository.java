package unnamed;

import com.dalrifen.battle.RetrofitBattleService;

/**
 * Thin adapter that forwards each battle request straight to the Retrofit service without adding
 * state, caching or error handling.
 */
public class RetrofitBattleRepository implements BattleRepository {

    public final RetrofitBattleService service;

    public RetrofitBattleRepository(RetrofitBattleService retrofitBattleService) {
        this.service = retrofitBattleService;
    }

    @Override
    public final DeferredCompletion completeEducation() {
        return this.service.completeEducation();
    }

    @Override
    public final DeferredResult finishBattle() {
        return this.service.finishBattle();
    }

    @Override
    public final DeferredResult requestBattleInfo() {
        return this.service.requestBattleInfo();
    }

    /**
     * Both identifiers pass through unchanged, in the same order they are received.
     */
    @Override
    public final DeferredResult submitAction(long j, long j2) {
        return this.service.submitAction(j, j2);
    }

    @Override
    public final DeferredResult useConsumable(long j) {
        return this.service.useConsumable(j);
    }
}
