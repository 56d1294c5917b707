/*
 * Supplies the BackendAuthenticationService on demand: get() asks the wrapped provider for the
 * shared Retrofit instance, creates the service interface from it, and checks the result with
 * ProvisionChecks.checkProvided before returning it.
 */
package unnamed;

import com.dalrifen.account.BackendAuthenticationService;

/** Makes the game server's authentication service from the service factory. */
public final class BackendAuthProviderFactory implements LazyProvider {
    public final DataModule module;
    public final LazyProvider provider;

    public BackendAuthProviderFactory(DataModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The Retrofit instance is fetched on every call, so nothing here is cached between calls.
        Retrofit retrofit = (Retrofit) provider.get();
        BackendAuthenticationService service = (BackendAuthenticationService) retrofit.create(BackendAuthenticationService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
