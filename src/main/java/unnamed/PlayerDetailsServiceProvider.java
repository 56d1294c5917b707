/*
 * Supplies the player-details Retrofit service by creating it from the Retrofit client that
 * clientProvider returns on each call to get.
 */
package unnamed;

import com.dalrifen.inventory.details.RetrofitPlayerDetailsService;

public final class PlayerDetailsServiceProvider implements LazyProvider {
    public final PlayerDetailsModule module;
    public final LazyProvider clientProvider;

    public PlayerDetailsServiceProvider(PlayerDetailsModule module, LazyProvider clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        Retrofit client = (Retrofit) this.clientProvider.get();
        // Dereferences module so a null module throws a NullPointerException here; the module
        // itself adds nothing to the service.
        this.module.getClass();
        RetrofitPlayerDetailsService service = (RetrofitPlayerDetailsService) client.create(RetrofitPlayerDetailsService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
