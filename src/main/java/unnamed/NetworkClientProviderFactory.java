/*
 * Each get builds a new HttpClient from a new builder; only the module's session store is set on
 * the builder, and every other builder setting keeps its default.
 */
package unnamed;

/** Makes the HTTP client that the service factory's calls go through, carrying the saved session. */
public final class NetworkClientProviderFactory implements LazyProvider {
    public final PersistenceModule module;

    public NetworkClientProviderFactory(PersistenceModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.sessionStore = module.sessionStore;
        return new HttpClient(builder);
    }
}
