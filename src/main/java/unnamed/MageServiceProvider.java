/*
 * Supplies a RetrofitMageService on each get() by taking a Retrofit from the wrapped provider and
 * letting it create the interface. The result goes through ProvisionChecks.checkProvided before it
 * is returned.
 */
package unnamed;

import com.dalrifen.location.npc.mage.RetrofitMageService;

public final class MageServiceProvider implements LazyProvider {
    public final MageModule module;
    public final LazyProvider provider;

    public MageServiceProvider(MageModule mageModule, LazyProvider factoryProvider) {
        this.module = mageModule;
        this.provider = factoryProvider;
    }

    @Override
    public final Object get() {
        Retrofit factory = (Retrofit)this.provider.get();
        this.module.getClass();
        RetrofitMageService service = (RetrofitMageService)factory.create(RetrofitMageService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
