/*
 * Lazily builds the service factory by handing off to RepositoryProviderFactory with the same
 * module and client provider. It supplies a constructor reference as the source of ObjectMapper
 * instances. Nothing is cached here, so each get() builds a new RepositoryProviderFactory.
 */
package unnamed;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Makes the service factory (Retrofit) that the game server's authorization and the character
 * service are created from: on the server the loader found, over the app's HTTP client.
 */
public final class DatabaseProviderFactory implements LazyProvider {
    public final PersistenceModule module;
    public final LazyProvider networkClientProvider;

    public DatabaseProviderFactory(PersistenceModule module, LazyProvider networkClientProvider) {
        this.module = module;
        this.networkClientProvider = networkClientProvider;
    }

    @Override
    public final Object get() {
        // Like the game services' factory, with a JSON mapper of its own.
        return new RepositoryProviderFactory(module, ObjectMapper::new, networkClientProvider).get();
    }
}
