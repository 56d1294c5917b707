package unnamed;

/** Module of the chat services; ChatServiceProviderFactory and ChannelServiceProviderFactory make them from the service factory. */
public final class GameModule {
}
