package unnamed;

/** Module of the stash service; StashServiceProviderFactory makes it from the service factory. */
public final class StashModule {
}
