/*
 * Returns the module's sessionStore field on each get, so every caller gets the one object the
 * module holds and nothing new is built.
 */
package unnamed;

/** Hands out the saved session that the start screens read and write. */
public final class ActivityRouterProviderFactory implements LazyProvider {
    public final RouterModule module;

    public ActivityRouterProviderFactory(RouterModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return module.sessionStore;
    }
}
