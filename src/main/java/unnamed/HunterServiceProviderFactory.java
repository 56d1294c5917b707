/*
 * Provider that builds the hunter service on demand: each get asks the wrapped provider for the
 * Retrofit object, creates a RetrofitHunterService from it and passes the result through
 * ProvisionChecks.checkProvided before returning it. Nothing is cached here, so every get makes a
 * new service.
 */
package unnamed;

import com.dalrifen.location.npc.hunter.RetrofitHunterService;

/** Makes the RetrofitHunterService from the service factory. */
public final class HunterServiceProviderFactory implements LazyProvider {
    public final MageModule module;
    public final LazyProvider provider;

    public HunterServiceProviderFactory(MageModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitHunterService service = (RetrofitHunterService) retrofit.create(RetrofitHunterService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
