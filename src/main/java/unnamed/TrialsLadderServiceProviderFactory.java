/*
 * Each get call fetches the Retrofit object from the provider and creates the trials ladder
 * service interface on it. It passes the result through ProvisionChecks.checkProvided and returns
 * it.
 */
package unnamed;

import com.dalrifen.location.npc.trials.ladder.RetrofitTrialsLadderService;

/** Makes the RetrofitTrialsLadderService from the service factory. */
public final class TrialsLadderServiceProviderFactory implements LazyProvider {
    public final MageModule module;
    public final LazyProvider provider;

    public TrialsLadderServiceProviderFactory(MageModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // A provider that yields anything but Retrofit makes this cast throw ClassCastException.
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitTrialsLadderService service = (RetrofitTrialsLadderService) retrofit.create(RetrofitTrialsLadderService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
