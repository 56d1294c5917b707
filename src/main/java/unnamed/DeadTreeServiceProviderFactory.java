/*
 * Pulls the Retrofit instance from the given provider on each get() and asks it for a
 * RetrofitDeadTreeService implementation. The result goes through ProvisionChecks.checkProvided
 * before it is returned.
 */
package unnamed;

import com.dalrifen.location.npc.deadtree.RetrofitDeadTreeService;

/** Makes the RetrofitDeadTreeService from the service factory. */
public final class DeadTreeServiceProviderFactory implements LazyProvider {
    public final MageModule module;
    public final LazyProvider provider;

    public DeadTreeServiceProviderFactory(MageModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitDeadTreeService service = (RetrofitDeadTreeService) retrofit.create(RetrofitDeadTreeService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
