/*
 * Implements LazyProvider over a LoaderModule: each get call returns the module's application, the
 * same object every time.
 */
package unnamed;

/** Hands out the application, which the screens navigate through (AppNavigator). */
public final class LoaderProviderFactory implements LazyProvider {
    public final LoaderModule module;

    public LoaderProviderFactory(LoaderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return module.application;
    }
}
