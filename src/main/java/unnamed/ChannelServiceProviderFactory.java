/*
 * Lazy provider that asks the wrapped provider for a Retrofit instance on every get() and creates
 * a RetrofitChannelService from it, checking the result before returning it.
 */
package unnamed;

import com.dalrifen.chat.RetrofitChannelService;

/** Makes the RetrofitChannelService from the service factory. */
public final class ChannelServiceProviderFactory implements LazyProvider {
    public final GameModule module;
    public final LazyProvider provider;

    public ChannelServiceProviderFactory(GameModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Retrofit is fetched per call, so get() follows whatever the wrapped provider hands out.
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitChannelService service = (RetrofitChannelService) retrofit.create(RetrofitChannelService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
