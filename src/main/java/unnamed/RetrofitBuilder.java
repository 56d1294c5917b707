/*
 * Collects settings for a Retrofit instance and assembles it in build, where a base URL is
 * mandatory. Call adapter factories keep the order they were added in, and the platform's default
 * adapter, bound to its default callback executor, comes last. Converters start with
 * BuiltInFactory ahead of any added ones. Both lists are copied and wrapped unmodifiable, so later
 * changes to the builder leave an instance that is already built unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executor;

public final class RetrofitBuilder {

    public BaseUrl baseUrl;


    public ConverterFactory converterFactory;

    public final ArrayList converterFactories;

    public final ArrayList callAdapterFactories;

    public final Platform platform;


    public RetrofitBuilder() {
        Platform platform = Platform.CURRENT;
        this.converterFactories = new ArrayList();
        this.callAdapterFactories = new ArrayList();
        this.platform = platform;
    }


    public Retrofit build() {
        if (this.baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        } else {
            ConverterFactory factory = this.converterFactory;
            if (factory == null) {
                // Without an explicit converterFactory, a new HttpClient makes the calls.
                HttpClient ccs_json = new HttpClient(new HttpClientBuilder());

                factory = ccs_json;
            }

            Executor executor = this.platform.defaultCallbackExecutor();
            // Copying before appending keeps the platform default out of the builder's own list,
            // so repeated builds do not pile up defaults.
            ArrayList adapterFactories = new ArrayList(this.callAdapterFactories);
            adapterFactories.add(this.platform.defaultCallAdapterFactory(executor));
            // The extra slot in the capacity is for BuiltInFactory.
            ArrayList converters = new ArrayList(this.converterFactories.size() + 1);
            converters.add(new BuiltInFactory());
            converters.addAll(this.converterFactories);
            return new Retrofit(factory, this.baseUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories));
        }
    }
}
