package unnamed;

/** Makes the HTTP client that the service factory's calls go through. */
public final class NetworkClientProviderFactory implements LazyProvider {
    public final AppModule module;

    public NetworkClientProviderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new HttpClient(new HttpClientBuilder());
    }
}
