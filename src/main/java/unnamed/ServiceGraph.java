/*
 * Builds, at construction, a graph of providers from a context, wiring source factories and
 * combined providers together. Each provider wrapped by DoubleCheckProvider.of is created once and
 * shared with every consumer it is passed to. The dispatcher, for example, is reused by several
 * downstream providers. Closing the graph closes the event repository that the dispatcher provider
 * supplies.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;

public final class ServiceGraph implements Closeable
{
    public LazyProvider dispatcherProvider;
    public ConnectionCallbackInfo contextHolder;
    public LazyProvider mainProvider;
    public SourceFactory sourceFactory;
    public LazyProvider primaryProvider;
    public LazyProvider sharedProvider;

    public final void closeResources()
    {
        // get creates the repository here if it was not created yet, and closes that instance.
        final EventRepository instance = (EventRepository)this.dispatcherProvider.get();
        instance.close();
    }

    @Override
    public final void close() { closeResources(); }

    public ServiceGraph (Context context)
    {
        this.sharedProvider = DoubleCheckProvider.of(Defaults.NONE);
        // A null context is rejected before any object that depends on it is built.
        if (context == null) {
            throw new NullPointerException("instance cannot be null");
        }
        final ConnectionCallbackInfo holder = new ConnectionCallbackInfo(context);
        this.contextHolder = holder;

        // The same PRIMARY and FALLBACK instances feed both the first source factory and the outer
        // combined providers.
        final LruCache2 PRIMARY = LoggingEventFactory.PRIMARY;
        final LruCache2 FALLBACK = ThemeUtils.FALLBACK;
        final int kind = 0;
        final SourceFactory sourceFactory = new SourceFactory(holder, PRIMARY, FALLBACK, kind);
        final MultiPurposeHandler handler = new MultiPurposeHandler(holder, sourceFactory, 7);
        this.primaryProvider = DoubleCheckProvider.of(handler);

        final LruCache2 TERTIARY = DiffCallback.TERTIARY;
        final LruCache2 SECONDARY = LoggingEventFactory.SECONDARY;
        final SourceFactory sourceFactory2 = new SourceFactory(holder, TERTIARY, SECONDARY, 1);
        this.sourceFactory = sourceFactory2;
        final LazyProvider valueProvider = DoubleCheckProvider.of(new ValueProvider(holder, 1));

        final LruCache2 DEFAULT = ThemeUtils.DEFAULT;
        final CombinedProvider combinedProvider = new CombinedProvider(PRIMARY, FALLBACK, DEFAULT, sourceFactory2, valueProvider, 2);
        // Memoizing the dispatcher means every consumer below shares one instance, the same one
        // closeResources closes.
        final LazyProvider dispatcher = DoubleCheckProvider.of(combinedProvider);
        this.dispatcherProvider = dispatcher;
        final DependencyProvider dependencyProvider = new DependencyProvider(
                holder,
                dispatcher,
                new ValueProvider(PRIMARY, 0),
                FALLBACK,
                0);
        final LazyProvider shared = this.sharedProvider;
        final LazyProvider primary = this.primaryProvider;

        // The intermediate combined and dependency providers are not wrapped; only the outermost
        // combinedProvider3 is memoized to cache the top-level result.
        final CombinedProvider combinedProvider2 =
                new CombinedProvider(shared, primary, dependencyProvider,
                        dispatcher, dispatcher,
                        1);

        final MultiProvider multiProvider =
                new MultiProvider(holder,
                        primary,
                        dispatcher,
                        dependencyProvider,
                        shared,
                        dispatcher,
                        dispatcher);

        final DependencyProvider dependencyProvider2 =
                new DependencyProvider(shared,
                        dispatcher,
                        dependencyProvider,
                        dispatcher,
                        1);

        final CombinedProvider combinedProvider3 =
                new CombinedProvider(PRIMARY, FALLBACK, combinedProvider2,
                        multiProvider, dependencyProvider2,
                        kind);

        final LazyProvider mainProvider = DoubleCheckProvider.of(combinedProvider3);
        this.mainProvider = mainProvider;
    }
}
