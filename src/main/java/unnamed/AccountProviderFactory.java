/*
 * Each get call takes the Retrofit instance from the given provider and creates the annotated
 * registration service from it. It returns that service as a CharacterSelectionApi once
 * ProvisionChecks has checked it; the cast throws if the service does not implement
 * CharacterSelectionApi.
 */
package unnamed;

/**
 * Makes the character service (list, create, select) from the service factory: the annotated
 * RetrofitRegistrationService, which is the CharacterSelectionApi the accounts screen is given.
 */
public final class AccountProviderFactory implements LazyProvider {
    public final RouterModule module;
    public final LazyProvider provider;

    public AccountProviderFactory(RouterModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) provider.get();
        CharacterSelectionApi service = (CharacterSelectionApi) retrofit.create(com.dalrifen.gameauth.RetrofitRegistrationService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
