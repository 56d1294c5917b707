package unnamed;

/** Module of the arena services; ArenaServiceProviderFactory and ArenaShopEarsServiceProviderFactory make them from the service factory. */
public final class ArenaModule {
}
