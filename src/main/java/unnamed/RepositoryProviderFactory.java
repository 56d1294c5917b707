/*
 * Provider that builds the Retrofit used for every game service. It combines the module's server
 * URL, the app's HTTP client and a JSON converter around the app's ObjectMapper.
 */
package unnamed;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Makes the service factory (Retrofit) on the server the loader found, with the app's HTTP client
 * and JSON mapper; every game service is created from it.
 */
public final class RepositoryProviderFactory implements LazyProvider {
    public final PersistenceModule module;
    public final LazyProvider configProvider;
    public final LazyProvider networkClientProvider;

    public RepositoryProviderFactory(PersistenceModule module, LazyProvider configProvider, LazyProvider networkClientProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.networkClientProvider = networkClientProvider;
    }

    @Override
    public final Object get() {
        RetrofitBuilder builder = new RetrofitBuilder();
        // Service paths resolve against this base, the server address held by the module.
        builder.baseUrl = new BaseUrl(module.serverUrl);
        // The network client from its provider is stored in the builder's converterFactory field.
        builder.converterFactory = (HttpClient) networkClientProvider.get();
        // Added to the converter list, so Retrofit reads and writes JSON bodies with the shared
        // ObjectMapper.
        builder.converterFactories.add(new ObjectMapperConverterFactory((ObjectMapper) configProvider.get()));
        // Each get() builds a new Retrofit; any sharing depends on how this provider is wrapped.
        return builder.build();
    }
}
