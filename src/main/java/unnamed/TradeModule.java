package unnamed;

/** Module of the trade service; TradeServiceProviderFactory makes it from the service factory. */
public final class TradeModule {
}
