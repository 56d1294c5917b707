/*
 * Each get call builds the trials service from the provider's Retrofit object and checks it with
 * ProvisionChecks.checkProvided. Every call goes through the provider again.
 */
package unnamed;

import com.dalrifen.location.npc.trials.RetrofitTrialsService;

/** Makes the RetrofitTrialsService from the service factory. */
public final class TrialsServiceProviderFactory implements LazyProvider {
    public final MageModule module;
    public final LazyProvider provider;

    public TrialsServiceProviderFactory(MageModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // This cast throws ClassCastException unless the provider gives a Retrofit.
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitTrialsService service = (RetrofitTrialsService) retrofit.create(RetrofitTrialsService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
