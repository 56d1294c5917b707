/*
 * Each get call takes the Retrofit instance from the provider and creates the arena shop ears
 * service interface from it. It passes the result through ProvisionChecks and then returns it, in
 * the same way as the other service factories.
 */
package unnamed;

import com.dalrifen.location.npc.arenashop.RetrofitArenaShopEarsNpcService;

/** Makes the RetrofitArenaShopEarsNpcService from the service factory. */
public final class ArenaShopEarsServiceProviderFactory implements LazyProvider {
    public final ArenaModule module;
    public final LazyProvider provider;

    public ArenaShopEarsServiceProviderFactory(ArenaModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitArenaShopEarsNpcService service = (RetrofitArenaShopEarsNpcService) retrofit.create(RetrofitArenaShopEarsNpcService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
