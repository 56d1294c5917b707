/*
 * Each get call takes the Retrofit instance from the provider and creates the arena service
 * interface from it. It passes the result through ProvisionChecks and then returns it.
 */
package unnamed;

import com.dalrifen.arena.RetrofitArenaService;

/** Makes the RetrofitArenaService from the service factory. */
public final class ArenaServiceProviderFactory implements LazyProvider {
    public final ArenaModule module;
    public final LazyProvider provider;

    public ArenaServiceProviderFactory(ArenaModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitArenaService service = (RetrofitArenaService) retrofit.create(RetrofitArenaService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
