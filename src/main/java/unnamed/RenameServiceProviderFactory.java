/*
 * Provider that builds the rename HTTP service. It takes the shared Retrofit from the wrapped
 * provider and creates a RenameService proxy from it; each get() makes a new proxy.
 */
package unnamed;

import com.dalrifen.location.npc.rename.RenameService;

/** Makes the RenameService from the service factory. */
public final class RenameServiceProviderFactory implements LazyProvider {
    public final MageModule module;
    public final LazyProvider provider;

    public RenameServiceProviderFactory(MageModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) provider.get();
        RenameService service = (RenameService) retrofit.create(RenameService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
