/*
 * Supplies the RetrofitBattleService on demand: get() pulls the shared Retrofit instance from the
 * wrapped provider, creates the battle service interface, and checks it with
 * ProvisionChecks.checkProvided before returning it.
 */
package unnamed;

import com.dalrifen.battle.RetrofitBattleService;

/** Makes the RetrofitBattleService from the service factory. */
public final class BattleServiceProviderFactory implements LazyProvider {
    public final BattleModule module;
    public final LazyProvider provider;

    public BattleServiceProviderFactory(BattleModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitBattleService service = (RetrofitBattleService) retrofit.create(RetrofitBattleService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
