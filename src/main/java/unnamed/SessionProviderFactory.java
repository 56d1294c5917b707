/*
 * A lazy provider whose get builds a new StompMessageClient on every call from the module's server
 * URL and what the two providers return.
 */
package unnamed;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Makes the message receiver (the STOMP websocket client) on the server the loader found, with
 * the app's HTTP client and JSON mapper; the game window and the screens that follow topics get it.
 */
public final class SessionProviderFactory implements LazyProvider {
    public final PersistenceModule module;
    public final LazyProvider configProvider;
    public final LazyProvider networkClientProvider;

    public SessionProviderFactory(PersistenceModule module, LazyProvider configProvider, LazyProvider networkClientProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.networkClientProvider = networkClientProvider;
    }

    @Override
    public final Object get() {
        // configProvider must return an ObjectMapper and networkClientProvider an HttpClient, or
        // the casts throw ClassCastException.
        return new StompMessageClient(module.serverUrl, (HttpClient) networkClientProvider.get(),
                (ObjectMapper) configProvider.get());
    }
}
