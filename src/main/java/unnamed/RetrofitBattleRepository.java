/*
 * Implements the battle service interface by forwarding each call unchanged to the Retrofit battle
 * service. It returns that service's Single or Completable without caching, retrying or changing
 * threads, so each subscription makes its own request.
 */
package unnamed;

import com.dalrifen.battle.RetrofitBattleService;

public class RetrofitBattleRepository implements EducationService {

    public final RetrofitBattleService service;

    public RetrofitBattleRepository(RetrofitBattleService retrofitBattleService) {
        this.service = retrofitBattleService;
    }

    @Override
    public final Completable completeEducation() {
        return this.service.completeEducation();
    }

    @Override
    public final Single<BattleFinishResponse> finishBattle() {
        return this.service.finishBattle();
    }

    @Override
    public final Single<BattleState> requestBattleInfo() {
        return this.service.requestBattleInfo();
    }

    /**
     * Both ids are passed through in order; their meaning is defined by the Retrofit service.
     */
    @Override
    public final Single<BattleActionResult> submitAction(long j, long j2) {
        return this.service.submitAction(j, j2);
    }

    @Override
    public final Single<BattleActionResult> useConsumable(long j) {
        return this.service.useConsumable(j);
    }
}
