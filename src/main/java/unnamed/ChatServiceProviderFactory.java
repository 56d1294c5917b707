/*
 * Lazy provider that asks the wrapped provider for a Retrofit instance on every get() and creates
 * a RetrofitChatService from it, checking the result before returning it.
 */
package unnamed;

import com.dalrifen.chat.RetrofitChatService;

/** Makes the RetrofitChatService from the service factory. */
public final class ChatServiceProviderFactory implements LazyProvider {
    public final GameModule module;
    public final LazyProvider provider;

    public ChatServiceProviderFactory(GameModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Retrofit is fetched per call, so get() follows whatever the wrapped provider hands out.
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitChatService service = (RetrofitChatService) retrofit.create(RetrofitChatService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
