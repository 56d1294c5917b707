/*
 * Provider that builds the inventory service on demand: each get asks the wrapped provider for the
 * Retrofit object, creates a RetrofitInventoryService from it and passes the result through
 * ProvisionChecks.checkProvided before returning it. Nothing is cached here, so every get makes a
 * new service.
 */
package unnamed;

import com.dalrifen.inventory.RetrofitInventoryService;

/** Makes the RetrofitInventoryService from the service factory. */
public final class InventoryServiceProviderFactory implements LazyProvider {
    public final PlayerDetailsModule module;
    public final LazyProvider provider;

    public InventoryServiceProviderFactory(PlayerDetailsModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitInventoryService service = (RetrofitInventoryService) retrofit.create(RetrofitInventoryService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
